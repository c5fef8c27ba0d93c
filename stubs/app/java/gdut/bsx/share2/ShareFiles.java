package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the share library gdut.bsx.share2 (not served by any registry here): hands one or
 * several files to the system share chooser through the app's FileProvider
 * ("<package>.fileprovider").
 */
public class ShareFiles {

    public static void shareFile(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(path));
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(activity, path));
        start(activity, intent);
    }

    public static void shareFiles(Activity activity, ArrayList<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        String type = null;
        for (String path : paths) {
            uris.add(uriOf(activity, path));
            type = type == null || type.equals(mimeType(path)) ? mimeType(path) : "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(type == null ? "*/*" : type);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        start(activity, intent);
    }

    private static Uri uriOf(Activity activity, String path) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
    }

    private static String mimeType(String path) {
        return path.endsWith(".mp4") ? "video/*" : "image/*";
    }

    private static void start(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
