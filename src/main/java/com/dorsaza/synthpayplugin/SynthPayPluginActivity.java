/*
 * Shows a full-screen payment chooser. onCreate reads the transaction JSON from the intent, checks
 * the amount, and builds SynthPayView. It then fills the grid with entries from a content
 * provider, reordered by the saved order and padded with blanks, and hands them to
 * PayEntryAdapter. The adapter reads gridViewView and synthPayView from here. A cash row only
 * makes the separate cash view visible, which starts a cash activity whose result is relayed to
 * this activity's caller. Cancelling returns a JSON failure result through onResult.
 */
package com.dorsaza.synthpayplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaza.synthpayplugin.data.EmptyPayItem;
import com.dorsaza.synthpayplugin.data.ItemPayEntry;
import com.dorsaza.synthpayplugin.data.PayEntry;
import com.dorsaza.synthpayplugin.res.SynthPayColor;
import com.dorsaza.synthpayplugin.util.BitmapStringUtils;
import com.dorsaza.synthpayplugin.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynthPayPluginActivity extends Activity implements View.OnClickListener {
	private String ulightPkgName;
	private PayEntryAdapter payEntryAdapter;
	SynthPayView synthPayView;
	GridView gridViewView;
	private boolean hasCash = false;

	/**
	 * Pads the list to at least nine cells, and above nine to a multiple of three. For example, 4
	 * entries get 5 blanks, 10 entries get 2, and 12 get none.
	 */
	private void fillEmptyPayItem(List<PayEntry> poolPayList){
		int emptyItemCount = 0;
		if(poolPayList.size()<=9){
			emptyItemCount = 9-poolPayList.size();
		}else{
			if(poolPayList.size()%3!=0){
				emptyItemCount = 3-poolPayList.size()%3;
			}
		}

		for(int i=0;i<emptyItemCount;i++){
			poolPayList.add(new EmptyPayItem());
		}
	}

	/**
	 * Builds one grid cell in code. The icon and label carry the ids that the adapter's holder
	 * looks up, so those ids must stay in sync.
	 */
	final View getPayEntryView(){
		LinearLayout root = new LinearLayout(this);
		root.setGravity(Gravity.CENTER);
		root.setOrientation(LinearLayout.VERTICAL);

		// container holding the icon and the label
		LinearLayout iconTxtCtn = new LinearLayout(this);
		iconTxtCtn.setOrientation(LinearLayout.VERTICAL);
		iconTxtCtn.setGravity(Gravity.CENTER);

		root.addView(iconTxtCtn,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(this, 110)));

		ImageView iv = new ImageView(this);
		iv.setId(R.id.item_pay_icon);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);

		LinearLayout.LayoutParams iv_lp = new LinearLayout.LayoutParams(DeviceUtil.dp2px(this, 45),DeviceUtil.dp2px(this,45));
        iv_lp.gravity = Gravity.CENTER_HORIZONTAL;
		iconTxtCtn.addView(iv,iv_lp);

		TextView tv = new TextView(this);
		tv.setId(R.id.item_pay_name);
		tv.setGravity(Gravity.CENTER);
		tv.setIncludeFontPadding(false);
		tv.setTextColor(SynthPayColor.HEADER_TITLE_COLOR);
		tv.setTextSize(13);
		
		LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tv_lp.setMargins(0,DeviceUtil.dp2px(this, 6),0,0);
		iconTxtCtn.addView(tv,tv_lp);
		return root;
	}

	/**
	 * Reorders sourceList in place. Entries whose appName+bizName key is in the saved array come
	 * first, in saved order, followed by unsaved entries in their original order. Saved keys with
	 * no matching entry leave null slots, which are dropped. With saved [B,A] and source [A,C,B],
	 * the result is [B,A,C]. If nothing is saved, or parsing fails, the list is left untouched
	 * because clear has not yet run.
	 */
	private void loadSort(ArrayList<PayEntry> sourceList){
		SharedPreferences trans_sort = getSharedPreferences("trans_sort", Context.MODE_PRIVATE);
		String casher_sort = trans_sort.getString("casher_sort", "");
		ArrayList<String> poolSort = new ArrayList<String>();
		try {
			if(!(TextUtils.isEmpty(casher_sort))){
				JSONArray ja = new JSONArray(casher_sort);
				for(int i=0;i<ja.length();i++){
					String itemStr = ja.getString(i);
					poolSort.add(itemStr);
				}
			}

			if(poolSort.size()==0)
				return;

			ArrayList<PayEntry> tmpList = new ArrayList<PayEntry>();
			ArrayList<PayEntry> outerSortList = new ArrayList<PayEntry>();
			for(int i=0;i<poolSort.size();i++){
				tmpList.add(null);
			}
			for (PayEntry payEntry : sourceList){
				if(payEntry instanceof ItemPayEntry){
					ItemPayEntry itemPayEntry = (ItemPayEntry)payEntry;
					int pos = poolSort.indexOf(itemPayEntry.getAppName()+itemPayEntry.getBizName());
					if(pos!=-1){
						tmpList.set(pos, payEntry);
					}else{
						outerSortList.add(payEntry);
					}
				}
			}

			sourceList.clear();

			for (PayEntry tmpItem : tmpList){
				if(tmpItem!=null)
					sourceList.add(tmpItem);
			}

			for (PayEntry outerSortItem: outerSortList){
				if(outerSortItem!=null)
					sourceList.add(outerSortItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * resultCode is always "0", so success is carried only by transData.resCode, which is 00 or
	 * FF. finish runs even if building the JSON throws, and in that case no result is set.
	 */
	private void onResult(boolean success, String resDesc){
		try {
			JSONObject root = new JSONObject();
			root.put("appName", "");
			root.put("transId", "");
			root.put("resultCode", "0");
			root.put("resultMsg", resDesc);

			JSONObject transData = new JSONObject();
			transData.put("resCode", success?"00":"FF");
			transData.put("resDesc", resDesc);

			root.put("transData", transData);

			Intent intent = new Intent();
			intent.putExtra("result", root.toString());
			setResult(RESULT_OK,intent);
		} catch (JSONException e) {
		}
		finish();
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * A missing column throws, and the catch keeps the entries already read. The cash row sets
	 * hasCash instead of becoming a grid entry. The list is then sorted by the saved order.
	 */
	public ArrayList<PayEntry> getPayEntrys() {
		ArrayList<PayEntry> payEntries = new ArrayList<PayEntry>();
		
		final String AUTHORITY = "com.dorsaza.tss.mastercontrol.paystylelist";
		final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
		try (Cursor cursor = getContentResolver().query(CONTENT_URI, null, null, null, null)) {
			if(cursor!=null){
				while (cursor.moveToNext()) {
					String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
					String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
					String appName = cursor.getString(cursor.getColumnIndexOrThrow("appName"));
					String transId = cursor.getString(cursor.getColumnIndexOrThrow("transId"));
					if("现金".equals(name)){
						hasCash = true;
						continue;
					}
					payEntries.add(new ItemPayEntry(this, BitmapStringUtils.convertStringToBitmap(image), name, appName, transId));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadSort(payEntries); // 加载排序
		return payEntries;
	}

	public String getUlightPkgName() {
		return ulightPkgName;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1000 is the cash payment started in onClick. Its result code and data are passed
		// unchanged to this activity's caller before finishing.
		if(requestCode == 1000){
			setResult(resultCode, data);
			finish();
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_pay_name:
			
		break;
		case R.id.item_pay_icon:

		break;
		case R.id.machinepay_tv_back:
			onResult(false, "用户取消");
		break;
		case R.id.cashpay_tv_back:
			// Sends the view's amount to the cash activity in a fixed package; the result comes
			// back in onActivityResult under request 1000.
			Intent intent = new Intent("com.dorsaza.transcontroller.cashpay");
			intent.setPackage("com.dorsaza.tss.mastercontrol");
			intent.putExtra("amount", synthPayView.getAmount());
			startActivityForResult(intent, 1000);
		break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bundle bundle = getIntent().getExtras();
		if(bundle != null && bundle.containsKey("UlightPkgName")){
			ulightPkgName = bundle.getString("UlightPkgName");
		}

		String strTransData = null;
		// The amount must parse as a long in 1 to 99999999999, and a missing amt is accepted.
		// Out-of-range or unparsable input sets a failure result through onResult.
		if(bundle != null && bundle.containsKey("transData")){
			strTransData = bundle.getString("transData");
			try {
				JSONObject transData = new JSONObject(strTransData);
				if(transData.has("amt")){
					long amount = Long.parseLong(transData.getString("amt"));
					if(amount<=0||amount>99999999999L){
						onResult(false, "金额超限！");
					}
				}
			} catch (Exception e) {
				onResult(false, "参数错误！");
			}
		}
		
		synthPayView = new SynthPayView(this);
		setContentView(synthPayView.getRootView());
	    synthPayView.getBackView().setOnClickListener(this);
	    synthPayView.getCashView().setOnClickListener(this);
	    synthPayView.setTransData(strTransData);

		gridViewView = synthPayView.getGridViewView();

		// This must run before the cash view's visibility is set, because getPayEntrys sets
		// hasCash. Padding happens after sorting, so the blanks stay at the end.
		ArrayList<PayEntry> payEntries = getPayEntrys();
		fillEmptyPayItem(payEntries);
		payEntryAdapter = new PayEntryAdapter(this, payEntries);
		gridViewView.setAdapter(payEntryAdapter);
		synthPayView.getCashView().setVisibility(hasCash?View.VISIBLE:View.GONE);
		
	}

    @Override
    public void onResume() {
    	super.onResume();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is offered to SynthPayView.onKeyBack first, and the activity cancels with a failure
		// result only when that returns false. Home returns true, marking the key as handled here.
		if (keyCode ==  KeyEvent.KEYCODE_BACK) {
			if(!synthPayView.onKeyBack())
				onResult(false, "用户取消");
			return true;
        } else if(keyCode == KeyEvent.KEYCODE_HOME) {
        	return true;
        }
		return super.onKeyDown(keyCode, event);
	}

}
