package app.pos.ui;

import android.view.View;

/**
 * Picks the day of the records' time range: 1 its start, 0 its end.
 */
public final class TimeSelectListener implements View.OnClickListener {
    public final RecordTimeFragment fragment;
    public final int which;

    public TimeSelectListener(RecordTimeFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        fragment.pickTime(which == 1);
    }
}
