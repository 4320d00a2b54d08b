/*
 * Opens with the notification service stopped and loads the same home background as the cutter
 * screen. It then asks the media scanner to scan the ringtone folder, lists that folder's files
 * sorted in reverse, and hands the paths to RingtoneAdapter. The cut and join buttons release the
 * static preview player before opening their screens, and join also empties the AppState join
 * lists. Back goes to MSHomeActivity rather than to the previous screen.
 */
package global.myphotomusicplayer.music_cutter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import notification.NotificationService;

import unnamed.AppState;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import unnamed.QuoteStore;

/**
 * Lists files in <external storage>/<AppState.appFolderName>/Ringtone in reverse name order, and
 * leads to the cut and join screens.
 */
public class RingtoneActivity extends AppCompatActivity {
    public ArrayList<String> ringtonePaths=new ArrayList<>();
    /**
     * Set on each create and never cleared in this class.
     */
    public static RingtoneActivity instance ;
    public ListView ringtoneList;
  public static  boolean noPreviewTapped=true;
    public static int  playingIndex;
    public Button cutButton,joinButton;
    public ImageView backButton, homeImage;
    /**
     * Created once when the class loads. After releaseRingtonePlayer it is null, and nothing in
     * this class makes a new one, so callers check for null first.
     */
    public static MediaPlayer ringtonePlayer= new MediaPlayer();
    public SharedPreferences prefs;

    /**
     * Any player, playing or not, is released and set to null; a playing one is stopped first.
     * Exceptions are ignored.
     */
    public static void releaseRingtonePlayer(){
        try {
            if (ringtonePlayer != null) {
                if (ringtonePlayer.isPlaying())
                    ringtonePlayer.stop();
                ringtonePlayer.release();
                ringtonePlayer = null;
            }
        }
        catch (Exception e){}
    }
    @Override
    public void onBackPressed() {
        // Back does not call super; it releases the preview player and starts MSHomeActivity with
        // NEW_TASK and CLEAR_TOP.
        releaseRingtonePlayer();
        Intent i = new Intent(getApplicationContext(), MSHomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        // The notification service is stopped whenever this screen is created.
        stopService(new Intent(getApplicationContext(), NotificationService.class));

        instance  = this;
        ringtoneList = findViewById(R.id.listview);
        cutButton = findViewById(R.id.iv_cuuter);
        joinButton = findViewById(R.id.iv_join);
        backButton = findViewById(R.id.iv_back);
        homeImage = findViewById(R.id.iv_home);

        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Same background rule as the cutter screen: a stored file path first, then the default
        // image if the file is gone, otherwise a stored resource id, with 0 meaning none.
        if(!prefs.getString("home_uri","").isEmpty()){

            File imgFile = new  File(prefs.getString("home_uri",""));
            if(imgFile.exists()) {
                try {
                    RequestBuilder request = Glide.with(RingtoneActivity.this).load(Uri.fromFile(imgFile));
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



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        String storagePath =Environment.getExternalStorageDirectory().toString();
        File file = new File(storagePath+"/"+AppState.appFolderName+"/Ringtone");
        // Asks the media scanner to scan the ringtone folder.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // The Ringtone folder is made if it is missing, so listFiles does not return null and the
        // cut and join can write into it.
        file.mkdirs();
        // requireNonNull throws if listFiles returns null, for example when the folder cannot be
        // read. With 3 files lastIndex is 2, and the loop adds entries 0 through 2.
        int lastIndex = Objects.requireNonNull(file.listFiles()).length-1;
        for (int i = 0; i <= lastIndex; i++) {
            // listFiles is called again on each pass, so the order depends on each call returning
            // the same list.
            ringtonePaths.add(Objects.requireNonNull(file.listFiles())[i].toString());
        }

        // Full paths are sorted in descending string order, so "b.mp3" comes before "a.mp3" in the
        // same folder.
        Collections.sort(ringtonePaths, Collections.reverseOrder());
        // The shared QuoteStore.items list is also sorted in place, in reverse natural order.
        Collections.sort(QuoteStore.items, Collections.reverseOrder());

        // The adapter gets the application context and this activity's path list.
        ringtoneList.setAdapter(new RingtoneAdapter(getApplicationContext(), this.ringtonePaths));
        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ringtonePlayer!=null)
                    releaseRingtonePlayer();
                Intent i = new Intent(getApplicationContext(), MusicCutterListActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ringtonePlayer!=null)
                    releaseRingtonePlayer();
                // The three join lists are emptied so the join screen starts with no picks.
                AppState.joinPaths.clear();
                AppState.joinIds.clear();
                AppState.joinTitles.clear();
                Intent i = new Intent(getApplicationContext(), JoinActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }
}
