/*
 * Tests the booking screens against the test server: the bookings overview, the filtered full list
 * with paging, the booking detail with cancelling and its venue link, and the success screen shown
 * after booking or buying. The @Before method logs in member 100 at venue 1 and inserts three
 * bookings: two group bookings, one of them already cancelled, and one private booking. Screens
 * hand a booking on through the ABOUTID and TYPE extras. A cancel is reported back as result code
 * 2, which makes the calling list reload.
 */
package com.evletix.maibu.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.leagueclass.VenueDetailActivity;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** My bookings and their detail, cancelling, the booking-success screen. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ServerTest {

    @Before
    public void login() {
        SpUtils sp = SpUtils.getInstance();
        sp.put("id", "100");
        sp.put("member_account_id", "100");
        sp.put("venue_id", "1");
        sp.put("login_state", true);
        // bookings as league's and private's set-about-record write them
        for (String b : new String[]{
                "{memberId:'100',classId:'7',seat:'5',memberCardId:'55',type:'group',status:1,create_at:'1765000000',venueId:'1'}",
                "{memberId:'100',classId:'1',coachId:'12',type:'private',status:1,chargeNum:8,time:1893456000,create_at:1765100000,venueId:'1'}",
                "{memberId:'100',classId:'7',seat:'6',memberCardId:'55',type:'group',status:2,create_at:'1764000000',"
                        + "cancel_time:'1764100000',venueId:'1'}"}) {
            // Later checks treat the first inserted booking as booking 1 and the private one as
            // booking 2.
            server.store.insert("bookings", new JsonParser().parse(b).getAsJsonObject());
        }
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Lays the list out 2000 pixels tall so every row of these short lists has a view before a
     * child is read.
     */
    private static String rowText(RecyclerView rv, int row, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 2000);
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** a tap; idling lets ButterKnife's one-click-per-frame guard open again */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * TYPE 2 opens a group booking and TYPE 1 a private one, as the tests below use them.
     */
    private static Intent detail(String id, String type) {
        return new Intent().putExtra("ABOUTID", id).putExtra("TYPE", type);
    }

    @Test
    public void myBookingsListedFilteredAndOpened() {
        OrdersActivity o = start(OrdersActivity.class, new Intent());
        // The overview lists all three bookings, with the cancelled one in row 0.
        await(() -> list(o).getAdapter().getItemCount() == 3);
        assertEquals("已取消", rowText(list(o), 0, R.id.tv_courseState));
        assertEquals("私教课", rowText(list(o), 1, R.id.tv_courseType));
        assertEquals("减脂私教课", rowText(list(o), 1, R.id.tv_courseName));
        assertEquals("团课", rowText(list(o), 2, R.id.tv_courseType));
        // Row 2 is the group booking, opened with ABOUTID 1 and TYPE 2.
        click(list(o).getChildAt(2));
        Intent d = next(o);
        assertEquals("1", d.getStringExtra("ABOUTID"));
        assertEquals("2", d.getStringExtra("TYPE"));

        // The pending tab opens AllOrderActivity for the two status-1 bookings; the cancelled tab
        // shows the single status-2 one.
        click(o.findViewById(R.id.tv_noUse));
        AllOrderActivity pending = start(AllOrderActivity.class, next(o));
        assertEquals("待使用的课程", text(pending, R.id.tv_toolbarTitle));
        await(() -> list(pending).getAdapter().getItemCount() == 2);
        click(o.findViewById(R.id.tv_cancel));
        AllOrderActivity cancelled = start(AllOrderActivity.class, next(o));
        await(() -> list(cancelled).getAdapter().getItemCount() == 1);

        // a pull-down that fails: a row tapped meanwhile opens nothing and the spinner ends
        System.setProperty("maibu.server", "http://127.0.0.1:1");
        SwipeRefreshLayout refresh = o.findViewById(R.id.refreshLayout);
        pullDown(refresh);
        // The row is tapped while the failing refresh is still running; the overview starts
        // nothing.
        click(list(o).getChildAt(0));
        await(() -> !refresh.isRefreshing());
        assertNull(shadowOf(o).getNextStartedActivity());
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        // Together with the three bookings from setup this makes 15. The first page holds 10, and
        // scrolling to the end loads the remaining 5.
        for (int i = 0; i < 12; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("memberId", "100");
            b.addProperty("classId", "1");
            b.addProperty("type", "private");
            b.addProperty("status", 1);
            server.store.insert("bookings", b);
        }
        AllOrderActivity all = start(AllOrderActivity.class, new Intent());
        await(() -> list(all).getAdapter().getItemCount() == 10);
        list(all).measure(0, 0);
        list(all).layout(0, 0, 320, 400);
        list(all).scrollBy(0, 100000);
        await(() -> list(all).getAdapter().getItemCount() == 15);
        // a booking cancelled in its detail: the list starts again from the first page
        click(list(all).getChildAt(0));
        // Result code 2 from the opened detail counts as a cancel, so the list drops what it has
        // and loads page one again, back to 10 rows.
        shadowOf(all).receiveResult(next(all), 2, null);
        await(() -> list(all).getAdapter().getItemCount() == 10);
    }

    @Test
    public void bookingDetailsCancelAndVenue() {
        // STATUS 1 limits the list to the two booked entries; row 1 is booking 1 with seat 5.
        AllOrderActivity pending = start(AllOrderActivity.class, new Intent().putExtra("STATUS", 1));
        await(() -> list(pending).getAdapter().getItemCount() == 2);
        click(list(pending).getChildAt(1));
        Intent open = next(pending);
        OrderDetailActivity d = start(OrderDetailActivity.class, open);
        await(() -> text(d, R.id.tv_orderState).equals("已预约"));
        assertEquals("教室:A教室  座位:5号", text(d, R.id.tv_className));
        // Course and coach are joined here only so one assertion checks both.
        assertEquals("哈他瑜伽|教练：王教练", text(d, R.id.tv_courseName) + "|" + text(d, R.id.tv_coachName));
        assertEquals("城东店", text(d, R.id.tv_venueName));
        assertEquals("东城区健身路1号", text(d, R.id.tv_venueAddress));
        click(d.findViewById(R.id.rl_venueAddress));
        Intent venue = next(d);
        assertEquals(VenueDetailActivity.class.getName(), venue.getComponent().getClassName());
        // The stored venue is switched to 2 before the venue screen starts, yet it still shows
        // 城东店, so the venue comes from the intent.
        SpUtils.getInstance().put("venue_id", "2");
        VenueDetailActivity v = start(VenueDetailActivity.class, venue);
        await(() -> text(v, R.id.tv_venueName).startsWith("城东店"));

        View cancel = d.findViewById(R.id.tv_cancleOrder);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // Confirming the cancel dialog flips the state to 已取消, hides the cancel button, sets
        // result 2 and writes status 2 to booking 1.
        click(cancel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> text(d, R.id.tv_orderState).equals("已取消"));
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(2, shadowOf(d).getResultCode());
        assertEquals(2, server.store.find("bookings", "id", "1").get("status").getAsInt());
        // Passing result 2 back to the pending list reloads it, leaving one booking.
        shadowOf(pending).receiveResult(open, 2, null);
        await(() -> list(pending).getAdapter().getItemCount() == 1);

        OrderDetailActivity p = start(OrderDetailActivity.class, detail("2", "1"));
        await(() -> text(p, R.id.tv_courseName).equals("减脂私教课"));
        assertEquals("已预约", text(p, R.id.tv_orderState));
        // The private booking shows its lesson count as 10节.
        assertEquals("10节", text(p, R.id.tv_classCount));
    }

    @Test
    public void aBookingCancelledMeanwhileCannotBeCancelledAgain() {
        OrderDetailActivity d = start(OrderDetailActivity.class, detail("2", "1"));
        await(() -> text(d, R.id.tv_orderState).equals("已预约"));
        // The booking is marked cancelled on the server after the detail has loaded, so the screen
        // still offers cancelling. The server then refuses, the toast shows, and the result code
        // stays 0.
        server.store.find("bookings", "id", "2").addProperty("status", 2);
        click(d.findViewById(R.id.tv_cancleOrder));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "该预约不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shadowOf(d).getResultCode());
    }

    /**
     * An EventBus subscriber that records the type of each Boolean EventMessage it receives, so
     * the test can check what the back-home button posts.
     */
    public static class Home {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage<Boolean> m) {
            got.add(m.getType());
        }
    }

    @Test
    public void successScreenBookedOrBought() {
        Intent booked = detail("1", "2");
        // With booking extras, the screen offers to view the booking; that tap opens
        // OrderDetailActivity for booking 1 and finishes the success screen.
        OrderSuccessActivity s = start(OrderSuccessActivity.class, booked);
        assertEquals("已预约成功", text(s, R.id.text1));
        click(s.findViewById(R.id.btn_lookOrder));
        Intent look = next(s);
        assertEquals(OrderDetailActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("1", look.getStringExtra("ABOUTID"));
        assertTrue(s.isFinishing());

        // The hide extra switches the screen to the bought text and hides the view-booking button.
        OrderSuccessActivity bought = start(OrderSuccessActivity.class, new Intent().putExtra("hide", true));
        assertEquals("已购买成功", text(bought, R.id.text1));
        assertEquals(View.GONE, bought.findViewById(R.id.btn_lookOrder).getVisibility());
        Home home = new Home();
        // Only events posted while the subscriber is registered around the tap reach it; the first
        // one must have type 1.
        EventBus.getDefault().register(home);
        click(bought.findViewById(R.id.btn_backHome));
        EventBus.getDefault().unregister(home);
        assertEquals(1, home.got.get(0));
        assertTrue(bought.isFinishing());
    }
}
