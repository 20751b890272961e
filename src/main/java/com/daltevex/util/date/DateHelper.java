/*
 * Static helper that shifts a date by whole minutes through a Calendar.
 */
package com.daltevex.util.date;

import java.util.Calendar;
import java.util.Date;

public class DateHelper {

    private DateHelper() {
    }

    public static Date addMinutes(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add carries into hours and days, so 23:50 plus 20 gives 00:10 the next day.
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }
}
