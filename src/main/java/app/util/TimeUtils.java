/*
 * Date and time helpers built on SimpleDateFormat and Calendar. Each call creates its own
 * formatter, so every method uses the device's default locale and time zone. Besides formatting,
 * they convert between "yyyy-MM-dd" strings, epoch milliseconds and day counts. daysFromToday
 * reuses formatDate to cut the current time down to a date before subtracting.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * Example: 3725 seconds is 1 hour, 2 minutes and 5 seconds, giving "01:02:05", and 125 seconds
     * gives "02:05". Negative input returns "".
     */
    public static String formatDuration(long durationInSeconds) {
        if (durationInSeconds < 0)
            return "";

        String hours = "";
        // Hours are not capped, so 100 hours prints as "100".
        long hour = durationInSeconds / 3600;
        if (hour > 9)
            hours = hours + hour + "";
        else
            hours = hours + "0" + hour;

        String minutes = "";
        durationInSeconds %= 3600;
        long minute = durationInSeconds / 60;
        if (minute > 9)
            minutes = minutes + minute + "";
        else
            minutes = minutes + "0" + minute;

        String seconds = "";
        durationInSeconds %= 60;
        if (durationInSeconds > 9)
            seconds = seconds + durationInSeconds;
        else
            seconds = seconds + "0" + durationInSeconds;

        // The hour segment and its colon appear only when hour is above zero.
        return (hour > 0 ? hours + ":" : "") + minutes + ":" + seconds;
    }

    /**
     * Both sides are parsed with a date-only pattern, so they line up at local midnight: tomorrow
     * gives 1 and yesterday gives -1. A parse failure returns 0, which looks the same as today.
     */
    public static long daysFromToday(String date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");

        long betweenDays = 0L;
        try {

            Date day1 = fmt.parse(date);
            Date day2 = fmt.parse(formatDate((System.currentTimeMillis())));
            long diff = day1.getTime() - day2.getTime();
            betweenDays = (diff / (1000L * 60 * 60 * 24));
            System.out.println(betweenDays + "天");
        } catch (Exception e) {
        }
        return betweenDays;
    }

    /**
     * Returns 0 when the text does not match "yyyy-MM-dd HH:mm:ss".
     */
    public static Long parseDateTime(String strMessage) {
        Long l = 0L;
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            l = s.parse(strMessage).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    public static int currentMonth() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, so adding one gives 1 to 12.
        return month + 1;
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int daysBetween(Date smdate, Date bdate) {
        // Both dates are cut to midnight on the same Calendar, so time of day does not change the
        // count. The result is negative when smdate is the later date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        smdate = cal.getTime();
        cal.setTime(bdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        bdate = cal.getTime();
        long between_days = (bdate.getTime() - smdate.getTime()) / (1000 * 3600 * 24);
        return (int) between_days;
    }


    public static String dateAfterDays(int days) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The lenient Calendar rolls past month ends, e.g. the 31st plus 1 becomes the 1st of the
        // next month. Negative days move backwards.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
        Date newDate = null;
        try {
            newDate = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleDateFormat.format(newDate);
    }

    public static String currentDateTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    public static String currentDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    public static String weekdayName(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar1 = Calendar.getInstance();
        try {
            calendar1.setTime(sdf.parse(date));

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        String at = "";
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one branch matches and
        // the result is one character.
        if (calendar1.get(Calendar.DAY_OF_WEEK) == 1)
            at = at + "日";
        if (calendar1.get(Calendar.DAY_OF_WEEK) == 2)
            at = at + "一";
        if (calendar1.get(Calendar.DAY_OF_WEEK) == 3)
            at = at + "二";
        if (calendar1.get(Calendar.DAY_OF_WEEK) == 4)
            at = at + "三";
        if (calendar1.get(Calendar.DAY_OF_WEEK) == 5)
            at = at + "四";
        if (calendar1.get(Calendar.DAY_OF_WEEK) == 6)
            at = at + "五";
        if (calendar1.get(Calendar.DAY_OF_WEEK) == 7)
            at = at + "六";

        return at;
    }

    /**
     * Compares year and day of year in the default time zone. Any exception returns false.
     */
    public static boolean isToday(long timeStamp) {
        try {
            Calendar calToday = Calendar.getInstance();
            calToday.setTime(new Date(System.currentTimeMillis()));
            Calendar calTime = Calendar.getInstance();
            calTime.setTime(new Date(timeStamp));
            if (calTime.get(Calendar.YEAR) == calToday.get(Calendar.YEAR)) {
                int days = calTime.get(Calendar.DAY_OF_YEAR) - calToday.get(Calendar.DAY_OF_YEAR);
                if (days == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 毫秒格式化成日期时间
     */
    public static String formatDateTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 毫秒格式化成月日
     */
    public static String formatMonthDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("M月d日");
        return format.format(date);
    }

    /**
     * 格式化日期
     */
    public static String formatDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 格式化日期
     */
    public static String formatHourKey(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/HH");
        // The key is a year/month/day/hour path followed by the raw milliseconds, as
        // "yyyy/MM/dd/HH/<millis>".
        return format.format(date) + "/" + time;
    }

}
