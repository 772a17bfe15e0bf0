/*
 * Builds its whole layout in code: a padded vertical column holding the message text and a row
 * with cancel and confirm buttons. Cancel always dismisses. Confirm does nothing until
 * setOnConfirmListener gives it a listener, and that listener must dismiss the dialog itself, as
 * PayConfirmClick and CustomPayment do.
 */
package app.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a cancel and a confirm button.
 */
public final class MessageDialog extends Dialog {
    public final TextView contentView;
    public final Button confirmButton;

    public MessageDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is converted to pixels and truncated to an int. For example, density 1.5 gives 24
        // px on every side.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        contentView = new TextView(activity);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton = new Button(activity);
        confirmButton.setText("确定");
        buttons.addView(cancel);
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
