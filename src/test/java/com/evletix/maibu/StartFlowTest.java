/*
 * Drives the start-up screens through Robolectric against the backend replacement that ServerTest
 * starts and resets before each test. Each test first writes preferences through SpUtils and may
 * edit the server store; then it opens screens with open(), which keeps every controller so that
 * destroy() can tear them down after the test. The checks read the intents a screen starts, its
 * toasts and dialogs, the preferences it writes and the records it leaves in the server store.
 * Steps that wait on network answers use await() or settle(), which keep the main looper running
 * while they wait, and delayed posts run only when advance() moves the clock.
 */
package com.evletix.maibu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evletix.maibu.utils.ExampleUtil;
import com.evletix.maibu.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import stubserver.Json;

/** Splash, ad page, venue choice, main tabs, agreement, payment. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends ServerTest {
    /**
     * Every controller that open() builds in the current test, in the order they were built, so
     * that destroy() can end each one.
     */
    private final List<ActivityController<?>> made = new ArrayList<>();
    /**
     * The app's preference singleton. Screens read the stored venue and member from it, so a test
     * writes these keys before it opens a screen.
     */
    private final SpUtils sp = SpUtils.getInstance();

    /**
     * setup() takes the activity through create, start and resume, and tests pass a null intent
     * where the screen needs no extras. The controller is recorded so the activity is destroyed
     * after the test.
     */
    private <T extends android.app.Activity> T open(Class<T> c, Intent intent) {
        ActivityController<T> ctl = Robolectric.buildActivity(c, intent).setup();
        made.add(ctl);
        return ctl.get();
    }

    /**
     * First runs the work still queued on the main looper, then destroys each recorded controller
     * in the order it was opened.
     */
    @After
    public void destroy() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (ActivityController<?> c : made) {
            c.destroy();
        }
    }

    /**
     * Removes the intent it reads from the shadow's queue, so two calls return two different
     * starts. If nothing was started, getNextStartedActivity gives null and this line throws.
     */
    private static String started(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashClearsOldSettingsShowsTheAdAndRoutesByVenue() {
        // Stores a version number other than the app's, together with a venue. The check right
        // after opening shows that the splash screen then empties venue_id.
        sp.put("version", 99);
        sp.put("venue_id", "1");
        SplashActivity splash = open(SplashActivity.class, null);
        assertEquals("", sp.getString("venue_id", ""));
        // advJson is filled when the advert answer comes back off the main thread; await keeps the
        // looper running until then.
        await(() -> !splash.advJson.isEmpty());
        // The content and the skip button are checked as visible only after the looper clock has
        // moved 2000 ms.
        advance(2000);
        assertEquals(View.VISIBLE, splash.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, splash.skipButton.getVisibility());
        // Tapping the advert image opens the advert page with the advert's url and also makes the
        // server count one view for advert 7. That count is written asynchronously, so the test
        // waits for it.
        Start.tap(splash.advImage);
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdvWebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://svideo.fitness.example/adv/7.html", ad.getStringExtra("url"));
        await(() -> Json.integer(server.store.find("adverts", "id", "7"), "views") == 1);

        // Now the stored version matches the app's version code, so venue_id survives and skipping
        // leads to MainActivity instead of venue selection.
        sp.put("version", ExampleUtil.GetVersionCode(splash));
        sp.put("venue_id", "1");
        SplashActivity again = open(SplashActivity.class, null);
        await(() -> !again.advJson.isEmpty());
        advance(2000);
        Start.tap(again.skipButton);
        assertEquals(MainActivity.class.getName(), started(again));
    }

    @Test
    public void adWithoutSkipRoutesWhenTheCountdownEnds() {
        // Changes the seeded advert in place. The reset in ServerTest restores it before the next
        // test.
        JsonObject ad = server.store.find("adverts", "id", "7");
        ad.addProperty("is_over", "0");
        ad.addProperty("show_time", "2");
        SplashActivity splash = open(SplashActivity.class, null);
        await(() -> !splash.advJson.isEmpty());
        advance(2000);
        // With is_over "0" the skip button is GONE, yet its countdown text keeps changing. With
        // show_time "2" the awaited text is the step that shows 1 second left.
        assertEquals(View.GONE, splash.skipButton.getVisibility());
        await(() -> "跳过 ( 1s ) ".equals(splash.skipButton.getText().toString()));
        // When the countdown ends the splash finishes itself. No venue is stored, so it starts
        // venue selection.
        await(splash::isFinishing);
        assertEquals(SelectVeuneActivity.class.getName(), started(splash));
    }

    @Test
    public void adPageLoadsTheUrlAndBackGoesToVenueSelectionOrMain() {
        AdvWebViewActivity page = open(AdvWebViewActivity.class,
                new Intent().putExtra("url", "http://svideo.fitness.example/adv/7.html"));
        assertEquals("http://svideo.fitness.example/adv/7.html", shadowOf(page.webView).getLastLoadedUrl());
        // On the advert page with no venue stored, back starts venue selection and closes the
        // page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(SelectVeuneActivity.class.getName(), started(page));
        assertTrue(page.isFinishing());

        // With a venue stored, the toolbar back icon leads to MainActivity. The url is not checked
        // here, so about:blank is enough.
        sp.put("venue_id", "1");
        AdvWebViewActivity withVenue = open(AdvWebViewActivity.class, new Intent().putExtra("url", "about:blank"));
        Start.tap(withVenue.ivToolbarBack);
        assertEquals(MainActivity.class.getName(), started(withVenue));
    }

    @Test
    public void firstVenueChoiceStoresTheVenueAndOpensMain() {
        // The picker is started with extra type 1. Its class is taken from the intent through
        // regist() rather than being named in the test.
        SelectVeuneActivity select = open(SelectVeuneActivity.class, null);
        Start.tap(select.tvSelectVenue);
        Intent pick = shadowOf(select).getNextStartedActivity();
        assertEquals(1, pick.getIntExtra("type", 0));
        android.app.Activity picker = open(regist(pick), pick);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The seed holds three venues. advance lets the rows lay out before they are tapped.
        await(() -> list.getAdapter().getItemCount() == 3);
        advance(100);
        View save = picker.findViewById(R.id.tv_toolbarMenu);
        // Saving before any row is picked gives the toast checked on the next line.
        Start.tap(save);
        assertEquals("请选择场馆", ShadowToast.getTextOfLatestToast());
        // The second row is venue 2. Saving it stores com_id 49, venue_id 2 and the venue name,
        // and sets result code 3.
        Start.tap(list.getChildAt(1));
        Start.tap(save);
        assertEquals("49", sp.getString("com_id", ""));
        assertEquals("2", sp.getString("venue_id", ""));
        assertEquals("城西店", sp.getString("venue_name", ""));
        assertEquals(3, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities built separately, so the test hands
        // code 3 back to the selection screen, which then starts MainActivity.
        shadowOf(select).receiveResult(pick, 3, null);
        assertEquals(MainActivity.class.getName(), started(select));
        // Making a choice leaves exactly one record in the server's statics list.
        assertEquals(1, server.store.list("statics").size());
    }

    @Test
    public void venuePickerKeepsTheStoredVenueAndRefreshes() {
        // With venue 2 already stored, saving without tapping a row keeps the stored venue.
        sp.put("com_id", "49");
        sp.put("venue_id", "2");
        sp.put("venue_name", "城西店");
        android.app.Activity kept = open(com.evletix.maibu.regist.NewVenueActivity.class, new Intent().putExtra("type", 1));
        await(() -> ((RecyclerView) kept.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        Start.tap(kept.findViewById(R.id.tv_toolbarMenu));
        assertEquals("49", sp.getString("com_id", ""));

        android.app.Activity picker = open(com.evletix.maibu.regist.NewVenueActivity.class, new Intent().putExtra("type", 1));
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = picker.findViewById(R.id.refreshLayout);
        // Points the app at a port where no server listens, so this refresh fails. The await shows
        // the spinner still stops. ServerTest sets the property again before every test.
        System.setProperty("maibu.server", "http://127.0.0.1:1");
        pullDown(refresh);
        await(() -> !refresh.isRefreshing());
        System.setProperty("maibu.server", server.url());
        // Venue 2 is removed and the list refreshed. It drops to two rows, so a pull really
        // reloads the list, and the second row is now venue 3.
        server.store.list("venues").remove(server.store.find("venues", "id", "2"));
        pullDown(refresh);
        await(() -> list.getAdapter().getItemCount() == 2);
        advance(100);
        Start.tap(list.getChildAt(1));
        Start.tap(picker.findViewById(R.id.tv_toolbarMenu));
        assertEquals("3", sp.getString("venue_id", ""));
    }

    /**
     * Loads the activity class that the intent's component names. A missing class fails the test
     * with an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static Class<android.app.Activity> regist(Intent i) {
        try {
            return (Class<android.app.Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mainTabsSwitchFragmentsAndToolbarMenus() {
        sp.put("venue_id", "1");
        for (String type : new String[]{"3", "4"}) { // 城东店 teaches every type: the menu shows them all
            // deepCopy leaves seeded class 7 unchanged, and the two copies differ from it only in
            // courseTypeId. This is how venue 1 gets the four types awaited below.
            JsonObject c = server.store.find("groupClasses", "id", "7").deepCopy();
            c.addProperty("courseTypeId", type);
            server.store.insert("groupClasses", c);
        }
        MainActivity main = open(MainActivity.class, null);
        TabLayout tabs = main.mTabLayout;
        // Three tabs. The first tab's label uses maibu_yellow while selected and maibu_tab once
        // another tab is selected, as checked later.
        assertEquals(3, tabs.getTabCount());
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_content_text);
        assertEquals("团课", first.getText().toString());
        assertEquals(main.getResources().getColor(R.color.maibu_yellow), first.getCurrentTextColor());
        assertEquals("团课", ((TextView) main.findViewById(R.id.tv_toolbarTitle)).getText().toString());
        await(() -> main.leagueClassTypes.size() == 4);

        // The toolbar menu opens a popup with one row per course type. The next check makes sure
        // the last row ends within the list's height.
        Start.tap(main.findViewById(R.id.tv_toolbarMenu));
        assertTrue(main.popupWindow.isShowing());
        assertEquals(main.leagueClassTypes.size(), main.lvCourseType.getChildCount());
        assertTrue(main.lvCourseType.getChildAt(main.lvCourseType.getChildCount() - 1).getBottom() <= main.lvCourseType.getHeight());
        // Picking the row at position 1 closes the popup and puts that type's name into the
        // toolbar menu text.
        main.lvCourseType.performItemClick(null, 1, 1);
        assertFalse(main.popupWindow.isShowing());
        assertEquals("动感单车", ((TextView) main.findViewById(R.id.tv_toolbarMenu)).getText().toString());

        ViewGroup content = main.findViewById(android.R.id.content);
        // Counts the content layers before tapping the calendar icon on the first tab. The tap
        // adds exactly one view there.
        int layers = content.getChildCount();
        Start.tap(main.findViewById(R.id.lv_backIcon));
        assertEquals(layers + 1, content.getChildCount());

        // On tab 2 the toolbar changes: the title, the tab icons (compared by the resource each
        // drawable came from) and a menu that opens settings. With no member stored, lv_backIcon
        // now opens login.
        tabs.getTabAt(2).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_toolbarTitle)).getText().toString());
        assertEquals(R.mipmap.icon_mine_press, icon(tabs, 2));
        assertEquals(R.drawable.tab_league_selector, icon(tabs, 0));
        assertEquals(main.getResources().getColor(R.color.maibu_tab), first.getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_toolbarMenu).getVisibility());
        Start.tap(main.findViewById(R.id.rv_toolbarMenu));
        assertEquals("com.evletix.maibu.mine.setting.SettingActivity", started(main));
        Start.tap(main.findViewById(R.id.lv_backIcon));
        assertEquals("com.evletix.maibu.login.LoginActivity", started(main));

        // The first back press only shows a toast and keeps the screen open. The second press,
        // without the clock moving in between, finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());

        // Venue 2 offers a single course type.
        sp.put("venue_id", "2");
        MainActivity west = open(MainActivity.class, null);
        await(() -> west.leagueClassTypes.size() == 1);
        assertEquals("搏击操", west.leagueClassTypes.get(0).getName());
    }

    /**
     * Returns the resource id the tab image's drawable was created from, read through
     * Robolectric's drawable shadow.
     */
    private static int icon(TabLayout tabs, int i) {
        android.widget.ImageView v = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_content_image);
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedInElsewhereAsksToLogInAgain() {
        sp.put("venue_id", "1");
        sp.put("id", "100");
        sp.put("login_phone", "13800000001");
        // The member's stored device number differs from the ANDROID_ID that ServerTest.Phone
        // sets, so the app shows the logged-in-elsewhere dialog.
        server.store.find("members", "id", "100").addProperty("deviceNumber", "another-phone");
        MainActivity main = open(MainActivity.class, null);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog's positive button starts login and clears the stored member id.
        Start.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("com.evletix.maibu.login.LoginActivity", login.getComponent().getClassName());
        assertEquals("", sp.getString("id", ""));
        // Tab 2 is selected before logging in again. After the login finishes, the selected tab is
        // back at 0.
        main.mTabLayout.getTabAt(2).select();
        com.evletix.maibu.login.LoginActivity again = open(com.evletix.maibu.login.LoginActivity.class, login);
        ((TextView) again.findViewById(R.id.et_pwd)).setText("123456");
        Start.tap(again.findViewById(R.id.btn_login));
        await(again::isFinishing);
        assertEquals("100", sp.getString("id", ""));
        assertEquals(0, main.mTabLayout.getSelectedTabPosition());
        // The earlier dialog is still the latest one after switching tabs and waiting 500 ms. No
        // new offline dialog appears once the member has logged in again.
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        main.mTabLayout.getTabAt(1).select();
        settle(500);
        assertSame(offline, ShadowAlertDialog.getLatestAlertDialog());
    }


    @Test
    public void guideViewPointsAtEachTabInTurn() {
        sp.put("venue_id", "1");
        MainActivity main = open(MainActivity.class, null);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Each pass finds a GuideView on top of the decor view. Its image is shown at its
        // intrinsic width and lies within the decor's width, and a tap moves the guide to the next
        // tab. After three taps no guide is left on top.
        main.showGuideView();
        for (int i = 0; i < 3; i++) {
            advance(100);
            View guide = decor.getChildAt(decor.getChildCount() - 1);
            assertTrue(guide instanceof GuideView);
            android.widget.ImageView image = (android.widget.ImageView) ((ViewGroup) guide).getChildAt(0);
            assertEquals(image.getDrawable().getIntrinsicWidth(), image.getWidth());
            assertTrue(image.getLeft() >= 0 && image.getRight() <= decor.getWidth());
            Start.tap(guide);
        }
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof GuideView);
    }

    @Test
    public void userAgreementShowsTheShippedPage() throws Exception {
        UserProtocolActivity page = open(UserProtocolActivity.class, null);
        assertEquals("file:///android_asset/user_protocol.html", shadowOf(page.webView).getLastLoadedUrl());
        // The page loads a bundled asset. Its first byte is read and is above zero, so the file
        // exists and is not empty.
        assertTrue(page.getAssets().open("user_protocol.html").read() > 0);
    }

    @Test
    public void paymentIsAskedButStaysUnpaid() {
        sp.put("id", "100");
        sp.put("venue_id", "1");
        // TAG 0 with a course type and an amount. The pay button text ends with the MONEY extra.
        PayForActivity pay = open(PayForActivity.class,
                new Intent().putExtra("TAG", 0).putExtra("TYPEID", "3").putExtra("MONEY", "1200"));
        assertEquals("确认支付1200", pay.btnPay.getText().toString());
        assertEquals("支付订单", ((TextView) pay.findViewById(R.id.tv_toolbarTitle)).getText().toString());
        // Paying shows the cancel toast and leaves one order whose status is unpaid.
        Start.tap(pay.btnPay);
        await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", Json.str(server.store.list("payOrders").get(0).getAsJsonObject(), "status"));

        // Choosing the other payment row swaps which check mark shows. A second payment makes a
        // second order, and the page is still open 300 ms later.
        Start.tap(pay.findViewById(R.id.ll_weChatPay));
        assertEquals(View.VISIBLE, pay.ivWeChatPayCheck.getVisibility());
        assertEquals(View.GONE, pay.ivAlipayCheck.getVisibility());
        Start.tap(pay.btnPay);
        await(() -> server.store.list("payOrders").size() == 2);
        settle(300);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void fineIsAskedForItsCourseTypeAndRefusedForAnUnknownCard() {
        // With TAG 3, the order made for card 55 carries courseType 2.
        PayForActivity fee = open(PayForActivity.class,
                new Intent().putExtra("TAG", 3).putExtra("CARDID", "55").putExtra("MONEY", "20"));
        Start.tap(fee.btnPay);
        await(() -> server.store.find("payOrders", "cardId", "55") != null);
        assertEquals("2", Json.str(server.store.find("payOrders", "cardId", "55"), "courseType"));

        // TAG 2 sets the title shown next. Card 999 is not in the store, so paying gives the toast
        // for an unknown card and no order is made.
        PayForActivity pay = open(PayForActivity.class,
                new Intent().putExtra("TAG", 2).putExtra("CARDID", "999").putExtra("MONEY", "20"));
        assertEquals("缴纳爽约金", ((TextView) pay.findViewById(R.id.tv_toolbarTitle)).getText().toString());
        Start.tap(pay.findViewById(R.id.ll_weChatPay));
        Start.tap(pay.btnPay);
        await(() -> "会员卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.find("payOrders", "cardId", "999"));
    }
}
