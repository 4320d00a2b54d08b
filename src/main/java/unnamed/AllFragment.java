/*
 * Lists every music file through SongListFragment, using a selection with no placeholders.
 * onCreateView first sets up the background and dark overlay from the "mypref" preferences, and
 * only then hands the inflated view to showSongs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

import global.myphotomusicplayer.R;

import java.io.File;

/**
 * Home page 0: every music file in MediaStore over the home background (the "home_uri" file, else
 * "home_image_id", else the default image), darkened when "dark_home" is set.
 */
public class AllFragment extends SongListFragment {

    @Override
    public String listType() {
        return "all";
    }

    @Override
    public String selection() {
        return MediaStore.Audio.Media.IS_MUSIC + " != 0";
    }

    @Override
    public String[] selectionArgs() {
        // Null is right here because the selection above has no ? placeholders to fill.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all, container, false);
        SharedPreferences preferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // The overlay shows only when dark_home is true. GONE takes it out of the layout entirely.
        view.findViewById(R.id.iv_dark).setVisibility(preferences.getBoolean("dark_home", false) ? View.VISIBLE : View.GONE);
        KenBurnsView backgroundView = view.findViewById(R.id.iv_home);
        // With home_uri empty this File is built but never checked, because the isEmpty test on
        // the next line comes first.
        File file = new File(preferences.getString("home_uri", ""));
        if (!preferences.getString("home_uri", "").isEmpty() && file.exists()) {
            // Three cases. A stored path to an existing file loads through Glide with a
            // cross-fade. No stored path and a non-zero home_image_id uses that resource. Anything
            // else shows the default. So a stored path whose file was deleted shows the default
            // even when home_image_id is set, since the middle branch needs home_uri empty.
            Glide.with(this).load(Uri.fromFile(file)).transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(backgroundView);
        } else if (preferences.getString("home_uri", "").isEmpty() && preferences.getInt("home_image_id", 0) != 0) {
            backgroundView.setBackgroundResource(preferences.getInt("home_image_id", 0));
        } else {
            backgroundView.setBackgroundResource(R.mipmap.iv_default_bg);
        }
        // Pans and zooms the background with a new random move every 3000 ms, eased in and out.
        // resume then starts the animation.
        backgroundView.setTransitionGenerator(new RandomTransitionGenerator(3000L, new AccelerateDecelerateInterpolator()));
        backgroundView.resume();
        // Passes the view to the base class's showSongs only after the background is set up.
        showSongs(view);
        return view;
    }
}
