/*
 * Shows the device's music albums with a track count for each, in a list or a grid chosen by the
 * "grid_list" preference, over a header image that pans with a Ken Burns effect. onCreateView
 * loads the header from a stored file path, a stored resource id or a default. It then queries the
 * media store for the album of every music track, reduces that to unique names in first-seen order
 * and counts how often each appears. The list, grid, frame and preferences are static so
 * applyViewMode can flip visibility from elsewhere, but they are set only once onCreateView has
 * run.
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
import global.myphotomusicplayer.adapter.AlbumAdapter;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import java.io.File;
import java.util.ArrayList;

public class AlbumFragment extends Fragment {


    /**
     * Being static, these point at the views of the most recently created view of this fragment.
     */
    public static ListView listView;
    public static GridView gridView;
    public static SharedPreferences preferences;

    /**
     * Holds one entry per music track, so an album name repeats once for each of its tracks.
     */
    public ArrayList<String> allAlbums;
    public ArrayList<String> albumCounts;
    public static FrameLayout frameLayout;
    public KenBurnsView homeImageView;

    /**
     * If this runs before onCreateView has set the static fields, the NullPointerException from
     * preferences or the views is caught and nothing else changes.
     */
    public static void applyViewMode() {
        try {
            if (frameLayout!=null) {
                frameLayout.setVisibility(View.GONE);
            }

            if (!preferences.getBoolean("grid_list", false)) {
                listView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }
        }catch (NullPointerException e){

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("title");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_album,container,false);
        frameLayout=view.findViewById(R.id.frame_fragement2);
        homeImageView=view.findViewById(R.id.iv_home);
        // Depends on MSHomeActivity.instance already being set; the same "mypref" store supplies
        // every setting read below.
        preferences = MSHomeActivity.instance.getSharedPreferences("mypref", Context.MODE_PRIVATE);

        ImageView imageView_dark=view.findViewById(R.id.iv_dark);


        if (!preferences.getBoolean("dark_home", false)) {
            imageView_dark.setVisibility(View.GONE);

        } else {
            imageView_dark.setVisibility(View.VISIBLE);
        }

        // An empty "home_uri" means no custom header; a non-empty value is treated as a file path,
        // not parsed as a URI.
        if (!preferences.getString("home_uri", "").isEmpty()) {

            File imgFile = new File(preferences.getString("home_uri", ""));


            if (imgFile.exists()) {

                try {
                    // Any exception while starting the Glide load is caught, which leaves the
                    // header without an image.
                    RequestBuilder request = Glide.with(getActivity())
                            .load(Uri.fromFile(imgFile));
                    request.transition(DrawableTransitionOptions.withCrossFade());
                    ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL)).into(homeImageView);
                }catch (Exception e){

                }
            } else {

                homeImageView.setBackgroundResource(R.mipmap.iv_default_bg);

            }


        } else {

            // Zero is the default for a missing "home_image_id" and is never a valid resource id,
            // so it selects the bundled default background.
            if (preferences.getInt("home_image_id", 0) != 0) {

                homeImageView.setBackgroundResource(preferences.getInt("home_image_id", 0));

            } else {
                homeImageView.setBackgroundResource(R.mipmap.iv_default_bg);


            }
        }

        allAlbums = new ArrayList<>();
        albumCounts = new ArrayList<>();
        String[] cursorColumns = {MediaStore.Audio.Albums.ALBUM};
        String where=MediaStore.Audio.Media.IS_MUSIC + " != 0";
        // managedQuery ties the cursor to the activity's lifecycle, which is why it is not closed
        // here; only music rows come back, with the album name in column 0.
        Cursor cursor = getActivity().managedQuery
                (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        cursorColumns, where, null, null);

        ArrayList<String> uniqueAlbums=new ArrayList<>();
        while (cursor.moveToNext()) {
            uniqueAlbums.add(cursor.getString(0));
            allAlbums.add(cursor.getString(0));
        }
        // Iterating a snapshot lets the list shrink safely, and each visit of a repeated name
        // removes one later copy, so [A, B, A, A] becomes [A, B] in first-seen order.
        for (Object item : uniqueAlbums.toArray()) {
            // Check to make sure it's a duplicate
            if (uniqueAlbums.indexOf(item) != uniqueAlbums.lastIndexOf(item)) {
                // Remove the last duplicate.
                // Removing the first one mixes up our order
                uniqueAlbums.remove(uniqueAlbums.lastIndexOf(item));
            }
        }

        // albumCounts is parallel to uniqueAlbums by index and holds counts as strings.
        for (int i = 0; i < uniqueAlbums.size(); i++) {
            int myCount = 0;
            // Each unique album gets a full scan of allAlbums; with [A, B, A, A] the counts become
            // "3" and "1".
            for (int j = 0; j < allAlbums.size(); j++) {

                if (allAlbums.get(j).equals(uniqueAlbums.get(i))) {

                    myCount++;
                }

            }
            albumCounts.add(Integer.toString(myCount));
        }

        listView=view.findViewById(R.id.recyclerview);
        // One adapter backs both views, so switching between list and grid shows the same data.
        AlbumAdapter adapter = new AlbumAdapter(getActivity(), uniqueAlbums, albumCounts);
        listView.setAdapter(adapter);
        gridView=view.findViewById(R.id.grid_all);
        gridView.setAdapter(adapter);

        // Makes the same choice as applyViewMode, except that frameLayout is left visible here.
        if (!preferences.getBoolean("grid_list", false)) {
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }

        homeImageView.setTransitionListener(new KenBurnsView.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }
        });

        // Each random pan and zoom lasts 3000 ms with ease-in-ease-out timing, and resume starts
        // the animation.
        homeImageView.setTransitionGenerator(new RandomTransitionGenerator(3000L, new AccelerateDecelerateInterpolator()));
        homeImageView.resume();

        return view;
    }

}
