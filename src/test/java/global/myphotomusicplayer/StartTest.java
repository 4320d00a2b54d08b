/*
 * Walks the launch path the way a user does: the splash hands off to MainActivity, Start hands off
 * to MSHomeActivity, and each next screen is built from the exact intent the previous one started,
 * so extras pass through unchanged. TestMedia supplies songs and a StubServer supplies the app
 * list; storage permissions are granted before the home is built, and the permission answer is
 * delivered by hand. Looper time is advanced instead of slept, and a PNG of each screen is saved.
 */
package global.myphotomusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.server.StubServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AppState;

/**
 * The app's start, as a user goes: splash, the more-apps screen (its list from the server stand-in),
 * Start, the home with the storage permission granted. Saves a PNG of each screen under target/start/;
 * `mvn -B test -Dtest=StartTest` is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
  /**
   * These are the storage permissions granted before the home starts; StatusTest reuses the same
   * array for its own permission answer.
   */
  static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  @Test
  public void splashLeadsThroughMoreAppsToTheHome() throws Exception {
    StubServer server = StubServer.start(0);
    // This class has no @After, so finally is what stops the server when an assertion fails.
    try {
      AppState.serverUrl = server.baseUrl();
      TestMedia.install();
      TestMedia.threeSongs();

      Splashscreen splash = Robolectric.setupActivity(Splashscreen.class);
      Ui.screenshot(splash, "target/start/1-splash.png");
      // Advancing the looper clock four seconds runs the splash's delayed hand-off with no real
      // waiting.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
      Intent toMain = shadowOf(splash).getNextStartedActivity();
      assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
      assertTrue(splash.isFinishing());

      MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
      GridView grid = main.findViewById(R.id.splash_app);
      // The list loads asynchronously, so waitFor polls until the adapter exists and holds three
      // entries.
      Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
      assertEquals(3, grid.getAdapter().getCount());
      Ui.waitFor(() -> false);
      Ui.screenshot(main, "target/start/2-more-apps.png");

      main.findViewById(R.id.start_btn).performClick();
      Intent toHome = shadowOf(main).getNextStartedActivity();
      assertEquals(MSHomeActivity.class.getName(), toHome.getComponent().getClassName());
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
      MSHomeActivity home = Robolectric.buildActivity(MSHomeActivity.class, toHome).setup().get();
      // Request code 1 with two results of 0 (PERMISSION_GRANTED) plays back the user granting
      // both permissions.
      home.onRequestPermissionsResult(1, STORAGE, new int[] {0, 0});
      shadowOf(Looper.getMainLooper()).idle();
      // viewPager is static on MSHomeActivity and is read after idle, once the pages built after
      // the grant are in place; there are five.
      assertEquals(5, MSHomeActivity.viewPager.getAdapter().getCount());
      // Frames are run for 300 ms before the screenshot, so layout and animation have advanced.
      Ui.runFrames(home, Duration.ofMillis(300));
      Ui.screenshot(home, "target/start/3-home.png");
    } finally {
      server.stop();
    }
  }
}
