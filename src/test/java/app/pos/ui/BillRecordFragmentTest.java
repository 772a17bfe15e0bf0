/*
 * Drives BillRecordFragment inside a Robolectric activity, with bills written straight into the
 * bill table of PosDatabase. Each test inserts rows, opens the fragment and waits until its load
 * finishes. It then checks the adapter's rows, the time range fields, and how date picks, searches
 * and scrolling reload the list. The day strings come from the device clock, so rows dated today
 * fall inside the default range and rows dated yesterday fall outside it.
 */
package app.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.ftrend.db.PosDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class BillRecordFragmentTest {
    FragmentActivity activity;
    SQLiteDatabase db;
    /**
     * Both days use yyyy-MM-dd, the prefix shared by the range fields and the sale_time values.
     */
    String today, yesterday;

    @Before
    public void store() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        db = PosDatabase.get(activity).getWritableDatabase();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        today = day.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        yesterday = day.format(calendar.getTime());
    }

    /**
     * Only the number, sale time and amount are set; sale_time is yyyy-MM-dd HH:mm:ss text, the
     * same format the range bounds use.
     */
    void bill(String no, String time, double amount) {
        db.execSQL("INSERT INTO bill (bill_no, sale_time, amount) VALUES (?, ?, ?)", new Object[]{no, time, amount});
    }

    BillRecordFragment open() throws Exception {
        BillRecordFragment fragment = new BillRecordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(fragment);
        return fragment;
    }

    /**
     * The wait ends only when the fragment clears loading, and the progress bar must then be gone,
     * so a load that finishes without hiding it fails here.
     */
    static void settle(BillRecordFragment fragment) throws Exception {
        Wait.until(() -> !fragment.loading);
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
    }

    @Test
    public void opensOnTodayWithItsBillsAndATapReachesTheCallback() throws Exception {
        bill("A001", today + " 09:00:00", 12.5);
        bill("A002", today + " 10:00:00", 8);
        bill("Y001", yesterday + " 10:00:00", 3);
        BillRecordFragment fragment = open();
        assertEquals(today + " 00:00:00", fragment.startTimeView.getText().toString());
        assertEquals(today + " 23:59:59", fragment.endTimeView.getText().toString());
        // Yesterday's bill lies outside today 00:00:00 to 23:59:59, which leaves two rows, and the
        // later A002 comes first, so the list is newest first.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("A002", fragment.adapter.bills.get(0).getBill_no());
        // Without a measure and layout pass the RecyclerView has bound no holders, and
        // findViewHolderForAdapterPosition would return null.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 320, 480);
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is A001 in the newest-first order, so the label shows that bill's number and
        // its 12.5 amount.
        assertEquals("小票 A001  ￥12.5", fragment.labelView.getText().toString());
    }

    @Test
    public void newStartOrEndTimeReloads() throws Exception {
        bill("A001", today + " 09:00:00", 1);
        bill("Y001", yesterday + " 10:00:00", 3);
        BillRecordFragment fragment = open();
        fragment.startTimeView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero based, hence the minus one; year, month and day are cut
        // from yesterday's yyyy-MM-dd text.
        picker.updateDate(Integer.parseInt(yesterday.substring(0, 4)), Integer.parseInt(yesterday.substring(5, 7)) - 1,
                Integer.parseInt(yesterday.substring(8)));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(fragment);
        assertEquals(yesterday + " 00:00:00", fragment.startTimeView.getText().toString());
        assertEquals(2, fragment.adapter.getItemCount());

        fragment.endTimeView.performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Integer.parseInt(yesterday.substring(0, 4)), Integer.parseInt(yesterday.substring(5, 7)) - 1,
                Integer.parseInt(yesterday.substring(8)));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(fragment);
        // Ending yesterday as well leaves Y001 alone, so the end pick also reloads.
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("Y001", fragment.adapter.bills.get(0).getBill_no());
    }

    @Test
    public void searchNarrowsAndAnEmptyResultShowsNothing() throws Exception {
        bill("A001", today + " 09:00:00", 1);
        bill("B002", today + " 09:30:00", 2);
        BillRecordFragment fragment = open();
        fragment.searchInput.setText("B0");
        // A click on the view with this resource id must apply the text typed above, leaving only
        // B002, the bill that matches B0.
        fragment.getView().findViewById(2131296935).performClick();
        settle(fragment);
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("B002", fragment.adapter.bills.get(0).getBill_no());
        fragment.searchInput.setText("none");
        // The keyboard search action must run the same query, and a text that matches nothing
        // empties the adapter.
        fragment.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(fragment);
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void aSearchWhileThePageLoadsShowsTheNewestQuerysBills() throws Exception {
        bill("X-2001", today + " 09:00:00", 1);
        bill("T-1001", today + " 09:30:00", 2);
        BillRecordFragment fragment = new BillRecordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // There is no settle here, so loading is still true and the search below starts while the
        // first page is pending; the result must be the newest query's, not the page that finishes
        // later.
        assertTrue(fragment.loading);
        fragment.searchInput.setText("X-2");
        fragment.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(fragment);
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("X-2001", fragment.adapter.bills.get(0).getBill_no());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        for (int i = 0; i < 25; i++) {
            bill(String.format(Locale.US, "N%03d", i), today + String.format(Locale.US, " 08:%02d:00", i), i);
        }
        BillRecordFragment fragment = open();
        // Twenty of the 25 rows make the first page, and hasMore marks that more remain.
        assertEquals(20, fragment.adapter.getItemCount());
        assertTrue(fragment.hasMore);
        // Exact 320 by 480 specs give the list a real viewport, so only some rows are laid out and
        // the large scrollBy reaches the end, which must load the next page.
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 320, 480);
        fragment.recyclerView.scrollBy(0, 100000);
        settle(fragment);
        assertEquals(25, fragment.adapter.getItemCount());
        // Newest first puts N000, at 08:00, last, at index 24 of the merged list.
        assertEquals("N000", fragment.adapter.bills.get(24).getBill_no());
    }
}
