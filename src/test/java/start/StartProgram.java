/*
 * Builds one activity under Robolectric and prints the visible text of its view tree as an
 * indented outline. The screen system property picks the intent in start(). show() builds the
 * activity from that intent and hands its decor view to print(). print() walks the view tree depth
 * first.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.dorsaza.plugin.UmsWebActivity;
import com.dorsaza.synthpayplugin.SynthPayPluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ControlAppStandIn;

/**
 * Starts the program under Robolectric and prints what its screen shows: the launcher named in
 * the manifest, with -Dscreen=pay the pay-entry screen, given -DtransData and the control-app
 * stand-in's pay styles, or with -Dscreen=web the web checkout. README: mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An unset or unrecognised screen property falls through to the launcher branch.
        String screen = System.getProperty("screen", "");
        if (screen.equals("pay")) {
            // register() clears rows and calls, so the four pay styles are added after it, not
            // before.
            ControlAppStandIn.register();
            for (String name : new String[]{"微信", "支付宝", "银行卡", "现金"}) {
                // Each row follows COLUMNS: no image, the style name, its app name such as 微信收款,
                // and transId 消费.
                ControlAppStandIn.rows.add(new Object[]{null, name, name + "收款", "消费"});
            }
            Intent pay = new Intent(app, SynthPayPluginActivity.class);
            // Without -DtransData the request carries amt 100.
            pay.putExtra("transData", System.getProperty("transData", "{\"amt\":\"100\"}"));
            show(pay);
        } else if (screen.equals("web")) {
            ControlAppStandIn.register();
            show(new Intent(app, UmsWebActivity.class));
            // The URL is read after show() returns, from the WebView shadow, which records the
            // last URL given to loadUrl.
            System.out.println("page: " + org.robolectric.Shadows.shadowOf(
                    (android.webkit.WebView) UmsWebActivity.uposPlugIn.webView.getView()).getLastLoadedUrl());
        } else {
            // getLaunchIntentForPackage gives null when no launcher activity is declared, and
            // show() then fails on getComponent().
            show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        }
    }

    @SuppressWarnings("unchecked")
    static Activity show(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component, so the unchecked cast holds
        // only when that component is an activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // holds its content when printed.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getName());
        print(activity.getWindow().getDecorView(), "");
        return activity;
    }

    static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // A Toolbar prints its title and any other TextView prints its text. Any other view prints
        // nothing but is still descended into.
        String text = view instanceof Toolbar ? "title: " + ((Toolbar) view).getTitle()
                : view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
        if (text != null && !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " " + text);
        // A Toolbar's children are not walked, so its title is not printed a second time.
        if (view instanceof ViewGroup && !(view instanceof Toolbar)) {
            ViewGroup group = (ViewGroup) view;
            // Each level adds two spaces, so a view three levels below the decor view prints after
            // six spaces.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
