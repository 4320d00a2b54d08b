/*
 * Drives the home's play panel through its own buttons, seek bars, song strips and removeSong
 * calls under Robolectric. It checks the shared player state in AppState, the panel's texts and
 * icons, toasts, started activities and the foreground notification. Each test begins with start()
 * or open(), and both idle the main looper so delayed panel work has run. click() idles again
 * after every tap, so the player and views have settled before a test asserts. All state is read
 * through static fields (AppState, PlayScreenFragment.rootView, MSHomeActivity's panel fields), so
 * the helpers always see the newest panel.
 */
package global.myphotomusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import global.myphotomusicplayer.equlizer.MyEqualizerActivity;
import global.myphotomusicplayer.music_cutter.RingtoneActivity;
import global.myphotomusicplayer.photomusicplayersec.ChangePlayScreenActivity;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import notification.NotificationService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import unnamed.AppState;

/** The play panel in the home, driven through its own buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayScreenTest {
  /**
   * The Robolectric application; its shadow records granted permissions, started and stopped
   * services, and posted notifications, which the helpers below read.
   */
  Application app = RuntimeEnvironment.getApplication();
  /**
   * The activity under test; each start() or open() replaces it.
   */
  MSHomeActivity home;
  /**
   * Null until notified() sees its first start intent; after that the same controller, and so one
   * service instance and one notification, serves every later start.
   */
  ServiceController<NotificationService> service;

  /** The home, after the panel's start-up runnable and first progress tick. */
  void start() throws Exception {
    home = Ui.startHome();
    // Idling by time rather than only draining the queue is what lets runnables posted with a
    // delay fire, 3.2 s of them here.
    idle(3200);
  }

  /** The home re-entered by an intent (Ui.startHome's steps without its songs). */
  void open(Intent intent) {
    // Granted before the activity is built so its storage check passes; the result call below then
    // gives the same grant as the system's reply with request code 1.
    shadowOf(app).grantPermissions(StartTest.STORAGE);
    // setup() takes the activity through creation to resumed and visible, so the panel's fragment
    // and views exist before the permission reply.
    home = Robolectric.buildActivity(MSHomeActivity.class, intent).setup().get();
    // Both results are 0, PackageManager.PERMISSION_GRANTED, as if the user allowed both storage
    // permissions.
    home.onRequestPermissionsResult(1, StartTest.STORAGE, new int[] {0, 0});
    idle(3200);
  }

  /**
   * Moves the paused main looper's clock forward by ms and runs every task that falls due in that
   * span, including delayed posts; timers in the app advance only through calls like this.
   */
  static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

  /**
   * Searches the play panel's static root view, so after open() it finds views in the newest
   * panel, not the first one built.
   */
  View view(int id) { return PlayScreenFragment.rootView.findViewById(id); }

  String text(int id) { return ((TextView) view(id)).getText().toString(); }

  void click(int id) {
    // performClick runs the listener synchronously; the 1.1 s idle that follows lets posted
    // follow-ups, such as a song change or a progress tick, run before the caller asserts.
    view(id).performClick();
    idle(1100);
  }

  /** True when all four play buttons show the given icon. */
  boolean buttonsShow(int icon) {
    // Drawables loaded from the same resource share one ConstantState, so an identity comparison
    // tells whether a background came from icon without comparing pixels.
    Object state = ContextCompat.getDrawable(home, icon).getConstantState();
    for (int id : new int[] {R.id.iv_play, R.id.iv_play_pl2, R.id.iv_play_pl3, R.id.iv_music_play}) {
      // Stops at the first of the four buttons whose background came from another resource.
      if (view(id).getBackground().getConstantState() != state) return false;
    }
    return true;
  }

  /** Hands each recorded start to the service, as the system would; gives the notification's title. */
  String notified() {
    Intent i;
    // Robolectric only records startService calls; each recorded intent is delivered here through
    // onStartCommand, in order, so the service posts or updates its notification as the system
    // would make it.
    while ((i = shadowOf(app).getNextStartedService()) != null) {
      // Every recorded start must carry the foreground-start action; any other action fails the
      // test.
      assertEquals("com.marothiatechs.customnotification.action.startforeground", i.getAction());
      // The first intent creates the service; later ones go through withIntent on the same
      // controller so the same instance handles them.
      service = service == null ? Robolectric.buildService(NotificationService.class, i).create() : service.withIntent(i);
      service.startCommand(0, 1);
    }
    // Null when nothing is posted under NOTIFICATION_ID, which is how the notification test sees
    // it gone after the service is destroyed.
    Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(NotificationService.NOTIFICATION_ID);
    return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
  }

  @Test
  public void homeLoadsEveryMusicFilePausedWithStrips() throws Exception {
    start();
    // With the library loaded and nothing tapped, both title views show the first of the three
    // songs.
    assertEquals("Alpha Song.mp3", text(R.id.tv_current_title_pl3));
    assertEquals("Alpha Song.mp3", text(R.id.tv_music_title));
    assertFalse(AppState.mediaPlayer.isPlaying());
    assertTrue(buttonsShow(R.mipmap.play));
    for (int id : new int[] {R.id.recyclerview, R.id.recyclerview_pl2, R.id.recyclerview_pl3}) {
      assertEquals(3, ((RecyclerView) view(id)).getAdapter().getItemCount());
    }
    // Besides the adapter counts, the third strip has bound a child row for every song, which the
    // strip-tap tests rely on.
    assertEquals(3, ((RecyclerView) view(R.id.recyclerview_pl3)).getChildCount());
  }

  @Test
  public void everyPlayButtonTogglesAndAllFourAgree() throws Exception {
    start();
    int[] buttons = {R.id.iv_play, R.id.iv_play_pl2, R.id.iv_play_pl3, R.id.iv_music_play};
    for (int k = 0; k < buttons.length; k++) {
      click(buttons[k]);
      // Clicks alternate from paused: k = 0 and 2 start playback, k = 1 and 3 pause it, so each
      // button must toggle whatever the last button did; playState is 1 while playing and 0 when
      // paused.
      boolean playing = k % 2 == 0;
      assertEquals(playing, AppState.mediaPlayer.isPlaying());
      assertEquals(playing ? 1 : 0, AppState.playState);
      assertTrue(buttonsShow(playing ? R.mipmap.pause : R.mipmap.play));
    }
  }

  @Test
  public void nextAndPrevWrapSkipMissingFilesAndAFinishedSongGoesOn() throws Exception {
    start();
    // With the second song's file gone, next from index 0 must skip index 1 and land on 2.
    new File(AppState.paths.get(1)).delete();
    MediaPlayer paused = AppState.mediaPlayer;
    click(R.id.iv_next);
    // END is the shadow's state after release(), so the old player was freed when the song
    // changed.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState()); // released, not left behind
    assertEquals(2, AppState.songIndex);
    assertEquals("Charlie Song.mp3", text(R.id.tv_current_title_pl3));
    // From index 2, next wraps to 0; prev from 0 wraps to 2; prev from 2 skips the missing index 1
    // and reaches 0.
    click(R.id.iv_next_pl2);
    assertEquals(0, AppState.songIndex);
    click(R.id.iv_prev_pl3);
    assertEquals(2, AppState.songIndex);
    click(R.id.iv_prev);
    assertEquals(0, AppState.songIndex);
    assertEquals("Alpha Song.mp3", text(R.id.tv_current_title_pl3));
    // The end label shows ten seconds for this song, hours, minutes and seconds each two digits.
    assertEquals("00:00:10", text(R.id.end_time_pl3));

    click(R.id.iv_play_pl3);
    // Eleven seconds of playing run past the ten-second song; on completion the panel moves on,
    // again skipping missing index 1, to index 2, and keeps playing.
    idle(11000);
    assertEquals(2, AppState.songIndex);
    assertTrue(AppState.mediaPlayer.isPlaying());
  }

  @Test
  public void withEveryFileMissingNextAndPrevStopAfterOneRoundAndSaySo() throws Exception {
    start();
    // With all three files gone, next and prev each try every index once and then give up,
    // toasting and leaving no player instead of looping.
    for (String path : AppState.paths) new File(path).delete();
    for (int id : new int[] {R.id.iv_next_pl3, R.id.iv_prev_pl3}) {
      // Cleared so the toast read afterwards belongs to this click alone.
      ShadowToast.reset();
      click(id);
      assertEquals("No music file in your mobile.", ShadowToast.getTextOfLatestToast());
      assertNull(AppState.mediaPlayer);
    }
  }

  @Test
  public void draggingASeekBarMovesPlaybackAndTheBarsTickOnlyWhilePlaying() throws Exception {
    start();
    SeekBar bar = (SeekBar) view(R.id.seekbar_pl3);
    // The max matches the ten seconds the end label shows, counted in milliseconds, so progress is
    // a playback position.
    assertEquals(10000, bar.getMax());
    float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    // A down at the left edge, a move to the middle and an up form a real drag, so the bar reports
    // fromUser = true; the middle lands between 3000 and 7000 whatever the bar's padding.
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    idle(100);
    int at = bar.getProgress();
    assertTrue(at > 3000 && at < 7000);
    // A change made by the user seeks the player to exactly the bar's new progress.
    assertEquals(at, AppState.mediaPlayer.getCurrentPosition());

    idle(2000);
    // Two idle seconds while paused must leave the bar where the drag put it.
    assertEquals(at, bar.getProgress());
    click(R.id.iv_play_pl3);
    idle(2000);
    // After two playing seconds the bar is at least 2000 ms further along.
    assertTrue(bar.getProgress() >= at + 2000);
    assertEquals(PlayScreenFragment.formatTime(bar.getProgress()), text(R.id.start_time_pl3));
    // The start-time label and the other layout's bar are moved by the same tick as this bar.
    assertEquals(bar.getProgress(), ((SeekBar) view(R.id.seekbar)).getProgress());
  }

  @Test
  public void tappingASongInTheStripMakesItCurrentAndPlaysWhenPlaying() throws Exception {
    start();
    click(R.id.iv_play_pl3);
    RecyclerView strip = (RecyclerView) view(R.id.recyclerview_pl3);
    // Row 2 is the third song; finding its holder works because the strip has bound all its rows.
    strip.findViewHolderForAdapterPosition(2).itemView.performClick();
    idle(1100);
    assertEquals(2, AppState.songIndex);
    assertEquals("Charlie Song.mp3", text(R.id.tv_current_title_pl3));
    // Music was on before the tap, so the chosen song starts playing at once.
    assertTrue(AppState.mediaPlayer.isPlaying());
  }

  /** MediaPlayer.create gives null for a file it cannot prepare: each step below crashed on that null. */
  @Test
  public void aSongThatCannotBePreparedPlaysNothingAndCrashesNothing() throws Exception {
    start();
    // Registers an IOException for the third song's path, so the shadow cannot prepare it.
    ShadowMediaPlayer.addException(DataSource.toDataSource(AppState.paths.get(2)), new IOException("bad file"));
    click(R.id.iv_play_pl3);
    ((RecyclerView) view(R.id.recyclerview_pl3)).findViewHolderForAdapterPosition(2).itemView.performClick();
    idle(1100);
    // The title still changes to the chosen song while no player exists for it.
    assertEquals("Charlie Song.mp3", text(R.id.tv_current_title_pl3));
    assertNull(AppState.mediaPlayer);
    click(R.id.iv_play_pl3); // a new player for the same song
    assertNull(AppState.mediaPlayer);
    // With no player, all four play buttons stay on the play icon.
    assertTrue(buttonsShow(R.mipmap.play));
    open(null); // the panel made again restores the current song
    click(R.id.iv_prev_pl3);
    click(R.id.iv_next_pl3);
    // Prev plays index 1, then next returns to 2; the index moves while the player for index 2
    // stays null.
    assertEquals(2, AppState.songIndex);
    assertNull(AppState.mediaPlayer);
    PlayScreenFragment.removeSong(AppState.paths.get(0)); // a song before the current one
    // Removing index 0 shifts the current song from index 2 down to 1.
    assertEquals(1, AppState.songIndex);
    click(R.id.iv_prev_pl3);
    PlayScreenFragment.removeSong(AppState.paths.get(0)); // the current one, the next cannot be prepared
    // Prev made index 0 current; removing it leaves the unpreparable song alone at index 0, which
    // becomes current with its title shown.
    assertEquals(0, AppState.songIndex);
    assertEquals("Charlie Song.mp3", text(R.id.tv_current_title_pl3));
  }

  @Test
  public void removingTheCurrentSongPlaysTheOneAfterItAndTheLastOneEmptiesThePanel() throws Exception {
    start();
    click(R.id.iv_next_pl3);
    click(R.id.iv_play_pl3);
    // Index 1 is current and playing when it is removed, so the song after it moves down into
    // index 1 and starts.
    PlayScreenFragment.removeSong(AppState.paths.get(1));
    idle(1100);
    assertEquals(1, AppState.songIndex);
    assertEquals("Charlie Song.mp3", text(R.id.tv_current_title_pl3));
    assertTrue(AppState.mediaPlayer.isPlaying());

    // Leaves one song in the list, current at index 0.
    PlayScreenFragment.removeSong(AppState.paths.get(0));
    MediaPlayer last = AppState.mediaPlayer;
    ShadowToast.reset();
    PlayScreenFragment.removeSong(AppState.paths.get(0));
    idle(1100);
    // Removing the last song releases its player, clears the title, toasts, and resets the
    // notification title to the app name.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    assertEquals("", text(R.id.tv_current_title_pl3));
    assertEquals("No music file in your mobile.", ShadowToast.getTextOfLatestToast());
    assertEquals(app.getString(R.string.app_name), notified());
  }

  @Test
  public void equalizerAndSettingsOpenAndTheChosenLayoutShowsOnReturn() throws Exception {
    start();
    click(R.id.iv_equilizer);
    Intent eq = shadowOf(home).getNextStartedActivity();
    assertEquals(MyEqualizerActivity.class.getName(), eq.getComponent().getClassName());
    // The equalizer gets the current player's audio session id; the isPlaying extra's presence is
    // checked, not its value.
    assertEquals(AppState.mediaPlayer.getAudioSessionId(), eq.getIntExtra("audioSessionId", -1));
    assertTrue(eq.hasExtra("isPlaying"));

    click(R.id.iv_next_pl3);
    click(R.id.iv_play_pl3);
    idle(3000);
    int at = AppState.seekPosition;
    // seekPosition follows playback, so after three playing seconds it holds at least two seconds.
    assertTrue(at >= 2000);
    click(R.id.iv_setting);
    Intent toSettings = shadowOf(home).getNextStartedActivity();
    assertEquals(ChangePlayScreenActivity.class.getName(), toSettings.getComponent().getClassName());
    ChangePlayScreenActivity settings = Robolectric.buildActivity(ChangePlayScreenActivity.class, toSettings).setup().get();
    // Choosing layout 1 and pressing back starts the home with an intent, which open() then passes
    // to a newly built home.
    settings.findViewById(R.id.iv_pl1).performClick();
    settings.findViewById(R.id.iv_back).performClick();
    Intent back = shadowOf(settings).getNextStartedActivity();
    assertEquals(MSHomeActivity.class.getName(), back.getComponent().getClassName());

    open(back);
    assertEquals(View.VISIBLE, view(R.id.rel_pl_screen1).getVisibility());
    assertEquals(View.GONE, view(R.id.rel_pl_screen3).getVisibility());
    assertEquals("Bravo Song.mp3", text(R.id.tv_current_title));
    assertTrue(AppState.mediaPlayer.isPlaying());
    // The rebuilt panel shows layout 1 instead of 3, keeps the same song playing, and resumes no
    // earlier than the saved position.
    assertTrue(AppState.mediaPlayer.getCurrentPosition() >= at);
  }

  @Test
  public void backArrowCollapsesThePanelAndSearchIconOpensSearch() throws Exception {
    start();
    MSHomeActivity.slidingPanelLayout.setPanelState(PanelState.EXPANDED);
    // The panel's state is only read after 800 ms of frames, so its change has completed first.
    Ui.runFrames(home, Duration.ofMillis(800));
    assertTrue(MSHomeActivity.panelOpen);
    view(R.id.iv_back).performClick();
    Ui.runFrames(home, Duration.ofMillis(800));
    assertEquals(PanelState.COLLAPSED, MSHomeActivity.slidingPanelLayout.getPanelState());
    assertFalse(MSHomeActivity.panelOpen);

    MSHomeActivity.slidingPanelLayout.setPanelState(PanelState.EXPANDED);
    Ui.runFrames(home, Duration.ofMillis(800));
    view(R.id.iv_seearch).performClick();
    Ui.runFrames(home, Duration.ofMillis(800));
    // The search icon both collapses the panel and swaps the pager for the search overlay.
    assertEquals(PanelState.COLLAPSED, MSHomeActivity.slidingPanelLayout.getPanelState());
    assertEquals(View.GONE, MSHomeActivity.viewPager.getVisibility());
    assertEquals(View.VISIBLE, MSHomeActivity.searchFragment.getVisibility());
  }

  @Test
  public void nameColourOverlayAndImageComeFromTheSettings() throws Exception {
    // Written before start() so the panel is built from them; 0xFFFF0000 is opaque red.
    app.getSharedPreferences("mypref", 0).edit().putBoolean("firsttime", false).putString("user_name", "Mia")
        .putInt("text_color", 0xFFFF0000).putBoolean("dark_playscreen", true).putInt("play_image_id", R.mipmap.iv_default_bg).commit();
    start();
    assertEquals("Mia", text(R.id.tv_user_name));
    assertEquals(0xFFFF0000, ((TextView) view(R.id.tv_user_name)).getCurrentTextColor());
    assertEquals(View.VISIBLE, view(R.id.iv_dark).getVisibility());
    // Compared by ConstantState, as in buttonsShow.
    assertEquals(ContextCompat.getDrawable(home, R.mipmap.iv_default_bg).getConstantState(),
        view(R.id.iv_home).getBackground().getConstantState());
  }

  @Test
  public void theNotificationFollowsTheSongAndGoesWhenTheHomeIsLeft() throws Exception {
    start();
    // Each song change starts the service again, and notified() replays those starts, so the title
    // follows the current song.
    assertEquals("Alpha Song.mp3", notified());
    click(R.id.iv_next_pl3);
    assertEquals("Bravo Song.mp3", notified());

    ((RecyclerView) home.findViewById(R.id.list)).findViewHolderForAdapterPosition(1).itemView.performClick();
    // Drawer row 1 starts RingtoneActivity; once that is set up a stop of the notification service
    // has been recorded.
    Robolectric.buildActivity(RingtoneActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    home.onBackPressed();
    // Leaving the home with back records a second stop.
    assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    service.destroy();
    // Destroying the service takes its notification away, so notified() then gives null.
    assertNull(notified());
  }

  @Test
  public void anEmptyLibraryStartsAndTheButtonsSayThereIsNoMusic() throws Exception {
    TestMedia.install();
    // The home is built over an empty library, so the transport buttons have no song to act on.
    open(null);
    for (int id : new int[] {R.id.iv_play_pl3, R.id.iv_next_pl3, R.id.iv_prev_pl3}) {
      ShadowToast.reset();
      click(id);
      assertEquals("No music file in your mobile.", ShadowToast.getTextOfLatestToast());
    }
    SeekBar bar = (SeekBar) view(R.id.seekbar_pl3);
    // A D-pad right key on the bar changes its progress as a user change, taking the same path as
    // a drag.
    bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    assertTrue(bar.getProgress() > 0); // moved by the user, with no player to move
    click(R.id.iv_equilizer);
    Intent eq = shadowOf(home).getNextStartedActivity();
    assertEquals(MyEqualizerActivity.class.getName(), eq.getComponent().getClassName());
    // With no player the equalizer gets session id 0, not the -1 that marks a missing extra.
    assertEquals(0, eq.getIntExtra("audioSessionId", -1));
  }

  @Test
  public void aPlayerErrorMovesOnExactlyOnce() throws Exception {
    start();
    click(R.id.iv_play_pl3);
    // On Android an error listener returning false also leads to onCompletion, so both paths could
    // advance the song; after settling the index must have moved from 0 to 1 only.
    shadowOf(AppState.mediaPlayer).invokeErrorListener(1, 0);
    idle(1100);
    assertEquals(1, AppState.songIndex);
  }
}
