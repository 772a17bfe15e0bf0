/*
 * Robolectric tests for SynthPayPluginActivity, a screen that reads an amount from the transData
 * extra, shows payment tiles and returns a JSON result to its caller. Tiles come from
 * ControlAppStandIn.rows, each row holding a Base64 icon, a name, an app name and a transId; the
 * helpers add rows, open the activity with an intent, list tile names from the grid adapter and
 * read the finished result. Tests cover grid padding, the answers to a bad amount and to the back
 * key, transactions started from a tile or the cash button, and a dragged tile order that persists
 * into the next start.
 */
package com.dorsaza.synthpayplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.dorsaza.synthpayplugin.data.EmptyPayItem;
import com.dorsaza.synthpayplugin.data.PayEntry;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import standin.ControlAppStandIn;

@RunWith(RobolectricTestRunner.class)
public class SynthPayPluginActivityTest {

    @Before
    public void hosts() {
        ControlAppStandIn.register();
    }

    /**
     * Compresses a blank 4x4 bitmap to PNG and encodes it as Base64, giving each row a decodable
     * icon.
     */
    static String icon() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
    }

    static void row(String name, String appName, String transId) {
        // Rows go into a static list, so they stay for every later open within the same test, as
        // the drag test relies on.
        ControlAppStandIn.rows.add(new Object[]{icon(), name, appName, transId});
    }

    static SynthPayPluginActivity open(String transData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SynthPayPluginActivity.class);
        intent.putExtra("transData", transData);
        intent.putExtra("UlightPkgName", "com.caller");
        return Robolectric.buildActivity(SynthPayPluginActivity.class, intent).setup().get();
    }

    static List<String> names(SynthPayPluginActivity activity) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = activity.gridViewView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            PayEntry entry = (PayEntry) adapter.getItem(i);
            // Padding cells are EmptyPayItem entries and show as "-" so the expected lists can
            // count them.
            names.add(entry instanceof EmptyPayItem ? "-" : entry.getName());
        }
        return names;
    }

    static JSONObject result(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // A result counts only when the activity is finishing with RESULT_OK; its JSON is in the
        // result extra even for failures with resCode FF.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return new JSONObject(shadow.getResultIntent().getStringExtra("result"));
    }

    @Test
    public void tilesComeFromTheProviderPaddedToTheGrid() {
        // This row's icon string is not Base64 image data, yet the expected names show it still
        // becomes the first tile.
        ControlAppStandIn.rows.add(new Object[]{"@@@", "微信", "POS 通", "扫一扫"});
        row("现金", "现金", "cash");
        row("银行卡", "银行卡收款", "消费");
        SynthPayPluginActivity activity = open("{\"amt\":\"100\"}");
        // Two tiles are padded with seven empty cells to nine, and the cash row shows the cash
        // button instead of a tile.
        assertEquals(List.of("微信", "银行卡", "-", "-", "-", "-", "-", "-", "-"), names(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cashpay_tv_back).getVisibility());

        ControlAppStandIn.rows.clear();
        for (int i = 0; i < 10; i++) row("p" + i, "app", "biz" + i);
        SynthPayPluginActivity many = open("{\"amt\":\"100\"}");
        // Ten tiles give twelve cells, and with no cash row the cash button is hidden.
        assertEquals(12, many.gridViewView.getAdapter().getCount());
        assertEquals(View.GONE, many.findViewById(R.id.cashpay_tv_back).getVisibility());
    }

    @Test
    public void badAmountAndBackAnswerFF() throws Exception {
        // An amount of 0 and a non-numeric amount both finish at once with resCode FF, each with
        // its own resultMsg.
        JSONObject over = result(open("{\"amt\":\"0\"}"));
        assertEquals("FF", over.getJSONObject("transData").getString("resCode"));
        assertEquals("金额超限！", over.getString("resultMsg"));
        assertEquals("参数错误！", result(open("{\"amt\":\"abc\"}")).getString("resultMsg"));

        SynthPayPluginActivity activity = open("{\"amt\":\"100\"}");
        // The back key also finishes with a result, resCode FF and a cancel description, instead
        // of closing without one.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        JSONObject back = result(activity);
        assertEquals("FF", back.getJSONObject("transData").getString("resCode"));
        assertEquals("用户取消", back.getJSONObject("transData").getString("resDesc"));
    }

    @Test
    public void tileTapRunsTheTransactionAndPassesItsResultBack() throws Exception {
        row("微信", "POS 通", "扫一扫");
        SynthPayPluginActivity activity = open("{\"amt\":\"2990\"}");
        // The first tile's view is taken from the adapter and clicked to start that tile's
        // transaction.
        View tile = activity.gridViewView.getAdapter().getView(0, null, activity.gridViewView);
        tile.performClick();
        // The row's app name and transId go out as appName and bizName, and transData carries the
        // amount 2990 unchanged.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("POS 通", request.getStringExtra("appName"));
        assertEquals("扫一扫", request.getStringExtra("bizName"));
        assertEquals("2990", new JSONObject(request.getStringExtra("transData")).getString("amt"));
        // Once the answer arrives the activity finishes with resCode 00 and the same amt 2990.
        ControlAppStandIn.answer(activity);
        JSONObject result = result(activity);
        assertEquals("00", result.getJSONObject("transData").getString("resCode"));
        assertEquals("2990", result.getJSONObject("transData").getString("amt"));
    }

    @Test
    public void cashButtonSendsTheAmountAndPassesItsResultBack() throws Exception {
        row("现金", "现金", "cash");
        SynthPayPluginActivity activity = open("{\"amt\":\"500\"}");
        // The cash button sends the amount in a plain amount extra rather than inside transData.
        activity.findViewById(R.id.cashpay_tv_back).performClick();
        assertEquals("500", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("amount"));
        ControlAppStandIn.answer(activity);
        assertEquals("500", result(activity).getJSONObject("transData").getString("amt"));
    }

    /**
     * Builds an ACTION_DRAG_ENTERED event through DragEvent's non-public obtain, found by
     * reflection: the first overload with more than six parameters gets zero, false or null for
     * each argument before the action is set as the first one; if none exists the test fails.
     */
    static DragEvent dragEntered() throws Exception {
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (m.getName().equals("obtain") && m.getParameterTypes().length > 6) {
                Object[] args = new Object[m.getParameterTypes().length];
                for (int i = 0; i < args.length; i++) {
                    Class<?> t = m.getParameterTypes()[i];
                    args[i] = t == int.class ? 0 : t == float.class ? 0f : t == boolean.class ? false : null;
                }
                args[0] = DragEvent.ACTION_DRAG_ENTERED;
                m.setAccessible(true);
                return (DragEvent) m.invoke(null, args);
            }
        }
        throw new AssertionError("no DragEvent.obtain");
    }

    @Test
    public void draggedOrderIsSavedAndShownOnTheNextStart() throws Exception {
        row("A", "a", "1");
        row("B", "b", "2");
        row("C", "c", "3");
        SynthPayPluginActivity activity = open("{\"amt\":\"100\"}");
        // The long click starts dragging tile A; entering the third cell moves A there, so B and C
        // move up one place each.
        activity.gridViewView.getChildAt(0).performLongClick();
        // The framework hands ENTERED to the view under the drag through this handler.
        ReflectionHelpers.callInstanceMethod(activity.gridViewView.getChildAt(2), "callDragEventHandler",
                ReflectionHelpers.ClassParameter.from(DragEvent.class, dragEntered()));
        assertEquals(List.of("B", "C", "A"), names(activity).subList(0, 3));

        row("D", "d", "4");
        // A new start keeps the saved order and puts the newly added row D after it.
        assertEquals(List.of("B", "C", "A", "D"), names(open("{\"amt\":\"100\"}")).subList(0, 4));
    }
}
