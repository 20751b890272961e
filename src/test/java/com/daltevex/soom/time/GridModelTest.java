/*
 * Checks that GridModel, given a coordinate axis, lists the midnights, Monday midnights, firsts of
 * month and January firsts that fall in the axis window, each paired with the screen position the
 * axis gives it, and that LensGridModel splits that work at a bifocal lens. Each test builds local
 * midnights with midnight, lets the grid compute from the axis, and checks each list through
 * assertTicks, which uses at to confirm that a date is a midnight. One test hooks the axis so that
 * a second grid is updated on another thread in the middle of this grid's computation.
 */
package com.daltevex.soom.time;

import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;
import com.daltevex.soom.lens.coordinate.OptimizedCoordinateAxisModel;
import com.daltevex.soom.lens.coordinate.SimpleCoordinateAxisModel;
import com.daltevex.soom.lens.zoom.BifocalLensZoom;
import org.junit.jupiter.api.Test;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.jupiter.api.Assertions.*;

class GridModelTest {

    /**
     * Builds local midnight of a day; month is zero-based, so pass Calendar constants such as
     * Calendar.MARCH.
     */
    private static long midnight(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields that getInstance filled from the current moment; without it
        // the result would carry the time of day at which the test runs.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    private static Calendar at(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // All four fields are non-negative, so their sum is 0 only when each one is 0, meaning
        // exactly 00:00:00.000 local time.
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE)
                + calendar.get(Calendar.SECOND) + calendar.get(Calendar.MILLISECOND), "not a midnight: " + date);
        return calendar;
    }

    /**
     * Checks one tick list: count dates, each strictly after start and no later than end, strictly
     * increasing, each with the calendar field equal to value, and ticks[i] equal to the axis
     * screen position of dates[i].
     */
    private static void assertTicks(CoordinateAxisModel axis, int[] ticks, long[] dates, int count,
                                    long start, long end, int field, int value) {
        assertEquals(count, dates.length);
        assertEquals(count, ticks.length);
        for (int i = 0; i < count; i++) {
            // The window is open at start and closed at end, so a tick exactly on start would fail
            // here.
            assertTrue(dates[i] > start && dates[i] <= end);
            assertTrue(i == 0 || dates[i] > dates[i - 1]);
            assertEquals(value, at(dates[i]).get(field));
            assertEquals(axis.worldToScreen(dates[i]), ticks[i]);
        }
    }

    /** A week from just after a Monday midnight gives the 7 next midnights and the next Monday, no empty slot. */
    @Test
    void weekWindowGivesDaysAndMondays() {
        // Start is 123 ms past the March 4 midnight, so that midnight is outside; March 5 to March
        // 11 give 7 day ticks, March 11 is the only Monday, and no first of month falls in
        // between.
        long start = midnight(2024, Calendar.MARCH, 4) + 123;
        long end = midnight(2024, Calendar.MARCH, 11) + 456;
        OptimizedCoordinateAxisModel axis = new OptimizedCoordinateAxisModel(701, start, end);
        GridModel grid = new GridModel(axis);
        assertTrue(grid.isDrawDays());
        assertTrue(grid.isDrawWeeks());
        assertEquals(0, grid.getMonthDates().length);
        assertTicks(axis, grid.getDayTicks(), grid.getDayDates(), 7, start, end, Calendar.HOUR_OF_DAY, 0);
        assertTicks(axis, grid.getWeekTicks(), grid.getWeekDates(), 1, start, end, Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        assertEquals(midnight(2024, Calendar.MARCH, 11), grid.getWeekDates()[0]);
    }

    /** Another grid updated on a second thread while this grid is between two day ticks leaves this grid's dates alone. */
    @Test
    void gridsOnTwoThreadsKeepTheirOwnDates() {
        long start = midnight(2024, Calendar.MARCH, 4) + 123;
        long end = midnight(2024, Calendar.MARCH, 11) + 456;
        // A ten-year grid, so its own setWindow does real month and year work while this test's
        // grid is still computing.
        GridModel other = new GridModel(new OptimizedCoordinateAxisModel(1200, midnight(2010, Calendar.JANUARY, 15), midnight(2020, Calendar.JANUARY, 20)));
        AtomicBoolean once = new AtomicBoolean();
        // Only the first call for the March 5 midnight, the first day tick, starts the other
        // thread and joins it; compareAndSet keeps later calls from doing it again.
        CoordinateAxisModel axis = new SimpleCoordinateAxisModel(701, start, end) {
            @Override
            public int worldToScreen(double value) {
                if (value == midnight(2024, Calendar.MARCH, 5) && once.compareAndSet(false, true)) {
                    Thread thread = new Thread(() -> other.setWindow(midnight(2010, Calendar.JANUARY, 15), midnight(2020, Calendar.JANUARY, 20)));
                    thread.start();
                    assertDoesNotThrow(() -> thread.join());
                }
                return super.worldToScreen(value);
            }
        };
        GridModel grid = new GridModel(axis);
        // Proves the grid's constructor did ask the axis for the March 5 position, so the other
        // grid really ran in between.
        assertTrue(once.get());
        // The dates still come out as the seven midnights with matching positions, so the other
        // grid's update did not change this grid's results.
        assertTicks(axis, grid.getDayTicks(), grid.getDayDates(), 7, start, end, Calendar.HOUR_OF_DAY, 0);
    }

    /** Ten years of months: exactly 120 first-of-month ticks and 10 January firsts, no day ticks. */
    @Test
    void tenYearsGiveMonthsAndYears() {
        // Firsts of month run from February 2010 to January 2020: 11 in 2010, 108 for 2011 to 2019
        // and 1 in 2020 make 120; January firsts from 2011 to 2020 make 10.
        long start = midnight(2010, Calendar.JANUARY, 15) + 789;
        long end = midnight(2020, Calendar.JANUARY, 20) + 12;
        OptimizedCoordinateAxisModel axis = new OptimizedCoordinateAxisModel(1200, start, end);
        GridModel grid = new GridModel(axis);
        assertFalse(grid.isDrawDays());
        assertFalse(grid.isDrawWeeks());
        assertTrue(grid.isDrawMonths());
        assertTicks(axis, grid.getMonthTicks(), grid.getMonthDates(), 120, start, end, Calendar.DAY_OF_MONTH, 1);
        assertTicks(axis, grid.getYearTicks(), grid.getYearDates(), 10, start, end, Calendar.DAY_OF_YEAR, 1);
        assertEquals(midnight(2010, Calendar.FEBRUARY, 1), grid.getMonthDates()[0]);
        assertEquals(midnight(2011, Calendar.JANUARY, 1), grid.getYearDates()[0]);

        // January 2 to January 20 holds no first of month, so setWindow must empty both lists
        // computed earlier.
        grid.setWindow(midnight(2020, Calendar.JANUARY, 2), midnight(2020, Calendar.JANUARY, 20));
        assertEquals(0, grid.getMonthDates().length);
        assertEquals(0, grid.getYearDates().length);
    }

    /** A window from noon on a month's last day starts the months and the years with the next day, the 1st. */
    @Test
    void windowFromAMonthsLastDayStartsWithTheNextFirst() {
        // Noon on December 31 (12 hours in milliseconds), so the first midnight in the window is
        // January 1, which is both a first of month and a first of year.
        long start = midnight(2019, Calendar.DECEMBER, 31) + 12 * 3600000L;
        GridModel grid = new GridModel(new OptimizedCoordinateAxisModel(1000, start, midnight(2021, Calendar.MARCH, 15)));
        assertEquals(midnight(2020, Calendar.JANUARY, 1), grid.getMonthDates()[0]);
        assertEquals(midnight(2020, Calendar.JANUARY, 1), grid.getYearDates()[0]);
    }

    /** The lens grid splits the window at the lens edges, and marks an inactive lens with -1 from the start. */
    @Test
    void lensGridSplitsAtTheLens() {
        // The window starts on a midnight, which the open start leaves out of the day list.
        long start = midnight(2024, Calendar.JANUARY, 1);
        OptimizedCoordinateAxisModel axis = new OptimizedCoordinateAxisModel(1001, start, start + 100 * 86400000L);
        BifocalLensZoom lens = new BifocalLensZoom();
        axis.setZoomStrategy(lens);
        LensGridModel grid = new LensGridModel(axis);
        // With the lens inactive both boundaries read -1 and the whole window goes to the inside
        // grid.
        assertEquals(-1, grid.getLowerLensBoundaryScreen());
        assertEquals(-1, grid.getUpperLensBoundaryScreen());
        assertEquals(99, grid.getGridInside().getDayDates().length);

        // No call is made on the grid after this; it must report the new boundaries and splits
        // from the lens change alone.
        lens.setParameters(0.5, 0.1, 3);
        assertEquals(350, grid.getLowerLensBoundaryScreen());
        assertEquals(650, grid.getUpperLensBoundaryScreen());
        assertEquals(44, grid.getGridLeftOutside().getDayDates().length);
        assertEquals(9, grid.getGridInside().getDayDates().length);
        assertEquals(44, grid.getGridRightOutside().getDayDates().length);
        // The inside grid begins 46 days after January 1, at the February 16 midnight.
        assertEquals(midnight(2024, Calendar.FEBRUARY, 16), grid.getGridInside().getDayDates()[0]);
    }
}
