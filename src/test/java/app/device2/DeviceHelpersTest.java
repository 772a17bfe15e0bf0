/*
 * Robolectric tests of the app.device2 helpers. They cover density conversion with and without a
 * stored density setting, ActivityNavigator's tracking of live activities and its start and finish
 * calls, PermissionManager's callbacks, and ShellUtil's capture of output, error and exit code.
 * The shared callback appends "granted" or "denied" to results, so each permission test asserts
 * the exact order of callbacks.
 */
package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ftrend2.activity.BaseActivity;
import com.ftrend2.activity.SaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {
    final List<String> results = new ArrayList<>();
    final PermissionManager.PermissionCallback callback = new PermissionManager.PermissionCallback() {
        public void onGranted() { results.add("granted"); }
        public void onDenied() { results.add("denied"); }
    };

    @Test
    public void storedDensityWinsOverTheScreens() {
        Application app = RuntimeEnvironment.getApplication();
        float screen = app.getResources().getDisplayMetrics().density;
        // Without a stored setting the screen density applies, rounded half up; once density is
        // "1.5", 3 dp becomes (int)(4.5 + 0.5) = 5 whatever the screen, while spToPx still uses
        // the screen's scaledDensity.
        assertEquals((int) (3 * screen + 0.5f), DensityUtils.dpToPx(3));
        SharedPrefs.putString(app, "density", "1.5");
        assertEquals(5, DensityUtils.dpToPx(3));
        float font = app.getResources().getDisplayMetrics().scaledDensity;
        assertEquals((int) (10 * font + 0.5f), DensityUtils.spToPx(10));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, ScreenUtils.getScreenWidth());
    }

    @Test
    public void navigatorTracksStartsAndFinishesActivities() {
        ActivityController<SaleActivity> first = Robolectric.buildActivity(SaleActivity.class).setup();
        ActivityController<SaleActivity> second = Robolectric.buildActivity(SaleActivity.class).setup();
        // The activity set up last is the top one, and pausing it does not remove it from that
        // place.
        assertSame(second.get(), ActivityNavigator.getTopActivity());
        second.pause();
        assertSame(second.get(), ActivityNavigator.getTopActivity());

        // Both start calls are checked through the shadow's record of started intents; the
        // Bundle's entries must reach the intent as extras, and the request code must be kept.
        ActivityNavigator.startActivity(first.get(), BaseActivity.class);
        Intent started = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), started.getComponent().getClassName());

        Bundle data = new Bundle();
        data.putString("k", "v");
        ActivityNavigator.startForResult(7, data, first.get(), BaseActivity.class);
        ShadowActivity.IntentForResult forResult = shadowOf(first.get()).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals("v", forResult.intent.getStringExtra("k"));

        // finishAll must finish every tracked activity, empty AppContext.activityRefs and leave no
        // top activity.
        ActivityNavigator.finishAll();
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
        assertTrue(AppContext.activityRefs.isEmpty());
        assertNull(ActivityNavigator.getTopActivity());
    }

    @Test
    public void permissionResultIsRecheckedNotTrusted() {
        Activity activity = Robolectric.buildActivity(SaleActivity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        PermissionManager manager = new PermissionManager();
        // The request uses code 1. The first result, with CAMERA still ungranted, gives "denied".
        // After granting, a result with code 2 adds nothing, while code 1 gives "granted", since
        // the manager rechecks the permission and gets no grant array. A new request for a held
        // permission calls onGranted at once.
        manager.requestPermissions(activity, camera, callback);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        manager.onRequestPermissionsResult(activity, 1, camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        manager.onRequestPermissionsResult(activity, 2, camera);
        manager.onRequestPermissionsResult(activity, 1, camera);
        manager.requestPermissions(activity, camera, callback);
        assertEquals(List.of("denied", "granted", "granted"), results);
    }

    @Test
    public void belowApi23PermissionsAreGrantedAtOnce() {
        Activity activity = Robolectric.buildActivity(SaleActivity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked as 22 and restored in finally so later tests see the real level; below
        // 23 the callback gets "granted" and no system request is made.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            new PermissionManager().requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, callback);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(List.of("granted"), results);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void shellGivesOutputErrorAndExitCode() throws Exception {
        // The null entry is skipped and newlines are dropped, so "a" and "b" join as "ab"; stderr
        // is captured apart, and the exit code is 3, from the final command.
        ShellUtil.ShellResult result = ShellUtil.execCommands(
                new String[]{"echo a", null, "echo b", "echo oops 1>&2", "sh -c 'exit 3'"}, false);
        assertEquals(3, result.exitCode);
        assertEquals("ab", result.output);
        assertEquals("oops", result.errorOutput);
        // An empty command list runs nothing: exit code -1 and null output.
        ShellUtil.ShellResult none = ShellUtil.execCommands(new String[0], false);
        assertEquals(-1, none.exitCode);
        assertNull(none.output);

        // Each stream gets 50000 one-letter lines, which give 50000 characters once newlines are
        // dropped; the 60-second limit on the future fails the test instead of letting it hang if
        // the process blocks.
        ShellUtil.ShellResult large = CompletableFuture.supplyAsync(() -> ShellUtil.execCommands(
                new String[]{"yes o | head -n 50000", "yes e | head -n 50000 1>&2"}, false)).get(60, TimeUnit.SECONDS);
        assertEquals(0, large.exitCode);
        assertEquals(50000, large.output.length());
        assertEquals(50000, large.errorOutput.length());
    }
}
