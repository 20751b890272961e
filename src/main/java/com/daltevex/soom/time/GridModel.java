package com.daltevex.soom.time;

import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;

import java.util.Arrays;
import java.util.Calendar;

public class GridModel {

    private CoordinateAxisModel axisModel;

    /**
     * Each GridModel has its own Calendar, guarded by its synchronized methods, so grids updated
     * on different threads do not disturb each other.
     */
    private Calendar calendar;

    private long windowStart;
    private long windowEnd;

    private int screenWidth;

    private double pixelsPerDay;
    private long dayStart;
    private boolean drawDays;
    private int[] dayTicks;
    private long[] dayDates;

    private double pixelsPerWeek;
    private long weekStart;
    private boolean drawWeeks;
    private int[] weekTicks;
    private long[] weekDates;

    private double pixelsPerMonth;
    private long monthStart;
    private boolean drawMonths;
    private int[] monthTicks;
    private long[] monthDates;

    private double pixelsPerYear;
    private long yearStart;
    private boolean drawYears;
    private int[] yearTicks;
    private long[] yearDates;

    public GridModel(CoordinateAxisModel axisModel) {
        this.axisModel = axisModel;
        calendar = Calendar.getInstance();

        setWindow((long) axisModel.getWorldMin(), (long) axisModel.getWorldMax());
    }

    public synchronized void setWindow(long windowStart, long windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        // The pixel span of the window. It is negative if the axis maps larger world values to
        // smaller screen positions.
        screenWidth = axisModel.worldToScreen(windowEnd) - axisModel.worldToScreen(windowStart);
        updateAll();
    }

    /*
     * Days
     */

    public boolean isDrawDays() {
        return drawDays;
    }

    public int[] getDayTicks() {
        return dayTicks;
    }

    public long[] getDayDates() {
        return dayDates;
    }

    public double getNumberOfPixelsPerDay() {
        return pixelsPerDay;
    }

    /*
     * Weeks
     */

    public boolean isDrawWeeks() {
        return drawWeeks;
    }

    public int[] getWeekTicks() {
        return weekTicks;
    }

    public long[] getWeekDates() {
        return weekDates;
    }

    public double getNumberOfPixelsPerWeek() {
        return pixelsPerWeek;
    }

    /*
     * Months
     */

    public boolean isDrawMonths() {
        return drawMonths;
    }

    public int[] getMonthTicks() {
        return monthTicks;
    }

    public long[] getMonthDates() {
        return monthDates;
    }

    public double getNumberOfPixelsPerMonth() {
        return pixelsPerMonth;
    }

    /*
     * Years
     */

    public boolean isDrawYears() {
        return drawYears;
    }

    public int[] getYearTicks() {
        return yearTicks;
    }

    public long[] getYearDates() {
        return yearDates;
    }

    public double getNumberOfPixelsPerYear() {
        return pixelsPerYear;
    }


    private synchronized void updateAll() {
        computeDays();
        computeWeeks();
        computeMonths();
        computeYears();
    }

    /*
     * Days
     */
    private synchronized void computeDays() {
        // Days visible times pixels across the window. With 8.64E07 ms per day, a 7-day window
        // (6.048E08 ms) over 700 pixels gives 100 pixels per day. A zero-length window divides by
        // zero and gives infinity or NaN.
        pixelsPerDay = screenWidth / ((windowEnd - windowStart) / 8.64E07);

        // Day ticks are built only when days are at least 5 pixels apart. Otherwise the arrays
        // keep their previous contents and only the flag is cleared.
        if (pixelsPerDay > minPixelsPerDay) {
            drawDays = true;

            calendar.setTimeInMillis(windowStart);
            // The first tick is the first midnight after windowStart. A window that starts exactly
            // at midnight therefore skips that midnight.
            moveToNextDay(calendar);

            dayStart = calendar.getTimeInMillis();

            // An upper bound on the tick count using fixed 24-hour days, with one spare for a DST
            // shift, clamped at zero when dayStart is past windowEnd. The arrays are cut to the
            // ticks filled below.
            final int dayCount = Math.max(0, (int) ((windowEnd - dayStart) / 86400000L) + 2);
            dayTicks = new int[dayCount];
            dayDates = new long[dayCount];

            int dayIndex = 0;
            // Both bounds are needed. The calendar steps by calendar days, so a DST shift can make
            // the count and the timestamps disagree by one.
            for (long date = calendar.getTimeInMillis(); date < windowEnd && dayIndex < dayCount; date = calendar.getTimeInMillis(), dayIndex++) {    // use calendar to add a day (care about DST)
                dayTicks[dayIndex] = axisModel.worldToScreen(date);
                dayDates[dayIndex] = date;

                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            dayTicks = Arrays.copyOf(dayTicks, dayIndex);
            dayDates = Arrays.copyOf(dayDates, dayIndex);

        } else {
            drawDays = false;
            dayStart = 0;
        }
    }

    /*
     * Weeks
     */
    private synchronized void computeWeeks() {
        // Same as the day computation, with 6.048E08 ms per week.
        pixelsPerWeek = screenWidth / ((windowEnd - windowStart) / 6.048E08);

        if (pixelsPerWeek > minPixelsPerWeek) {
            drawWeeks = true;

            calendar.setTimeInMillis(windowStart);
            moveToNextDay(calendar);

            // move to next Monday
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar.SUNDAY is 1 and MONDAY is 2. Sunday moves 1 day forward, and Tuesday (3)
            // moves 7+2-3 = 6 days forward.
            if (dayOfWeek < Calendar.MONDAY) {
                calendar.add(Calendar.DAY_OF_YEAR, Calendar.MONDAY - dayOfWeek);
            } else if (dayOfWeek > Calendar.MONDAY) {
                calendar.add(Calendar.DAY_OF_YEAR, 7 + Calendar.MONDAY - dayOfWeek);
            }

            weekStart = calendar.getTimeInMillis();

            // Fixed 7-day weeks, plus one spare for a DST shift, are an upper bound only. The loop
            // is also bounded by windowEnd, and the arrays are cut to the ticks filled.
            int weekCount = (int) ((windowEnd - weekStart) / 604800000L) + 2;
            if (weekCount < 0)
                weekCount = 0;

            weekTicks = new int[weekCount];
            weekDates = new long[weekCount];

            int weekIndex = 0;
            for (long date = calendar.getTimeInMillis(); date < windowEnd && weekIndex < weekCount; date = calendar.getTimeInMillis(), weekIndex++) {    // use calendar to add a week (care about DST)
                weekTicks[weekIndex] = axisModel.worldToScreen(date);
                weekDates[weekIndex] = date;

                calendar.add(Calendar.DAY_OF_YEAR, 7);
            }
            weekTicks = Arrays.copyOf(weekTicks, weekIndex);
            weekDates = Arrays.copyOf(weekDates, weekIndex);

        } else {
            drawWeeks = false;
            weekStart = 0;
        }

    }

    /*
     * Months
     */
    private synchronized void computeMonths() {
        // A month is approximated as 30 days (2.592E09 ms). This value is used only for the
        // density test.
        pixelsPerMonth = screenWidth / ((windowEnd - windowStart) / 2.592E09);

        if (pixelsPerMonth > minPixelsPerMonth) {
            drawMonths = true;

            calendar.setTimeInMillis(windowStart);
            // Advancing a month from windowStart, then snapping to day 1, gives the first month
            // start after windowStart, also when windowStart lies on a month's last day.
            calendar.add(Calendar.MONTH, 1);

            int startMonth = calendar.get(Calendar.MONTH);
            int startYear = calendar.get(Calendar.YEAR);

            calendar.setTimeInMillis(windowEnd);
            int endMonth = calendar.get(Calendar.MONTH);
            int endYear = calendar.get(Calendar.YEAR);

            // set() leaves MILLISECOND untouched, so it is cleared here.
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(startYear, startMonth, 1, 0, 0, 0);
            monthStart = calendar.getTimeInMillis();

            // The exact number of months from startYear/startMonth through endYear/endMonth.
            int monthCount = (endYear - startYear) * 12 + endMonth - startMonth + 1;
            if (monthCount < 0)
                monthCount = 0;

            monthTicks = new int[monthCount];
            monthDates = new long[monthCount];

            int monthIndex = 0;
            for (int year = startYear; year <= endYear; year++) {
                for (int month = 0; month <= 11; month++) {
                    // The nested year and month loop with these two filters visits exactly
                    // startYear/startMonth through endYear/endMonth, inclusive.
                    if (year != startYear || month >= startMonth) {
                        if (year != endYear || month <= endMonth) {
                            calendar.set(year, month, 1, 0, 0, 0);

                            if (monthIndex < monthCount) {
                                monthTicks[monthIndex] = axisModel.worldToScreen(calendar.getTimeInMillis());
                                monthDates[monthIndex] = calendar.getTimeInMillis();
                            }
                            monthIndex++;
                        }
                    }
                }
            }

        } else {
            drawMonths = false;
            monthStart = 0;
        }

    }

    /*
     * Years
     */
    private synchronized void computeYears() {
        // A year is approximated as 365 days (3.1536E10 ms).
        pixelsPerYear = screenWidth / ((windowEnd - windowStart) / 3.1536E10);

        if (pixelsPerYear > minPixelsPerYear) {
            drawYears = true;

            calendar.setTimeInMillis(windowStart);

            // The first tick is January 1 of the year after windowStart's year.
            int startYear = calendar.get(Calendar.YEAR) + 1;

            calendar.setTimeInMillis(windowEnd);
            int endYear = calendar.get(Calendar.YEAR);

            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
            yearStart = calendar.getTimeInMillis();

            int yearCount = endYear - startYear + 1;
            if (yearCount < 0)
                yearCount = 0;
            yearTicks = new int[yearCount];
            yearDates = new long[yearCount];

            int yearIndex = 0;
            for (int year = startYear; year <= endYear; year++) {
                calendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);

                if (yearIndex < yearCount) {
                    yearTicks[yearIndex] = axisModel.worldToScreen(calendar.getTimeInMillis());
                    yearDates[yearIndex] = calendar.getTimeInMillis();
                }
                yearIndex++;
            }

        } else {
            drawYears = false;
            yearStart = 0;
        }

    }

    private static void moveToNextDay(Calendar calendar) {
        // move to the start of the next day, without time
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // Clearing the time fields gives local midnight. MILLISECOND is not reset by set().
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * These are the minimum spacings, in pixels, shared by all instances.
     */
    private static int minPixelsPerDay = 5;
    private static int minPixelsPerWeek = 5;
    private static int minPixelsPerMonth = 5;
    private static int minPixelsPerYear = 5;
}
