package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The playlists database. Table playlist holds one row a playlist (column 0 its id, column 1 its
 * name); table playlist_songs one row a song of a playlist, cat_id being the playlist's id.
 */
public class PlaylistDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "playlist.db";
    public static final int DATABASE_VERSION = 1;

    public PlaylistDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table playlist (playlist_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_name TEXT)");
        db.execSQL("create table playlist_songs (pls_id INTEGER PRIMARY KEY AUTOINCREMENT, pls_name TEXT,"
                + " pls_path TEXT, pls_music_id TEXT, cat_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addPlaylist(String name) {
        ContentValues values = new ContentValues();
        values.put("playlist_name", name);
        getWritableDatabase().insert("playlist", null, values);
    }

    /**
     * The songs of playlist catId, in the order they were added. Columns: 0 the media id, 1 the
     * name, 2 the artist (not stored, so empty), 3 the path.
     */
    public Cursor getPlaylistSongs(int catId) {
        return getReadableDatabase().rawQuery("select pls_music_id, pls_name, '' as pls_artist, pls_path"
                + " from playlist_songs where cat_id = ? order by pls_id", new String[]{String.valueOf(catId)});
    }

    /** Removes the song with this path from every playlist. */
    public void deleteSong(String path) {
        getWritableDatabase().delete("playlist_songs", "pls_path = ?", new String[]{path});
    }

    /** Gives the song with this path its new name and path in every playlist. */
    public void renameSong(String path, String newName, String newPath) {
        ContentValues values = new ContentValues();
        values.put("pls_name", newName);
        values.put("pls_path", newPath);
        getWritableDatabase().update("playlist_songs", values, "pls_path = ?", new String[]{path});
    }
}
