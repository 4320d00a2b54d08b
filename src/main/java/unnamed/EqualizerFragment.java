/*
 * onCreate builds and enables the four effects before any view exists. onCreateView reads the
 * equalizer's level range and band count, adds one labelled slider per band, and showBandLevels
 * moves the sliders to the current levels. Slider progress and band level differ by the offset
 * minLevel, so progress 0 is the lowest level. applyPreset switches to a device preset and resyncs
 * the sliders. onDestroy releases only the effects this instance created.
 */
package unnamed;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.equlizer.VerticalSeekBar;

/**
 * Creates the four audio effects on the session named by the activity's "audioSessionId" extra
 * (0, the output mix, when missing) and shows one VerticalSeekBar per equalizer band. The effects
 * are static so MyEqualizerActivity's controls reach them; it disables and drops them on back.
 */
public class EqualizerFragment extends Fragment {
    /**
     * Each new fragment overwrites these in onCreate, so they always name the most recently
     * created effects.
     */
    public static Equalizer equalizer;
    public static BassBoost bassBoost;
    public static Virtualizer virtualizer;
    public static PresetReverb presetReverb;

    /**
     * Empty until onCreateView builds the bands, so showBandLevels does nothing if it is called
     * earlier.
     */
    private VerticalSeekBar[] bandSeekBars = new VerticalSeekBar[0];
    /**
     * The lowest band level in millibels. Subtracting it maps a level to slider progress starting
     * at 0.
     */
    private short minLevel;
    /**
     * Empty until onCreate finishes, so onDestroy releases nothing if creation never got that far.
     */
    private AudioEffect[] ownEffects = new AudioEffect[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int audioSessionId = getActivity().getIntent().getIntExtra("audioSessionId", 0);
        // Each constructor throws if the effect can't be created for the session. Any later
        // effects are then never made, and ownEffects stays empty.
        equalizer = new Equalizer(0, audioSessionId);
        bassBoost = new BassBoost(0, audioSessionId);
        virtualizer = new Virtualizer(0, audioSessionId);
        presetReverb = new PresetReverb(0, audioSessionId);
        ownEffects = new AudioEffect[]{equalizer, bassBoost, virtualizer, presetReverb};
        // Each effect is switched on here so it changes the sound straight away.
        equalizer.setEnabled(true);
        bassBoost.setEnabled(true);
        virtualizer.setEnabled(true);
        presetReverb.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.equalizer_fragment, container, false);
        LinearLayout bandsLayout = view.findViewById(R.id.ll_bands);
        // Without an equalizer the page comes back with no band sliders.
        if (equalizer == null) {
            return view;
        }
        // range holds the lowest and highest band levels. For example, -1500 and 1500 give a
        // slider max of 3000.
        short[] range = equalizer.getBandLevelRange();
        minLevel = range[0];
        bandSeekBars = new VerticalSeekBar[equalizer.getNumberOfBands()];
        for (short band = 0; band < bandSeekBars.length; band++) {
            View bandView = inflater.inflate(R.layout.equalizer_band_item, bandsLayout, false);
            TextView freqText = bandView.findViewById(R.id.tv_band_freq);
            // getCenterFreq is in milliHertz.
            int hz = equalizer.getCenterFreq(band) / 1000;
            // For example, 60,000 mHz gives 60 Hz, and 14,000,000 mHz gives 14,000 Hz, shown as
            // "14 kHz" because integer division drops the remainder.
            freqText.setText(hz >= 1000 ? (hz / 1000) + " kHz" : hz + " Hz");
            VerticalSeekBar seekBar = bandView.findViewById(R.id.sb_band);
            seekBar.setMax(range[1] - range[0]);
            // Copied into a final local so each listener keeps its own band, not the loop
            // variable.
            final short bandIndex = band;
            // VerticalSeekBar sets its progress itself on touch, so fromUser is false: not filtered.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (equalizer != null) {
                        // Progress maps back to a level by adding minLevel. With a range of
                        // -1500..1500, progress 1800 sets 300 millibels.
                        equalizer.setBandLevel(bandIndex, (short) (progress + minLevel));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bandSeekBars[band] = seekBar;
            bandsLayout.addView(bandView);
        }
        // setProgress calls the listeners when the value changes, so this writes the same levels
        // back to the equalizer.
        showBandLevels();
        return view;
    }

    /**
     * Applies equalizer preset presetIndex (0 Normal .. 9 Rock) and moves the band sliders to it.
     * Does nothing before the effects exist; a preset the device lacks is skipped.
     */
    public void applyPreset(int presetIndex) {
        if (equalizer == null) {
            return;
        }
        try {
            // usePreset throws for an index outside the device's presets, and the catch returns
            // before the sliders move.
            equalizer.usePreset((short) presetIndex);
        } catch (RuntimeException e) {
            return;
        }
        showBandLevels();
    }

    private void showBandLevels() {
        for (short band = 0; band < bandSeekBars.length; band++) {
            // Reads the live level, so the slider shows whatever a preset or an earlier change
            // set, shifted by minLevel into progress.
            bandSeekBars[band].setProgress(equalizer.getBandLevel(band) - minLevel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the effects this screen made; the statics may already point at a later screen's.
        for (AudioEffect effect : ownEffects) {
            effect.release();
        }
    }
}
