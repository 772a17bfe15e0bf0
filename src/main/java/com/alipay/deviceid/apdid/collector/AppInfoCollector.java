/*
 * Static helpers that read facts about the host app and its own process from Android services and
 * procfs, each returning a string, or an empty or default value, instead of throwing.
 * getSignatureHash relies on the private getPackageSignature, which scans the installed packages
 * for the app's own entry and returns the bytes of its first signature. That certificate is parsed
 * and only its public key is digested. getHookLibraries reads this process's memory map and keeps
 * mapped paths that match a fixed keyword list, returned as a JSON array. The singleton holds no
 * state, and every collector method is static.
 */
package com.alipay.deviceid.apdid.collector;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.alipay.deviceid.tool.crypto.TDigest;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.PmsAndTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 宿主app信息采集工具
 * 包括宿主app版本信息，运行中的应用，签名等
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class AppInfoCollector {

	/**
	 * Created eagerly and holds no fields; since every collector method is static, callers never
	 * need it to collect anything.
	 */
	private static AppInfoCollector instance = new AppInfoCollector();

	private AppInfoCollector() {
	}

	public static AppInfoCollector getInstance() {
		return instance;
	}

	// 获取App版本
	public static String getAppVersion(Context context) {
		// Returned unchanged when the package lookup throws.
		String appVersion = "0.0.0";
		try {
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION).versionName;
		} catch (Exception ignored) {
		}
		return appVersion;
	}

	// 获取App名称
	public static String getAppName(Context context) {
		// An empty label is returned when any package-manager call throws.
		String appName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0)).toString();
		} catch (Exception ignored) {
		}
		return appName;
	}


	/**
	 * 获得正在运行的app的信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getRunningApps(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (mActivityManager == null) {
			return "";
		}

		// A missing permission gives "" exactly like a missing service, so callers cannot tell the
		// two apart. Each task adds the package of its base activity and duplicates are kept, e.g.
		// two tasks of one app put its package in the array twice.
		if(PmsAndTool.hasPms(context, Manifest.permission.GET_TASKS)){
			JSONArray array = new JSONArray();
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
			for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
				array.put(runningTaskInfo.baseActivity.getPackageName());
			}
			Logger.d("running app:",array.toString());
			return array.toString();
		}
		return "";
	}



	/**
	 * 获得签名的字节数据
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	private static byte[] getPackageSignature(final Context context, final String packageName) {
		// Walks the whole installed-package list rather than querying one name. Only the first
		// signature of the matching package is returned. The result is null when no package
		// matches or any step throws, e.g. an empty signatures array.
		try {
			final PackageManager packageManager = context.getPackageManager();
			final List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES);
			for (PackageInfo packageInfo : installedPackages) {
				if (packageInfo.packageName.equals(packageName)) {
					return packageInfo.signatures[0].toByteArray();
				}
			}
			return null;
		} catch (final Exception ignored) {
			return null;
		}
	}
	/**
	 * 获取进程文件映射的内存中内存中加载的库列表
	 * 在pid对应的maps文件中，可以看到进程打开的内存镜像
	 * @return
	 */
	public static String getHookLibraries() {

		// Each maps line holds whitespace-separated columns with the mapped pathname at index 5;
		// anonymous mappings have fewer columns and fail the length check below.
		String mapsPath = "/proc/" + Process.myPid() + "/maps";
		List<String> libraryPathnames = new ArrayList<String>();

		try {
			if (!new File(mapsPath).exists()) {
				return new JSONArray(libraryPathnames).toString();
			}
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(mapsPath)));
			String line = "";

			while ((line = bufferedReader.readLine()) != null) {
				if (StringTool.isNotBlank(line)) {
					String[] cols = line.trim().split("\\s+");
					if (cols == null || cols.length < 6) {
						continue;
					}
					// Lower-casing makes the keyword test case-insensitive and is also the stored
					// form, so "/data/Foo_Hook.so" is reported as "/data/foo_hook.so". A matched
					// path is added only once, however many regions map it.
					String libPathname = cols[5].toLowerCase();
					if ((!libPathname.isEmpty())
							&& (!libraryPathnames.contains(libPathname))
							&& !libPathname.contains(".ttf")
							&& !libPathname.contains("/dev/ashmem/dalvik-zygote")){
						// Plain substring tests, so a keyword anywhere in the path, in a directory
						// or a file name, is enough to keep it.
						if(libPathname.contains("hook")
								|| libPathname.contains("inject")
								|| libPathname.contains("xposed")
								|| libPathname.contains("cydia")
								|| libPathname.contains("frida")
								|| libPathname.contains("got")
								|| libPathname.contains("inline")
								|| libPathname.contains("lldb")
								|| libPathname.contains("gdb")
								|| libPathname.contains("virtual")
								){
							libraryPathnames.add(libPathname);
						}
					}
				}
			}
			// Reached only when reading ends normally; after an exception the paths gathered so
			// far are still returned.
			bufferedReader.close();
		} catch (Throwable t) {
			Logger.e(t);
		}

		return new JSONArray(libraryPathnames).toString();
	}


	public static String getSignatureHash(Context context) {
		try {
			// A null result from getPackageSignature makes the ByteArrayInputStream constructor
			// throw NullPointerException, which the catch turns into "".
			byte[] bytes = getPackageSignature(context, context.getPackageName());
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			X509Certificate x509Certificate = (X509Certificate) certificateFactory.generateCertificate(
					new ByteArrayInputStream(bytes));
			// Only the encoded public key is hashed, not the whole certificate, so two
			// certificates for the same key give the same value.
			bytes = x509Certificate.getPublicKey().getEncoded();
			return TDigest.sha12string(bytes);
		} catch (final Exception e) {
			return "";
		}

	}

	
}
