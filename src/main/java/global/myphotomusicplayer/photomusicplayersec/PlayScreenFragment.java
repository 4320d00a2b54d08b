/*
 * Plays a playlist kept in AppState as three parallel lists of titles, paths and ids, one song at
 * a time, through the single MediaPlayer held in AppState.mediaPlayer, and drives the play screen
 * that shows it. The screen has three alternative layouts, each with its own song list, buttons,
 * times and seek bar. The playback methods update the views of all three together, so whichever
 * layout is visible stays current. The views live in static fields that are assigned only in
 * onCreateView, so the static playback and playlist methods may run only after a view was created.
 * Each change of song or play state ends by refreshing the titles through updateDisplay and
 * sending the notification service a start intent. AppState.playState decides whether a newly made
 * player starts (non-zero) or stays paused (zero).
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.equlizer.MyEqualizerActivity;

import java.io.File;
import java.util.ArrayList;

import notification.NotificationService;

import unnamed.PlaybackProgressUpdater;
import androidx.core.content.ContextCompat;
import unnamed.AppState;
import unnamed.SongAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * A Fragment whose state lives mostly in static fields, so every static method writes to the views
 * of the latest onCreateView, whichever instance calls it.
 */
public class PlayScreenFragment extends Fragment {

    /**
     * One horizontal list per layout. All three share one SongAdapter, which is replaced whenever
     * the playlist lists are set or a song is removed.
     */
    public static RecyclerView recyclerView;
    public static RecyclerView recyclerViewPl2;
    public static RecyclerView recyclerViewPl3;
    /**
     * Working copy of AppState.songIndex. The navigation methods load it from songIndex, change it
     * and write it back, and updateDisplay reads the title at this index.
     */
    public static int currentIndex;
    public static ImageView nextButton;
    public static ImageView prevButton;
    public static ImageView playButton;
    public static ImageView nextButtonPl2;
    public static ImageView prevButtonPl2;
    public static ImageView playButtonPl2;
    public static ImageView nextButtonPl3;
    public static ImageView prevButtonPl3;
    public static ImageView playButtonPl3;
    public static ImageView musicPlayButton;
    public static RoundedImageView musicIcon;
    public static TextView startTime;
    public static TextView endTime;
    public static TextView musicTitle;
    public static TextView currentTitle;
    public static SeekBar seekBar;
    public static TextView startTimePl2;
    public static TextView endTimePl2;
    public static TextView currentTitlePl2;
    public static SeekBar seekBarPl2;
    public static TextView startTimePl3;
    public static TextView endTimePl3;
    public static TextView currentTitlePl3;
    public static SeekBar seekBarPl3;
    public static RelativeLayout collapseLayout;
    public static RelativeLayout expandTopLayout;
    /**
     * Set together with the play or pause icons on the four play buttons.
     */
    public static boolean playing = false;
    /**
     * Passed unchanged to each SongAdapter built here; onCreateView replaces it with a new list
     * holding the single value 1.
     */
    public static ArrayList<Integer> selectedItems;
    public static SongAdapter songAdapter;
    /**
     * The layout inflated by the latest onCreateView; the three RecyclerViews are looked up
     * through it.
     */
    public static View rootView;
    /** Files found missing in a row by playNext and playPrevious; a whole round of them ends the search. */
    public static int missingFiles;

    /**
     * Sent to the equalizer screen as its isPlaying extra; it starts as true and this class does
     * not change it.
     */
    public boolean playbackActive = true;
    public ImageView backButton;
    public ImageView searchButton;
    public ImageView settingButton;
    public RoundedImageView userImage;
    public RoundedImageView userImagePl2;
    public RoundedImageView userImagePl3;
    public TextView userName;
    public RelativeLayout mainScreen;
    public ImageView equalizerButton, homeButton;
    /**
     * Preferences file "mypref", read in onCreateView for the layout choice, the user name and
     * colour, the dark overlay and the background image.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Only one of the three is visible, chosen by the "play_screen" preference.
     */
    public RelativeLayout screen1Layout, screen2Layout, screen3Layout;

    /**
     * A playing player is stopped first. Any player, paused or never started as well, is then
     * released and set to null, so none is left behind when the next one is created.
     */
    public static void stopPlayer() {
        if (AppState.mediaPlayer != null) {
            if (AppState.mediaPlayer.isPlaying()) {
                AppState.mediaPlayer.stop();
            }
            AppState.mediaPlayer.release();
            AppState.mediaPlayer = null;
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, each padded to at least two digits. For
     * 3725000 ms, 3725000 / 3600000 gives 1 hour. The remainder 125000 / 60000 gives 2 minutes,
     * and 125000 % 60000 = 5000 gives 5 seconds, so the result is "01:02:05". Hours are not
     * wrapped, so 100 hours or more prints three digits.
     */
    public static String formatTime(long millis) {
        int hr = (int) (millis / (1000 * 60 * 60));
        int min = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int sec = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        String hours = hr < 10 ? "0" + hr : "" + hr;
        String minutes = min < 10 ? "0" + min : "" + min;
        String seconds = sec < 10 ? "0" + sec : "" + sec;

        return hours + ":" + minutes + ":" + seconds;
    }

    /**
     * Advances to the next entry in AppState.paths, wrapping from the last to the first, and
     * replaces the player with one for that file. The new player starts only when playState is
     * non-zero; otherwise it is left paused at the start. Missing files are skipped by recursion,
     * counted in missingFiles.
     */
    public static void playNext() {
        if (AppState.titles.size() == 0) {
            Toast.makeText(MSHomeActivity.instance, "No music file in your mobile.", Toast.LENGTH_SHORT).show();
        } else {
            // Notifies the adapter's observers that the data changed
            songAdapter.notifyDataSetChanged();
            recyclerView.invalidate();
            recyclerViewPl2.invalidate();
            recyclerViewPl3.invalidate();
            // Reloaded from songIndex on each call, so a recursive call continues from the index
            // the previous level already stored.
            currentIndex = AppState.songIndex;
            if (currentIndex < (AppState.paths.size() - 1)) {
                stopPlayer();
                currentIndex += 1;
                AppState.songIndex = currentIndex;
                // Uri.parse(...).getPath() gives back a plain file path without '?' or '#'
                // unchanged, which is then checked on disk before a player is made.
                File file = new File(Uri.parse(AppState.paths.get(currentIndex)).getPath());
                if (file.exists()) {
                    AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
                    // create returns null for a file that cannot be prepared: nothing plays then.
                    if (AppState.mediaPlayer != null) {
                        if (AppState.playState != 0) {
                            AppState.mediaPlayer.start();
                        }
                        AppState.mediaPlayer.seekTo(0);
                    }
                } else if (++missingFiles < AppState.paths.size()) {
                    // The file is missing, so recurse. songIndex has already advanced, which makes
                    // the next call try the path after this one, until a whole round was missing.
                    playNext();
                }
            } else {
                // The last index, or any index at or past the end, wraps to the first song.
                stopPlayer();
                currentIndex = 0;
                AppState.songIndex = currentIndex;
                File file = new File(Uri.parse(AppState.paths.get(currentIndex)).getPath());
                if (file.exists()) {
                    AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
                    if (AppState.mediaPlayer != null) {
                        if (AppState.playState != 0) {
                            AppState.mediaPlayer.start();
                        }
                        AppState.mediaPlayer.seekTo(0);
                    }
                } else if (++missingFiles < AppState.paths.size()) {
                    // Trace with three paths and songIndex 0: index 1 is missing, so missingFiles
                    // becomes 1 and the method recurses. Index 2 is missing too, so it becomes 2
                    // and recurses again, and that call wraps to 0 and plays it if present. With
                    // all three missing, the third call raises the count to 3, which is not below
                    // 3, so the recursion stops.
                    playNext();
                }
            }
            // Only the deepest call sees a whole round of missing files.
            if (missingFiles == AppState.paths.size()) {
                Toast.makeText(MSHomeActivity.instance, "No music file in your mobile.", Toast.LENGTH_SHORT).show();
            }
            // Reset before returning so the next press counts afresh. Each outer level of a
            // recursion also runs these lines, so the display and the notification are refreshed
            // once per level.
            missingFiles = 0;
            updateDisplay();
            startNotification();
        }
    }

    /**
     * Builds a player for songIndex without checking that the file exists and sets the four play
     * buttons to match. It then refreshes the display and the notification and attaches listeners,
     * so that an error or the end of a song moves on through playNext. An empty path list leaves
     * the current player untouched.
     */
    public static void preparePlayer() {
        if (AppState.paths.size() > 0) {
            currentIndex = AppState.songIndex;
            stopPlayer();
            AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
            // A file that cannot be prepared gives no player (create returns null): it stays paused.
            if (AppState.playState == 0 || AppState.mediaPlayer == null) {
                AppState.playState = 0;
                playing = false;
                playButton.setBackgroundResource(R.mipmap.play);
                playButtonPl2.setBackgroundResource(R.mipmap.play);
                playButtonPl3.setBackgroundResource(R.mipmap.play);
                musicPlayButton.setBackgroundResource(R.mipmap.play);
            } else {
                playing = true;
                AppState.mediaPlayer.start();
                playButton.setBackgroundResource(R.mipmap.pause);
                playButtonPl2.setBackgroundResource(R.mipmap.pause);
                playButtonPl3.setBackgroundResource(R.mipmap.pause);
                musicPlayButton.setBackgroundResource(R.mipmap.pause);
            }
            updateDisplay();
            startNotification();
            // Listeners are set only here; the players made by playNext, playPrevious, removeSong
            // and onCreateView are created without them.
            if (AppState.mediaPlayer != null) {
                AppState.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        playNext();
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener, and playNext runs once for the error.
                        return true;
                    }
                });
                AppState.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        playNext();
                    }
                });

                // Empty: MediaPlayer.create returns a player that is already prepared, so there is
                // nothing to wait for.
                AppState.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                    }
                });
            }
        }
    }

    /**
     * Play/pause toggle shared by all four play buttons, with its checks in a fixed order. A
     * pending "call_start" action comes first and forces a pause even when the library is empty.
     * Next, an empty title list only shows a message, and a missing player is rebuilt through
     * setupPlaylist. Only after these does the press toggle the existing player. AppState.action
     * must be non-null, because equals is called on it.
     */
    public static void togglePlayback() {
        if (AppState.action.equals("call_start")) {
            if (AppState.mediaPlayer != null) {
                AppState.playState = 0;
                AppState.mediaPlayer.pause();
                playButton.setBackgroundResource(R.mipmap.play);
                playButtonPl2.setBackgroundResource(R.mipmap.play);
                playButtonPl3.setBackgroundResource(R.mipmap.play);
                musicPlayButton.setBackgroundResource(R.mipmap.play);
                playing = false;
                startNotification();
            }
            // The action is consumed here, so the next press toggles normally.
            AppState.action = "";
        } else if (AppState.titles.size() == 0) {
            Toast.makeText(MSHomeActivity.instance, "No music file in your mobile.", Toast.LENGTH_SHORT).show();
        } else if (AppState.mediaPlayer == null) {
            // No player exists, as after create returned null or every file was missing. Setting
            // playState to 1 makes preparePlayer, reached through setupPlaylist, start the song at
            // songIndex.
            stopPlayer();

            currentIndex = AppState.songIndex;

            AppState.playState = 1;
            PlayScreenFragment.setupPlaylist(AppState.titles, AppState.paths, AppState.albumIds, AppState.songIndex);
        } else {
            if (!AppState.mediaPlayer.isPlaying()) {
                AppState.mediaPlayer.start();
                AppState.playState = 1;
                playButton.setBackgroundResource(R.mipmap.pause);
                playButtonPl2.setBackgroundResource(R.mipmap.pause);
                playButtonPl3.setBackgroundResource(R.mipmap.pause);
                musicPlayButton.setBackgroundResource(R.mipmap.pause);
                playing = true;
            } else {
                AppState.playState = 0;
                AppState.mediaPlayer.pause();
                playButton.setBackgroundResource(R.mipmap.play);
                playButtonPl2.setBackgroundResource(R.mipmap.play);
                playButtonPl3.setBackgroundResource(R.mipmap.play);
                musicPlayButton.setBackgroundResource(R.mipmap.play);
                playing = false;
            }
            // Sent in both directions so the notification shows the new state.
            startNotification();
        }
    }

    /**
     * Moves backwards as playNext moves forwards: from the first song it wraps to the last, and
     * missing files are skipped by recursion using the same missingFiles count. Example with four
     * paths and songIndex 0: the wrap picks index 3. If that file is missing, the recursive call
     * reads songIndex 3 and steps to 2, and so on until a file exists or all four were missing.
     */
    public static void playPrevious() {
        if (AppState.titles.size() == 0) {
            Toast.makeText(MSHomeActivity.instance, "No music file in your mobile.", Toast.LENGTH_SHORT).show();
        } else {
            songAdapter.notifyDataSetChanged();
            recyclerView.invalidate();
            recyclerViewPl2.invalidate();
            recyclerViewPl3.invalidate();
            currentIndex = AppState.songIndex;
            if (currentIndex > 0) {
                stopPlayer();
                currentIndex = currentIndex - 1;
                AppState.songIndex = currentIndex;
                File file = new File(Uri.parse(AppState.paths.get(currentIndex)).getPath());
                if (file.exists()) {
                    AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
                    if (AppState.mediaPlayer != null) {
                        if (AppState.playState != 0) {
                            AppState.mediaPlayer.start();
                        }
                        AppState.mediaPlayer.seekTo(0);
                    }
                } else if (++missingFiles < AppState.paths.size()) {
                    playPrevious();
                }
            } else {
                stopPlayer();
                currentIndex = AppState.paths.size() - 1;
                AppState.songIndex = currentIndex;
                File file = new File(Uri.parse(AppState.paths.get(currentIndex)).getPath());
                if (file.exists()) {
                    AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
                    if (AppState.mediaPlayer != null) {
                        if (AppState.playState != 0) {
                            AppState.mediaPlayer.start();
                        }
                        AppState.mediaPlayer.seekTo(0);
                    }
                } else if (++missingFiles < AppState.paths.size()) {
                    playPrevious();
                }
            }
            // As in playNext, only the call that exhausted every path shows the message, and the
            // count is reset for the next press.
            if (missingFiles == AppState.paths.size()) {
                Toast.makeText(MSHomeActivity.instance, "No music file in your mobile.", Toast.LENGTH_SHORT).show();
            }
            missingFiles = 0;
            updateDisplay();
            startNotification();
        }
    }

    /**
     * Installs a new playlist and starts at startIndex. The three lists are stored by reference,
     * so later changes the caller makes to them also change AppState. One SongAdapter is shared by
     * the three lists before preparePlayer builds the player. An index out of range from
     * preparePlayer or from updateDisplay is caught and ignored: the lists and songIndex are
     * already stored, and the remaining steps are skipped.
     */
    public static void setupPlaylist(ArrayList<String> titles, ArrayList<String> paths, ArrayList<String> albumIds, int startIndex) {
        try {
            AppState.titles = titles;
            AppState.paths = paths;
            AppState.albumIds = albumIds;
            AppState.songIndex = startIndex;
            songAdapter = new SongAdapter(MSHomeActivity.instance, titles, paths, albumIds, selectedItems);
            recyclerView.setAdapter(songAdapter);
            recyclerViewPl2.setAdapter(songAdapter);
            recyclerViewPl3.setAdapter(songAdapter);
            preparePlayer();
            updateDisplay();
        } catch (IndexOutOfBoundsException ex) {

        }
    }

    /**
     * Removes the first entry whose path equals pathToRemove from all three lists at the same
     * index, which keeps titles, paths and ids aligned, then rebuilds the shared adapter. The
     * player's fate depends on where the removed index lies against currentIndex. The current song
     * moves on, an earlier song shifts the index back and keeps the position, and a later song
     * leaves playback as it is. A path that is not found changes nothing but the final refresh.
     */
    public static void removeSong(String pathToRemove) {
        boolean success = false;
        int index = 0;
        // Stops at the first match, so duplicate paths need one call each.
        for (int i = 0; i < AppState.paths.size(); i++) {
            if (AppState.paths.get(i).equals(pathToRemove)) {
                AppState.titles.remove(i);
                AppState.paths.remove(i);
                AppState.albumIds.remove(i);
                index = i;
                success = true;
                break;
            }
        }
        if (success) {
            try {
                songAdapter = new SongAdapter(MSHomeActivity.instance, AppState.titles, AppState.paths, AppState.albumIds, selectedItems);
                recyclerView.setAdapter(songAdapter);
                recyclerViewPl2.setAdapter(songAdapter);
                recyclerViewPl3.setAdapter(songAdapter);
                // The removed song was playing: move on to the next one
                if (index == currentIndex) {
                    // Advances and wraps to 0 at the end, the same as playNext but without the
                    // missing-file check. The songs after the removed one moved down by one, so the
                    // next song is at songIndex itself: the step starts one before it. It ends at
                    // the removed index or at 0, so the branch below does not run as well.
                    currentIndex = AppState.songIndex - 1;
                    // From [A, B, C] with B playing at index 1, removing B gives [A, C] and a
                    // currentIndex of 0, which is below 1, so the step goes to 1 and plays C.
                    // Removing a playing C at index 2 instead leaves [A, B] and a currentIndex of
                    // 1, which is not below 1, so it wraps to A.
                    if (currentIndex < AppState.paths.size() - 1) {
                        stopPlayer();
                        currentIndex += 1;
                        AppState.songIndex = currentIndex;
                        AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
                        if (AppState.mediaPlayer != null) {
                            if (AppState.playState != 0) {
                                AppState.mediaPlayer.start();
                            }
                            AppState.mediaPlayer.seekTo(0);
                        }
                    } else {
                        stopPlayer();
                        currentIndex = 0;
                        AppState.songIndex = currentIndex;
                        AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
                        if (AppState.mediaPlayer != null) {
                            if (AppState.playState != 0) {
                                AppState.mediaPlayer.start();
                            }
                            AppState.mediaPlayer.seekTo(0);
                        }
                    }
                    updateDisplay();
                    startNotification();
                }
                // A song before the current one was removed: shift the index back and keep the position
                if (index < currentIndex) {
                    // Read before the player is released, so the same song resumes where it was.
                    // From [A, B, C, D] with C playing at 2, removing A gives [B, C, D]; songIndex
                    // 2 becomes 1, which is C again, and playback is sought back to the old
                    // position.
                    int seekPosition = AppState.mediaPlayer == null ? 0 : AppState.mediaPlayer.getCurrentPosition();
                    currentIndex = AppState.songIndex;
                    if (currentIndex > 0) {
                        stopPlayer();
                        currentIndex = currentIndex - 1;
                        AppState.songIndex = currentIndex;
                        AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
                        if (AppState.mediaPlayer != null) {
                            if (AppState.playState != 0) {
                                AppState.mediaPlayer.start();
                            }
                            AppState.mediaPlayer.seekTo(seekPosition);
                        }
                    } else {
                        stopPlayer();
                        currentIndex = AppState.paths.size() - 1;
                        AppState.songIndex = currentIndex;
                        AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
                        if (AppState.mediaPlayer != null) {
                            if (AppState.playState != 0) {
                                AppState.mediaPlayer.start();
                            }
                            AppState.mediaPlayer.seekTo(seekPosition);
                        }
                    }
                    startNotification();
                }
                updateDisplay();
            } catch (IndexOutOfBoundsException ex) {
                // The only song left was removed: its player is released above, so nothing plays,
                // and the panel and the notification no longer name it.
                if (AppState.paths.size() == 0) {
                    AppState.playState = 0;
                    musicTitle.setText("");
                    currentTitle.setText("");
                    currentTitlePl2.setText("");
                    currentTitlePl3.setText("");
                    startNotification();
                    Toast.makeText(MSHomeActivity.instance, "No music file in your mobile.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs whether or not a song was removed, so songAdapter must already exist.
        songAdapter.notifyDataSetChanged();
        recyclerView.invalidate();
        recyclerViewPl2.invalidate();
        recyclerViewPl3.invalidate();
    }

    /**
     * Writes the title at currentIndex into the four title views. It then schedules one copy of
     * the player's position into the three start times and seek bars a second later; this does not
     * repeat. Nothing happens when titles is empty. albumIds is indexed by songIndex here, so an
     * out-of-range songIndex throws IndexOutOfBoundsException, which setupPlaylist and
     * reloadPlaylist catch. The no-argument Handler binds to the calling thread's Looper, so this
     * must be called on a thread that has one, such as the main thread.
     */
    public static void updateDisplay() {
        if (AppState.titles.size() > 0) {
            musicTitle.setText(AppState.titles.get(currentIndex));
            currentTitle.setText(AppState.titles.get(currentIndex));
            currentTitlePl2.setText(AppState.titles.get(currentIndex));
            currentTitlePl3.setText(AppState.titles.get(currentIndex));
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the delay ends, because the player may have been released
                    // during that second.
                    if(AppState.mediaPlayer!=null) {
                        startTimePl3.setText(formatTime(AppState.mediaPlayer.getCurrentPosition()));
                        startTimePl2.setText(formatTime(AppState.mediaPlayer.getCurrentPosition()));
                        startTime.setText(formatTime(AppState.mediaPlayer.getCurrentPosition()));
                        seekBar.setProgress(AppState.mediaPlayer.getCurrentPosition());
                        seekBarPl2.setProgress(AppState.mediaPlayer.getCurrentPosition());
                        seekBarPl3.setProgress(AppState.mediaPlayer.getCurrentPosition());
                    }
                }
            },1000);
            // Album art address of the current song; not used further
            String sArtworkUri = "content://media/external/audio/media/" + AppState.albumIds.get(AppState.songIndex) + "/albumart";
        }
    }

    /**
     * Swaps in new lists and a new shared adapter but keeps songIndex, currentIndex and the
     * current player, so playback carries on. Only the shown title is re-read, from the new titles
     * at currentIndex. As in setupPlaylist, an index out of range is caught and the remaining
     * steps are skipped.
     */
    public static void reloadPlaylist(ArrayList<String> titles, ArrayList<String> paths, ArrayList<String> albumIds) {
        try {
            AppState.titles = titles;
            AppState.paths = paths;
            AppState.albumIds = albumIds;
            songAdapter = new SongAdapter(MSHomeActivity.instance, titles, paths, albumIds, selectedItems);
            recyclerView.setAdapter(songAdapter);
            recyclerViewPl2.setAdapter(songAdapter);
            recyclerViewPl3.setAdapter(songAdapter);
            updateDisplay();
        } catch (IndexOutOfBoundsException ex) {

        }
    }

    /**
     * Sends the start action to NotificationService through startService, using the home activity
     * as context. It is called after changes of song or play state.
     */
    public static void startNotification() {
        Intent i = new Intent(MSHomeActivity.instance, NotificationService.class);
        i.setAction(NotificationService.ACTION_START_FOREGROUND);
        MSHomeActivity.instance.startService(i);
    }

    /**
     * Inflates the layout, stores its views in the static fields, applies the preferences and
     * wires the controls. It then either rebuilds the player from AppState when initialized is
     * set, or scans MediaStore for music when nothing is loaded and the lists are empty. A step
     * posted for two seconds later refreshes the display and starts the progress updater.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_play_screen, container, false);

        collapseLayout = (RelativeLayout) root.findViewById(R.id.collapse_layout);
        expandTopLayout = (RelativeLayout) root.findViewById(R.id.expand_top_layout);

        rootView = root;

        selectedItems = new ArrayList<>();
        selectedItems.add(1);

        backButton = (ImageView) root.findViewById(R.id.iv_back);
        searchButton = (ImageView) root.findViewById(R.id.iv_seearch);
        settingButton = (ImageView) root.findViewById(R.id.iv_setting);
        currentTitle = (TextView) root.findViewById(R.id.tv_current_title);

        mainScreen = (RelativeLayout) root.findViewById(R.id.rel_main_screen);
        // Setting a listener, even an empty one, makes the layout clickable, so it consumes
        // touches that would otherwise reach views behind it.
        mainScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        equalizerButton = (ImageView) root.findViewById(R.id.iv_equilizer);
        equalizerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),
                        MyEqualizerActivity.class);
                // The player's audio session id lets the equalizer screen attach to the current
                // output. With no player (an empty library) it gets 0, the global output mix.
                intent.putExtra("audioSessionId", AppState.mediaPlayer == null ? 0 : AppState.mediaPlayer.getAudioSessionId());
                intent.putExtra("isPlaying", playbackActive);
                startActivity(intent);
            }
        });

        sharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        sharedPreferences.edit();

        screen1Layout = (RelativeLayout) root.findViewById(R.id.rel_pl_screen1);
        screen2Layout = (RelativeLayout) root.findViewById(R.id.rel_pl_screen2);
        screen3Layout = (RelativeLayout) root.findViewById(R.id.rel_pl_screen3);

        // Any value other than 1 or 2, including the default 3 when nothing is stored, shows the
        // third layout.
        if (sharedPreferences.getInt("play_screen", 3) == 1) {
            screen1Layout.setVisibility(View.VISIBLE);
            screen2Layout.setVisibility(View.GONE);
            screen3Layout.setVisibility(View.GONE);
        } else if (sharedPreferences.getInt("play_screen", 3) == 2) {
            screen1Layout.setVisibility(View.GONE);
            screen2Layout.setVisibility(View.VISIBLE);
            screen3Layout.setVisibility(View.GONE);
        } else {
            screen1Layout.setVisibility(View.GONE);
            screen2Layout.setVisibility(View.GONE);
            screen3Layout.setVisibility(View.VISIBLE);
        }

        homeButton = (ImageView) root.findViewById(R.id.iv_home);
        userImage = (RoundedImageView) root.findViewById(R.id.iv_user_image);
        userImagePl2 = (RoundedImageView) root.findViewById(R.id.iv_user_image_pl2);
        userImagePl3 = (RoundedImageView) root.findViewById(R.id.iv_user_image_pl3);
        userName = (TextView) root.findViewById(R.id.tv_user_name);

        userName.setText(sharedPreferences.getString("user_name", getString(R.string.app_name)));
        userName.setTextColor(sharedPreferences.getInt("text_color", ContextCompat.getColor(getActivity(), R.color.colorPrimary)));

        ImageView darkImage = (ImageView) root.findViewById(R.id.iv_dark);
        if (!sharedPreferences.getBoolean("dark_playscreen", false)) {
            darkImage.setVisibility(View.GONE);
        } else {
            darkImage.setVisibility(View.VISIBLE);
        }

        // The background image is chosen in order: a file path stored under "play_uri", then a
        // drawable resource id under "play_image_id", then the built-in defaults.
        if (!sharedPreferences.getString("play_uri", "").isEmpty()) {
            String uriString = sharedPreferences.getString("play_uri", "");
            // The stored value is used as a file path, and the image loads only if that file
            // exists. Otherwise only the home button gets the default background.
            File f = new File(uriString);
            if (f.exists()) {
                Uri uri = Uri.fromFile(f);

                try {
                    // Four separate Glide requests load the same file, each fading in and cached
                    // on disk. Any exception from them is swallowed, leaving the views as they
                    // were.
                    RequestBuilder<Drawable> userImageRequest = Glide.with(getActivity()).load(uri);
                    userImageRequest.transition(DrawableTransitionOptions.withCrossFade());
                    userImageRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
                    RequestBuilder<Drawable> userImagePl2Request = Glide.with(getActivity()).load(uri);
                    userImagePl2Request.transition(DrawableTransitionOptions.withCrossFade());
                    userImagePl2Request.diskCacheStrategy(DiskCacheStrategy.ALL).into(userImagePl2);
                    RequestBuilder<Drawable> userImagePl3Request = Glide.with(getActivity()).load(uri);
                    userImagePl3Request.transition(DrawableTransitionOptions.withCrossFade());
                    userImagePl3Request.diskCacheStrategy(DiskCacheStrategy.ALL).into(userImagePl3);
                    RequestBuilder<Drawable> homeButtonRequest = Glide.with(getActivity()).load(uri);
                    homeButtonRequest.transition(DrawableTransitionOptions.withCrossFade());
                    homeButtonRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(homeButton);
                } catch (Exception e) {

                }
            } else {
                homeButton.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        } else if (sharedPreferences.getInt("play_image_id", 0) != 0) {
            homeButton.setBackgroundResource(sharedPreferences.getInt("play_image_id", 0));
            userImage.setBackgroundResource(sharedPreferences.getInt("play_image_id", 0));
            userImagePl2.setBackgroundResource(sharedPreferences.getInt("play_image_id", 0));
            userImagePl3.setBackgroundResource(sharedPreferences.getInt("play_image_id", 0));
        } else {
            homeButton.setBackgroundResource(R.mipmap.iv_default_bg);
            userImage.setBackgroundResource(R.mipmap.iv_cute_girl);
            userImagePl2.setBackgroundResource(R.mipmap.iv_cute_girl);
            userImagePl3.setBackgroundResource(R.mipmap.iv_cute_girl);
        }

        nextButton = (ImageView) root.findViewById(R.id.iv_next);
        prevButton = (ImageView) root.findViewById(R.id.iv_prev);
        playButton = (ImageView) root.findViewById(R.id.iv_play);
        nextButtonPl2 = (ImageView) root.findViewById(R.id.iv_next_pl2);
        prevButtonPl2 = (ImageView) root.findViewById(R.id.iv_prev_pl2);
        playButtonPl2 = (ImageView) root.findViewById(R.id.iv_play_pl2);
        nextButtonPl3 = (ImageView) root.findViewById(R.id.iv_next_pl3);
        prevButtonPl3 = (ImageView) root.findViewById(R.id.iv_prev_pl3);
        playButtonPl3 = (ImageView) root.findViewById(R.id.iv_play_pl3);
        musicIcon = (RoundedImageView) root.findViewById(R.id.iv_music_icon);
        musicPlayButton = (ImageView) root.findViewById(R.id.iv_music_play);
        startTime = (TextView) root.findViewById(R.id.start_time);
        endTime = (TextView) root.findViewById(R.id.end_time);
        musicTitle = (TextView) root.findViewById(R.id.tv_music_title);
        startTimePl2 = (TextView) root.findViewById(R.id.start_time_pl2);
        endTimePl2 = (TextView) root.findViewById(R.id.end_time_pl2);
        currentTitlePl2 = (TextView) root.findViewById(R.id.tv_current_title_pl2);
        startTimePl3 = (TextView) root.findViewById(R.id.start_time_pl3);
        endTimePl3 = (TextView) root.findViewById(R.id.end_time_pl3);
        currentTitlePl3 = (TextView) root.findViewById(R.id.tv_current_title_pl3);
        seekBar = (SeekBar) root.findViewById(R.id.seekbar);
        seekBarPl2 = (SeekBar) root.findViewById(R.id.seekbar_pl2);
        seekBarPl3 = (SeekBar) root.findViewById(R.id.seekbar_pl3);

        // Each list scrolls horizontally. Adapters are attached later, in the restore branch below
        // or through setupPlaylist.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(MSHomeActivity.instance, LinearLayoutManager.HORIZONTAL, false));

        recyclerViewPl2 = (RecyclerView) rootView.findViewById(R.id.recyclerview_pl2);
        recyclerViewPl2.setLayoutManager(new LinearLayoutManager(MSHomeActivity.instance, LinearLayoutManager.HORIZONTAL, false));

        recyclerViewPl3 = (RecyclerView) rootView.findViewById(R.id.recyclerview_pl3);
        recyclerViewPl3.setLayoutManager(new LinearLayoutManager(MSHomeActivity.instance, LinearLayoutManager.HORIZONTAL, false));

        // The previous, next and play buttons of every layout, plus musicPlayButton, call the same
        // static methods, so all of them act on the one shared player.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playPrevious();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playNext();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });
        prevButtonPl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playPrevious();
            }
        });
        nextButtonPl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playNext();
            }
        });
        playButtonPl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });
        prevButtonPl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playPrevious();
            }
        });
        nextButtonPl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playNext();
            }
        });
        playButtonPl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });
        musicPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });

        // Only user touches seek. Progress set from code, as in updateDisplay and below, arrives
        // with fromUser false, so it does not move the player.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && AppState.mediaPlayer != null) {
                    AppState.mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarPl2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && AppState.mediaPlayer != null) {
                    AppState.mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarPl3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && AppState.mediaPlayer != null) {
                    AppState.mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // With initialized set, the playlist already in AppState is reused. The adapters and a
        // fresh player for songIndex are rebuilt, and the player is moved to
        // AppState.seekPosition, starting only when playState is non-zero. The path list must not
        // be empty here, because get is called without a check.
        if (AppState.initialized == true) {
            songAdapter = new SongAdapter(MSHomeActivity.instance, AppState.titles, AppState.paths, AppState.albumIds, PlayScreenFragment.selectedItems);
            recyclerView.setAdapter(songAdapter);
            recyclerViewPl2.setAdapter(songAdapter);
            recyclerViewPl3.setAdapter(songAdapter);
            currentIndex = AppState.songIndex;
            stopPlayer();
            if (AppState.playState == 0) {
                AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
                // No player is made for a file that cannot be prepared (create returns null).
                if (AppState.initialized == true && AppState.mediaPlayer != null) {
                    AppState.mediaPlayer.seekTo(AppState.seekPosition);
                    startTime.setText(formatTime(AppState.seekPosition));
                    startTimePl2.setText(formatTime(AppState.seekPosition));
                    startTimePl3.setText(formatTime(AppState.seekPosition));
                    seekBar.setProgress(AppState.seekPosition);
                    seekBarPl2.setProgress(AppState.seekPosition);
                    seekBarPl3.setProgress(AppState.seekPosition);
                }
            } else {
                AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(currentIndex)));
                if (AppState.initialized == true && AppState.mediaPlayer != null) {
                    AppState.mediaPlayer.start();
                    AppState.mediaPlayer.seekTo(AppState.seekPosition);
                    startTime.setText(formatTime(AppState.seekPosition));
                    startTimePl2.setText(formatTime(AppState.seekPosition));
                    startTimePl3.setText(formatTime(AppState.seekPosition));
                    seekBar.setProgress(AppState.seekPosition);
                    seekBarPl2.setProgress(AppState.seekPosition);
                    seekBarPl3.setProgress(AppState.seekPosition);
                }
                playButton.setBackgroundResource(R.mipmap.pause);
                playButtonPl2.setBackgroundResource(R.mipmap.pause);
                playButtonPl3.setBackgroundResource(R.mipmap.pause);
                musicPlayButton.setBackgroundResource(R.mipmap.pause);
            }
        } else if (AppState.paths.size() == 0) {
            final String[] PROJECTION = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME
            };

            Cursor cursor = getActivity().managedQuery(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0",
                    null,
                    null
            );

            // Columns follow the PROJECTION order: index 3 (DISPLAY_NAME) goes to titles, 2 (DATA,
            // the file path) goes to paths, and 0 (_ID) goes to albumIds.
            while (cursor.moveToNext()) {
                AppState.titles.add(cursor.getString(3));
                AppState.paths.add(cursor.getString(2));
                AppState.albumIds.add(cursor.getString(0));
            }

            // Set before setupPlaylist, so a later onCreateView takes the restore branch above.
            // Playback begins at index 0 and plays only if playState is non-zero.
            AppState.initialized = true;
            setupPlaylist(AppState.titles, AppState.paths, AppState.albumIds, 0);
        }

        // Collapses the home activity's sliding panel and records it as closed in panelOpen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MSHomeActivity.slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                MSHomeActivity.panelOpen = false;
            }
        });


        // Starts ChangePlayScreenActivity in a new task with CLEAR_TOP, after setting callerScreen
        // to "Home".
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.callerScreen = "Home";

                Intent intent = new Intent(getActivity(),
                        ChangePlayScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the home activity to its search view, hiding the pager (the content),
                // and collapses this panel.
                MSHomeActivity.currentScreen = "search";

                MSHomeActivity.slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                MSHomeActivity.panelOpen = false;

                MSHomeActivity.viewPager.setVisibility(View.GONE);
                MSHomeActivity.searchFragment.setVisibility(View.VISIBLE);
                
            }
        });

        // Runs once, two seconds after creation. It pauses the player again if playState is 0,
        // then posts a PlaybackProgressUpdater built with this fragment and a new handler to run
        // one second later. It also refreshes the title and the notification.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppState.mediaPlayer != null) {
                    if (AppState.playState == 0) {
                        AppState.mediaPlayer.pause();
                    }
                }
                Handler handler = new Handler();
                handler.postDelayed(new PlaybackProgressUpdater(PlayScreenFragment.this, handler), 1000);
                updateDisplay();
                startNotification();
            }
        }, 2000);
        return root;
    }
}
