package org.easydarwin.video;

import android.content.Context;
import android.os.ResultReceiver;
import android.view.Surface;

/**
 * Stand-in for the EasyPlayer RTSP client (org.easydarwin.video, a native player SDK that no
 * registry here serves and that can't run on the JVM): it plays nothing and reports no result,
 * so the view keeps its cover until the stream stops.
 */
public class EasyPlayerClient {

    public EasyPlayerClient(Context context, Surface surface, ResultReceiver receiver) {
    }

    public int start(String url, int transType, int sendOption, int mediaType, String user, String pwd, String recordPath) {
        return 0;
    }

    public void stop() {
    }

    public long receivedDataLength() {
        return 0;
    }
}
