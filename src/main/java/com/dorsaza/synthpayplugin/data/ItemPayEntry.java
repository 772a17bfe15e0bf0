/*
 * A pay-grid tile that hands the current transaction data, parsed as JSON, to AppHelper.callTrans
 * with the appName and bizName it was built with, using the held activity as the caller; the
 * getters return those two names as given.
 */
package com.dorsaza.synthpayplugin.data;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dorsaza.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pay style of the control app: a tap starts its transaction (appName, bizName) with the
 * current transaction data.
 */
public class ItemPayEntry extends PayEntry {
    private final Activity activity;
    private final String appName;
    private final String bizName;

    public ItemPayEntry(Activity activity, Bitmap icon, String name, String appName, String bizName) {
        super(icon, name);
        this.activity = activity;
        this.appName = appName;
        this.bizName = bizName;
    }

    public String getAppName() {
        return appName;
    }

    public String getBizName() {
        return bizName;
    }

    @Override
    public void pay(String transData) {
        try {
            // Null transaction data becomes an empty JSON object, so a tile tapped before any data
            // is set still starts the transaction; text that is not valid JSON throws
            // JSONException, which is only printed, and no transaction starts.
            JSONObject data = transData == null ? new JSONObject() : new JSONObject(transData);
            AppHelper.callTrans(activity, appName, bizName, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
