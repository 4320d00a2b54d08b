/*
 * Gives SongListFragment a MediaStore filter that matches music files whose album equals
 * AppState.selectedAlbum, read each time the query arguments are asked for.
 */
package unnamed;

import android.provider.MediaStore;

/**
 * The songs of the album picked in the Album tab (AppState.selectedAlbum).
 */
public class AlbumSongFragment extends SongListFragment {

    @Override
    public String listType() {
        return "album";
    }

    @Override
    public String selection() {
        return MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.ALBUM + " = ?";
    }

    @Override
    public String[] selectionArgs() {
        // A null album becomes "", so the query only matches an empty album name and never gets a
        // null argument.
        return new String[]{AppState.selectedAlbum == null ? "" : AppState.selectedAlbum};
    }
}
