// Working replacement of SuperCalendar (com.ldf.calendar) model.CalendarDate: a day, month 1-12.
package com.ldf.calendar.model;

import java.util.Calendar;

public class CalendarDate {
    public int year;
    public int month;
    public int day;

    /** Today. */
    public CalendarDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The same day (at most the month's last) the given number of months later. */
    public CalendarDate modifyMonth(int offset) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1 + offset, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, Math.min(day, last));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate d = (CalendarDate) o;
        return year == d.year && month == d.month && day == d.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
