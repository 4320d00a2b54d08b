/*
 * Backs a list of audio file paths, with one row per path showing a shortened file name, a
 * play/pause button and a menu button that offers to make the track the default ringtone. Playback
 * state lives in RingtoneActivity's static fields: ringtonePlayer holds the shared MediaPlayer,
 * playingIndex the row it belongs to, and noPreviewTapped whether a play button has been tapped
 * yet. A play tap updates those fields and then calls notifyDataSetChanged, so getView redraws the
 * rows' icons from playingIndex. Confirming the dialog calls setAsRingtone, which registers the
 * file in MediaStore and points the system default ringtone at the new entry.
 */
package global.myphotomusicplayer.music_cutter;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

import global.myphotomusicplayer.R;

import java.io.File;
import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class RingtoneAdapter extends BaseAdapter {
    public Context context;
    public SharedPreferences prefs;
    /**
     * Held by reference, not copied: getCount, getItem and getView read it live by index, so
     * changes to the caller's list show up on the next redraw.
     */
    public ArrayList<String> paths;
    /**
     * Holder of the row most recently bound; getView reassigns it on every call, and the click
     * listeners created there read this field when they run.
     */
    public ViewHolder viewHolder;
    public RingtoneAdapter(Context c, ArrayList<String> paths){
        context = c;
        this.paths = paths;
        // Same mypref preferences file that ChangePlayScreenActivity reads and writes.
        prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        prefs.edit();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to a path only while the list keeps
        // its order.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //recycling
        if(view==null){
            // A row is inflated only when no recycled view is passed in; its child views are
            // looked up once and kept as the view's tag.
            viewHolder = new ViewHolder();
            View inflatedView = new View(context);
            //getting reference of custom layout
            view = layoutInflater.inflate(R.layout.item_ringtone, null);
            viewHolder.titleText = view.findViewById(R.id.tv_num);
            viewHolder.icon = view.findViewById(R.id.iv_icon);
            viewHolder.moreButton = view.findViewById(R.id.iv_more);
            viewHolder.playButton = view.findViewById(R.id.iv_play);
            viewHolder.itemView = view;
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        File file = new File(paths.get(i));
        // Long names are cut: a 30-character name shows its first 25 characters plus "...", 28 in
        // all, while a 25-character name shows whole.
        if (file.getName().length() > 25) {
            String substr = file.getName().substring(0, 25);
            viewHolder.titleText.setText( substr + "...");
        } else {
            viewHolder.titleText.setText(file.getName());
        }
        // Tapping the row body runs an empty handler; only the play and more buttons act.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Icons follow playingIndex only after the first tap; before it, rows keep their last icon.
        if(RingtoneActivity.noPreviewTapped == false){
            // Only the row matching playingIndex shows pause; a playingIndex of -1 gives every row
            // the play icon.
            if(RingtoneActivity.playingIndex == i){
                viewHolder.playButton.setBackgroundResource(R.mipmap.pause);
            }else {
                viewHolder.playButton.setBackgroundResource(R.mipmap.play);
            }
        }

        viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap clears noPreviewTapped, so getView takes over the icon state.
                RingtoneActivity.noPreviewTapped = false;
                // No player yet, so the tapped track starts at once; MediaPlayer.create returns
                // null when it can't open the file, which is why start() is guarded.
                if(RingtoneActivity.ringtonePlayer == null){
                    RingtoneActivity.releaseRingtonePlayer();
                    RingtoneActivity.ringtonePlayer = MediaPlayer.create(RingtoneActivity.instance, Uri.fromFile(new File(paths.get(i))));
                    if (RingtoneActivity.ringtonePlayer != null) RingtoneActivity.ringtonePlayer.start();
                    viewHolder.playButton.setBackgroundResource(R.mipmap.pause);
                }else {
                    // A playing track is stopped, and if the tap was on a different row, that
                    // row's track starts next; tapping the playing row therefore just stops it.
                    if (RingtoneActivity.ringtonePlayer.isPlaying()) {
                        RingtoneActivity.releaseRingtonePlayer();
                        viewHolder.playButton.setBackgroundResource(R.mipmap.play);

                        if(RingtoneActivity.playingIndex != i){
                            RingtoneActivity.releaseRingtonePlayer();
                            RingtoneActivity.ringtonePlayer = MediaPlayer.create(RingtoneActivity.instance, Uri.fromFile(new File(paths.get(i))));
                            if (RingtoneActivity.ringtonePlayer != null) RingtoneActivity.ringtonePlayer.start();
                            viewHolder.playButton.setBackgroundResource(R.mipmap.pause);
                        }
                    } else {
                        // Player exists but is idle, so the tapped track starts fresh; if create
                        // returns null for an existing file, start() throws and the catch releases
                        // the player and shows the toast.
                        try {
                            RingtoneActivity.releaseRingtonePlayer();
                            Uri uri = Uri.fromFile(new File(paths.get(i)));
                            File file = new File(paths.get(i));
                            if (file.exists()) {
                                RingtoneActivity.ringtonePlayer = MediaPlayer.create(RingtoneActivity.instance, uri);
                                RingtoneActivity.ringtonePlayer.start();
                            }else {
                                Toast.makeText(context,"Couldn't play the track your requested", Toast.LENGTH_SHORT ).show();
                            }
                        }catch (NullPointerException e){
                            RingtoneActivity.releaseRingtonePlayer();
                            Toast.makeText(context,"Couldn't play the track your requested", Toast.LENGTH_SHORT ).show();

                        }
                            viewHolder.playButton.setBackgroundResource(R.mipmap.pause);
                    }
                }
                // playingIndex follows whether a player object remains after the steps above; -1
                // means none.
                RingtoneActivity.playingIndex = RingtoneActivity.ringtonePlayer != null ? i : -1;
                // Redraws every row so getView sets each play/pause icon from the new
                // playingIndex.
                notifyDataSetChanged();

            }
        });

        // Opens a yes/no dialog; yes tries to make this row's file the default ringtone.
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(RingtoneActivity.instance);
                // requestFeature has to run before setContentView adds the dialog's content.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_confirm_delete);
                dialog.setTitle("Pick Background Image");
                Button button_yes = dialog.findViewById(R.id.yes);
                Button no = dialog.findViewById(R.id.no);
                TextView tv_detail = (TextView) dialog.findViewById(R.id.tv_details);
                TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                tv_title.setText("Set Ringtone");
                tv_detail.setText("Are you sure to set this \nmusic as default ringtone?");
                button_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        try {
                            // Any exception from the MediaStore or ringtone setting calls lands in
                            // the catch below.
                            setAsRingtone(Uri.fromFile(new File(paths.get(i))));
                            Toast.makeText(context, "Ringtone set Successfully",Toast.LENGTH_SHORT).show();

                        }catch (Exception e){
                            // From API 23, changing the default ringtone needs the user-granted
                            // WRITE_SETTINGS. Without it, the settings screen opens. Other
                            // failures show a toast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (!Settings.System.canWrite(context)) {
                                    Toast.makeText(context, "Require Permission to Handle Screen Brightness", Toast.LENGTH_LONG).show();
                                    context.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            }
                            // Skipped when the settings screen was just opened, so the user then
                            // sees only the permission toast.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context))
                                Toast.makeText(context, "Couldn't set the ringtone", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        return view;
    }

    /**
     * Registers the file in MediaStore as a ringtone and makes that entry the default; nothing is
     * caught here, so failures reach the caller's dialog handler.
     */
    public void setAsRingtone(Uri uri) {
        String ringtoneName = "Photo Music Player";
        // On a file URI, such as the one Uri.fromFile builds in the caller, getPath gives back the
        // plain filesystem path.
        File file = new File(uri.getPath());
        ContentValues values = new ContentValues();
        // the song file path goes into the data column
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        // Every ringtone set here gets this same title, whatever the file is called.
        values.put(MediaStore.MediaColumns.TITLE, ringtoneName);
        values.put(MediaStore.MediaColumns.SIZE, 215454);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.DURATION, 230);
        // mark the file as a ringtone only
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri.parse("current song file path");
        Log.i("TAG", "the absolute path of the file is :" + file.getAbsolutePath());


        // getContentUriForPath picks the internal or external audio table from where the path
        // lies.
        Uri tableUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        ContentResolver resolver = context.getContentResolver();
        // Any earlier row for this path is removed first, so setting the same file twice doesn't
        // leave two entries for it.
        resolver.delete(tableUri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});

        // The inserted row's content URI, not the file URI, is what the system ringtone setting
        // will point at.
        Uri newUri = context.getContentResolver().insert(tableUri, values);

        System.out.println("uri==" + tableUri);
        Log.i("TAG", "the ringtone uri is :" + newUri);
        // set the newly created song to ringtone
        RingtoneManager.setActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);

    }

    //holder subclass
    public static class ViewHolder {
        /**
         * Child views of one row, found once at inflation and reused whenever the row is recycled.
         */
        public View itemView;
        public TextView titleText;
        public RoundedImageView icon;
        public ImageView moreButton, playButton;
    }
}
