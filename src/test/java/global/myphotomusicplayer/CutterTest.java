package global.myphotomusicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import global.myphotomusicplayer.music_cutter.*;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import unnamed.AppState;

/** Ringtones, the music cutter and join: drawer → Music Cutter, on real small files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CutterTest {
  File ringtones;

  @Before
  public void setUp() throws Exception {
    TestMedia.install();
    TestMedia.threeSongs();
    AppState.appFolderName = "My Photo Music Player";
    ringtones = new File(Environment.getExternalStorageDirectory(), AppState.appFolderName + "/Ringtone");
    ringtones.mkdirs();
    RingtoneActivity.noPreviewTapped = true;
    AppState.currentIndex = 0;
  }

  static android.app.Application app() { return RuntimeEnvironment.getApplication(); }

  static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  /** The next activity the app started, checked for its class and built. */
  static <T extends Activity> T next(Class<T> type) {
    T activity = Robolectric.buildActivity(type, started(type)).setup().get();
    idle();
    return activity;
  }

  static Intent started(Class<?> type) {
    Intent intent = shadowOf(app()).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return intent;
  }

  static View row(Activity a, int listId, int i) { return ((ListView) a.findViewById(listId)).getChildAt(i); }

  static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

  static String name(Activity a, int i) { return text(row(a, R.id.listview, i), R.id.tv_num); }

  static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

  /** A file in the Ringtone folder; a playable one gets media info. */
  File tone(String name, boolean playable) throws Exception {
    File f = Files.write(new File(ringtones, name).toPath(), new byte[10]).toFile();
    if (playable) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(f).toString()), new ShadowMediaPlayer.MediaInfo(5000, 0));
    return f;
  }

  static byte[] song(String path) throws Exception {
    return Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), path).toPath());
  }

  static void nameAndYes(String name) {
    Dialog d = ShadowDialog.getLatestDialog();
    ((EditText) d.findViewById(R.id.edt_playlist_name)).setText(name);
    d.findViewById(R.id.yes).performClick();
    idle();
  }

  static <T extends Activity> T start(Class<T> type) {
    T activity = Robolectric.buildActivity(type).setup().get();
    idle();
    return activity;
  }

  @Test
  public void drawerOpensTheRingtonesNewestFirstAndPreviewsThem() throws Exception {
    tone("a #1 tone.mp3", true);
    tone("b tone.mp3", true);
    tone("a very long name for a ringtone.mp3", false);
    View item = ((RecyclerView) Ui.startHome().findViewById(R.id.list)).findViewHolderForAdapterPosition(1).itemView;
    assertEquals("Music Cutter", text(item, R.id.title));
    item.performClick();

    RingtoneActivity tones = next(RingtoneActivity.class);
    assertEquals("b tone.mp3", name(tones, 0));
    assertEquals("a very long name for a ri...", name(tones, 1));
    assertEquals("a #1 tone.mp3", name(tones, 2));

    play(tones, 2).performClick();
    assertTrue(RingtoneActivity.ringtonePlayer.isPlaying());
    assertEquals(R.mipmap.pause, icon(play(tones, 2)));
    android.media.MediaPlayer first = RingtoneActivity.ringtonePlayer;
    play(tones, 0).performClick();
    idle();
    assertFalse(first == RingtoneActivity.ringtonePlayer);
    assertTrue(RingtoneActivity.ringtonePlayer.isPlaying());
    assertEquals(0, RingtoneActivity.playingIndex);
    assertEquals(R.mipmap.play, icon(play(tones, 2)));
    play(tones, 0).performClick();
    idle();
    assertNull(RingtoneActivity.ringtonePlayer);
    assertEquals(R.mipmap.play, icon(play(tones, 0)));
    play(tones, 2).performClick();
    android.media.MediaPlayer finished = RingtoneActivity.ringtonePlayer;
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
    tones.findViewById(R.id.iv_back).performClick();
    assertNull(RingtoneActivity.ringtonePlayer);
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
  }

  @Test
  public void theRingtonesOpenBeforeTheirFolderExists() {
    ringtones.delete();
    assertEquals(0, ((ListView) start(RingtoneActivity.class).findViewById(R.id.listview)).getCount());
    assertTrue(ringtones.isDirectory());
  }

  @Test
  public void aRingtoneThePlayerCannotOpenIsNotStarted() throws Exception {
    tone("broken.mp3", false); // MediaPlayer.create gives null
    RingtoneActivity tones = start(RingtoneActivity.class);
    RingtoneActivity.ringtonePlayer = new android.media.MediaPlayer();
    play(tones, 0).performClick();
    assertEquals("Couldn't play the track your requested", ShadowToast.getTextOfLatestToast());
    assertEquals(-1, RingtoneActivity.playingIndex);
    play(tones, 0).performClick();
    assertNull(RingtoneActivity.ringtonePlayer);
  }

  static View play(Activity a, int row) { return row(a, R.id.listview, row).findViewById(R.id.iv_play); }

  static int icon(View v) { return shadowOf(v.getBackground()).getCreatedFromResId(); }

  @Test
  public void setAsRingtoneAfterConfirming() throws Exception {
    File file = tone("my tone.mp3", false);
    RingtoneActivity tones = start(RingtoneActivity.class);
    row(tones, R.id.listview, 0).findViewById(R.id.iv_more).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Set Ringtone", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    dialog.findViewById(R.id.no).performClick();
    assertFalse(dialog.isShowing());

    row(tones, R.id.listview, 0).findViewById(R.id.iv_more).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    assertEquals("Ringtone set Successfully", ShadowToast.getTextOfLatestToast());
    Cursor c = TestMedia.db.rawQuery("SELECT _id FROM audio WHERE _data = ? AND is_ringtone = 1", new String[] {file.getAbsolutePath()});
    assertTrue(c.moveToFirst());
    assertTrue(Settings.System.getString(tones.getContentResolver(), Settings.System.RINGTONE).endsWith("/audio/media/" + c.getLong(0)));
  }

  /** Every file plays 10 s; a new player answers getDuration() as on a device, not with an NPE. */
  static void playersKnowEverySource() {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("none")));
  }

  static void drag(View bar, float from, float to) {
    float r = 12 * bar.getResources().getDisplayMetrics().density;
    float w = bar.getWidth() - 2 * r;
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r + from * w, 10, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, r + to * w, 10, 0));
    idle();
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r + to * w, 10, 0));
  }

  @Test
  public void cutWritesTheChosenSpanToTheRingtones() throws Exception {
    playersKnowEverySource();
    java.util.List<String> queue = new java.util.ArrayList<>(AppState.titles);
    start(RingtoneActivity.class).findViewById(R.id.iv_cuuter).performClick();
    MusicCutterListActivity list = next(MusicCutterListActivity.class);
    assertEquals("Bravo Song.mp3", text(row(list, R.id.recyclerview, 1), R.id.tv_num));
    row(list, R.id.recyclerview, 0).performClick();

    shadowOf(app()).grantPermissions("android.permission.RECORD_AUDIO");
    MusicCutterActivity cutter = next(MusicCutterActivity.class);
    cutter.onRequestPermissionsResult(1, new String[] {"android.permission.RECORD_AUDIO"}, new int[] {0});
    assertTrue(cutter.player.isPlaying());
    assertEquals("Alpha Song.mp3", text(cutter, R.id.tv_music_title));
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    assertEquals(2000, ((android.widget.ProgressBar) cutter.findViewById(R.id.seekBar1)).getProgress());
    cutter.findViewById(R.id.iv_prev).performClick();
    cutter.findViewById(R.id.iv_next).performClick();
    assertEquals("Bravo Song.mp3", text(cutter, R.id.tv_music_title));
    cutter.findViewById(R.id.iv_prev).performClick();
    assertEquals("Alpha Song.mp3", text(cutter, R.id.tv_music_title));
    cutter.findViewById(R.id.iv_play).performClick();
    assertFalse(cutter.player.isPlaying());
    assertEquals(R.mipmap.play, icon(cutter.findViewById(R.id.iv_play)));
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    cutter.findViewById(R.id.iv_play).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    assertEquals(2000, ((android.widget.ProgressBar) cutter.findViewById(R.id.seekBar1)).getProgress());
    cutter.findViewById(R.id.iv_play).performClick();

    View bar = cutter.findViewById(R.id.rangeSeekbar5);
    drag(bar, 0, 0.25f);
    drag(bar, 1, 0.75f);
    assertEquals("00:00:02", text(cutter, R.id.textView1));
    assertEquals("00:00:07", text(cutter, R.id.textView2));

    cutter.findViewById(R.id.button3).performClick();
    nameAndYes("");
    assertEquals("Enter Music Name", ShadowToast.getTextOfLatestToast());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    nameAndYes("AC/DC"); // no such folder: the cut fails
    assertEquals("Couldn't cut the music", ShadowToast.getTextOfLatestToast());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    nameAndYes("Cut1");
    assertEquals("Cut Music Successfully", ShadowToast.getTextOfLatestToast());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertNull(cutter.player); // released though paused
    assertArrayEquals(Arrays.copyOfRange(song("Music/Alpha Song.mp3"), 250, 750), song(AppState.appFolderName + "/Ringtone/Cut1.mp3"));
    assertEquals("Cut1.mp3", name(next(RingtoneActivity.class), 0));
    assertEquals(queue, AppState.titles); // the player's queue is not the cutter's
  }

  @Test
  public void aSongWithAHashInItsNameIsCutAndJoined() throws Exception {
    playersKnowEverySource();
    byte[] d = Files.readAllBytes(TestMedia.addSong("Music", "Delta #1 100%", "Ben", "Second Album", 2).toPath());
    row(start(MusicCutterListActivity.class), R.id.recyclerview, 3).performClick();
    MusicCutterActivity cutter = next(MusicCutterActivity.class);
    cutter.onRequestPermissionsResult(1, new String[0], new int[0]);
    assertTrue(cutter.player.isPlaying());

    start(RingtoneActivity.class).findViewById(R.id.iv_join).performClick();
    addSong(addSong(next(JoinActivity.class), 3), 3).findViewById(R.id.iv_merge).performClick();
    nameAndYes("Twice");
    assertArrayEquals(java.nio.ByteBuffer.allocate(2 * d.length).put(d).put(d).array(), Files.readAllBytes(new File(ringtones, "Twice.mp3").toPath()));
  }

  @Test
  public void aTrackThatFailsToLoadIsNeitherPlayedNorCut() throws Exception {
    // Only a new player's own source is known, so each song's file fails to load.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("none"), new ShadowMediaPlayer.MediaInfo(10000, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("none")));
    row(start(MusicCutterListActivity.class), R.id.recyclerview, 0).performClick();
    MusicCutterActivity cutter = next(MusicCutterActivity.class);
    cutter.onRequestPermissionsResult(1, new String[0], new int[0]);
    assertEquals("Couldn't play the track your requested", ShadowToast.getTextOfLatestToast());
    cutter.findViewById(R.id.iv_play).performClick();
    assertFalse(cutter.player.isPlaying());
    cutter.findViewById(R.id.button3).performClick();
    nameAndYes("Broken");
    assertEquals("Couldn't cut the music", ShadowToast.getTextOfLatestToast());
    assertFalse(new File(ringtones, "Broken.mp3").exists());
    playersKnowEverySource();
    cutter.findViewById(R.id.iv_next).performClick();
    assertTrue(cutter.player.isPlaying());
  }

  static JoinActivity addSong(JoinActivity join, int row) {
    join.findViewById(R.id.iv_add).performClick();
    row(next(JoinListActivity.class), R.id.recyclerview, row).performClick();
    return next(JoinActivity.class);
  }

  static JoinActivity joinWithTwo() {
    start(RingtoneActivity.class).findViewById(R.id.iv_join).performClick();
    return addSong(addSong(next(JoinActivity.class), 0), 1);
  }

  @Test
  public void joinWritesTheTwoSongsOneAfterTheOther() throws Exception {
    JoinActivity join = joinWithTwo();
    join.findViewById(R.id.iv_add).performClick();
    assertEquals("Please remove one song", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(app()).getNextStartedActivity());

    row(join, R.id.listview1, 1).performClick();
    join.findViewById(R.id.iv_remove).performClick();
    join = addSong(join, 2);
    assertEquals(Arrays.asList("Alpha Song.mp3", "Charlie Song.mp3"), AppState.joinTitles);
    assertEquals("Charlie Song.mp3", text(row(join, R.id.listview1, 1), R.id.tv_num));

    join.findViewById(R.id.iv_merge).performClick();
    nameAndYes("Joined");
    assertEquals("Join Music Scuucessfully", ShadowToast.getTextOfLatestToast());
    byte[] a = song("Music/Alpha Song.mp3"), c = song("Download/Charlie Song.mp3");
    assertArrayEquals(java.nio.ByteBuffer.allocate(a.length + c.length).put(a).put(c).array(), song(AppState.appFolderName + "/Ringtone/Joined.mp3"));
    RingtoneActivity tones = next(RingtoneActivity.class);
    assertEquals("Joined.mp3", name(tones, 0));
    tones.findViewById(R.id.iv_join).performClick();
    assertEquals(0, ((ListView) next(JoinActivity.class).findViewById(R.id.listview1)).getCount());
  }

  @Test
  public void aJoinWhoseSecondSongIsGoneSaysSoAndWritesNothing() {
    JoinActivity join = joinWithTwo();
    new File(AppState.joinPaths.get(1)).delete();
    join.findViewById(R.id.iv_merge).performClick();
    nameAndYes("Gone");
    assertEquals("Couldn't join the music", ShadowToast.getTextOfLatestToast());
    assertFalse(new File(ringtones, "Gone.mp3").exists());
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  @Test
  public void mergeNeedsTwoSongsAndRemoveKeepsToTheRowsLeft() {
    JoinActivity join = joinWithTwo();
    row(join, R.id.listview1, 1).performClick();
    join.findViewById(R.id.iv_remove).performClick();
    join.findViewById(R.id.iv_remove).performClick(); // the selected row 1 is gone now
    assertTrue(AppState.joinTitles.isEmpty());
    join.findViewById(R.id.iv_remove).performClick();
    assertEquals("Please Add Song", ShadowToast.getTextOfLatestToast());

    join = addSong(join, 0);
    join.findViewById(R.id.iv_merge).performClick();
    nameAndYes("Single");
    assertTrue(ShadowToast.showedToast("Please add one more image"));
    assertFalse(ShadowToast.showedToast("Join Music Scuucessfully"));
    assertFalse(new File(ringtones, "Single.mp3").exists());
    assertNull(shadowOf(app()).getNextStartedActivity());
    join.findViewById(R.id.iv_cancel).performClick();
    assertTrue(AppState.joinPaths.isEmpty() && AppState.joinIds.isEmpty());
    started(RingtoneActivity.class);
  }

  @Test
  public void backFromEachScreenGoesWhereTheCodeSays() {
    playersKnowEverySource();
    start(RingtoneActivity.class).findViewById(R.id.iv_back).performClick();
    started(MSHomeActivity.class);
    for (Activity list : new Activity[] {start(MusicCutterListActivity.class), start(JoinListActivity.class)}) {
      list.findViewById(R.id.iv_back).performClick();
      assertTrue(list.isFinishing());
    }
    MusicCutterActivity cutter = start(MusicCutterActivity.class);
    cutter.onRequestPermissionsResult(1, new String[0], new int[0]);
    cutter.findViewById(R.id.iv_back).performClick();
    assertTrue(cutter.isFinishing());
    assertNull(cutter.player);
    AppState.joinTitles.add("x");
    start(JoinActivity.class).findViewById(R.id.iv_back).performClick();
    assertTrue(AppState.joinTitles.isEmpty());
    started(RingtoneActivity.class);
  }
}
