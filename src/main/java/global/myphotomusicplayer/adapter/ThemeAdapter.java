/*
 * Shows a list of themes, each with a background image, a name and a selection marker, built from
 * three caller-supplied lists that are read in parallel by position. Tapping an item's image saves
 * its position as the "theme" integer in the private "mypref" preferences. It then marks that
 * position as selected in the flag list and asks the list to redraw. A toast asks the user to tap
 * refresh to apply the theme.
 */
package global.myphotomusicplayer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

import global.myphotomusicplayer.R;

import java.util.ArrayList;


public class ThemeAdapter extends BaseAdapter {
    public Context context;
    public SharedPreferences.Editor editor;
    public ViewHolder holder;
    /**
     * Sets the item count; str_names and selec_flag must have at least as many entries, or getView
     * fails on a missing index.
     */
    public ArrayList<Integer> icons;
    public SharedPreferences pref;
    /**
     * "1" marks the selected theme. The click handler edits this same list object, so the caller's
     * list changes too.
     */
    public ArrayList<String> selec_flag;
    public ArrayList<String> str_names;

    public static class ViewHolder {
        public ImageView iv_bg;
        public RoundedImageView iv_selected;
        public TextView title;
    }

    public ThemeAdapter(Context context, ArrayList<Integer> icons, ArrayList<String> str_names, ArrayList<String> selec_flag) {
        this.context = context;
        this.icons = icons;
        this.str_names = str_names;
        this.selec_flag = selec_flag;
        this.pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // The editor is kept and reused for every click instead of calling edit() again each time.
        this.editor = this.pref.edit();
    }

    @Override
    public int getCount() {
        return this.icons.size();
    }

    @Override
    public Object getItem(int i) {
        return this.icons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change if the lists are reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Views are inflated only when no recycled view is offered. The holder kept in the tag
        // lets recycled rows skip the findViewById lookups.
        if (convertView == null) {
            this.holder = new ViewHolder();
            new View(this.context);
            convertView = mLayoutInflater.inflate(R.layout.theme_item, null);
            this.holder.iv_bg = (ImageView) convertView.findViewById(R.id.iv_image);
            this.holder.iv_selected = (RoundedImageView) convertView.findViewById(R.id.iv_selected);
            this.holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        this.holder.title.setText(this.str_names.get(position));
        this.holder.iv_bg.setBackgroundResource(this.icons.get(position));
        // This must set both branches, because a recycled view still carries the previous row's
        // marker colour.
        if (this.selec_flag.get(position).equals("1")) {
            this.holder.iv_selected.setBackgroundResource(R.color.selected_theme);
        } else {
            this.holder.iv_selected.setBackgroundResource(R.color.colorPrimary);
        }
        this.holder.iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeAdapter.this.editor.putInt("theme", position);
                // commit() writes to storage synchronously before the toast is shown.
                ThemeAdapter.this.editor.commit();
                Toast.makeText(ThemeAdapter.this.context, ThemeAdapter.this.str_names.get(position) + " theme is seleted, click on refresh icon for set theme.", Toast.LENGTH_SHORT).show();
                // Only positions 0, 1 and 2 update the flags, which needs at least three entries.
                // Tapping position 1, for example, leaves flags "0","1","0"; any other position
                // keeps the old flags.
                if (position == 0) {
                    ThemeAdapter.this.selec_flag.set(0, "1");
                    ThemeAdapter.this.selec_flag.set(1, "0");
                    ThemeAdapter.this.selec_flag.set(2, "0");
                }
                if (position == 1) {
                    ThemeAdapter.this.selec_flag.set(0, "0");
                    ThemeAdapter.this.selec_flag.set(1, "1");
                    ThemeAdapter.this.selec_flag.set(2, "0");
                }
                if (position == 2) {
                    ThemeAdapter.this.selec_flag.set(0, "0");
                    ThemeAdapter.this.selec_flag.set(1, "0");
                    ThemeAdapter.this.selec_flag.set(2, "1");
                }
                // Redraws the visible rows so the marker colours follow the new flags.
                ThemeAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
