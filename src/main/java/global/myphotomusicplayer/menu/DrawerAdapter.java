/*
 * Backs a RecyclerView drawer menu in which at most one item is checked at a time. The constructor
 * numbers item classes into view types. onCreateViewHolder builds an option row whose holder
 * points back to this adapter. A tap on that row calls onItemClicked, which moves the check mark,
 * redraws the two affected rows and reports the position to the optional listener.
 */
package global.myphotomusicplayer.menu;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import global.myphotomusicplayer.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DrawerItem;
import unnamed.DrawerOptionItem;

public class DrawerAdapter extends RecyclerView.Adapter {

    public List<DrawerItem> items;
    public SparseArray<DrawerItem> typeSamples = new SparseArray<>();
    /**
     * Maps each item class to its view-type number; typeSamples holds the first item seen for each
     * number.
     */
    public Map<Class<? extends DrawerItem>, Integer> typeIndexes = new HashMap<>();

    public OnItemSelectedListener listener;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;

        // Types are numbered by first appearance: for items of classes A, B, A, C this gives A=0,
        // B=1, C=2, and typeSamples keeps the first A.
        int typeIndex = 0;
        for(DrawerItem item : items) {
            if(!typeIndexes.containsKey(item.getClass())) {
                typeIndexes.put(item.getClass(), typeIndex);
                typeSamples.put(typeIndex, item);
                typeIndex++;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeIndexes.get(items.get(position).getClass());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every position is bound as an option item, and its checked flag picks between the
        // selected and unselected text and icon colours.
        DrawerOptionItem item = (DrawerOptionItem) items.get(position);
        DrawerOptionItem.OptionViewHolder optionHolder = (DrawerOptionItem.OptionViewHolder) viewHolder;
        optionHolder.title.setText(item.title);
        optionHolder.icon.setImageDrawable(item.icon);
        optionHolder.title.setTextColor(item.checked ? item.selectedTextColor : item.unselectedTextColor);
        optionHolder.icon.setColorFilter(item.checked ? item.selectedIconColor : item.unselectedIconColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is not consulted, so every holder is an option row. The adapter
        // link is set before the holder is returned, so its click can reach onItemClicked.
        ViewHolder holder = new DrawerOptionItem.OptionViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_option, viewGroup, false));
        holder.adapter = this;
        return holder;
    }

    public void onItemClicked(int position) {
        DrawerItem itemToBeSelected = items.get(position);

        // only one item is checked at a time: uncheck the previous one
        for (int i = 0; i < items.size(); i++) {
            DrawerItem item = items.get(i);
            if (item.checked) {
                item.checked = false;
                notifyItemChanged(i);
                break;
            }
        }
        itemToBeSelected.checked = true;
        notifyItemChanged(position);

        if(listener != null) {
            listener.onItemSelected(position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public DrawerAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects any moves since the row was
            // bound.
            adapter.onItemClicked(getAdapterPosition());
        }
    }
}
