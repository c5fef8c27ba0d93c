package org.easydarwin.video;

import android.content.Context;
import android.os.ResultReceiver;
import android.view.Surface;

/**
 * Stand-in for the EasyPlayer RTSP client (org.easydarwin.video, a native player SDK that no
 * registry here serves and that can't run on the JVM): it renders nothing, so the view keeps its
 * cover, but reports the start as the player reports an opened stream (result 1, connected), so
 * the live view's screen follows as it does on a device.
 */
public class EasyPlayerClient {
    private final ResultReceiver receiver;

    public EasyPlayerClient(Context context, Surface surface, ResultReceiver receiver) {
        this.receiver = receiver;
    }

    public int start(String url, int transType, int sendOption, int mediaType, String user, String pwd, String recordPath) {
        receiver.send(1, null);
        return 0;
    }

    public void stop() {
    }

    public long receivedDataLength() {
        return 0;
    }
}
