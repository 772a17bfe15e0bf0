/*
 * RecyclerView adapter over the public bills list, which callers fill directly and must follow
 * with a notify call, as BillRecordFragment does. Each row is a plain TextView showing the number,
 * sale time and amount. A tap passes the bound bill to itemCallback when one is set.
 */
package app.pos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ftrend.db.entity.Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * The receipt list: one line a bill; a tap hands the bill to itemCallback.
 */
public final class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.Holder> {
    /**
     * The list is final but its contents are not: clearing or appending without notifying the
     * adapter leaves the shown rows out of step.
     */
    public final List<Bill> bills = new ArrayList<>();
    public ItemCallback itemCallback;

    public interface ItemCallback {
        void onItemClick(Bill bill);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The padding is in raw pixels, not dp, so it looks smaller on dense screens.
        view.setPadding(16, 16, 16, 16);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Bill bill = bills.get(position);
        ((TextView) holder.itemView).setText(bill.getBill_no() + "  " + bill.getSale_time() + "  ￥" + bill.getAmount());
        // The listener is set again on every bind and captures the bill at this position, so a
        // recycled view reports the bill it now shows, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onItemClick(bill);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }
}
