/*
 * Builds one statistics item per day, week or month between two timestamps, from drink records
 * read once through the database helper. A cursor date walks from the start timestamp in steps
 * matching the period. Each step collects the records whose period start equals the cursor's
 * period start, sums their cup sizes and divides by the daily target from preferences, scaled to
 * the bucket length. The end timestamp is inclusive.
 */
package com.tortevio.waterbalance.db.loader;

import android.content.Context;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.db.model.StatisticsItem;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetStatistics extends AbstractLoader<List<StatisticsItem>> {
    public enum Period {WEEK, MONTH, YEAR}

    private long startPediod;
    private long endPeriod;
    private Period period;
    private Context context;

    public GetStatistics(Context context ,long startPediod, long endPeriod, Period period) {
        super(context);
        this.context = context;

        this.startPediod = startPediod;
        this.endPeriod = endPeriod;
        this.period = period;
    }

    @Override
    public List<StatisticsItem> loadInBackground() {
        List<DrinkedWater> drinkedWaterForPeriod = DbHelper.getInstance(context)
                .getDrinkedCupsForPeriod(startPediod, endPeriod);

        // With no records in the whole range the result is null rather than a list of zero-valued
        // items.
        if (drinkedWaterForPeriod.size() == 0) {
            return null;
        }

        List<StatisticsItem> statisticsItemList = new ArrayList<>();

        Calendar currentDate = Calendar.getInstance();
        // The cursor keeps the raw start time; only the matching key is snapped to a period start,
        // and the label is formatted from the unsnapped time.
        currentDate.setTime(new Date(startPediod));

        Calendar endPeriodDate = Calendar.getInstance();
        endPeriodDate.setTime(new Date(endPeriod));

        while (currentDate.getTimeInMillis() <= endPeriodDate.getTimeInMillis()) {
            List<DrinkedWater> drinkedWaterForCurrentPeriod = getForCurrentPeriod(drinkedWaterForPeriod,
                    formatToCurrentPeriod(currentDate.getTimeInMillis()));
            // Target scaling with a daily target of 2000: MONTH uses weekly buckets, giving 14000;
            // YEAR uses the days in the cursor's month, so a 30-day month gives 60000.
            int waterTarget = PreferenceUtils.getWaterTarget(context);
            if (period == Period.MONTH) {
                waterTarget *= 7;
            } else if (period == Period.YEAR) {
                waterTarget *= currentDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            }

            int totalDrankForPeriod = 0;

            for (DrinkedWater drinkedWater : drinkedWaterForCurrentPeriod) {
                totalDrankForPeriod += drinkedWater.cupSize;
            }
            // Percent is a fraction, not times 100: 1500 drunk against 2000 gives 0.75; an empty
            // bucket stays 0 without dividing.
            float percent = 0;
            if (totalDrankForPeriod != 0) {
                percent = ((float) totalDrankForPeriod / (float) waterTarget);
            }

            statisticsItemList.add(new StatisticsItem(formatDateForPeriod(currentDate.getTimeInMillis()),
                    totalDrankForPeriod, percent));

            // The step size matches the grouping in formatToCurrentPeriod, so each step lands in
            // the next bucket.
            if (period == Period.WEEK) {
                currentDate.add(Calendar.DAY_OF_YEAR, 1);
            } else if (period == Period.MONTH) {
                currentDate.add(Calendar.WEEK_OF_YEAR, 1);
            } else {
                currentDate.add(Calendar.MONTH, 1);
            }
        }

        return statisticsItemList;
    }

    private long formatToCurrentPeriod(long timestamp) {
        if (period == Period.WEEK) {
            return DateUtils.getDayStartTimestamp(timestamp);
        } else if (period == Period.MONTH) {
            return DateUtils.getWeekStartTimestamp(timestamp);
        } else {
            return DateUtils.getMonthStartTimestamp(timestamp);
        }
    }

    private List<DrinkedWater> getForCurrentPeriod(List<DrinkedWater> rawDrinkedWaterList,
                                                   long currentDate) {
        List<DrinkedWater> dataForCurrentDate = new ArrayList<>();

        // Each bucket rescans the full list, so cost grows with buckets times records.
        for (DrinkedWater drinkedWater : rawDrinkedWaterList) {
            if (formatToCurrentPeriod(drinkedWater.timestamp) == currentDate) {
                dataForCurrentDate.add(drinkedWater);
            }
        }

        return dataForCurrentDate;
    }

    private String formatDateForPeriod(long timestamp) {
        if (period == Period.WEEK) {
            return DateUtils.formatDayOfWeek(timestamp);
        } else if (period == Period.MONTH) {
            return DateUtils.formatWeekOfMonth(timestamp);
        } else {
            return DateUtils.formatMonthOfYear(timestamp);
        }
    }
}
