/*
 * Plays the track that AppState.currentIndex picks from AppState.filePaths and lets the user mark
 * a start and an end on a two-thumb range bar, then cut that span into a named file. onCreate asks
 * for the record-audio permission on Android 6 and later and builds the screen in initViews from
 * the permission callback, while older versions build it at once. initViews wires the controls and
 * calls playTrack, which loads the file, starts playback and begins the once-a-second progress
 * refresh in updateSeekProgress. The range bar listener stores cutStartPosition and cutEndPosition
 * in milliseconds, and the cut dialog passes them to AudioCutter before the player is released and
 * RingtoneActivity opens.
 */
package global.myphotomusicplayer.music_cutter;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chibde.visualizer.BarVisualizer;
import com.crystal.crystalrangeseekbar.widgets.BubbleThumbRangeSeekbar;

import global.myphotomusicplayer.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppState;
import unnamed.AudioCutter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import androidx.core.app.ActivityCompat;

public class MusicCutterActivity extends AppCompatActivity {
    public final Handler handler= new Handler();
    /**
     * Set in initViews and cleared in onDestroy; the cut dialog uses it as its context.
     */
    public static MusicCutterActivity instance;
    /**
     * Created with the activity; releasePlayer sets it to null, so the handlers below check for
     * null before each use.
     */
    public MediaPlayer player= new MediaPlayer();
    public SeekBar progressBar;
    public ImageView backButton,homeImage, playButton, prevButton, nextButton, cutButton;
    public TextView startTimeText, endTimeText, titleText;
    public BubbleThumbRangeSeekbar rangeSeekBar;
    /**
     * Local copy of AppState.currentIndex that the next and previous buttons bound against.
     */
    public int currentIndex=0;
    public String filePath;
    public EditText nameInput;
    /**
     * All three are in milliseconds, the same unit as MediaPlayer positions and the range bar
     * values.
     */
    public int cutStartPosition, cutEndPosition, duration;
    public BarVisualizer visualizer;
    public SharedPreferences prefs;

    static {
        // Ringtone folder path; the result is not kept
        String storage = String.valueOf(Environment.getExternalStorageDirectory());
        new String(storage + "/" + AppState.appFolderName + "/Ringtone/");
    }

    public MusicCutterActivity() {
        new ArrayList<>();
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds. For 3,725,000 ms: hours
     * 3725000 / 3600000 = 1, minutes 125000 / 60000 = 2, seconds 5000 / 1000 = 5, giving
     * "01:02:05". Hours are not capped, so 100 hours or more gives three digits.
     */
    public static String formatTime(long duration) {
        final int hours = (int)(duration / 3600000);
        final int minutes = (int) ((duration % 3600000) / 60000);
        final int seconds = (int) (duration % 60000 / 1000);
        return (hours < 10 ? "0" + hours : "" + hours) +":" +
                (minutes < 10 ? "0" + minutes : "" + minutes) +":" +
                (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    /**
     * Loads and starts the track that AppState.currentIndex points at. Any exception, such as a
     * missing file or an index out of range, is caught and shown as a toast, and the player is left
     * reset and not started, with filePath null so that play and the cut refuse it.
     */
    public void playTrack()
    {

        try {
            // Clears any earlier track so the player can take a new data source.
            player.reset();
            Uri  uri= Uri.fromFile(new File(AppState.filePaths.get(AppState.currentIndex)));
            titleText.setText(AppState.cutterTitles.get(AppState.currentIndex));
            // The list holds file-system paths from MediaStore's DATA column, and getPath gives
            // the same path back for FileInputStream, '#', '?' and '%' included.
            filePath = uri.getPath();
            final FileInputStream inputStream = new FileInputStream(filePath);
            final FileDescriptor fd = inputStream.getFD();
            // The player is reset again right before setDataSource, so it is in the idle state
            // that setDataSource needs.
            player.reset();
            player.setDataSource(fd);
            // The stream is closed once the player has been handed its descriptor; prepare then
            // reads the file through the player.
            inputStream.close();
            player.prepare();
            // Both bars take the duration in milliseconds, so their values line up with player
            // positions and with formatTime.
            progressBar.setMax(player.getDuration());
            rangeSeekBar.setMaxValue(player.getDuration());
            player.start();
            // Starts the progress loop, which keeps running only while the player is playing.
            updateSeekProgress();
            visualizer.setColor(ContextCompat.getColor(MusicCutterActivity.this, R.color.top_color));
            visualizer.setDensity(70.0f);
            // The visualizer follows this player's audio session, so it is attached again for each
            // newly loaded track.
            visualizer.setPlayer(player.getAudioSessionId());
            visualizer.invalidate();

        } catch (Exception e) {
            getString(R.string.app_name);
            e.getMessage();
            // Null marks that no track is loaded, which the play button and the cut check before
            // acting.
            filePath = null;
            Toast.makeText(getApplicationContext(), "Couldn't play the track your requested", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_cutter);


        // On Android 6 and later the views are built only when the permission answer arrives.
        // Request code 1 must match the check in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
        else{
            initViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode==1)
        {
            // initViews runs whether or not the permission was granted.
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
            {
                initViews();
            }
            else
            {
                initViews();
            }
        }
    }

    public void initViews()
    {
        // Taken from the row that the list screen stored before it opened this activity.
        currentIndex = AppState.currentIndex;
        visualizer= findViewById(R.id.visualizer);

        homeImage = findViewById(R.id.iv_home);
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The home background prefers a stored image file path. A missing file falls back to the
        // default image. With no path set, a stored resource id is used, and 0 means none was
        // stored.
        if(!prefs.getString("home_uri","").isEmpty()){

            File imgFile = new  File(prefs.getString("home_uri",""));
            if(imgFile.exists()) {
                try {
                    RequestBuilder request = Glide.with(MusicCutterActivity.this).load(Uri.fromFile(imgFile));
                    request.transition(DrawableTransitionOptions.withCrossFade());
                    ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL)).into(homeImage);}
                catch (Exception e)
                {
                }
            }
            else{
                homeImage.setBackgroundResource(R.mipmap.iv_default_bg);

            }}
        else{
            if(prefs.getInt("home_image_id",0)!=0)
                homeImage.setBackgroundResource(prefs.getInt("home_image_id",0));
            else
                homeImage.setBackgroundResource(R.mipmap.iv_default_bg);
        }

        // Must be set before the cut button can be tapped, because the dialog is built on it.
        instance = MusicCutterActivity.this;
        cutButton=  findViewById(R.id.button3);
        nameInput= findViewById(R.id.editText1);
        startTimeText= findViewById(R.id.textView1);
        endTimeText= findViewById(R.id.textView2);
        prevButton=findViewById(R.id.iv_prev);
        nextButton=findViewById(R.id.iv_next);
        playButton=findViewById(R.id.iv_play);
        backButton=findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleText=findViewById(R.id.tv_music_title);
        rangeSeekBar=  findViewById(R.id.rangeSeekbar5);
        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(instance);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_cutter);
                dialog.setTitle("Pick Background Image");
                final EditText input = dialog.findViewById(R.id.edt_playlist_name);

                Button noButton = dialog.findViewById(R.id.no);
                Button yesButton = dialog.findViewById(R.id.yes);
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cutName = input.getText().toString();
                        // An empty name shows a toast and keeps the dialog open.
                        if (cutName.isEmpty())
                            Toast.makeText(MusicCutterActivity.this.getApplicationContext(), "Enter Music Name", Toast.LENGTH_SHORT).show();
                        else {
                            // Read from the player again at tap time so the cutter gets the length
                            // of the loaded track.
                            duration = player.getDuration();
                            try {
                                if (filePath == null) throw new IOException("No track is loaded");
                                AudioCutter audioCutter = new AudioCutter();
                                // An IOException shows a toast and leaves the dialog open, so
                                // no success toast or navigation follows.
                                audioCutter.cut(filePath, cutStartPosition, cutEndPosition, duration, cutName);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Couldn't cut the music", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Cut Music Successfully", Toast.LENGTH_SHORT).show();
                            // The player is released before leaving, so this screen's audio stops
                            // when the ringtone list opens.
                            if (player != null)
                                releasePlayer();
                            Intent i = new Intent(getApplicationContext(), RingtoneActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }

                    }

                });
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
                dialog.show();
            }
        });

        rangeSeekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            // The start thumb also seeks playback, so the user hears where the cut will begin. The
            // start is stored as the player's position after the seek, and the end as the thumb
            // value itself. For example, min 65000 shows "00:01:05".
            @Override public void valueChanged(Number minValue, Number maxValue) {
                if (player != null) {

                    player.seekTo(Integer.parseInt(String.valueOf(minValue)));
                    int startPosition= player.getCurrentPosition();
                    duration = player.getDuration();
                    cutStartPosition=startPosition;
                    startTimeText.setText(""+formatTime(startPosition));
                    int endPosition= Integer.parseInt(String.valueOf(maxValue));
                    cutEndPosition=endPosition;
                    endTimeText.setText(""+formatTime(endPosition));
                }
            }
        });

        progressBar= findViewById(R.id.seekBar1);

        // Returning false leaves each touch to the seek bar's own handling.
        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Must come after every view is found, because playTrack writes to the title, both bars
        // and the visualizer.
        playTrack();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // player is null once releasePlayer has stopped it, filePath while no track is loaded.
                if (player == null || filePath == null) return;
                // Toggles between playing and paused and swaps the button icon to match. Clearing
                // the pending callbacks before a restart keeps a single refresh loop running.
                if (!player.isPlaying()) {
                    // Resume song
                    player.start();
                    // The progress refresh ended on pause, so it starts again here.
                    handler.removeCallbacksAndMessages(null);
                    updateSeekProgress();
                    playButton.setBackgroundResource(R.mipmap.pause);
                } else {
                    // Pause song
                    player.pause();
                    playButton.setBackgroundResource(R.mipmap.play);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check if next song is there or not
                if(currentIndex< AppState.filePaths.size() - 1)
                {
                    // The shared index is changed first because playTrack reads
                    // AppState.currentIndex, not the local copy. At the last or first track the
                    // tap does nothing, with no wrap-around.
                    AppState.currentIndex = ++currentIndex;
                    playTrack();
                }

            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check if previous song is there or not
                if(currentIndex> 0)
                {
                    AppState.currentIndex = --currentIndex;
                    playTrack();
                }

            }
        });




    }

    /**
     * Each call sets the bar to the current position and, while playing, schedules itself again in
     * 1000 ms. Once playback has stopped, it pauses the player, sets the bar to 0 and stops
     * scheduling. A null player, after release, ends the loop silently.
     */
    public void updateSeekProgress() {
        if (player != null) {
            progressBar.setProgress(player.getCurrentPosition());
            if (player.isPlaying()) {
                Runnable nextUpdate = new Runnable() {
                    public void run() {
                        updateSeekProgress();
                    }
                };
                handler.postDelayed(nextUpdate, 1000);
            }
            else {
                player.pause();
                progressBar.setProgress(0);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // The player is released after the default back handling, so no audio keeps playing once
        // the screen closes.
        super.onBackPressed();
        releasePlayer();
        finish();
    }
    /**
     * Any player, playing or not, is released and set to null; a playing one is stopped first.
     * Exceptions are ignored.
     */
    public void releasePlayer() {
        try{
            if (player != null) {
                if (player.isPlaying())
                    player.stop();
                player.release();
                player = null;
            }
        }
        catch (Exception e){}

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // The static reference is cleared only if it still points at this activity, so a newer
        // instance is not dropped.
        if (instance == this) instance = null;
    }


}
