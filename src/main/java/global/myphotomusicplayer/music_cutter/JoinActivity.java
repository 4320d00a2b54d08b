/*
 * Lets the user pick two songs, kept in the shared join lists in AppState, and writes their bytes
 * one after the other into a named .mp3 under the app folder's Ringtone directory. The add button
 * opens JoinListActivity, whose adapter appends a song's path, title and media id at the same
 * index of the three parallel lists. The remove button drops one index from all three, and
 * refreshList rebuilds the rows from them. The merge dialog takes a name, concatenates the first
 * two paths, has the media scanner index the result and returns to RingtoneActivity. Leaving by
 * back or cancel empties the three lists.
 */
package global.myphotomusicplayer.music_cutter;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import global.myphotomusicplayer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.util.ArrayList;

import unnamed.AppState;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import unnamed.ScanCompletedListener;
import unnamed.ToastUtil;

public class JoinActivity extends AppCompatActivity {

    public Button addButton, removeButton, cancelButton, mergeButton;

    public ImageView backView, homeView;
    public SharedPreferences prefs;
    public ListView listView;
    public EditText nameEditText;
    /**
     * Set in onCreate and used as the context of the merge dialog.
     */
    public static JoinActivity instance;

    static {
        new String(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + AppState.appFolderName + "/Ringtone/");
    }

    public JoinActivity() {
        new ArrayList<>();
    }

    public void onBackPressed() {
        super.onBackPressed();
        // All three lists are cleared together so the next join starts empty and the lists keep
        // the same length.
        AppState.joinPaths.clear();
        AppState.joinTitles.clear();
        AppState.joinIds.clear();
        Intent intent = new Intent(getApplicationContext(), RingtoneActivity.class);
        // With CLEAR_TOP, if RingtoneActivity is already in the task, the activities above it are
        // closed rather than another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        instance = this;

        addButton = (Button) findViewById(R.id.iv_add);
        removeButton = (Button) findViewById(R.id.iv_remove);
        cancelButton = (Button) findViewById(R.id.iv_cancel);
        mergeButton = (Button) findViewById(R.id.iv_merge);
        nameEditText = (EditText) findViewById(R.id.editText1);
        backView = (ImageView) findViewById(R.id.iv_back);
        listView = (ListView) findViewById(R.id.listview1);

        homeView = (ImageView) findViewById(R.id.iv_home);
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The home background comes from a saved image file path if one is stored, else from a
        // saved drawable resource id, else from the default. A stored path whose file no longer
        // exists also falls back to the default.
        if (!prefs.getString("home_uri", "").isEmpty()) {
            File file = new File(prefs.getString("home_uri", ""));
            if (file.exists()) {
                try {
                    RequestBuilder request = Glide.with(this).load(Uri.fromFile(file));
                    request.transition(DrawableTransitionOptions.withCrossFade());
                    ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL)).into(homeView);
                } catch (Exception e) {
                }
            } else {
                homeView.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        } else if (prefs.getInt("home_image_id", 0) != 0) {
            homeView.setBackgroundResource(prefs.getInt("home_image_id", 0));
        } else {
            homeView.setBackgroundResource(R.mipmap.iv_default_bg);
        }


        backView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                JoinActivity.this.onBackPressed();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // At most two songs can be joined, so with two already chosen the picker is not
                // opened.
                if (AppState.joinPaths.size() == 2) {
                    ToastUtil.warning(JoinActivity.this.getApplicationContext(), "Please remove one song", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(JoinActivity.this.getApplicationContext(), JoinListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                JoinActivity.this.startActivity(intent);
            }
        });
        removeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Removes the same index from all three lists to keep them aligned, so
                // a joinSelectedIndex past the end is first moved to the last row.
                if (AppState.joinTitles.size() > 0) {
                    if (AppState.joinSelectedIndex >= AppState.joinTitles.size()) AppState.joinSelectedIndex = AppState.joinTitles.size() - 1;
                    AppState.joinTitles.remove(AppState.joinSelectedIndex);
                    AppState.joinPaths.remove(AppState.joinSelectedIndex);
                    AppState.joinIds.remove(AppState.joinSelectedIndex);
                    JoinActivity.this.refreshList();

                } else {
                    ToastUtil.warning(JoinActivity.this.getApplicationContext(), "Please Add Song", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                JoinActivity.this.onBackPressed();
            }
        });
        mergeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final JoinActivity activity = JoinActivity.this;

                Dialog dialog = new Dialog(JoinActivity.instance);
                // DialogUtil prepares the dialog with the cutter layout and hands back the view
                // with id edt_playlist_name, which is used as the name field.
                final EditText nameInput = (EditText) DialogUtil.setupDialog(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_cutter, "Pick Background Image", R.id.edt_playlist_name);
                Button cancel = (Button) dialog.findViewById(R.id.no);
                Button ok = (Button) dialog.findViewById(R.id.yes);

                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String name = nameInput.getText().toString();
                        if (name.isEmpty()) {
                            Toast.makeText(JoinActivity.this.getApplicationContext(), "Enter Music Name", Toast.LENGTH_SHORT).show();
                        } else {
                            // The name is stored on the activity because the output path below is
                            // built from musicName.
                            JoinActivity.this.musicName = name;
                            // The loop runs once per chosen path. With one path it only shows the
                            // warning, and with none it does nothing. With two or more it joins
                            // when i reaches 1, reading only the first two paths.
                            for (int i = 0; i < AppState.joinPaths.size(); i++) {
                                if (AppState.joinPaths.size() == 1) {
                                    ToastUtil.warning(activity.getApplicationContext(), "Please add one more image", Toast.LENGTH_SHORT).show();
                                }
                                if (i == 1) {
                                    String path1 = AppState.joinPaths.get(0);
                                    String path2 = AppState.joinPaths.get(1);
                                    // Both songs are opened before the output, so a missing
                                    // song writes nothing; every stream closes however it ends.
                                    try (FileInputStream firstSong = new FileInputStream(path1); FileInputStream secondSong = new FileInputStream(path2);
                                        FileOutputStream fileOutputStream = new FileOutputStream(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + AppState.appFolderName + "/Ringtone/" + activity.musicName + ".mp3");
                                        SequenceInputStream sequenceInputStream = new SequenceInputStream(firstSong, secondSong)) {
                                        // SequenceInputStream yields all of the first file and
                                        // then all of the second, copied in 2048-byte chunks. So a
                                        // 3000-byte file and a 5000-byte file give an 8000-byte
                                        // output, with no re-encoding of the audio.
                                        byte[] buffer = new byte[2048];
                                        while (true) {
                                            int read = sequenceInputStream.read(buffer);
                                            if (read == -1) {
                                                break;
                                            }
                                            fileOutputStream.write(buffer, 0, read);
                                        }
                                        // Both streams are closed explicitly before the scan so
                                        // the file is fully written when the scanner reads it. The
                                        // automatic close at the end of the try then finds them
                                        // already closed.
                                        sequenceInputStream.close();
                                        fileOutputStream.close();
                                        File file = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/" + AppState.appFolderName + "/Ringtone/" + activity.musicName + ".mp3");
                                        // The new file is indexed through both the scanner
                                        // connection and the scan broadcast, so media queries such
                                        // as the one in JoinListActivity can list it.
                                        MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener(activity));
                                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                        Intent intent = new Intent(activity.getApplicationContext(), RingtoneActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.startActivity(intent);
                                        ToastUtil.success(JoinActivity.this.getApplicationContext(), "Join Music Scuucessfully", Toast.LENGTH_SHORT).show();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ToastUtil.error(activity.getApplicationContext(), "Couldn't join the music", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Cancel only closes the dialog; the chosen songs stay in the lists.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Fills the list on each creation from whatever the shared lists hold, including songs
        // appended by the picker before it returned here.
        refreshList();
    }

    public void refreshList() {
        // A fresh adapter is built over the shared lists on each call, so the rows and the
        // highlighted joinSelectedIndex match the lists after any change.
        JoinfinallistAdapter joinAdapter = new JoinfinallistAdapter(getApplicationContext(), AppState.joinTitles, AppState.joinPaths, AppState.joinIds, "dsaf");
        listView.setAdapter(joinAdapter);
    }

    /**
     * Set only by the merge dialog's OK button, and the output file is named after it.
     */
    public String musicName;

}
