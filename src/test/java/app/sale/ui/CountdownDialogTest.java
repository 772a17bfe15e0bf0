/*
 * Tests CountdownDialog, which picks a meal's goods group by group and prices the result. Setup
 * writes three package_group rows and three goods. Two of the group rows carry 1 in the second
 * column, matching groupIndex, and one carries 2. It then shows the dialog with a base price of 20
 * and waits until the groups load.
 */
package app.sale.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.ftrend.db.PosDatabase;
import com.ftrend2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class CountdownDialogTest {
    Activity activity;
    CountdownDialog dialog;

    @Before
    public void setMeal() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SQLiteDatabase db = PosDatabase.get(activity).getWritableDatabase();
        db.execSQL("INSERT INTO package_group VALUES (?, ?, ?, ?, ?)", new Object[]{10, 1, "主食", 1, 0});
        db.execSQL("INSERT INTO package_group VALUES (?, ?, ?, ?, ?)", new Object[]{11, 1, "饮料", 0, 1});
        db.execSQL("INSERT INTO package_group VALUES (?, ?, ?, ?, ?)", new Object[]{12, 2, "别的套餐", 0, 1});
        db.execSQL("INSERT INTO package_goods VALUES (?, ?, ?, ?)", new Object[]{1, 10, "米饭", 0});
        // Only group 11 has goods priced above zero, at 3.5 and 2.1, while group 10's single goods
        // costs nothing.
        db.execSQL("INSERT INTO package_goods VALUES (?, ?, ?, ?)", new Object[]{2, 11, "可乐", 3.5});
        db.execSQL("INSERT INTO package_goods VALUES (?, ?, ?, ?)", new Object[]{3, 11, "果汁", 2.1});
        dialog = new CountdownDialog(activity);
        dialog.groupIndex = 1;
        dialog.title = "午餐套餐";
        dialog.basePrice = 20;
        dialog.show();
        // Loading completes after show() returns, so tests may read groups, groupList and
        // goodsByGroup only after this wait.
        Wait.until(() -> dialog.groups != null);
    }

    /** Taps a goods of a group the way the list shows it. */
    void choose(int group, int goods) {
        ListAdapter adapter = dialog.groupList.getAdapter();
        ViewGroup row = (ViewGroup) adapter.getView(group, null, dialog.groupList);
        // Inside a row the goods views start at index 1, hence the offset; row 1 is group 11, the
        // second group for this meal.
        row.getChildAt(goods + 1).performClick();
    }

    @Test
    public void groupsAndGoodsLoadOnStart() {
        // Group 12, which carries 2, is left out, leaving two groups.
        assertEquals(2, dialog.groupList.getAdapter().getCount());
        assertEquals(2, dialog.goodsByGroup.get(11).size());
        assertEquals("午餐套餐", ((android.widget.TextView) dialog.findViewById(R.id.cd_title_tv)).getText().toString());
        assertEquals("￥20.0", dialog.totalPriceView.getText().toString());
    }

    @Test
    public void quantityAndChosenGoodsMakeTheTotal() {
        choose(1, 0);
        assertEquals(3.5, dialog.extraPrice, 0);
        // Picking the 3.5 goods gives 20 + 3.5 = 23.5, and a second portion doubles that to 47.0.
        assertEquals("￥23.5", dialog.totalPriceView.getText().toString());
        dialog.addButton.performClick();
        assertEquals("2", dialog.countView.getText().toString());
        assertEquals("￥47.0", dialog.totalPriceView.getText().toString());
        choose(1, 0);
        choose(1, 1);
        // Tapping the 3.5 goods again deselects it, and picking the 2.1 one gives (20 + 2.1) × 2 =
        // 44.2.
        assertEquals("￥44.2", dialog.totalPriceView.getText().toString());
    }

    @Test
    public void confirmNeedsEachGroupsExactCount() {
        dialog.confirmButton.performClick();
        assertTrue(dialog.isShowing());
        // With nothing picked in group 11, confirm is refused with a toast and the dialog stays
        // open.
        assertEquals("您饮料选择的数量不够,请确认后再试", latestToast());
        choose(1, 0);
        choose(1, 1);
        dialog.confirmButton.performClick();
        // Two goods picked in that group is also refused; deselecting one leaves exactly one, and
        // only then does confirm close the dialog with one selected goods.
        assertTrue(dialog.isShowing());
        choose(1, 1);
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, dialog.collectSelected().second.size());
    }

    @Test
    public void closeDismisses() {
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
    }

    static String latestToast() {
        // Idles the main looper first, so a toast posted by the click is recorded before it is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
