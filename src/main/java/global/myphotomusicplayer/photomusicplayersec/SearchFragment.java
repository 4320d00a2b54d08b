/*
 * Shows a searchable list of every music file on the device, over the same stored background as
 * the playlist screen. onCreateView colours the top bar by the activity's theme index and loads
 * the MediaStore entries into Song objects for PIN_STY_SearchAdapter. It also registers this
 * fragment as the SearchView's query listener. Each text change then refilters the adapter's songs
 * from its full list, and the back icon calls MSHomeActivity.goBack.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.adapter.PIN_STY_SearchAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import unnamed.Song;

public class SearchFragment extends Fragment implements SearchView.OnQueryTextListener {

	public ListView listView;
	public SearchView searchView;
	public PIN_STY_SearchAdapter adapter;
	public ArrayList<Song> songs;
	public ImageView backButton;
	public static RelativeLayout topLayout;
	public static int[] themeColors;
	public RelativeLayout themedTopLayout;
	public SharedPreferences prefs;
	public ImageView backgroundImage;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View mView = inflater.inflate(R.layout.fragment_search,
				container, false);
		prefs = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
		prefs.edit();
		themedTopLayout = (RelativeLayout) mView.findViewById(R.id.top_layout);
		// There are five colours, indexed by MSHomeActivity.themeIndex, so that index must stay
		// within 0 to 4 or the array lookup throws.
		themeColors = new int[] { android.R.color.holo_red_light,
				android.R.color.holo_blue_light, android.R.color.holo_purple,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light };
		themedTopLayout.setBackgroundResource(themeColors[MSHomeActivity.themeIndex]);

		songs = new ArrayList<>();
		// topLayout is the same view as themedTopLayout, also exposed through a static field.
		topLayout = (RelativeLayout) mView.findViewById(R.id.top_layout);
		searchView = (SearchView) mView.findViewById(R.id.search_view);

		listView = (ListView) mView.findViewById(R.id.listview1);
		backButton = (ImageView) mView.findViewById(R.id.iv_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MSHomeActivity.goBack();
			}
		});

		// Column indices are 0 _ID, 1 TITLE, 2 DATA and 3 DISPLAY_NAME. The song's title is taken
		// from DISPLAY_NAME (index 3), so searching matches file names such as "Hello.mp3" rather
		// than tag titles.
		final String[] projection = {
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DISPLAY_NAME, };

		String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		Cursor musicCursor = getActivity().managedQuery(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				selection, null, null);
		while (musicCursor.moveToNext()) {
			Song item = new Song();
			item.title = musicCursor.getString(3);
			item.path = musicCursor.getString(2);
			item.mediaId = musicCursor.getString(0);
			songs.add(item);

		}
		adapter = new PIN_STY_SearchAdapter(getActivity(), songs);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);
		searchView.setIconifiedByDefault(false);
		// Registering this fragment sends every keystroke to onQueryTextChange, which does the
		// filtering. The submit button is enabled, but submitting adds no filtering of its own.
		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(true);
		searchView.setQueryHint(Html
				.fromHtml("<font color = #ffffff>Search Here</font>"));

		// The SearchView's inner text field is found by resolving its platform id by name, so the
		// typed text can be set to white to match the white hint.
		int searchPlateId = searchView.getContext().getResources()
				.getIdentifier("android:id/search_src_text", null, null);
		TextView searchPlate = (TextView) searchView
				.findViewById(searchPlateId);

		searchPlate.setTextColor(Color.WHITE);

		backgroundImage = (ImageView) mView.findViewById(R.id.iv_home);

		// Same precedence as the playlist screen: an existing home_uri file via Glide, else the
		// default image when that file is gone, else the home_image_id resource, else the default.
		if (!prefs.getString("home_uri", "").isEmpty()) {
			File file = new File(prefs.getString("home_uri", ""));
			if (file.exists()) {
				try {
					RequestBuilder<Drawable> loader = Glide
							.with(getActivity())
							.load(Uri.fromFile(file));
					loader.transition(DrawableTransitionOptions.withCrossFade());
					loader.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(backgroundImage);
				} catch (Exception e1) {

				}
			} else {
				backgroundImage
						.setBackgroundResource(R.mipmap.iv_default_bg);
			}
		} else if (prefs.getInt("home_image_id", 0) != 0) {
			backgroundImage.setBackgroundResource(prefs.getInt(
					"home_image_id", 0));
		} else {
			backgroundImage
					.setBackgroundResource(R.mipmap.iv_default_bg);
		}
		return mView;
	}

	/**
	 * Rebuilds adapter.songs from adapter.allItems on every change. An empty query restores all
	 * songs. Otherwise the match is a case-insensitive substring test on title, using the
	 * default locale; for example, "lo" matches "Hello.mp3". Returning true marks the change as
	 * handled.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		newText = newText.toLowerCase(Locale.getDefault());
		adapter.songs.clear();
		if (newText.length() == 0) {
			adapter.songs.addAll(adapter.allItems);
		} else {
			for (Song song : adapter.allItems) {
				String lowerCase = song.title.toLowerCase(Locale
						.getDefault());
				if (lowerCase.contains(newText)) {
					adapter.songs.add(song);
				}
			}
		}
		adapter.notifyDataSetChanged();
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {

		// Returning false leaves the submit to the SearchView's default handling; the results were
		// already filtered by onQueryTextChange.
		return false;
	}
}
