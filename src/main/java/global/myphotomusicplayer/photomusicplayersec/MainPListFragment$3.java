package global.myphotomusicplayer.photomusicplayersec;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Submit handler for the new-playlist dialog. An empty name shows a toast and leaves the dialog
 * open. Any other name closes it and is saved only when no existing name matches it exactly,
 * case-sensitive.
 */
public class MainPListFragment$3 implements View.OnClickListener {
    public final Dialog dialog;
    public final EditText text;
    public final MainPListFragment fragment;

    public MainPListFragment$3(MainPListFragment fragment, EditText text, Dialog dialog) {
        this.fragment = fragment;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String s = text.getText().toString();
        if (s.isEmpty()) {
            Toast.makeText(fragment.getActivity(),
                    "Please enter playlist name",
                    Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            // With no playlists there is nothing to compare against, so the name is saved straight
            // away.
            if (MainPListFragment.playlistNames.size() > 0) {
                boolean PlaylistAlreadyExist = false;
                for (int i = 0; i < MainPListFragment.playlistNames.size(); i++) {
                    if (MainPListFragment.playlistNames.get(i).equals(s)) {
                        PlaylistAlreadyExist = true;
                        break;
                    }
                }
                if (!PlaylistAlreadyExist) {
                    // This local add is discarded right after, because refreshPlaylists clears the
                    // list and reloads it from the database.
                    MainPListFragment.playlistNames.add(s);
                    MainPListFragment.dbHelper.addPlaylist(s);
                    fragment.refreshPlaylists();
                } else {
                    Toast.makeText(fragment.getActivity(),
                            "This Playlist is alerady available",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                MainPListFragment.playlistNames.add(s);
                MainPListFragment.dbHelper.addPlaylist(s);
                fragment.refreshPlaylists();
            }
        }
    }
}
