/*
 * Drives MainActivity under Robolectric against a StubServer that each test starts on a free port,
 * with the app-named preferences file as the list cache. The cache helper writes a JSON list and a
 * fetch time set back by a chosen age, so each test decides whether the screen should show the
 * cache or fetch again. The settle helper pumps the main looper between short sleeps so that a
 * background fetch can post its result before tiles are counted. AppState.serverUrl is static and
 * is read when a screen starts, so setUp assigns it before any setupActivity call.
 */
package global.myphotomusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.server.StubServer;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppState;

/** MainActivity (the more-apps screen): the list's cache and fetch rules, tiles, Start, the rate and exit dialogs, banners. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreensTest {
  /**
   * ONE has one entry and TWO has two, so the tile count shows which list the screen used: 1 means
   * the cache and 2 means the server reply.
   */
  static final String ONE = "[{\"app_name\":\"Cached\",\"url\":\"https://example.com/cached\",\"app_img\":\"\"}]";
  static final String TWO = "[{\"app_name\":\"A\",\"url\":\"https://example.com/a\",\"app_img\":\"\"},"
      + "{\"app_name\":\"B\",\"url\":\"https://example.com/b\",\"app_img\":\"\"}]";
  StubServer server;
  SharedPreferences store;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the system pick a free port, and baseUrl carries that port into AppState.
    server = StubServer.start(0);
    AppState.serverUrl = server.baseUrl();
    Context app = RuntimeEnvironment.getApplication();
    // This is the same preferences file the screen keeps its list and fetch time in, so cache()
    // and the assertions read and write what the screen sees.
    store = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  void cache(String json, Duration age) {
    // The time is written with no zone, in the default zone; for example, an age of 5h59m at 12:00
    // stores 06:01:00 of that day.
    String time = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - age.toMillis()));
    store.edit().putString("splash1_json", json).putString("time_of_get_app_splash", time).commit();
  }

  /** Lets a fetch the screen may have started finish (or not happen). */
  static void settle() throws InterruptedException {
    // Forty rounds of idle plus 10 ms sleeps give a fetch on another thread about 400 ms to post
    // its result to the main looper; if no fetch starts, the counts simply stay the same.
    for (int i = 0; i < 40; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  static int tiles(MainActivity main) {
    GridView grid = main.findViewById(R.id.splash_app);
    // A grid with no adapter counts as 0, so a screen that never got a list can be checked with
    // the same helper.
    return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
  }

  static SharedPreferences rate(MainActivity main) {
    // The rate dialog's state is kept apart from the list cache, in the "rate" file under the key
    // "rateus".
    return main.getSharedPreferences("rate", Context.MODE_PRIVATE);
  }

  @Test
  public void aCacheUnderSixHoursIsShownAndAnOlderOneIsFetchedAgain() throws Exception {
    // Every request gets TWO, so two tiles prove that the screen fetched.
    server.forcedBody = TWO;
    // 5h59m is just under the six-hour limit, so the cache is shown and the request count stays 0.
    cache(ONE, Duration.ofHours(6).minusMinutes(1));
    MainActivity fresh = Robolectric.setupActivity(MainActivity.class);
    settle();
    assertEquals(1, tiles(fresh));
    assertEquals(0, server.requests);
    assertEquals(View.VISIBLE, fresh.findViewById(R.id.adView).getVisibility());

    // Exactly six hours already counts as stale: the screen fetches, shows two tiles and rewrites
    // both cache keys.
    cache(ONE, Duration.ofHours(6));
    MainActivity stale = Robolectric.setupActivity(MainActivity.class);
    Ui.waitFor(() -> tiles(stale) == 2);
    assertEquals(2, tiles(stale));
    assertEquals(TWO, store.getString("splash1_json", ""));
    // Only the "dd-MM-yyyy HH" prefix (13 characters) is compared, so minutes passing during the
    // test don't matter.
    assertEquals(new SimpleDateFormat("dd-MM-yyyy HH").format(new Date()), store.getString("time_of_get_app_splash", "").substring(0, 13));
  }

  @Test
  public void offlineAnOldCacheIsShownAndTheBannersAreHidden() throws Exception {
    // A null active network makes the screen take its offline path.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    // Thirty hours is far past the limit, yet offline the stale cache is shown, no request is made
    // and the banner is gone.
    cache(ONE, Duration.ofHours(30));
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    settle();
    assertEquals(1, tiles(main));
    assertEquals(0, server.requests);
    assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());

    // Setting rateus to true makes back skip the rate dialog and open the exit dialog, whose
    // banner is INVISIBLE while offline.
    rate(main).edit().putBoolean("rateus", true).commit();
    main.onBackPressed();
    Dialog exit = ShadowDialog.getLatestDialog();
    assertEquals(View.INVISIBLE, exit.findViewById(R.id.adView).getVisibility());
  }

  @Test
  public void aServerErrorAnEmptyListOrNoServerLeaveTheScreenRunning() throws Exception {
    // With a 500 reply nothing is cached and no tiles appear, but the one request is still
    // counted.
    server.forcedStatus = 500;
    MainActivity error = Robolectric.setupActivity(MainActivity.class);
    settle();
    assertEquals(1, server.requests);
    assertEquals("", store.getString("splash1_json", ""));
    assertEquals(0, tiles(error));

    // requests adds up over the whole test, so 2 after this screen means the "[]" reply was
    // fetched once and then kept in the cache.
    server.forcedStatus = 0;
    server.forcedBody = "[]";
    MainActivity empty = Robolectric.setupActivity(MainActivity.class);
    settle();
    assertEquals("fetched once, not again and again", 2, server.requests);
    assertEquals("[]", store.getString("splash1_json", ""));
    assertEquals(0, tiles(empty));

    // An empty body also costs exactly one request, bringing the total to 3.
    server.forcedBody = "";
    Robolectric.setupActivity(MainActivity.class);
    settle();
    assertEquals("an empty reply is fetched once too", 3, server.requests);

    // Stopping the server and clearing the cache forces a fetch that cannot connect; tearDown
    // later calls stop again.
    server.stop();
    store.edit().clear().commit();
    MainActivity unreachable = Robolectric.setupActivity(MainActivity.class);
    settle();
    assertEquals(0, tiles(unreachable));
    // None of the three failure paths finishes the activity.
    assertFalse(error.isFinishing() || empty.isFinishing() || unreachable.isFinishing());
  }

  @Test
  public void aTileOpensItsUrlAndStartOpensTheHome() throws Exception {
    // Duration.ZERO stamps the cache as fresh, so the single tile comes from ONE and no fetch is
    // needed.
    cache(ONE, Duration.ZERO);
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    GridView grid = main.findViewById(R.id.splash_app);
    // A tile click starts ACTION_VIEW with that entry's url.
    grid.performItemClick(grid.getChildAt(0), 0, 0);
    Intent view = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("https://example.com/cached", view.getDataString());

    // With checkActivities(true), Robolectric throws when no activity can handle an intent, so the
    // second click takes the screen's not-found path and shows its toast.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    grid.performItemClick(grid.getChildAt(0), 0, 0);
    assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

    // Start opens MSHomeActivity and also finishes this screen.
    main.findViewById(R.id.start_btn).performClick();
    assertEquals(MSHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    assertTrue(main.isFinishing());
  }

  @Test
  public void lowStarsAskForAComment() throws Exception {
    cache(ONE, Duration.ZERO);
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    main.onBackPressed();
    // star123 records rateus and replaces the rate dialog with a comment dialog; its yes button
    // shows a toast and dismisses.
    ShadowDialog.getLatestDialog().findViewById(R.id.star123).performClick();
    assertTrue(rate(main).getBoolean("rateus", false));
    Dialog comment = ShadowDialog.getLatestDialog();
    comment.findViewById(R.id.btn_yes).performClick();
    assertEquals("Thnank For Submit Feedback", ShadowToast.getTextOfLatestToast());
    assertFalse(comment.isShowing());

    // Clearing rateus brings the rate dialog back, so the no button of the comment dialog can be
    // checked too.
    rate(main).edit().putBoolean("rateus", false).commit();
    main.onBackPressed();
    ShadowDialog.getLatestDialog().findViewById(R.id.star123).performClick();
    comment = ShadowDialog.getLatestDialog();
    comment.findViewById(R.id.btn_no).performClick();
    assertFalse(comment.isShowing());
  }

  @Test
  public void highStarsOpenTheStoreAndMaybeLeadsToTheExitDialog() throws Exception {
    cache(ONE, Duration.ZERO);
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    main.onBackPressed();
    Dialog rating = ShadowDialog.getLatestDialog();
    // star45 closes the rating, records rateus and opens a market: URI for this package.
    rating.findViewById(R.id.star45).performClick();
    assertFalse(rating.isShowing());
    assertTrue(rate(main).getBoolean("rateus", false));
    assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

    main.onBackPressed();
    Dialog exit = ShadowDialog.getLatestDialog();
    // findViewById returns null for an id the dialog lacks, so this proves the latest dialog is
    // not the rate dialog.
    assertNull("no rate dialog once rated", exit.findViewById(R.id.star45));

    // With the prefs cleared the rate dialog returns; "maybe" writes rateus as false (the default
    // true shows it was written) and then opens the exit dialog with its banner visible.
    rate(main).edit().clear().commit();
    main.onBackPressed();
    ShadowDialog.getLatestDialog().findViewById(R.id.maybe).performClick();
    assertFalse(rate(main).getBoolean("rateus", true));
    exit = ShadowDialog.getLatestDialog();
    assertEquals(View.VISIBLE, exit.findViewById(R.id.adView).getVisibility());
    exit.findViewById(R.id.btn_no).performClick();
    assertFalse(exit.isShowing());
  }
}
