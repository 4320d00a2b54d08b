/*
 * Shows the folders that hold music files, in a list or a grid chosen by a stored preference, over
 * a background image animated by a KenBurnsView. onCreateView loads that background, queries the
 * media store for music file paths, reduces them to unique folder paths, counts songs per folder
 * and derives folder names. It then gives one FolderAdapter to both views. The views and
 * preferences sit in static fields so applyLayoutMode can switch layouts from outside, which works
 * only after onCreateView has set them.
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
import global.myphotomusicplayer.adapter.FolderAdapter;

import java.io.File;
import java.util.ArrayList;

public class FolderFragment extends Fragment {
    /**
     * These static fields are assigned in onCreateView and read by applyLayoutMode.
     */
    public static FrameLayout frameLayout;
    public static GridView gridView;
    public static ListView listView;
    public static SharedPreferences preferences;
    public KenBurnsView backgroundView;
    /**
     * folderNames, songCounts and folderPaths are index-aligned per folder, while songPaths keeps
     * every song path.
     */
    public ArrayList<String> folderNames;
    public ArrayList<String> songPaths;
    public ArrayList<String> songCounts;
    public ArrayList<String> folderPaths;


    /**
     * Hides the frame, then shows the list when "grid_list" is false or missing and the grid
     * otherwise. If onCreateView has not run yet, the null static fields make this throw
     * NullPointerException.
     */
    public static void applyLayoutMode() {
        frameLayout.setVisibility(View.GONE);

        if(preferences.getBoolean("grid_list",false)==false)
        {
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }else
        {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_folder, container, false);

        backgroundView = (KenBurnsView) view.findViewById(R.id.iv_home);
        preferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        final ImageView imageDark = (ImageView) view.findViewById(R.id.iv_dark);
        // The dark overlay stays hidden unless "dark_home" is stored as true.
        if(preferences.getBoolean("dark_home",false)==false){
            imageDark.setVisibility(View.GONE);
        }else{
            imageDark.setVisibility(View.VISIBLE);
        }

        // A stored file path takes precedence over a stored resource id. A path to a missing file
        // falls back to the default image, and an id of 0 means no id is stored.
        if(!preferences.getString("home_uri","").isEmpty()) {
            File imageFile =new File(preferences.getString("home_uri",""));
            if (imageFile.exists()) {
                // Any exception thrown while setting up the Glide load is caught and ignored, so
                // the view keeps whatever background it already had.
                try {
                    RequestBuilder request = Glide.with(getActivity()).load(Uri.fromFile(imageFile));
                    request.transition(DrawableTransitionOptions.withCrossFade());
                    ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL)).into(backgroundView);
                }catch(Exception e){

                }
            } else {
                backgroundView.setBackgroundResource(R.mipmap.iv_default_bg);
            }

        }else if(preferences.getInt("home_image_id",0)!=0) {
            backgroundView.setBackgroundResource(preferences.getInt("home_image_id", 0));
        }else{
            backgroundView.setBackgroundResource(R.mipmap.iv_default_bg);
        }
        frameLayout = (FrameLayout) view.findViewById(R.id.frame_fragement3);
        songPaths = new ArrayList<>();
        songCounts = new ArrayList<>();
        folderNames = new ArrayList<>();
        folderPaths = new ArrayList<>();
        // Requests only the file path column, for rows flagged as music. managedQuery ties the
        // cursor to the activity's lifecycle.
        Cursor cursor = getActivity().managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
        while (cursor.moveToNext()) {
            String songPath = cursor.getString(0);
            // The file name is the text after the last slash. For example, /sdcard/Music/a.mp3
            // gives a.mp3, leaving the folder path /sdcard/Music/.
            String songFileName = songPath.substring(songPath.lastIndexOf("/")).replace("/","").trim();
            folderPaths.add(songPath.replace(songFileName, ""));
            songPaths.add(cursor.getString(0));
        }
        // The snapshot array visits a value once per original occurrence, and each visit removes
        // the last copy while more than one remains. A path listed three times therefore loses two
        // copies, and every path ends up unique in first-seen order.
        for (Object next : this.folderPaths.toArray())
        {

            if (this.folderPaths.indexOf(next) != this.folderPaths.lastIndexOf(next)) {

                this.folderPaths.remove(this.folderPaths.lastIndexOf(next));

            }


        }

        int i;
        for (i = 0; i < this.folderPaths.size(); ++i) {

            int counter = 0;

            for (int j = 0; j < this.songPaths.size(); ++j) {

                // This is a substring test, so songs in subfolders also count toward a parent
                // folder whose path is a prefix of theirs.
                if (this.songPaths.get(j).contains(folderPaths.get(i))) {

                    ++counter;

                }

            }

            // The count is stored as text at the same index as its folder path.
            songCounts.add(Integer.toString(counter));

        }

        i = 0;

        while (i < folderPaths.size()) {

            String folderPath = folderPaths.get(i);

            // Starts at the slash before the trailing one and strips all slashes, so
            // /sdcard/Music/ becomes Music.
            folderNames.add(folderPath.substring(folderPath.lastIndexOf('/', folderPath.lastIndexOf('/') - 1)).replace("/", "").trim());

            ++i;

        }
        listView = (ListView) view.findViewById(R.id.recyclerview);
        // A single adapter backs both views, so switching layout needs no reload.
        FolderAdapter folderAdapter = new FolderAdapter(getActivity(), folderNames, songCounts, folderPaths);
        listView.setAdapter(folderAdapter);
        gridView = (GridView) view.findViewById(R.id.grid_all);
        gridView.setAdapter(folderAdapter);
        // Matches applyLayoutMode, except that the frame's visibility is left unchanged.
        if (preferences.getBoolean("grid_list", false) == false) {
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }

        backgroundView.setTransitionListener(new KenBurnsView.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transGen) {

            }

            @Override
            public void onTransitionEnd(Transition transGen) {

            }
        });
        // Each random pan and zoom lasts 3000 ms and eases in and out.
        backgroundView.setTransitionGenerator(new RandomTransitionGenerator(3 * 1000L, new AccelerateDecelerateInterpolator()));
        backgroundView.resume();
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, or this line throws.
        getArguments().getString("title");
    }
}
