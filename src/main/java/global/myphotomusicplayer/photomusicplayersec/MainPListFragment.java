/*
 * Lists the saved playlists over a Ken Burns–animated background chosen from stored preferences,
 * and lets the user add a playlist by name through a dialog. onCreateView picks the background and
 * publishes its views and the db helper through static fields. It then calls refreshPlaylists,
 * which reads every playlist row into the static name and id lists and binds them to a fresh
 * adapter. The dialog's submit listener checks the typed name against those lists, passes a new
 * name to the db helper and calls refreshPlaylists again. The static methods swap the list for a
 * SubPListFragment and back through the activity's fragment manager.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import global.myphotomusicplayer.R;

import java.io.File;
import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import unnamed.MainPListAdapter;
import unnamed.PlaylistDbHelper;
import androidx.fragment.app.FragmentTransaction;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.flaviofaria.kenburnsview.Transition;
import android.graphics.drawable.Drawable;

/**
 * Shows the playlist list with a themed background. The static fields are assigned in onCreateView
 * and read by AddPlaylistClickListener and the static methods below, so those must only run after this
 * fragment has created its view.
 */
public class MainPListFragment extends Fragment {
    public View rootView;
    public static ArrayList<String> playlistNames;
    public static ArrayList<String> playlistIds;
    public static Button btnAdd;
    public static PlaylistDbHelper dbHelper;
    public KenBurnsView backgroundView;
    public SharedPreferences prefs;
    public static FrameLayout subFragmentContainer, secondaryContainer;
    public static RecyclerView playlistRecyclerView;

    /**
     * Hides the add button, the playlist list and the second frame, shows frame_fragement4 and
     * replaces its content with a new SubPListFragment. The transaction is added to the back stack
     * so a back press undoes the swap. It goes through MSHomeActivity.instance, so that instance
     * must already be set.
     */
    public static void showSubPListFragment() {
        btnAdd.setVisibility(View.GONE);
        subFragmentContainer.setVisibility(View.VISIBLE);
        secondaryContainer.setVisibility(View.GONE);
        playlistRecyclerView.setVisibility(View.GONE);
        SubPListFragment f = new SubPListFragment();
        FragmentManager manager = MSHomeActivity.instance.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame_fragement4, f);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Reverses showSubPListFragment's visibility changes without any fragment transaction, so a
     * SubPListFragment already in frame_fragement4 stays there while its frame is hidden.
     */
    public static void showPListView() {
        subFragmentContainer.setVisibility(View.GONE);
        secondaryContainer.setVisibility(View.GONE);
        playlistRecyclerView.setVisibility(View.VISIBLE);
        btnAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_plist, container, false);

        backgroundView = v.findViewById(R.id.iv_home);
        prefs = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        prefs.edit();
        ImageView iv_dark = (ImageView) v.findViewById(R.id.iv_dark);
        // The dark overlay image is shown only when dark_home is stored as true; a missing key
        // counts as false.
        boolean dark = prefs.getBoolean("dark_home", false);
        if (!dark) {
            iv_dark.setVisibility(View.GONE);
        } else {
            iv_dark.setVisibility(View.VISIBLE);
        }
        // Background precedence: a stored home_uri file path first, then a stored home_image_id
        // resource, then iv_default_bg. A stored path whose file no longer exists falls back to
        // the default image without trying the resource id.
        if (!prefs.getString("home_uri", "").isEmpty()) {
            File file = new File(prefs.getString("home_uri", ""));
            if (file.exists()) {
                // Glide loads the file asynchronously with a cross-fade and caches it on disk. An
                // exception while building the request is swallowed and leaves the view without
                // this image.
                try {
                    RequestBuilder<Drawable> loader = Glide.with(getActivity())
                            .load(Uri.fromFile(file));
                    loader.transition(DrawableTransitionOptions.withCrossFade());
                    loader.diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(backgroundView);
                } catch (Exception e1) {

                }
            } else {
                backgroundView
                        .setBackgroundResource(R.mipmap.iv_default_bg);
            }
        } else if (prefs.getInt("home_image_id", 0) != 0) {
            // home_image_id is read as a drawable resource id; 0 is the default returned when the
            // key is absent, which is why the branch above tests against it.
            backgroundView.setBackgroundResource(prefs.getInt(
                    "home_image_id", 0));
        } else {
            backgroundView
                    .setBackgroundResource(R.mipmap.iv_default_bg);
        }
        // showSubPListFragment and showPListView toggle these static container and button
        // references, so the views must be assigned before either method is called.
        subFragmentContainer = (FrameLayout) v.findViewById(R.id.frame_fragement4);
        secondaryContainer = (FrameLayout) v.findViewById(R.id.frame_fragement5);

        // rootView must be set before refreshPlaylists runs, because that method finds the
        // RecyclerView through it.
        rootView = v;
        btnAdd = (Button) v.findViewById(R.id.btn_add);
        // New lists on every view creation replace the static instances that AddPlaylistClickListener
        // reads and appends to.
        playlistNames = new ArrayList<String>();
        playlistIds = new ArrayList<String>();
        dbHelper = new PlaylistDbHelper(getActivity());

        refreshPlaylists();

        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog. The text field returned by DialogUtil.setupDialog
                // is handed, together with the dialog, to the submit listener, which reads the
                // field only when submit is tapped.
                final Dialog dialog = new Dialog(getActivity());
                final EditText nameInput = (EditText) DialogUtil.setupDialog(dialog,
                        1, R.layout.dialog_rename_dialog,
                        "Pick Background Image", R.id.edt_playlist_name);
                Button cancel = (Button) dialog
                        .findViewById(R.id.no);
                Button submit = (Button) dialog
                        .findViewById(R.id.yes);
                submit.setOnClickListener(new AddPlaylistClickListener(MainPListFragment.this, nameInput, dialog));
                cancel.setOnClickListener(new CancelClickListener(MainPListFragment.this, dialog));
                dialog.show();
            }
        });
        backgroundView
                .setTransitionListener(new KenBurnsView.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {

                    }
                });
        // Each Ken Burns pan and zoom lasts 3000 ms with ease-in-out; resume starts the animation
        // on the newly created view.
        backgroundView
                .setTransitionGenerator(new RandomTransitionGenerator(
                        3000, new AccelerateDecelerateInterpolator()));
        backgroundView.resume();
        return v;
    }

    /**
     * Clears both static lists and reloads them from the playlist table, taking column 0 as the id
     * and column 1 as the name, so index i in each list refers to the same row. The RecyclerView
     * is looked up again and given a new layout manager and a new adapter on every call, which is
     * how an added playlist appears on screen.
     */
    public void refreshPlaylists() {
        playlistNames.clear();
        playlistIds.clear();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "select * from playlist", null);
        while (cursor.moveToNext()) {
            playlistIds.add(cursor.getString(0));
            playlistNames.add(cursor.getString(1));
        }
        cursor.close();
        playlistRecyclerView = rootView.findViewById(R.id.recyclerview);
        playlistRecyclerView.setLayoutManager(new LinearLayoutManager(playlistRecyclerView
                .getContext()));
        MainPListAdapter adapter = new MainPListAdapter(getActivity(), playlistNames,
                playlistIds);
        playlistRecyclerView.setAdapter(adapter);
    }

    /**
     * Validates and adds a playlist name from the dialog. An empty name only shows a toast and
     * leaves the dialog open. Otherwise the dialog closes first and the name is compared with
     * exact, case-sensitive equals: with "Rock" stored, "rock" is added and "Rock" is refused. A
     * name made of spaces is not empty and is accepted.
     */
    static class AddPlaylistClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final EditText text;
        public final MainPListFragment fragment;

        public AddPlaylistClickListener(MainPListFragment fragment, EditText text, Dialog dialog) {
            this.fragment = fragment;
            this.text = text;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            String name = text.getText().toString();
            if (name.isEmpty()) {
                Toast.makeText(fragment.getActivity(),
                        "Please enter playlist name",
                        Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                if (MainPListFragment.playlistNames.size() > 0) {
                    boolean PlaylistAlreadyExist = false;
                    for (int i = 0; i < MainPListFragment.playlistNames.size(); i++) {
                        if (MainPListFragment.playlistNames.get(i).equals(name)) {
                            PlaylistAlreadyExist = true;
                            break;
                        }
                    }
                    if (!PlaylistAlreadyExist) {
                        // refreshPlaylists clears this list and reloads it from the database, so
                        // the database contents decide what is shown afterwards.
                        MainPListFragment.playlistNames.add(name);
                        MainPListFragment.dbHelper.addPlaylist(name);
                        fragment.refreshPlaylists();
                    } else {
                        Toast.makeText(fragment.getActivity(),
                                "This Playlist is alerady available",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no playlists loaded there is nothing to compare against, so the name
                    // goes straight to the db helper.
                    MainPListFragment.playlistNames.add(name);
                    MainPListFragment.dbHelper.addPlaylist(name);
                    fragment.refreshPlaylists();
                }
            }
        }
    }

    /**
     * Only dismisses the dialog; the fragment argument is accepted but not stored.
     */
    static class CancelClickListener implements View.OnClickListener {

        public final Dialog dialog;

        public CancelClickListener(MainPListFragment fragment, Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
