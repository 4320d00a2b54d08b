/*
 * Lists the status categories as buttons over a home image taken from saved preferences. Each
 * category text goes into a StatusMenuAdapter, which on a tap stores that text in
 * QuoteStore.selectedCategory. These strings must therefore match the ones ImagesStatusActivity
 * compares against for a formatted title to appear. Back simply finishes this screen.
 */
package global.myphotomusicplayer.Status;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import global.myphotomusicplayer.R;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class StatusActivity extends AppCompatActivity {

    public ListView listView;
    /**
     * Starts empty for each new instance; onCreate then appends the twelve categories.
     */
    public ArrayList<String> menuItems = new ArrayList<>();
    public ImageView backView, homeView;
    public SharedPreferences prefs;

    @Override
    public void onBackPressed() {
       finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        homeView = (ImageView) findViewById(R.id.iv_home);

        // Unlike the other screens, the stored file is loaded through Glide. With neither a
        // path nor an id stored, the view keeps the background from its layout.
        if (!prefs.getString("home_uri", "").isEmpty()) {
            File file = new File(prefs.getString("home_uri", ""));
            if (file.exists()) {
                // Any exception while building the Glide request is swallowed, so the home view
                // keeps its layout background.
                try {
                    RequestBuilder<Drawable> request = Glide.with(this).load(Uri.fromFile(file));
                    request.transition(DrawableTransitionOptions.withCrossFade());
                    request.diskCacheStrategy(DiskCacheStrategy.ALL).into(homeView);
                } catch (Exception e) {
                }
            } else {
                homeView.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        } else if (prefs.getInt("home_image_id", 0) != 0) {
            homeView.setBackgroundResource(prefs.getInt("home_image_id", 0));

        }

        // The order here is the order shown in the list; each text is both the button label and
        // the value stored as the category.
        menuItems.add("Birthday/जन्मदिन");
        menuItems.add("Attitude/एटीट्यूड");
        menuItems.add("Funny/मजेदार");
        menuItems.add("Good Morning/शुभ प्रभात");
        menuItems.add("Good Afternoon/शुभ दोपहर");
        menuItems.add("Good Night/शुभ रात्रि");
        menuItems.add("Love/मोहब्बत");
        menuItems.add("Sad/दुखी");
        menuItems.add("Girlfriend/प्रेमिका");
        menuItems.add("Friendship/मित्रता");
        menuItems.add("Awesome/बेहतरीन");
        menuItems.add("Self Motivation/स्व प्रेरणा");

        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The application context is passed, so the adapter's startActivity calls depend on the
        // NEW_TASK flag that StatusMenuAdapter sets.
        StatusMenuAdapter menuAdapter = new StatusMenuAdapter(getApplicationContext(), menuItems);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(menuAdapter);


    }
}
