/*
 * Formats dates as text in fixed patterns. It also turns a date into a relative label by age:
 * under a minute, whole minutes, whole hours on the same day, yesterday with its time, and
 * otherwise the bare date.
 */
package love.wintrue.com.agr.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String dateToStrLong(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static String stampToDate(String stamp) {
        // The stamp is epoch milliseconds written as decimal text; non-numeric text throws
        // NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }

    /**
     * 刚刚 / n分钟前 / n小时前 / 昨天 HH:mm / yyyy-MM-dd
     */
    public static String friendlyDateStr(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // DAY_OF_YEAR is compared only together with an equal year, so the last day of one year
        // seen on the first day of the next falls through to the full date. For example, at 01:30
        // a date from 23:50 the day before is 100 minutes old with days 1, so it shows as
        // yesterday 23:50.
        int days = today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR);
        if (today.get(Calendar.YEAR) == day.get(Calendar.YEAR) && days == 0) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (today.get(Calendar.YEAR) == day.get(Calendar.YEAR) && days == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
