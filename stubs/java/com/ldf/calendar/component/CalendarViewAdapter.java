// Working replacement of SuperCalendar (com.ldf.calendar) component.CalendarViewAdapter: the pager
// adapter of MonthPager. Three month pages (getPagers()) are reused by position modulo 3; page
// CURRENT_DAY_INDEX shows the seed date's month (today, or the date given to notifyDataChanged),
// each page to either side one month further. A tapped day becomes the selected day.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;

public class CalendarViewAdapter extends PagerAdapter {

    private final ArrayList<Calendar> pagers = new ArrayList<>();
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate = seedDate;
    private int seedPosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, final OnSelectDateListener listener,
                               CalendarAttr.CalendayType type, IDayRenderer renderer) {
        OnSelectDateListener pageListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selectedDate = date;
                for (Calendar page : pagers) {
                    page.showMonth(page.getSeedDate(), selectedDate);
                }
                listener.onSelectDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                listener.onSelectOtherMonth(offset);
            }
        };
        for (int i = 0; i < 3; i++) {
            pagers.add(new Calendar(context, renderer, pageListener));
        }
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    /** Shows and selects date on the current page. */
    public void notifyDataChanged(CalendarDate date) {
        seedDate = date;
        selectedDate = date;
        seedPosition = currentPosition;
        for (Calendar page : pagers) {
            if (page.getTag() != null) {
                showPage(page, (Integer) page.getTag());
            }
        }
    }

    private void showPage(Calendar page, int position) {
        page.setTag(position);
        page.showMonth(seedDate.modifyMonth(position - seedPosition), selectedDate);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar page = pagers.get(position % pagers.size());
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        showPage(page, position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page may already show another position (pages are reused).
        Calendar page = (Calendar) object;
        if (Integer.valueOf(position).equals(page.getTag())) {
            container.removeView(page);
            page.setTag(null);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentPosition = position;
    }
}
