/*
 * Lists PayItem rows in a ListView using two row layouts. An item whose remain value is -1 becomes
 * a payment row with title and amount; any other value becomes a debt row that adds the remaining
 * balance and a subtitle from MyTools.getRemainTitle. getItemViewType and getView apply the same
 * -1 test, so the ListView only hands back a recycled view of the matching kind, whose tagged
 * ViewHolder has the fields that branch needs. Amounts are negated before formatting.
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
import ir.lordaren.app.tools.MyTools;

import java.text.DecimalFormat;
import java.util.List;

public class PayDebtAdapter extends BaseAdapter {

    private Context context;
    private List<PayItem> list;
    /**
     * Groups digits in threes and shows no fraction digits: 1234567 becomes 1,234,567, using the
     * default locale's grouping symbol.
     */
    private DecimalFormat formatter = new DecimalFormat("#,###,###");

    public PayDebtAdapter(Context context, List<PayItem> list) {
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

    // Payment rows and debt rows use different layouts, so they must not be recycled into each other
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for the payment layout and 1 for the debt layout; every value must stay below
        // the 2 returned by getViewTypeCount.
        return list.get(position).getRemain() == -1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // This must match getItemViewType. If the two tests differed, a recycled payment view,
            // whose holder leaves tvRemain and tvSubtite null, could reach the debt branch below.
            if (list.get(position).getRemain() == -1) {
                convertView = mInflater.inflate(R.layout.listview_pay_payment_item_layout, parent, false);

                ViewHolder viewHolder = new ViewHolder();
                viewHolder.tvTitle = convertView.findViewById(R.id.tv_pay_listview_title);
                viewHolder.tvAmount = convertView.findViewById(R.id.tv_pay_listview_amount);
                convertView.setTag(viewHolder);
            } else {
                convertView = mInflater.inflate(R.layout.listview_pay_debt_item_layout, parent, false);

                ViewHolder viewHolder = new ViewHolder();
                viewHolder.tvTitle = convertView.findViewById(R.id.tv_debt_listview_title);
                viewHolder.tvAmount = convertView.findViewById(R.id.tv_debt_listview_amount);
                viewHolder.tvSubtite = convertView.findViewById(R.id.tv_debt_listview_subtitle);
                viewHolder.tvRemain = convertView.findViewById(R.id.tv_debt_listview_remain);
                convertView.setTag(viewHolder);
            }
        }

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font.ttf");
        ViewHolder holder = (ViewHolder) convertView.getTag();


        if (list.get(position).getRemain() == -1) {

            holder.tvTitle.setText(list.get(position).getTitle());
            holder.tvTitle.setTypeface(typeface);
            // Multiplying by -1 prints a stored negative amount as positive: -250000 shows as
            // 250,000.
            holder.tvAmount.setText(formatter.format(list.get(position).getAmount() * -1));
            holder.tvAmount.setTypeface(typeface);

        } else {
            holder.tvTitle.setText(list.get(position).getTitle());
            holder.tvTitle.setTypeface(typeface);
            holder.tvAmount.setText(formatter.format(list.get(position).getAmount() * -1));
            holder.tvAmount.setTypeface(typeface);
            // The remaining balance is printed as stored, without negation.
            holder.tvRemain.setText(formatter.format(list.get(position).getRemain()));
            holder.tvRemain.setTypeface(typeface);
            holder.tvSubtite.setText(MyTools.getRemainTitle());
            holder.tvSubtite.setTypeface(typeface);
        }


        return convertView;
    }

    /**
     * tvSubtite and tvRemain are only filled for debt-row views and stay null in payment-row
     * holders.
     */
    static class ViewHolder {
        AppCompatTextView tvTitle;
        AppCompatTextView tvAmount;
        AppCompatTextView tvSubtite;
        AppCompatTextView tvRemain;
    }


}
