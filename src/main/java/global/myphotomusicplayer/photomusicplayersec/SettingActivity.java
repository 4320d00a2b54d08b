/*
 * Settings screen that, on creation, reads the private "mypref" preferences to show the header
 * image, theme color, text and menu colors, user name, dark flags, grid or list mode and chosen
 * play screen. It then wires each row to flip a preference, open a dialog or start another
 * activity. Toggle rows read the stored boolean, commit its inverse and update their indicator in
 * the same handler, so screen and store stay in step. The three color rows share showColorPicker,
 * whose title argument decides which key and swatch the OK button changes. A gallery pick returns
 * through onActivityResult, which passes the Uri on through AppState.pickedUri and opens
 * SetImageActivity.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.Status.MyWork;

import java.io.File;

import unnamed.AppState;
import unnamed.DialogUtil;

public class SettingActivity extends AppCompatActivity {

    public ImageView iv_back, iv_dark_home, iv_refresh, iv_dark_menu,iv_dark_playscreen;

    public RelativeLayout rel_changeImage,rel_change_playscreen,rel_change_theme,rel_dark_home,rel_dark_menu,rel_grid_list,rel_dark_play_screen,rel_set_name,rel_text_color,rel_menu_selected_color,rel_menu_unselected_color,rel_permission;
    public RoundedImageView iv_text_color,iv_selected_menu_color,iv_unselected_menu_color;

    public TextView tv_set_name,tv_grid_list,tv_play_screen;

    /**
     * Set once in onCreate and shared by every handler; each put is followed by commit, which
     * writes to disk synchronously before the next line runs.
     */
    public SharedPreferences.Editor prefEditor;
    public SharedPreferences sharedPreferences;
    /**
     * Holo color resource ids indexed by MSHomeActivity.themeIndex; being static, it stays null
     * until an instance has run onCreate, and each onCreate replaces it.
     */
    public static int[] themeColors;
    /**
     * Static reference to the header of whichever SettingActivity ran onCreate last.
     */
    public static RelativeLayout topLayout;

    /**
     * Only request code 1, the gallery pick started from the background dialog, is handled; a
     * cancelled pick or a null intent leaves everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if ((requestCode == 1) && (resultCode == RESULT_OK) && (imageReturnedIntent != null)) {
            // The picked Uri is handed over through the static AppState.pickedUri rather than as
            // an intent extra.
            AppState.pickedUri = imageReturnedIntent.getData();
            Intent i = new Intent(getApplicationContext(),SetImageActivity.class);
            // With CLEAR_TOP, an existing SetImageActivity in the task has the activities above it
            // closed instead of a second instance being stacked.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    /**
     * super is not called, so back does not finish this activity by itself; it starts
     * MSHomeActivity with CLEAR_TOP, which closes this screen only when it sits above an existing
     * home instance in the same task.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(),MSHomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Every setting on this screen is read from and written to this one private file.
        sharedPreferences = getSharedPreferences("mypref",MODE_PRIVATE);
        prefEditor= sharedPreferences.edit();

        ImageView iv_top_bg_image = findViewById(R.id.iv_home);

        // A non-empty home_uri is taken as a file path and takes priority over home_image_id; if
        // that file no longer exists the bundled default background is used instead.
        if(!sharedPreferences.getString("home_uri","").isEmpty()) {
            File file = new File(sharedPreferences.getString("home_uri",""));
            if(file.exists()) {
                try {
                    // Glide loads the file asynchronously with a cross-fade and caches both the
                    // original and the resized data on disk; exceptions thrown while building the
                    // request are caught and ignored.
                    RequestBuilder<Drawable> loader = Glide.with(this).load(Uri.fromFile(file));
                    loader.transition(DrawableTransitionOptions.withCrossFade());
                    loader.diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_top_bg_image);
                } catch (Exception e) {

                }
            }else{
                iv_top_bg_image.setBackgroundResource(R.mipmap.iv_default_bg);

            }

        }else{
            // 0 means nothing is stored, so with neither a path nor an id the layout's own
            // background is kept.
            if(sharedPreferences.getInt("home_image_id",0)!=0) {
                iv_top_bg_image.setBackgroundResource(sharedPreferences.getInt("home_image_id", 0));
            }
        }


        // These are resource ids, not color values, which is why they go through
        // setBackgroundResource rather than setBackgroundColor.
        themeColors=new int[]{android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_purple,android.R.color.holo_orange_light,android.R.color.holo_green_light};

        topLayout = findViewById(R.id.top_layout);

        // MSHomeActivity.themeIndex must be 0 to 4 to match the five entries above; any other
        // value throws ArrayIndexOutOfBoundsException here.
        topLayout.setBackgroundResource(themeColors[MSHomeActivity.themeIndex]);

        iv_text_color = findViewById(R.id.iv_text_color);
        iv_selected_menu_color = findViewById(R.id.iv_selected_menu_color);
        iv_unselected_menu_color = findViewById(R.id.iv_unselected_menu_color);

        //choose background views
        rel_changeImage = findViewById(R.id.rel_change_image);
        rel_change_playscreen = findViewById(R.id.rel_change_playscreen);
        rel_change_theme = findViewById(R.id.rel_change_theme);

        //dark theme views

        iv_dark_home = findViewById(R.id.iv_dark_home);
        iv_dark_menu = findViewById(R.id.iv_dark_menu);
        iv_dark_playscreen = findViewById(R.id.iv_dark_playscreen);

        rel_dark_home = findViewById(R.id.rel_dark_home);
        rel_dark_menu = findViewById(R.id.rel_dark_menu);
        rel_dark_play_screen = findViewById(R.id.rel_dark_play_screen);
        rel_permission = findViewById(R.id.rel_permission);

        rel_text_color = findViewById(R.id.rel_text_color);
        rel_menu_selected_color = findViewById(R.id.rel_menu_selected_color);
        rel_menu_unselected_color = findViewById(R.id.rel_menu_unselected_color);


        rel_set_name = findViewById(R.id.rel_set_name);
        rel_grid_list = findViewById(R.id.rel_grid_lisst);

        // When a color was never picked, the swatches show colorPrimary for text and unselected
        // menu and selectedItemColor for selected menu; the click handlers pass the same defaults,
        // so the picker opens on the color being shown.
        iv_text_color.setBackgroundColor(sharedPreferences.getInt("text_color", ContextCompat.getColor(this,R.color.colorPrimary)));
        iv_selected_menu_color.setBackgroundColor(sharedPreferences.getInt("selected_menu_color", ContextCompat.getColor(this,R.color.selectedItemColor)));
        iv_unselected_menu_color.setBackgroundColor(sharedPreferences.getInt("unselected_menu_color", ContextCompat.getColor(this,R.color.colorPrimary)));


        tv_set_name = findViewById(R.id.tv_set_name);
        tv_grid_list = findViewById(R.id.tv_grid_list);
        tv_play_screen = findViewById(R.id.tv_play_screen);
        // The app name is shown until a user name has been saved.
        tv_set_name.setText(sharedPreferences.getString("user_name",getString(R.string.app_name)));





        rel_text_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) 
            
            {
                // This title is also the routing key in showColorPicker, so it must match the
                // comparison there exactly, character for character.
                showColorPicker(sharedPreferences.getInt("text_color", ContextCompat.getColor(SettingActivity.this, R.color.colorPrimary)),"Set Text Color");
            }
        });
        rel_menu_selected_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) 

            {
                showColorPicker(sharedPreferences.getInt("selected_menu_color", ContextCompat.getColor(SettingActivity.this, R.color.selectedItemColor)),"Set Selected Menu Color");
            }
        });
        rel_menu_unselected_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) 

            {
                // The lower-case "color" in this title matches the third comparison in
                // showColorPicker; changing only one side leaves OK writing nothing.
                showColorPicker(sharedPreferences.getInt("unselected_menu_color", ContextCompat.getColor(SettingActivity.this, R.color.colorPrimary)),"Set Unselected Menu color");
            }
        });

        rel_set_name.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            
            {
                showNamePicker();

            }
        });

        iv_back = findViewById(R.id.iv_back);
        iv_refresh = findViewById(R.id.iv_refresh);

        iv_back.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view)
            
            {
                // The back arrow runs the same restart of MSHomeActivity as the system back key.
                onBackPressed();
            }
        });

        // Builds the same intent as onBackPressed, so refresh also returns to the home screen with
        // CLEAR_TOP and NEW_TASK.
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(SettingActivity.this,MSHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);


            }
        });






        //dark theme
        if(!sharedPreferences.getBoolean("dark_home",false)) {
            iv_dark_home.setBackgroundResource(R.drawable.iv_uncheck);
        }else{
            iv_dark_home.setBackgroundResource(R.drawable.iv_check);

        }

        if(!sharedPreferences.getBoolean("grid_list",false)) {
            tv_grid_list.setText("List");
        }else{
            tv_grid_list.setText("Grid");

        }

        if(!sharedPreferences.getBoolean("dark_menu",false)) {
            iv_dark_menu.setBackgroundResource(R.drawable.iv_uncheck);
        }else{
            iv_dark_menu.setBackgroundResource(R.drawable.iv_check);

        }

        if(!sharedPreferences.getBoolean("dark_playscreen",false)) {
            iv_dark_playscreen.setBackgroundResource(R.drawable.iv_uncheck);
        }else{
            iv_dark_playscreen.setBackgroundResource(R.drawable.iv_check);

        }

        // Only 1 and 2 are tested; the default 3 and any other stored value both report play
        // screen 3.
        int playscreen = sharedPreferences.getInt("play_screen",3);
        if(playscreen==1){
            tv_play_screen.setText("Play screen 1 selected");
        }else if(playscreen==2){
            tv_play_screen.setText("Play screen 2 selected");
        }else{
            tv_play_screen.setText("Play screen 3 selected");
        }


        rel_dark_home.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            
            {
                // The stored value, not the icon, decides the direction: each tap commits the
                // inverse of what is stored and then sets the matching icon, so repeated taps
                // alternate true, false, true.
                if(!sharedPreferences.getBoolean("dark_home",false))
                {
                    prefEditor.putBoolean("dark_home",true);
                    prefEditor.commit();
                    iv_dark_home.setBackgroundResource(R.drawable.iv_check);
                }else {
                    prefEditor.putBoolean("dark_home",false);
                    prefEditor.commit();
                    iv_dark_home.setBackgroundResource(R.drawable.iv_uncheck);

                }
            }
        });

        rel_dark_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same read, invert, commit and redraw sequence as dark_home, on the dark_menu
                // key.
                if(!sharedPreferences.getBoolean("dark_menu",false))
                {
                    prefEditor.putBoolean("dark_menu",true);
                    prefEditor.commit();
                    iv_dark_menu.setBackgroundResource(R.drawable.iv_check);
                }else {
                    prefEditor.putBoolean("dark_menu",false);
                    prefEditor.commit();
                    iv_dark_menu.setBackgroundResource(R.drawable.iv_uncheck);

                }
            }
        });

        rel_dark_play_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence again, for dark_playscreen.
                if(!sharedPreferences.getBoolean("dark_playscreen",false))
                {
                    prefEditor.putBoolean("dark_playscreen",true);
                    prefEditor.commit();
                    iv_dark_playscreen.setBackgroundResource(R.drawable.iv_check);
                }else {
                    prefEditor.putBoolean("dark_playscreen",false);
                    prefEditor.commit();
                    iv_dark_playscreen.setBackgroundResource(R.drawable.iv_uncheck);

                }
            }
        });

        rel_grid_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true means Grid and false means List, matching the labels set at startup; a
                // toast confirms the new mode after the commit.
                if(!sharedPreferences.getBoolean("grid_list",false))
                {
                    prefEditor.putBoolean("grid_list",true);
                    prefEditor.commit();
                    tv_grid_list.setText("Grid");
                    Toast.makeText(SettingActivity.this,"Grid set successfully",Toast.LENGTH_SHORT).show();
                }else {
                    prefEditor.putBoolean("grid_list",false);
                    prefEditor.commit();
                    tv_grid_list.setText("List");
                    Toast.makeText(SettingActivity.this,"List set successfully",Toast.LENGTH_SHORT).show();

                }
            }
        });
    
        rel_change_playscreen.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            
            {
                // Back from ChangePlayScreenActivity returns here, not to the home.
                AppState.callerScreen = "";
                Intent i = new Intent(getApplicationContext(), ChangePlayScreenActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            }
        });

        // Kept so the nested listeners can use the activity itself, not the application context,
        // as the Dialog context and for startActivityForResult.
        final SettingActivity activity = this;

        rel_changeImage.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            
            {

                // A new dialog is built on each click, with both buttons wired before it is shown.
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_choose_image);

                dialog.setTitle("Change Backgroudn Image");
                Button btn_music_gallery = (Button)dialog.findViewById(R.id.btn_music_gallery);
                Button btn_gallery = (Button)dialog.findViewById(R.id.btn_gallery);

                btn_gallery.setOnClickListener(new View.OnClickListener() 
                {
                    @Override
                    public void onClick(View v) 
                    
                    {
                        // Each button dismisses the dialog first and then starts its target.
                        dialog.dismiss();
                        Intent i = new Intent(Intent.ACTION_PICK);
                        i.setType("image/*");
                        // Request code 1 is the value onActivityResult tests, so the two must
                        // change together.
                        activity.startActivityForResult(i, 1);
                    }
                });
                btn_music_gallery.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    
                    {
                        dialog.dismiss();
                        // The music-gallery choice starts MyWork without asking for a result, so
                        // nothing comes back through onActivityResult.
                        Intent i = new Intent(getApplicationContext(), MyWork.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                    }
                });

                dialog.show();



            }
        });

        rel_change_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), ThemeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        rel_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and later READ_PHONE_STATE is requested at runtime and answered in
                // onRequestPermissionsResult; on older versions the tap does nothing, as
                // permissions there are granted at install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Marshmallow
                    ActivityCompat.requestPermissions(SettingActivity.this,
                            new String[] {
                                    Manifest.permission.READ_PHONE_STATE
                            },
                            1);
                }

            }
        });



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 here is the permission request, a separate callback from the gallery result that
        // uses the same number; only a grant of the first permission shows a toast, and a denial
        // is silent.
        if(requestCode==1){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                Toast.makeText(getApplicationContext(),"permission set successfull",1000).show();
            }
        }
    }



    /**
     * Opens a dialog set up by DialogUtil.setupDialog, whose return value is used as the text
     * field; OK saves non-empty text as user_name and updates the label, and Cancel only
     * dismisses.
     */
    private void showNamePicker() {
        // The dialog and its toast belong to this activity.
        final Dialog dialog = new Dialog(this);
        final EditText userinput = (EditText) DialogUtil.setupDialog(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_rename_dialog, "Pick Background Image", R.id.edt_playlist_name);
        Button btn_cancel = (Button)dialog.findViewById(R.id.no);
        Button btn_ok = (Button)dialog.findViewById(R.id.yes);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = userinput.getText().toString();

                // Only zero-length input is refused, which keeps the dialog open; text made only
                // of spaces is saved as is.
                if(name.isEmpty())
                {
                    Toast.makeText(SettingActivity.this,"Please enter playlist name",Toast.LENGTH_SHORT).show();

                }else {
                    // The name is committed before the dialog closes and the label changes.
                    prefEditor.putString("user_name",name);
                    prefEditor.commit();
                    dialog.dismiss();


                    tv_set_name.setText(name);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Builds a flower-wheel picker opened at currentColor; the visible title is always "Choose
     * color", while the title argument only selects which key and swatch OK updates, so a title
     * matching none of the three writes nothing.
     */
    public void showColorPicker(int currentColor, final String title)
    {
        ColorPickerDialogBuilder colorPickerDialogBuilder = ColorPickerDialogBuilder.with(this);
        colorPickerDialogBuilder.setTitle("Choose color");
        colorPickerDialogBuilder.initialColor(currentColor);
        colorPickerDialogBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPickerDialogBuilder.density(12);
        // Changes while dragging are ignored; nothing is stored until OK.
        OnColorChangedListener colorChangeListener = new OnColorChangedListener() {
            @Override
            public final void onColorChanged(int color) {
            }
        };
        colorPickerDialogBuilder.setOnColorChangedListener(colorChangeListener);
        ColorPickerClickListener colorPickerDialogListener = new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {


                    // selectedColor carries the picked color. Each title maps to exactly one key and swatch,
                    // so at most one branch runs.
                    if(title.equals("Set Text Color")) {
                        // Each branch commits its own key and repaints only its own swatch.
                        prefEditor.putInt("text_color", selectedColor);
                        prefEditor.commit();
                        iv_text_color.setBackgroundColor(selectedColor);
                    }
                    if(title.equals("Set Selected Menu Color")) {
                        prefEditor.putInt("selected_menu_color", selectedColor);
                        prefEditor.commit();
                        iv_selected_menu_color.setBackgroundColor(selectedColor);
                    }
                    if(title.equals("Set Unselected Menu color")) {
                        prefEditor.putInt("unselected_menu_color", selectedColor);
                        prefEditor.commit();
                        iv_unselected_menu_color.setBackgroundColor(selectedColor);
                    }
            }
        };

        colorPickerDialogBuilder.setPositiveButton("ok", colorPickerDialogListener);
        // Cancel has an empty handler, so the stored color and swatch stay as they were.
        android.content.DialogInterface.OnClickListener cancelListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
            }
        };
        colorPickerDialogBuilder.setNegativeButton("cancel", cancelListener);

        // Closing the dialog any other way, such as with back, runs neither button handler.
        colorPickerDialogBuilder.build().show();

    }
}
