/*
 * BaseAdapter that draws each set-meal group as a title followed by its goods. A goods item's
 * had_choose flag flips between 0 and 1 on tap. The adapter then redraws and tells its
 * TempCacheUpdateTask, which recomputes the dialog's extra price from the chosen goods. The groups
 * and goodsByGroup fields are public and may be null until the loaded data is assigned.
 */
package app.pos;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ftrend.db.entity.PackageGoods;
import com.ftrend.db.entity.PackageGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.pay.TempCacheUpdateTask;

/**
 * The set meal's groups, each with its goods; tapping a goods chooses it or takes it back.
 */
public final class PackageGroupAdapter extends BaseAdapter {
    public List<PackageGroup> groups;
    public Map<Integer, List<PackageGoods>> goodsByGroup;
    public TempCacheUpdateTask listener;

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never calls getItem while groups is unset.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public PackageGroup getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageGroup group = getItem(position);
        // convertView is not reused: each call builds a fresh row. This is how
        // notifyDataSetChanged repaints the chosen colours from the current flags.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(parent.getContext());
        // The count hint is added only when quantity_required is positive. For example, 2 gives
        // "name (选2)", and 0 gives the bare name.
        title.setText(group.getGroup_name() + (group.getQuantity_required() > 0 ? " (选" + group.getQuantity_required() + ")" : ""));
        row.addView(title);
        List<PackageGoods> goodsList = goodsByGroup == null ? null : goodsByGroup.get(group.getId());
        // A missing map or missing entry shows the title with no goods instead of throwing.
        for (final PackageGoods goods : goodsList == null ? Collections.<PackageGoods>emptyList() : goodsList) {
            final TextView item = new TextView(parent.getContext());
            item.setText(goods.getGoods_name() + " +￥" + goods.getSale_price_in_package());
            // Any had_choose above 0 counts as chosen and is drawn blue; otherwise the item is
            // dark grey.
            item.setTextColor(goods.getHad_choose() > 0 ? Color.parseColor("#2F80ED") : Color.DKGRAY);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling writes back to the shared PackageGoods object, the same one the
                    // dialog later reads when collecting the chosen goods. The list is redrawn
                    // before the listener recomputes the price.
                    goods.setHad_choose(goods.getHad_choose() > 0 ? 0 : 1);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }
            });
            row.addView(item);
        }
        return row;
    }
}
