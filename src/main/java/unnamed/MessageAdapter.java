package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.Status.ViewStatusActivity;

import java.util.ArrayList;

/**
 * One row per text status. A tap stores the row in QuoteStore.statusPosition and opens
 * ViewStatusActivity there. The callers pass the application context, so it starts with NEW_TASK.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    public Context context;
    public ArrayList<String> messages;

    public MessageAdapter(Context context, ArrayList<String> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageHolder holder, int position) {
        holder.statusText.setText(messages.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuoteStore.statusPosition = holder.getAdapterPosition();
                Intent intent = new Intent(context, ViewStatusActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        public TextView statusText;

        public MessageHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
