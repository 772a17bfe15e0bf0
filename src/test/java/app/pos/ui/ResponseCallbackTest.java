/*
 * Checks ResponseCallback against a PasswordChangeFragment added without a view container. On
 * success it must show the result message, store the result data as empSecret in the AppBaseData
 * singleton and finish the activity. On failure it must only show the message.
 */
package app.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.AppBaseData;
import app.task.ResultBean;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    PasswordChangeFragment open(FragmentActivity activity) {
        PasswordChangeFragment fragment = new PasswordChangeFragment();
        // The fragment is added by tag only, so no layout container is needed for the callback to
        // reach its fragment and activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "pwd").commitNow();
        return fragment;
    }

    @Test
    public void successStoresSecretAndClosesTheScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new ResponseCallback(open(activity)).onSuccess(new ResultBean<>(true, "修改成功", "new-secret"));
        // Idling the main looper runs any main-thread work the callback posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new-secret", AppBaseData.getInstance().empSecret);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureOnlyShowsTheMessage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The singleton keeps its value across the call, so seeding it proves that failure leaves
        // the secret untouched.
        AppBaseData.getInstance().empSecret = "old";
        new ResponseCallback(open(activity)).onFailure(new ResultBean<>(false, "原密码错误", "x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("old", AppBaseData.getInstance().empSecret);
        assertFalse(activity.isFinishing());
    }
}
