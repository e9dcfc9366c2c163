/*
 * Tests the settings screen and the screens it leads to: password change, complaints, about,
 * clearing data and logging out. Before each test, `MineFragmentTest.logIn()` sets up a logged-in
 * member and a fresh `SettingActivity` is built. A tap goes through `MineFragmentTest.click`, and
 * the `Intent` it returns is passed to `start` to open the next screen. Results are checked in the
 * toast, in `SpUtils` and in the `server` store, which holds member 100's password, SMS codes and
 * complaints.
 */
package com.evletix.maibu.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evletix.maibu.R;
import com.evletix.maibu.SelectVeuneActivity;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.mine.MineFragment;
import com.evletix.maibu.mine.MineFragmentTest;
import com.evletix.maibu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, changing the password, complaints, about, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ServerTest {
    /**
     * Rebuilt for every test by `open()`. The logged-out test replaces it after changing the login
     * state.
     */
    private SettingActivity setting;

    @Before
    public void open() {
        MineFragmentTest.logIn();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Returns what `MineFragmentTest.click` returns for a tap on the view with this id. The tests
     * use it as the intent that the tap started.
     */
    private static Intent click(Activity a, int id) {
        return MineFragmentTest.click(a, a.findViewById(id));
    }

    /**
     * Idles the main looper after the press, so work the positive button posts has run before
     * anything is asserted.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * `advance(100)` gives the list time to lay out. Before that,
     * `findViewHolderForAdapterPosition` can return null and `.itemView` would throw.
     */
    private static View row(Activity a, int list, int i) {
        advance(100);
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Reads member 100's stored password straight from the server store, independent of any
     * screen.
     */
    private String password() {
        return server.store.find("members", "id", "100").get("password").getAsString();
    }

    @Test
    public void passwordChangesWithSmsCodeAndOldPasswordOnly() {
        AlertPwdActivity pwd = start(AlertPwdActivity.class, click(setting, R.id.ll_alertPwd));
        assertEquals("13800000001", MineFragmentTest.text(pwd.getWindow().getDecorView(), R.id.tv_phone));
        // The first round uses a wrong old password and must fail without changing anything. The
        // second round uses the stored "123456" and must succeed. Each round asks for a fresh SMS
        // code and reads it from the store.
        for (String old : new String[]{"wrong1", "123456"}) {
            click(pwd, R.id.btn_getAuthCode);
            await(() -> server.store.find("smsCodes", "mobile", "13800000001") != null);
            type(pwd, R.id.et_authCode, server.store.find("smsCodes", "mobile", "13800000001").get("code").getAsString());
            type(pwd, R.id.et_oldPwd, old);
            type(pwd, R.id.et_newPwd, "abcdef");
            click(pwd, R.id.btn_complete);
            // Skips the toast from sending the code, so the toast checked is the answer to the
            // completed form.
            await(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals("发送成功"));
            if (old.startsWith("wrong")) {
                assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
                assertFalse(pwd.isFinishing());
                assertEquals("123456", password());
                advance(60000);
                // Clears the last toast, so the next round's wait only ends on that round's own
                // answer.
                ShadowToast.reset();
            }
        }
        // Only the correct second round finishes the screen and changes the stored password to
        // "abcdef".
        assertTrue(pwd.isFinishing());
        assertEquals("abcdef", password());
    }

    @Test
    public void complaintNeedsDepartmentTypeAndFifteenCharactersAndIsStored() {
        ComAdviceActivity advice = start(ComAdviceActivity.class, click(setting, R.id.ll_comAdvice));
        RecyclerView deps = advice.findViewById(R.id.recyclerView_dep);
        // Two venues are listed, with two departments at first. Choosing the second venue reloads
        // the departments, leaving one.
        await(() -> deps.getAdapter().getItemCount() == 2);
        assertEquals(2, ((RecyclerView) advice.findViewById(R.id.recyclerView_venue)).getAdapter().getItemCount());
        row(advice, R.id.recyclerView_venue, 1).performClick();
        await(() -> deps.getAdapter().getItemCount() == 1);
        row(advice, R.id.recyclerView_dep, 0).performClick();
        click(advice, R.id.ll_hardware);
        type(advice, R.id.et_msg, "跑步机坏了");
        click(advice, R.id.tv_toolbarMenu);
        // The five-character text is refused on the device at once with a toast, so no wait is
        // needed before the assertion.
        assertEquals("字数不能小于15个", ShadowToast.getTextOfLatestToast());
        type(advice, R.id.et_msg, "二号跑步机的显示屏已经坏了一个星期了");
        click(advice, R.id.tv_toolbarMenu);
        await(advice::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Compares the whole stored JSON as a string, so key order and string-typed ids must match
        // too. The `ll_hardware` choice is stored as complaintType "2", and the store gives the
        // record id "1".
        assertEquals("{\"venueId\":\"2\",\"departmentId\":\"3\",\"memberId\":\"100\",\"complaintType\":\"2\","
                        + "\"complaintContent\":\"二号跑步机的显示屏已经坏了一个星期了\",\"id\":\"1\"}",
                server.store.list("complaints").get(0).toString());
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutOurActivity about = start(AboutOurActivity.class, click(setting, R.id.ll_aboutOur));
        assertEquals("版本1.0", MineFragmentTest.text(about.getWindow().getDecorView(), R.id.tv_versionName));
    }

    @Test
    public void clearSettingsForgetsMemberAndVenue() {
        // The confirmation dialog must be accepted before anything is cleared.
        click(setting, R.id.ll_clearData);
        confirm();
        assertEquals(SelectVeuneActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Joining both values means the assertion only passes when "id" and "venue_id" are both
        // empty.
        assertEquals("", SpUtils.getInstance().getString("id", "") + SpUtils.getInstance().getString("venue_id", ""));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logOutLeadsToLogInAndTheTabShowsLoggedOut() {
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_logOut).getVisibility());
        click(setting, R.id.btn_logOut);
        confirm();
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The log-in screen is opened with "finishAll" set to true.
        assertTrue(login.getBooleanExtra("finishAll", false));
        // A bare `FragmentActivity` hosts `MineFragment` through `MineFragmentTest.showTab`, to
        // check that the tab now shows its logged-out `ll_login` row.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment tab = MineFragmentTest.showTab(host);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_login).getVisibility());
    }

    @Test
    public void loggedOutPasswordAndComplaintRowsLeadToLogIn() {
        // Without "login_state" the member counts as logged out. The activity is rebuilt so its
        // setup reads the new state.
        SpUtils.getInstance().remove("login_state");
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.btn_logOut).getVisibility());
        assertEquals(LoginActivity.class.getName(), click(setting, R.id.ll_alertPwd).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(setting, R.id.ll_comAdvice).getComponent().getClassName());
    }
}
