/*
 * Binds Message objects to RecyclerView rows showing sender, recipient, a formatted time and the
 * body, each beside a fixed Persian label. onCreateViewHolder inflates the row layout, and the
 * ViewHolder looks up its seven text views once per inflated row. onBindViewHolder then fills them
 * for the item at a position, with unread messages getting a bold body. The list is kept by
 * reference, so changes to it appear only after the caller notifies the adapter.
 */
package ir.lordaren.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.lordaren.app.R;
import ir.lordaren.app.model.Message;
import ir.lordaren.app.tools.DateConverter;

import java.util.List;

public class AdapterMessages extends RecyclerView.Adapter<AdapterMessages.ViewHolder> {

    private List<Message> list;
    private Context context;

    public AdapterMessages(List<Message> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_recyclerview_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Message message = list.get(position);

        // The three labels are the same for every item but are still set on every bind.
        holder.tvSenderTitle.setText("فرستنده");
        holder.tvSenderName.setText(message.getSender());
        holder.tvReceiverTitle.setText("گیرنده");
        holder.tvReceiverName.setText(message.getRecipient());
        holder.tvDateTitle.setText("زمان");
        // DateConverter.getDateTime turns the raw time value into the display text.
        holder.tvDate.setText(DateConverter.getDateTime(message.getTime()));
        holder.tvMessageBody.setText(message.getMessage());


        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font.ttf");

        // Both branches must set a typeface, because a recycled holder would otherwise keep the
        // bold body of an unread message it showed earlier.
        if (!message.isRead())
            holder.tvMessageBody.setTypeface(typeface, Typeface.BOLD);
        else
            holder.tvMessageBody.setTypeface(typeface);

        holder.tvSenderTitle.setTypeface(typeface);
        holder.tvSenderName.setTypeface(typeface);
        holder.tvReceiverTitle.setTypeface(typeface);
        holder.tvReceiverName.setTypeface(typeface);
        holder.tvDateTitle.setTypeface(typeface);
        holder.tvDate.setTypeface(typeface);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; the view ids must
     * exist in layout_recyclerview_message.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvSenderTitle;
        AppCompatTextView tvSenderName;
        AppCompatTextView tvReceiverTitle;
        AppCompatTextView tvReceiverName;
        AppCompatTextView tvDateTitle;
        AppCompatTextView tvDate;
        AppCompatTextView tvMessageBody;

        ViewHolder(View itemView) {
            super(itemView);
            tvSenderTitle = itemView.findViewById(R.id.text_sender_title);
            tvSenderName = itemView.findViewById(R.id.text_sender_name);
            tvReceiverTitle = itemView.findViewById(R.id.text_receiver_title);
            tvReceiverName = itemView.findViewById(R.id.text_receiver_name);
            tvDateTitle = itemView.findViewById(R.id.text_date_title);
            tvDate = itemView.findViewById(R.id.text_date);
            tvMessageBody = itemView.findViewById(R.id.text_body);

        }
    }

}
