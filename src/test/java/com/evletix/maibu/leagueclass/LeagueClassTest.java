/*
 * Tests the group-class screens: the timetable fragment in MainActivity, the class detail, seat
 * choice, venue and coach pages. They run against the server store that ServerTest resets before
 * each test. Helpers log a member in by writing preferences, add bookings or cards straight into
 * the store, and open screens the way the app reaches them; for example, seats() taps subscribe on
 * a detail page and opens the intent that the tap starts. Later tests cover how the state of a
 * member card decides the button, the hint, the seat rules and the way to payment. Steps that wait
 * on network answers use await, settle or awaitToast, which keep the main looper running while
 * they wait.
 */
package com.evletix.maibu.leagueclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.MarkerOptions;
import com.evletix.maibu.MainActivity;
import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.leagueclass.adaper.SelectSeatRecyclerViewAdapter;
import com.evletix.maibu.leagueclass.bean.CardBean;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.mine.BreakAppointmentActivity;
import com.evletix.maibu.mine.order.OrderSuccessActivity;
import com.evletix.maibu.utils.DateUtil;
import com.evletix.maibu.utils.SpUtils;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class LeagueClassTest extends ServerTest {

    /** what LoginActivity stores for a member of venue 1 (城东店) */
    private static void login(String id) {
        // Sets the member id and member_account_id to the same value. Calling it again switches
        // member without clearing the other keys.
        SpUtils sp = SpUtils.getInstance();
        sp.put("member_account_id", id);
        sp.put("id", id);
        sp.put("login_state", true);
        sp.put("venue_id", "1");
        sp.put("venue_name", "城东店");
    }

    /**
     * The 50 ms advance runs the posts that are delayed while the screen is set up, before the
     * caller checks it.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        advance(50);
        return a;
    }

    /** a tap; then the main looper runs, as butterknife's debounce re-enables clicks there */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Starts can follow an answer from the network, so it first waits for one. Then it removes the
     * intent from the queue and checks which activity it names.
     */
    private static Intent started(Activity a, Class<?> cls) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** a view with this id in any window shown (popups included) */
    private static View shown(int id) {
        // Goes through the root view of every window that has been added, so a visible view inside
        // a popup window is found too. Returns null when none shows.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static JsonObject card55() {
        // Returns the live store object, not a copy. Tests change the card the server reports by
        // editing it in place.
        return server.store.find("cards", "memberCardId", "55");
    }

    private static String coach(String id, String key) {
        // Tests compare the screen with the seeded coach fields instead of repeating the values.
        return server.store.find("coaches", "id", id).get(key).getAsString();
    }

    /** another member's booking of a seat (its number), as set-about-record stores it */
    private static void booking(String classId, String seat, String memberId) {
        JsonObject b = new JsonObject();
        b.addProperty("memberId", memberId);
        b.addProperty("classId", classId);
        b.addProperty("seat", seat);
        b.addProperty("type", "group");
        // Status 1 is what a booking made through the seat page is checked to have, so this counts
        // as an active booking.
        b.addProperty("status", 1);
        server.store.insert("bookings", b);
    }

    private static JsonObject addCard(String id, int status) {
        // A deep copy of card 55 keeps its member, venue and dates. Only the id, name and status
        // differ, and the copy is appended straight to the card list.
        JsonObject c = card55().deepCopy();
        c.addProperty("memberCardId", id);
        c.addProperty("cardName", "次卡");
        c.addProperty("cardStatus", status);
        server.store.list("cards").add(c);
        return c;
    }

    private static LeagueClassDetailActivity detail(String courseId) {
        LeagueClassDetailActivity a = open(LeagueClassDetailActivity.class, new Intent().putExtra("courseId", courseId));
        // tv_date is filled once the class has loaded. The cards request has nothing to wait for
        // on screen, so 300 ms of real time is given to it.
        await(() -> !text(a, R.id.tv_date).isEmpty());
        settle(300); // the member's cards
        return a;
    }

    /** the seat page as the detail page opens it with the member's card */
    private static SelectSeatActivity seats(String courseId) {
        // The member must be logged in with a usable card; otherwise the subscribe tap leads to
        // login or the card popup, and started() fails.
        LeagueClassDetailActivity d = detail(courseId);
        click(d.findViewById(R.id.btn_subscribe));
        SelectSeatActivity a = open(SelectSeatActivity.class, started(d, SelectSeatActivity.class));
        await(() -> a.gridView.getCount() > 0);
        advance(50);
        return a;
    }

    private static SelectSeatRecyclerViewAdapter grid(SelectSeatActivity a) {
        return (SelectSeatRecyclerViewAdapter) a.gridView.getAdapter();
    }

    private static void tap(SelectSeatActivity a, int position) {
        // Calls the grid's item listener for one cell. The cell at position p is seat p + 1; for
        // example, cell 5 shows seat 6 below.
        a.gridView.performItemClick(a.gridView.getChildAt(position), position, 0);
    }

    private static String header(LeagueClassFragment f, int position) {
        // The text of the sticky header that the decoration draws for that row of the timetable.
        return ((TextView) f.headerDecoration.getHeaderView(f.recyclerView, position)).getText().toString();
    }

    @Test
    public void timetableGroupsDaysGreysStartedClassesAndReloadsOnFiltersRefreshAndLogin() {
        SpUtils.getInstance().put("venue_id", "1");
        // The controller is kept so the activity can be paused and resumed at the end.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        LeagueClassFragment f = (LeagueClassFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Venue 1 has five seeded classes. Header 1 is today's and header 2 tomorrow's, each shown
        // as the weekday, a space and the ISO date.
        await(() -> f.courseList.size() == 5);
        advance(50);
        String today = LocalDate.now().toString();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        assertEquals(DateUtil.getWeekOfDate(today) + " " + today, header(f, 1));
        assertEquals(DateUtil.getWeekOfDate(tomorrow.toString()) + " " + tomorrow, header(f, 2));
        // Row 0 is a class that has already started: its image is hidden and a tap only gives the
        // toast, while row 2 opens the detail of class 7.
        View startedRow = f.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, startedRow.findViewById(R.id.imageview).getVisibility());
        click(startedRow);
        assertEquals("课程已经开始，不能预约", ShadowToast.getTextOfLatestToast());
        click(f.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("7", started(main, LeagueClassDetailActivity.class).getStringExtra("courseId"));

        // course type from the toolbar popup
        await(() -> main.leagueClassTypes.size() > 0);
        click(main.findViewById(R.id.tv_toolbarMenu));
        int bike = 0;
        // The order of the types is not fixed, so the test searches for the type with id 2 and
        // taps its row with a real view.
        while (!"2".equals(main.leagueClassTypes.get(bike).getId())) {
            bike++;
        }
        main.lvCourseType.performItemClick(main.lvCourseType.getAdapter().getView(bike, null, main.lvCourseType), bike, bike);
        await(() -> f.courseList.size() == 2);
        assertEquals("动感单车", text(main, R.id.tv_toolbarMenu));

        // date from the calendar icon's picker: tomorrow, keeping the course type
        click(main.findViewById(R.id.lv_backIcon));
        View decor = main.getWindow().getDecorView();
        ((NumberPicker) decor.findViewWithTag("year")).setValue(tomorrow.getYear());
        ((NumberPicker) decor.findViewWithTag("month")).setValue(tomorrow.getMonthValue());
        ((NumberPicker) decor.findViewWithTag("day")).setValue(tomorrow.getDayOfMonth());
        click(decor.findViewById(R.id.tv_finish));
        await(() -> f.courseList.size() == 1 && "8".equals(f.courseList.get(0).getId()));

        // pull to refresh (the listener the layout calls when a pull is let go) drops both filters
        pullDown(f.refreshLayout);
        await(() -> f.courseList.size() == 5 && !f.refreshLayout.isRefreshing());
        assertEquals("课种", text(main, R.id.tv_toolbarMenu));

        // a log-in reloads the list when the timetable shows again
        JsonObject extra = server.store.find("groupClasses", "id", "8").deepCopy();
        extra.addProperty("id", "11");
        server.store.list("groupClasses").add(extra);
        ActivityController<LoginActivity> l = Robolectric.buildActivity(LoginActivity.class).setup();
        ((TextView) l.get().findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) l.get().findViewById(R.id.et_pwd)).setText("123456");
        click(l.get().findViewById(R.id.btn_login));
        await(l.get()::isFinishing);
        l.destroy();
        c.pause().resume();
        await(() -> f.courseList.size() == 6);
    }

    @Test
    public void detailShowsTheClassAndSendsToLoginCoachAndSeats() {
        // No member is stored, so subscribe leads to login, while the coach row passes coach id
        // 12.
        SpUtils.getInstance().put("venue_id", "1");
        LeagueClassDetailActivity a = detail("7");
        LocalDate d = LocalDate.now().plusDays(1);
        assertEquals("哈他瑜伽", text(a, R.id.tv_courseName));
        // Class 7 is tomorrow's class: the weekday, a slash, then the two-digit month and day.
        assertEquals(DateUtil.getWeekOfDate(d.toString()) + "/" + String.format("%02d月%02d日", d.getMonthValue(), d.getDayOfMonth()), text(a, R.id.tv_date));
        assertEquals("09:00", text(a, R.id.tv_startTime));
        assertEquals("60分钟", text(a, R.id.tv_courseLength));
        assertEquals("东城区健身路1号", text(a, R.id.tv_local));
        assertEquals(coach("12", "name"), text(a, R.id.tv_coachName));
        assertEquals("初学", text(a, R.id.tv_level));
        assertTrue(text(a, R.id.tv_courseDesrc).startsWith("适合初学者"));
        click(a.findViewById(R.id.btn_subscribe));
        started(a, LoginActivity.class);
        click(a.findViewById(R.id.ll_coach));
        assertEquals("12", started(a, CoachDetailActivity.class).getStringExtra("COACHID"));

        login("100");
        a = detail("7");
        click(a.findViewById(R.id.btn_subscribe));
        Intent seat = started(a, SelectSeatActivity.class);
        // The seat page gets the member's card as a parcelable together with the course id.
        assertEquals("55", ((CardBean) seat.getParcelableExtra("CARDBEAN")).getMemberCardId());
        assertEquals("7", seat.getStringExtra("COURSEID"));
        // the card as the seat page gets it through a parcel keeps its dates
        Parcel p = Parcel.obtain();
        p.writeParcelable(seat.getParcelableExtra("CARDBEAN"), 0);
        p.setDataPosition(0);
        CardBean sent = p.readParcelable(CardBean.class.getClassLoader());
        assertEquals(card55().get("active_time").getAsString(), sent.getActive_time());
        assertEquals(card55().get("invalid_time").getAsString(), sent.getInvalid_time());

        // two cards: the bottom popup lists them and the picked one goes on
        addCard("56", 1);
        // With a second card, subscribe shows the card popup. Row 1 is card 56, and picking it
        // sends card 56 on.
        a = detail("7");
        click(a.findViewById(R.id.btn_subscribe));
        ListView cards = (ListView) shown(R.id.lv_cardlist);
        assertEquals(2, cards.getCount());
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
        seat = started(a, SelectSeatActivity.class);
        assertEquals("56", ((CardBean) seat.getParcelableExtra("CARDBEAN")).getMemberCardId());
    }

    @Test
    public void bookingASeatOpensTheSuccessPageAndTakesTheSeat() {
        login("100");
        // Member 101 holds seat 5 of class 7, so cell 4 shows as taken, and tapping it does not
        // check it.
        booking("7", "5", "101");
        SelectSeatActivity a = seats("7");
        SelectSeatRecyclerViewAdapter g = grid(a);
        // Twelve cells in four columns. Cell 0 is in the VIP row and cell 9 is invisible because
        // it has no seat.
        assertEquals(12, g.getCount());
        assertEquals(4, a.gridView.getNumColumns());
        assertEquals("城东店", text(a, R.id.tv_venueName));
        assertEquals("教练:" + coach("12", "name"), text(a, R.id.tv_coachName));
        assertEquals("2", g.getItem(0).getSeat_type()); // VIP row
        assertEquals("1", g.getItem(4).getIs_anyone()); // booked by 李四
        assertEquals(View.INVISIBLE, a.gridView.getChildAt(9).getVisibility()); // no seat

        tap(a, 4); // taken: nothing happens
        tap(a, 5);
        assertTrue(g.getItem(5).isChecked());
        assertEquals("6", ((TextView) a.gridView.getChildAt(5).findViewById(R.id.tv_seatNumber)).getText().toString());
        // Booking opens the success page with TYPE 2 and the new booking's id in ABOUTID. The grid
        // then reloads, so cell 5 turns taken.
        click(a.btnSubscribeNow);
        Intent ok = started(a, OrderSuccessActivity.class);
        assertEquals("2", ok.getStringExtra("TYPE"));
        await(() -> "1".equals(grid(a).getItem(5).getIs_anyone()));
        JsonObject b = server.store.find("bookings", "id", ok.getStringExtra("ABOUTID"));
        assertEquals("7", b.get("classId").getAsString());
        assertEquals("6", b.get("seat").getAsString());
        assertEquals("100", b.get("memberId").getAsString());
        assertEquals("55", b.get("memberCardId").getAsString());
        assertEquals(1, b.get("status").getAsInt());
    }

    @Test
    public void venuePageShowsTheVenueDialsAndCentresTheMap() {
        SpUtils.getInstance().put("venue_id", "1");
        VenueDetailActivity a = open(VenueDetailActivity.class, new Intent());
        // The name line holds the venue name, two spaces and the score.
        await(() -> text(a, R.id.tv_venueName).equals("城东店  5.0分"));
        assertEquals("06:00-22:00", text(a, R.id.tv_venueTime));
        assertEquals("成立时间：" + DateUtil.getVenueTime(1420070400L), text(a, R.id.tv_establishTime));
        assertEquals("占地面积：2000平方米", text(a, R.id.tv_area));
        assertTrue(text(a, R.id.tv_venueDesc).startsWith("城东旗舰店"));
        // The first overlay on the map is a marker at the venue's latitude, and the zoom is 15.
        // The phone row opens the dialer with a tel: uri.
        MarkerOptions marker = (MarkerOptions) a.mMapView.getMap().overlays.get(0);
        assertEquals(39.91, marker.position.latitude, 1e-9);
        assertEquals(15f, a.mMapView.getMap().mapStatus.zoom, 0);
        click(a.findViewById(R.id.ll_phone));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01088880001", dial.getDataString());

        // a venue with no phone: the rest shows, the phone row stays hidden
        server.store.find("venues", "id", "1").remove("phone");
        VenueDetailActivity b = open(VenueDetailActivity.class, new Intent());
        await(() -> text(b, R.id.tv_venueName).equals("城东店  5.0分"));
        assertEquals("06:00-22:00", text(b, R.id.tv_venueTime));
        assertEquals(View.GONE, b.findViewById(R.id.ll_phone).getVisibility());
    }

    @Test
    public void coachPageShowsNameAndIntroduction() {
        CoachDetailActivity a = open(CoachDetailActivity.class, new Intent().putExtra("COACHID", "12"));
        // Waiting for the name also makes sure the introduction has arrived.
        await(() -> text(a, R.id.tv_coachName).equals(coach("12", "name")));
        assertEquals(coach("12", "intro"), text(a, R.id.tv_coachDesc));
    }

    // ---- the rules the screens rest on ----

    @Test
    public void oneCardStateSetsTheHintAndTheButton() {
        login("100");
        // Each row sets five fields of card 55 in place and reopens the detail. Then it checks the
        // subscribe button's text and whether it is enabled.
        String[][] states = {
                // leaveRecordStatus, cardStatus, recent_freeze_reason, punish_money, absentTimes -> button, enabled
                {"1", "1", "0", "", "0", "请假中", "false"},
                {"0", "3", "2", "", "0", "已冻结", "false"},
                {"0", "2", "0", "", "0", "会员卡异常", "false"},
                {"0", "3", "1", "", "0", "已冻结", "false"},
                {"0", "3", "1", "50", "0", "缴纳罚金 ￥50", "true"},
                {"0", "1", "0", "", "1", "立即预约", "true"}};
        for (String[] s : states) {
            JsonObject card = card55();
            card.addProperty("leaveRecordStatus", Integer.parseInt(s[0]));
            card.addProperty("cardStatus", Integer.parseInt(s[1]));
            card.addProperty("recent_freeze_reason", Integer.parseInt(s[2]));
            card.addProperty("punish_money", s[3]);
            card.addProperty("absentTimes", s[4]);
            LeagueClassDetailActivity a = detail("7");
            assertEquals(s[5], text(a, R.id.btn_subscribe));
            assertEquals(Boolean.parseBoolean(s[6]), a.findViewById(R.id.btn_subscribe).isEnabled());
        }
        // After the loop card 55 keeps the last row, with absentTimes 1, so the hint reports one
        // no-show this month.
        assertEquals("您本月已有1次爽约记录，爽约3次将被冻结！", text(detail("7"), R.id.tv_hint));
    }

    @Test
    public void pickedCardStateDecidesTheWayToTheSeatsAndThePayment() {
        login("100");
        // Card 56 with status 4 is not activated. Picking it first asks for confirmation, and the
        // positive button goes on to the seats.
        addCard("56", 4); // not activated: asks first
        JsonObject card = card55(); // frozen for no-shows, with a fine
        card.addProperty("cardStatus", 3);
        card.addProperty("recent_freeze_reason", 1);
        card.addProperty("punish_money", "50");
        LeagueClassDetailActivity d = detail("7");
        click(d.findViewById(R.id.btn_subscribe));
        ListView cards = (ListView) shown(R.id.lv_cardlist);
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前会员卡未激活，约课成功后自动激活会员卡", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("56", ((CardBean) started(d, SelectSeatActivity.class).getParcelableExtra("CARDBEAN")).getMemberCardId());

        // Card 55 is frozen with a fine of 50. Its seat page turns the button into the fine, which
        // starts PayForActivity with MONEY 50, CARDID 55 and TAG 2, and the hint row opens the
        // no-show page for card 55.
        click(d.findViewById(R.id.btn_subscribe));
        cards = (ListView) shown(R.id.lv_cardlist);
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        SelectSeatActivity a = open(SelectSeatActivity.class, started(d, SelectSeatActivity.class));
        assertEquals("缴纳罚金 ￥50", text(a, R.id.btn_subscribeNow));
        click(a.btnSubscribeNow);
        Intent pay = started(a, PayForActivity.class);
        assertEquals("50", pay.getStringExtra("MONEY"));
        assertEquals("55", pay.getStringExtra("CARDID"));
        assertEquals(2, pay.getIntExtra("TAG", 0));
        click(a.findViewById(R.id.ll_hint));
        assertEquals("55", started(a, BreakAppointmentActivity.class).getStringExtra("accountId"));
    }

    @Test
    public void seatRulesOfTheCard() {
        login("100");
        // The card belongs to venue 2 while class 7 is in venue 1, so the seat tap gives the
        // cross-store toast.
        card55().addProperty("venueId", "2"); // a card of another venue
        SelectSeatActivity a = seats("7");
        tap(a, 6);
        assertEquals("您的会员卡暂不支持跨店预约！", ShadowToast.getTextOfLatestToast());

        // Restores the seed in the middle of the test, so card 55 belongs to venue 1 again before
        // the next case.
        server.store.reset();
        // Class 7 loses the first of its bound card ids, so the same tap now gives the not-bound
        // toast.
        server.store.find("groupClasses", "id", "7").getAsJsonArray("cardIds").remove(0); // card not bound to this class
        tap(seats("7"), 6);
        assertEquals("该卡未绑定此课程！", ShadowToast.getTextOfLatestToast());

        server.store.reset();
        // Cell 0 of cycling class 8 is a VIP seat. Card 55 may not take it, and the cell stays
        // unchecked.
        a = seats("8"); // cycling: VIP seats not open to this card
        tap(a, 0);
        assertEquals("请升级您的会员卡", ShadowToast.getTextOfLatestToast());
        assertFalse(grid(a).getItem(0).isChecked());

        // Member 101 has no card. The VIP cell is refused, while cell 2, an ordinary seat, gets
        // checked.
        login("101"); // no card at all
        a = seats("8");
        tap(a, 0);
        assertEquals("未购卡不能预约此座位", ShadowToast.getTextOfLatestToast());
        tap(a, 2);
        assertTrue(grid(a).getItem(2).isChecked());
    }

    @Test
    public void aSeatTakenMeanwhileAndAStartedClassAreRefused() {
        login("100");
        SelectSeatActivity a = seats("7");
        tap(a, 6);
        // Seat 7, which is cell 6, is booked by someone else after it was picked. The server
        // refuses and no page is started.
        booking("7", "7", "101"); // taken meanwhile by another member
        int count = server.store.list("bookings").size();
        click(a.btnSubscribeNow);
        awaitToast("该座位已被预约，请重新选择");
        assertNull(shadowOf(a).getNextStartedActivity());

        // Class 5 started today. Booking is refused, and the number of bookings stays the same
        // through both refusals.
        a = seats("5"); // already started today
        tap(a, 6);
        click(a.btnSubscribeNow);
        awaitToast("课程已经开始，不能预约");
        assertEquals(count, server.store.list("bookings").size());
    }

    @Test
    public void classOfAnotherVenueIsRefused() {
        login("100");
        // Class 10 belongs to another venue. The dialog names the member's venue, and its positive
        // button closes the detail page without starting anything.
        LeagueClassDetailActivity a = detail("10");
        click(a.findViewById(R.id.btn_subscribe));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您所属的场馆为城东店，不能预约此课程！", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
