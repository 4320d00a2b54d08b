/*
 * Process-wide values for the player, the home lists, playlists and the cutter. All fields are
 * static, so every screen reads and writes the same copy, and the values last only as long as the
 * process.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;

import java.util.ArrayList;

/**
 * The app's shared state, held in static fields. Each value has one name; Strings read with
 * {@code .equals} start as "" and lists start empty.
 */
public class AppState {

    /** The app's server (more-apps list, status images); runs and tests point it at the stand-in. */
    public static String serverUrl = System.getProperty("app.server", "https://apps.example");

    // Player queue and state.
    public static MediaPlayer mediaPlayer;
    /**
     * NotificationService reads titles at songIndex, and only after checking 0 <= songIndex <
     * titles.size().
     */
    public static ArrayList<String> titles = new ArrayList<>();
    public static ArrayList<String> paths = new ArrayList<>();
    public static ArrayList<String> albumIds = new ArrayList<>();
    /**
     * Starts at 0, the first queue entry. An empty queue still fails the bounds check in
     * NotificationService.
     */
    public static int songIndex;
    /** 0 = paused, otherwise playing. */
    public static int playState;
    /** Where playback stood when the play screen was left; restored on return. */
    public static int seekPosition;
    public static boolean initialized;
    /** "call_start" while a phone call holds the player. */
    public static String action = "";
    /** The screen that opened ChangePlayScreenActivity ("Home" or ""). */
    public static String callerScreen = "";

    // Home lists: how deep the user is and which kind of list is open.
    public static int listLevel;
    /**
     * MainPListAdapter sets this to "PList", with listLevel 1, when a playlist is opened.
     */
    public static String currentListType = "";
    public static String screenTag = "";
    /**
     * Unlike the String fields above, these start null. AlbumSongFragment and FolderSongFragment
     * turn a null album or folder into "" before querying.
     */
    public static String currentSelection;
    public static String defaultSelection;
    public static String selectedArtist;
    public static String selectedAlbum;
    public static String folderPath;

    // Playlists.
    public static int categoryId;

    // Storage folders under external storage.
    public static String appFolderName;
    /**
     * galleryFolderName has a fixed default, but appFolderName above starts null and must be set
     * before AudioCutter builds its output path from it.
     */
    public static String galleryFolderName = "MusicPhotoGallery";

    /** The image picked from the gallery, shown by SetImageActivity. */
    public static Uri pickedUri;

    // Cutter.
    public static ArrayList<String> filePaths = new ArrayList<>();
    public static ArrayList<String> cutterTitles = new ArrayList<>();
    /**
     * currentIndex and joinSelectedIndex both start at 0.
     */
    public static int currentIndex;
    public static ArrayList<String> joinTitles = new ArrayList<>();
    public static ArrayList<String> joinPaths = new ArrayList<>();
    public static ArrayList<String> joinIds = new ArrayList<>();
    public static int joinSelectedIndex;
    public static ArrayList<String> pickerTitles = new ArrayList<>();
    public static ArrayList<String> pickerPaths = new ArrayList<>();
}
