/*
 * Refreshes the play screen once a second from the shared media player. It copies duration and
 * position into three seek bars and their time labels, and sets four play buttons to the play or
 * pause icon. When playback has stopped while the fragment's playing flag is set, it advances to
 * the next track. All state lives in static fields on AppState and PlayScreenFragment, so the
 * runnable keeps only the handler it reposts itself to; once posted, it repeats until an uncaught
 * exception ends it.
 */
package unnamed;

import android.os.Handler;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

public class PlaybackProgressUpdater implements Runnable {

    public final Handler handler;

    public PlaybackProgressUpdater(PlayScreenFragment fragment, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // An IndexOutOfBoundsException anywhere in the update is swallowed so the reschedule at
        // the end still runs. Any other exception escapes, and the loop stops because nothing
        // reposts it.
        try {

            // Copies the shared song index into the fragment before any other update, so this
            // happens even when there is no player.
            PlayScreenFragment.currentIndex = AppState.songIndex;
            if (AppState.mediaPlayer != null) {
                // Each bar's maximum is the duration in milliseconds and its progress is the
                // current position in milliseconds, so they map directly. For example, a 180000 ms
                // track at 90000 ms shows each bar half full.
                PlayScreenFragment.seekBar.setMax(AppState.mediaPlayer.getDuration());
                PlayScreenFragment.seekBarPl2.setMax(AppState.mediaPlayer.getDuration());
                PlayScreenFragment.seekBarPl3.setMax(AppState.mediaPlayer.getDuration());

                PlayScreenFragment.endTime.setText(PlayScreenFragment.formatTime(AppState.mediaPlayer.getDuration()));
                PlayScreenFragment.endTimePl2.setText(PlayScreenFragment.formatTime(AppState.mediaPlayer.getDuration()));
                PlayScreenFragment.endTimePl3.setText(PlayScreenFragment.formatTime(AppState.mediaPlayer.getDuration()));

                // Position labels, AppState.seekPosition and bar progress only advance while
                // playing. A paused player keeps showing the last position it reached.
                if (AppState.mediaPlayer.isPlaying()) {
                    PlayScreenFragment.startTime.setText(PlayScreenFragment.formatTime(AppState.mediaPlayer.getCurrentPosition()));
                    PlayScreenFragment.startTimePl2.setText(PlayScreenFragment.formatTime(AppState.mediaPlayer.getCurrentPosition()));
                    PlayScreenFragment.startTimePl3.setText(PlayScreenFragment.formatTime(AppState.mediaPlayer.getCurrentPosition()));

                    AppState.seekPosition = AppState.mediaPlayer.getCurrentPosition();
                    PlayScreenFragment.seekBar.setProgress(AppState.mediaPlayer.getCurrentPosition());
                    PlayScreenFragment.seekBarPl2.setProgress(AppState.mediaPlayer.getCurrentPosition());
                    PlayScreenFragment.seekBarPl3.setProgress(AppState.mediaPlayer.getCurrentPosition());
                }

                if (AppState.mediaPlayer.isPlaying()) {
                    PlayScreenFragment.playButton.setBackgroundResource(R.mipmap.pause);
                    PlayScreenFragment.playButtonPl2.setBackgroundResource(R.mipmap.pause);
                    PlayScreenFragment.playButtonPl3.setBackgroundResource(R.mipmap.pause);
                    PlayScreenFragment.musicPlayButton.setBackgroundResource(R.mipmap.pause);
                } else {
                    // If the player has stopped and playing is set, the next track starts
                    // and the buttons show pause. Otherwise the player is paused and the buttons
                    // show play.
                    if (PlayScreenFragment.playing) {
                        PlayScreenFragment.playNext();

                        PlayScreenFragment.playButton.setBackgroundResource(R.mipmap.pause);
                        PlayScreenFragment.playButtonPl2.setBackgroundResource(R.mipmap.pause);
                        PlayScreenFragment.playButtonPl3.setBackgroundResource(R.mipmap.pause);
                        PlayScreenFragment.musicPlayButton.setBackgroundResource(R.mipmap.pause);
                    } else {
                        AppState.mediaPlayer.pause();
                        PlayScreenFragment.playButton.setBackgroundResource(R.mipmap.play);
                        PlayScreenFragment.playButtonPl2.setBackgroundResource(R.mipmap.play);
                        PlayScreenFragment.playButtonPl3.setBackgroundResource(R.mipmap.play);
                        PlayScreenFragment.musicPlayButton.setBackgroundResource(R.mipmap.play);
                    }
                }

                // A playState of 0 forces a pause and play icons, overriding the branch above even
                // when it just started the next track.
                if (AppState.playState == 0) {
                    AppState.mediaPlayer.pause();
                    PlayScreenFragment.playButton.setBackgroundResource(R.mipmap.play);
                    PlayScreenFragment.playButtonPl2.setBackgroundResource(R.mipmap.play);
                    PlayScreenFragment.playButtonPl3.setBackgroundResource(R.mipmap.play);
                    PlayScreenFragment.musicPlayButton.setBackgroundResource(R.mipmap.play);
                }
            }

            // With no player there is nothing to pause, so only the icons are reset to play.
            if (AppState.mediaPlayer == null) {
                PlayScreenFragment.playButton.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.playButtonPl2.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.playButtonPl3.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.musicPlayButton.setBackgroundResource(R.mipmap.play);
            }

            // This check sits outside the null guard, so the icons reset even without a player.
            // The pause call needs its own null check because mediaPlayer may be null here.
            if (AppState.playState == 0) {
                if (AppState.mediaPlayer != null) {
                    AppState.mediaPlayer.pause();
                }
                PlayScreenFragment.playButton.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.playButtonPl2.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.playButtonPl3.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.musicPlayButton.setBackgroundResource(R.mipmap.play);
            }

        } catch (IndexOutOfBoundsException ignored) {

        }

        // Re-schedule itself every second
        handler.postDelayed(this, 1000);

    }
}
