/*
 * Covers the private-lesson flows under Robolectric against the `server` from `ServerTest`. These
 * are the coach grid in `MainActivity`'s second tab, both coach profile screens, course pages, and
 * buying through a quantity popup that leads to payment or to contract signing. They also cover
 * booking a bought course with a date-time picker and a coach list, and the class records opened
 * from a course's dates. The helpers write the login state into `SpUtils`, build intents from
 * key/value pairs, find views in the topmost popup window through `WindowManagerGlobal`, and send
 * synthetic touch gestures. Tests change `server.store` records in place to shape what the next
 * request returns.
 */
package com.evletix.maibu.privatelessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.evletix.maibu.MainActivity;
import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.mine.MyPrivateClassActivity;
import com.evletix.maibu.mine.card.BuyCardListActivity;
import com.evletix.maibu.mine.card.SignatureActivity;
import com.evletix.maibu.mine.order.OrderDetailActivity;
import com.evletix.maibu.mine.order.OrderSuccessActivity;
import com.evletix.maibu.privatelessons.bean.CourseExpandBean;
import com.evletix.maibu.utils.SpUtils;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateLessonsTest extends ServerTest {

    /**
     * Logs in by writing the state straight into `SpUtils`: the login flag, the member id under
     * both id keys, the phone, and venue 1 with its name. Later calls switch member.
     */
    private static void login(String memberId, String phone) {
        SpUtils sp = SpUtils.getInstance();
        sp.put("login_state", true);
        sp.put("id", memberId);
        sp.put("member_account_id", memberId);
        sp.put("login_phone", phone);
        sp.put("venue_id", "1");
        sp.put("venue_name", "城东店");
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Takes alternating keys and values. An `Integer` value becomes an int extra and any other
     * value is cast to `String`, so another type throws `ClassCastException`. An odd count fails
     * at `kv[n + 1]`. For example, `extras("TAG", 0, "COURSEID", "1")` gives an int "TAG" of 0,
     * which `getIntExtra` reads, and a string "COURSEID" of "1".
     */
    private static Intent extras(Object... kv) {
        Intent i = new Intent();
        for (int n = 0; n < kv.length; n += 2) {
            if (kv[n + 1] instanceof Integer) {
                i.putExtra((String) kv[n], (Integer) kv[n + 1]);
            } else {
                i.putExtra((String) kv[n], (String) kv[n + 1]);
            }
        }
        return i;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's `getNextStartedActivity` removes the intent it returns. A second call gives
     * the next one or null, so `assertNull(next(a))` means nothing was started since the last
     * read.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Fails with a message when nothing was started, instead of a `NullPointerException` on
     * `getComponent()`.
     */
    private static void assertStarted(Intent i, Class<?> cls) {
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    /** a tap; the looper then runs what it posts (Butterknife's click debouncing) */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Lets the list lay out first, so the view holder for the position exists.
        settle(50);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** a view of the topmost window (a popup) that has this id */
    private static View popup(int id) {
        // Walks the window root views from the last one added back to the first. When ids repeat,
        // the newest popup's view is returned; null means no window has the id.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** what a drag upwards past the end of the list does */
    private static void dragUp(View layout) {
        // Unlike `loadMore` in the agreement tests, this ends with ACTION_UP, so it is a complete
        // gesture from y=300 up to y=100.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Each wheel is found by its tag. Month is `Calendar.MONTH + 1` because `Calendar` months
     * start at 0, so March (2) is set as 3.
     */
    private static void setWheels(View picker, Calendar c) {
        ((NumberPicker) picker.findViewWithTag("year")).setValue(c.get(Calendar.YEAR));
        ((NumberPicker) picker.findViewWithTag("month")).setValue(c.get(Calendar.MONTH) + 1);
        ((NumberPicker) picker.findViewWithTag("day")).setValue(c.get(Calendar.DAY_OF_MONTH));
        ((NumberPicker) picker.findViewWithTag("hour")).setValue(c.get(Calendar.HOUR_OF_DAY));
        ((NumberPicker) picker.findViewWithTag("min")).setValue(c.get(Calendar.MINUTE));
    }

    /** a lesson of bought course 1 booked at that date */
    private static void lessonOn(String date) {
        // Inserts a booking record straight into the store. A screen that lists the course's class
        // dates sees it on its next load.
        JsonObject b = new JsonObject();
        b.addProperty("classId", "1");
        b.addProperty("type", "private");
        b.addProperty("classDate", date);
        server.store.insert("bookings", b);
    }

    /**
     * The tests change the returned object in place (`addProperty`) and rely on later server
     * answers reflecting the change.
     */
    private JsonObject bought(String id) {
        return server.store.find("privateCourses", "id", id);
    }

    // The coach grid of tab 1, its empty image, pull to refresh, a tap opens the profile.
    @Test
    public void coachGrid() throws Exception {
        // Venue 3 is set before `MainActivity` is built, so the grid's first load is for a venue
        // with no coaches.
        SpUtils.getInstance().put("venue_id", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(1).select();
        // Idling the main looper lets the fragment for the selected tab be attached before the
        // fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View grid = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last `PrivateClassFragment` in the list. If there is none,
            // `grid` stays null and the next line throws.
            grid = f instanceof PrivateClassFragment ? f.getView() : grid;
        }
        final View noData = grid.findViewById(R.id.iv_noData);
        final RecyclerView rv = grid.findViewById(R.id.recyclerView);
        await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        // Switching venue alone changes nothing on screen. The pull-down makes the grid reload for
        // venue 1, and the wait also ends only once the refresh indicator has stopped.
        SpUtils.getInstance().put("venue_id", "1");
        final SwipeRefreshLayout refresh = grid.findViewById(R.id.refreshLayout);
        pullDown(refresh);
        await(() -> rv.getAdapter().getItemCount() == 2 && !refresh.isRefreshing());
        assertEquals(View.GONE, noData.getVisibility());
        settle(50);
        assertEquals("王教练", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_coachName)).getText().toString());

        // The second coach row opens the profile with "COACHID" 13.
        clickRow(rv, 1);
        Intent i = next(main);
        assertStarted(i, PriCoachDetailActivity_New.class);
        assertEquals("13", i.getStringExtra("COACHID"));
    }

    // The coach profile, its pictures, video and courses; a course needs a log-in.
    @Test
    public void coachProfile() {
        SpUtils.getInstance().put("venue_id", "1");
        ActivityController<PriCoachDetailActivity_New> c = Robolectric.buildActivity(PriCoachDetailActivity_New.class,
                extras("COACHID", "12")).setup();
        final PriCoachDetailActivity_New a = c.get();
        // The course section becomes visible only after the profile has loaded, so it marks the
        // end of loading.
        await(() -> a.findViewById(R.id.ll_coach_class).getVisibility() == View.VISIBLE);
        assertEquals("王教练", text(a, R.id.tv_name));
        assertEquals("从业5年", text(a, R.id.tv_nian));
        assertTrue(text(a, R.id.tv_content).startsWith("国家一级健身教练"));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_pager)).getAdapter().getCount());
        assertEquals("4个", text(a, R.id.tv_kecheng_num));
        // Glide sets the face image asynchronously; the wait ends when a `GlideDrawable` is in
        // place.
        await(() -> ((ImageView) a.findViewById(R.id.iv_face)).getDrawable() instanceof GlideDrawable);

        // Tapping the face adds exactly one window, counted through `WindowManagerGlobal`'s list
        // of window views.
        int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
        click(a.findViewById(R.id.iv_face));
        assertEquals(windows + 1, WindowManagerGlobal.getInstance().getWindowViews().size());

        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_coach_video).getVisibility());
        click(a.findViewById(R.id.iv_video));
        assertEquals(View.GONE, a.findViewById(R.id.iv_video).getVisibility());

        RecyclerView courses = a.findViewById(R.id.recyclerview);
        // Logged out, a course row leads to log-in. After `login`, the same row opens the course
        // detail with "TAG" 0 and the course and coach ids.
        clickRow(courses, 0);
        assertStarted(next(a), LoginActivity.class);

        login("100", "13800000001");
        clickRow(courses, 0);
        Intent i = next(a);
        assertStarted(i, PrivateClassDetailActivity.class);
        assertEquals(0, i.getIntExtra("TAG", -1));
        assertEquals("1", i.getStringExtra("COURSEID"));
        assertEquals("12", i.getStringExtra("COACHID"));
        click(a.findViewById(R.id.iv_toolbar_back));
        assertTrue(a.isFinishing());
        // the video paused when the screen went, then stopped with it
        VideoView video = a.findViewById(R.id.PLVideoTextureView);
        // Runs the rest of the lifecycle, so the shadow records the state the `VideoView` ends in.
        c.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());

        // an unknown coach, then no server: the loading dialog closes
        start(PriCoachDetailActivity_New.class, extras("COACHID", "99"));
        // `ShadowDialog.getLatestDialog()` is the newest activity's loading dialog. The wait ends
        // once it has been dismissed after an unknown coach id.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        System.setProperty("maibu.server", "http://127.0.0.1:1");
        // With the address pointing at an unreachable port, the request fails, and the loading
        // dialog must still close.
        start(PriCoachDetailActivity_New.class, extras("COACHID", "12"));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    // A course product; buying a quantity goes on to payment.
    @Test
    public void buyCourse() {
        login("100", "13800000001");
        final PrivateClassDetailActivity a = start(PrivateClassDetailActivity.class,
                extras("TAG", 0, "COACHID", "12", "COURSEID", "1", "PIC", ""));
        // The buy button is enabled only once the course has loaded, so it marks the end of
        // loading.
        await(() -> a.findViewById(R.id.btn_buy).isEnabled());
        assertEquals("减脂私教课", text(a, R.id.tv_courseName));
        assertEquals("减脂私教课，一对一指导", text(a, R.id.tv_courseDesrc));
        assertEquals("城东店", text(a, R.id.tv_venue));
        assertEquals("东城区健身路1号", text(a, R.id.tv_local));
        assertEquals("单课种产品", text(a, R.id.tv_courseType));
        assertEquals("60分钟", text(a, R.id.tv_courseLength));
        assertEquals("￥300.00/节", text(a, R.id.tv_totalPrice));
        // Lets the remaining answers arrive before the tap, so the popup opens with the data it
        // needs.
        settle(300);

        click(a.findViewById(R.id.btn_buy));
        ((EditText) popup(R.id.et_courseNumber)).setText("2");
        // Two lessons at ￥300.00 each give ￥600.00. The popup updates its total as the quantity
        // text changes.
        assertEquals("￥600.00/", ((TextView) popup(R.id.tv_totalPrice2)).getText().toString());
        assertEquals("2节", ((TextView) popup(R.id.tv_classCount2)).getText().toString());
        click(popup(R.id.btn_buyPrivateClass));
        Intent i = next(a);
        assertStarted(i, PayForActivity.class);
        // The payment screen is opened with the popup's total, count, course id and "TAG" 1.
        assertEquals("600.00", i.getStringExtra("MONEY"));
        assertEquals("2节", i.getStringExtra("NUM"));
        assertEquals("1", i.getStringExtra("TYPEID"));
        assertEquals(1, i.getIntExtra("TAG", -1));
        PayForActivity pay = start(PayForActivity.class, i);
        click(pay.findViewById(R.id.btn_pay));
        // The pay tap ends in this toast.
        await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the order as unpaid with the quantity of 2.
        JsonObject order = server.store.find("payOrders", "typeId", "1");
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("2", order.get("num").getAsString());
        // After the unpaid order, member 100 has two bought-course records in the store.
        assertEquals(2, server.store.where("privateCourses", "memberId", "100").size());

        // Course 2 is a package. Buying it opens a contract in a popup `WebView` instead of going
        // to payment.
        final PrivateClassDetailActivity deal = start(PrivateClassDetailActivity.class,
                extras("TAG", 0, "COACHID", "12", "COURSEID", "2", "PIC", ""));
        await(() -> deal.findViewById(R.id.btn_buy).isEnabled());
        settle(300);
        click(deal.findViewById(R.id.btn_buy));
        ((EditText) popup(R.id.et_courseNumber)).setText("1");
        click(popup(R.id.btn_buyPrivateClass));
        await(() -> popup(R.id.webView) != null && popup(R.id.webView).isShown());
        WebView web = (WebView) popup(R.id.webView);
        // Robolectric's `WebView` loads no page by itself, so the client's `onPageFinished` is
        // called by hand to let the popup go on.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("合同"));
        click(popup(R.id.btn_signature));
        Intent sign = next(deal);
        assertStarted(sign, SignatureActivity.class);
        // One set of the package costs 5800.00.
        assertEquals("5800.00", sign.getStringExtra("MONEY"));
        assertEquals("1套", sign.getStringExtra("NUM"));
    }

    // The package with pull to refresh, and the rules of buying: logged out, another
    // venue's course, no member card.
    @Test
    public void buyRules() throws Exception {
        // Logged out and with no coach id, the package page still loads its product data.
        final PrivateClassDetailActivity loggedOut = start(PrivateClassDetailActivity.class,
                extras("TAG", 0, "COURSEID", "2", "PIC", ""));
        await(() -> loggedOut.findViewById(R.id.btn_buy).isEnabled());
        assertEquals("多课种产品", text(loggedOut, R.id.tv_courseType));
        assertEquals("￥5800.00/套", text(loggedOut, R.id.tv_totalPrice));
        assertEquals(2, ((ListView) loggedOut.findViewById(R.id.lv_course)).getAdapter().getCount());
        // Changes the package's price to 6000 and blanks the second item's original price in the
        // store. The pull-down then reloads with both changes.
        server.store.find("privateClasses", "id", "2").addProperty("money_amount", "6000");
        server.store.find("privateClasses", "id", "2").getAsJsonArray("packages").get(1).getAsJsonObject()
                .addProperty("original_price", "");
        pullDown(loggedOut.findViewById(R.id.refreshLayout));
        await(() -> text(loggedOut, R.id.tv_totalPrice).equals("￥6000.00/套"));
        // the priced row reused for the package without a price shows no price
        ListView lv = loggedOut.findViewById(R.id.lv_course);
        // `getView(0, null, lv)` builds a row with position 0's prices. Passing it back as the
        // convert view for position 1 shows whether the adapter overwrites those fields.
        View row = lv.getAdapter().getView(1, lv.getAdapter().getView(0, null, lv), lv);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_originPrice)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_courseTotalMoney)).getText().toString());
        click(loggedOut.findViewById(R.id.btn_buy));
        Intent i = next(loggedOut);
        assertStarted(i, LoginActivity.class);
        // The log-in screen is opened with "CANCHANGE" 1.
        assertEquals(1, i.getIntExtra("CANCHANGE", 0));

        login("100", "13800000001");
        // Course 4 cannot be bought by member 100. The tap shows an alert and starts nothing.
        final PrivateClassDetailActivity other = start(PrivateClassDetailActivity.class,
                extras("TAG", 0, "COURSEID", "4", "PIC", ""));
        await(() -> other.findViewById(R.id.btn_buy).isEnabled());
        click(other.findViewById(R.id.btn_buy));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("不能购买此课程"));
        assertNull(next(other));

        // Member 101 is sent to buy a member card instead of the course.
        login("101", "13800000002");
        final PrivateClassDetailActivity noCard = start(PrivateClassDetailActivity.class,
                extras("TAG", 0, "COURSEID", "1", "PIC", ""));
        await(() -> noCard.findViewById(R.id.btn_buy).isEnabled());
        settle(300);
        click(noCard.findViewById(R.id.btn_buy));
        assertStarted(next(noCard), BuyCardListActivity.class);
    }

    // A bought course; a time, a coach, booking the last lesson left uses the course up; each
    // booking keeps its lesson number.
    @Test
    public void bookLesson() {
        login("100", "13800000001");
        // Two lessons left, so the two bookings below use the course up.
        bought("1").addProperty("surplusCount", 2);
        MyPrivateClassActivity mine = start(MyPrivateClassActivity.class, new Intent());
        final RecyclerView rows = mine.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 2);
        clickRow(rows, 0);
        // Opens the detail screen with the intent that tapping the first row recorded.
        final PrivateClassDetailActivity a = start(PrivateClassDetailActivity.class, next(mine));
        // The buy button's text switches to booking once the bought course has loaded.
        await(() -> "立即预约".equals(text(a, R.id.btn_buy)));
        settle(300);
        assertTrue(a.findViewById(R.id.btn_buy).isEnabled());

        click(a.findViewById(R.id.btn_buy));
        // Books two hours ahead, but keeps the time in the current year. At 23:00 on the last day
        // of the year, +2 hours lands in the next year, so it falls back to now plus one minute.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.HOUR_OF_DAY, 2);
        if (when.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
            when.add(Calendar.HOUR_OF_DAY, -2);
            when.add(Calendar.MINUTE, 1);
        }
        setWheels(a.findViewById(R.id.timepicker), when);
        // Finishing the picker opens the coach list for the bought course, id 1.
        click(a.findViewById(R.id.tv_finish));
        Intent i = next(a);
        assertStarted(i, CoachListActivity.class);
        assertEquals("1", i.getStringExtra("ORDERID"));

        final CoachListActivity coaches = start(CoachListActivity.class, i);
        final ListView list = coaches.findViewById(R.id.lv_coach);
        await(() -> list.getAdapter().getCount() == 2);
        settle(50);
        // The first coach is checked when the list opens. Tapping the second coach's select moves
        // the single check to it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        click(list.getChildAt(1).findViewById(R.id.tv_select));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_check).getVisibility());

        click(coaches.findViewById(R.id.btn_subscribe));
        await(() -> coaches.isFinishing());
        Intent done = next(coaches);
        assertStarted(done, OrderSuccessActivity.class);
        assertEquals("1", done.getStringExtra("TYPE"));
        // The booking is found by the "ABOUTID" that the success screen receives. It records coach
        // 13, the one selected.
        JsonObject booking = server.store.find("bookings", "id", done.getStringExtra("ABOUTID"));
        assertEquals("private", booking.get("type").getAsString());
        assertEquals("13", booking.get("coachId").getAsString());
        // Reuses the coach-list intent to book the last lesson left with the default coach.
        final CoachListActivity again = start(CoachListActivity.class, i);
        await(() -> ((ListView) again.findViewById(R.id.lv_coach)).getAdapter().getCount() == 2);
        click(again.findViewById(R.id.btn_subscribe));
        await(() -> again.isFinishing());
        // Each booking's detail must start with its own lesson number, so the second booking does
        // not renumber the first.
        String[][] lessons = {{done.getStringExtra("ABOUTID"), "第9节"}, {next(again).getStringExtra("ABOUTID"), "第10节"}};
        for (String[] lesson : lessons) {
            OrderDetailActivity d = start(OrderDetailActivity.class, extras("ABOUTID", lesson[0], "TYPE", "1"));
            await(() -> text(d, R.id.tv_courseDesc).startsWith(lesson[1]));
        }
        assertEquals(0, bought("1").get("surplusCount").getAsInt());
        // The first detail screen, still alive, switches its button to the used-up text without
        // being reopened.
        await(() -> "购买的课程已使用完".equals(text(a, R.id.btn_buy)));
    }

    // The rules of booking: a past time is refused by the picker and by the server; a course with
    // no lessons left cannot be booked.
    @Test
    public void bookingRules() {
        login("100", "13800000001");
        // "TAG" 1 with "id" opens the screen by bought-course id instead of "COURSEID".
        final PrivateClassDetailActivity a = start(PrivateClassDetailActivity.class,
                extras("TAG", 1, "id", "1", "PIC", ""));
        await(() -> "立即预约".equals(text(a, R.id.btn_buy)));
        click(a.findViewById(R.id.btn_buy));
        Calendar past = Calendar.getInstance();
        past.add(Calendar.YEAR, -1);
        setWheels(a.findViewById(R.id.timepicker), past);
        // The picker refuses a time a year back with a toast and opens no coach list.
        click(a.findViewById(R.id.tv_finish));
        assertEquals("不能回到过去约课", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));

        final CoachListActivity late = start(CoachListActivity.class,
                extras("CLASSDATE", "01-01 00:00", "ORDERID", "1"));
        await(() -> ((ListView) late.findViewById(R.id.lv_coach)).getAdapter().getCount() == 2);
        // Clears the toast, so the wait only ends on the server's answer to this tap.
        ShadowToast.reset();
        click(late.findViewById(R.id.btn_subscribe));
        await(() -> "不能回到过去约课".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(late));
        // The refused booking leaves the three lessons of bought course 1 untouched.
        assertEquals(3, bought("1").get("surplusCount").getAsInt());

        final PrivateClassDetailActivity used = start(PrivateClassDetailActivity.class,
                extras("TAG", 1, "id", "2", "PIC", ""));
        await(() -> "购买的课程已使用完".equals(text(used, R.id.btn_buy)));
        settle(300); // the card answer, whichever comes last, leaves the tap without a picker
        click(used.findViewById(R.id.btn_buy));
        // No picker view is added to the screen for a used-up course.
        assertNull(used.findViewById(R.id.timepicker));

        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 1);
        final CoachListActivity none = start(CoachListActivity.class, extras(
                "CLASSDATE", new java.text.SimpleDateFormat("MM-dd HH:mm").format(later.getTime()), "ORDERID", "2"));
        await(() -> ((ListView) none.findViewById(R.id.lv_coach)).getAdapter().getCount() == 2);
        click(none.findViewById(R.id.btn_subscribe));
        await(() -> "购买的课程已使用完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(none));
    }

    // The older coach page, its "more" link, the paged course list that appends; the newer
    // course page it opens prices a package bought three times.
    @Test
    public void olderCoachPageAndCourseList() {
        login("100", "13800000001");
        final PriCoachDetailActivity coach = start(PriCoachDetailActivity.class,
                extras("COACHID", "12"));
        // The "more" link is enabled only once the coach's courses have loaded.
        await(() -> coach.findViewById(R.id.tv_moreClass).isEnabled());
        assertEquals("减脂私教课", text(coach, R.id.privateClass1));
        assertEquals("塑形私教套餐", text(coach, R.id.privateClass2));
        // The package's count label on this page has no number, only the unit.
        assertEquals("/套", text(coach, R.id.tv_classCount2));
        click(coach.findViewById(R.id.rl_private2));
        Intent course = next(coach);
        assertStarted(course, PrivateClassDetailActivity_New.class);
        assertEquals("2", course.getStringExtra("COURSEID"));
        final PrivateClassDetailActivity_New pack = start(PrivateClassDetailActivity_New.class, course);
        await(() -> "塑形私教套餐".equals(text(pack, R.id.tv_courseName)));
        settle(300);
        click(pack.findViewById(R.id.btn_buy));
        ((EditText) popup(R.id.et_courseNumber)).setText("3");
        assertEquals("塑形私教套餐", ((TextView) popup(R.id.tv_privateCourseName)).getText().toString());
        assertEquals("￥17400.00/", ((TextView) popup(R.id.tv_totalPrice2)).getText().toString());
        click(popup(R.id.btn_buyPrivateClass));
        await(() -> popup(R.id.webView) != null && popup(R.id.webView).isShown());
        WebView web = (WebView) popup(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        // After the contract page has finished, the popup shows the package's name and the count
        // "3套".
        assertEquals("塑形私教套餐", ((TextView) popup(R.id.tv_className)).getText().toString());
        assertEquals("3套", ((TextView) popup(R.id.tv_num)).getText().toString());
        click(popup(R.id.btn_signature));
        Intent sign = next(pack);
        assertStarted(sign, SignatureActivity.class);
        assertEquals("17400.00", sign.getStringExtra("MONEY"));
        // The older coach page is still alive, so its "more" link is tapped after the purchase
        // flow.
        click(coach.findViewById(R.id.tv_moreClass));
        Intent more = next(coach);
        assertStarted(more, PrivateClassListActivity.class);

        final PrivateClassListActivity list = start(PrivateClassListActivity.class, more);
        final RecyclerView rv = list.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 3);
        // A complete upward drag on the list's layout loads the next page, which is appended as a
        // fourth row.
        dragUp(list.findViewById(R.id.refreshLayout));
        await(() -> rv.getAdapter().getItemCount() == 4);
        clickRow(rv, 3);
        Intent i = next(list);
        assertStarted(i, PrivateClassDetailActivity_New.class);
        // The appended row opens its course, 5, with the coach the list was opened for.
        assertEquals("5", i.getStringExtra("COURSEID"));
        assertEquals("12", i.getStringExtra("COACHID"));
    }

    // The newer course page with its class dates, the class record a date opens, the course
    // detail by course and by bought package.
    @Test
    public void otherCourseScreens() {
        login("100", "13800000001");
        lessonOn("2026-01-05 10:00");
        final PrivateClassDetailActivity_New course = start(PrivateClassDetailActivity_New.class,
                extras("TAG", 1, "id", "1", "PIC", ""));
        // The button names the next lesson number, and the progress reads 3 of 10.
        await(() -> "立即预约第3节".equals(text(course, R.id.btn_buy)));
        assertEquals("减脂私教课", text(course, R.id.tv_courseName));
        assertEquals("教练：王教练", text(course, R.id.tv_coach));
        assertEquals("地址：城东店", text(course, R.id.tv_address));
        assertEquals("3/10", text(course, R.id.tv_courseprogress));
        lessonOn("2026-01-12 10:00");
        // Posting "UPDATE" on the default `EventBus` makes the open screen reload, which brings in
        // the second date stored just before.
        EventBus.getDefault().post("UPDATE");
        final ExpandableListView dates = course.findViewById(R.id.expand_list);
        await(() -> dates.getExpandableListAdapter().getChildrenCount(0) == 2);
        assertEquals(1, dates.getExpandableListAdapter().getGroupCount());
        assertEquals("2026-01-05 10:00", ((CourseExpandBean) dates.getExpandableListAdapter().getChild(0, 0)).getCourseDate());
        dates.expandGroup(0);
        // With group 0 expanded, flat position 0 is the group header and position 1 is its first
        // child, the earlier date.
        dates.performItemClick(null, 1, 0);
        Intent recordIntent = next(course);
        assertStarted(recordIntent, GoClassRecordActivity.class);
        assertEquals("2026-01-05 10:00", recordIntent.getStringExtra("classDate"));
        final GoClassRecordActivity record = start(GoClassRecordActivity.class, recordIntent);
        final RecyclerView flags = record.findViewById(R.id.rv_flag);
        final RecyclerView items = record.findViewById(R.id.rv_record);
        // Two stage flags are shown. The first flag's stage has one item, and tapping the second
        // flag shows two.
        await(() -> flags.getAdapter().getItemCount() == 2);
        assertEquals(1, items.getAdapter().getItemCount());
        clickRow(flags, 1);
        assertEquals(2, items.getAdapter().getItemCount());
        settle(50);
        View first = items.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第1项", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        // Tapping the header expands the item. The view holder is then fetched again, since the
        // rebind can give position 0 a different view.
        click(first.findViewById(R.id.msg_rl));
        settle(50);
        first = items.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.msg_ll).getVisibility());
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_grid)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        // With "stages" removed from the record, a new record screen shows no flags at all.
        server.store.find("privateRecords", "id", "1").remove("stages");
        final GoClassRecordActivity empty = start(GoClassRecordActivity.class, recordIntent);
        settle(300);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv_flag)).getAdapter().getItemCount());

        final PrivateClassCourseDetailActivity byCourse = start(PrivateClassCourseDetailActivity.class,
                extras("COURSEID", "1", "PIC", ""));
        final ListView tiers = byCourse.findViewById(R.id.lv_courseDetail);
        await(() -> tiers.getAdapter() != null);
        assertEquals("10节/", text(byCourse, R.id.tv_classCount));
        assertEquals(2, tiers.getAdapter().getCount());
        settle(50);
        assertEquals("￥300/节", ((TextView) tiers.getChildAt(0).findViewById(R.id.tv_unitPrice)).getText().toString());

        final PrivateClassCourseDetailActivity byPackage = start(PrivateClassCourseDetailActivity.class,
                extras("ID", "1", "PIC", ""));
        final ListView lessons = byPackage.findViewById(R.id.lv_courseDetail);
        await(() -> lessons.getAdapter() != null);
        assertEquals("减脂私教课", text(byPackage, R.id.tv_privateCourseName));
        assertEquals(10, lessons.getAdapter().getCount());
    }
}
