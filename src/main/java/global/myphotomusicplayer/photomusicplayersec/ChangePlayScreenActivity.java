/*
 * Lets the user pick one of three play-screen layouts, saved as the integer play_screen (1, 2 or
 * 3) in the mypref preferences, and previews the current choice. onCreate also shows the home
 * background chosen elsewhere: a saved file path under home_uri first, then a drawable id under
 * home_image_id, else the default image. Back, from the system key or the back button, shows an ad
 * and then opens the home or settings screen depending on AppState.callerScreen, clearing
 * activities above it.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import global.myphotomusicplayer.R;

import java.io.File;

import unnamed.AppState;

public class ChangePlayScreenActivity extends AppCompatActivity {
    public ImageView selectedPlayScreen, pl1Button, pl2Button, pl3Button, backButton;
    public SharedPreferences prefs;
    /**
     * One editor serves all three buttons; each commit writes play_screen at once, before the
     * preview changes.
     */
    public SharedPreferences.Editor editor;

    @Override
    public void onBackPressed() {
        // The ad call runs first, then the next screen opens; super.onBackPressed is not called,
        // so leaving goes only through these intents.
        AdHelper.showAd();
        // Only the exact value "Home" leads home; any other caller value leads to settings.
        if (AppState.callerScreen.equals("Home")) {
            Intent intent = new Intent(getApplicationContext(), MSHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_play_screen);

        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = prefs.edit();


        ImageView bg_image = findViewById(R.id.iv_home);

        // A stored path wins over a stored image id: if home_uri names a file that is gone, the
        // default image shows even when home_image_id is set.
        if (!prefs.getString("home_uri","").isEmpty()){
            File bg_file = new File(prefs.getString("home_uri", ""));
            if (bg_file.exists()) {
                Uri bg_uri = Uri.fromFile(bg_file);
                // Clearing first makes the ImageView reload even when the same URI was set before.
                bg_image.setImageURI(null);
                bg_image.setImageURI(bg_uri);
            }else {
                bg_image.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        }else if (prefs.getInt("home_image_id",0) != 0 ){
            bg_image.setBackgroundResource(prefs.getInt("home_image_id",0));
        }else {
            bg_image.setBackgroundResource(R.mipmap.iv_default_bg);
        }

        backButton = findViewById(R.id.iv_back);
        pl1Button = findViewById(R.id.iv_pl1);
        pl2Button = findViewById(R.id.iv_pl2);
        pl3Button = findViewById(R.id.iv_pl3);
        selectedPlayScreen = findViewById(R.id.iv_selected_pl);
        // A missing key reads as 3, and any value other than 1 or 2, such as 0 or 5, also previews
        // layout 3.
        if (prefs.getInt("play_screen", 3) == 1){
            selectedPlayScreen.setBackgroundResource(R.mipmap.iv_pl1);
        }else  if (prefs.getInt("play_screen", 3) == 2){
            selectedPlayScreen.setBackgroundResource(R.mipmap.iv_pl2);
        }else {
            selectedPlayScreen.setBackgroundResource(R.mipmap.iv_pl3);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button takes the same route as the system back key.
                onBackPressed();
            }
        });

        pl1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so screens that read play_screen afterwards see the
                // new layout.
                editor.putInt("play_screen",1);
                editor.commit();
                selectedPlayScreen.setBackgroundResource(R.mipmap.iv_pl1);
                Toast.makeText(getApplicationContext(), "PlayScreen 1 Selected",Toast.LENGTH_SHORT).show();
            }
        });
        pl2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("play_screen",2);
                editor.commit();
                selectedPlayScreen.setBackgroundResource(R.mipmap.iv_pl2);
                Toast.makeText(getApplicationContext(), "PlayScreen 2 Selected",Toast.LENGTH_SHORT).show();

            }
        });
        pl3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("play_screen",3);
                editor.commit();
                selectedPlayScreen.setBackgroundResource(R.mipmap.iv_pl3);
                Toast.makeText(getApplicationContext(), "PlayScreen 3 Selected",Toast.LENGTH_SHORT).show();

            }
        });

    }
}
