package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import global.myphotomusicplayer.music_cutter.JoinActivity;

/**
 * Told when the media scanner has entered a joined file. It runs on a binder thread, so it only
 * logs and touches no view.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    // JoinActivity passes itself; nothing here needs it.
    public ScanCompletedListener(JoinActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
