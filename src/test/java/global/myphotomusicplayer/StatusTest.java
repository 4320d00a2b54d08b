/*
 * Exercises the Status screens reached from the home drawer, with the images served by a
 * StubServer on loopback. Each test starts from a fresh home and drains the intents its startup
 * queued. It then follows the app by popping the next started intent, checking its class and
 * building that activity from it, so each screen gets the extras the app really sent. The screens
 * share state through static QuoteStore fields (category, status list, paths, image list, selected
 * index), which the tests read to see what was loaded. Saved images live under the app folder on
 * external storage, and a helper seeds My Work by copying a fixture PNG there.
 */
package global.myphotomusicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.*;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import global.myphotomusicplayer.Status.*;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.SettingActivity;
import global.myphotomusicplayer.photomusicplayersec.SlidingRootNav;
import global.myphotomusicplayer.server.StubServer;
import java.io.File;
import java.net.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import unnamed.AppState;
import unnamed.QuoteStore;

/** The Status screens, from the home, with the server stand-in on loopback for the images. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatusTest {
  StubServer server;
  MSHomeActivity home;
  Application app = RuntimeEnvironment.getApplication();

  @Before
  public void startHome() throws Exception {
    server = StubServer.start(0);
    AppState.serverUrl = server.baseUrl();
    home = Ui.startHome();
    // The empty loop pops every intent queued during the home's start, so started() afterwards
    // sees only intents the test caused.
    while (shadowOf(app).getNextStartedActivity() != null) {}
  }

  @After
  public void stopServer() {
    server.stop();
  }

  Intent started(Class<?> cls) {
    // The queue is app-wide, so intents started by any activity come out here in order.
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(cls.getName(), intent.getComponent().getClassName());
    return intent;
  }

  /** The next screen the app started: checks its class and starts it. */
  <T extends Activity> T next(Class<T> cls) {
    return Robolectric.buildActivity(cls, started(cls)).setup().get();
  }

  /** What the app handed to the chooser it started last. */
  Intent chosen() {
    // A chooser wraps the real intent in EXTRA_INTENT; this unwraps the most recent one.
    return shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
  }

  /**
   * Positions map to drawer rows: 9 opens StatusActivity and 2 opens HdBackgroundsActivity in the
   * tests below.
   */
  void drawer(int position) {
    ((RecyclerView) home.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  HindiStatusActivity category(int row) {
    drawer(9);
    StatusActivity status = next(StatusActivity.class);
    // The category list must show 12 rows. getChildAt indexes laid-out children, so row counts
    // from the first visible one, which is the list's top here.
    ListView list = status.findViewById(R.id.listview);
    assertEquals(12, list.getAdapter().getCount());
    list.getChildAt(row).findViewById(R.id.btn_status).performClick();
    return next(HindiStatusActivity.class);
  }

  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  static File saved(String folder) {
    // Paths follow the pattern external storage / appFolderName / folder; the gallery folder holds
    // saved and seeded images.
    return new File(Environment.getExternalStorageDirectory(), AppState.appFolderName + "/" + folder);
  }

  static void myWorkFiles(String... names) throws Exception {
    for (String name : names) {
      // Each name becomes name.png, a copy of the fixture hd1.png. Files.copy throws if the target
      // exists or its folder is missing, so names must be unique.
      Files.copy(Path.of("stubs/server-data/images/hd/hd1.png"), new File(saved(AppState.galleryFolderName), name + ".png").toPath());
    }
  }

  @Test
  public void aCategoryOpensItsHindiStatuses() {
    HindiStatusActivity hindi = category(6);
    // The stored category label has no spaces around the slash, while the title shows it with
    // spaces.
    assertEquals("Love/मोहब्बत", QuoteStore.selectedCategory);
    assertEquals("Love / मोहब्बत", text(hindi, R.id.tv_title));
    RecyclerView rows = hindi.findViewById(R.id.recyclerview);
    assertEquals(QuoteStore.statusList.get(0), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText());
  }

  @Test
  public void hindiEnglishAndImagesSwitchAndBackReturns() {
    category(1).findViewById(R.id.btn_english).performClick();
    EnglishActivity english = next(EnglishActivity.class);
    assertEquals("Attitude / एटीट्यूड", text(english, R.id.tv_title));
    // For the Attitude category, English lists 30 statuses and the image grid 2; back from Hindi
    // returns to the category list.
    assertEquals(30, ((RecyclerView) english.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    english.findViewById(R.id.btn_images).performClick();
    ImagesStatusActivity images = next(ImagesStatusActivity.class);
    assertEquals("Attitude / एटीट्यूड", text(images, R.id.tv_title));
    assertEquals(2, ((GridView) images.findViewById(R.id.grid)).getAdapter().getCount());
    images.findViewById(R.id.btn_hindi).performClick();
    next(HindiStatusActivity.class).findViewById(R.id.iv_back).performClick();
    next(StatusActivity.class);
  }

  @Test
  public void aStatusRowOpensTheViewerWithShareAndCopy() throws Exception {
    category(6).findViewById(R.id.btn_english).performClick();
    RecyclerView rows = next(EnglishActivity.class).findViewById(R.id.recyclerview);
    // Opening position 2 makes the viewer's pager start on item 2.
    rows.findViewHolderForAdapterPosition(2).itemView.performClick();
    ViewStatusActivity viewer = next(ViewStatusActivity.class);
    ViewPager pager = viewer.findViewById(R.id.pager);
    assertEquals(2, pager.getCurrentItem());
    assertEquals("Love / मोहब्बत", text(viewer, R.id.tv_title));
    viewer.findViewById(R.id.iv_next).performClick();
    assertEquals(3, pager.getCurrentItem());
    viewer.findViewById(R.id.iv_prev).performClick();
    assertEquals(2, pager.getCurrentItem());
    long t = SystemClock.uptimeMillis();
    // Event i=0 is ACTION_DOWN (0), i=1..7 are ACTION_MOVE (2) and i=8 is ACTION_UP (1), 20 ms
    // apart; x runs from 90% of the width down to 10% (0.9 - 0.8 at i=8), which pages forward from
    // 2 to 3.
    for (int i = 0; i <= 8; i++) { // a swipe to the left
      pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? 0 : i < 8 ? 2 : 1, pager.getWidth() * (0.9f - 0.1f * i), 300, 0));
    }
    // Running frames lets the pager's settle animation finish before the current item is read.
    Ui.runFrames(viewer, Duration.ofMillis(600));
    assertEquals(3, pager.getCurrentItem());
    viewer.findViewById(R.id.iv_share).performClick();
    // Share and copy both act on the current page, status 3.
    assertEquals(QuoteStore.statusList.get(3), chosen().getStringExtra(Intent.EXTRA_TEXT));
    viewer.findViewById(R.id.iv_copy).performClick();
    ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(QuoteStore.statusList.get(3), clip.getPrimaryClip().getItemAt(0).getText());
    assertEquals("text copied into clipboard", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void anImageStatusIsSavedAsBackgroundAndShared() throws Exception {
    category(0).findViewById(R.id.btn_images).performClick();
    GridView grid = next(ImagesStatusActivity.class).findViewById(R.id.grid);
    ImageView cell = grid.getChildAt(1).findViewById(R.id.grid_image);
    // Cell 1's bitmap arrives from the server asynchronously, so the test polls for it before
    // clicking.
    Ui.waitFor(() -> cell.getDrawable() instanceof BitmapDrawable);
    assertTrue(cell.getDrawable() instanceof BitmapDrawable);
    grid.getChildAt(1).performClick();
    ViewImageStatusActivity viewer = next(ViewImageStatusActivity.class);
    assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
    assertEquals("Birthday / जन्मदिन", text(viewer, R.id.tv_title));

    assertFalse(saved("share").exists()); // the first Save once did nothing but make this folder
    viewer.findViewById(R.id.iv_save).performClick();
    // answerWrite with 0 grants the write permission request; -1 denies it.
    Ui.answerWrite(viewer, 0);
    Ui.waitFor(() -> "Change Image Successfully.".equals(ShadowToast.getTextOfLatestToast()));
    File[] files = saved(AppState.galleryFolderName).listFiles();
    assertEquals(1, files.length);
    assertTrue(files[0].length() > 0);
    // home_uri holds the saved file's path, and MyWork later lists that file first.
    assertEquals(files[0].getPath(), app.getSharedPreferences("mypref", 0).getString("home_uri", ""));

    viewer.findViewById(R.id.iv_share).performClick();
    Ui.answerWrite(viewer, 0);
    // The chooser comes after the write, so the test polls the queue before popping the intent.
    Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    Uri stream = chosen().getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", stream.getScheme()); // a file:// Uri ends the app on Android 7+
    assertTrue(app.getContentResolver().openInputStream(stream).available() > 0);

    Robolectric.setupActivity(MyWork.class);
    assertEquals(files[0].getPath(), QuoteStore.paths.get(0));
  }

  @Test
  public void aFailedDownloadIsNotSavedAndANeverAskAgainDenialIsNotAskedAgain() throws Exception {
    QuoteStore.paths.clear();
    // The only path is a URL the server doesn't have, so every download fails.
    QuoteStore.paths.add(server.baseUrl() + "/images/missing.png");
    ViewImageStatusActivity viewer = Robolectric.setupActivity(ViewImageStatusActivity.class);
    viewer.findViewById(R.id.iv_save).performClick();
    Ui.answerWrite(viewer, -1); // denied for good: no rationale is due
    // After a permanent denial nothing is started and no prompt follows.
    assertNull(shadowOf(app).getNextStartedActivity());
    viewer.findViewById(R.id.iv_save).performClick();
    Ui.answerWrite(viewer, 0);
    Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("Image could not be saved.", ShadowToast.getTextOfLatestToast());
    // A failed download leaves the gallery empty and home_uri unset.
    assertEquals(0, saved(AppState.galleryFolderName).list().length);
    assertEquals("", app.getSharedPreferences("mypref", 0).getString("home_uri", ""));
  }

  @Test
  public void hdBackgroundsOfflineRefreshOnlineGalleryAndBack() {
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // The original network info is kept so it can be restored after the offline step.
    NetworkInfo online = cm.getActiveNetworkInfo();
    shadowOf(cm).setActiveNetworkInfo(null);
    drawer(2);
    HdBackgroundsActivity hd = next(HdBackgroundsActivity.class);
    // Offline, the refresh layout shows and the grid is hidden.
    assertEquals(View.VISIBLE, hd.findViewById(R.id.ll_refresh_layout).getVisibility());
    assertEquals(View.GONE, hd.findViewById(R.id.grid).getVisibility());
    shadowOf(cm).setActiveNetworkInfo(online);
    // Refresh starts a new HdBackgroundsActivity, which online loads four images.
    hd.findViewById(R.id.btn_refresh).performClick();
    hd = next(HdBackgroundsActivity.class);
    GridView grid = hd.findViewById(R.id.grid);
    assertEquals(View.VISIBLE, grid.getVisibility());
    assertEquals(4, grid.getAdapter().getCount());
    grid.getChildAt(3).performClick();
    ViewImageStatusActivity viewer = next(ViewImageStatusActivity.class);
    assertEquals(3, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
    assertEquals("HD Backgrounds", text(viewer, R.id.tv_title));
    hd.findViewById(R.id.btn_gallery).performClick();
    started(MyWork.class);
    // Theme 2 and a user name are written before back, so the screen started on back reads them.
    app.getSharedPreferences("mypref", 0).edit().putInt("theme", 2).putString("user_name", "Mia").commit();
    hd.findViewById(R.id.iv_back).performClick();
    SlidingRootNav nav = next(SlidingRootNav.class); // the theme's screen: its header and title
    nav.onRequestPermissionsResult(1, StartTest.STORAGE, new int[] {0, 0});
    // Theme 2 maps to the war5 header, and the action bar title is the stored name.
    assertEquals(R.mipmap.war5, shadowOf(((ImageView) nav.findViewById(R.id.iv_header)).getDrawable()).getCreatedFromResId());
    assertEquals("Mia", nav.getSupportActionBar().getTitle());
  }

  @Test
  public void myWorkFromSettingsSharesSetsAsAndDeletes() throws Exception {
    // The files are copied in the order a, c, b, yet MyWork lists c first and a last, so index 1
    // is b.
    myWorkFiles("a", "c", "b");
    Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.rel_change_image).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_music_gallery).performClick();
    MyWork myWork = next(MyWork.class);
    assertTrue(QuoteStore.paths.get(0).endsWith("c.png") && QuoteStore.paths.get(2).endsWith("a.png"));
    ((GridView) myWork.findViewById(R.id.grid)).getChildAt(1).findViewById(R.id.grid_image).performClick();
    ViewMyWorkActivity viewer = next(ViewMyWorkActivity.class);
    ViewPager pager = viewer.findViewById(R.id.pager);
    assertEquals(1, pager.getCurrentItem());

    viewer.findViewById(R.id.iv_share).performClick();
    assertEquals("content", ((Uri) chosen().getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    // Set-as stores b's path in home_uri.
    viewer.findViewById(R.id.btn_set_as).performClick();
    assertEquals("Image Chnage Successfully.", ShadowToast.getTextOfLatestToast());
    assertTrue(app.getSharedPreferences("mypref", 0).getString("home_uri", "").endsWith("b.png"));

    // b's File is kept so its deletion can be checked once the list has moved on.
    File b = new File(QuoteStore.imageList.get(1));
    for (int left = 2; left >= 0; left--) { // deletes b (a shows), then a (c shows), then c
      viewer.findViewById(R.id.iv_save).performClick();
      // Each delete is confirmed with yes, and the adapter count falls 2, 1, 0.
      ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
      assertEquals(left, pager.getAdapter().getCount());
      if (left > 0) assertTrue(QuoteStore.imageList.get(pager.getCurrentItem()).endsWith(left == 2 ? "a.png" : "c.png"));
    }
    assertFalse(b.exists());
    assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
    // After the last delete MyWork starts again; with nothing left it shows the refresh layout.
    myWork = next(MyWork.class);
    assertEquals(View.VISIBLE, myWork.findViewById(R.id.ll_refresh_layout).getVisibility());
    // Both refresh and add lead to HdBackgroundsActivity.
    myWork.findViewById(R.id.btn_refresh).performClick();
    started(HdBackgroundsActivity.class);
    myWork.findViewById(R.id.btn_add).performClick();
    started(HdBackgroundsActivity.class);
  }

  @Test
  public void everyCategoryAndHdListDistinctImagesTheServerServes() throws Exception {
    Set<String> all = new HashSet<>();
    // 12 categories with 2 images each give 24 URLs, plus 4 HD ones, so 28 distinct URLs mean no
    // image repeats.
    for (String label : Robolectric.setupActivity(StatusActivity.class).menuItems) {
      QuoteStore.selectedCategory = label;
      Robolectric.setupActivity(ImagesStatusActivity.class);
      assertEquals(label, 2, QuoteStore.paths.size());
      all.addAll(QuoteStore.paths);
    }
    Robolectric.setupActivity(HdBackgroundsActivity.class);
    all.addAll(QuoteStore.paths);
    assertEquals(28, all.size());
    for (String url : all) {
      // Each URL is requested directly and must answer 200 from the server.
      assertEquals(url, 200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }
  }

  @Test
  public void aRecycledMyWorkCellOpensItsOwnImage() throws Exception {
    myWorkFiles("a", "b");
    GridView grid = Robolectric.setupActivity(MyWork.class).findViewById(R.id.grid);
    // Passing position 0's view as convertView imitates recycling; the rebound cell must open
    // position 1, not the image it first showed.
    View cell = grid.getAdapter().getView(1, grid.getChildAt(0), grid);
    cell.findViewById(R.id.grid_image).performClick();
    assertEquals(1, QuoteStore.selectedIndex);
  }
}
