// Working replacement of SuperCalendar (com.ldf.calendar) view.DayView, with the field names of
// the obfuscated build the app was written against: a = the Day shown, b = the Context,
// c = the day layout resource. One DayView is one cell of the month grid.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Day a;
    protected Context b;
    protected int c;

    public DayView(Context context, int layoutResource) {
        super(context);
        b = context;
        c = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    void setDay(Day day) {
        a = day;
        refreshContent();
    }

    @Override
    public void refreshContent() {
        invalidate();
    }
}
