/*
 * Collects cell tower readings as JSON objects in the public cells array. addCell chooses one of
 * four inner cell types from a numeric type code and the number of int parameters. It builds that
 * cell and appends its toJson result, and a combination it does not know is dropped. The cell
 * classes are inner (non-static) classes, so they are created through an enclosing instance.
 */
package com.alipay.deviceid.apdid.netinfo;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基站cell信息采集工具类
 * 采集GSM/CDMA/LTE/WCDMA四种制式不同的基站信息
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class CellInfoCollector extends JsonSerializable{


	public JSONArray cells = new JSONArray();
	/**
	 * Set before the type and count are matched, so it records the type even when no cell ends up
	 * being added.
	 */
	private int lastCellType;
	
	public final void addCell(int type, int...params){
		// Integer.MAX_VALUE in the first parameter means the whole call is ignored and
		// lastCellType keeps its old value. An empty params array throws
		// ArrayIndexOutOfBoundsException here.
		if (params[0] == Integer.MAX_VALUE) {
			return;
		}
		lastCellType = type;
		// Codes: 0 GSM, 1 CDMA, 2 LTE, 3 WCDMA. Two params give area and cell ids with mcc and mnc
		// set to 0, and four add mcc and mnc. For example, addCell(2, 100, 200) appends
		// {"tac":100,"ci":200,"mcc":0,"mnc":0,"type":"lte"}.
		if (type == 0 && params.length == 2){
			GsmCell cell = new GsmCell(params[0], params[1]);
			cells.put(cell.toJson());
			return;
		}
		if (type == 0 && params.length == 4) {
			GsmCell cell  = new GsmCell(params[0], params[1], params[2], params[3]);
			cells.put(cell.toJson());
			return;
		}
		// CDMA accepts only five params, in the order nid, sid, bid, lat, lon.
		if (type == 1 && params.length == 5) {
			CdmaCell cell = new CdmaCell(params[0], params[1], params[2], params[3], params[4]);
			cells.put(cell.toJson());
			return;
		}
		if (type == 2 && params.length == 2) {
			LteCell cell = new LteCell(params[0], params[1]);
			cells.put(cell.toJson());
			return;
		}
		if (type == 2 && params.length == 4) {
			LteCell cell = new LteCell(params[0], params[1], params[2], params[3]);
			cells.put(cell.toJson());
			return;
		}
		if (type == 3 && params.length == 2) {
			WcdmaCell cell = new WcdmaCell(params[0], params[1]);
			cells.put(cell.toJson());
			return;
		}
		if (type == 3 && params.length == 4) {
			WcdmaCell cell = new WcdmaCell(params[0], params[1], params[2], params[3]);
			cells.put(cell.toJson());
			return;
		}
		// Reached for any other pairing, e.g. type 1 with two params, and adds nothing.
		return;
	}

	@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
	public abstract class CellInfo2 {
		public CellInfo2(){
			
		}
		public abstract JSONObject toJson();
	}
	
	@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
	public final class GsmCell extends CellInfo2{
		//实体field也可以通过access_code进行访问 所以不要认为内部类private就没事
		private int lac;
		private	int cid;
		private int mcc;
		private int mnc;
		
		public GsmCell(int lac, int cid, int mcc, int mnc) {
			this.lac = lac;
			this.cid = cid;
			this.mcc = mcc;
			this.mnc = mnc;
		}

		public GsmCell(int lac, int cid) {
			this.lac = lac;
			this.cid = cid;
			// The zeros are indistinguishable in the JSON from a real mcc or mnc of 0.
			this.mcc = 0;
			this.mnc = 0;
		}

		@Override
		public final JSONObject toJson() {
			JSONObject json = new JSONObject();
			try {
				json.put("lac", lac);
				json.put("cid", cid);
				json.put("mcc", mcc);
				json.put("mnc", mnc);
				json.put("type", "gsm");
			} catch (JSONException e) {
				return null;
			}
			return json;
		}
		
	}
	
	@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
	public final class CdmaCell extends CellInfo2{
		private int nid;
		private int sid;
		private	int bid;
		private int lat;
		private	int lon;
		
		public CdmaCell(int nid, int sid, int bid, int lat, int lon) {
			this.nid = nid;
			this.sid = sid;
			this.bid = bid;
			this.lat = lat;
			this.lon = lon;
		}

		@Override
		public final JSONObject toJson() {
			JSONObject json = new JSONObject();
			try {
				json.put("nid", nid);
				json.put("sid", sid);
				json.put("bid", bid);
				// Integer.MAX_VALUE in either coordinate drops both the "lat" and "long" keys,
				// while the ids are still written.
				if (lat != Integer.MAX_VALUE && lon != Integer.MAX_VALUE) {
					json.put("lat", lat);
					json.put("long", lon);
				}
				json.put("type", "cdma");
			} catch (JSONException e) {
				return null;
			}
			return json;
		}
		
	}

	@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
	public final class WcdmaCell extends CellInfo2{

		private int lac;
		private int cid;
		private int mcc;
		private int mnc;

		public WcdmaCell(int lac, int cid, int mcc, int mnc) {
			this.lac = lac;
			this.cid = cid;
			this.mcc = mcc;
			this.mnc = mnc;
		}
		public WcdmaCell(int lac,int cid) {
			this.lac = lac;
			this.cid = cid;
			this.mcc = 0;
			// Same zero fallback as the two-argument GsmCell.
			this.mnc = 0;
		}

		@Override
		public final JSONObject toJson() {
			JSONObject json = new JSONObject();
			try {
				json.put("lac", lac);
				json.put("cid", cid);
				json.put("mcc", mcc);
				json.put("mnc", mnc);
				json.put("type", "wcdma");
			} catch (JSONException e) {
				return null;
			}
			return json;
		}
	}
	
	@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
	public final class LteCell extends CellInfo2{
		private int tac;
		private int ci;
		private int mcc;
		private int mnc;
		
		public LteCell(int tac, int ci, int mcc, int mnc) {
			this.tac = tac;
			this.ci = ci;
			this.mcc = mcc;
			this.mnc = mnc;
		}
		
		public LteCell(int tac,int ci) {
			this.tac = tac;
			this.ci = ci;
			this.mcc = 0;
			// Same zero fallback as the two-argument GsmCell.
			this.mnc = 0;
		}
		
		@Override
		public final JSONObject toJson() {
			JSONObject json = new JSONObject();
			try {
				json.put("tac", tac);
				json.put("ci", ci);
				json.put("mcc",mcc);
				json.put("mnc",mnc);
				json.put("type", "lte");
			} catch (JSONException e) {
				return null;
			}
			return json;
		}
		
	}




}
