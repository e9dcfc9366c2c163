/*
 * Draws one day cell of a calendar. The constructor finds the date text, marker, selected
 * background and today background in the inflated layout. refreshContent then updates them from
 * the date and state read from a, in a fixed order where later steps may override the text color
 * set earlier, before calling super. copy builds a fresh instance from the same b and c.
 */
package com.evletix.a.mvp.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

/**
 * 自定义日历样式
 */
public class CustomDayView1 extends DayView {

    /**
     * Fixed when the view is built; renderToday compares it by equals, renderMarker by toString.
     */
    private final CalendarDate today = new CalendarDate();
    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;
    private View todayBackground;

    public CustomDayView1(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        // renderMarker runs after renderSelect, so its color_333333 text color wins for marked
        // days that are neither selected nor today.
        renderToday(a.getDate());
        renderSelect(a.getState());
        renderMarker(a.getDate(), a.getState());
        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        // A day shows the marker only if its string form is a key in the mark data and it is
        // neither selected nor today; in every other case the marker is hidden.
        if(Utils.loadMarkData().containsKey(date.toString())){
            if( state != State.SELECT && !date.toString().equals(today.toString())){
                marker.setVisibility(View.VISIBLE);
                dateTv.setTextColor( getResources().getColor(R.color.color_333333));
            }else{
                marker.setVisibility(View.GONE);
            }
        }else{
            marker.setVisibility(View.GONE);
        }
    }

    private void renderSelect(State state) {
        if(state == State.SELECT){
            selectedBackground.setVisibility(View.VISIBLE);
            dateTv.setTextColor(ContextCompat.getColor(b, R.color.color_333333));
        }else if(state == State.PAST_MONTH || state == State.NEXT_MONTH){
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));
        } else{
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void renderToday(CalendarDate date) {
        // On a null date nothing changes, so the cell keeps the text and today background it last
        // had.
        if(date != null){
            if(date.equals(today)){
                // Today shows this fixed label instead of its day number.
                dateTv.setText("今");
                todayBackground.setVisibility(VISIBLE);
            }else{
                dateTv.setText(date.day + "");
                todayBackground.setVisibility(GONE);
            }
        }
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView1(b, c);
    }

}
