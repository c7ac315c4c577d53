/*
 * Feeds a ListView with drawer rows, each showing a DrawerItem's title in the bundled asset font
 * and its icon image. A row view is inflated, and its two child views are looked up, only when the
 * ListView has no view to recycle. The ViewHolder stored as the view's tag lets later calls skip
 * findViewById.
 */
package ir.lordaren.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.lordaren.app.R;
import ir.lordaren.app.model.DrawerItem;

import java.util.List;

public class AdapterListviewDrawer extends BaseAdapter {
    private Context context;
    private List<DrawerItem> list;

    public AdapterListviewDrawer(Context context, List<DrawerItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DrawerItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different item once the list is reordered
        // or items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Every row view is created in this branch and gets its ViewHolder tag here, which is what
        // makes the tag cast below hold for recycled views.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.layout_listview_drawer, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvTitle = convertView.findViewById(R.id.tvDrawerTitle);
            viewHolder.ivIcon = convertView.findViewById(R.id.ivDrawerIcon);
            convertView.setTag(viewHolder);
        }

        // The font is loaded from assets on every call, including for recycled rows.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font.ttf");
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvTitle.setTypeface(typeface);
        holder.ivIcon.setImageResource(list.get(position).getResId());

        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
    }


}
