// Working replacement of SuperCalendar (com.ldf.calendar) component.CalendarAttr: only the month
// layout the app uses.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendayType {
        MONTH
    }
}
