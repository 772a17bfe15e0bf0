package com.ftrend2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.device2.ActivityNavigator;

/**
 * Base of the program's screens. Started with a "dataType" extra, it is the data screen of that
 * type (SALEPARA sale parameters, PRINTERSETTING printer settings).
 */
public class BaseActivity extends Activity {
    public static final String EXTRA_DATA_TYPE = "dataType";

    public static void startDataActivity(String dataType) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA_TYPE, dataType);
        ActivityNavigator.startActivityFromTop(bundle, BaseActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dataType = getIntent().getStringExtra(EXTRA_DATA_TYPE);
        if (dataType != null) {
            TextView title = new TextView(this);
            title.setText(dataType);
            setContentView(title);
        }
    }
}
