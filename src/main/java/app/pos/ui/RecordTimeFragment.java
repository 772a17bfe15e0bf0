/*
 * Lets the user change the start or the end day of the records' time range, which timeGround
 * holds; the subclass must set timeGround and both views before pickTime runs. pickTime opens a
 * date dialog on the current day, writes the chosen day back with the whole-day time suffix,
 * updates the matching view and then calls onTimeChanged so the subclass can react.
 */
package app.pos.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Locale;

import app.sales.SalesStats;

/**
 * The records screen's time range: its start and end views pick a day.
 */
public abstract class RecordTimeFragment extends BaseRecordFragment {
    public TextView startTimeView;
    public TextView endTimeView;
    public SalesStats.TimeGround timeGround;

    /** Picks the day of the range's start or end; the list reloads for the new range. */
    public void pickTime(final boolean start) {
        String current = start ? timeGround.getStartTime() : timeGround.getEndTime();
        // The range text must be laid out as "yyyy-MM-dd HH:mm:ss": characters 0 to 3 are the
        // year, 5 to 6 the month and 8 to 9 the day, and a shorter or differently laid out text
        // throws here.
        int year = Integer.parseInt(current.substring(0, 4));
        int month = Integer.parseInt(current.substring(5, 7)) - 1;
        int day = Integer.parseInt(current.substring(8, 10));
        new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // The dialog's month is zero-based, so one is added back; Locale.US keeps the
                // digits ASCII.
                String date = String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d);
                if (start) {
                    timeGround.setStartTime(date + SalesStats.DAY_START);
                    startTimeView.setText(timeGround.getStartTime());
                } else {
                    timeGround.setEndTime(date + SalesStats.DAY_END);
                    endTimeView.setText(timeGround.getEndTime());
                }
                onTimeChanged();
            }
        }, year, month, day).show();
    }

    protected abstract void onTimeChanged();
}
