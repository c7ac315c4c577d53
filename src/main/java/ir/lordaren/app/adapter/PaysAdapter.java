/*
 * RecyclerView adapter that lists Pay records as rows with a title, period date and pay date, and
 * opens PayActivity when a row is tapped. The date texts come from MyTools helpers, and the asset
 * font is applied on every bind. The tapped pay's id is passed to PayActivity as a string under
 * PayActivity.ID.
 */
package ir.lordaren.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.lordaren.app.R;
import ir.lordaren.app.activity.PayActivity;
import ir.lordaren.app.model.Pay;
import ir.lordaren.app.tools.MyTools;

import java.util.List;

public class PaysAdapter extends RecyclerView.Adapter<PaysAdapter.ViewHolder> {

    private List<Pay> paysList;
    private Context context;

    public PaysAdapter(List<Pay> paysList, Context context) {
        this.paysList = paysList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recyclerview_pays_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener set below captures this pay object. Since each bind replaces the
        // holder's listener, a recycled row always opens the pay it currently shows.
        Pay pay = paysList.get(position);

        holder.tvTitle.setText(pay.getTitle());
        // The label text passed here is placed in front of the month and year.
        holder.tvDate.setText(MyTools.getDateText(pay.getMonth(), pay.getYear(), "تاریخ دوره: "));
        holder.tvPayDate.setText(MyTools.getPayDateText(pay.getPayDate()));

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font.ttf");
        holder.tvTitle.setTypeface(typeface);
        holder.tvDate.setTypeface(typeface);
        holder.tvPayDate.setTypeface(typeface);

        // A tap opens this pay's slip.
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, PayActivity.class).putExtra(PayActivity.ID, String.valueOf(pay.getId()))));
    }

    @Override
    public int getItemCount() {
        return paysList.size();
    }

    /**
     * The view ids must exist in recyclerview_pays_layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvTitle;
        AppCompatTextView tvDate;
        AppCompatTextView tvPayDate;

        ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvPayDate = itemView.findViewById(R.id.tv_pay_date);

        }
    }

}
