/*
 * Reloads the fragment's bill records when the keyboard's search action fires or a hardware enter
 * key goes down, and returns true so the editor does nothing more; any other action returns false.
 */
package app.pos.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Searches the records from the keyboard's search or enter key.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final BillRecordFragment fragment;

    public SearchActionListener(BillRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the enter key's ACTION_DOWN counts, so one press loads once even though its up
        // event also arrives.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            fragment.loadRecords();
            return true;
        }
        return false;
    }
}
