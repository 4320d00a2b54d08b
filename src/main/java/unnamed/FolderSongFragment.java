/*
 * Filters MediaStore music by path prefix: LIKE with the folder path plus a trailing %, so
 * "/music/" matches both "/music/a.mp3" and "/music/live/b.mp3".
 */
package unnamed;

import android.provider.MediaStore;

/**
 * The songs under the folder picked in the Folder tab (AppState.folderPath, ending in "/"). As in
 * the folder counts, songs in subfolders are included.
 */
public class FolderSongFragment extends SongListFragment {

    @Override
    public String listType() {
        return "folder";
    }

    @Override
    public String selection() {
        return MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.DATA + " LIKE ?";
    }

    @Override
    public String[] selectionArgs() {
        // A null folder path becomes just "%", which matches every music file that has a path.
        return new String[]{(AppState.folderPath == null ? "" : AppState.folderPath) + "%"};
    }
}
