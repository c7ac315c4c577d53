/*
 * Shows one RecyclerView card per PeriodsSummary with a title, period date, pay date, total pay,
 * deductions and net sum. The ViewHolder finds eleven text views once per inflated row: the card
 * title plus a title view and a value view for each of five fields. onBindViewHolder writes text
 * only to the card title and the five value views, then applies the asset font to all eleven.
 * Amounts are formatted by MyTools.getFormatedNum, and month and year by MyTools.getDateText.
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
import ir.lordaren.app.model.PeriodsSummary;
import ir.lordaren.app.tools.MyTools;

import java.util.List;

public class AdapterPeriodsSummary extends RecyclerView.Adapter<AdapterPeriodsSummary.ViewHolder> {

    private List<PeriodsSummary> list;
    private Context context;

    public AdapterPeriodsSummary(List<PeriodsSummary> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_recyclerview_periods_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PeriodsSummary item = list.get(position);

        holder.tvTitle.setText(item.getTitle());

        // The third argument is passed empty here, whereas PaysAdapter passes label text there;
        // this row's label sits in the separate tvDateTitle view.
        holder.tvDateValue.setText(MyTools.getDateText(item.getMonth(), item.getYear(), ""));
        // The pay date string is shown exactly as returned, unlike the three amounts below, which
        // are formatted.
        holder.tvUploadDateValue.setText(item.getPayDate());
        holder.tvPayAmountValue.setText(MyTools.getFormatedNum(item.getTotalPay()));
        holder.tvDeductionsValue.setText(MyTools.getFormatedNum(item.getDeductions()));
        holder.tvNetSumValue.setText(MyTools.getFormatedNum(item.getNetSum()));

        // A new Typeface is created from assets on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font.ttf");

        holder.tvTitle.setTypeface(typeface);

        // The five title views get only the font here; this adapter never sets their text.
        holder.tvDateTitle.setTypeface(typeface);
        holder.tvUploadDateTitle.setTypeface(typeface);
        holder.tvPayAmountTitle.setTypeface(typeface);
        holder.tvDeductionsTitle.setTypeface(typeface);
        holder.tvNetSumTitle.setTypeface(typeface);

        holder.tvDateValue.setTypeface(typeface);
        holder.tvUploadDateValue.setTypeface(typeface);
        holder.tvPayAmountValue.setTypeface(typeface);
        holder.tvDeductionsValue.setTypeface(typeface);
        holder.tvNetSumValue.setTypeface(typeface);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each field has a title and value view pair whose ids must exist in
     * layout_recyclerview_periods_summary.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvTitle;

        AppCompatTextView tvDateTitle;
        AppCompatTextView tvDateValue;

        AppCompatTextView tvUploadDateTitle;
        AppCompatTextView tvUploadDateValue;

        AppCompatTextView tvPayAmountTitle;
        AppCompatTextView tvPayAmountValue;

        AppCompatTextView tvDeductionsTitle;
        AppCompatTextView tvDeductionsValue;

        AppCompatTextView tvNetSumTitle;
        AppCompatTextView tvNetSumValue;


        ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);

            tvDateTitle = itemView.findViewById(R.id.text_date_title);
            tvDateValue = itemView.findViewById(R.id.text_date_value);

            tvUploadDateTitle = itemView.findViewById(R.id.text_upload_date_title);
            tvUploadDateValue = itemView.findViewById(R.id.text_upload_date_value);

            tvPayAmountTitle = itemView.findViewById(R.id.text_pay_amount_title);
            tvPayAmountValue = itemView.findViewById(R.id.text_pay_amount_value);

            tvDeductionsTitle = itemView.findViewById(R.id.text_deductions_title);
            tvDeductionsValue = itemView.findViewById(R.id.text_deductions_value);

            tvNetSumTitle = itemView.findViewById(R.id.text_netsum_title);
            tvNetSumValue = itemView.findViewById(R.id.text_netsum_value);

        }
    }



}
