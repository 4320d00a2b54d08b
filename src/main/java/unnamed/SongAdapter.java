package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

/**
 * The adapter of both song lists: the play screen's strips (as PlayMusicAdapter) and a playlist's
 * add-song list (as PLisyAddSongAdapter). The constructor used decides which list it is.
 */
public class SongAdapter extends PlayMusicAdapter {

    /** The play screen's strips over the queue; the rows need only the titles and album ids. */
    public SongAdapter(Context context, ArrayList<String> titles, ArrayList<String> paths, ArrayList<String> albumIds, ArrayList<Integer> selectedItems) {
        this.context = context;
        this.titles = titles;
        this.ids = albumIds;
    }

    /** The add-song list; addedFlags holds "1" for each song already in the playlist. */
    public SongAdapter(Context context, ArrayList<String> names, ArrayList<String> addedFlags, ArrayList<String> mediaIds) {
        this.context = context;
        this.titles = names;
        this.flags = addedFlags;
        this.ids = mediaIds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = flags == null ? R.layout.item_play_song : R.layout.item_add_song;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (flags == null) {
            bindPlaySong(holder, position);
        } else {
            bindAddSong(holder, position);
        }
    }
}
