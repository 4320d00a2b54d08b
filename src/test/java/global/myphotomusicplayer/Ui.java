/*
 * Drives the UI by hand in Robolectric tests: waitFor and runFrames step the main looper, and
 * runFrames also draws after each step. screenshot renders the window to a PNG, and answerWrite
 * replays the permission answer an activity asked for. startHome resets and fills TestMedia before
 * opening the home, while openHome leaves the songs to the test.
 */
package global.myphotomusicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: waiting for Glide and other threads, frames, screenshots. */
final class Ui {
  private Ui() {}

  /** Glide decodes on its own threads and posts the result to the main looper: run that looper until done. */
  static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Gives up after 500 rounds of about 10 ms each without failing, so callers must check the
    // condition themselves.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  /**
   * Robolectric lays views out but never draws them, and View.draw is what calls computeScroll(),
   * which drives Scroller-based animations (ViewPager.setCurrentItem, SlidingUpPanelLayout's
   * ViewDragHelper). This advances the main looper 16 ms at a time and draws the window each time.
   */
  static void runFrames(Activity activity, Duration duration) {
    View root = activity.getWindow().getDecorView();
    // Uses the decor view's current size, so the activity must already be laid out; a zero width
    // or height makes createBitmap throw.
    Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
    // For 40 ms, t runs 0, 16 and 32: three frames and 48 ms of looper time; anything under 1 ms
    // runs none.
    for (long t = 0; t < duration.toMillis(); t += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      root.draw(canvas);
    }
  }

  /** Draws the activity's window into a PNG file (real pixels only under @GraphicsMode(NATIVE)). */
  static File screenshot(Activity activity, String path) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File(path);
    // The path must include a folder, since a bare file name has no parent here.
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IllegalStateException("compress");
    }
    return png;
  }

  /**
   * Answers the storage request the activity has pending (0 grants, -1 denies) through Activity's own
   * result dispatch, as the system delivers it; a denial is "for good" unless the test set a rationale as due.
   */
  static void answerWrite(Activity a, int result) {
    // Takes the next started intent off the shadow's queue; Activity.requestPermissions starts one
    // with this action.
    android.content.Intent request = shadowOf(a).getNextStartedActivity();
    if (request == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction())) throw new AssertionError("no pending request");
    android.content.Intent data = new android.content.Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {StartTest.STORAGE[0]})
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
    // The who prefix routes this to Activity's permission dispatch, which calls
    // onRequestPermissionsResult with code 1, the same code openHome uses.
    shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, data);
  }

  /** The home as a fresh start reaches it: TestMedia's three songs, the storage permission granted and delivered. */
  static global.myphotomusicplayer.photomusicplayersec.MSHomeActivity startHome() throws Exception {
    TestMedia.install();
    TestMedia.threeSongs();
    return openHome();
  }

  /** The home on the songs a test put in TestMedia, with the storage permission granted and delivered. */
  static global.myphotomusicplayer.photomusicplayersec.MSHomeActivity openHome() throws Exception {
    // Granted before setup, so checks made while the activity is created already pass.
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(StartTest.STORAGE);
    global.myphotomusicplayer.photomusicplayersec.MSHomeActivity home = org.robolectric.Robolectric.buildActivity(
        global.myphotomusicplayer.photomusicplayersec.MSHomeActivity.class).setup().get();
    // Each 0 is PackageManager.PERMISSION_GRANTED, paired by position with STORAGE's names.
    home.onRequestPermissionsResult(1, StartTest.STORAGE, new int[] {0, 0});
    // Runs what the result handler posted before the test inspects the home.
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }
}
