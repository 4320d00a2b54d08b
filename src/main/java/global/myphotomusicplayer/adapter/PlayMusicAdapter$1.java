package global.myphotomusicplayer.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

import unnamed.AppState;
import unnamed.PlayMusicAdapter;

public class PlayMusicAdapter$1 implements View.OnClickListener {

    public final PlayMusicAdapter adapter;
    public final int position;

    public PlayMusicAdapter$1(PlayMusicAdapter playMusicAdapter, int i) {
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
