/*
 * Builds its layout in code on top of BaseActivity: a toolbar titled from resources and a menu
 * button that opens a dropdown popup beneath it. Each popup row is a label from the
 * sale_popup_items array, wired to a PopupItemClickListener that gets the shared popupHelper, the
 * popup and the row's position. Reordering that array therefore changes which position each label
 * carries. onCreate gives popupHelper a TempCacheUpdateTask as presenter after the content is set.
 */
package com.ftrend2.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toolbar;

import com.ftrend2.R;

import app.pay.TempCacheUpdateTask;
import app.sale.ui.ItemPopupHelper;
import app.sale.ui.PopupItemClickListener;

/**
 * The sale screen, the program's launcher: a title bar and a menu button whose popup holds the
 * refund mode, the data screens, the data update and the table dialog.
 */
public class SaleActivity extends BaseActivity {
    public boolean refundMode;
    public Toolbar titleView;
    public final ItemPopupHelper popupHelper = new ItemPopupHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new Toolbar(this);
        titleView.setTitle(R.string.sale_title);
        root.addView(titleView);
        Button menu = new Button(this);
        menu.setId(R.id.sale_menu);
        menu.setText(R.string.sale_menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });
        root.addView(menu);
        setContentView(root);
        // The helper is created with the field but gets its presenter only here, once the activity
        // is built.
        popupHelper.presenter = new TempCacheUpdateTask(this);
    }

    public PopupWindow showPopup(View anchor) {
        LinearLayout items = new LinearLayout(this);
        items.setOrientation(LinearLayout.VERTICAL);
        // The popup is focusable (last argument true), so the back key dismisses it; it is made
        // before the rows so each listener can hold it.
        PopupWindow popup = new PopupWindow(items, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        String[] labels = getResources().getStringArray(R.array.sale_popup_items);
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(this);
            item.setText(labels[i]);
            item.setOnClickListener(new PopupItemClickListener(popupHelper, popup, i));
            items.addView(item);
        }
        popup.showAsDropDown(anchor);
        return popup;
    }

    /**
     * The only button is OK with no listener, which just closes the dialog; cancelable decides
     * whether back or an outside tap may close it too.
     */
    public void showTableDialog(boolean cancelable) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.table_title)
                .setMessage(R.string.table_message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
