/*
 * Builds an audio-effects screen with a background image taken from saved preferences, a preset
 * list and preset spinner, a reverb spinner, and circular knobs for bass boost, virtualizer and
 * music volume. The effect objects are static fields on EqualizerFragment, which every handler
 * here reads directly; onCreate adds that fragment to the layout. Every preset choice goes through
 * selectPreset, which marks one PresetItem as selected. Once the fragment exists, it either passes
 * the index to the fragment or, for "Custom", swaps the list for the back button. releaseEqualizer
 * disables and nulls the shared effects, both at the start of onCreate and when leaving the
 * screen.
 */
package global.myphotomusicplayer.equlizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.audiofx.PresetReverb;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import global.myphotomusicplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.EqualizerFragment;
import unnamed.PresetAdapter;
import unnamed.PresetItem;

@SuppressLint({"WrongConstant"})
public class MyEqualizerActivity extends  FragmentActivity {
    public AudioManager audioManager=null;
    public CircularSeekBar bassBoostSeekBar, volumeSeekBar, virtualizerSeekBar;
    public Button backButton=null,resetButton,saveButton;
    public boolean equalizerOn=true;
    public String[] reverbNames = {"NONE", "LARGE HALL", "LARGE ROOM", "MEDIUM HALL", "MEDIUM ROOM", "SMALL ROOM", "PLATE"};
    public EqualizerFragment equalizerFragment = null;
    public PresetAdapter presetAdapter = null;
    public ListView presetListView =null;
    public ImageView backImage,equalizerToggleImage,visibleImage;
    public SharedPreferences preferences;
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.equalizer_main);
        // The "mypref" store supplies the background, from either a file path under "play_uri" or
        // a drawable resource id under "play_image_id".
        preferences = getSharedPreferences("mypref",MODE_PRIVATE);
        preferences.edit();
        ImageView backgroundImage=findViewById(R.id.iv_home);
        ImageView darkImage=findViewById(R.id.iv_dark);
        darkImage.setVisibility(View.VISIBLE);
        // A non-empty path naming an existing file is loaded by Glide with a crossfade and full
        // disk caching, and a load exception is swallowed. A path to a missing file falls back to
        // the default image. With no path, a non-zero "play_image_id" is used as a resource id,
        // otherwise the default is used.
        if (!preferences.getString("play_uri", "").isEmpty()) {
            File file = new File(preferences.getString("play_uri", ""));
            if (file.exists()) {
                try {
                    RequestBuilder<Drawable> load = Glide.with(this).load(Uri.fromFile(file));
                    load.transition(DrawableTransitionOptions.withCrossFade());
                    load.diskCacheStrategy(DiskCacheStrategy.ALL).into(backgroundImage);
                } catch (Exception unused) {
                }
            }else{
                backgroundImage.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        }else {
            if (preferences.getInt("play_image_id", 0) != 0) {
                backgroundImage.setBackgroundResource(preferences.getInt("play_image_id", 0));
            }else{
                backgroundImage.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        }

        // Disables and drops effect instances left in the static fields before the new fragment is
        // added.
        releaseEqualizer();
        // Add preset
        presets = new ArrayList<>();
        // The list index is the index later passed to the fragment's applyPreset, so presetNames
        // order matters. spinnerPresetNames has the same order, differing only in "Hip-Hop"
        // casing, so spinner positions line up with the list.
        for (int i = 0; i < presetNames.length; i++)
            presets.add(new PresetItem(presetNames[i]));
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        presetAdapter = new PresetAdapter(this, presets);
        presetListView = findViewById(R.id.presetListView);
        presetListView.setAdapter(presetAdapter);
        presetListView.setOnItemClickListener(presetClickListener);
        virtualizerSeekBar = findViewById(R.id.sb_virtualizer);
        bassBoostSeekBar = findViewById(R.id.sb_baseboot);
        volumeSeekBar = findViewById(R.id.sb_sound);
        resetButton=findViewById(R.id.btn_reset);
        saveButton=findViewById(R.id.btn_save);
        backImage=findViewById(R.id.iv_back);
        equalizerToggleImage =findViewById(R.id.iv_equilizer_on);
        visibleImage =findViewById(R.id.iv_visible);

        // Marks "Normal" as selected. equalizerFragment is still null here, so only the flags
        // change and the fragment is not asked to apply anything.
        selectPreset(presets, 0);

        // Add Equalizerfragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        equalizerFragment = new EqualizerFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.eqMainLinearLayout, equalizerFragment);
        transaction.commit();
        presetAdapter.equalizerFragment = equalizerFragment;

        backButton=(Button) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presetListView.setVisibility(View.VISIBLE);
            }
        });
        // Stays hidden until selectPreset reaches "Custom". Clicking it brings the preset list
        // back.
        backButton.setVisibility(View.INVISIBLE);

        Spinner reverbSpinner = (Spinner)findViewById(R.id.spinner1);
        ArrayAdapter<String> reverbAdapter = new ArrayAdapter<>
                (this,R.layout.spiiner_item, reverbNames);
        reverbAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reverbSpinner.setAdapter(reverbAdapter);

        // Spinner positions follow reverbNames order: 0 is NONE, 1 is LARGE HALL, up to 6 for
        // PLATE. A spinner reports its initial position 0 after layout. In that case a failing
        // setPreset call simply returns.
        reverbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0){
                    try {
                        EqualizerFragment.presetReverb.setPreset(PresetReverb.PRESET_NONE);
                    }catch (Exception e){
                        return;
                    }
                }
                if (position == 1){
                    EqualizerFragment.presetReverb.setPreset(PresetReverb.PRESET_LARGEHALL);
                }
                if (position == 2){
                    EqualizerFragment.presetReverb.setPreset(PresetReverb.PRESET_LARGEROOM);
                }
                if (position == 3){
                    EqualizerFragment.presetReverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                }
                if (position == 4){
                    EqualizerFragment.presetReverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                }
                if (position == 5){
                    EqualizerFragment.presetReverb.setPreset(PresetReverb.PRESET_SMALLROOM);
                }
                if (position == 6){
                    EqualizerFragment.presetReverb.setPreset(PresetReverb.PRESET_PLATE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        Spinner presetSpinner = (Spinner)findViewById(R.id.spinner_preser);
        ArrayAdapter<String> presetSpinnerAdapter = new ArrayAdapter<>
                (this, R.layout.spiiner_item, spinnerPresetNames);
        presetSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(presetSpinnerAdapter);

        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes the same path as a list click. notifyDataSetChanged redraws the list so
                // the new selected flag shows there too.
                selectPreset(presets, position);
                presetAdapter.notifyDataSetChanged();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // 1000 is the upper end of the 0 to 1000 strength range taken by BassBoost and
        // Virtualizer, so progress can be cast to short and passed on unchanged.
        bassBoostSeekBar.setMaxProgress(1000);
        bassBoostSeekBar.invalidate();

        virtualizerSeekBar.setMaxProgress(1000);
        virtualizerSeekBar.invalidate();

        // The knob's maximum equals the stream's maximum volume index, so progress is used
        // directly as the volume. Flag 0 sets the volume without showing the system volume UI.
        volumeSeekBar.setMaxProgress(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.invalidate();
        virtualizerSeekBar.setSeekBarChangeListener(new CircularSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar seekBar, int progress) {
                try {
                    // Strength is only set when the effect reports it is supported. Any exception
                    // is swallowed, including the null effect left after releaseEqualizer.
                    if(EqualizerFragment.virtualizer.getStrengthSupported()) {
                        EqualizerFragment.virtualizer.getRoundedStrength();
                        EqualizerFragment.virtualizer.setStrength((short) progress);
                    } } catch (Exception e) {}
            }
        });

        bassBoostSeekBar.setSeekBarChangeListener(new CircularSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar seekBar, int progress) {
                try {
                    if(EqualizerFragment.bassBoost.getStrengthSupported()) {
                        EqualizerFragment.bassBoost.getRoundedStrength();
                        EqualizerFragment.bassBoost.setStrength((short) progress);
                    } } catch (Exception e) {}
            }
        });

        volumeSeekBar.setSeekBarChangeListener(new CircularSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar seekBar, int progress) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });
        // Reset reselects "Normal", removes reverb and sets bass boost and virtualizer strength to
        // 0. The knob positions themselves are not moved here.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPreset(presets, 0);
                presetAdapter.notifyDataSetChanged();
                EqualizerFragment.presetReverb.setPreset(PresetReverb.PRESET_NONE);
                EqualizerFragment.bassBoost.setStrength((short) 0);
                EqualizerFragment.virtualizer.setStrength((short) 0);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // equalizerOn tracks the toggle state. Turning it off shows visibleImage, and disables the
        // three effects only if the equalizer is currently enabled. Turning it on enables all
        // three unconditionally and hides visibleImage.
        equalizerToggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(equalizerOn){
                    equalizerOn=false;
                    visibleImage.setVisibility(View.VISIBLE);
                    if (EqualizerFragment.equalizer.getEnabled()) {
                        EqualizerFragment.equalizer.setEnabled(false);
                        EqualizerFragment.bassBoost.setEnabled(false);
                        EqualizerFragment.virtualizer.setEnabled(false);
                    }
                    equalizerToggleImage.setImageResource(R.drawable.iv_equilizer_off);
                }else{
                    equalizerOn=true;
                    visibleImage.setVisibility(View.GONE);
                    EqualizerFragment.equalizer.setEnabled(true);
                    EqualizerFragment.bassBoost.setEnabled(true);
                    EqualizerFragment.virtualizer.setEnabled(true);
                    equalizerToggleImage.setImageResource(R.drawable.iv_equilizer_on);
                }
            }
        });

        visibleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
    // Filled in onCreate, then shared by the list adapter, the list click listener, the preset
    // spinner and the reset button.
    public List<PresetItem> presets;

    // Initialised with the instance, before onCreate runs, so it already exists when it is
    // attached to the list.
    public AdapterView.OnItemClickListener presetClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectPreset(presets, position);
            presetAdapter.notifyDataSetChanged();
        }
    };


    public final String[] presetNames = new String[]{"Normal", "Classical", "Dance", "Flat",
            "Folk", "Heavy Metal", "Hip-hop", "Jazz", "Pop", "Rock", "Custom"};
    public String[] spinnerPresetNames = new String[]{"Normal", "Classical", "Dance", "Flat",
            "Folk", "Heavy Metal", "Hip-Hop", "Jazz", "Pop", "Rock", "Custom"};


    // Select preset
    public void selectPreset(List<PresetItem> presets, int selectedPosition) {
        // An index outside the list is ignored. For example, 11 with 11 presets returns before any
        // flag changes.
        if (selectedPosition < 0 || selectedPosition > presets.size() - 1)
            return;
        // Leaves exactly one item flagged as selected.
        for (int i = 0; i < presets.size(); i++) {
            PresetItem presetItem = presets.get(i);
            if (i == selectedPosition)
                presetItem.selected = true;
            else
                presetItem.selected = false;
        }
        // "Custom" is matched by name. It hides the list and shows the back button without calling
        // applyPreset. Any other preset passes its index to the fragment.
        if (equalizerFragment != null) {
            if (presets.get(selectedPosition).name.equals("Custom")) {
                presetListView.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                return;
            } else {
                equalizerFragment.applyPreset(selectedPosition);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Effects are disabled and released before the activity finishes.
        releaseEqualizer();
        finish();
    }

    // Release equalizer
    public void releaseEqualizer() {
        // Only equalizer is null-checked. bassBoost and virtualizer are disabled and nulled
        // together with it. Handlers that run afterwards see null fields.
        if (EqualizerFragment.equalizer != null) {
            EqualizerFragment.equalizer.setEnabled(false);
            EqualizerFragment.bassBoost.setEnabled(false);
            EqualizerFragment.virtualizer.setEnabled(false);
            EqualizerFragment.equalizer = null;
            EqualizerFragment.bassBoost = null;
            EqualizerFragment.virtualizer = null;
        }
    }
}
