package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

/**
 * The play screen's horizontal song strips: album art and title of each queued song, the current
 * one in the accent colour. A tap makes the song current (PlaySongClickListener). SongAdapter is the
 * concrete class.
 */
public abstract class PlayMusicAdapter extends PLisyAddSongAdapter {

    public void bindPlaySong(ViewHolder holder, int position) {
        holder.titleText.setText(titles.get(position));
        holder.titleText.setTextColor(ContextCompat.getColor(context,
                position == AppState.songIndex ? R.color.colorAccent : android.R.color.white));
        Glide.with(context).load(Uri.parse("content://media/external/audio/media/" + ids.get(position) + "/albumart"))
                .placeholder(R.mipmap.iv_cute_girl).error(R.mipmap.iv_cute_girl).into(holder.iconView);
        holder.itemView.setOnClickListener(new PlaySongClickListener(this, position));
    }

    static class PlaySongClickListener implements View.OnClickListener {

        public final PlayMusicAdapter adapter;
        public final int position;

        public PlaySongClickListener(PlayMusicAdapter playMusicAdapter, int i) {
            this.adapter = playMusicAdapter;
            this.position = i;
        }

        /**
         * stopPlayer runs before AppState.mediaPlayer is reassigned to the newly created player.
         */
        public void onClick(View v) {
            AppState.songIndex = this.position;
            PlayScreenFragment.stopPlayer();
            PlayScreenFragment.currentIndex = AppState.songIndex;
            // MediaPlayer.create returns null when the uri cannot be prepared: nothing plays then.
            AppState.mediaPlayer = MediaPlayer.create(MSHomeActivity.instance, Uri.parse(AppState.paths.get(PlayScreenFragment.currentIndex)));
            // The new track starts only when playState is 1. Otherwise it stays prepared but not
            // playing.
            if (AppState.playState == 1 && AppState.mediaPlayer != null) {
                AppState.mediaPlayer.start();
            }
            PlayScreenFragment.updateDisplay();
            PlayScreenFragment.startNotification();
            this.adapter.notifyDataSetChanged();
        }
    }
}
