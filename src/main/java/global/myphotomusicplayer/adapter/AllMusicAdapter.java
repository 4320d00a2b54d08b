/*
 * Binds a list or grid of songs held in three parallel lists (title, path as a URI string, album
 * id), where one index is one song across all three. getView builds or reuses a row, shows a
 * shortened title and album art, and attaches two listeners. A row tap starts playback through
 * PlayScreenFragment and AppState. The more button opens a popup menu to play, rename, delete or
 * share the file, or to switch the home pager's page. Rename and delete change the file on disk
 * first, then the shared lists, then the adapter and finally the player, so the three lists keep
 * the same length and alignment.
 */
package global.myphotomusicplayer.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.makeramen.roundedimageview.RoundedImageView;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppState;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import unnamed.DialogUtil;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

@SuppressLint("InflateParams")
public class AllMusicAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it points at the row bound last; the listeners set up
     * there read the captured position and the lists, not this field.
     */
    public ViewHolder holder;
    public Context context;
    /**
     * The three lists are the caller's own objects, not copies, so edits made here change them
     * too. They must stay the same length: getCount reads only paths, while getView indexes titles
     * and albumIds by the same position, so a shorter list throws IndexOutOfBoundsException.
     */
    public ArrayList<String> albumIds;
    public ArrayList<String> paths;
    public ArrayList<String> titles;
    /**
     * Copied into AppState.currentListType when a row is tapped.
     */
    public String type;

    public AllMusicAdapter(Context context,
                           ArrayList<String> titles,
                           ArrayList<String> paths,
                           ArrayList<String> albumids,
                           String type) {
        this.context = context;
        this.titles = titles;
        this.paths = paths;
        this.albumIds = albumids;
        this.type = type;
    }


    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is picked only when a row is first inflated; a recycled view keeps
            // whichever layout it was built with, and both layouts must hold the tv_num, iv_icon
            // and iv_more ids read below.
            if (!MSHomeActivity.preferences.getBoolean("grid_list", false)) {
                convertView = inflater.inflate(R.layout.item_main, null);
            } else {
                convertView = inflater.inflate(R.layout.grid_all_music_item, null);
            }
            holder.titleText = convertView.findViewById(R.id.tv_num);
            holder.albumIcon = convertView.findViewById(R.id.iv_icon);
            holder.moreButton = convertView.findViewById(R.id.iv_more);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The colour comes from the saved text_color preference on each bind, falling back to
        // colorPrimary when none was saved.
        holder.titleText.setTextColor(MSHomeActivity.preferences.getInt("text_color", ContextCompat.getColor(context, R.color.colorPrimary)));
        String title;
        // Titles longer than 25 characters are cut: a 30-character title shows its first 25
        // characters plus "..." for 28 in all, while one of exactly 25 is shown whole.
        if (this.titles.get(position).length() > 25) {
            title = this.titles.get(position).substring(0, 25);
            this.holder.titleText.setText(title + "...");
        } else {
            this.holder.titleText.setText(this.titles.get(position));
        }
        final String albumId = this.albumIds.get(position);
        // An empty album id means no artwork lookup; the fixed image is set as the background
        // instead.
        if (albumId.isEmpty()) {
            this.holder.albumIcon.setBackgroundResource(R.mipmap.iv_cute_girl);
        } else {
            RequestBuilder albumArtRequest = Glide.with(context).load(Uri.parse("content://media/external/audio/media/" + albumId + "/albumart"));

            albumArtRequest.transition(DrawableTransitionOptions.withCrossFade());
            ((RequestBuilder) albumArtRequest.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.iv_cute_girl).override(150, 150)).into(this.holder.albumIcon);
        }

        // Each bind replaces the listeners, so they capture the position the view shows now.
        this.holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new File(Uri.parse(paths.get(position)).getPath()).exists()) {
                    AppState.listLevel = 1;
                    AppState.currentListType = type;
                    AppState.playState = 1;
                    PlayScreenFragment.setupPlaylist(titles, paths, albumIds, position);
                } else {
                    Toast.makeText(context, "music is not exist in your phone.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup and menu view are built on every tap, from the home activity's
                // static instance rather than the adapter's context.
                final PopupWindow popupWindow = new PopupWindow(MSHomeActivity.instance);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                LayoutInflater layoutInflater = MSHomeActivity.instance.getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.dialog_more_setting, null);

                popupWindow.setContentView(view);
                LinearLayout playnow = view.findViewById(R.id.ll_play);
                LinearLayout renameFile = view.findViewById(R.id.ll_rename);
                LinearLayout deleteFile = view.findViewById(R.id.ll_delete);
                LinearLayout shareFile = view.findViewById(R.id.ll_share);
                LinearLayout playlist = view.findViewById(R.id.ll_playlist);
                LinearLayout artist = view.findViewById(R.id.ll_artist);
                LinearLayout album = view.findViewById(R.id.ll_album);
                LinearLayout folder = view.findViewById(R.id.ll_folder);
                playnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike a row tap, this plays without checking that the file exists and
                        // leaves listLevel as it is.
                        AppState.playState = 1;
                        PlayScreenFragment.setupPlaylist(titles, paths, albumIds, position);
                        popupWindow.dismiss();
                    }
                });

                renameFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays open after an empty name, a missing folder or a failed
                        // rename; only a completed rename closes it.
                        final Dialog dialog = new Dialog(MSHomeActivity.instance);
                        final EditText nameInput = (EditText) DialogUtil.setupDialog(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_rename_file, "Pick Background Image", R.id.edt_playlist_name);
                        Button no = dialog.findViewById(R.id.no);
                        Button yes = dialog.findViewById(R.id.yes);
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String newName = nameInput.getText().toString();
                                if (newName.isEmpty()) {
                                    Toast.makeText(MSHomeActivity.instance, "Please enter playlist name", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // the folder of the song: its path without the file name
                                Uri folderUri = Uri.parse(paths.get(position).replace(titles.get(position), ""));
                                File folder = new File(folderUri.getPath());
                                Toast.makeText(MSHomeActivity.instance, folderUri.getPath(), Toast.LENGTH_SHORT).show();
                                if (folder.exists()) {
                                    String extension = titles.get(position);
                                    // keep the file extension: from the last dot, or none
                                    extension = extension.lastIndexOf('.') < 0 ? "" : extension.substring(extension.lastIndexOf('.'));
                                    File oldFile = new File(folder, titles.get(position));
                                    // With title song.mp3 and new name tune, the extension is .mp3
                                    // and the target is tune.mp3 in the same folder; a title with
                                    // no dot gets no extension.
                                    File newFile = new File(folder, newName + extension);
                                    // A name another file has, or a failed rename, changes
                                    // nothing and keeps the dialog open.
                                    if (newFile.exists() || !oldFile.renameTo(newFile)) {
                                        Toast.makeText(MSHomeActivity.instance, "Song name is not changed", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Scanning both paths lets the media store drop the old entry
                                    // and add the new one; the completion callback does nothing.
                                    MediaScannerConnection.scanFile(MSHomeActivity.instance, new String[]{oldFile.getAbsolutePath(), newFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                                    AllMusicAdapter.this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(newFile.toString())));
                                    // The new path is stored as a file URI string, the same form
                                    // the click handlers parse back with getPath, and the title as
                                    // the full new file name.
                                    paths.set(position, Uri.fromFile(newFile).toString());
                                    titles.set(position, newName + extension);
                                    notifyDataSetChanged();
                                    Toast.makeText(MSHomeActivity.instance, "Song name is changed", Toast.LENGTH_SHORT).show();
                                    // The player gets the lists only after they hold the new name
                                    // and path.
                                    PlayScreenFragment.reloadPlaylist(titles, paths, albumIds);
                                    dialog.dismiss();
                                }
                            }
                        });
                        no.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        popupWindow.dismiss();
                    }
                });


                deleteFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(MSHomeActivity.instance);
                        // Here the setup call's result is used as the cancel button.
                        Button no = (Button) DialogUtil.setupDialog(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_confirm_delete, "Pick Background Image", R.id.no);
                        ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming deletes the file; if it is missing or cannot be
                                // deleted, nothing changes and the dialog stays open.
                                String path = paths.get(position);
                                Uri songUri = Uri.parse(path);
                                File file = new File(songUri.getPath());
                                if (file.exists() && file.delete()) {
                                    System.out.println(new StringBuilder("file Deleted :").append(songUri.getPath()).toString());
                                    Toast.makeText(MSHomeActivity.instance, "Successfull Delete", Toast.LENGTH_SHORT).show();
                                    // The path is read before the removals, because afterwards
                                    // position points at the next song.
                                    String deletedPath = paths.get(position);
                                    // The same index is removed from all three lists so they stay
                                    // aligned.
                                    titles.remove(position);
                                    paths.remove(position);
                                    albumIds.remove(position);
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                    // A scan of the deleted path lets the media store drop its
                                    // entry.
                                    MediaScannerConnection.scanFile(MSHomeActivity.instance, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(file.toString())));
                                    // The player is told last, after the adapter's lists and view
                                    // are updated.
                                    PlayScreenFragment.removeSong(deletedPath);

                                }
                            }
                        });
                        no.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });

                shareFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing happens only if the file exists; otherwise the tap does nothing
                        // and the menu stays open.
                        File file = new File(Uri.parse(paths.get(position)).getPath());
                        if (file.exists()) {
                            // The authority string must match the FileProvider declared for the
                            // app; the content URI lets the receiving app read the file through
                            // the provider instead of by path.
                            Uri uri = FileProvider.getUriForFile(MSHomeActivity.instance, "global.myphotomusicplayer.fileprovider", file);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("audio/*");
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            context.startActivity(Intent.createChooser(intent, "Share with"));
                            popupWindow.dismiss();
                        }
                    }
                });

                // The four navigation rows use nothing of the tapped song; each switches the home
                // pager to a fixed page and closes the menu.
                playlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MSHomeActivity.viewPager.setCurrentItem(4);
                        popupWindow.dismiss();
                    }
                });
                artist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MSHomeActivity.viewPager.setCurrentItem(1);
                        popupWindow.dismiss();
                    }
                });
                album.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MSHomeActivity.viewPager.setCurrentItem(2);
                        popupWindow.dismiss();
                    }
                });

                folder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MSHomeActivity.viewPager.setCurrentItem(3);
                        popupWindow.dismiss();
                    }
                });


                // Being focusable and touchable outside lets a touch outside the menu close it;
                // the menu is shown under the more button, 20 pixels lower.
                popupWindow.setFocusable(true);
                popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(v, 0, 20);

            }
        });
        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row, kept as the row's tag so a reused row skips
     * findViewById.
     */
    public static class ViewHolder {
        public ImageView moreButton;
        public RoundedImageView albumIcon;
        public TextView titleText;
        public View rootView;
    }
}
