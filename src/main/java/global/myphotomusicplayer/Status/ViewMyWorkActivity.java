/*
 * Pages through the local image files listed in QuoteStore.imageList, starting at
 * QuoteStore.selectedIndex, and acts on the file of the page on screen. Share sends the file
 * through a FileProvider URI. Set-as stores its path as the home, menu and play background in the
 * "mypref" preferences, and delete asks for confirmation in a dialog before removing the file. A
 * confirmed delete also removes the entry from the shared QuoteStore.imageList, rebuilds the pager
 * adapter and moves to a neighbouring page, or opens MyWork when no image is left. Each action
 * reads the current page from getCurrentItem at click time.
 */
package global.myphotomusicplayer.Status;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import java.io.File;

import unnamed.DialogUtil;
import unnamed.ImagePagerAdapter;
import unnamed.QuoteStore;

public class ViewMyWorkActivity extends AppCompatActivity {

    public ImageView backImage;
    public Button shareButton, deleteButton, setAsButton;
    public ViewPager viewPager;
    public File selectedFile;
    public ImagePagerAdapter adapter;
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    public TextView titleView;

    @Override
    public void onBackPressed() {
        // super closes this screen.
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_work);

        pref = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = pref.edit();
        backImage = (ImageView) findViewById(R.id.iv_back);
        shareButton = (Button) findViewById(R.id.iv_share);
        // The delete action is bound to the view whose id is iv_save.
        deleteButton = (Button) findViewById(R.id.iv_save);
        setAsButton = (Button) findViewById(R.id.btn_set_as);
        titleView = (TextView) findViewById(R.id.tv_title);
        adapter = new ImagePagerAdapter(ViewMyWorkActivity.this, QuoteStore.imageList);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(QuoteStore.selectedIndex);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Every callback here is empty; the buttons read the position from getCurrentItem when
        // they are tapped.
        viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries of imageList are file paths here. The share runs only if that file still
                // exists; otherwise the tap does nothing.
                selectedFile = new File(QuoteStore.imageList.get(viewPager.getCurrentItem()));
                if (selectedFile.exists()) {
                    // The URI is built with MSHomeActivity.instance as context, so that static
                    // field must be set when this runs.
                    Uri uri = FileProvider.getUriForFile(MSHomeActivity.instance, "global.myphotomusicplayer.fileprovider", selectedFile);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share with"));
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFile = new File(QuoteStore.imageList.get(viewPager.getCurrentItem()));
                final Dialog dialog = new Dialog(ViewMyWorkActivity.this);
                // setupDialog returns the view with id no, cast to Button; the yes button is then
                // looked up in the same dialog.
                final Button noBtn = (Button) DialogUtil.setupDialog(dialog, Window.FEATURE_NO_TITLE, R.layout.cust_alert_dialog,"Pick Background Image", R.id.no);
                Button yesBtn = dialog.findViewById(R.id.yes);
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Any exception from here to the end of this block is caught and dropped
                        // without a message.
                        try {
                            // Saved before the list shrinks so the pager can return to the same
                            // index afterwards.
                            QuoteStore.currentPosition = viewPager.getCurrentItem();
                            if (selectedFile.exists()) {
                                // When delete returns false, nothing below runs and the list is
                                // left as it was.
                                if (selectedFile.delete()) {
                                    // Asks the media scanner to update its entry for the removed
                                    // path, and the broadcast does the same.
                                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{selectedFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    } );
                                    sendBroadcast( new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(selectedFile))  );
                                    Toast.makeText(getApplicationContext(), "Image Deleted", Toast.LENGTH_SHORT).show();
                                    // getCurrentItem returns an int, so this removes by position,
                                    // at the same index as the deleted file.
                                    QuoteStore.imageList.remove(viewPager.getCurrentItem());
                                    // A fresh adapter over the shortened list is set, and the
                                    // current item is set again below.
                                    adapter = new ImagePagerAdapter(ViewMyWorkActivity.this, QuoteStore.imageList);
                                    viewPager.setAdapter(adapter);
                                    if (QuoteStore.currentPosition<0)
                                    { onBackPressed();}
                                    // With no image left, MyWork is started with CLEAR_TOP and
                                    // NEW_TASK instead of showing an empty pager.
                                    if (QuoteStore.imageList.size()==0)
                                    {
                                        Intent i  = new Intent(getApplicationContext(), MyWork.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);

                                    }
                                    else {

                                        // The last item was removed, so step back one position
                                        if (QuoteStore.currentPosition == QuoteStore.imageList.size())
                                        { QuoteStore.currentPosition = QuoteStore.currentPosition -1 ;
                                            // E.g. with 3 images, deleting index 2 leaves size 2;
                                            // position 2 equals the size, so it drops to 1, the
                                            // new last page.
                                            viewPager.setCurrentItem(QuoteStore.currentPosition);}
                                        else{
                                            // Otherwise the same index now holds the image that
                                            // followed the deleted one, e.g. deleting index 0 of 3
                                            // shows the former index 1.
                                            viewPager.setCurrentItem(QuoteStore.currentPosition);
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                noBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        setAsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current path is stored whether or not the file exists. The six keys and
                // values match those ViewImageStatusActivity.saveBitmap writes after a save, and
                // commit writes them synchronously.
                File mFile = new File(QuoteStore.imageList.get(viewPager.getCurrentItem()));

                Uri uri = Uri.fromFile(mFile);

                editor.putString("home_uri", uri.getPath().toString());
                editor.putInt("home_image_id", 0);
                editor.putString("menu_uri", uri.getPath().toString());
                editor.putInt("menu_image_id", 0);
                editor.putString("play_uri", uri.getPath().toString());
                editor.putInt("play_image_id", 0);
                editor.commit();
                Toast.makeText(getApplicationContext(), "Image Chnage Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    static class ThrowingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Always fails with a NullPointerException
            throw null;
        }
    }

    static class ThrowingClickListener2 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Always fails with a NullPointerException
            throw null;
        }
    }

    static class ThrowingClickListener3 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Always fails with a NullPointerException
            throw null;
        }
    }

    static class ThrowingClickListener4 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Always fails with a NullPointerException
            throw null;
        }
    }
}
