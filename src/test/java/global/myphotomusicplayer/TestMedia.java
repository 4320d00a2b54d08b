/*
 * Fakes the media store for Robolectric tests: install() clears static player and home state,
 * opens an empty audio table and registers this provider for the media authority. addSong then
 * writes a file, gives ShadowMediaPlayer its length and inserts a row. Every provider call goes to
 * that one table whatever the Uri's path. install() must come first, since addSong writes through
 * the db it creates.
 */
package global.myphotomusicplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import unnamed.AppState;

/** A MediaStore of the tests' own: an in-memory SQLite table of audio rows, and real small files. */
public class TestMedia extends ContentProvider {
  static SQLiteDatabase db;

  /**
   * Registers the provider for content://media and empties it. Static state an earlier test left goes
   * too, as in a new app process: the player's queue, the home's list and panel state, and FileProvider's
   * cache of storage roots.
   */
  public static void install() throws Exception {
    AppState.initialized = false;
    AppState.mediaPlayer = null;
    AppState.titles = new ArrayList<>();
    AppState.paths = new ArrayList<>();
    AppState.albumIds = new ArrayList<>();
    AppState.songIndex = AppState.playState = AppState.seekPosition = AppState.listLevel = 0;
    AppState.action = AppState.currentListType = MSHomeActivity.currentScreen = "";
    MSHomeActivity.panelOpen = PlayScreenFragment.playing = false;
    // Reaches FileProvider's private static map by reflection and empties it, so the next lookup
    // builds its roots afresh; a renamed field makes install() throw.
    java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((java.util.Map<?, ?>) roots.get(null)).clear();
    db = SQLiteDatabase.create(null);
    // is_music defaults to 1, so rows from addSong, which never sets it, still have it as 1.
    db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT, artist TEXT,"
        + " album TEXT, album_id INTEGER, duration INTEGER, is_music INTEGER DEFAULT 1, mime_type TEXT,"
        + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, _size INTEGER)");
    Robolectric.setupContentProvider(TestMedia.class, "media");
  }

  /** Writes a small file under external storage and adds its row; the player knows it as 10 s long. */
  public static File addSong(String folder, String title, String artist, String album, long albumId) throws Exception {
    File dir = new File(Environment.getExternalStorageDirectory(), folder);
    dir.mkdirs();
    // The same title in the same folder overwrites the file but still adds a second row.
    File file = new File(dir, title + ".mp3");
    try (FileOutputStream out = new FileOutputStream(file)) {
      byte[] bytes = new byte[1000];
      // Byte i is the low eight bits of the title's hashCode plus i, so one title always writes
      // the same bytes.
      for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (title.hashCode() + i);
      out.write(bytes);
    }
    // MediaInfo takes a duration and a preparation delay: 10000 ms matches the duration column,
    // and the delay is 0.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
    ContentValues v = new ContentValues();
    v.put("title", title);
    v.put("_display_name", file.getName());
    v.put("_data", file.getPath());
    v.put("artist", artist);
    v.put("album", album);
    v.put("album_id", albumId);
    v.put("duration", 10000);
    v.put("mime_type", "audio/mpeg");
    // SQLite gives _id one above the largest so far, so on a fresh table the rows of threeSongs
    // get 1, 2 and 3.
    db.insert("audio", null, v);
    return file;
  }

  /** Three songs by two artists in two folders, on two albums. */
  public static void threeSongs() throws Exception {
    addSong("Music", "Alpha Song", "Anna", "First Album", 1);
    addSong("Music", "Bravo Song", "Anna", "First Album", 1);
    addSong("Download", "Charlie Song", "Ben", "Second Album", 2);
  }

  @Override public boolean onCreate() { return true; }

  /**
   * Projection, selection and sort reach SQLite unchanged, so callers must use the column names
   * created in install().
   */
  @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    return db.query("audio", projection, selection, args, null, null, sort);
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    // insert returns -1 on failure, and that -1 then becomes the last path segment.
    return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
  }

  @Override public int delete(Uri uri, String selection, String[] args) {
    // A null selection deletes every row.
    return db.delete("audio", selection, args);
  }

  @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return db.update("audio", values, selection, args);
  }

  @Override public String getType(Uri uri) { return null; }
}
