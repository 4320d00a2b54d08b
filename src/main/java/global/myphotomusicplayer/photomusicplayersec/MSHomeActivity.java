/*
 * Runs the player's home screen: a five-page pager with a matching tab strip, a sliding play
 * panel, a search overlay, and a side menu whose entries launch other screens, share the app or
 * open web and store pages. onCreate wires the views and starts loading an interstitial. Storage
 * access is then checked. Once it is granted, or at once below API 23, createAppDirectories,
 * initContent and initFirstRun run in that order. Much of the state is static (instance,
 * viewPager, the overlay frames, preferences, currentScreen, panelOpen), so static helpers such as
 * showViewPager and goBack work only after those steps have assigned it. onBackPressed steps back
 * through the open panel, the overlays and the list levels kept in AppState before it leaves for
 * MainActivity.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import global.myphotomusicplayer.MainActivity;
import global.myphotomusicplayer.R;
import global.myphotomusicplayer.Status.HdBackgroundsActivity;
import global.myphotomusicplayer.Status.StatusActivity;
import global.myphotomusicplayer.fragment.CenteredTextFragment;
import global.myphotomusicplayer.menu.DrawerAdapter;
import global.myphotomusicplayer.music_cutter.RingtoneActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import notification.NotificationService;

import androidx.core.app.ActivityCompat;
import com.google.android.gms.ads.AdRequest;
import unnamed.AlbumFragment;
import unnamed.AppState;
import unnamed.ArtistFragment;
import androidx.core.content.ContextCompat;
import unnamed.DialogUtil;
import unnamed.DrawerItem;
import unnamed.DrawerOptionItem;
import unnamed.FolderFragment;
import com.bumptech.glide.Glide;
import unnamed.HomeAdListener;
import unnamed.HomePagerAdapter;
import com.google.android.gms.ads.InterstitialAd;
import unnamed.PanelSlideHandler;
import unnamed.QuoteStore;
import com.bumptech.glide.RequestBuilder;
import androidx.fragment.app.FragmentTransaction;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Serves as the drawer adapter's selection listener; initContent sets adapter.listener to this, so
 * menu taps arrive in onItemSelected.
 */
public class MSHomeActivity extends AppCompatActivity
        implements DrawerAdapter.OnItemSelectedListener {
    /**
     * Assigned in onCreate before any branch that calls initContent. showImagePicker and
     * initContent use it for their dialog context and fragment manager, so neither works if called
     * earlier.
     */
    public static MSHomeActivity instance;

    /**
     * Names the overlay currently covering the pager. Only "search" is set in this class, though
     * onBackPressed also recognises "image", "theme" and "setting"; goBack and onBackPressed reset
     * it to "" when the pager returns.
     */
    public static String currentScreen = "";
    public AppBarLayout appBarLayout;
    public RelativeLayout artistLayout;
    public RelativeLayout allLayout;
    public RelativeLayout folderLayout;
    public ImageView folderLine;
    public RelativeLayout playlistLayout;
    public ImageView playlistLine;
    public RelativeLayout albumLayout;
    public ImageView albumLine;
    /**
     * One underline per tab; highlightTab keeps exactly one of these five visible for positions 0
     * to 4.
     */
    public ImageView allLine;
    public ImageView artistLine;
    public LinearLayout tabLayout;

    /**
     * Static so the static showViewPager and the tab click listeners can reach it; assigned in
     * onCreate, but its adapter is only set in initContent.
     */
    public static ViewPager viewPager;
    /**
     * These overlay frames are assigned in initContent, so showViewPager and the search menu item
     * need initContent to have run first.
     */
    public static FrameLayout playScreenFragment;
    public static FrameLayout searchFragment;
    public static FrameLayout imageFragment;
    public static FrameLayout themeFragment;
    public static FrameLayout settingFragment;
    public static com.sothree.slidinguppanel.SlidingUpPanelLayout slidingPanelLayout;
    /**
     * True while the play panel is expanded. onBackPressed collapses the panel and clears the
     * flag; nothing in this class sets it to true.
     */
    public static boolean panelOpen = false;
    /**
     * One color resource per page, indexed by pager position; onCreate fills five entries, so
     * pager positions must stay within 0 to 4.
     */
    public static int[] backgroundColors;
    public static SharedPreferences preferences;
    /**
     * currentPage and themeIndex both receive the page position on every scroll callback.
     */
    public static int currentPage = 0;
    public static int themeIndex = 0;
    /**
     * Created and loaded in onCreate; openScreen shows it only after the music cutter or gallery
     * is opened.
     */
    public InterstitialAd interstitialAd;
    /**
     * Editor on the same preferences file; initFirstRun commits through it synchronously.
     */
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Side menu injected in onCreate; onItemSelected closes it after each tap.
     */
    public com.yarolegovich.slidingrootnav.SlidingRootNav drawerNavLayout;
    /**
     * menuIcons and menuTitles are parallel arrays indexed by drawer position, filled in
     * initContent and read by createMenuItem and onItemSelected.
     */
    public Drawable[] menuIcons;
    public String[] menuTitles;
    public Toolbar toolbar;
    /**
     * Shows a dialog whose image tap dismisses it and opens the image picker with request code 1,
     * the same code the gallery entry uses. Either path ends in onActivityResult, which opens the
     * set-image screen. The dialog is built on instance, so onCreate must have run.
     */
    public void showImagePicker() {
        final Dialog dialog = new Dialog(instance);
        TextView cancelBtn = (TextView) DialogUtil.setupDialog(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_set_photo, "Pick Background Image", R.id.tv_cancel);

        final ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_set_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Brings the pager back in front of every overlay. It leaves currentScreen unchanged; goBack
     * clears it as well.
     */
    public static void showViewPager() {

        MSHomeActivity.viewPager.setVisibility(View.VISIBLE);
        MSHomeActivity.searchFragment.setVisibility(View.GONE);
        MSHomeActivity.imageFragment.setVisibility(View.GONE);
        MSHomeActivity.themeFragment.setVisibility(View.GONE);
        MSHomeActivity.settingFragment.setVisibility(View.GONE);
    }

    /**
     * Leaves an overlay (search, settings, image) for the pager.
     */
    public static void goBack() {
        currentScreen = "";
        showViewPager();
    }

    /**
     * Closing the image overlay goes through goBack like any other overlay exit.
     */
    public static void onImageFragmentClicked() {
        goBack();
    }

    /**
     * The body runs once per install: "firsttime" defaults to true and is stored false here. It
     * also stores true for the three dark flags, but this launch has already read "dark_menu"
     * (default false) in initContent, so the dark tint first shows on the next launch. On API 23
     * and up it requests phone-state access with code 2, whose result shows the image picker;
     * below that the picker is shown at once.
     */
    public void initFirstRun() {
        boolean firstRun = preferences.getBoolean("firsttime", true);
        if (firstRun) {
            preferencesEditor.putBoolean("firsttime", false);
            preferencesEditor.putBoolean("dark_home", true);
            preferencesEditor.putBoolean("dark_menu", true);
            preferencesEditor.putBoolean("dark_playscreen", true);
            // commit writes synchronously, so the flags are stored before the permission dialog or
            // picker appears.
            preferencesEditor.commit();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 2);
            } else {
                showImagePicker();
            }
        }
    }

    /**
     * Each matching position makes its own underline visible and the other four gone; a position
     * outside 0 to 4 changes nothing. For example, position 2 leaves only albumLine showing.
     */
    public void highlightTab(int position) {
        if (position == 0) {
            allLine.setVisibility(View.VISIBLE);
            artistLine.setVisibility(View.GONE);
            albumLine.setVisibility(View.GONE);
            folderLine.setVisibility(View.GONE);
            playlistLine.setVisibility(View.GONE);
        }
        if (position == 1) {
            allLine.setVisibility(View.GONE);
            artistLine.setVisibility(View.VISIBLE);
            albumLine.setVisibility(View.GONE);
            folderLine.setVisibility(View.GONE);
            playlistLine.setVisibility(View.GONE);
        }
        if (position == 2) {
            allLine.setVisibility(View.GONE);
            artistLine.setVisibility(View.GONE);
            albumLine.setVisibility(View.VISIBLE);
            folderLine.setVisibility(View.GONE);
            playlistLine.setVisibility(View.GONE);
        }
        if (position == 3) {
            allLine.setVisibility(View.GONE);
            artistLine.setVisibility(View.GONE);
            albumLine.setVisibility(View.GONE);
            folderLine.setVisibility(View.VISIBLE);
            playlistLine.setVisibility(View.GONE);
        }
        if (position == 4) {
            allLine.setVisibility(View.GONE);
            artistLine.setVisibility(View.GONE);
            albumLine.setVisibility(View.GONE);
            folderLine.setVisibility(View.GONE);
            playlistLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks a destination by exact string match; an unknown name does nothing. On the explicit
     * intents, NEW_TASK with CLEAR_TOP closes any activities above an existing instance of the
     * target instead of stacking a second one.
     */
    public void openScreen(String screen) {

        if (screen.equals("music_cutter")) {
            Intent intent = new Intent(getApplicationContext(), RingtoneActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The interstitial is offered only after music_cutter and gallery, and only when
            // interstitialAd is non-null and its isLoaded() check passes.
            if (interstitialAd != null && interstitialAd.isLoaded()) interstitialAd.show();

        }
        if (screen.equals("hd_background")) {
            Intent intent = new Intent(getApplicationContext(), HdBackgroundsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }

        // Request code 1 routes the picked image to onActivityResult.
        if (screen.equals("gallery")) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
            if (interstitialAd != null && interstitialAd.isLoaded()) interstitialAd.show();

        }
        if (screen.equals("settings")) {
            Intent intent = new Intent(getApplicationContext(), SettingActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Reached from onActivityResult after a successful pick. The intent carries no data; the
        // picked URI was stored in AppState.pickedUri just before this call.
        if (screen.equals("setImageActivity")) {
            Intent intent = new Intent(getApplicationContext(), SetImageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Builds everything that waits for storage access: overlay frames, the drawer list, the menu
     * background, the play-screen and search fragments, and the pager's adapter and page listener.
     * It runs from onCreate below API 23, or from onRequestPermissionsResult after a grant. It
     * uses instance, preferences and viewPager, so onCreate must have set them.
     */
    public void initContent() {

        playScreenFragment = (FrameLayout) findViewById(R.id.play_screen_fragemtn);
        searchFragment = (FrameLayout) findViewById(R.id.search_fragment);
        imageFragment = (FrameLayout) findViewById(R.id.image_fragment);
        themeFragment = (FrameLayout) findViewById(R.id.theme_fragment);
        settingFragment = (FrameLayout) findViewById(R.id.setting_fragment);
        // Each icon's resource id is looked up; an entry with id 0 leaves a null drawable in its
        // slot. recycle releases the TypedArray and must come after the loop that reads it.
        TypedArray icons = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] drawables = new Drawable[icons.length()];
        for (int i = 0; i < icons.length(); i++) {
            int id = icons.getResourceId(i, 0);
            if (id != 0) {
                drawables[i] = ContextCompat.getDrawable(this, id);
            }
        }
        icons.recycle();
        menuIcons = drawables;
        menuTitles = getResources().getStringArray(R.array.ld_activityScreenTitles);
        // createMenuItem reads menuIcons and menuTitles by index, so both arrays need at least
        // ten entries. Only the first item starts checked.
        DrawerItem firstItem = createMenuItem(0);
        firstItem.checked = true;
        List items = Arrays.asList(new DrawerItem[]{firstItem, createMenuItem(1), createMenuItem(2),
                createMenuItem(3), createMenuItem(4), createMenuItem(5), createMenuItem(6), createMenuItem(7), createMenuItem(8), createMenuItem(9)});
        DrawerAdapter adapter = new DrawerAdapter(items);
        // Menu taps come back to onItemSelected.
        adapter.listener = this;

        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);


        // The dark overlay shows only when "dark_menu" is true; it counts as false when unset.
        ImageView darkImageView = (ImageView) findViewById(R.id.iv_dark);
        boolean dark = MSHomeActivity.preferences.getBoolean("dark_menu", false);
        if (!dark) {
            darkImageView.setVisibility(View.GONE);
        } else {
            darkImageView.setVisibility(View.VISIBLE);
        }
        try {
            ImageView imageView = (ImageView) findViewById(R.id.iv_slide_image);
            // A stored file path takes precedence over a stored drawable id, and the path is
            // loaded only if the file exists. If menu_uri is unset, menu_image_id is used instead,
            // and an id of 0 keeps the layout's own background.
            if (!MSHomeActivity.preferences.getString("menu_uri", "").isEmpty()) {
                String imageUri = MSHomeActivity.preferences.getString("menu_uri", "");
                File file = new File(imageUri);
                if (file.exists()) {

                    // Glide loads the file asynchronously with a cross-fade; DiskCacheStrategy.ALL
                    // caches both the source data and the decoded result.
                    RequestBuilder imageRequest = Glide.with(getApplicationContext())
                            .load(Uri.fromFile(file));
                    imageRequest.transition(DrawableTransitionOptions.withCrossFade());
                    ((RequestBuilder) imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
                }

            } else {
                int imageId = MSHomeActivity.preferences.getInt("menu_image_id", 0);
                if (imageId != 0) {
                    imageView.setBackgroundResource(imageId);
                }
            }

        } catch (Exception e) {
            // the menu keeps its default background when the image cannot be shown
        }
        //init PlayScreen Fragment
        playScreenFragment.setVisibility(View.VISIBLE);
        // The play screen replaces whatever is in its frame and is added to the back stack; commit
        // applies the transaction asynchronously.
        PlayScreenFragment playScreen = new PlayScreenFragment();
        FragmentTransaction fragmentTransaction = instance.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.play_screen_fragemtn, playScreen);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        slidingPanelLayout = (com.sothree.slidinguppanel.SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // listen for the play panel sliding open and closed
        slidingPanelLayout.addPanelSlideListener(new PanelSlideHandler(this));
        // The adapter is set here rather than in onCreate, so the pager stays empty until storage
        // access is granted.
        MSHomeActivity.viewPager.setAdapter(new HomePagerAdapter(MSHomeActivity.this.getSupportFragmentManager()));
        MSHomeActivity.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = themeIndex = position;
                if (position == 0) {
                    highlightTab(0);
                }
                if (position == 1) {
                    highlightTab(1);
                    AppState.listLevel = 0;
                    ArtistFragment.applyLayoutMode();
                }
                if (position == 2) {
                    highlightTab(2);
                    AppState.listLevel = 0;
                    AlbumFragment.applyViewMode();
                }
                if (position == 3) {
                    highlightTab(3);
                    AppState.listLevel = 0;
                    FolderFragment.applyLayoutMode();
                }
                if (position == 4) {
                    highlightTab(4);
                    AppState.listLevel = 0;

                    MainPListFragment.showPListView();

                }

                // Colors apply only once the play screen has built its collapse layout. The same
                // index drives all three views, so page 3 gives holo_red_light to the panel, the
                // toolbar and the tab strip alike.
                if (PlayScreenFragment.collapseLayout != null) {
                    PlayScreenFragment.collapseLayout.setBackgroundResource(backgroundColors[position]);
                    toolbar.setBackgroundResource(backgroundColors[position]);
                    tabLayout.setBackgroundResource(backgroundColors[position]);

                }
            }

            // Empty because every page reaction runs in onPageScrolled.
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The search fragment is attached now, but its frame stays hidden until the search menu
        // item shows it.
        SearchFragment searchPage = new SearchFragment();
        FragmentTransaction searchTransaction = instance.getSupportFragmentManager().beginTransaction();
        searchTransaction.replace(R.id.search_fragment, searchPage);
        searchTransaction.addToBackStack(null);
        searchTransaction.commit();

    }

    /**
     * Handles a drawer tap by position: 0 returns to the first page, 1 to 4 go through openScreen,
     * 5 and 8 open web pages, 6 shares an app link as plain text, 7 opens the store entry and 9
     * opens StatusActivity. After any position the menu closes and the container gets a
     * CenteredTextFragment showing menuTitles[position], so position must lie within the titles
     * array.
     */
    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            MSHomeActivity.showViewPager();
            MSHomeActivity.viewPager.setCurrentItem(0);
        }
        if (position == 1) {
            openScreen("music_cutter");
        }
        if (position == 2) {
            openScreen("hd_background");
        }
        if (position == 3) {
            openScreen("gallery");
        }
        if (position == 4) {

            openScreen("settings");
        }
        // Each position matches at most one branch, so this out-of-order check has the same effect
        // as one placed in numeric order.
        if (position == 9) startActivity(new Intent(this, StatusActivity.class));
        if (position == 5) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            this.startActivity(intent);
        }
        if (position == 8) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://sites.google.com/view/exampleprivacypolicy/home"));
            this.startActivity(intent);
        }
        if (position == 6) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // The package name is appended so the shared link points at this app's own listing.
            intent.putExtra("android.intent.extra.TEXT", new StringBuilder("Hey check out my cool and awesome photo music player app at: https://play.google.com/store/apps/details?id=").append(MSHomeActivity.this.getPackageName()).toString());
            intent.setType("text/plain");
            MSHomeActivity.this.startActivity(intent);
        }
        // Tries the market: scheme first. If no activity handles it, ActivityNotFoundException
        // triggers the web URL instead. NO_HISTORY, NEW_DOCUMENT and MULTIPLE_TASK open the store
        // as its own task that keeps no history entry.
        if (position == 7) {
            String storeUrl = "market://details?id=" + getPackageName();
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(storeUrl));
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUrl)));
            }
        }

        // Runs for every position, including ones that have just started another activity.
        drawerNavLayout.closeMenu();

        String title = menuTitles[position];
        Fragment fragment = new CenteredTextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", title);
        fragment.setArguments(bundle);
        // Uses the framework fragment manager, separate from the support manager holding the play
        // and search fragments, because CenteredTextFragment is assigned to android.app.Fragment
        // here.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored. Otherwise the URI is stored in
        // AppState.pickedUri before the set-image screen opens.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                AppState.pickedUri = data.getData();
                openScreen("setImageActivity");
            }
        }
    }

    /**
     * Back steps out one layer at a time, checked in this order: an open play panel, then an
     * overlay named by currentScreen, then a nested list level for AppState.currentListType.
     * Playlists have two levels, so level 2 returns to 1 and level 1 returns to 0.
     * super.onBackPressed is never called, so every back press is handled by these branches.
     */
    @Override
    public void onBackPressed() {
        if (panelOpen) {
            slidingPanelLayout.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED);
            panelOpen = false;
        } else if (currentScreen.equals("search")) {
            currentScreen = "";
            MSHomeActivity.showViewPager();
        } else if (currentScreen.equals("image")) {
            currentScreen = "";
            MSHomeActivity.showViewPager();
        } else if (currentScreen.equals("theme")) {
            currentScreen = "";
            MSHomeActivity.showViewPager();
        } else if (currentScreen.equals("setting")) {
            currentScreen = "";
            MSHomeActivity.showViewPager();
        } else if (AppState.currentListType.equals("all") && AppState.listLevel == 1) {
            startActivity(new Intent(MSHomeActivity.this, MainActivity.class));
            this.finish();
        } else if (AppState.currentListType.equals("artist") && AppState.listLevel == 1) {
            AppState.listLevel = 0;
            ArtistFragment.applyLayoutMode();
        } else if (AppState.currentListType.equals("album") && AppState.listLevel == 1) {
            AppState.listLevel = 0;
            AlbumFragment.applyViewMode();
        } else if (AppState.currentListType.equals("folder") && AppState.listLevel == 1) {
            AppState.listLevel = 0;
            FolderFragment.applyLayoutMode();
            // Folder back also collapses the play panel; panelOpen is already false on this
            // branch.
            slidingPanelLayout.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (AppState.currentListType.equals("PList") && AppState.listLevel == 1) {
            AppState.listLevel = 0;
            MainPListFragment.showPListView();
        } else if (AppState.currentListType.equals("PList") && AppState.listLevel == 2) {
            AppState.listLevel = 1;
            MainPListFragment.showSubPListFragment();
        } else {

            // Final exit: the QuoteStore song list, current song and queue are emptied and
            // NotificationService is stopped before MainActivity starts and this activity
            // finishes.
            QuoteStore.songList.clear();
            QuoteStore.currentSongName = "";
            QuoteStore.currentSongPath = "";
            QuoteStore.queueList.clear();
            this.stopService(new Intent(getApplicationContext(), NotificationService.class));
            startActivity(new Intent(MSHomeActivity.this, MainActivity.class));
            this.finish();
        }


    }

    /**
     * The window is made fullscreen before setContentView. instance, preferences and viewPager are
     * assigned before the branch that may call initContent directly, which reads them. The tab
     * listeners read viewPager only when tapped, so registering them before viewPager is assigned
     * is enough.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_m_s_home);

        // Loading starts at once so the ad may be ready when openScreen checks isLoaded;
        // HomeAdListener receives this activity.
        interstitialAd = new InterstitialAd(MSHomeActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
        interstitialAd.setAdListener(new HomeAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Each creation clears AppState.screenTag and resets the current selection to its default.
        AppState.screenTag = "";
        AppState.currentSelection = AppState.defaultSelection;
        appBarLayout = findViewById(R.id.appbarlayout);
        tabLayout = findViewById(R.id.ll_tab_layout);
        allLayout = findViewById(R.id.rel_all_layout);
        artistLayout = findViewById(R.id.rel_artist_layout);
        albumLayout = findViewById(R.id.rel_album_layout);
        folderLayout = findViewById(R.id.rel_folder_layout);
        playlistLayout = findViewById(R.id.rel_playlist_layout);

        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        artistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3);
            }
        });
        playlistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(4);
            }
        });

        allLine = findViewById(R.id.iv_all_line);
        artistLine = findViewById(R.id.iv_artist_line);
        albumLine = findViewById(R.id.iv_album_line);
        folderLine = findViewById(R.id.iv_folder_line);
        playlistLine = findViewById(R.id.iv_playlist_line);

        MSHomeActivity.instance = this;
        // A private preferences file that other code reads through the static
        // MSHomeActivity.preferences.
        MSHomeActivity.preferences = this.getSharedPreferences("mypref", MODE_PRIVATE);
        this.preferencesEditor = MSHomeActivity.preferences.edit();

        // Five colors in page order, matching highlightTab: all, artist, album, folder, playlist.
        MSHomeActivity.backgroundColors = new int[]{android.R.color.holo_purple,
                android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light};

        MSHomeActivity.viewPager = (ViewPager) findViewById(R.id.vpPager);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        // The side menu starts closed, blocks taps on the content while open, and restores its
        // open state from savedInstanceState.
        SlidingRootNavBuilder builder = new SlidingRootNavBuilder(this);
        builder.withToolbarMenuToggle(toolbar);
        builder.withMenuOpened(false);
        builder.withContentClickableWhenMenuOpened(false);
        builder.withSavedState(savedInstanceState);
        builder.withMenuLayout(R.layout.menu_left_drawer);

        drawerNavLayout = builder.inject();
        // On API 23 and up nothing more is built here; onRequestPermissionsResult with code 1 runs
        // the same three steps after a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        } else {
            this.createAppDirectories();
            this.initContent();
            this.initFirstRun();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item hides the pager, shows the search frame, tints its top bar with the current
        // page's color, and records "search" so that back closes it.
        if (item.getItemId() == R.id.action_about_me) {
            MSHomeActivity.viewPager.setVisibility(View.GONE);
            MSHomeActivity.searchFragment.setVisibility(View.VISIBLE);
            SearchFragment.topLayout.setBackgroundResource(backgroundColors[MSHomeActivity.viewPager.getCurrentItem()]);
            currentScreen = "search";
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Code 2, the phone-state request from initFirstRun, shows the image picker whether it was
     * granted or denied. Code 1, the storage request from onCreate, is handled below; any other
     * code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            if (requestCode != 2) {
                return;
            }
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                MSHomeActivity.this.showImagePicker();
            } else {
                MSHomeActivity.this.showImagePicker();
            }
        } else {
            // A denied storage request asks again, for write access only, so the home content is
            // built only after a grant.
            // After "don't ask again" it stops asking instead of looping.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
            } else {
                this.createAppDirectories();
                this.initContent();
                this.initFirstRun();
            }
        }
    }

    /**
     * Builds one drawer entry from menuIcons[position] and menuTitles[position], so initContent
     * must fill both arrays first. Colors come from preferences, falling back to the
     * selectedItemColor and colorPrimary resources; icon and text share one color in each state.
     */
    public final DrawerItem createMenuItem(int position) {
        int selectedColor = preferences.getInt("selected_menu_color", ContextCompat.getColor(getApplicationContext(), R.color.selectedItemColor));
        int unselectedColor = preferences.getInt("unselected_menu_color", ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        DrawerOptionItem item = new DrawerOptionItem(menuIcons[position], menuTitles[position]);
        item.unselectedIconColor = unselectedColor;
        item.unselectedTextColor = unselectedColor;
        item.selectedIconColor = selectedColor;
        item.selectedTextColor = selectedColor;

        return item;
    }

    /**
     * Sets AppState.appFolderName and galleryFolderName, then builds three paths on external
     * storage from them: the app folder, plus MusicPhotoGallery and Ringtone inside it. Each
     * folder is created only if missing. The first two use mkdirs, which also makes parents;
     * Ringtone uses mkdir, which depends on the app folder made just before.
     */
    public void createAppDirectories() {
        AppState.appFolderName = getString(R.string.app_name);
        AppState.galleryFolderName = "MusicPhotoGallery";

        File appFolder = new File(Environment.getExternalStorageDirectory().toString() + "/" + AppState.appFolderName);
        boolean appFolderExists = appFolder.exists();
        if (!appFolderExists) {
            appFolder.mkdirs();
        }
        File galleryFolder = new File(Environment.getExternalStorageDirectory() + "/" + AppState.appFolderName + "/" + AppState.galleryFolderName);
        boolean galleryFolderExists = galleryFolder.exists();
        if (!galleryFolderExists) {
            galleryFolder.mkdirs();
        }
        File ringtoneFolder = new File(Environment.getExternalStorageDirectory().toString() + "/" + AppState.appFolderName + "/Ringtone");
        boolean ringtoneFolderExists = ringtoneFolder.exists();
        if (!ringtoneFolderExists) {
            ringtoneFolder.mkdir();
        }
    }
}
