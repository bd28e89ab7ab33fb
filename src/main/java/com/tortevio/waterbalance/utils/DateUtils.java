/*
 * Converts timestamps into day, week, month and year boundaries, formats them as labels, and works
 * out timings for the daily reminder window. Most methods pair a Calendar or formatter fixed to
 * UTC with getCurrentTimeMillis. That method adds the device zone and DST offsets to the epoch, so
 * UTC fields read as local wall-clock time, and the boundaries built from it live on that shifted
 * scale. The reminder methods instead read the start and end "HH:mm" preferences from
 * PreferenceUtils and build Joda DateTime values for today in the device zone, so they work with
 * real instants. getLocale picks the formatter language from a string resource.
 */
package com.tortevio.waterbalance.utils;

import android.app.AlarmManager;
import android.content.Context;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.WaterApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

public class DateUtils {
    /*
     * Returns starting timestamp of the present day
     * */
    public static long getTodaysStartTimestamp() {
        //Current Time
        final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Uses the zone-shifted clock, so the UTC fields below hold the device's local date, and
        // the returned midnight is local midnight on the shifted scale rather than a true epoch
        // instant.
        final long time = getCurrentTimeMillis();
        mCal.setTime(new Date(time));
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        return mCal.getTimeInMillis();
    }

    /**
     * Truncates any timestamp to 00:00:00.000 of its UTC calendar day. For example, 90,000,000 (2
     * January 1970, 01:00) becomes 86,400,000. For shifted values from getCurrentTimeMillis, that
     * day is the local day.
     */
    public static long getDayStartTimestamp(long millis) {
        final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCal.setTime(new Date(millis));
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        return mCal.getTimeInMillis();
    }

    /**
     * Returns start timestamp of the current week
     * */
    public static long getCurrentWeekStartTimeStamp() {
        return getWeekStartTimestamp(getCurrentTimeMillis());
    }

    /**
     * Setting DAY_OF_WEEK keeps the calendar in the same week and moves to the default locale's
     * first weekday, such as Sunday or Monday, before the time is cleared to midnight.
     */
    public static long getWeekStartTimestamp(long millis) {
        final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCal.setTime(new Date(millis));
        mCal.set(Calendar.DAY_OF_WEEK, mCal.getFirstDayOfWeek());
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        return mCal.getTimeInMillis();
    }

    /**
     * Goes to the week's first day at 23:59:00.000, then adds six days, which gives the last day
     * of the same week at 23:59 with seconds zeroed. In a Monday-first week, that is Sunday
     * 23:59:00.
     */
    public static long getWeekEndTimestamp(long millis) {
        final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCal.setTime(new Date(millis));
        mCal.set(Calendar.DAY_OF_WEEK, mCal.getFirstDayOfWeek());
        mCal.set(Calendar.HOUR_OF_DAY, 23);
        mCal.set(Calendar.MINUTE, 59);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        mCal.add(Calendar.DAY_OF_YEAR, 6);
        return mCal.getTimeInMillis();
    }

    public static long getMonthEndTimestamp(long millis) {
        final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCal.setTime(new Date(millis));
        // getActualMaximum reads the length of the input date's own month, so February of a leap
        // year gives 29.
        mCal.set(Calendar.DAY_OF_MONTH, mCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        mCal.set(Calendar.HOUR_OF_DAY, 23);
        mCal.set(Calendar.MINUTE, 59);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        return mCal.getTimeInMillis();
    }

    public static long getYearEndTimestamp(long millis) {
        final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCal.setTime(new Date(millis));
        // The month is set before the day so that getActualMaximum reads December's length, 31,
        // instead of the input month's length.
        mCal.set(Calendar.MONTH, Calendar.DECEMBER);
        mCal.set(Calendar.DAY_OF_MONTH, mCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        mCal.set(Calendar.HOUR_OF_DAY, 23);
        mCal.set(Calendar.MINUTE, 59);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        return mCal.getTimeInMillis();
    }

    /**
     * Returns start timestamp of the last week
     * */
    public static long getLastWeekStartTimestamp() {
        // Steps back a fixed 7 × 86,400,000 = 604,800,000 ms. The UTC-field scale has no DST
        // jumps, so this is the previous week's first midnight.
        return getCurrentWeekStartTimeStamp() - AlarmManager.INTERVAL_DAY * 7;
    }

    /**
     * Returns start timestamp of the current month
     * */
    public static long getCurrentMonthStartTimestamp() {
        return getMonthStartTimestamp(getCurrentTimeMillis());
    }

    public static long getMonthStartTimestamp(long millis) {
        final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCal.setTime(new Date(millis));
        mCal.set(Calendar.DAY_OF_MONTH, 1);
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        return mCal.getTimeInMillis();
    }

    /**
     * Returns start timestamp of last 6 months
     * */
    public static long getLast6MonthStartTimestamp() {
        final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCal.setTime(new Date(getCurrentTimeMillis()));
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        // The time is cleared before stepping six months back. Calendar.add clamps the day when
        // the target month is shorter, so 31 August becomes 28 or 29 February.
        mCal.add(Calendar.MONTH, -6);
        return mCal.getTimeInMillis();
    }

    public static long getYearStartTimestamp(long millis) {
        final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCal.setTime(new Date(millis));
        mCal.set(Calendar.DAY_OF_YEAR, 1);
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        return mCal.getTimeInMillis();
    }

    /*
     * Returns parsed start notification time in millis
     * */
    public static long getStartNotifyTime(Context context) {
        // The result is the preference time of day on 1 January 1970, as produced by parseTime,
        // not a time on the current date.
        return parseTime(PreferenceUtils.getStartDayTime(context));
    }

    /*
    * Returns parsed end notification time in millis
    * */
    public static long getEndNotifyTime(Context context) {
        return parseTime(PreferenceUtils.getEndayTime(context));
    }

    /*
    * Used for parsing time
    *
    * Returns 0 if unable to parse
    * */
    private static long parseTime(String time) {
        // The pattern has no date, so the parsed Date falls on 1 January 1970 in the default zone;
        // with a UTC default zone, "08:30" gives 30,600,000. A ParseException is swallowed, and
        // the method returns 0.
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", getLocale());
        try {
            return sdf.parse(time).getTime();
        } catch (ParseException e) {

        }
        return 0;
    }

    /**
     * Returns time in format HH:MM from timestamp
     * */
    public static String formatTime(long time) {
        // No zone is set here, so the hour is shown in the default zone, unlike formatDayOfWeek
        // and formatMonthOfYear, which format in UTC.
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", getLocale());
        return sdf.format(time);
    }

    public static String formatDayOfWeek(long time) {
        final SimpleDateFormat sdf = new SimpleDateFormat("EEE", getLocale());
        // Formatting in UTC reads the weekday from the same fields that the UTC calendars above
        // use.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(time);
    }

    public static String formatDayOfMonth(long time) {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd", getLocale());
        return sdf.format(time);
    }

    public static String formatMonthOfYear(long time) {
        final SimpleDateFormat sdf = new SimpleDateFormat("MMM", getLocale());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(time);
    }

    /**
     * Builds a two-line label: the first and last day-of-month of the input's week, then the
     * abbreviated month of the input itself, for example "03 - 09\nMar".
     */
    public static String formatWeekOfMonth(long time) {
        final SimpleDateFormat sdf = new SimpleDateFormat("MMM", getLocale());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String month = sdf.format(time);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd", getLocale());
        sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
        String startDay = sdf1.format(getWeekStartTimestamp(time));
        String endDay = sdf1.format(getWeekEndTimestamp(time));
        return String.format("%s - %s\n%s", startDay, endDay, month);
    }

    public static String formatDayMonthYear(long time) {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", getLocale());
        return sdf.format(time);
    }

    /**
     * Returns true if given date is in the same day as the present day
     * */
    public static boolean isToday(long time) {
        // Compares day-of-year and year read in UTC. The argument and getCurrentTimeMillis are
        // read on the same scale, so passing a shifted timestamp compares local dates.
        final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCal.setTimeInMillis(time);
        int day = mCal.get(Calendar.DAY_OF_YEAR);
        int year = mCal.get(Calendar.YEAR);
        mCal.setTimeInMillis(getCurrentTimeMillis());
        int currentDay = mCal.get(Calendar.DAY_OF_YEAR);
        return day == currentDay && year == mCal.get(Calendar.YEAR);
    }

    /**
     * Returns locale based on supported translations
     * */
    private static Locale getLocale() {
        // The language code comes from the application's R.string.locale resource, so every
        // formatter uses the locale of the translation in use.
        return new Locale(WaterApplication.getInstance().getString(R.string.locale));
    }

    /**
     * Returns current epoch time in milliseconds shifted by the local zone and DST offsets
     * */
    public static long getCurrentTimeMillis() {
        Calendar mCal = Calendar.getInstance();
        // For example, in UTC+2 without DST, 10:00 local is 08:00 UTC; adding 7,200,000 makes UTC
        // fields read 10:00. The result pairs with UTC calendars and formatters, not with
        // real-instant APIs.
        long offset = mCal.get(Calendar.ZONE_OFFSET) + mCal.get(Calendar.DST_OFFSET);
        return mCal.getTimeInMillis() + offset;
    }

    public static boolean isNowAfterLastDayReminder(Context context) {
        String time = PreferenceUtils.getEndayTime(context);
        // Expects hour and minute separated by ':'. Text without it throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String hour = time.split(":")[0];
        String minute = time.split(":")[1];
        // The Joda zone is resolved from the device zone ID, so these comparisons use real local
        // instants, not the shifted scale.
        final DateTimeZone dateTimeZone = DateTimeZone.forID(TimeZone.getDefault().getID());
        final DateTime now = DateTime.now(dateTimeZone);
        // setCopy keeps today's date and the current seconds and millis, changing only the hour
        // and minute.
        final DateTime endDate = DateTime.now(dateTimeZone).hourOfDay()
                .setCopy(Integer.parseInt(hour)).minuteOfHour().setCopy(Integer.parseInt(minute));
        // The test is strictly after, so equal instants give false.
        return now.isAfter(endDate);
    }

    public static boolean isNowBeforeFirstDayReminder(Context context) {
        String time = PreferenceUtils.getStartDayTime(context);
        String hour = time.split(":")[0];
        String minute = time.split(":")[1];
        final DateTimeZone dateTimeZone = DateTimeZone.forID(TimeZone.getDefault().getID());
        final DateTime now = DateTime.now(dateTimeZone);
        final DateTime startDate = DateTime.now(dateTimeZone).hourOfDay()
                .setCopy(Integer.parseInt(hour)).minuteOfHour().setCopy(Integer.parseInt(minute));
        // The test is strictly before, so once the start minute is reached this returns false.
        return now.isBefore(startDate);
    }

    public static long getMillisBetweenStartAndEndNotificationTime(Context context) {
        //start of day time
        String time = PreferenceUtils.getStartDayTime(context);
        String hour = time.split(":")[0];
        String minute = time.split(":")[1];
        final DateTimeZone dateTimeZone = DateTimeZone.forID(TimeZone.getDefault().getID());
        final DateTime startDate = DateTime.now(dateTimeZone).hourOfDay()
                .setCopy(Integer.parseInt(hour)).minuteOfHour().setCopy(Integer.parseInt(minute));

        //end of day time
        time = PreferenceUtils.getEndayTime(context);
        hour = time.split(":")[0];
        minute = time.split(":")[1];
        final DateTime endDate = DateTime.now(dateTimeZone).hourOfDay()
                .setCopy(Integer.parseInt(hour)).minuteOfHour().setCopy(Integer.parseInt(minute));

        // Both ends fall on today's date, so 08:00 to 22:00 gives 50,400,000 ms. An end earlier
        // than the start gives a negative value.
        return endDate.getMillis() - startDate.getMillis();
    }

    public static long getMillisBetweenStartNotificationTimeAndNow(Context context) {
        //start of day time
        String time = PreferenceUtils.getStartDayTime(context);
        String hour = time.split(":")[0];
        String minute = time.split(":")[1];
        DateTimeZone dateTimeZone = DateTimeZone.forID(TimeZone.getDefault().getID());
        DateTime date = DateTime.now(dateTimeZone).hourOfDay()
                .setCopy(Integer.parseInt(hour)).minuteOfHour().setCopy(Integer.parseInt(minute));
        DateTime now = DateTime.now(dateTimeZone);
        // Positive once today's start time has passed and negative before it; for example, 09:15
        // now with an 08:00 start gives about 4,500,000 ms.
        return now.getMillis() - date.getMillis();
    }

    public static long getMorningNotificationTime(Context context) {
        String time = PreferenceUtils.getStartDayTime(context);
        String hour = time.split(":")[0];
        String minute = time.split(":")[1];
        final DateTimeZone dateTimeZone = DateTimeZone.forID(TimeZone.getDefault().getID());
        final DateTime startDate = DateTime.now(dateTimeZone).hourOfDay()
                .setCopy(Integer.parseInt(hour)).minuteOfHour().setCopy(Integer.parseInt(minute));
        // If the start time has already been reached today, the reminder moves to the same time
        // tomorrow via plusDays(1).
        if (isNowBeforeFirstDayReminder(context)) {
            return startDate.getMillis();
        } else {
            return startDate.plusDays(1).getMillis();
        }
    }

    public static boolean isMoreThanOneDayBetweenDateAndNow(long dateInMillis) {
        DateTime now = DateTime.now();
        DateTime date = new DateTime(dateInMillis, DateTimeZone.UTC);
        // Counts whole elapsed days, so 47 hours gives 1 and returns false, while 48 hours gives 2
        // and returns true.
        int dayDifference = Days.daysBetween(date, now).getDays();
        return dayDifference > 1;
    }
}
