/*
 * ListView adapter that shows each PayItem with the single payment-row layout, filling in title
 * and amount. It uses the same holder-in-tag recycling as PayDebtAdapter but with one view type.
 * Unlike that adapter, it prints the amount without negating it: 250000 shows as 250,000 and
 * -250000 as -250,000.
 */
package ir.lordaren.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import ir.lordaren.app.R;
import ir.lordaren.app.model.PayItem;

import java.text.DecimalFormat;
import java.util.List;

public class PayPaymentAdapter extends BaseAdapter {

    private Context context;
    private List<PayItem> list;
    /**
     * Thousands grouping with no fraction digits, in the default locale's symbols.
     */
    private DecimalFormat formatter = new DecimalFormat("#,###,###");

    public PayPaymentAdapter(Context context, List<PayItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PayItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only this branch creates row views, so every recycled view already carries a two-field
        // ViewHolder.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(R.layout.listview_pay_payment_item_layout, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvTitle = convertView.findViewById(R.id.tv_pay_listview_title);
            viewHolder.tvAmount = convertView.findViewById(R.id.tv_pay_listview_amount);
            convertView.setTag(viewHolder);

        }

        // The font is reloaded from assets on every call.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font.ttf");
        ViewHolder holder = (ViewHolder) convertView.getTag();


            holder.tvTitle.setText(list.get(position).getTitle());
            holder.tvTitle.setTypeface(typeface);
            holder.tvAmount.setText(formatter.format(list.get(position).getAmount()));
            holder.tvAmount.setTypeface(typeface);

        return convertView;
    }

    static class ViewHolder {
        AppCompatTextView tvTitle;
        AppCompatTextView tvAmount;
    }


}
