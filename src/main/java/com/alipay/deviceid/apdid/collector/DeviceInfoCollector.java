/*
 * Static probes of the running device that read Build fields, system properties, procfs files,
 * settings and the telephony service. The root probes run only when two IoTConfig attack settings
 * both equal 1, and otherwise return false or "". getTcpConnections parses /proc/net/tcp and then
 * /proc/net/tcp6 into one NetConnections. It uses that object's JSON length as a size cap and
 * returns its JSON. getOsVersion chains getSystemProperty with Build fallbacks, and most failures
 * turn into defaults rather than exceptions.
 */
package com.alipay.deviceid.apdid.collector;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alipay.deviceid.apdid.javani.IoTConfig;
import com.alipay.deviceid.apdid.netinfo.NetConnections;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.FileTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 设备信息采集工具
 * 主要采集一些来自Build对象的信息，如box,brand等
 * 以及proc/version的Kernel版本信息
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class DeviceInfoCollector {
	
	/**
	 * Stateless singleton; every probe is static.
	 */
	private static DeviceInfoCollector instance = new DeviceInfoCollector();
	private DeviceInfoCollector() {}
	public static DeviceInfoCollector getInstance() {
		return instance;
	}

	/**
	 * 采集设备操作系统类型，当前默认为"android"
	 * @return
	 */
	public static String getOsName() {
		String osName = "android";
		return osName;
	}



	/**
	 * 判断设备是否拥有root权限
	 * 
	 * @return
	 */
	public static boolean isRooted() {
		// Both the "switch" and "root" settings must equal 1; otherwise no file is checked and
		// false is returned.
		if((IoTConfig.getInstance().getAttackConfigInt("switch") == 1) && ( IoTConfig.getInstance().getAttackConfigInt("root") == 1)) {
			try {
				// Returns on the first listed path that exists, so the order of SU_PATHS affects
				// only how many checks run.
				for (int i = 0; i < SU_PATHS.length; i++) {
					File su = new File(SU_PATHS[i]);
					if (su.exists()) {
						return true;
					}
				}
			} catch (Exception e) {

			}
			return false;
		}else {
			return false;
		}

	}

	/**
	 * Shared by isRooted and getRootFileTimestamp, so editing this list changes both results.
	 */
	private static final String[] SU_PATHS = {
			"/su",
			"/su/bin/su",
			"/usr/bin/su",
			"/sbin/su",
			"/data/local/xbin/su",
			"/data/local/bin/su",
			"/data/local/su",
			"/system/xbin/su",
			"/system/sbin/su",
			"/system/bin/su",
			"/system/sd/xbin/su",
			"/system/bin/failsafe/su",
			"/vendor/bin/su",
	};

	public static String getRootFileTimestamp() {
		String timestamp = "";
		// Same gate as isRooted; when closed the result is "".
		if((IoTConfig.getInstance().getAttackConfigInt("switch") == 1) && ( IoTConfig.getInstance().getAttackConfigInt("root") == 1)) {
			try {
				for (int i = 0; i < SU_PATHS.length; i++) {
					File su = new File(SU_PATHS[i]);
					if(su.exists()) {
						// There is no break, so a later match overwrites an earlier one. The
						// result is the lastModified milliseconds of the last existing path in
						// list order, e.g. if /sbin/su and /system/bin/su both exist,
						// /system/bin/su's time is returned.
						timestamp = String.valueOf(su.lastModified());
					}
				}
			} catch (Exception ignored) {
			}
			return timestamp;
		}else{
			return timestamp;
		}


	}

	public static String getBoard() {
		String board = Build.BOARD;
		return board;
	}

	public static String getBrand() {
		String brand = Build.BRAND;
		return brand;
	}

	public static String getDevice() {
		String device = Build.DEVICE;
		return device;
	}

	public static String getDisplay() {
		String display = Build.DISPLAY;
		return display;
	}

	public static String getIncremental() {
		String incremental = Build.VERSION.INCREMENTAL;
		return incremental;
	}
	public static String getManufacturer() {
		String manufacturer = Build.MANUFACTURER;
		return manufacturer;
	}

	public static String getModel() {
		String model = Build.MODEL;
		return model;
	}

	public static String getProduct() {
		String product = Build.PRODUCT;
		return product;
	}

	public static String getOsVersion() {
		// Each later source is tried only when the earlier one gives null or blank: the vendor
		// property, then Build.VERSION.RELEASE, then ro.build.version.release. The result is still
		// null if all three are empty.
		String alipayRelease = getSystemProperty("ro.alipayiot.build.version", null);
		String release = alipayRelease;
		if (alipayRelease == null || StringTool.isBlank(alipayRelease)) {
			release = Build.VERSION.RELEASE;
		}
		if (release == null || StringTool.isBlank(release)) {
			release = getSystemProperty("ro.build.version.release", null);
		}
		return release;
	}

	public static String getSdkVersion() {
		String sdk = Build.VERSION.SDK;
		return sdk;
	}

	public static String getTags() {
		String tags = Build.TAGS;
		return tags;
	}


    /**
     * 获取系统内核版本，cat /proc/version 文件
     * 
     * @return
     */
    public static String getKernelVersion() {
    	String version = FileTool.read("/proc/version");
    	return version;
    }
	/**
	 * 识别是否为模拟器
	 *如果获取device id的接口返回全零，                
	 *如果没有sim卡获取设备id也可能为全零
     *所以通过该方式去判断是否为模拟器，不准确！
	 * @param context
	 * @return
	 */
	public static boolean isEmulator(Context context) {

		try {
			// Any one Build marker is enough, and it is checked before the telephony service so
			// those devices never query it.
			if (Build.HARDWARE.contains("goldfish") || Build.PRODUCT.contains("sdk") || Build.FINGERPRINT.contains("generic")) {
				return true;
			}
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A device id for which StringTool.isZero is true counts as an emulator, as does a
			// blank android_id below.
			if (telephonyManager != null && StringTool.isZero(telephonyManager.getDeviceId())) {
				return true;
			}
			String android_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
			if (StringTool.isBlank(android_id)) {
				return true;
			}
		} catch (Exception ignored) {
			// Any exception, such as a SecurityException from getDeviceId without phone
			// permission, yields false rather than true.
			return false;
		}
		return false;
	}


    /**
     * 获取本机tcp连接数据
     * /proc/net/tcp上建立的socket列表中可以获取一些正在活动的连接的情况
     * @return
     */
    public static String getTcpConnections() {
    	//初始化一个原始信息集合
		Integer dataLimit = 1024;
    	// A row is added only while the JSON of what has been gathered so far is under dataLimit
    	// (1024) characters, so the final text can exceed that by one row.
    	NetConnections connections = new NetConnections();
    	try {
    		File tcpFile = new File("/proc/net/tcp");
    		//如果该文件存在且包含信息 读取
        	if(tcpFile.exists()){
        		//这里你可以用FileInputStream读进来直接用，
        		//bufferedReader不过是封装了这个以及给了一个readLine方法
        		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(tcpFile)));
        		String line;
				// The header line is skipped because its first column has letters; data rows start
				// with a numeric slot such as "0:", which becomes "0" after removing ":".
				while((line = br.readLine()) != null){
					if(StringTool.isNotBlank(line)) {
						String []cols = line.trim().split("\\s+");
						if(cols==null||cols.length<4){
							continue;
						}
						String localPort0 = cols[0];
						Pattern pattern = Pattern.compile("[0-9]*");
						Matcher matcher = pattern.matcher(localPort0.replace(":",""));
						if(!matcher.matches()){
							continue;
						}
						String localPort = cols[1];
						String remotePort = cols[2];
						String connStatus = cols[3];
						// Addresses and ports stay as the hex text of the file, e.g.
						// "0100007F:1F90" splits into "0100007F" and "1F90".
						String localAddr = localPort.split(":")[0];
						String localPor = localPort.split(":")[1];
						String remoteAddr = remotePort.split(":")[0];
						String remotePor = remotePort.split(":")[1];
						// Rows in state "0A" whose local address is not 0100007F add their local
						// port to outerPorts. This is a HashSet, so a port seen on several rows
						// appears once, and it is not subject to the size cap.
						if ("0A".equalsIgnoreCase(connStatus) && !"0100007F".equalsIgnoreCase(localAddr) &&
								!TextUtils.isEmpty(localPor)) {
							//如果是外部监听端口，则单独提取录入outerPorts中
							connections.outerPorts.add(localPor);
						}
						//去掉非法tcp连接 及超过数量级直接截断
						if(!localAddr.equals("00000000")&&!localPor.equals("0000")&&!remoteAddr.equals("00000000")&&!remotePor.equals("0000")&&connections.toJson().length() < dataLimit){
							// The whole remote "address:port" column is stored, not just the
							// address. Rows with an all-zero address or a 0000 port on either side
							// are skipped.
							connections.addTcp4(localAddr, localPor, remotePort);
						}
					}
				}
        		br.close();
        	}
    	} catch (Exception e) {
			Logger.e("read tcp error",e);
		}

		//读取tcp6的文件
		try{
			/**
			 * 读取/proc/net/tcp6数据
			 * sl  local_address                         remote_address                        st tx_queue rx_queue tr tm->when retrnsmt   uid  timeout inode
			 * 0: 00000000000080020000000001000000:9C40 00000000000000000000000000000000:0000 0A 00000000:00000000 00:00000000 00000000     0     0 13060910 1 0000000000000000 100 0 0 10 -1
			 */
			File tcpFile = new File("/proc/net/tcp6");
			//如果该文件存在且包含信息 读取
			if(tcpFile.exists()){
				// Parsed like /proc/net/tcp but with 32-hex-digit addresses; no listening ports
				// are collected from this file.
				BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(tcpFile)));
				String line;
				while((line = br.readLine()) != null){
					if(StringTool.isNotBlank(line)) {
						String []cols = line.trim().split("\\s+");
						if(cols==null||cols.length<4){
							continue;
						}
						String localPort0 = cols[0];
						Pattern pattern = Pattern.compile("[0-9]*");
						Matcher matcher = pattern.matcher(localPort0.replace(":",""));
						if(!matcher.matches()){
							continue;
						}
						String localPort = cols[1];
						String remotePort = cols[2];
						String localAddr = localPort.split(":")[0];
						String localPor = localPort.split(":")[1];
						String remoteAddr = remotePort.split(":")[0];
						String remotePor = remotePort.split(":")[1];
						//去掉非法tcp连接
						if(!localAddr.equals("00000000000000000000000000000000")&&!localPor.equals("0000")&&!remoteAddr.equals("00000000000000000000000000000000")&&!remotePor.equals("0000")&&connections.toJson().length() < dataLimit){
							connections.addTcp6(localAddr, localPor, remotePort);
						}
					}
				}
				br.close();
			}
		} catch (Exception e) {
			Logger.e("read tcp6 error",e);
		}
		Logger.d("tcp info:"+connections.toJson());
		// Gives "{}" when both files are absent or unreadable.
		return connections.toJson();
	}

    /**
     * 获取设备代理信息
     * 
     */
	public static String getProxyInfo(){
		try{
			JSONObject proxyInfo = new JSONObject();
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();
			// The port is -1 when no proxy is set. Both keys are always written, with an int port
			// when a proxy is present and "" otherwise, e.g. {"proxyHost":"","proxyPort":""}.
			if(StringTool.isNotBlank(proxyHost)&&proxyPort!=-1){
				proxyInfo.put("proxyHost", proxyHost);
				proxyInfo.put("proxyPort", proxyPort);
			}else{
				proxyInfo.put("proxyHost", "");
				proxyInfo.put("proxyPort", "");
			}

			String json = proxyInfo.toString();
			Logger.d("proxyInfo="+json);
			return json;
		}catch (Exception e) {
			return "";
		}
	}


	/**
	 * 获取某个系统属性值
	 * 对某些属性调取android.os.SystemProperties
	 * 
	 * @param key
	 * @param def
	 * @return
	 */
	public static String getSystemProperty(String key, String def) {
		try {
			// Reflection is needed because android.os.SystemProperties is hidden from the public
			// SDK. The static get(String, String) is invoked with a null receiver, and any failure
			// falls back to def.
			Class<?> aClass = Class.forName("android.os.SystemProperties");
			String value = (String) aClass.getMethod("get", new Class<?>[]{String.class, String.class}).invoke(null, key, def);
			return value;
		} catch (Exception ignored) {
		}
		return def;
	}



	public static  boolean isAdbEnabled(Context context){
		// The default 0 makes a missing setting count as disabled.
		return ( Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1);
	}



	}
