/*
 * A bottom, full-width dialog that maps hardware keys to actions and hides the soft keyboard when
 * a touch lands outside the focused text field. Escape dismisses the dialog and Enter clicks
 * confirmView; each acts on key-down but consumes both down and up events, and all other keys go
 * to default dispatch. Touches always continue to normal handling after the keyboard check.
 */
package app.sale.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.ftrend2.R;

import app.log.AppLogger;

public final class ConfirmDialog extends Dialog {
    /**
     * Set by the caller; while it is null, Enter is still consumed but does nothing.
     */
    public View confirmView;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom_full);
        setContentView(R.layout.common_dailog_confirm);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        AppLogger.log("CommonDialog : " + event.toString());

        // 回车作为确定键，且不再向下分发
        int keyCode = event.getKeyCode();
        int action = event.getAction();

        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (action == KeyEvent.ACTION_DOWN) {
                dismiss();
            }
            // Returning true for the key-up too keeps the release from reaching views behind the
            // dialog.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (action == KeyEvent.ACTION_DOWN) {
                AppLogger.log("111111");
                if (confirmView != null) {
                    AppLogger.log("222222");
                    confirmView.performClick();
                }
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch against the field's window position and size, with edges counting as
        // outside: a field at left 100 and 200 wide treats x 100 or 300 as outside and x 150 as
        // inside.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return event.getX() <= left || event.getX() >= right
                    || event.getY() <= top || event.getY() >= bottom;
        }
        // The keyboard is left alone when nothing is focused or the focused view is not an
        // EditText.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        InputMethodManager im = (InputMethodManager) getCurrentFocus().getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(token, 0);
        }
    }
}
