/*
 * Checks ConfirmDialog's key and touch handling on a dialog shown over a plain Robolectric
 * activity: Escape dismisses it, Enter clicks the confirm view when one is set, and a touch
 * outside the focused field hides the soft keyboard.
 */
package app.sale.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    ConfirmDialog open() {
        ConfirmDialog dialog = new ConfirmDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        return dialog;
    }

    @Test
    public void escapeDismissesOnce() {
        ConfirmDialog dialog = open();
        // Escape down closes the dialog, and the matching up event must still return true even
        // though the dialog is already gone.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE)));
        assertFalse(dialog.isShowing());
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ESCAPE)));
    }

    @Test
    public void enterClicksTheConfirmViewOrIsSwallowed() {
        ConfirmDialog dialog = open();
        // With no confirmView set, Enter is consumed and nothing else happens.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        int[] clicks = {0};
        dialog.confirmView = new View(dialog.getContext());
        dialog.confirmView.setOnClickListener(v -> clicks[0]++);
        // Both the down and the up of numpad Enter are sent, yet only one click may result, and
        // the dialog stays open because the click does not dismiss it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_NUMPAD_ENTER));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_NUMPAD_ENTER));
        assertEquals(1, clicks[0]);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void tapOutsideTheFocusedInputHidesTheKeyboard() {
        ConfirmDialog dialog = open();
        EditText input = new EditText(dialog.getContext());
        // The field goes into the first child of the content view, sized 200 by 50, so the later
        // touch lands outside it.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ((LinearLayout) content.getChildAt(0)).addView(input, 200, 50);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        long now = SystemClock.uptimeMillis();
        // A down event at 5000, 5000 is far outside the field and must hide the keyboard shown
        // above.
        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5000, 5000, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
