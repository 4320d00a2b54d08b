/*
 * Lets the user choose one background image and saves it for the home, menu and play screens in
 * the "mypref" shared preferences. onCreate shows the saved home background and previews the image
 * in AppState.pickedUri with Glide. It then turns that Uri into a file path in selectedUri, and
 * onActivityResult does the same for a gallery pick. The set button writes that path to all three
 * screens, or selectedImageId if there is no path. Back and refresh leave for other activities
 * with CLEAR_TOP and NEW_TASK.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import global.myphotomusicplayer.R;

import java.io.File;

import unnamed.AppState;
import unnamed.ToastUtil;

public class SetImageActivity extends AppCompatActivity {
    /**
     * Opened once in onCreate; the set button reuses the same editor for every save.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public LinearLayout horizontalLayout;
    public ImageView homeImage, wallImage, backImage, refreshImage;
    /**
     * A drawable resource id, where 0 means no built-in image is chosen. The set button reads it
     * only when selectedUri is empty, and both image-loading paths reset it to 0.
     */
    public int selectedImageId = 0;
    public Button settingButton, galleryButton;
    /**
     * The file path from getImagePath. An empty string means no usable path, so the set button
     * falls back to selectedImageId.
     */
    public String selectedUri = "";
    /**
     * These are static, so every instance of this activity shares them; onCreate assigns them
     * again each time.
     */
    public static RelativeLayout topLayout;
    public static int[] backgroundColors;
    /**
     * The string form of the last gallery Uri, set only in onActivityResult.
     */
    public String pickedUri = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_image);
        preferences = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = preferences.edit();

        homeImage = (ImageView) findViewById(R.id. iv_home);
        // "home_uri" holds a plain file path, not a content Uri, so it is wrapped in a File and
        // checked for existence. A missing file falls back to the default background.
        if (!preferences.getString("home_uri", "").isEmpty()) {
            File imgFile = new File(preferences.getString("home_uri", ""));
            if (imgFile.exists()) {
                Uri uri = Uri.fromFile(imgFile);
                // ImageView skips reloading when handed the Uri it already shows, so clearing it
                // first forces a fresh decode.
                homeImage.setImageURI(null);
                homeImage.setImageURI(uri);
            } else {
                homeImage.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        } else {
            // With no saved path, a nonzero "home_image_id" is used as a resource id; 0 means
            // nothing was saved.
            if (preferences.getInt("home_image_id", 0) != 0) {
                homeImage.setBackgroundResource(preferences.getInt("home_image_id", 0));
            }else {
                homeImage.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        }

        horizontalLayout = findViewById(R.id.horizontal_linear_layout);

        LayoutInflater.from(this);

        wallImage = findViewById(R.id.iv_wall);
        galleryButton = findViewById(R.id.btn_gallery);
        backImage = findViewById(R.id.iv_back);
        settingButton = findViewById(R.id.iv_setting);
        refreshImage = findViewById(R.id.iv_refresh);

        try {
            RequestBuilder<Drawable> request = Glide
                    .with(this)
                    .load(AppState.pickedUri);
            request.transition(DrawableTransitionOptions.withCrossFade());
            // DiskCacheStrategy.ALL caches both the source image and the resized result, so the
            // preview reloads quickly.
            request.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(wallImage);
        } catch (Exception e) {
            // the preview stays empty if the image cannot be loaded
        }

        // If the incoming Uri has no "_data" column, selectedUri becomes "" and saving then
        // depends on selectedImageId.
        selectedUri = getImagePath(AppState.pickedUri);
        selectedImageId = 0;

        backgroundColors = new int[]{android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_purple, android.R.color.holo_orange_light, android.R.color.holo_green_light};
        topLayout = findViewById(R.id.top_layout);
        // themeIndex must be between 0 and 4 to index the five colours above.
        topLayout.setBackgroundResource(backgroundColors[MSHomeActivity.themeIndex]);

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 1 is the only code onActivityResult handles.
                startActivityForResult(intent, 1);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the path branch, with selectedUri "/sdcard/a.jpg", all three *_uri keys get
                // that path and all three *_image_id keys get 0, so each screen loads the file.
                if (!selectedUri.isEmpty()) {
                    editor.putString("home_uri", selectedUri);
                    editor.putInt("home_image_id", 0);
                    editor.putString("menu_uri", selectedUri);
                    editor.putInt("menu_image_id", 0);
                    editor.putString("play_uri", selectedUri);
                    editor.putInt("play_image_id", 0);
                    // commit writes synchronously, so the values are stored before the success
                    // toast appears.
                    editor.commit();
                    ToastUtil.success(SetImageActivity.this, "Image set Successfully.",Toast.LENGTH_SHORT).show();
                } else {
                    if (selectedImageId != 0) {
                        // The uri keys are blanked because readers such as onCreate check the path
                        // first and use the id only when the path is empty.
                        editor.putString("home_uri", "");
                        editor.putInt("home_image_id", selectedImageId);
                        editor.putString("menu_uri", "");
                        editor.putInt("menu_image_id", selectedImageId);
                        editor.putString("play_uri", "");
                        editor.putInt("play_image_id", selectedImageId);
                        editor.commit();
                        ToastUtil.success(SetImageActivity.this, "Image set Successfully.",Toast.LENGTH_SHORT).show();
                    } else {
                        ToastUtil.error(SetImageActivity.this, "Please select image from galllery or below images",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetImageActivity.this, MSHomeActivity.class);
                // CLEAR_TOP returns to an existing MSHomeActivity in the task and drops the
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the current preview and selection as
        // they were.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri pickedImage = data.getData();
                pickedUri = pickedImage.toString();

                try {
                    RequestBuilder<Drawable> request = Glide
                            .with(this)
                            .load(pickedImage);
                    request.transition(DrawableTransitionOptions.withCrossFade());
                    request.diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(wallImage);
                } catch (Exception e) {
                    // the preview stays unchanged if the image cannot be loaded
                }
                // A picked image with no file path sets selectedUri to "", and selectedImageId is
                // reset to 0, so pressing the set button then shows the error toast.
                selectedUri = getImagePath(pickedImage);
                selectedImageId = 0;
            }
        }
    }
    @Override
    public void onBackPressed() {
        // super is not called, so back always opens SettingActivity instead of just finishing this
        // screen.
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds the popup from MSHomeActivity.instance's context and inflater, so that activity
     * must still exist. Every option only dismisses the popup.
     */
    public void show_setting_dialog(View v) {
        final PopupWindow popupWindow = new PopupWindow(MSHomeActivity.instance);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View customView = MSHomeActivity.instance.getLayoutInflater().inflate(R.layout.dialog_image_setting, null);
        popupWindow.setContentView(customView);

        LinearLayout ll_set_as_menu_screen = (LinearLayout) customView.findViewById(R.id.ll_set_as_menu_screen);
        LinearLayout ll_set_as_home_screen = (LinearLayout) customView.findViewById(R.id.ll_set_as_home_screen);
        LinearLayout ll_set_as_play_screen = (LinearLayout) customView.findViewById(R.id.ll_set_as_play_screen);

        ll_set_as_menu_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ll_set_as_home_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ll_set_as_play_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Being focusable and outside-touchable, together with the background drawable set above,
        // lets a touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored under v and shifted 20 pixels down.
        popupWindow.showAsDropDown(v, 0, 20);
    }

    // Resolves a content Uri to its file path through the "_data" column
    public final String getImagePath(Uri uri) {
        // try-with-resources closes the cursor on every path. loadInBackground runs the query at
        // once on the calling thread, which here is the UI thread.
        try (Cursor cursor = new CursorLoader(this, uri, new String[]{"_data"}, null, null, null).loadInBackground()) {
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            // The return value of moveToFirst is ignored; if the cursor has no row, getString
            // throws and the catch below returns "".
            cursor.moveToFirst();
            String path = cursor.getString(columnIndex);
            return path;
        } catch (Exception e) {
            // No "_data" column or no row: the source gives no file path, so nothing is selected.
            return "";
        }
    }

    static class FirstFailingClickListener implements View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            throw null;
        }
    }

    static class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
        }
    }

    static class SecondFailingClickListener implements View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            throw null;
        }
    }

    static class ThirdFailingClickListener implements View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            throw null;
        }
    }
}
