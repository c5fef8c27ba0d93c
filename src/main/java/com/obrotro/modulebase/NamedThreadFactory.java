/*
 * Creates threads in the security manager's thread group, or else the constructing thread's group,
 * each named from a prefix fixed at construction plus a per-factory counter.
 */
package com.obrotro.modulebase;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadGroup group;
    private final AtomicInteger poolNumber = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(String nameParm){
        SecurityManager s=System.getSecurityManager();
        group=(s!=null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // A null or blank name falls back to "pool". poolNumber belongs to each instance and is
        // read once, so every prefix contains -1-, e.g. "pool-1-thread-".
        String name = nameParm != null && !"".equals(nameParm.trim()) ? nameParm : "pool";
        namePrefix=name+"-"+poolNumber.getAndIncrement()+"-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // Names run pool-1-thread-1, pool-1-thread-2 and so on. Stack size 0 leaves the size to
        // the VM, and the daemon flag and priority inherited from the creating thread are reset to
        // non-daemon and normal.
        Thread t=new Thread(group,r,namePrefix+threadNumber.getAndIncrement(), 0);
        if(t.isDaemon())
            t.setDaemon(false);
        if(t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
