// Working replacement of SuperCalendar (com.ldf.calendar) interf.IDayRenderer: draws one day cell;
// copy() makes the renderer of another cell.
package com.ldf.calendar.interf;

public interface IDayRenderer {
    void refreshContent();

    IDayRenderer copy();
}
