/*
 * Drives MSHomeActivity under Robolectric on a fixed 360x640dp xhdpi screen and checks the home
 * through its views, fragments and shared state. Each test first builds an activity into the home
 * field. The small helpers then find a tab's fragment view, its ListView or a row's text, click a
 * view and advance frames, or read the next started intent. Row menus are reached by clicking
 * iv_more and taking the latest popup window from the application shadow, so menu and rename only
 * work once the list has laid out its children. Many checks read static state on MSHomeActivity,
 * AppState and QuoteStore, and the "mypref" preferences that tests also fill before starting the
 * home.
 */
package global.myphotomusicplayer;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static global.myphotomusicplayer.photomusicplayersec.MSHomeActivity.viewPager;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import global.myphotomusicplayer.adapter.AllAdapter$10;
import global.myphotomusicplayer.adapter.AllAdapter$7;
import global.myphotomusicplayer.adapter.AllAdapter$8;
import global.myphotomusicplayer.adapter.AllAdapter$9;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import unnamed.AlbumFragment;
import unnamed.AllFragment;
import unnamed.AppState;
import unnamed.ArtistFragment;
import unnamed.FolderFragment;
import unnamed.QuoteStore;

/** The home's drawer, library tabs, song rows and back, from MSHomeActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
  /**
   * The same "mypref" file the activity writes its dark flags into; tests commit values such as
   * firsttime or grid_list here before starting the home so the activity reads them when it is
   * created.
   */
  SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0);
  /**
   * Every helper dereferences this, so each test must assign it before calling any of them.
   */
  MSHomeActivity home;

  /**
   * Matches the fragment's class exactly, so subclasses are not found, and returns the first
   * match's root view. It returns null when no such fragment is attached, and list and the callers
   * then throw.
   */
  View page(Class<?> c) {
    for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f.getClass() == c) return f.getView();
    return null;
  }

  /**
   * Every tab page keeps its list under the id recyclerview although it is a ListView; only rows
   * already laid out can be read through getChildAt.
   */
  ListView list(Class<?> c) {
    return page(c).findViewById(R.id.recyclerview);
  }

  /**
   * Throws NullPointerException when the id is not in the activity's current layout.
   */
  int vis(int id) {
    return home.findViewById(id).getVisibility();
  }

  /**
   * After the click, advances home by 550 ms through Ui.runFrames so that work the click posts can
   * settle before the caller asserts.
   */
  void tap(View v) {
    v.performClick();
    Ui.runFrames(home, Duration.ofMillis(550));
  }

  /**
   * Reads tv_num of the i-th laid-out child: the visible song title, or on name tabs the name and
   * its count joined by a newline, as in "Anna\n2 Music".
   */
  static String row(ListView l, int i) {
    return ((TextView) l.getChildAt(i).findViewById(R.id.tv_num)).getText().toString();
  }

  /** Opens a row's ⋮ menu and taps one of its entries. */
  void menu(ListView l, int i, int item) {
    // This click only shows a popup; the entry is looked up in the latest popup window the
    // application recorded, so consecutive menus always act on the newest one.
    l.getChildAt(i).findViewById(R.id.iv_more).performClick();
    tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
  }

  /** Renames row i through its ⋮ menu and returns the rename dialog. */
  Dialog rename(ListView l, int i, String name) {
    menu(l, i, R.id.ll_rename);
    // The dialog is returned even when the rename is refused, so callers can check that it is
    // still showing.
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.edt_playlist_name)).setText(name);
    tap(dialog.findViewById(R.id.yes));
    return dialog;
  }

  /**
   * Callers pass a path relative to external storage, such as "Download/Charlie Song.mp3"; it also
   * names the app's own folder there.
   */
  static File song(String name) {
    return new File(Environment.getExternalStorageDirectory(), name);
  }

  /**
   * Joins action, data string and component so that one contains or endsWith check can match any
   * of them; a missing part prints as "null", and no pending intent throws.
   */
  String started() {
    Intent in = shadowOf(home).getNextStartedActivity();
    return in.getAction() + in.getDataString() + in.getComponent();
  }

  @Test
  public void firstOpenBuildsTheHomeAndOffersABackgroundImage() throws Exception {
    // Ui.startHome is expected to create MusicPhotoGallery and Ringtone under the app-named
    // folder, a ten-row drawer, a five-page pager, the search and play-screen fragments and all
    // three dark flags.
    home = Ui.startHome();
    File app = song(home.getString(R.string.app_name));
    assertTrue(new File(app, "MusicPhotoGallery").isDirectory() && new File(app, "Ringtone").isDirectory());
    assertEquals(10, ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount());
    assertEquals(5, viewPager.getAdapter().getCount());
    assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.search_fragment));
    assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.play_screen_fragemtn));
    assertTrue(prefs.getBoolean("dark_home", false) && prefs.getBoolean("dark_menu", false) && prefs.getBoolean("dark_playscreen", false));
    // The activity later gets request code 2 back through onRequestPermissionsResult; the started
    // request intent lists the permission names, which must equal StartTest.STORAGE.
    assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);
    String[] asked = shadowOf(home).getNextStartedActivity().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    assertEquals(Arrays.asList(StartTest.STORAGE), Arrays.asList(asked));

    String[] phone = {"android.permission.READ_PHONE_STATE"};
    // -1 is PERMISSION_DENIED: a dialog appears and its cancel closes it. The 0
    // (PERMISSION_GRANTED) answer below instead leads to a dialog offering iv_set_image.
    home.onRequestPermissionsResult(2, phone, new int[] {-1});
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.tv_cancel).performClick();
    assertFalse(dialog.isShowing());
    home.onRequestPermissionsResult(2, phone, new int[] {0});
    ShadowDialog.getLatestDialog().findViewById(R.id.iv_set_image).performClick();
    Intent pick = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    Uri image = Uri.parse("content://media/external/images/media/7");
    // -1 is RESULT_OK; the picked uri is stored in AppState.pickedUri and then SetImageActivity is
    // started.
    shadowOf(home).receiveResult(pick, -1, new Intent().setData(image));
    assertEquals(image, AppState.pickedUri);
    assertTrue(started().endsWith("SetImageActivity}"));
  }

  @Test
  public void tabHeadersAndSwipesMoveTheUnderlineAndRecolourTheBars() throws Exception {
    home = Ui.startHome();
    // The album header selects page 2, shows only its underline and paints both the toolbar and
    // the tab bar holo orange light.
    tap(home.findViewById(R.id.rel_album_layout));
    assertEquals(2, viewPager.getCurrentItem());
    assertEquals(VISIBLE, vis(R.id.iv_album_line));
    assertEquals(GONE, vis(R.id.iv_all_line));
    int orange = home.getColor(android.R.color.holo_orange_light);
    assertEquals(orange, ((ColorDrawable) home.toolbar.getBackground()).getColor());
    assertEquals(orange, ((ColorDrawable) home.findViewById(R.id.ll_tab_layout).getBackground()).getColor());

    // A -500 px fake drag pulls the content left, so the pager settles one page to the right, on 3
    // (folder); 700 ms of frames let it finish, after which the folder underline shows and the
    // toolbar turns red.
    viewPager.beginFakeDrag();
    viewPager.fakeDragBy(-500);
    viewPager.endFakeDrag();
    Ui.runFrames(home, Duration.ofMillis(700));
    assertEquals(3, viewPager.getCurrentItem());
    assertEquals(VISIBLE, vis(R.id.iv_folder_line));
    assertEquals(home.getColor(android.R.color.holo_red_light), ((ColorDrawable) home.toolbar.getBackground()).getColor());
  }

  @Test
  public void drawerOpensAndEachOfItsTenItemsDoesItsJob() throws Exception {
    prefs.edit().putBoolean("firsttime", false).putBoolean("dark_menu", true).putInt("menu_image_id", R.mipmap.love5).commit();
    home = Ui.startHome();
    View toggle = null;
    // The toggle is the toolbar's ImageButton child; with several, the last one wins, and with
    // none toggle stays null and tap throws.
    for (int i = 0; i < home.toolbar.getChildCount(); i++) if (home.toolbar.getChildAt(i) instanceof ImageButton) toggle = home.toolbar.getChildAt(i);
    tap(toggle);
    assertTrue(home.drawerNavLayout.isMenuOpened());
    assertEquals(VISIBLE, vis(R.id.iv_dark));
    assertNotNull(home.findViewById(R.id.iv_slide_image).getBackground());
    tap(toggle);
    assertFalse(home.drawerNavLayout.isMenuOpened());

    viewPager.setCurrentItem(2);
    RecyclerView list = home.findViewById(R.id.list);
    // The text each drawer position's started intent must contain; position 0 has none because the
    // first item only returns the pager to page 0.
    String[] opens = {null, "RingtoneActivity", "HdBackgroundsActivity", "action.PICK", "SettingActivity",
        "developer?id=Example+Developer", "action.SEND", "market://details?id=global.myphotomusicplayer",
        "exampleprivacypolicy", "Status.StatusActivity}"};
    for (int i = 0; i < 10; i++) {
      // The opening click runs no frames; the item tap's frames then let the drawer close before
      // the check.
      toggle.performClick();
      tap(list.findViewHolderForAdapterPosition(i).itemView);
      assertFalse(home.drawerNavLayout.isMenuOpened());
      if (i == 0) assertEquals(0, viewPager.getCurrentItem());
      else assertTrue(opens[i], started().contains(opens[i]));
    }
    // After the last item the title reads Status and row 9 keeps selectedItemColor, marking the
    // entry chosen last.
    assertEquals("Status", ((TextView) home.findViewById(R.id.text)).getText().toString());
    TextView checked = list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.title);
    assertEquals(home.getColor(R.color.selectedItemColor), checked.getCurrentTextColor());
  }

  @Test
  public void allTabListsEverySongATapPlaysItAndBackLeavesItPlaying() throws Exception {
    // Yellow is stored before the start so that the rows pick it up when they are created.
    prefs.edit().putInt("text_color", Color.YELLOW).commit();
    home = Ui.startHome();
    ListView all = list(AllFragment.class);
    assertEquals(3, all.getAdapter().getCount());
    assertEquals("Alpha Song.mp3", row(all, 0));
    assertEquals(Color.YELLOW, ((TextView) all.getChildAt(0).findViewById(R.id.tv_num)).getCurrentTextColor());
    assertNotNull(((ImageView) all.getChildAt(0).findViewById(R.id.iv_icon)).getDrawable());

    // Tapping row 1 plays that song and sets AppState.songIndex to 1.
    tap(all.getChildAt(1));
    assertTrue(AppState.mediaPlayer.isPlaying());
    assertEquals("Bravo Song.mp3", AppState.titles.get(AppState.songIndex));

    // Row 2's file is deleted before its tap, so the play is refused with a toast and songIndex
    // stays at 1.
    song("Download/Charlie Song.mp3").delete();
    tap(all.getChildAt(2));
    assertEquals("music is not exist in your phone.", ShadowToast.getTextOfLatestToast());
    assertEquals(1, AppState.songIndex);
    home.onBackPressed(); // a song list of the All tab was played: the home closes, the music plays on
    assertTrue(home.isFinishing() && AppState.mediaPlayer.isPlaying());
    assertTrue(started().endsWith("MainActivity}"));
  }

  @Test
  public void songMenuPlaysRenamesDeletesSharesAndJumps() throws Exception {
    home = Ui.startHome();
    ListView all = list(AllFragment.class);
    menu(all, 0, R.id.ll_play);
    assertTrue(AppState.mediaPlayer.isPlaying());
    assertEquals("Alpha Song.mp3", AppState.titles.get(AppState.songIndex));

    // Confirming an empty name shows a toast and leaves the dialog open and the file unchanged.
    menu(all, 1, R.id.ll_rename);
    Dialog dialog = ShadowDialog.getLatestDialog();
    tap(dialog.findViewById(R.id.yes));
    assertEquals("Please enter playlist name", ShadowToast.getTextOfLatestToast());
    assertTrue(dialog.isShowing() && song("Music/Bravo Song.mp3").exists());
    ((EditText) dialog.findViewById(R.id.edt_playlist_name)).setText("A very long name for this song");
    tap(dialog.findViewById(R.id.yes));
    // The .mp3 extension is kept, the media scanner is given the new path and AppState.titles
    // holds the new file name.
    File renamed = song("Music/A very long name for this song.mp3");
    assertTrue(renamed.exists() && !song("Music/Bravo Song.mp3").exists());
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(renamed.getAbsolutePath()));
    assertEquals("A very long name for this...", row(all, 1)); // titles over 25 characters are cut
    assertEquals(renamed.getName(), AppState.titles.get(1));

    // Confirming the delete removes the file and shrinks both the adapter and AppState.paths from
    // 3 to 2.
    menu(all, 2, R.id.ll_delete);
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
    assertFalse(song("Download/Charlie Song.mp3").exists());
    assertEquals(2, all.getAdapter().getCount());
    assertEquals(2, AppState.paths.size());

    menu(all, 0, R.id.ll_share);
    Intent chooser = shadowOf(home).getNextStartedActivity();
    Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("global.myphotomusicplayer.fileprovider", shared.getAuthority());
    assertEquals("audio/*", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());

    // The four jump entries move the pager to (i + 3) % 4 + 1, that is pages 4, 1, 2 and 3; the
    // All header then returns to page 0, and the list is looked up again on every pass.
    int[] items = {R.id.ll_playlist, R.id.ll_artist, R.id.ll_album, R.id.ll_folder};
    for (int i = 0; i < 4; i++) {
      menu(list(AllFragment.class), 0, items[i]);
      assertEquals((i + 3) % 4 + 1, viewPager.getCurrentItem());
      tap(home.findViewById(R.id.rel_all_layout));
    }
  }

  @Test
  public void aRenameKeepsTheWholeExtensionAndATakenNameOrAFailureChangesNothing() throws Exception {
    // These tests use TestMedia's songs instead of the defaults and open the home with
    // Ui.openHome.
    TestMedia.install();
    File alpha = TestMedia.addSong("Music", "Alpha", "Anna", "One", 1);
    File bravo = TestMedia.addSong("Music", "Bravo", "Anna", "One", 1);
    // Echo.flac and Go are renamed on disk and in the audio table, so one song has a non-mp3
    // extension and one has none.
    for (String name : new String[] {"Echo.flac", "Go"}) {
      TestMedia.addSong("Music", name, "Ben", "Two", 2).renameTo(song("Music/" + name));
      TestMedia.db.execSQL("UPDATE audio SET _display_name = ?, _data = ? WHERE title = ?", new Object[] {name, song("Music/" + name).getPath(), name});
    }
    home = Ui.openHome();
    ListView all = list(AllFragment.class);
    // Bravo's bytes are saved so the check below can show that renaming Alpha to "Bravo" leaves
    // the existing file untouched.
    byte[] bravoBytes = Files.readAllBytes(bravo.toPath());
    Dialog taken = rename(all, 0, "Bravo"); // the name of the other song in the folder
    assertEquals("Song name is not changed", ShadowToast.getTextOfLatestToast());
    assertTrue(taken.isShowing() && alpha.exists());
    assertArrayEquals(bravoBytes, Files.readAllBytes(bravo.toPath()));
    rename(all, 1, "AC/DC"); // no such folder: the rename fails
    assertEquals("Song name is not changed", ShadowToast.getTextOfLatestToast());
    assertEquals("Bravo.mp3", row(all, 1));
    // The adapter item is the file path, which still points at the unchanged file.
    assertEquals(bravo.getPath(), all.getAdapter().getItem(1));

    // The extension comes from the old name: Foxtrot keeps .flac and Hi gets none.
    rename(all, 2, "Foxtrot");
    rename(all, 3, "Hi");
    assertEquals("Foxtrot.flac", row(all, 2));
    assertEquals("Hi", row(all, 3));
    assertTrue(song("Music/Foxtrot.flac").exists() && song("Music/Hi").exists());
  }

  @Test
  public void aDeniedStoragePermissionIsAskedForAgainUntilDontAskAgain() throws Exception {
    TestMedia.install();
    home = Robolectric.buildActivity(MSHomeActivity.class).setup().get();
    String write = StartTest.STORAGE[0];
    // While the rationale flag is true a denial leads to another request; once it is false the
    // denial is final and no request intent follows.
    shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(write, true);
    Ui.answerWrite(home, -1); // denied once: asked again
    shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(write, false);
    Ui.answerWrite(home, -1); // denied for good
    assertNull("no request after \"don't ask again\"", shadowOf(home).getNextStartedActivity());
  }

  @Test
  public void theSongMenusPageJumpsMoveThePagerAndCloseTheMenu() throws Exception {
    home = Ui.startHome();
    PopupWindow popup = new PopupWindow(new View(home), 10, 10);
    // The four listeners are built on a throwaway popup so the jumps are tested apart from a row
    // menu; they are handed a null view, so they must not read it.
    View.OnClickListener[] jumps = {new AllAdapter$7(popup), new AllAdapter$8(popup), new AllAdapter$9(popup), new AllAdapter$10(popup)};
    for (int i = 0; i < 4; i++) {
      popup.showAsDropDown(home.toolbar);
      jumps[i].onClick(null);
      // Same order of 4, 1, 2, 3 as the menu jumps, and each listener also dismisses the popup.
      assertEquals((i + 3) % 4 + 1, viewPager.getCurrentItem());
      assertFalse(popup.isShowing());
    }
  }

  @Test
  public void artistAlbumAndFolderTabsListNamesOpenTheirSongsAndGoBack() throws Exception {
    home = Ui.startHome();
    int[] headers = {R.id.rel_artist_layout, R.id.rel_album_layout, R.id.rel_folder_layout};
    int[] frames = {R.id.frame_fragement1, R.id.frame_fragement2, R.id.frame_fragement3};
    Class<?>[] pages = {ArtistFragment.class, AlbumFragment.class, FolderFragment.class};
    // The first row of each tab: the name and its song count joined by a newline.
    String[] firsts = {"Anna\n2 Music", "First Album\n2 Music", "Music\n2 Music"};
    for (int t = 0; t < 3; t++) {
      tap(home.findViewById(headers[t]));
      ListView names = list(pages[t]);
      assertEquals(firsts[t], row(names, 0));
      assertEquals(2, names.getAdapter().getCount());
      // Opening a name hides the list and shows that tab's frame with the name's two songs; back
      // closes the frame and restores the list without finishing.
      tap(names.getChildAt(0));
      View frame = page(pages[t]).findViewById(frames[t]);
      assertEquals(GONE, names.getVisibility());
      assertEquals(2, ((ListView) frame.findViewById(R.id.recyclerview)).getAdapter().getCount());
      home.onBackPressed();
      assertEquals(GONE, frame.getVisibility());
      assertEquals(VISIBLE, names.getVisibility());
      assertFalse(home.isFinishing());
    }
  }

  @Test
  public void artistAndAlbumCountsMatchTheirListsWhenOneNameContainsAnother() throws Exception {
    // Each artist and album name contains the other's, yet each must count one song; a count made
    // by substring matching would give Lena 2.
    TestMedia.install();
    TestMedia.addSong("Music", "One", "Lena", "Hits", 1);
    TestMedia.addSong("Music", "Two", "Lena Park", "Best Hits", 2);
    home = Ui.openHome();
    int[] headers = {R.id.rel_artist_layout, R.id.rel_album_layout};
    Class<?>[] pages = {ArtistFragment.class, AlbumFragment.class};
    for (int t = 0; t < 2; t++) {
      tap(home.findViewById(headers[t]));
      ListView names = list(pages[t]);
      for (int i = 0; i < 2; i++) assertTrue(row(names, i), row(names, i).endsWith("\n1 Music"));
    }
  }

  @Test
  public void backCollapsesThePanelLeavesSearchThenRunsTheExitPath() throws Exception {
    home = Ui.startHome();
    // Clears the intents left by start so that the null check after leaving search proves back
    // started nothing.
    shadowOf(home).clearNextStartedActivities();
    MSHomeActivity.slidingPanelLayout.setPanelState(PanelState.EXPANDED);
    Ui.runFrames(home, Duration.ofMillis(700));
    assertTrue(MSHomeActivity.panelOpen);
    // With the panel expanded, the first back only collapses it.
    home.onBackPressed();
    Ui.runFrames(home, Duration.ofMillis(700));
    assertEquals(PanelState.COLLAPSED, MSHomeActivity.slidingPanelLayout.getPanelState());

    // The action_about_me item shows the search fragment; back hides it again and brings the pager
    // back.
    shadowOf(home).clickMenuItem(R.id.action_about_me);
    assertEquals(VISIBLE, vis(R.id.search_fragment));
    home.onBackPressed();
    assertEquals(GONE, vis(R.id.search_fragment));
    assertEquals(VISIBLE, viewPager.getVisibility());
    assertFalse(home.isFinishing());
    assertNull(shadowOf(home).getNextStartedActivity());

    // The added entry proves that the exit path empties QuoteStore.songList; the same back also
    // stops NotificationService and starts MainActivity.
    QuoteStore.songList.add("x");
    home.onBackPressed();
    assertTrue(home.isFinishing() && QuoteStore.songList.isEmpty());
    assertTrue(shadowOf(home).getNextStoppedService().getComponent().getClassName().endsWith("NotificationService"));
    assertTrue(started().endsWith("MainActivity}"));
  }

  @Test
  public void tabsShowTheChosenImageOrTheDefaultUnderTheDarkShadeAndTheGridWhenSet() throws Exception {
    // A 40x40 PNG written to storage becomes the home image through home_uri.
    File image = song("bg.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    prefs.edit().putBoolean("firsttime", false).putBoolean("dark_home", true).putBoolean("grid_list", true)
        .putString("home_uri", image.getPath()).commit();
    home = Ui.startHome();
    ImageView artist = page(ArtistFragment.class).findViewById(R.id.iv_home);
    // Waits until the artist page's image has a drawable before any assertion is made.
    Ui.waitFor(() -> artist.getDrawable() != null);
    assertNotNull(artist.getDrawable());
    assertEquals(VISIBLE, page(AllFragment.class).findViewById(R.id.iv_dark).getVisibility());
    // With grid_list true the artist page hides its list and shows grid_all.
    assertEquals(GONE, list(ArtistFragment.class).getVisibility());
    assertEquals(VISIBLE, page(ArtistFragment.class).findViewById(R.id.grid_all).getVisibility());

    // With home_uri empty, the folder page falls back to iv_default_bg; the drawables are compared
    // by constant state because each is a separate instance.
    prefs.edit().putString("home_uri", "").commit();
    tap(home.findViewById(R.id.rel_folder_layout));
    assertEquals(home.getDrawable(R.mipmap.iv_default_bg).getConstantState(),
        page(FolderFragment.class).findViewById(R.id.iv_home).getBackground().getConstantState());
  }
}
