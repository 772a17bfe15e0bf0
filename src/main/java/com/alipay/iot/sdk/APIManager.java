/*
 * Runs a singleton client for an IoT SDK service: it owns one instance of each feature module,
 * initializes them, starts and binds the service, and tracks whether startup succeeded. Startup
 * runs in stages. A message with what 3 on dialogHandler initializes the modules on the main
 * thread and calls bindSdkService. Once the service connects, a background thread polls
 * deviceIdAPI until it returns a non-empty id, then runs an OTA update check. Messages 1 and 2
 * reuse one lazily built AlertDialog for error codes and an accessibility prompt, and checkProfile
 * is a static check for installed components, permissions and a device profile.
 */
package com.alipay.iot.sdk;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Toast;

import com.alipay.iot.sdk.appconfig.AppConfigAPI;
import com.alipay.iot.sdk.appconfig.AppConfigAPIImpl;
import com.alipay.iot.sdk.app.AppAPI;
import com.alipay.iot.sdk.app.AppAPIImpl;
import com.alipay.iot.sdk.battery.BatteryAPI;
import com.alipay.iot.sdk.battery.BatteryAPIImpl;
import com.alipay.iot.sdk.deviceid.DeviceIdAPI;
import com.alipay.iot.sdk.deviceid.DeviceIdAPIImpl;
import com.alipay.iot.sdk.coll.CollectionAPI;
import com.alipay.iot.sdk.coll.CollectionAPIImpl;
import com.alipay.iot.sdk.device.DeviceAPI;
import com.alipay.iot.sdk.device.DeviceAPIImpl;
import com.alipay.iot.sdk.datadriver.DataDriverAPI;
import com.alipay.iot.sdk.datadriver.DataDriverAPIImpl;
import com.alipay.iot.sdk.params.ParamsAPI;
import com.alipay.iot.sdk.params.ParamsAPIImpl;
import com.alipay.iot.sdk.storage.StorageAPI;
import com.alipay.iot.sdk.storage.StorageAPIImpl;
import com.alipay.iot.sdk.firmware.FirmwareAPI;
import com.alipay.iot.sdk.firmware.FirmwareAPIImpl;
import com.alipay.iot.sdk.info.InfoAPI;
import com.alipay.iot.sdk.info.InfoAPIImpl;
import com.alipay.iot.sdk.hw.HwAPI;
import com.alipay.iot.sdk.hw.HwAPIImpl;
import com.alipay.iot.sdk.ipc.IpcClientAPI;
import com.alipay.iot.sdk.ipc.IpcClientAPIImpl;
import com.alipay.iot.sdk.offlinepay.OfflinePayAPI;
import com.alipay.iot.sdk.offlinepay.OfflinePayAPIImpl;
import com.alipay.iot.sdk.ota.OTAAPI;
import com.alipay.iot.sdk.ota.OTAAPIImpl;
import com.alipay.iot.sdk.utils.ErrorCode;
import com.alipay.iot.sdk.utils.Logger;
import com.alipay.iot.sdk.utils.ProfileInfo;
import com.alipay.iot.sdk.utils.SdkEnvironment;
import com.alipay.iot.sdk.utils.SettingsLauncher;
import com.alipay.iot.sdk.utils.SystemPropertyUtils;
import com.alipay.iot.sdk.voice.VoiceAPI;
import com.alipay.iot.sdk.voice.VoiceAPIImpl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class APIManager {

    public enum DetectionLevel {LOW, MIDDLE, HIGH}

    private static final String TAG = APIManager.class.getSimpleName();

    /**
     * Must be set before dialogHandler handles any message or bindSdkService runs, because the
     * dialog builder, module init and service calls all use it.
     */
    Context context;
    /**
     * Posts to the main thread; the init thread uses it once polling ends.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built on the first handled message and then reused, so at most one dialog shows at a time.
     */
    private AlertDialog alertDialog = null;
    /**
     * Replaced with a new thread on every service connection.
     */
    Thread initThread;
    private String appId;
    /**
     * Run from binderDied on a binder thread when the service process dies; when it is null,
     * nothing extra happens.
     */
    private Runnable onDeathCallback;

    /**
     * Bound to the IoTSdkClientJni library loaded in the static block; if that load failed,
     * calling this throws UnsatisfiedLinkError.
     */
    public native void nativeMdapReport(String metric, String event, String data);

    /**
     * A single worker thread with an unbounded queue runs submitted tasks one at a time, in order.
     * Because the queue never fills, AbortPolicy rejects tasks only after shutdown.
     */
    private ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
            new ThreadPoolExecutor.AbortPolicy());

    /**
     * Volatile because the init thread writes it while other threads read it. It is set true once
     * a device id appears and reset on disconnect.
     */
    public volatile boolean initSuccess = false;

    private int status;

    /**
     * Checked before each polling attempt, so setting it true stops the init thread within about
     * one four-second sleep.
     */
    volatile boolean initCancelled = false;

    /**
     * Registered with linkToDeath in onServiceConnected, so it fires when the service process
     * dies.
     */
    private final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public final void binderDied() {
            Logger.info(TAG, "IoT SDK Service died.");
            if (onDeathCallback != null) {
                onDeathCallback.run();
            }
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.info(TAG, "IoT SDK Service connected.");

            try {
                // If linking fails, the connection still goes ahead; only the death notification
                // is lost.
                service.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                Logger.info(TAG, "register ota linkToDeath listener failed.");
            }

            // Cleared before the new thread starts, so a cancel from an earlier connection does
            // not stop this one.
            initCancelled = false;
            initThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // poll for a device id: up to 60 attempts, 4 seconds apart
                    for (int i = 0; i < 60 && !initCancelled && deviceIdAPI != null; i++) {
                        try {
                            // The loop ends on the first non-empty id, after 60 attempts, once
                            // initCancelled becomes true, or when deviceIdAPI is null. The worst
                            // case is about 60 × 4 s = 240 s of waiting.
                            String deviceId = deviceIdAPI.getDeviceId();
                            if (deviceId != null && deviceId.length() > 0) {
                                initSuccess = true;
                                break;
                            }
                            Thread.sleep(4 * 1000);
                        } catch (InterruptedException e) {
                            // An interrupt skips that iteration's sleep but still counts as an
                            // attempt, and the loop keeps polling.
                            e.printStackTrace();
                        }
                    }

                    // Runs whether or not a device id was found.
                    otaAPI.checkUpdate();
                    Logger.info(TAG, "sdk init finished, result = " + initSuccess);
                    Logger.info(TAG, "sdk init finished, deviceid = " + deviceIdAPI.getDeviceId() + ", status = " + deviceIdAPI.getState());

                    // posts an empty task to the main thread
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
            });
            initThread.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Startup counts as failed until the next connection's polling finds a device id
            // again.
            initSuccess = false;
            Logger.info(TAG, "IoT SDK Service disconnected.");
        }
    };


    /**
     * All three message kinds run on the main thread. Messages 1 and 2 reuse the shared dialog,
     * and message 3 initializes the modules.
     */
    private Handler dialogHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // The dialog is built before the switch, so an exception while building it is
                // caught below and skips every case, including module initialization for what 3.
                if(alertDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("").setMessage("IoT SDK");
                    alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    // The system alert window type lets the dialog show from a non-activity
                    // context over other apps. Without the SYSTEM_ALERT_WINDOW permission, show()
                    // throws and the catch falls back to a Toast.
                    alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }

                switch (msg.what) {
                    case 1:
                        // msg.obj must hold an Integer error code; any other type throws, and the
                        // outer catch logs it.
                        int errorCode = (int) msg.obj;
                        String content = ErrorCode.getMessage(errorCode);
                        try {
                            // While the dialog is already showing, a new message is dropped,
                            // neither queued nor replacing the text.
                            if (!alertDialog.isShowing()) {
                                // getButton returns a view only after the dialog has been shown
                                // once, and in that case the visible label is updated as well as
                                // the listener.
                                if (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText("关闭");
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "关闭", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                } else {
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "关闭", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                }
                                alertDialog.setMessage(content);
                                alertDialog.show();
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, "Alert dialog error msg " + content);
                            // If the dialog cannot be shown, the same text appears as a short
                            // Toast instead.
                            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 2:
                        String accessibilityPrompt = "辅助功能授权";
                        try {
                            if (!alertDialog.isShowing()) {
                                if (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText("确定");
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The confirm button hands off to
                                            // SettingsLauncher.launch with the stored context.
                                            SettingsLauncher.launch(context);
                                        }
                                    });
                                } else {
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SettingsLauncher.launch(context);
                                        }
                                    });
                                }
                                alertDialog.setMessage(accessibilityPrompt);
                                alertDialog.show();
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, "Alert dialog error msg " + accessibilityPrompt);
                            Toast.makeText(context, accessibilityPrompt, Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 3:
                        try {
                            // Modules are initialized in this fixed order before the service is
                            // bound. An APIInitException thrown by any call here stops the
                            // remaining ones and skips binding.
                            paramsAPI.init(context, appId);
                            ipcClientAPI.init(context, appId);
                            deviceAPI.init(context, appId);
                            infoAPI.init(context, appId);
                            deviceIdAPI.init(context, appId);
                            appAPI.init(context, appId);
                            hwAPI.init(context, appId);
                            otaAPI.init(context, appId);
                            voiceAPI.init(context, appId);
                            batteryAPI.init(context, appId);
                            firmwareAPI.init(context, appId);
                            appConfigAPI.init(context, appId);

                            if ("General".equals("QingtingFace")) {
                                try {
                                    Class<? extends SdkModule> cls =
                                            (Class<? extends SdkModule>) Class.forName("com.alipay.iot.sdk.firmware.QingtingFirmwareAPIImpl");
                                    if (!implementationMap.containsKey(cls)) {
                                        SdkModule module = cls.newInstance();
                                        // The module is stored under its first implemented
                                        // interface, not under its own class.
                                        implementationMap.put(cls.getInterfaces()[0], module);
                                        module.init(APIManager.this.context, APIManager.this.appId);
                                    }
                                } catch (Exception e) {
                                    // ignore
                                }
                            }

                            // Binding comes last, so the service connection and its polling thread
                            // start only after every module is initialized.
                            bindSdkService();
                        } catch (APIInitException exception) {
                            exception.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e){
                Logger.error(TAG, " Create dialog error " + e.getMessage());
            }
        }
    };

    static {
        try {
            // A load failure is only printed, so the class still initializes and only native calls
            // fail later.
            System.loadLibrary("IoTSdkClientJni");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * The holder class delays creating the instance until getInstance first touches it, and JVM
     * class initialization makes that creation happen once.
     */
    static final class InstanceHolder {
        private static final APIManager INSTANCE = new APIManager();
    }

    private APIManager() {
    }

    public static synchronized APIManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private OfflinePayAPI offlinePayAPI = new OfflinePayAPIImpl();

    public ParamsAPI paramsAPI = new ParamsAPIImpl();

    public IpcClientAPI ipcClientAPI = new IpcClientAPIImpl();

    private DeviceAPI deviceAPI = new DeviceAPIImpl();

    private InfoAPI infoAPI = new InfoAPIImpl();

    public DeviceIdAPI deviceIdAPI = new DeviceIdAPIImpl();

    private AppAPI appAPI = new AppAPIImpl();

    private CollectionAPI collectionAPI = new CollectionAPIImpl();

    /**
     * Maps a module interface to an instance created by reflection.
     */
    private Map<Class, SdkModule> implementationMap = new HashMap<>();

    private StorageAPI storageAPI = new StorageAPIImpl();

    private HwAPI hwAPI = new HwAPIImpl();

    private OTAAPI otaAPI = new OTAAPIImpl();

    private VoiceAPI voiceAPI = new VoiceAPIImpl();

    private BatteryAPI batteryAPI = new BatteryAPIImpl();

    private FirmwareAPI firmwareAPI = new FirmwareAPIImpl();

    private AppConfigAPI appConfigAPI = new AppConfigAPIImpl();

    public DataDriverAPI dataDriverAPI = new DataDriverAPIImpl();

    /**
     * Requires context to be set. Starts the service with an explicit action and package, then
     * binds it; onServiceConnected later starts the device id polling.
     */
    public final void bindSdkService() throws APIInitException {
        // Throws APIInitException at once when the service package is absent, before any intent is
        // sent.
        if (!SystemPropertyUtils.isPackageInstalled(context, "com.alipay.iot.service")) {
            throw new APIInitException("sdk service not installed");
        }
        Intent intent = new Intent();
        intent.setAction("com.alipay.iot.service");
        intent.setPackage("com.alipay.iot.service");
        boolean startSuc = false;
        try {
            // startService returns null when no matching service exists and may throw when the
            // platform refuses a start; both count as failure.
            startSuc = context.startService(intent) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!startSuc) {
            throw new APIInitException("fail to launch sdk service ");
        }
        // BIND_AUTO_CREATE keeps the service created for as long as this binding exists.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns true only when the environment reports the SDK installed and permissions granted
     * (both return 0) and one of the sources below finds a device profile.
     */
    public static boolean checkProfile(Context context) {
        int installed = SdkEnvironment.getInstance().checkInstalled(context);
        if (installed != 0) {
            return false;
        }

        int permission = SdkEnvironment.getInstance().checkPermission(context);
        if (permission != 0) {
            return false;
        }

        boolean findProfile = false;
        // With provider profiles enabled, all three profile fields must be non-null. Otherwise it
        // falls back to the system property and then the legacy profile file, the same chain the
        // else branch uses directly.
        if (SdkEnvironment.getInstance().useProviderProfile) {
            String productKey = ProfileInfo.getInstance().productKey;
            String productSecret = ProfileInfo.getInstance().productSecret;
            String profileId = ProfileInfo.getInstance().profileId;

            if (productKey != null && productSecret != null && profileId != null) {
                findProfile = true;
            } else {
                Logger.error(SdkEnvironment.TAG, "access content provider get profile failed");
                String profile = SystemPropertyUtils.getProperty("ro.product.alipay.profile");
                if (profile != null && !profile.isEmpty()) {
                    // Decoding only proves the property is usable Base64; the bytes are not kept
                    // or parsed here.
                    byte[] data = Base64.decode(profile, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    if (data != null) {
                        findProfile = true;
                    } else {
                        Logger.error(SdkEnvironment.TAG, "Base64 decode failed!");
                    }
                } else {
                    Logger.error(SdkEnvironment.TAG, "get System Property profile failed");
                }

                if (!findProfile) {
                    // The legacy file under external storage is tried last, and its load result
                    // decides the outcome.
                    String oldLocalFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/alipay/iotsdk/runtime/profile.dat";
                    File file = new File(oldLocalFilePath);
                    if (file.exists()) {
                        findProfile = SdkEnvironment.loadProfileFile(file);
                    }
                }
            }
        } else {
            String profile = SystemPropertyUtils.getProperty("ro.product.alipay.profile");
            if (profile != null && !profile.isEmpty()) {
                byte[] data = Base64.decode(profile, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                if (data != null) {
                    findProfile = true;
                } else {
                    Logger.error(SdkEnvironment.TAG, "Base64 decode failed!");
                }
            } else {
                Logger.error(SdkEnvironment.TAG, "get System Property profile failed");
            }

            if (!findProfile) {
                String oldLocalFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/alipay/iotsdk/runtime/profile.dat";
                File file = new File(oldLocalFilePath);
                if (file.exists()) {
                    findProfile = SdkEnvironment.loadProfileFile(file);
                }
            }
        }

        if (!findProfile) {
            return false;
        }

        return true;
    }

    /**
     * Checked exception thrown by bindSdkService and caught in the what 3 handler, where it is
     * only printed.
     */
    public static class APIInitException extends Exception {
        public APIInitException(String detailMessage) {
            super(detailMessage);
        }
    }
}
