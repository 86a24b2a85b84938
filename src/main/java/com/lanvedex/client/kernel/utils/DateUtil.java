package com.lanvedex.client.kernel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formats of the app and conversions between text and Date. Text without a named format is
 * read as dateFormatYMDHMS, the backend's format; display helpers give text they cannot read
 * back unchanged.
 */
public class DateUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatMD = "MM-dd";
    public static final String dateFormatHM = "HH:mm";
    public static final String dateFormatYMD_china = "yyyy年MM月dd日";
    public static final String dateFormatMD_china = "MM月dd日";
    public static final String dateFormatYMDHM_china = "yyyy年MM月dd日 HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static Date StringToDate(String strDate, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(strDate);
    }

    /** Null when the text does not fit the format. */
    public static Date getDateByFormat(String strDate, String format) {
        try {
            return StringToDate(strDate, format);
        } catch (Exception e) {
            return null;
        }
    }

    /** The server's time text, "yyyy-MM-dd HH:mm:ss" or ISO 8601 with a "T". */
    public static Date getDateByIOS(String strDate) {
        return getDateByFormat(strDate.replace('T', ' '), dateFormatYMDHMS);
    }

    /** The date moved by offset units of a Calendar field, e.g. (d, Calendar.MINUTE, 30). */
    public static Date getDateByOffset(Date date, int calendarField, int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(calendarField, offset);
        return c.getTime();
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static String getStringByFormat(String strDate, String format) {
        return getStringByFormat(strDate, dateFormatYMDHMS, format);
    }

    public static String getStringByFormat(String strDate, String fromFormat, String toFormat) {
        Date date = getDateByFormat(strDate, fromFormat);
        return date == null ? strDate : getStringByFormat(date, toFormat);
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /** Now, cut to the precision of the format. */
    public static Date getCurrentDateTime(String format) {
        return getDateByFormat(getCurrentDate(format), format);
    }

    /** Now in milliseconds. */
    public static long getCurrentDateForIOS() {
        return System.currentTimeMillis();
    }

    /** Time left until the date, e.g. "2天3小时"; "0天0小时" once it has passed. */
    public static String getOffset(String strDate) {
        Date date = getDateByFormat(strDate, dateFormatYMDHMS);
        long left = date == null ? 0 : Math.max(0, date.getTime() - System.currentTimeMillis());
        return left / DAY + "天" + left % DAY / HOUR + "小时";
    }

    /** "刚刚", "5分钟前" or "3小时前" within the last day, otherwise the date in the format. */
    public static String formatDateStr2Desc(String strDate, String format) {
        Date date = getDateByFormat(strDate, dateFormatYMDHMS);
        if (date == null) return strDate;
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 0 || diff >= DAY) return getStringByFormat(date, format);
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        return diff / HOUR + "小时前";
    }
}
