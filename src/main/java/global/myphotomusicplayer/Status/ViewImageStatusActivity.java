/*
 * Shows the images of QuoteStore.imageList in a swipeable pager, starting at
 * QuoteStore.selectedIndex, and lets the user share or save the one on screen. The share and save
 * buttons record their choice in the action field. On Android 6 and later they first ask for
 * storage write permission; before that they go straight on. loadCurrentImage then creates the
 * folders and starts an ImageDownloadTask for the current page's URL. The task fetches the bitmap
 * off the main thread and hands it to saveBitmap, which writes a timestamped PNG and then either
 * opens a share chooser or stores its path as the background in the "mypref" preferences. Because
 * action is read only when the download finishes, it is the shared state that decides what the
 * finished download does.
 */
package global.myphotomusicplayer.Status;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import global.myphotomusicplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.AppState;
import unnamed.ImagePagerAdapter;
import unnamed.QuoteStore;

public class ViewImageStatusActivity extends AppCompatActivity {

    public TextView titleView;
    public Button saveButton, shareButton;
    public ImageView backImage;
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    public SharedPreferences pref;
    /**
     * Editor over the private "mypref" file; saveBitmap writes the background keys through it.
     */
    public SharedPreferences.Editor editor;
    /**
     * Set from the external storage root each time loadCurrentImage runs; being static, it is
     * shared by every instance.
     */
    public static String storageRoot;
    public ProgressDialog progressDialog;
    /**
     * Empty until a button sets it to "share" or "save". saveBitmap and onPostExecute read it only
     * after the download, so a tap on the other button before the download ends changes what
     * happens to the image.
     */
    public String action="";

    @Override
    public void onBackPressed() {
        // Back runs super and then closes this screen.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image_status);
        pref = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = pref.edit();
        backImage = (ImageView) findViewById(R.id.iv_back);
        shareButton = (Button) findViewById(R.id.iv_share);
        saveButton = (Button) findViewById(R.id.iv_save);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(QuoteStore.title);
        adapter = new ImagePagerAdapter(ViewImageStatusActivity.this, QuoteStore.imageList);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        // Opens on the page given by QuoteStore.selectedIndex.
        viewPager.setCurrentItem(QuoteStore.selectedIndex);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                action = "share";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 1 is the one onRequestPermissionsResult handles. When the
                    // permission is already held, the result still arrives there as granted, so
                    // loadCurrentImage runs from that callback in both cases.
                    ActivityCompat.requestPermissions(ViewImageStatusActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    loadCurrentImage();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                action = "save";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(ViewImageStatusActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    loadCurrentImage();
                }
            }
        });
    }

    /**
     * Only request code 1 is handled. On denial it asks again with the same code, unless the
     * system would no longer show the request (never ask again), which would otherwise loop.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadCurrentImage();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(ViewImageStatusActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        }
    }

    public void loadCurrentImage() {
        // The folders built here must match the paths saveBitmap writes to: the gallery subfolder
        // for saves and the share subfolder for shares, both under the app folder.
        storageRoot = Environment.getExternalStorageDirectory().toString();
        File appFolder = new File(storageRoot + "/" + AppState.appFolderName);
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }
        File savedFolder = new File(Environment.getExternalStorageDirectory() + "/" + AppState.appFolderName + "/" + AppState.galleryFolderName);
        if (!savedFolder.exists()) {
            savedFolder.mkdirs();
        }
        File shareFolder = new File(Environment.getExternalStorageDirectory() + "/" + AppState.appFolderName + "/share");
        if (!shareFolder.exists()) {
            shareFolder.mkdirs();
        }
        // direcoty is already created
        new ImageDownloadTask().execute(QuoteStore.imageList.get(viewPager.getCurrentItem()));
    }

    /**
     * Writes the bitmap into the folder chosen by action, has the media scanner index it, then
     * either shares it or records it as the background; none of the steps after the write run if
     * the write fails.
     */
    public void saveBitmap(Bitmap bitmap) {

        String path = "";

        if (action.equals("share")){
            path = Environment.getExternalStorageDirectory().toString()+"/"+AppState.appFolderName+"/share";
        }

        if (action.equals("save")){
            path = Environment.getExternalStorageDirectory().toString()+"/"+AppState.appFolderName+"/"+AppState.galleryFolderName;
        }

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        // Names the file after the current time down to the second, as yyyy-MM-dd HH:mm:ss.png, so
        // two saves within the same second write to the same file.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        OutputStream fOutputStream = null;
        File file = new File(path, formattedDate + ".png");
        // A null bitmap from a failed download throws inside this try. The stream is closed, the
        // empty file removed, and neither the share nor the save step below runs.
        try {
            fOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
            fOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            try { if (fOutputStream != null) fOutputStream.close(); } catch (IOException ignored) { }
            file.delete();
            Toast.makeText(getApplicationContext(), "Image could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scanFile call with its empty callback and the scan-file broadcast both ask the media
        // scanner to index the new file so gallery apps can list it.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        if (action.equals("share")){
            Intent share = new Intent(Intent.ACTION_SEND);
            // getUriForFile needs a FileProvider registered under this authority whose configured
            // paths include the share folder, and throws IllegalArgumentException otherwise; the
            // content URI lets the receiving app read the file.
            Uri uri = FileProvider.getUriForFile(this, "global.myphotomusicplayer.fileprovider", file);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share image using"));
        }

        if (action.equals("save")){
            Uri uri = Uri.fromFile(file);

            // Stores the file path under the home, menu and play keys and resets each image id to
            // 0; ViewMyWorkActivity writes the same six keys for its set-as action. commit writes
            // synchronously on the main thread.
            editor.putString("home_uri", uri.getPath().toString());
            editor.putInt("home_image_id", 0);
            editor.putString("menu_uri", uri.getPath().toString());
            editor.putInt("menu_image_id", 0);
            editor.putString("play_uri", uri.getPath().toString());
            editor.putInt("play_image_id", 0);
            editor.commit();
            Toast.makeText(getApplicationContext(), "Change Image Successfully.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads one image URL on a background thread; the progress dialog is shown before the
     * download and dismissed after it, both on the main thread.
     */
    public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Kept in the activity field so onPostExecute can dismiss it; a second task started
            // before the first ends replaces the reference.
            progressDialog = new ProgressDialog(ViewImageStatusActivity.this);
            progressDialog.setTitle("Download Image");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... url) {
            // Stays null when opening or reading the URL throws, and decodeStream also returns
            // null for data it cannot decode, so the result may be null.
            Bitmap bitmap = null;
            try {
                InputStream in = new java.net.URL(url[0]).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // Share and save both go through saveBitmap, which picks the folder and the follow-up
            // step from action itself.
            if (action.equals("share")) {
                saveBitmap(result);
            }
            if (action.equals("save")) {
                saveBitmap(result);
            }
            if (action.equals("wallpaper")){
                WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
                try {
                    wpm.setBitmap(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(getApplicationContext(), "Wallpaper is set successfully", Toast.LENGTH_SHORT).show();
            }
            // Closes the dialog opened in onPreExecute once the step for the current action has
            // returned.
            progressDialog.dismiss();
        }
    }
}
