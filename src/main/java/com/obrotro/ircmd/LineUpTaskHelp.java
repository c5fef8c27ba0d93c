package com.obrotro.ircmd;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Runs command frames one at a time: the listener sends the current task, and the reply that
 * finishes it starts the next.
 */
public class LineUpTaskHelp {
    private static LineUpTaskHelp instance;
    private final LinkedList<CommandFrame> tasks = new LinkedList<>();
    private OnTaskListener onTaskListener;

    public static synchronized LineUpTaskHelp getInstance() {
        if (instance == null) {
            instance = new LineUpTaskHelp();
        }
        return instance;
    }

    public interface OnTaskListener {
        void exNextTask(CommandFrame command);

        void noTask();
    }

    public synchronized void setOnTaskListener(OnTaskListener listener) {
        onTaskListener = listener;
    }

    public synchronized CommandFrame getCurrentTask() {
        return tasks.peekFirst();
    }

    /**
     * Ends the task and starts the next one, or reports that none is left.
     */
    public synchronized void finishTask(CommandFrame task) {
        if (!tasks.remove(task) || onTaskListener == null) {
            return;
        }
        if (tasks.isEmpty()) {
            onTaskListener.noTask();
        } else {
            onTaskListener.exNextTask(tasks.peekFirst());
        }
    }

    /**
     * Drops every queued task of the given protocol version.
     */
    public synchronized void deleteTask(String protocolVersion) {
        for (Iterator<CommandFrame> it = tasks.iterator(); it.hasNext(); ) {
            if (protocolVersion.equals(it.next().protocolVersion)) {
                it.remove();
            }
        }
    }
}
