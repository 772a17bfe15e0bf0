package app.pos.ui;

import com.ftrend.db.entity.Bill;

import app.pos.BillListAdapter;

/**
 * A tapped bill: the label shows its number and amount.
 */
public final class BillItemCallback implements BillListAdapter.ItemCallback {
    public final BillRecordFragment fragment;

    public BillItemCallback(BillRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Bill bill) {
        // This overwrites the count label. The next page that loads writes the count back.
        fragment.labelView.setText("小票 " + bill.getBill_no() + "  ￥" + bill.getAmount());
    }
}
