/*
 * Runs the player's home screen: a sliding side menu, a five-tab pager of song lists, a sliding-up
 * play panel, and overlay containers such as search. onCreate sets up the ad, preferences and the
 * side menu. On Android M and later it then waits for the storage permission, and
 * onRequestPermissionsResult runs createStorageDirs, initViews and handleFirstRun in that order;
 * older versions run them at once. Views, tab index and panel state sit in static fields next to
 * list state in AppState. onBackPressed reads these to decide whether to close the panel or an
 * overlay, step back a list level, or leave.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.hugeterry.coordinatortablayout.CoordinatorTabLayout;

import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import global.myphotomusicplayer.MainActivity;
import global.myphotomusicplayer.R;
import global.myphotomusicplayer.Status.HdBackgroundsActivity;
import global.myphotomusicplayer.fragment.CenteredTextFragment;
import global.myphotomusicplayer.menu.DrawerAdapter;
import global.myphotomusicplayer.music_cutter.RingtoneActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import notification.NotificationService;

import androidx.core.app.ActivityCompat;
import com.google.android.gms.ads.AdRequest;
import unnamed.AlbumFragment;
import unnamed.AllFragment;
import unnamed.AppState;
import unnamed.ArtistFragment;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;
import unnamed.DialogUtil;
import unnamed.DrawerItem;
import unnamed.DrawerOptionItem;
import unnamed.FolderFragment;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.InterstitialAd;
import unnamed.InterstitialListener;
import unnamed.PanelSlideHandler;
import unnamed.QuoteStore;
import com.bumptech.glide.RequestBuilder;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import unnamed.TabPagerAdapter;
import unnamed.TabSyncListener;

public class SlidingRootNav extends AppCompatActivity implements DrawerAdapter.OnItemSelectedListener {
    /**
     * Names the overlay now shown over the tabs: onBackPressed closes "search", "image", "theme"
     * and "setting", and treats the empty string as none. In this class only onOptionsItemSelected
     * sets a value, "search".
     */
    public static String currentScreen = "";
    /**
     * Assigned in onCreate before any setup runs; initViews and showImagePicker use it for the
     * fragment manager and dialog context, so they must run after onCreate has set it.
     */
    public static SlidingRootNav instance;
    /**
     * Pager tab labels; their count of five matches the five fragments initViews adds and the five
     * entries of tabColors, which is indexed by tab position.
     */
    public final String[] tabTitles = {"All", "Artist", "Album", "Folder", "Playlist"};

    public static FrameLayout playScreenContainer;
    public static FrameLayout searchContainer;
    public static ViewPager viewPager;
    public static FrameLayout imageFragment;
    public static FrameLayout themeContainer;
    /**
     * When true, the next back press only collapses the sliding panel and clears this flag.
     */
    public static boolean isPanelExpanded;
    public static SlidingUpPanelLayout slidingPanelLayout;
    /**
     * Chosen in initViews from the "theme" preference; a value other than 0, 1 or 2 leaves it as
     * it was, which is null if no earlier call set it.
     */
    public static int[] themeImages;
    public static int[] tabColors;
    public static FrameLayout settingContainer;
    public static CoordinatorTabLayout coordinatorTabLayout;
    /**
     * Left-hand page index of the pager, rewritten on every onPageScrolled callback.
     */
    public static int currentTab;
    public SharedPreferences.Editor editor;
    public Drawable[] menuIcons;
    public String[] menuTitles;
    public ArrayList<Fragment> fragments;
    public SharedPreferences preferences;
    public com.yarolegovich.slidingrootnav.SlidingRootNav slidingRootNavLayout;
    public InterstitialAd interstitialAd;

    /**
     * Returns to the tab view by showing the coordinator layout and hiding the search, image,
     * theme and setting containers; the play screen container and currentScreen are left
     * unchanged.
     */
    public static void showMainContent() {
        coordinatorTabLayout.setVisibility(View.VISIBLE);
        searchContainer.setVisibility(View.GONE);
        imageFragment.setVisibility(View.GONE);
        themeContainer.setVisibility(View.GONE);
        settingContainer.setVisibility(View.GONE);
    }

    /**
     * The dialog's image tile opens the system picker with request code 1; onActivityResult
     * matches that code, stores the chosen URI and opens SetImageActivity.
     */
    public void showImagePicker() {
        final Dialog dialog = new Dialog(SlidingRootNav.instance);
        // The returned view is cast to TextView and wired below as the cancel button.
        TextView cancelButton = (TextView) DialogUtil.setupDialog(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_set_photo, "Pick Background Image", R.id.tv_cancel);
        ((ImageView) dialog.findViewById(R.id.iv_set_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The "firsttime" flag defaults to true, so only the first call per install writes it false
     * together with the three dark flags, and commit writes them synchronously. initViews runs
     * before this method, so on the first launch it reads dark_menu as false and the dark flags
     * apply only from the next initViews.
     */
    public void handleFirstRun() {
        if (preferences.getBoolean("firsttime", true)) {
            editor.putBoolean("firsttime", false);
            editor.putBoolean("dark_home", true);
            editor.putBoolean("dark_menu", true);
            editor.putBoolean("dark_playscreen", true);
            editor.commit();
            // On M and later the picker waits for the phone-state dialog: request code 2 makes
            // onRequestPermissionsResult show it whether the user grants or denies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 2);
            } else {
                showImagePicker();
            }
        }
    }

    /**
     * Each key is checked in its own if, so an unknown key does nothing. Only the cutter and
     * gallery keys show the interstitial, and only when an ad has finished loading; it is shown
     * after the target activity has been started.
     */
    public void openScreen(String screen) {
        if (screen.equals("music_cutter")) {
            Intent intent = new Intent(getApplicationContext(), RingtoneActivity.class);
            // CLEAR_TOP removes any activities sitting above an existing RingtoneActivity in its
            // task before it is shown.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            }
        }
        if (screen.equals("hd_background")) {
            Intent backgroundsIntent = new Intent(getApplicationContext(), HdBackgroundsActivity.class);
            backgroundsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(backgroundsIntent);
        }
        if (screen.equals("gallery")) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            // Request code 1 is shared with showImagePicker, so both routes end in
            // onActivityResult opening SetImageActivity.
            startActivityForResult(pickIntent, 1);
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            }
        }
        if (screen.equals("settings")) {
            Intent settingsIntent = new Intent(getApplicationContext(), SettingActivity.class);
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(settingsIntent);
        }
        // Reached from onActivityResult once AppState.pickedUri holds the picked image.
        if (screen.equals("setImageActivity")) {
            Intent setImageIntent = new Intent(getApplicationContext(), SetImageActivity.class);
            setImageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(setImageIntent);
        }
    }

    /**
     * Builds the whole screen: the drawer list, the pager with its list fragments, the play panel,
     * the search overlay and the status bar spacing. It must run after preferences and instance
     * are set and after the menu layout is injected, because the drawer list and menu image are
     * looked up with findViewById here.
     */
    public void initViews() {
        playScreenContainer = (FrameLayout) findViewById(R.id.play_screen_fragemtn);
        searchContainer = (FrameLayout) findViewById(R.id.search_fragment);
        imageFragment = (FrameLayout) findViewById(R.id.image_fragment);
        themeContainer = (FrameLayout) findViewById(R.id.theme_fragment);
        settingContainer = (FrameLayout) findViewById(R.id.setting_fragment);
        coordinatorTabLayout = (CoordinatorTabLayout) findViewById(R.id.coordinatortablayout);
        // A resource id of 0 leaves a null slot in iconDrawables, and that null is later passed to
        // createDrawerItem as the icon.
        TypedArray icons = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] iconDrawables = new Drawable[icons.length()];
        for (int i = 0; i < icons.length(); i++) {
            int id = icons.getResourceId(i, 0);
            if (id != 0) {
                iconDrawables[i] = ContextCompat.getDrawable(this, id);
            }
        }
        // The typed array is released once read; the drawables already resolved from it stay
        // usable.
        icons.recycle();
        menuIcons = iconDrawables;
        menuTitles = getResources().getStringArray(R.array.ld_activityScreenTitles);
        // createDrawerItem reads menuIcons and menuTitles by index, so both arrays must be filled
        // first and hold at least nine entries for items 0 to 8.
        DrawerItem firstItem = createDrawerItem(0);
        firstItem.checked = true;
        List<DrawerItem> list = Arrays.asList(new DrawerItem[]{firstItem, createDrawerItem(1), createDrawerItem(2), createDrawerItem(3), createDrawerItem(4), createDrawerItem(5), createDrawerItem(6), createDrawerItem(7), createDrawerItem(8)});
        DrawerAdapter adapter = new DrawerAdapter(list);
        adapter.listener = this;
        RecyclerView recycler = (RecyclerView) findViewById(R.id.list);
        ImageView slide_image = (ImageView) findViewById(R.id.iv_dark);
        // The dark overlay on the menu follows the dark_menu flag, which counts as false when it
        // has not been stored.
        if (preferences.getBoolean("dark_menu", false)) {
            slide_image.setVisibility(View.VISIBLE);
        } else {
            slide_image.setVisibility(View.GONE);
        }
        // A stored file path wins over a stored resource id, and a path whose file is gone falls
        // through to neither. Any exception is swallowed, so a bad stored image leaves the menu
        // image unset and setup continues.
        try {
            ImageView imageView = (ImageView) findViewById(R.id.iv_slide_image);
            if (!preferences.getString("menu_uri", "").isEmpty()) {
                String menuImagePath = preferences.getString("menu_uri", "");
                File menuImageFile = new File(menuImagePath);
                if (menuImageFile.exists()) {
                    Uri contentUri = Uri.fromFile(menuImageFile);
                    // Glide loads the file with a cross-fade and keeps both the source and the
                    // decoded image in its disk cache.
                    RequestBuilder request = Glide.with(getApplicationContext()).load(contentUri);
                    request.transition(DrawableTransitionOptions.withCrossFade());
                    ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
                }
            } else if (preferences.getInt("menu_image_id", 0) != 0) {
                imageView.setBackgroundResource(preferences.getInt("menu_image_id", 0));
            }
        } catch (Exception e) {
        }
        // The loop runs six times but only indices 0 to 4 add a fragment, so the list ends with
        // five pages in tab order, matching tabTitles.
        fragments = new ArrayList<>();
        for (int i2 = 0; i2 < 6; i2++) {
            if (i2 == 0) {
                Fragment allFragment = new AllFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", "All");
                allFragment.setArguments(bundle);
                fragments.add(allFragment);
            }
            if (i2 == 1) {
                Fragment artistFragment = new ArtistFragment();
                Bundle artistBundle = new Bundle();
                artistBundle.putString("title", "Artist");
                artistFragment.setArguments(artistBundle);
                fragments.add(artistFragment);
            }
            if (i2 == 2) {
                Fragment albumFragment = new AlbumFragment();
                Bundle albumBundle = new Bundle();
                albumBundle.putString("title", "Album");
                albumFragment.setArguments(albumBundle);
                fragments.add(albumFragment);
            }
            if (i2 == 3) {
                Fragment folderFragment = new FolderFragment();
                Bundle folderBundle = new Bundle();
                folderBundle.putString("title", "Other");
                folderFragment.setArguments(folderBundle);
                fragments.add(folderFragment);
            }
            if (i2 == 4) {
                Fragment mainFragment = new MainPListFragment();
                Bundle playlistBundle = new Bundle();
                playlistBundle.putString("title", "Java");
                mainFragment.setArguments(playlistBundle);
                fragments.add(mainFragment);
            }
        }
        viewPager = (ViewPager) findViewById(R.id.vp);
        // A limit of five on each side keeps all five pages alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        viewPager.setCurrentItem(0);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        // Called after the adapter is attached and its listener set, so any selection callback it
        // makes reaches onItemSelected on this activity.
        adapter.onItemClicked(0);
        playScreenContainer.setVisibility(View.VISIBLE);
        // The play screen is committed into its container and pushed on the back stack;
        // onBackPressed never calls super, so the back key does not pop it.
        PlayScreenFragment playScreenFragment = new PlayScreenFragment();
        FragmentTransaction playScreenTransaction = instance.getSupportFragmentManager().beginTransaction();
        playScreenTransaction.replace(R.id.play_screen_fragemtn, playScreenFragment);
        playScreenTransaction.addToBackStack(null);
        playScreenTransaction.commit();
        slidingPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        PanelSlideHandler panelListener = new PanelSlideHandler(this);
        // The panel's listener list is guarded by the list itself
        slidingPanelLayout.addPanelSlideListener(panelListener);
        // Each theme value fills all five slots with the same image.
        if (preferences.getInt("theme", 0) == 0) {
            themeImages = new int[]{R.mipmap.love5, R.mipmap.love5, R.mipmap.love5, R.mipmap.love5, R.mipmap.love5};
        }
        if (preferences.getInt("theme", 0) == 1) {
            themeImages = new int[]{R.mipmap.nature5, R.mipmap.nature5, R.mipmap.nature5, R.mipmap.nature5, R.mipmap.nature5};
        }
        if (preferences.getInt("theme", 0) == 2) {
            themeImages = new int[]{R.mipmap.war5, R.mipmap.war5, R.mipmap.war5, R.mipmap.war5, R.mipmap.war5};
        }
        // One color per tab, indexed by pager position both when the play panel is recolored and
        // when the search header is colored.
        tabColors = new int[]{android.R.color.holo_purple, android.R.color.holo_blue_light, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light};
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            // Translucent status bar; the toolbar is pushed down by the status bar height
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop, a transparent status bar with stable fullscreen layout lets
                // content draw under it; KitKat gets the translucent-status flag instead.
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // With content under the status bar, the toolbar's top margin grows by the system
            // status_bar_height dimension: a top margin of 0 with a 63 px bar becomes 63. If the
            // dimension is not found, the margin stays the same.
            ViewGroup toolbarGroup = (ViewGroup) findViewById(R.id.toolbar);
            if (toolbarGroup != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbarGroup.getLayoutParams();
                int leftMargin = layoutParams.leftMargin;
                int topMargin = layoutParams.topMargin;
                int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
                layoutParams.setMargins(leftMargin,
                        topMargin + (identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0),
                        layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }
        // The title is the stored user_name, or the app name when none is stored.
        String title = preferences.getString("user_name", getString(R.string.app_name));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        // TabSyncListener receives tab selections on behalf of the coordinator layout;
        // setupWithViewPager then links tabs and pages so either one drives the other.
        TabSyncListener tabSyncListener = new TabSyncListener(coordinatorTabLayout);
        tabs.addOnTabSelectedListener(tabSyncListener);
        tabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This callback fires many times during a swipe and reports the left-hand page, so
                // the resets below repeat each frame: swiping from tab 1 to tab 2 keeps resetting
                // Artist until the pager settles on 2. Tabs 1 to 4 set AppState.listLevel to 0 and
                // return their fragment to its top level; tab 0 has no reset.
                currentTab = position;
                if (position == 1) {
                    AppState.listLevel = 0;
                    ArtistFragment.applyLayoutMode();
                }
                if (position == 2) {
                    AppState.listLevel = 0;
                    AlbumFragment.applyViewMode();
                }
                if (position == 3) {
                    AppState.listLevel = 0;
                    FolderFragment.applyLayoutMode();
                }
                if (position == 4) {
                    AppState.listLevel = 0;
                    MainPListFragment.showPListView();
                }
                // The play panel takes the current tab's color only when its layout exists.
                RelativeLayout collapseLayout = PlayScreenFragment.collapseLayout;
                if (collapseLayout != null) {
                    // position is 0 to 4 here, which is inside tabColors.
                    collapseLayout.setBackgroundResource(tabColors[position]);
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The search fragment is attached now; onOptionsItemSelected later only shows its
        // container and recolors SearchFragment.topLayout.
        SearchFragment searchFragment = new SearchFragment();
        FragmentTransaction searchTransaction = instance.getSupportFragmentManager().beginTransaction();
        searchTransaction.replace(R.id.search_fragment, searchFragment);
        searchTransaction.addToBackStack(null);
        searchTransaction.commit();
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            showMainContent();
            viewPager.setCurrentItem(0);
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
        if (position == 5) {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub%3AExample%20Apps&c=apps&hl=en"));
            startActivity(browserIntent);
        }
        if (position == 8) {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.policy.example/p/privacy-policy.html"));
            startActivity(browserIntent);
        }
        if (position == 6) {
            // The shared text is the store link with this app's package name appended, offered as
            // plain text to any app that accepts it.
            Intent sendIntent = new Intent();
            sendIntent.setAction("android.intent.action.SEND");
            sendIntent.putExtra("android.intent.extra.TEXT",
                    new StringBuilder("Hey check out my cool and awesome photo music player app at: https://play.google.com/store/apps/details?id=")
                    .append(getPackageName()).toString());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
        if (position == 7) {
            // The market scheme is tried first; if no app handles it, the
            // ActivityNotFoundException branch opens the web store page for the same package.
            StringBuilder sb = new StringBuilder("market://details?id=");
            sb.append(getPackageName());
            Intent rateAppIntent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
            // NO_HISTORY keeps the store page out of the back stack, and MULTIPLE_TASK with
            // NEW_DOCUMENT opens it as a task of its own.
            rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(rateAppIntent);
            } catch (ActivityNotFoundException e) {
                StringBuilder webUrl = new StringBuilder("http://play.google.com/store/apps/details?id=");
                webUrl.append(getPackageName());
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl.toString())));
            }
        }
        slidingRootNavLayout.closeMenu();
        String title = menuTitles[position];
        // Uses the framework fragment manager, which is separate from the support manager holding
        // the pager, play screen and search fragments.
        android.app.Fragment fragment = new CenteredTextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", title);
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            AppState.pickedUri = data.getData();
            openScreen("setImageActivity");
        }
    }

    @Override
    public void onBackPressed() {
        if (SlidingRootNav.isPanelExpanded) {
            SlidingRootNav.slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            SlidingRootNav.isPanelExpanded = false;
        } else if (currentScreen.equals("search")) {
            currentScreen = "";
            showMainContent();
        } else if (currentScreen.equals("image")) {
            currentScreen = "";
            showMainContent();
        } else if (currentScreen.equals("theme")) {
            currentScreen = "";
            showMainContent();
        } else if (currentScreen.equals("setting")) {
            currentScreen = "";
            showMainContent();
        } else if (AppState.currentListType.equals("all") && AppState.listLevel == 1) {
            finish();
        } else if (AppState.currentListType.equals("artist") && AppState.listLevel == 1) {
            AppState.listLevel = 0;
            ArtistFragment.applyLayoutMode();
        } else if (AppState.currentListType.equals("album") && AppState.listLevel == 1) {
            AppState.listLevel = 0;
            AlbumFragment.applyViewMode();
        } else if (AppState.currentListType.equals("folder") && AppState.listLevel == 1) {
            AppState.listLevel = 0;
            FolderFragment.applyLayoutMode();
            slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (AppState.currentListType.equals("PList") && AppState.listLevel == 1) {
            AppState.listLevel = 0;
            MainPListFragment.showPListView();
        } else if (AppState.currentListType.equals("PList") && AppState.listLevel == 2) {
            AppState.listLevel = 1;
            MainPListFragment.showSubPListFragment();
        } else {
            // Leaving from the top level clears the play history, the queue and the last title and
            // artist, and stops the notification service before finishing.
            QuoteStore.history.clear();
            QuoteStore.lastTitle = "";
            QuoteStore.lastArtist = "";
            QuoteStore.queue.clear();
            stopService(new Intent(getApplicationContext(), NotificationService.class));
            finish();
        }
        // Only a back press that closed this screen opens MainActivity.
        if (isFinishing()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.activity_sliding_root_nav);
        // The interstitial starts loading here; openScreen shows it only once isLoaded reports
        // true.
        InterstitialAd interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getString(R.string.Admob_interstitial));
        interstitialAd2.setAdListener(new InterstitialListener(this));
        this.interstitialAd = interstitialAd2;
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        interstitialAd2.loadAd(adRequestBuilder.build());
        AppState.screenTag = "";
        AppState.currentSelection = AppState.defaultSelection;
        instance = this;
        this.preferences = getSharedPreferences("mypref", MODE_PRIVATE);
        this.editor = this.preferences.edit();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SlidingRootNavBuilder rootNavBuilder = new SlidingRootNavBuilder(this);
        rootNavBuilder.withToolbarMenuToggle(toolbar);
        rootNavBuilder.withMenuOpened(false);
        rootNavBuilder.withContentClickableWhenMenuOpened(false);
        // The saved bundle is handed to the nav library so it can restore its own state;
        // withMenuOpened(false) gives the starting state.
        rootNavBuilder.withSavedState(savedBundle);
        rootNavBuilder.withMenuLayout(R.layout.menu_left_drawer);
        slidingRootNavLayout = rootNavBuilder.inject();
        // On M and later setup stops here and resumes in onRequestPermissionsResult once storage
        // is granted, so no list views exist until then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return;
        }
        // Before M, storage access comes with the install, so setup runs straight away in the same
        // order as after a grant.
        createStorageDirs();
        initViews();
        handleFirstRun();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        if (item.getItemId() == R.id.action_about_me) {
            coordinatorTabLayout.setVisibility(View.GONE);
            searchContainer.setVisibility(View.VISIBLE);
            SearchFragment.topLayout.setBackgroundResource(tabColors[viewPager.getCurrentItem()]);
            currentScreen = "search";
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            if (requestCode == 2) {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showImagePicker();
                } else {
                    showImagePicker();
                }
            }
        } else if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Asked again only while the system still shows its dialog: a permanent denial ends here.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        } else {
            createStorageDirs();
            initViews();
            handleFirstRun();
        }
    }

    /**
     * Builds one drawer entry from the icon and title at the same index. Stored
     * selected_menu_color and unselected_menu_color override the resource colors, and each state
     * uses one color for both text and icon.
     */
    public final DrawerItem createDrawerItem(int position) {
        int normalColor = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary);
        int selectedColor = ContextCompat.getColor(getApplicationContext(), R.color.selectedItemColor);
        int selectedItemColor = this.preferences.getInt("selected_menu_color", selectedColor);
        int customItemColor = this.preferences.getInt("unselected_menu_color", normalColor);
        DrawerOptionItem item = new DrawerOptionItem(this.menuIcons[position], this.menuTitles[position]);
        item.unselectedTextColor = customItemColor;
        item.unselectedIconColor = customItemColor;
        item.selectedTextColor = selectedItemColor;
        item.selectedIconColor = selectedItemColor;
        return item;
    }

    /**
     * Creates the app folder on external storage, then its gallery and Ringtone subfolders inside
     * it. The results of mkdirs and mkdir are ignored. Ringtone uses mkdir, which needs the app
     * folder made by the first step.
     */
    public void createStorageDirs() {
        AppState.appFolderName = getString(R.string.app_name);
        AppState.galleryFolderName = "MusicPhotoGallery";
        File file = new File(new StringBuilder(Environment.getExternalStorageDirectory().toString()).append("/").append(AppState.appFolderName).toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        File folder = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + AppState.appFolderName + "/" + AppState.galleryFolderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File ringtoneFolder = new File(Environment.getExternalStorageDirectory().toString() + "/" + AppState.appFolderName + "/Ringtone");
        if (!ringtoneFolder.exists()) {
            ringtoneFolder.mkdir();
        }
    }
}
