package app.listener;

import android.view.View;

import app.pos.ui.BillRecordFragment;

/**
 * The records screen's search button: reloads the list for the search text.
 */
public final class DispatchClickListener2 implements View.OnClickListener {
    public final BillRecordFragment fragment;
    public final int action;

    public DispatchClickListener2(BillRecordFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // loadRecords starts a new query, so a page still loading for the old search text is
        // dropped.
        fragment.loadRecords();
    }
}
