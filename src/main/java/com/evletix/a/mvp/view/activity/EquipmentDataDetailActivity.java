/*
 * Shows a month calendar above a list of sport-history detail items and keeps the two in step
 * through the presenter. Setup injects the presenter, wires the list adapter and builds the
 * calendar adapter with a date listener. It then asks for details of the record id passed in the
 * intent. That first reply appends its items and, if the intent also carried a date, moves the
 * calendar to that date. Later taps on a calendar day request details for the tapped date, the
 * stored member id and the venue, and replace the list; the header text and selectTime hold the
 * last date shown, formatted as yyyy-MM-dd.
 */
package com.evletix.a.mvp.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evletix.a.di.components.DaggerSportHistoryComponent;
import com.evletix.a.di.modules.SportHistoryModule;
import com.evletix.a.mvp.contract.SportHistoryContact;
import com.evletix.a.mvp.model.entity.ScanEntity;
import com.evletix.a.mvp.model.entity.SportDetailEntity;
import com.evletix.a.mvp.model.entity.SportHistoryEntity;
import com.evletix.a.mvp.presenter.SportHistoryPresenter;
import com.evletix.a.mvp.view.adapter.SportHistoryDetailAdapter;
import com.evletix.a.mvp.view.customview.CustomDayView1;
import com.evletix.maibu.App;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 运动列表
 */
public class EquipmentDataDetailActivity extends BaseActivity implements SportHistoryContact.View {
    /**
     * Filled by initDagger through the members injector, and must be set before any request is
     * made.
     */
    @Inject
    SportHistoryPresenter sportHistoryPresenter;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;

    @BindView(R.id.list)
    RecyclerView rv_history;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * Built in initCalendarView around onSelectDateListener; updateSportDetailItem also uses it to
     * move the calendar to the intent date.
     */
    private CalendarViewAdapter calendarAdapter;
    /**
     * Created by initListener, which has to run before the calendar adapter is built, because the
     * adapter receives this reference at construction.
     */
    private OnSelectDateListener onSelectDateListener;
    private CalendarDate currentDate;
    /**
     * Pattern yyyy-MM-dd: parsing and then formatting a year-month-day string through it zero-pads
     * single-digit parts, so a month of 3 comes back as 03.
     */
    SimpleDateFormat dateFormat;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;

    /**
     * Backing rows for the detail list; assigned once here and afterwards only changed in place by
     * the two update callbacks, each followed by an adapter notify.
     */
    private List<SportDetailEntity.DataBean.ItemBean> mDatas;
    private SportHistoryDetailAdapter mSportDetailAdapter;

    /**
     * id and date come from the launching intent; selectTime is the last date written to tvMonth
     * and is sent as the date query when a day is tapped.
     */
    private String id, date, selectTime;


    @Override
    public int getContentViewId() {
        return R.layout.activity_equipment_data_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        date = getIntent().getStringExtra("date");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        initDagger();
        mDatas = new ArrayList<>();
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        mSportDetailAdapter = new SportHistoryDetailAdapter(mDatas);
        rv_history.setAdapter(mSportDetailAdapter);

        // 多屏适配 需要根据不同的屏幕密度定高度
        monthPager.setViewheight(Utils.dpi2px(this, 315));
        initCalendarView();
        initCurrentDate();
    }

    private void initDagger() {
        DaggerSportHistoryComponent
                .builder()
                .netComponent(App.get(this).getNetComponents())
                .sportHistoryModule(new SportHistoryModule(this))
                .build()
                .inject(this);
    }

    private void initCurrentDate() {
        currentDate = new CalendarDate();
        try {
            // Round-trips today's parts through dateFormat so the header gets the padded form; on
            // a ParseException the header and selectTime stay unchanged.
            Date date = dateFormat.parse(currentDate.getYear() + "-" + currentDate.getMonth() + "-" + currentDate.getDay());
            String strToday = dateFormat.format(date);
            selectTime = strToday;
            tvMonth.setText(strToday);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Asks for details of the intent's record id; the reply arrives in updateSportDetailItem
        // on the main thread.
        sportHistoryPresenter.getSportDetail(id);
    }


    private void initCalendarView() {
        initListener();
        CustomDayView1 customDayView = new CustomDayView1(this, R.layout.custom_day_yundong2);
        calendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        initMonthPager();
    }

    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
    }

    private void refreshClickDate(CalendarDate date) {

        currentDate = date;
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // Opens on the current-day page before the page listener is attached, so this initial
        // selection runs through no listener.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by distance from centre: position 0 gives alpha 1, position 0.75
                // gives sqrt(0.25) = 0.5, position 1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                // Position modulo the number of pages returned by getPagers picks the matching
                // Calendar; for example, position 10 with 3 pages gives index 1.
                currentCalendars = calendarAdapter.getPagers(); //得到呈现的View
                // instanceof is false only for a null element here, so this skips an empty slot.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    // The page's seed date becomes the displayed date, but paging alone sends no
                    // detail request.
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();

                    currentDate = date;
                    try {
                        Date date2 = dateFormat.parse(date.getYear() + "-" + date.getMonth() + "-" + date.getDay());
                        String strToday = dateFormat.format(date2);
                        selectTime = strToday;
                        tvMonth.setText(strToday);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initListener() {

        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // Stores the tapped date, formats it the same way as initCurrentDate, then
                // requests its details.
                refreshClickDate(date);
                int year = date.year;
                int month = date.month;
                int day = date.day;
                try {
                    Date date2 = dateFormat.parse(year + "-" + month + "-" + day);
                    String strToday = dateFormat.format(date2);
                    selectTime = strToday;
                    tvMonth.setText(strToday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // Sends the formatted date with the member id and venue id read from spUtils, or
                // empty strings if absent; if formatting failed, selectTime still holds the
                // previous date.
                sportHistoryPresenter.getSportDetail(selectTime, spUtils.getString("id", ""), spUtils.getString("login_venueId", ""));
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示刷新成上一个月数据 ， 1表示刷新成下一个月数据

                monthPager.selectOtherMonth(offset);
            }
        };
    }


    private String int2StringMon(int mon) {
        String monstr = "";
        if (mon == 1) {
            monstr = "一月";
        } else if (mon == 2) {
            monstr = "二月";
        } else if (mon == 3) {
            monstr = "三月";
        } else if (mon == 4) {
            monstr = "四月";
        } else if (mon == 5) {
            monstr = "五月";
        } else if (mon == 6) {
            monstr = "六月";
        } else if (mon == 7) {
            monstr = "七月";
        } else if (mon == 8) {
            monstr = "八月";
        } else if (mon == 9) {
            monstr = "九月";
        } else if (mon == 10) {
            monstr = "十月";
        } else if (mon == 11) {
            monstr = "十一月";
        } else if (mon == 12) {
            monstr = "十二月";
        }
        return monstr;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void updateListUI(List<SportHistoryEntity.DataBean.ItemBean> lists, int totalPage) {

    }

    @Override
    public void updateStatus(ScanEntity entity) {

    }

    @Override
    public void updateSportDetailItem(SportDetailEntity entity) {
        if (entity.getCode() == 1) {
            if (entity.getData() != null) {
                mDatas.addAll(entity.getData().getItem());
                mSportDetailAdapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                mSportDetailAdapter.notifyDataSetChanged();
            }

        }
        // Whatever the reply's code, a non-empty intent date is then applied to the calendar and
        // header.
        if (!TextUtils.isEmpty(date)) {
            // Expects at least three dash-separated integer parts, year first; fewer or
            // non-numeric parts throw from the indexing or from Integer.parseInt.
            String[] mDate = date.split("-");
            int year = Integer.parseInt(mDate[0]);
            int month = Integer.parseInt(mDate[1]);
            int day = Integer.parseInt(mDate[2]);
            CalendarDate today = new CalendarDate(year, month, day);
            // Refreshes the calendar adapter around the intent date.
            calendarAdapter.notifyDataChanged(today);

            try {
                // Uses the same round-trip as elsewhere, so the header shows a padded date even if
                // the intent held single-digit parts.
                Date date2 = dateFormat.parse(today.getYear() + "-" + today.getMonth() + "-" + today.getDay());
                String strToday = dateFormat.format(date2);
                selectTime = strToday;
                tvMonth.setText(strToday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void updateSportDetail(SportDetailEntity entity) {
        if (entity.getCode() == 1) {
            if (entity.getData() != null) {
                mDatas.clear();
                mDatas.addAll(entity.getData().getItem());
                mSportDetailAdapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                mSportDetailAdapter.notifyDataSetChanged();
            }

        }
    }
}
