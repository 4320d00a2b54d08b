/*
 * Shows the device's music artists, each with its track count, in a list or a grid chosen by the
 * grid_list preference, over an animated background chosen from preferences. onCreateView queries
 * MediaStore for the artist of every music track, collapses repeats, counts tracks per artist and
 * hands both lists to one ArtistAdapter shared by the ListView and the GridView. Views and
 * preferences are kept in static fields so applyLayoutMode can switch layouts from outside, which
 * works only after onCreateView has run at least once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.flaviofaria.kenburnsview.Transition;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.adapter.ArtistAdapter;

import java.io.File;
import java.util.ArrayList;

public class ArtistFragment extends Fragment {
    /**
     * These static references point at the views of the most recently created hierarchy, and
     * applyLayoutMode reads them.
     */
    public static FrameLayout frameContainer;
    public static GridView gridView;
    public static ListView listView;

    /**
     * Artist of every music track, in query order and with repeats, used to count tracks per
     * artist.
     */
    public ArrayList<String> allArtists;
    public KenBurnsView backgroundView;
    /**
     * Track counts as strings, matched by index to the unique artist list given to the adapter.
     */
    public ArrayList<String> trackCounts;
    public static SharedPreferences preferences;

    /**
     * Hides the frame container, then shows the list when grid_list is false or unset and the grid
     * otherwise.
     */
    public static void applyLayoutMode() {
        frameContainer.setVisibility(View.GONE);
        if(!preferences.getBoolean("grid_list", false)) {
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public View onCreateView(LayoutInflater myInflater, ViewGroup container, Bundle myBundle) {
        View myView = myInflater.inflate(R.layout.fragment_artist, container, false);
        frameContainer = (FrameLayout) myView.findViewById(R.id.frame_fragement1);
        backgroundView =  myView.findViewById(R.id.iv_home);
        // Set before any preference is read below, and applyLayoutMode also depends on this static
        // being assigned.
        preferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);

        ImageView ivDark = (ImageView) myView.findViewById(R.id.iv_dark);

        // When dark_home is true the darkening overlay image is shown; when it is false or unset
        // the overlay is hidden.
        if(!preferences.getBoolean(
                "dark_home",
                false
        )){
            ivDark.setVisibility(View.GONE);
        }else{
            ivDark.setVisibility(View.VISIBLE);
        }
        // A non-empty home_uri is taken as a file path, and if that file no longer exists the
        // default background is used rather than the saved image id.
        if (!preferences.getString(
                "home_uri",
                ""
        ).isEmpty()) {
            File file = new File(preferences.getString(
                    "home_uri",
                    ""
            ));
            if (file.exists()) {
                try {
                    // Glide loads the file asynchronously with a cross-fade and caches both the
                    // source and the decoded data on disk.
                    RequestBuilder request = Glide.with(getActivity()).load(Uri.fromFile(file));
                    request.transition(DrawableTransitionOptions.withCrossFade());
                    ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL)).into(backgroundView);
                } catch (Exception e) {
                }
            } else {
                backgroundView.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        } else {
            // With no path saved, a resource id of 0 means none was chosen, so the default
            // background is shown.
            if(preferences.getInt("home_image_id",0) !=0){
                backgroundView.setBackgroundResource(preferences.getInt(
                        "home_image_id",
                        0
                ));
            } else {
                backgroundView.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        }

        allArtists = new ArrayList<>();
        trackCounts = new ArrayList<>();
        // Returns one artist column per row and only the rows whose IS_MUSIC is nonzero, with no
        // sort order given.
        Cursor musicCursor = getActivity().managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,new String[]{MediaStore.Audio.Media.ARTIST},MediaStore.Audio.Media.IS_MUSIC + " != 0",null,null);
        ArrayList<String> uniqueArtists = new ArrayList<>();
        while( musicCursor.moveToNext()){
        uniqueArtists.add(musicCursor.getString(0));
        allArtists.add(musicCursor.getString(0));
        }
        // Iterates over a snapshot so that removals don't disturb the loop, and each occurrence
        // removes the last duplicate once: [A,B,A,A] becomes [A,B,A], then [A,B], which keeps
        // first positions.
        for ( Object eachArtist : uniqueArtists.toArray() ) {
        if ( uniqueArtists.indexOf(eachArtist) != uniqueArtists.lastIndexOf(eachArtist) ) {
        uniqueArtists.remove(uniqueArtists.lastIndexOf(eachArtist));
        }
        }
        // Counts exact matches for each unique artist, so [A,B,A,A] gives counts 3 and 1, stored
        // as strings in the same order.
        for (int i = 0; i < uniqueArtists.size(); i++) {
        int count = 0;
        for (int j = 0; j < allArtists.size(); j++) {
        if (allArtists.get(j).equals(uniqueArtists.get(i))) {
        count++;
        }
        }

        trackCounts.add(Integer.toString(count));
        }
        // One adapter backs both views, so switching layouts needs no new query.
        ArtistAdapter adapter = new ArtistAdapter(getActivity(), uniqueArtists, trackCounts);

        listView = (ListView) myView.findViewById(R.id.recyclerview);
        listView.setAdapter(adapter);
        gridView = (GridView) myView.findViewById(R.id.grid_all);
        gridView.setAdapter(adapter);

        // Follows the same rule as applyLayoutMode, but leaves the frame container's visibility as
        // inflated.
        if(!preferences.getBoolean("grid_list", false)) {
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        backgroundView.setTransitionListener(new KenBurnsView.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }
        });
        // Each pan-and-zoom transition lasts 3000 ms with ease-in-out pacing.
        backgroundView.setTransitionGenerator(new RandomTransitionGenerator(3000, new AccelerateDecelerateInterpolator()));

        // Starts the animation only after the generator has been set.
        backgroundView.resume();
        return myView;
    }

    @Override
    public void onCreate(Bundle myBundle) {
        super.onCreate(myBundle);
        String title = getArguments().getString("title");
    }




}
