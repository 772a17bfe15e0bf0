/*
 * Loads bill pages from the local database on a ControlTask and appends them to the adapter.
 * loadRecords starts over by bumping the query counter, clearing the list and fetching from offset
 * 0. loadMore fetches the next page at an offset equal to the rows already shown. LoadMoreListener
 * calls loadMore on scroll, and the search button and range changes call loadRecords. loading
 * guards against overlapping pages, and the query counter lets callbacks from a superseded search
 * drop themselves.
 */
package app.pos.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ftrend.db.PosDatabase;
import com.ftrend.db.entity.Bill;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.pos.BillListAdapter;
import app.task.ControlTask;
import app.task.ResultBean;
import ui.ToastUtil;

/**
 * The receipt (bill) records screen: the bills of the chosen range whose number holds the search
 * text, a page at a time.
 */
public class BillRecordFragment extends RecordTimeFragment {
    public static final int PAGE_SIZE = 20;

    public RecyclerView recyclerView;
    public TextView labelView;
    public EditText searchInput;
    public ProgressBar progressBar;
    public BillListAdapter adapter;
    public boolean loading;
    public boolean hasMore = true;
    /** Counts the queries; a page of an older one than the newest is dropped. */
    public int query;

    /** Loads the first page for the range and the search text, even while a page loads. */
    public void loadRecords() {
        // Bumping the counter first makes any page still in flight stale. Clearing loading lets
        // loadMore start at once instead of waiting for that stale page, whose callback returns
        // early and never touches loading.
        query++;
        loading = false;
        adapter.bills.clear();
        adapter.notifyDataSetChanged();
        hasMore = true;
        loadMore();
    }

    /** Loads the next page, unless one is loading or none is left. */
    public void loadMore() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        final String start = timeGround.getStartTime();
        final String end = timeGround.getEndTime();
        final String search = searchInput.getText().toString().trim();
        // The offset is the number of rows already shown. With 40 bills listed, the next query
        // asks for rows 40 to 59.
        final int offset = adapter.bills.size();
        // Range, search text, offset and counter are read on the calling thread before the task,
        // so the query uses the values at the time of the call.
        final int asked = query;
        final SQLiteDatabase db = PosDatabase.get(requireContext()).getReadableDatabase();
        new ControlTask<>(null, new Callable<ResultBean<List<Bill>>>() {
            @Override
            public ResultBean<List<Bill>> call() {
                List<Bill> page = new ArrayList<>();
                // Ordering by id after sale_time gives bills with equal times a fixed order, so
                // OFFSET paging neither repeats nor skips them. An empty search becomes "%%" and
                // matches every number, and BETWEEN includes both range ends.
                try (Cursor c = db.rawQuery("SELECT id, bill_no, sale_time, amount FROM bill"
                                + " WHERE sale_time BETWEEN ? AND ? AND bill_no LIKE ?"
                                + " ORDER BY sale_time DESC, id DESC LIMIT ? OFFSET ?",
                        new String[]{start, end, "%" + search + "%", String.valueOf(PAGE_SIZE), String.valueOf(offset)})) {
                    while (c.moveToNext()) {
                        page.add(new Bill(c.getLong(0), c.getString(1), c.getString(2), c.getDouble(3)));
                    }
                }
                return new ResultBean<>(true, "", page);
            }
        }, null, new ControlTask.TaskCallback<List<Bill>>() {
            @Override
            public void onSuccess(ResultBean<List<Bill>> result) {
                // A page from an older query is dropped whole: it neither appends rows nor changes
                // loading, hasMore or the progress bar.
                if (asked != query) {
                    return;
                }
                loading = false;
                progressBar.setVisibility(View.GONE);
                // A full page means more may follow. For example, 45 bills load as 20, 20 and 5,
                // and the short last page ends paging. With exactly 40, a third, empty page is
                // fetched before hasMore turns false.
                hasMore = result.data.size() == PAGE_SIZE;
                int from = adapter.bills.size();
                adapter.bills.addAll(result.data);
                adapter.notifyItemRangeInserted(from, result.data.size());
                // The "+" marks that more pages may exist, as in "共 20+ 单" after the first full
                // page.
                labelView.setText("共 " + adapter.bills.size() + (hasMore ? "+" : "") + " 单");
            }

            @Override
            public void onFailure(ResultBean<List<Bill>> result) {
                if (asked != query) {
                    return;
                }
                // hasMore is left unchanged on failure, so a later scroll or search tries again.
                loading = false;
                progressBar.setVisibility(View.GONE);
                ToastUtil.showToastOnMainThread("查询小票失败");
            }
        }).execute();
    }

    @Override
    protected void onTimeChanged() {
        loadRecords();
    }
}
