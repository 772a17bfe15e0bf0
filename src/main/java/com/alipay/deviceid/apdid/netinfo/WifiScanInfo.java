/*
 * Holds a list of Wi-Fi access points, filled either by addAp or by parse from the text of a JSON
 * array whose elements carry bssid, ssid and level. parse never throws; bad input leaves the list
 * empty or partly filled. Each WifiEntry can turn itself into a JSONObject with those three keys.
 */
package com.alipay.deviceid.apdid.netinfo;

import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wifi热点信息接
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class WifiScanInfo extends JsonSerializable {

	/**
	 * wifi热点集合
	 */
	public List<WifiEntry> aps = new ArrayList<WifiEntry>(); 

	/**
	 * 添加wifi热点
	 * 
	 * @param bssid
	 * @param ssid
	 * @param level
	 * @return
	 */
	public final boolean addAp(String bssid, String ssid, int level){
		// Entries are appended without a duplicate check, so the same bssid can appear more than
		// once.
		return this.aps.add(new WifiEntry(bssid, ssid, level));
	}
	
	/**
	 * 解析wifi列表
	 * 
	 * @param scanInfo
	 * @return
	 */
	public static WifiScanInfo parse(String scanInfo){
		WifiScanInfo info = new WifiScanInfo();
		try {
			// Blank input returns the empty object without trying to parse.
			if (StringTool.isBlank(scanInfo)) {
				return info;
			}
			JSONArray jsonArrays = new JSONArray(scanInfo);
			// A missing key or a non-object element throws and ends the loop, but entries added
			// before it are kept. For example, with three elements and a bad second one, only the
			// first is added.
			for (int i=0;i<jsonArrays.length();i++) {
				JSONObject eachAp = jsonArrays.getJSONObject(i);
				if(eachAp!=null){
					info.addAp(eachAp.getString("bssid"), eachAp.getString("ssid"), eachAp.getInt("level"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			
		}
		return info;
	
	}

	/**
	 * wifi热点实体
	 *
	 */
	@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
	public final class WifiEntry {

		/**
		 * mac地址
		 */
		public String bssid; 
		/**
		 * wifi热点名字
		 */
		private String ssid; 
		/**
		 * wifi热点强度
		 */
		private int level; 

		/**
		 * 构造wifi节点
		 * 
		 * @param bssid
		 * @param ssid
		 * @param level
		 */
		public WifiEntry(String bssid, String ssid, int level) {
			this.bssid = bssid;
			this.ssid = ssid;
			this.level = level;
		}

		/**
		 * 转化成Json对象
		 * 
		 * @return
		 */
		public final JSONObject toJson() {
			JSONObject json;
			json = new JSONObject();
			try {
				// A null bssid or ssid makes JSONObject.put remove that key, so it is left out of
				// the output.
				json.put("bssid", this.bssid);
				json.put("level", this.level);
				json.put("ssid", this.ssid);
			} catch (JSONException e) {
				return null;
			}
			return json;
		}
	}
}
