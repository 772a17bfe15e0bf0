/*
 * Builds whole-day time ranges as "yyyy-MM-dd HH:mm:ss" texts: the two suffixes turn a day into
 * its first and its last second. getTimeGround takes today from the device clock in the default
 * time zone. TimeGround is a mutable pair that the records screen edits in place.
 */
package app.sales;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time ranges of the sales statistics.
 */
public final class SalesStats {
    public static final String DAY_START = " 00:00:00";
    /**
     * Ending at 23:59:59 makes the range cover the day's last whole second, so a day's start and
     * end texts bound all of that day.
     */
    public static final String DAY_END = " 23:59:59";

    /** Today, from its first to its last second. */
    public static TimeGround getTimeGround() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return new TimeGround(today + DAY_START, today + DAY_END);
    }

    /** A time range as "yyyy-MM-dd HH:mm:ss" texts. */
    public static final class TimeGround {
        private String startTime;
        private String endTime;

        public TimeGround(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
