package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.Status.ImageStatusAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static state shared by the status screens: the chosen category, the text statuses, the image
 * list of the grids and pagers, and the positions the viewers open at. Also holds the lists the
 * home screens clear on exit.
 */
public class QuoteStore {

    /** One of the twelve StatusActivity labels, e.g. "Love/मोहब्बत". */
    public static String selectedCategory = "";
    /** Title of the image screens (category title or "HD Backgrounds"). */
    public static String title = "";
    /** Title of the text status screens, e.g. "Love / मोहब्बत". */
    public static String categoryTitle = "";

    public static ArrayList<String> statusList = new ArrayList<>();
    public static int statusPosition;

    /** Image URLs or saved file paths shown by the grids. */
    public static ArrayList<String> paths = new ArrayList<>();
    /** The same list object as paths: the pagers page through what the grid shows. */
    public static ArrayList<String> imageList = paths;
    /** The tapped grid cell, where the image pagers open. */
    public static int selectedIndex;
    public static int currentPosition;

    public static ArrayList<String> items = new ArrayList<>();

    public static ArrayList<String> songList = new ArrayList<>();
    public static ArrayList<String> queueList = new ArrayList<>();
    public static String currentSongName = "";
    public static String currentSongPath = "";
    /** SlidingRootNav's names for songList and queueList (same list objects). */
    public static ArrayList<String> history = songList;
    public static ArrayList<String> queue = queueList;
    public static String lastTitle = "";
    public static String lastArtist = "";

    /**
     * Fills paths with the image list named by title: the list at the same index in
     * R.array.status_image_lists as title in R.array.status_image_titles (twelve categories, then
     * HD Backgrounds). Each entry is a file name under the server's /images/ folder. An unknown
     * title leaves paths empty. Both image screens bind their grid adapter first; its
     * application context reads the lists.
     */
    public static void loadImages() {
        paths.clear();
        Context context = ImageStatusAdapter.context;
        Resources res = context.getResources();
        List<String> titles = Arrays.asList(res.getStringArray(R.array.status_image_titles));
        int index = titles.indexOf(title);
        if (index < 0) {
            return;
        }
        TypedArray lists = res.obtainTypedArray(R.array.status_image_lists);
        int listId = lists.getResourceId(index, 0);
        lists.recycle();
        for (String name : res.getStringArray(listId)) {
            paths.add(AppState.serverUrl + "/images/" + name);
        }
    }
}
