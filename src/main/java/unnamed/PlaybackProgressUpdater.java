package unnamed;

import android.os.Handler;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

/**
 * Refreshes the three seek bars, the time labels and the four play/pause buttons from the shared
 * player state, then posts itself again on the handler every 1000 ms.
 */
public class PlaybackProgressUpdater implements Runnable {

    public final Handler handler;

    public PlaybackProgressUpdater(PlayScreenFragment fragment, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Only IndexOutOfBoundsException is swallowed. Any other exception escapes before the
        // repost, which ends the refresh loop.
        try {

            PlayScreenFragment.currentIndex = AppState.currentIndex;
            if (AppState.player != null) {
                // The max is reset on every tick, so the bars follow a change of track without any
                // separate notice.
                PlayScreenFragment.seekBar1.setMax(AppState.player.getDuration());
                PlayScreenFragment.seekBar2.setMax(AppState.player.getDuration());
                PlayScreenFragment.seekBar3.setMax(AppState.player.getDuration());

                PlayScreenFragment.durationText1.setText(PlayScreenFragment.formatTime(AppState.player.getDuration()));
                PlayScreenFragment.durationText2.setText(PlayScreenFragment.formatTime(AppState.player.getDuration()));
                PlayScreenFragment.durationText3.setText(PlayScreenFragment.formatTime(AppState.player.getDuration()));

                // Position and progress change only while playing, so a paused track keeps the
                // last position shown.
                if (AppState.player.isPlaying()) {
                    PlayScreenFragment.positionText1.setText(PlayScreenFragment.formatTime(AppState.player.getCurrentPosition()));
                    PlayScreenFragment.positionText2.setText(PlayScreenFragment.formatTime(AppState.player.getCurrentPosition()));
                    PlayScreenFragment.positionText3.setText(PlayScreenFragment.formatTime(AppState.player.getCurrentPosition()));

                    AppState.currentPosition = AppState.player.getCurrentPosition();
                    PlayScreenFragment.seekBar1.setProgress(AppState.player.getCurrentPosition());
                    PlayScreenFragment.seekBar2.setProgress(AppState.player.getCurrentPosition());
                    PlayScreenFragment.seekBar3.setProgress(AppState.player.getCurrentPosition());
                }

                if (AppState.player.isPlaying()) {
                    PlayScreenFragment.playPauseButton1.setBackgroundResource(R.mipmap.pause);
                    PlayScreenFragment.playPauseButton2.setBackgroundResource(R.mipmap.pause);
                    PlayScreenFragment.playPauseButton3.setBackgroundResource(R.mipmap.pause);
                    PlayScreenFragment.playPauseButton4.setBackgroundResource(R.mipmap.pause);
                } else {
                    // If the player has stopped and continuousPlay is set, the next track starts
                    // and the buttons show pause. Otherwise the player is paused and the buttons
                    // show play.
                    if (PlayScreenFragment.continuousPlay) {
                        PlayScreenFragment.playNext();

                        PlayScreenFragment.playPauseButton1.setBackgroundResource(R.mipmap.pause);
                        PlayScreenFragment.playPauseButton2.setBackgroundResource(R.mipmap.pause);
                        PlayScreenFragment.playPauseButton3.setBackgroundResource(R.mipmap.pause);
                        PlayScreenFragment.playPauseButton4.setBackgroundResource(R.mipmap.pause);
                    } else {
                        AppState.player.pause();
                        PlayScreenFragment.playPauseButton1.setBackgroundResource(R.mipmap.play);
                        PlayScreenFragment.playPauseButton2.setBackgroundResource(R.mipmap.play);
                        PlayScreenFragment.playPauseButton3.setBackgroundResource(R.mipmap.play);
                        PlayScreenFragment.playPauseButton4.setBackgroundResource(R.mipmap.play);
                    }
                }

                // A playState of 0 overrides the branch above: the player is paused and the
                // buttons show play.
                if (AppState.playState == 0) {
                    AppState.player.pause();
                    PlayScreenFragment.playPauseButton1.setBackgroundResource(R.mipmap.play);
                    PlayScreenFragment.playPauseButton2.setBackgroundResource(R.mipmap.play);
                    PlayScreenFragment.playPauseButton3.setBackgroundResource(R.mipmap.play);
                    PlayScreenFragment.playPauseButton4.setBackgroundResource(R.mipmap.play);
                }
            }

            // With no player the buttons always show play.
            if (AppState.player == null) {
                PlayScreenFragment.playPauseButton1.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.playPauseButton2.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.playPauseButton3.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.playPauseButton4.setBackgroundResource(R.mipmap.play);
            }

            // This runs even when the player is null. Pause is called only when a player exists.
            if (AppState.playState == 0) {
                if (AppState.player != null) {
                    AppState.player.pause();
                }
                PlayScreenFragment.playPauseButton1.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.playPauseButton2.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.playPauseButton3.setBackgroundResource(R.mipmap.play);
                PlayScreenFragment.playPauseButton4.setBackgroundResource(R.mipmap.play);
            }

        } catch (IndexOutOfBoundsException ignored) {

        }

        // Re-schedule itself every second
        handler.postDelayed(this, 1000);

    }
}
