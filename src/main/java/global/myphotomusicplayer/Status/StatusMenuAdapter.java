/*
 * Turns a list of category texts into one button per row; tapping a button stores that text in
 * QuoteStore.selectedCategory and opens HindiStatusActivity.
 */
package global.myphotomusicplayer.Status;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

import unnamed.QuoteStore;

public class StatusMenuAdapter extends BaseAdapter {
    /**
     * Both fields are static, so each new adapter replaces the context and list seen by every
     * instance.
     */
    public static Context context;
    public static ArrayList<String> items;
    public ButtonHolder holder;

    public StatusMenuAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_status_item, null);

        }
        // A holder is created on each bind and not attached to the view, so the button is looked
        // up again every time.
        holder = new ButtonHolder();
        holder.button = (Button) convertView.findViewById(R.id.btn_status);
        holder.button.setText(items.get(position));
        // The listener is replaced on every bind, so a recycled row always acts on its current
        // position.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored text must stay identical to the category strings that
                // ImagesStatusActivity checks, or no formatted title is chosen.
                QuoteStore.selectedCategory = items.get(position);
                Intent intent = new Intent(context, HindiStatusActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public static class ButtonHolder {
        public Button button;
    }
}
