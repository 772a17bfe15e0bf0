/*
 * Binds to a remote service found by a fixed action and package, and keeps its interface in a
 * static field shared by every instance.
 */
package app.serviceconn;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorsaza.gz.ywjhsm.IJYMInterface;

public final class ServiceBinder implements ServiceConnection {
    /**
     * Null until the connection is made and again after it drops, so callers must check it before
     * each use.
     */
    public static IJYMInterface service;

    public final void bind(Activity activity) {
        final Intent intent = new Intent();
        intent.setAction("jym.aidlservice.MyService");
        intent.setPackage("com.dorsaza.gz.ywjhsm");
        activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        ServiceBinder.service = IJYMInterface.Stub.asInterface(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
