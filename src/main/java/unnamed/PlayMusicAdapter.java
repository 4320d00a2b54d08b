package unnamed;

import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.adapter.PlayMusicAdapter$1;

/**
 * The play screen's horizontal song strips: album art and title of each queued song, the current
 * one in the accent colour. A tap makes the song current (PlayMusicAdapter$1). SongAdapter is the
 * concrete class.
 */
public abstract class PlayMusicAdapter extends PLisyAddSongAdapter {

    public void bindPlaySong(ViewHolder holder, int position) {
        holder.titleText.setText(titles.get(position));
        holder.titleText.setTextColor(ContextCompat.getColor(context,
                position == AppState.songIndex ? R.color.colorAccent : android.R.color.white));
        Glide.with(context).load(Uri.parse("content://media/external/audio/media/" + ids.get(position) + "/albumart"))
                .placeholder(R.mipmap.iv_cute_girl).error(R.mipmap.iv_cute_girl).into(holder.iconView);
        holder.itemView.setOnClickListener(new PlayMusicAdapter$1(this, position));
    }
}
