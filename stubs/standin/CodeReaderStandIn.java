package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.dorsaza.gz.ywjhsm.IJYMInterface;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the code-reader service (action jym.aidlservice.MyService, package
 * com.dorsaza.gz.ywjhsm), a host program that can't be had here: it answers getOutdata with the
 * code last put into it. register() lets Robolectric's host bind it.
 */
public final class CodeReaderStandIn extends IJYMInterface.Stub {
    public volatile String code;

    public static CodeReaderStandIn register() {
        CodeReaderStandIn service = new CodeReaderStandIn();
        Intent intent = new Intent("jym.aidlservice.MyService").setPackage("com.dorsaza.gz.ywjhsm");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.dorsaza.gz.ywjhsm", "jym.aidlservice.MyService"), service);
        return service;
    }

    @Override
    public String getOutdata() {
        return code;
    }
}
