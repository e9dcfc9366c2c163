// Working replacement of SuperCalendar (com.ldf.calendar) view.Calendar: one month page, a grid of
// 6 weeks x 7 days (Sunday first), one DayView per cell made by the renderer's copy(). Days of the
// months before and after fill the first and last rows; a tap on one of them asks for that month.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends LinearLayout {

    private final DayView[] cells = new DayView[42];
    private final OnSelectDateListener listener;
    private CalendarDate seedDate = new CalendarDate();

    public Calendar(Context context, IDayRenderer renderer, OnSelectDateListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            for (int col = 0; col < 7; col++) {
                final DayView cell = (DayView) renderer.copy();
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickDay(cell.a);
                    }
                });
                week.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                cells[row * 7 + col] = cell;
            }
        }
    }

    private void onClickDay(Day day) {
        if (day.getState() == State.PAST_MONTH) {
            listener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            listener.onSelectOtherMonth(1);
        } else {
            listener.onSelectDate(day.getDate());
        }
    }

    /** Shows the month of seed, marking selected when it falls in that month. */
    public void showMonth(CalendarDate seed, CalendarDate selected) {
        seedDate = seed;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seed.year, seed.month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (DayView cell : cells) {
            CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            State state;
            if (date.year * 12 + date.month < seed.year * 12 + seed.month) {
                state = State.PAST_MONTH;
            } else if (date.year * 12 + date.month > seed.year * 12 + seed.month) {
                state = State.NEXT_MONTH;
            } else {
                state = date.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
            }
            cell.setDay(new Day(state, date));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }
}
