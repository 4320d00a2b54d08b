/*
 * Builds the theme picker. The header colour follows the home screen's static themeIndex. Each of
 * the three rows gets a "1" or "0" flag from the stored preference, which ThemeAdapter uses to
 * mark the selected theme. The refresh icon brings the home activity back to the top of the task,
 * and back opens the settings screen instead of finishing this one.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.adapter.ThemeAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the three themes. The stored "theme" (0 to 2, default 0) is marked; ThemeAdapter stores a
 * tapped one. Only SlidingRootNav reads it, when it builds its tabs; refresh restarts the home.
 */
public class ThemeActivity extends AppCompatActivity {
    public ListView themeListView;
    public ImageView backImage, refreshImage;
    public SharedPreferences prefs;
    public RelativeLayout topLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);

        // Five colours indexed by MSHomeActivity.themeIndex, which must be 0 to 4 or this line
        // throws ArrayIndexOutOfBoundsException.
        int[] themeColors = {android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_purple, android.R.color.holo_orange_light, android.R.color.holo_green_light};
        topLayout = findViewById(R.id.top_layout);
        topLayout.setBackgroundResource(themeColors[MSHomeActivity.themeIndex]);

        // Same order as SlidingRootNav's check of "theme": 0 love, 1 nature, 2 war.
        ArrayList<Integer> icons = new ArrayList<>(Arrays.asList(R.mipmap.love5, R.mipmap.nature5, R.mipmap.war5));
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Love", "Nature", "War"));
        // Parallel to icons and names, so all three lists must stay the same length.
        ArrayList<String> flags = new ArrayList<>();
        for (int i = 0; i < icons.size(); i++) {
            // A stored value outside 0 to 2 marks no row.
            flags.add(i == prefs.getInt("theme", 0) ? "1" : "0");
        }
        themeListView = findViewById(R.id.lv_theme);
        themeListView.setAdapter(new ThemeAdapter(this, icons, names, flags));

        backImage = findViewById(R.id.iv_back);
        refreshImage = findViewById(R.id.iv_refresh);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThemeActivity.this, MSHomeActivity.class);
                // With an existing home activity in the task, CLEAR_TOP removes the activities
                // above it, this one included, instead of stacking a second home.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * super is not called, so back never simply finishes this screen. It is removed only when a
     * settings activity below it is cleared to the top.
     */
    @Override
    public void onBackPressed() {
        // Back returns to the settings, as the other screens opened from there do.
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
