/*
 * Exercises the Playlist tab and the search overlay through real taps, dialogs and popup menus.
 * Results are checked in the recycler views' row texts, in toasts, in the playlist database behind
 * MainPListFragment.dbHelper, and in the shared player in AppState. Every test starts from
 * openPlaylistTab, and each helper that taps then runs 150 ms of frames, so fragments and lists
 * are laid out before the next lookup. Playlists are made through the add dialog, and their song
 * rows are then written straight into playlist_songs from the media rows in TestMedia.db. page()
 * finds the live playlist fragment on every call, so lookups stay valid after a restart or a tab
 * change.
 */
package global.myphotomusicplayer;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.MainPListFragment;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppState;

/** The Playlist tab (home page 4) and the search overlay, on TestMedia's songs and the real playlist database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaylistSearchTest {
  /**
   * The three library file names; song() maps each to its file, C's in Download and the others in
   * Music.
   */
  static final String A = "Alpha Song.mp3", B = "Bravo Song.mp3", C = "Charlie Song.mp3";
  MSHomeActivity home;

  @Before
  public void openPlaylistTab() throws Exception {
    // A fresh home for every test, moved to the Playlist tab before the test body runs.
    home = Ui.startHome();
    tab();
  }

  @Test
  public void createdPlaylistIsListedAndKeptAfterRestart() throws Exception {
    newPlaylist("");
    // An empty name is refused with a toast, and so is a repeated name, so Road is listed once.
    assertEquals("Please enter playlist name", toast());
    newPlaylist("Road");
    newPlaylist("Road");
    assertEquals("This Playlist is alerady available", toast());
    assertEquals(asList("Road"), texts(list(page()), R.id.tv_name));
    home = Ui.startHome(); // a new activity on the same database file
    tab();
    // Road is read back from the database file by the new activity.
    assertEquals(asList("Road"), texts(list(page()), R.id.tv_name));
  }

  @Test
  public void deletingAPlaylistAsksAndRemovesItWithItsSongs() {
    playlist("Road", A, B);
    playlist("Gym", C);
    click(list(page()).getChildAt(0).findViewById(R.id.iv_delete));
    click(dialog(R.id.no));
    // No closes the dialog with nothing removed; Yes then deletes the first playlist, Road, with
    // its playlist_songs rows, leaving only Gym and its song C.
    assertEquals(asList("Road", "Gym"), texts(list(page()), R.id.tv_name));
    click(list(page()).getChildAt(0).findViewById(R.id.iv_delete));
    click(dialog(R.id.yes));
    assertEquals("Deleted", toast());
    assertEquals(asList("Gym"), texts(list(page()), R.id.tv_name));
    assertEquals(asList(C), column("select pls_name from playlist_songs"));
    assertEquals(asList("Gym"), column("select playlist_name from playlist"));
  }

  @Test
  public void openingAPlaylistListsItsOwnSongsWhoseFilesExist() {
    playlist("Road", A, C);
    playlist("Gym", B);
    song(C).delete();
    open();
    assertEquals(VISIBLE, songs().getVisibility());
    assertEquals(GONE, list(page()).getVisibility());
    // C's file is gone, so opening Road lists only A; Gym's B never appears in Road's songs.
    assertEquals(asList(A), texts(list(songs()), R.id.tv_num));
  }

  @Test
  public void addSongsTicksThePlaylistsSongsAndSaveStoresTheChange() {
    playlist("Road", A, C);
    open();
    click(songs().findViewById(R.id.btn_add_song));
    View add = in(R.id.frame_fragement5);
    assertEquals(asList(A, B, C), texts(list(add), R.id.tv_title));
    // Every library song is listed, ticked where it already belongs to Road: A and C.
    assertEquals(asList(true, false, true), ticks(list(add)));
    click(list(add).getChildAt(0));
    click(list(add).getChildAt(1));
    // Each tap flips a row's tick: A off, B on.
    assertEquals(asList(false, true, true), ticks(list(add)));
    click(add.findViewById(R.id.btn_add_song));
    // Save stores the change: A's row is gone and B's row follows C's, and the songs list shows
    // the same order.
    assertEquals(asList(C, B), column("select pls_name from playlist_songs"));
    assertEquals(GONE, add.getVisibility());
    assertEquals(asList(C, B), texts(list(songs()), R.id.tv_num));
  }

  @Test
  public void tappingAPlaylistSongPlaysThePlaylistFromIt() {
    playlist("Road", A, C);
    open();
    click(list(songs()).getChildAt(1));
    assertEquals(asList(A, C), AppState.titles);
    assertEquals(1, AppState.songIndex);
    // Tapping the second row makes the playlist's songs the play queue, starts at index 1 and
    // plays.
    assertTrue(AppState.mediaPlayer.isPlaying());
    song(A).delete();
    click(list(songs()).getChildAt(0));
    assertEquals("This file is not exist", toast());
    // With A's file gone, its row only toasts and the queue index stays at 1.
    assertEquals(1, AppState.songIndex);
  }

  @Test
  public void songMenuRenamesAndDeletesAfterConfirm() {
    playlist("Road", A, C);
    open();
    ViewGroup rows = list(songs());
    menu(rows.getChildAt(0), R.id.ll_rename);
    ((EditText) dialog(R.id.edt_playlist_name)).setText("Bravo Song"); // B's file is beside A's
    // The typed name gets A's extension, so it collides with an existing file and is refused; both
    // files stay and the rows are unchanged.
    click(dialog(R.id.yes));
    assertEquals("Song name is not changed", toast());
    assertTrue(song(A).exists() && song(B).exists());
    assertEquals(asList(A, C), texts(rows, R.id.tv_num));
    ((EditText) dialog(R.id.edt_playlist_name)).setText("Anthem");
    click(dialog(R.id.yes));
    // The rename moves the file, has the media scanner scan the new path, broadcasts the new
    // file's URI, and updates both the row and the play queue.
    assertEquals("Song name is changed", toast());
    assertFalse(song(A).exists());
    assertTrue(song("Anthem.mp3").exists());
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(song("Anthem.mp3").getAbsolutePath()));
    Uri renamed = Uri.fromFile(song("Anthem.mp3"));
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> renamed.equals(i.getData())));
    assertEquals(asList("Anthem.mp3", C), texts(rows, R.id.tv_num));
    assertEquals(asList("Anthem.mp3", C), AppState.titles);
    menu(rows.getChildAt(1), R.id.ll_delete);
    // Delete asks first; No leaves C's file in place.
    click(dialog(R.id.no));
    assertTrue(song(C).exists());
    menu(rows.getChildAt(1), R.id.ll_delete);
    // Yes removes the file, the row, and C's row in playlist_songs.
    click(dialog(R.id.yes));
    assertEquals("Successfull Delete", toast());
    assertFalse(song(C).exists());
    assertEquals(asList("Anthem.mp3"), texts(rows, R.id.tv_num));
    assertFalse(column("select pls_name from playlist_songs").contains(C));
    tab();
    open(); // the playlist again, from its rows in the database
    assertEquals(asList("Anthem.mp3"), texts(list(songs()), R.id.tv_num));
  }

  @Test
  public void songMenuPlaysSharesAndJumpsToTheOtherTabs() {
    playlist("Road", A, C);
    open();
    View row = list(songs()).getChildAt(1);
    // Play from the menu acts as a row tap: the playlist becomes the queue, index 1 plays.
    menu(row, R.id.ll_play);
    assertEquals(asList(A, C), AppState.titles);
    assertEquals(1, AppState.songIndex);
    assertTrue(AppState.mediaPlayer.isPlaying());
    menu(row, R.id.ll_share);
    Intent chooser = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("audio/*", send.getType());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("global.myphotomusicplayer.fileprovider", stream.getAuthority());
    int[] items = {R.id.ll_playlist, R.id.ll_artist, R.id.ll_album, R.id.ll_folder};
    for (int i = 0; i < items.length; i++) {
      tab();
      open();
      menu(list(songs()).getChildAt(0), items[i]);
      // Each jump moves the pager to its tab: playlist to page 4, artist, album and folder to
      // pages 1, 2 and 3, hence i == 0 ? 4 : i; the tab and playlist are reopened first because
      // each jump leaves this page.
      assertEquals(i == 0 ? 4 : i, MSHomeActivity.viewPager.getCurrentItem());
    }
  }

  @Test
  public void backStepsFromAddSongsToTheSongsAndThenToThePlaylists() {
    playlist("Road", A);
    open();
    click(songs().findViewById(R.id.btn_add_song));
    back();
    assertEquals(GONE, in(R.id.frame_fragement5).getVisibility());
    assertEquals(asList(A), texts(list(songs()), R.id.tv_num));
    // The first back hides add-songs and shows the songs list; the second hides the songs and
    // shows the playlists.
    back();
    assertEquals(GONE, songs().getVisibility());
    assertEquals(VISIBLE, list(page()).getVisibility());
    // after a Save the song list is back at depth 1, so one back reaches the playlists
    open();
    click(songs().findViewById(R.id.btn_add_song));
    click(in(R.id.frame_fragement5).findViewById(R.id.btn_add_song));
    back();
    assertEquals(VISIBLE, list(page()).getVisibility());
    // The activity stays open, so the back was taken as a step inside the tab, not as leaving the
    // home.
    assertFalse(home.isFinishing());
  }

  @Test
  public void searchListsNarrowsAndPlaysTheResults() {
    // This menu item opens the search overlay in place of the pager.
    shadowOf(home).clickMenuItem(R.id.action_about_me);
    View search = home.findViewById(R.id.search_fragment);
    assertEquals(VISIBLE, search.getVisibility());
    assertEquals(GONE, MSHomeActivity.viewPager.getVisibility());
    ViewGroup results = search.findViewById(R.id.listview1);
    frames();
    // With no query every library song is listed, each with an icon.
    assertEquals(asList(A, B, C), texts(results, R.id.tv_num));
    assertNotNull(icon(results.getChildAt(0)));
    SearchView query = search.findViewById(R.id.search_view);
    query.setQuery("HA", false);
    frames();
    // The match ignores case: 'Alpha' and 'Charlie' contain 'ha', 'Bravo' does not.
    assertEquals(asList(A, C), texts(results, R.id.tv_num));
    query.setQuery("", false);
    frames();
    // Clearing the query lists all three songs again.
    assertEquals(3, results.getChildCount());
    query.setQuery("HA", false);
    click(home.findViewById(R.id.iv_play)); // music on: a tapped result plays
    click(results.getChildAt(1));
    assertEquals(asList(A, C), AppState.titles);
    // With music on, tapping the second result queues the filtered list, A and C, and plays from
    // index 1.
    assertEquals(1, AppState.songIndex);
    assertTrue(AppState.mediaPlayer.isPlaying());
    click(search.findViewById(R.id.iv_back));
    assertEquals(GONE, search.getVisibility());
    // The overlay's back arrow hides it and shows the pager again; the system back below does the
    // same.
    assertEquals(VISIBLE, MSHomeActivity.viewPager.getVisibility());
    shadowOf(home).clickMenuItem(R.id.action_about_me);
    back();
    assertEquals(GONE, search.getVisibility());
    assertEquals(VISIBLE, MSHomeActivity.viewPager.getVisibility());
  }

  void frames() {
    // Each step is followed by 150 ms of frames so lists are laid out before their children are
    // read.
    Ui.runFrames(home, Duration.ofMillis(150));
  }

  void click(View v) {
    v.performClick();
    frames();
  }

  void back() {
    home.onBackPressed();
    frames();
  }

  /** The real Playlist tab; the pager scrolls there. */
  void tab() {
    click(home.findViewById(R.id.rel_playlist_layout));
    // A second run of frames after the tap's own gives the pager's move more time before the page
    // is looked up.
    frames();
  }

  View page() {
    // A restart builds a new fragment, so the view is looked up again every time rather than kept.
    for (Fragment f : home.getSupportFragmentManager().getFragments()) {
      if (f instanceof MainPListFragment && f.getView() != null) return f.getView();
    }
    // Fails the test when no playlist fragment has a view.
    throw new AssertionError("no playlist page");
  }

  View in(int id) {
    return page().findViewById(id);
  }

  View songs() {
    return in(R.id.frame_fragement4);
  }

  void open() {
    // Always opens the first playlist row.
    click(list(page()).getChildAt(0));
  }

  /** The first list inside: for the page, the playlists. */
  ViewGroup list(View in) {
    // Each container holds its own R.id.recyclerview, so the same helper finds the playlists, a
    // playlist's songs or the add-songs list depending on the root passed.
    return in.findViewById(R.id.recyclerview);
  }

  String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  View dialog(int id) {
    // Reads the most recent dialog, so it must follow the tap that shows it.
    return ShadowDialog.getLatestDialog().findViewById(id);
  }

  List<String> texts(ViewGroup list, int id) {
    List<String> texts = new ArrayList<>();
    // One string per laid-out child, in screen order, so only rows currently bound are seen.
    for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
    return texts;
  }

  List<Boolean> ticks(ViewGroup rows) {
    List<Boolean> ticks = new ArrayList<>();
    // A row counts as ticked when its icon was inflated from R.drawable.iv_check.
    for (int i = 0; i < rows.getChildCount(); i++) ticks.add(shadowOf(icon(rows.getChildAt(i))).getCreatedFromResId() == R.drawable.iv_check);
    return ticks;
  }

  static Drawable icon(View row) {
    return ((ImageView) row.findViewById(R.id.iv_icon)).getDrawable();
  }

  void menu(View row, int item) {
    click(row.findViewById(R.id.iv_more));
    // The more button shows a popup window; the item is found in that window's content and
    // clicked.
    click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
  }

  void newPlaylist(String name) {
    click(in(R.id.btn_add));
    ((EditText) dialog(R.id.edt_playlist_name)).setText(name);
    click(dialog(R.id.yes));
  }

  /** A playlist made with the add dialog; its song rows are written as add-songs' Save writes them. */
  void playlist(String name, String... titles) {
    newPlaylist(name);
    SQLiteDatabase db = MainPListFragment.dbHelper.getWritableDatabase();
    // The new playlist's id is found by its name, so names must be unique, as the add dialog
    // enforces.
    long id = DatabaseUtils.longForQuery(db, "select playlist_id from playlist where playlist_name = ?", new String[] {name});
    for (String title : titles) {
      // Each title's id, display name and path from the library's audio table become one
      // playlist_songs row tied to the playlist by cat_id.
      try (Cursor c = TestMedia.db.rawQuery("select _id, _display_name, _data from audio where _display_name = ?", new String[] {title})) {
        c.moveToFirst();
        ContentValues v = new ContentValues();
        v.put("pls_music_id", c.getString(0));
        v.put("pls_name", c.getString(1));
        v.put("pls_path", c.getString(2));
        v.put("cat_id", id);
        db.insert("playlist_songs", null, v);
      }
    }
  }

  List<String> column(String sql) {
    List<String> values = new ArrayList<>();
    // Collects the first column of each result row as a string, in query order.
    try (Cursor c = MainPListFragment.dbHelper.getReadableDatabase().rawQuery(sql, null)) {
      while (c.moveToNext()) values.add(c.getString(0));
    }
    return values;
  }

  /** The song's file: Charlie's in Download, the others in Music. */
  static File song(String name) {
    return new File(Environment.getExternalStorageDirectory(), (name.equals(C) ? "Download/" : "Music/") + name);
  }
}
