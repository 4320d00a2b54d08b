/*
 * Tests the settings screen, the screens it opens and the equalizer, each driven by clicks and
 * touches under Robolectric. Results are read from the "mypref" shared preferences, the resource
 * or colour behind view backgrounds, toasts, and the activities each screen starts. click() and
 * touch() idle the main looper after each event, and next() checks the activity another one
 * started last and builds it, which is how a test walks from screen to screen. The BandLevels
 * shadow is installed for the whole class, so every equalizer reads band levels as zero. Audio
 * effects are read through the static equalizer, bassBoost, virtualizer and presetReverb fields
 * imported from EqualizerFragment.
 */
package global.myphotomusicplayer;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.EqualizerFragment.*;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.flask.colorpicker.ColorPickerView;
import com.makeramen.roundedimageview.RoundedDrawable;
import global.myphotomusicplayer.Status.MyWork;
import global.myphotomusicplayer.adapter.ThemeAdapter;
import global.myphotomusicplayer.equlizer.MyEqualizerActivity;
import global.myphotomusicplayer.photomusicplayersec.*;
import java.io.*;
import java.nio.*;
import java.util.Optional;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import unnamed.*;

/** The settings screen, what it opens (image, theme, play screen), and the equalizer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = SettingsTest.BandLevels.class)
public class SettingsTest {
  final Application app = RuntimeEnvironment.getApplication();
  /**
   * Tests write it before building a screen and read it after a click.
   */
  final SharedPreferences prefs = app.getSharedPreferences("mypref", 0);

  /** Robolectric's equalizer answers an unset parameter with 4 bytes, a band level has 2: those read as 0. */
  @Implements(Equalizer.class)
  public static class BandLevels extends ShadowEqualizer {
    @Override protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
      // The request buffer begins with the parameter id in native byte order; for PARAM_BAND_LEVEL
      // two zero bytes are returned, a level of 0, and every other parameter keeps the shadow's
      // own answer.
      return p.order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_BAND_LEVEL
          ? Optional.of(ByteBuffer.wrap(new byte[2])) : super.getDefaultParameter(p);
    }
  }

  /**
   * Runs everything already due on the main looper without moving its clock.
   */
  static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  static void click(Activity a, int id) { a.findViewById(id).performClick(); idle(); }

  static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

  static String toast() { return ShadowToast.getTextOfLatestToast(); }

  /**
   * The resource id the view's background was inflated from, as recorded by Robolectric's drawable
   * shadow.
   */
  static int res(View v) { return shadowOf(v.getBackground()).getCreatedFromResId(); }

  static int colour(View v) {
    Drawable d = v.getBackground();
    // A swatch's background is either a RoundedDrawable, read through the top-left pixel of its
    // source bitmap, or a plain ColorDrawable.
    return d instanceof RoundedDrawable ? ((RoundedDrawable) d).getSourceBitmap().getPixel(0, 0) : ((ColorDrawable) d).getColor();
  }

  static void touch(View v, float x, float y) {
    // A down and an up at the same point make a tap at (x, y) for touch-driven views such as the
    // colour picker and the knobs.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  /** Builds the activity `from` started last, after checking which it is. */
  static <T extends Activity> T next(Activity from, Class<T> type) {
    Intent i = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), i.getComponent().getClassName());
    // setup() takes the new activity through creation to resumed and visible.
    return Robolectric.buildActivity(type, i).setup().get();
  }

  SettingActivity settings() { return Robolectric.buildActivity(SettingActivity.class).setup().get(); }

  @Test
  public void coloursArePickedFromTheDrawersSettings() throws Exception {
    int[] stored = {Color.GRAY, Color.DKGRAY, Color.LTGRAY};
    String[] keys = {"text_color", "selected_menu_color", "unselected_menu_color"};
    int[][] rows = {{R.id.rel_text_color, R.id.iv_text_color}, {R.id.rel_menu_selected_color, R.id.iv_selected_menu_color},
        {R.id.rel_menu_unselected_color, R.id.iv_unselected_menu_color}};
    // Each key starts at its own grey so the picker's opening colour can be checked against it.
    for (int r = 0; r < 3; r++) prefs.edit().putInt(keys[r], stored[r]).commit();
    MSHomeActivity home = Ui.startHome();
    ((RecyclerView) home.findViewById(R.id.list)).findViewHolderForAdapterPosition(4).itemView.performClick();
    // Row 4 of the drawer list, tapped above, starts the settings screen.
    SettingActivity s = next(home, SettingActivity.class);
    for (int r = 0; r < 3; r++) {
      // Each row's dialog is opened twice, red is picked both times, and it is answered first with
      // Cancel and then with OK.
      for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
        click(s, rows[r][0]);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = (ColorPickerView) ((ViewGroup) d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // Checked before each pick, so on the second opening the grey proves the cancelled red was
        // not stored.
        assertEquals(stored[r], picker.getSelectedColor());
        int inner = picker.getWidth() - picker.getPaddingLeft() - picker.getPaddingRight();
        // x is measured from the left padding, 15% across the inner width, so the tap hits the
        // same swatch at any picker width.
        touch(picker, picker.getPaddingLeft() + inner * 0.15f, picker.getHeight() / 2f); // the second swatch: red
        d.getButton(button).performClick();
        idle();
      }
      assertEquals(Color.RED, prefs.getInt(keys[r], 0)); // Cancel kept the colour (OK's picker began at it)
      // The row's swatch follows the stored colour, whichever drawable backs it.
      assertEquals(Color.RED, colour(s.findViewById(rows[r][1])));
    }
  }

  @Test
  public void nameIsStoredAndShownButNotWhenEmpty() {
    SettingActivity s = settings();
    click(s, R.id.rel_set_name);
    Dialog d = ShadowDialog.getLatestDialog();
    d.findViewById(R.id.yes).performClick();
    assertEquals("Please enter playlist name", toast());
    // Yes with an empty field toasts and keeps the dialog open; with text it stores user_name,
    // shows it in the row and dismisses the dialog.
    assertTrue(d.isShowing());
    ((EditText) d.findViewById(R.id.edt_playlist_name)).setText("Mia");
    d.findViewById(R.id.yes).performClick();
    assertEquals("Mia", prefs.getString("user_name", null));
    assertEquals("Mia", text(s, R.id.tv_set_name));
    assertFalse(d.isShowing());
  }

  @Test
  public void darkRowsFlipTheirValueAndCheckMark() {
    SettingActivity s = settings();
    String[] keys = {"dark_home", "dark_menu", "dark_playscreen"};
    int[][] rows = {{R.id.rel_dark_home, R.id.iv_dark_home}, {R.id.rel_dark_menu, R.id.iv_dark_menu},
        {R.id.rel_dark_play_screen, R.id.iv_dark_playscreen}};
    for (int r = 0; r < 3; r++) {
      for (boolean on : new boolean[] {true, false}) {
        click(s, rows[r][0]);
        // Each click flips the flag from off, so first true then false; getBoolean's default is
        // the opposite value, so a missing key fails the check.
        assertEquals(on, prefs.getBoolean(keys[r], !on));
        assertEquals(on ? R.drawable.iv_check : R.drawable.iv_uncheck, res(s.findViewById(rows[r][1])));
      }
    }
  }

  @Test
  public void gridOrListFlipsAndTheLibraryFollows() throws Exception {
    MSHomeActivity home = Ui.startHome();
    SettingActivity s = settings();
    // List is shown before any click.
    assertEquals("List", text(s, R.id.tv_grid_list));
    for (boolean grid : new boolean[] {true, false}) {
      click(s, R.id.rel_grid_lisst);
      assertEquals(grid, prefs.getBoolean("grid_list", !grid));
      assertEquals(grid ? "Grid" : "List", text(s, R.id.tv_grid_list));
      assertEquals(text(s, R.id.tv_grid_list) + " set successfully", toast());
      MSHomeActivity.viewPager.setCurrentItem(grid ? 1 : 2); // scrolls over the artist tab
      Ui.runFrames(home, java.time.Duration.ofMillis(500));
      // Grid mode must show only the artist grid view; list mode must not.
      assertEquals(grid, ArtistFragment.gridView.getVisibility() == VISIBLE && ArtistFragment.listView.getVisibility() == GONE);
    }
  }

  @Test
  public void playScreenChoiceIsStoredAndBackReturnsToTheCaller() throws Exception {
    MSHomeActivity home = Ui.startHome();
    home.findViewById(R.id.iv_setting).performClick();
    ChangePlayScreenActivity fromPanel = next(home, ChangePlayScreenActivity.class);
    // Opened from the panel's settings icon, the chooser shows layout 3's picture, and its back
    // arrow returns to the home.
    assertEquals(R.mipmap.iv_pl3, res(fromPanel.findViewById(R.id.iv_selected_pl)));
    click(fromPanel, R.id.iv_back);
    next(fromPanel, MSHomeActivity.class);

    SettingActivity s = settings();
    // With no choice stored the row reads as layout 3.
    assertEquals("Play screen 3 selected", text(s, R.id.tv_play_screen));
    click(s, R.id.rel_change_playscreen);
    ChangePlayScreenActivity c = next(s, ChangePlayScreenActivity.class);
    int[] buttons = {R.id.iv_pl1, R.id.iv_pl2, R.id.iv_pl3};
    int[] pictures = {R.mipmap.iv_pl1, R.mipmap.iv_pl2, R.mipmap.iv_pl3};
    for (int n = 0; n < 3; n++) {
      click(c, buttons[n]);
      assertEquals(n + 1, prefs.getInt("play_screen", 0));
      assertEquals("PlayScreen " + (n + 1) + " Selected", toast());
      // Button n stores play_screen n + 1 (1, 2, 3), toasts it, and shows that layout's picture.
      assertEquals(pictures[n], res(c.findViewById(R.id.iv_selected_pl)));
    }
    c.onBackPressed();
    next(c, SettingActivity.class); // opened from the settings this time
  }

  @Test
  public void pickedImageBecomesEveryBackground() throws Exception {
    TestMedia.install();
    File png = new File(Environment.getExternalStorageDirectory(), "sky.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ContentValues row = new ContentValues();
    row.put("_data", png.getPath());
    row.put("is_music", 0);
    Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    // A 40 by 30 PNG is written to storage and inserted into the images table with its path in
    // _data; the resolver shadow serves the file's bytes for the new URI.
    shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(png));

    SettingActivity s = settings();
    click(s, R.id.rel_change_image);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
    ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    assertEquals("image/*", pick.intent.getType());
    shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    SetImageActivity set = next(s, SetImageActivity.class);
    ImageView wall = set.findViewById(R.id.iv_wall);
    // The picture must load into iv_wall before the screen is checked.
    Ui.waitFor(() -> wall.getDrawable() != null);
    assertNotNull(wall.getDrawable());
    click(set, R.id.iv_setting);
    for (String screen : new String[] {"home", "menu", "play"}) {
      assertEquals(png.getPath(), prefs.getString(screen + "_uri", null));
      // Setting stores the file path under home_uri, menu_uri and play_uri, each with image id 0.
      assertEquals(0, prefs.getInt(screen + "_image_id", -1));
    }
    assertEquals("Image set Successfully.", toast());

    SettingActivity again = settings();
    ImageView top = again.findViewById(R.id.iv_home);
    Ui.waitFor(() -> top.getDrawable() != null);
    // A new settings screen loads the stored path into its top image.
    assertNotNull(top.getDrawable());
    click(again, R.id.rel_change_image);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_music_gallery).performClick();
    // The music-gallery button opens MyWork.
    assertEquals(MyWork.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void pickedImageWithoutAFilePathIsNotSet() throws Exception {
    TestMedia.install();
    Uri noPath = androidx.core.content.FileProvider.getUriForFile(app, "global.myphotomusicplayer.fileprovider",
        new File(Environment.getExternalStorageDirectory(), "sky.png")); // its provider has no "_data" column
    AppState.pickedUri = noPath; // as the settings' gallery pick leaves it
    SetImageActivity set = Robolectric.buildActivity(SetImageActivity.class).setup().get();
    click(set, R.id.btn_gallery);
    shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(noPath));
    click(set, R.id.iv_setting);
    // With no path behind the picked URI, setting refuses with a toast and home_uri stays empty.
    assertEquals("Please select image from galllery or below images", toast());
    assertEquals("", prefs.getString("home_uri", ""));
  }

  @Test
  public void themeTapIsStoredAndMarked() {
    // Theme 1 is stored first so the list opens with row 1 marked.
    prefs.edit().putInt("theme", 1).commit();
    SettingActivity s = settings();
    click(s, R.id.rel_change_theme);
    ThemeActivity t = next(s, ThemeActivity.class);
    ListView list = t.findViewById(R.id.lv_theme);
    assertEquals(3, list.getChildCount());
    int marked = app.getColor(R.color.selected_theme);
    // -1 means no tap and checks the opening state; then rows 2 and 0 are tapped in turn.
    for (int tap : new int[] {-1, 2, 0}) {
      if (tap >= 0) list.getChildAt(tap).findViewById(R.id.iv_image).performClick();
      idle();
      int current = tap >= 0 ? tap : 1;
      assertEquals(current, prefs.getInt("theme", 0));
      // After each step only the current row's mark has the selected_theme colour, and theme holds
      // that row's index.
      for (int i = 0; i < 3; i++) assertEquals(i == current, marked == colour(list.getChildAt(i).findViewById(R.id.iv_selected)));
    }
    assertEquals("Love theme is seleted, click on refresh icon for set theme.", toast());
    // selec_flag keeps one entry per row, three, after the taps.
    assertEquals(3, ((ThemeAdapter) list.getAdapter()).selec_flag.size());
  }

  /** The theme's screen (HD Backgrounds' back opens it). */
  @Test
  public void themeScreenBackOpensMainOnlyWhenItClosesAndADenialEndsTheStorageRequests() throws Exception {
    TestMedia.install();
    SlidingRootNav nav = Robolectric.buildActivity(SlidingRootNav.class).setup().get();
    ShadowActivity shadow = shadowOf(nav);
    String[] write = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(write[0], true);
    Ui.answerWrite(nav, -1); // denied once: asked again
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(write[0], false);
    Ui.answerWrite(nav, -1); // denied for good
    // After the two denials nothing has been started.
    assertNull(shadow.getNextStartedActivity());

    nav.onRequestPermissionsResult(1, write, new int[] {0});
    idle();
    shadow.clearNextStartedActivities();
    shadow.clickMenuItem(R.id.action_about_me);
    // The search overlay opened by the menu item is closed by the first back, which neither
    // finishes nor starts anything.
    nav.onBackPressed(); // closes the search overlay
    assertNull(shadow.getNextStartedActivity());
    assertFalse(nav.isFinishing());
    nav.onBackPressed();
    assertTrue(nav.isFinishing());
    // The second back finishes the screen and starts MainActivity.
    assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void permissionRowAsksForPhoneStateAndToastsOnlyWhenGranted() {
    SettingActivity s = settings();
    click(s, R.id.rel_permission);
    ShadowActivity.PermissionsRequest asked = shadowOf(s).getLastRequestedPermission();
    assertEquals(1, asked.requestCode);
    // Request code 1 asks only for READ_PHONE_STATE.
    assertArrayEquals(new String[] {"android.permission.READ_PHONE_STATE"}, asked.requestedPermissions);
    s.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {-1});
    assertNull(toast());
    s.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {0});
    // A denial (-1) gives no toast; a grant (0) toasts.
    assertEquals("permission set successfull", toast());
  }

  @Test
  public void refreshAndBackRebuildTheHomeWithTheSettings() throws Exception {
    Ui.startHome();
    SettingActivity s = settings();
    // Changed after the settings screen was built, so only a rebuilt home can show it.
    prefs.edit().putInt("selected_menu_color", Color.MAGENTA).commit();
    click(s, R.id.iv_back);
    assertFalse(s.isFinishing());
    // Back starts the home without finishing the settings.
    assertEquals(MSHomeActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    click(s, R.id.iv_refresh);
    MSHomeActivity home = next(s, MSHomeActivity.class);
    home.onRequestPermissionsResult(1, StartTest.STORAGE, new int[] {0, 0});
    idle();
    RecyclerView menu = home.findViewById(R.id.list);
    // Refresh starts a new home; after its storage grant, drawer row 0 is drawn in the stored
    // magenta.
    assertEquals(Color.MAGENTA, ((DrawerOptionItem.OptionViewHolder) menu.findViewHolderForAdapterPosition(0)).title.getCurrentTextColor());
  }

  @Test
  public void equalizerPresetsFromThePlayPanel() throws Exception {
    // Stored so the equalizer's background can be traced to it.
    prefs.edit().putInt("play_image_id", R.mipmap.iv_pl2).commit();
    MSHomeActivity home = Ui.startHome();
    AppState.mediaPlayer = new MediaPlayer(); // the song the panel plays
    home.findViewById(R.id.iv_equilizer).performClick();
    MyEqualizerActivity eq = next(home, MyEqualizerActivity.class);
    assertEquals(R.mipmap.iv_pl2, res(eq.findViewById(R.id.iv_home)));
    assertEquals(AppState.mediaPlayer.getAudioSessionId(), eq.getIntent().getIntExtra("audioSessionId", 0));
    // The equalizer is enabled as soon as the screen opens.
    assertTrue(equalizer.getEnabled());
    ListView list = eq.presetListView;
    list.performItemClick(null, 3, 3);
    assertEquals(3, equalizer.getCurrentPreset());
    // List position 3 selects preset 3 and marks that entry selected.
    assertTrue(eq.presets.get(3).selected);
    ((Spinner) eq.findViewById(R.id.spinner_preser)).setSelection(5);
    idle();
    // Spinner position 5 selects preset 5 the same way.
    assertEquals(5, equalizer.getCurrentPreset());
    list.performItemClick(null, 10, 10); // Custom
    assertEquals(GONE, list.getVisibility());
    assertEquals(5, ((ViewGroup) eq.findViewById(R.id.ll_bands)).getChildCount());
    click(eq, R.id.backBtn);
    // Position 10, Custom, hides the preset list and shows five band rows; backBtn brings the list
    // back.
    assertEquals(VISIBLE, list.getVisibility());
  }

  @Test
  public void equalizerKnobsResetSwitchAndBack() {
    MyEqualizerActivity eq = Robolectric.buildActivity(MyEqualizerActivity.class).setup().get();
    // a device whose bass boost and virtualizer take a strength (the shadow's do not), starting at 0
    for (AudioEffect e : new AudioEffect[] {bassBoost, virtualizer}) ReflectionHelpers.setField(e, "mStrengthSupported", true);
    // Both strengths start at 0 so the knob readings below start from a known value.
    bassBoost.setStrength((short) 0);
    virtualizer.setStrength((short) 0);
    ((Spinner) eq.findViewById(R.id.spinner1)).setSelection(2);
    idle();
    // Spinner position 2 gives PRESET_LARGEROOM.
    assertEquals(PresetReverb.PRESET_LARGEROOM, presetReverb.getPreset());
    touch(eq.bassBoostSeekBar, eq.bassBoostSeekBar.getWidth(), eq.bassBoostSeekBar.getHeight() / 2f); // a quarter turn
    // Strength runs from 0 to 1000, so a quarter turn reads 250 and a half turn 500.
    assertEquals(250, bassBoost.getRoundedStrength());
    touch(eq.virtualizerSeekBar, eq.virtualizerSeekBar.getWidth() / 2f, eq.virtualizerSeekBar.getHeight()); // half
    assertEquals(500, virtualizer.getRoundedStrength());
    AudioManager audio = app.getSystemService(AudioManager.class);
    touch(eq.volumeSeekBar, eq.volumeSeekBar.getWidth() / 2f, eq.volumeSeekBar.getHeight());
    // The volume knob at half sets STREAM_MUSIC to half its maximum, rounded.
    assertEquals(Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

    eq.presetListView.performItemClick(null, 4, 4);
    click(eq, R.id.btn_reset);
    assertTrue(eq.presets.get(0).selected);
    assertEquals(0, equalizer.getCurrentPreset());
    assertEquals(PresetReverb.PRESET_NONE, presetReverb.getPreset());
    // Reset after preset 4 returns to preset 0, no reverb and both strengths at 0.
    assertEquals(0, bassBoost.getRoundedStrength() + virtualizer.getRoundedStrength());

    for (boolean on : new boolean[] {false, true}) {
      click(eq, R.id.iv_equilizer_on);
      for (AudioEffect e : new AudioEffect[] {equalizer, bassBoost, virtualizer}) assertEquals(on, e.getEnabled());
      // The switch starts on: the first click turns all three effects off and shows visibleImage,
      // the second turns them back on and hides it.
      assertEquals(on ? GONE : VISIBLE, eq.visibleImage.getVisibility());
    }
    eq.onBackPressed();
    assertNull(equalizer);
    // Back clears the static equalizer field and finishes the screen.
    assertTrue(eq.isFinishing());
  }

  @Test
  public void storedValuesOutOfReachFallBackToTheDefaults() {
    // Both image paths name files that do not exist, and 7 lies outside layouts 1 to 3.
    prefs.edit().putString("home_uri", "/gone.png").putString("play_uri", "/gone.png").putInt("play_screen", 7).commit();
    SettingActivity s = settings();
    assertEquals(R.mipmap.iv_default_bg, res(s.findViewById(R.id.iv_home)));
    assertEquals("Play screen 3 selected", text(s, R.id.tv_play_screen));
    click(s, R.id.rel_change_playscreen);
    ChangePlayScreenActivity c = next(s, ChangePlayScreenActivity.class);
    assertEquals(R.mipmap.iv_default_bg, res(c.findViewById(R.id.iv_home)));
    // Each screen falls back to iv_default_bg for a missing image and to layout 3 for an unknown
    // choice.
    assertEquals(R.mipmap.iv_pl3, res(c.findViewById(R.id.iv_selected_pl)));
    MyEqualizerActivity eq = Robolectric.buildActivity(MyEqualizerActivity.class).setup().get();
    assertEquals(R.mipmap.iv_default_bg, res(eq.findViewById(R.id.iv_home))); // from play_uri
    s.onActivityResult(1, Activity.RESULT_CANCELED, null); // a cancelled gallery pick opens nothing
    assertNull(shadowOf(s).getNextStartedActivity());
  }
}
