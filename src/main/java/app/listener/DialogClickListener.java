package app.listener;

import android.view.View;

import app.pos.ui.RecordTimeFragment;

/**
 * Picks the day of the records' time range: 1 its start, 0 its end.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final RecordTimeFragment fragment;
    public final int which;

    public DialogClickListener(RecordTimeFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 1, not only 0, picks the end of the range.
        fragment.pickTime(which == 1);
    }
}
