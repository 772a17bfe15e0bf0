/*
 * Reads the dataType extra in onCreate; for SALEPARA it builds an editable form of the
 * SALE_PARAMETERS keys from the program's settings, and for any other type it only shows the
 * type's name as a title. startDataActivity is the way in: it puts the type into a Bundle and has
 * ActivityNavigator start this class. Subclasses call super.onCreate and then set their own
 * content, so without the extra nothing is set here.
 */
package com.ftrend2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device2.ActivityNavigator;
import app.device2.SharedPrefs;
import ui.ToastUtil;

/**
 * Base of the program's screens. Started with a "dataType" extra, it is the data screen of that
 * type (SALEPARA sale parameters, PRINTERSETTING printer settings).
 */
public class BaseActivity extends Activity {
    public static final String EXTRA_DATA_TYPE = "dataType";
    /** The settings the program reads, and their labels on the sale parameters screen. */
    public static final String[][] SALE_PARAMETERS = {{"server_url", "服务器地址"},
            {"custom_payments", "自定义支付方式（逗号分隔）"}, {"density", "显示密度"}};

    public EditText[] parameterInputs;

    /**
     * The type travels under EXTRA_DATA_TYPE, the key onCreate reads back.
     */
    public static void startDataActivity(String dataType) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA_TYPE, dataType);
        ActivityNavigator.startActivityFromTop(bundle, BaseActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dataType = getIntent().getStringExtra(EXTRA_DATA_TYPE);
        // A screen started without the extra, such as a subclass launched directly, sets no
        // content here.
        if (dataType != null) {
            TextView title = new TextView(this);
            title.setText(dataType);
            setContentView("SALEPARA".equals(dataType) ? saleParameters(title) : title);
        }
    }

    /** Each setting, editable; the save button writes them to the program's settings file. */
    private View saleParameters(TextView title) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        // Inputs are indexed like SALE_PARAMETERS, so input i always holds the value of key
        // SALE_PARAMETERS[i][0].
        parameterInputs = new EditText[SALE_PARAMETERS.length];
        for (int i = 0; i < SALE_PARAMETERS.length; i++) {
            TextView label = new TextView(this);
            label.setText(SALE_PARAMETERS[i][1]);
            root.addView(label);
            parameterInputs[i] = new EditText(this);
            parameterInputs[i].setText(SharedPrefs.getString(this, SALE_PARAMETERS[i][0]));
            root.addView(parameterInputs[i]);
        }
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed before saving, so " 1.5 " is stored as "1.5"; the toast is
                // posted to the main handler and shows after this handler returns.
                for (int i = 0; i < SALE_PARAMETERS.length; i++) {
                    SharedPrefs.putString(BaseActivity.this, SALE_PARAMETERS[i][0], parameterInputs[i].getText().toString().trim());
                }
                ToastUtil.showToastOnMainThread("已保存");
            }
        });
        root.addView(save);
        return root;
    }
}
