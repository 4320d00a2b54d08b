package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import global.myphotomusicplayer.R;

import java.util.List;

/**
 * The equalizer's preset list: one row a preset name, the selected one highlighted.
 */
public class PresetAdapter extends ArrayAdapter<PresetItem> {
    public EqualizerFragment equalizerFragment;

    public PresetAdapter(Context context, List<PresetItem> presets) {
        super(context, R.layout.preset_item, presets);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.preset_item, parent, false);
        }
        PresetItem item = getItem(position);
        TextView nameView = (TextView) convertView;
        nameView.setText(item.name);
        nameView.setBackgroundResource(item.selected ? R.color.selected_theme : android.R.color.transparent);
        return convertView;
    }
}
