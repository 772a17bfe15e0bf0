/*
 * Robolectric tests for SaleActivity, the app's launcher screen, and the menu popup it opens from
 * sale_menu. launch resolves the package's launch intent so the manifest entry is checked too, and
 * clickItem opens the popup and clicks the child at an index. Items 0 to 4 lead to refund mode,
 * two data screens shown by BaseActivity, a data update fetched from a local server whose URL is
 * set on the sale parameters screen, and a table dialog; a listener with a new ItemPopupHelper
 * only closes its popup. The tests also check AppContext's static references to activities.
 */
package com.ftrend2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ftrend2.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppBaseData;
import app.device2.AppContext;
import app.device2.SharedPrefs;
import app.sale.ui.ItemPopupHelper;
import app.sale.ui.PopupItemClickListener;
import standin.PosServerStandIn;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class SaleActivityTest {

    SaleActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher has to be SaleActivity, or the test stops here.
        assertEquals(SaleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SaleActivity.class, intent).setup().get();
    }

    PopupWindow clickItem(SaleActivity activity, int index) {
        PopupWindow popup = activity.showPopup(activity.findViewById(R.id.sale_menu));
        ((ViewGroup) popup.getContentView()).getChildAt(index).performClick();
        return popup;
    }

    @Test
    public void launcherFromManifestIsTrackedByTheApplication() {
        SaleActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        assertEquals("销售", activity.titleView.getTitle().toString());
        // The application keeps a reference to the current activity and a list of references with
        // the newest last, and both point at the launched screen.
        assertSame(activity, AppContext.currentActivityRef.get());
        assertSame(activity, AppContext.activityRefs.get(AppContext.activityRefs.size() - 1).get());
    }

    @Test
    public void refundItemSwitchesModeAndClosesPopup() {
        SaleActivity activity = launch();
        PopupWindow popup = clickItem(activity, 0);
        // Item 0 closes the popup, sets refundMode and retitles the screen; the toast is posted,
        // so the main looper is idled before its text is read.
        assertFalse(popup.isShowing());
        assertTrue(activity.refundMode);
        assertEquals("退单", activity.titleView.getTitle().toString());
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("当前已在退单模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dataItemsOpenTheirDataScreens() {
        SaleActivity activity = launch();
        Application app = RuntimeEnvironment.getApplication();
        clickItem(activity, 1);
        // Items 1 and 2 each start BaseActivity with a data type extra, SALEPARA and
        // PRINTERSETTING.
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("SALEPARA", first.getStringExtra(BaseActivity.EXTRA_DATA_TYPE));
        clickItem(activity, 2);
        Intent second = shadowOf(app).getNextStartedActivity();
        assertEquals("PRINTERSETTING", second.getStringExtra(BaseActivity.EXTRA_DATA_TYPE));
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, second).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // BaseActivity shows the data type in a TextView as its first content child.
        assertEquals("PRINTERSETTING", ((android.widget.TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void updateItemUpdatesDataFromTheServerSetOnTheSaleParametersScreen() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (PosServerStandIn server = new PosServerStandIn()) {
            SaleActivity activity = launch();
            clickItem(activity, 1);
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            BaseActivity parameters = Robolectric.buildActivity(BaseActivity.class, open).setup().get();
            // The first parameter input takes the server URL and the form's last child is clicked
            // to submit it; item 3 then sends the branch code set just before.
            parameters.parameterInputs[0].setText(server.url());
            ViewGroup form = (ViewGroup) ((ViewGroup) parameters.findViewById(android.R.id.content)).getChildAt(0);
            form.getChildAt(form.getChildCount() - 1).performClick();
            AppBaseData.getInstance().branchCode = "B01";
            clickItem(activity, 3);
            // The update completes asynchronously, so the test polls until the stored string is no
            // longer empty.
            Wait.until(() -> !SharedPrefs.getString(activity, "data_修改桌台").isEmpty());
            assertEquals("B01", server.lastRequest.getString("branchCode"));
            JSONObject stored = new JSONObject(SharedPrefs.getString(activity, "data_修改桌台"));
            // The stored JSON is expected to carry version 1.
            assertEquals(1, stored.getInt("version"));
        }
    }

    @Test
    public void otherItemShowsTableDialog() {
        SaleActivity activity = launch();
        clickItem(activity, 4);
        // Item 4 shows an alert dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withoutPresenterAClickOnlyClosesThePopup() {
        SaleActivity activity = launch();
        PopupWindow popup = new PopupWindow(activity);
        popup.showAsDropDown(activity.findViewById(R.id.sale_menu));
        // A listener built with a new ItemPopupHelper and index 0 only closes its popup: refund
        // mode stays off and no dialog appears.
        new PopupItemClickListener(new ItemPopupHelper(), popup, 0).onClick(null);
        assertFalse(popup.isShowing());
        assertFalse(activity.refundMode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
