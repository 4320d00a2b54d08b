package unnamed;

/**
 * One music file from MediaStore, as the search list shows it.
 */
public class Song {
    /** DISPLAY_NAME, the name shown and searched. */
    public String title;
    /** DATA, the file path. */
    public String path;
    /** The row's _ID, which also addresses the album art. */
    public String mediaId;
}
