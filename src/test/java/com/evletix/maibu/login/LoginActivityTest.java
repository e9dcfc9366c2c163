/*
 * Drives the login screens under Robolectric against the stub server from ServerTest. The tests
 * check toasts, stored SpUtils keys, started intents and EventBus posts. Activities opened through
 * open have their controllers recorded, so destroy can idle the main looper and tear each one down
 * after the test. Server-side state is read from server.store, such as the SMS code record a code
 * request leaves there. Fields are filled and buttons tapped in the order a user would, and the
 * asynchronous answer is awaited before asserting.
 */
package com.evletix.maibu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.Start;
import com.evletix.maibu.UserProtocolActivity;
import com.evletix.maibu.msg.LoginMsg;
import com.evletix.maibu.regist.RegistActivity;
import com.evletix.maibu.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import stubserver.Json;

/** Logging in by password, by SMS code, forgotten password, third parties. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {
    /**
     * Controllers of the activities opened through open, kept so destroy can tear them down after
     * each test.
     */
    private final List<ActivityController<?>> made = new ArrayList<>();
    /**
     * Preference store singleton; the assertions read the login keys the screens under test write
     * into it.
     */
    private final SpUtils sp = SpUtils.getInstance();

    /** what LoginActivity posts for the screens waiting on a log-in */
    public static class Events {
        /**
         * Every Boolean posted while this object is registered, in arrival order; the password
         * test expects exactly one.
         */
        final List<Object> got = new ArrayList<>();

        /**
         * EventBus picks subscribers by parameter type, so only Boolean posts reach this method.
         */
        @Subscribe
        public void on(Boolean b) {
            got.add(b);
        }
    }

    <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // test types into them.
        ActivityController<T> ctl = Robolectric.buildActivity(c, intent).setup();
        made.add(ctl);
        return ctl.get();
    }

    @After
    public void destroy() {
        // Runs work still queued on the main looper while the activities exist, before they are
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : made) {
            c.destroy();
        }
    }

    /** the code the server sent to mobile (its log shows it in place of the SMS) */
    static String sms(String mobile) {
        // The code request is asynchronous, so this polls until the stub store holds a record for
        // this number; reading it at once could find null.
        await(() -> server.store.find("smsCodes", "mobile", mobile) != null);
        return Json.str(server.store.find("smsCodes", "mobile", mobile), "code");
    }

    /**
     * Opens a new LoginActivity on each call without tapping tvChange, so the password fields are
     * the ones filled; earlier instances stay open until destroy.
     */
    private LoginActivity pwdLogin(String phone, String pwd) {
        LoginActivity login = open(LoginActivity.class, null);
        login.etPhone.setText(phone);
        login.etPwd.setText(pwd);
        Start.tap(login.findViewById(R.id.btn_login));
        return login;
    }

    /**
     * Only the latest toast is compared, so a toast with the same text left by an earlier step
     * would end the wait at once.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLoginStoresTheMemberAndTellsTheOtherScreens() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // 13800000001 with 123456 logs in as the stub member whose ids are checked as 100 below.
        LoginActivity login = pwdLogin("13800000001", "123456");
        // isFinishing turns true once the activity finishes after the server's answer, so this
        // marks the end of the round trip.
        await(login::isFinishing);
        // Unregistered before asserting, so the default bus, which outlives the test, drops this
        // subscriber.
        EventBus.getDefault().unregister(events);
        assertEquals("100", sp.getString("id", ""));
        assertEquals("100", sp.getString("member_account_id", ""));
        assertEquals("13800000001", sp.getString("login_phone", ""));
        assertTrue(sp.getBoolean("login_state", false));
        assertEquals(1, events.got.size());
    }

    /**
     * Each refused attempt opens its own LoginActivity; only the first one's isFinishing is
     * checked at the end.
     */
    @Test
    public void wrongPasswordUnknownOrEmptyPhoneAreRefused() {
        LoginActivity login = pwdLogin("13800000001", "wrong");
        awaitToast("密码错误");
        pwdLogin("13899999999", "123456");
        awaitToast("该手机号未注册");
        // An empty phone is refused without a server call, so the toast is read right after the
        // tap with no await.
        pwdLogin("", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No stored id shows that none of the three attempts logged in.
        assertEquals("", sp.getString("id", ""));
    }

    /**
     * Tapping tvChange switches to code login, checked by llCode becoming visible, and the code
     * request starts the resend countdown.
     */
    private LoginActivity askCode(String phone) {
        LoginActivity login = open(LoginActivity.class, null);
        Start.tap(login.tvChange);
        assertEquals(View.VISIBLE, login.llCode.getVisibility());
        login.etPhone.setText(phone);
        Start.tap(login.btnGetAuthCode);
        return login;
    }

    @Test
    public void smsCodeLoginWithCountdown() {
        LoginActivity login = askCode("13800000002");
        assertFalse(login.btnGetAuthCode.isEnabled());
        // One simulated second into the countdown the label reads 59 seconds left (60 - 1).
        advance(1000);
        assertEquals("59秒后重发", login.btnGetAuthCode.getText().toString());
        login.etAuthCode.setText(sms("13800000002"));
        Start.tap(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
        assertEquals("101", sp.getString("id", ""));
        // Advancing past the full sixty seconds ends the countdown and re-enables the button.
        advance(60000);
        assertTrue(login.btnGetAuthCode.isEnabled());
    }

    @Test
    public void wrongOrExpiredSmsCodeIsRefused() {
        LoginActivity login = askCode("13800000001");
        String code = sms("13800000001");
        // Picks a six-digit value that differs from whatever code the server generated, so the
        // wrong-code branch is always hit.
        login.etAuthCode.setText(code.equals("123456") ? "654321" : "123456");
        Start.tap(login.findViewById(R.id.btn_login));
        awaitToast("验证码错误");
        // Setting expires to 0 on the stored record makes the otherwise correct code count as
        // expired on the next try.
        server.store.find("smsCodes", "mobile", "13800000001").addProperty("expires", 0);
        login.etAuthCode.setText(code);
        Start.tap(login.findViewById(R.id.btn_login));
        awaitToast("验证码已过期");
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        // ForgetPwdActivity has its own phone, code and password fields; its code is read from the
        // server record as in the login tests.
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, null);
        forget.etPhone.setText("13800000002");
        Start.tap(forget.btnGetAuthCode);
        forget.etAuthCode.setText(sms("13800000002"));
        forget.etPwd.setText("newpass1");
        Start.tap(forget.findViewById(R.id.btn_confirmFind));
        awaitToast("密码修改成功");
        assertTrue(forget.isFinishing());
        // After the reset the old password 654321 is refused and the new one logs in.
        pwdLogin("13800000002", "654321");
        awaitToast("密码错误");
        LoginActivity login = pwdLogin("13800000002", "newpass1");
        await(login::isFinishing);
    }

    @Test
    public void thirdPartySignInsAreNotSignedInAndSaySo() {
        LoginActivity login = open(LoginActivity.class, null);
        // The WeChat and Weibo buttons answer with a toast synchronously, so their toasts are read
        // straight after each tap.
        Start.tap(login.findViewById(R.id.iv_weChatLogin));
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        Start.tap(login.findViewById(R.id.iv_xinlangLogin));
        assertEquals("授权失败...", ShadowToast.getTextOfLatestToast());
        Start.tap(login.findViewById(R.id.iv_qqLogin));
        Start.tap(login.findViewById(R.id.iv_aliLogin));
        Start.tap(login.findViewById(R.id.iv_miLogin));
        // Gives any delayed callbacks from the remaining three buttons a second to run before
        // checking that nothing logged in.
        settle(1000);
        assertFalse(login.isFinishing());
        assertFalse(sp.getBoolean("login_state", false));
        Start.tap(login.findViewById(R.id.tv_userProtocol));
        // getNextStartedActivity consumes the intent, so it is read once here.
        assertEquals(UserProtocolActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void venueRowsShowTheirOwnVenue() {
        LoginActivity login = open(LoginActivity.class, null);
        List<com.evletix.maibu.login.bean.LoginBackBean> venues = new ArrayList<>();
        // Two beans with different venue ids and the same name feed the adapter.
        for (String id : new String[]{"2", "99"}) {
            com.evletix.maibu.login.bean.LoginBackBean v = new com.evletix.maibu.login.bean.LoginBackBean();
            v.setVenue_id(id);
            v.setVenueName("城东店");
            venues.add(v);
        }
        com.evletix.maibu.login.adapter.LoginSelectVenueAdapter rows = new com.evletix.maibu.login.adapter.LoginSelectVenueAdapter(login, venues);
        // Position 1 is rendered into the view made for position 0, so getView's convertView path
        // is the one exercised.
        View row = rows.getView(1, rows.getView(0, null, null), null);
        assertEquals("城东店", ((android.widget.TextView) row.findViewById(R.id.tv_venueName)).getText().toString());
    }

    @Test
    public void openIdBoundToAPhoneLogsInThroughIt() {
        LoginActivity login = open(LoginActivity.class, null);
        // A LoginMsg with true and an open id stands for a third-party authorisation; for an id
        // bound to no phone the activity starts BoundActivity.
        EventBus.getDefault().post(new LoginMsg(true, "wx-open-1"));
        // peek leaves the intent queued so the next line can still take it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bound = shadowOf(login).getNextStartedActivity();
        assertEquals(BoundActivity.class.getName(), bound.getComponent().getClassName());
        BoundActivity choose = open(BoundActivity.class, bound);
        Start.tap(choose.findViewById(R.id.btn_phoneRegist));
        Intent regist = shadowOf(choose).getNextStartedActivity();
        assertEquals(RegistActivity.class.getName(), regist.getComponent().getClassName());
        // The register-by-phone choice passes TAG 1 to RegistActivity.
        assertEquals(1, regist.getIntExtra("TAG", 0));
        Start.tap(choose.findViewById(R.id.btn_hasRegist));
        Intent phone = shadowOf(choose).getNextStartedActivity();
        // The already-registered choice carries the open id on under OPENID.
        assertEquals("wx-open-1", phone.getStringExtra("OPENID"));

        BoundPhoneActivity bind = open(BoundPhoneActivity.class, phone);
        bind.etPhone.setText("13800000001");
        bind.etPwd.setText("123456");
        Start.tap(bind.findViewById(R.id.btn_bound));
        await(bind::isFinishing);
        // A successful bind finishes with result code 2.
        assertEquals(2, shadowOf(bind).getResultCode());

        // Clearing the id means the final assertion only passes if the second LoginMsg stores it
        // again.
        sp.put("id", "");
        // The open id is now bound to 13800000001, so the same post logs in directly and finishes
        // the activity.
        EventBus.getDefault().post(new LoginMsg(true, "wx-open-1"));
        await(login::isFinishing);
        assertEquals("100", sp.getString("id", ""));
    }
}
