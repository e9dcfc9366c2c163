/*
 * Robolectric tests that drive RegistActivity against the stub server held by ServerTest, then
 * check its store. Each test fills the form through fill(), which taps the get-code button and
 * waits until the server has stored an SMS code; sms() reads that code back so it can be typed in.
 * Every activity controller built is kept in made and destroyed after each test. The tests cover
 * sign-up followed by a LoginActivity log-in, a wrong code, and the register-and-bind form opened
 * with TAG 1.
 */
package com.evletix.maibu.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.Start;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Json;

/** Signing up (and the register-and-bind form of a third-party log-in). */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest extends ServerTest {
    /**
     * Controllers built by any test, so destroy() can tear all of them down afterwards.
     */
    private final List<ActivityController<?>> made = new ArrayList<>();

    @After
    public void destroy() {
        // Runs tasks still queued on the main looper before the activities are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : made) {
            c.destroy();
        }
    }

    private RegistActivity fill(Intent intent, String phone) {
        ActivityController<RegistActivity> ctl = Robolectric.buildActivity(RegistActivity.class, intent).setup();
        made.add(ctl);
        RegistActivity regist = ctl.get();
        regist.etName.setText("王五");
        regist.etPhone.setText(phone);
        regist.etSettingPwd.setText("abc123");
        Start.tap(regist.btnGetAuthCode);
        // Ensures a code exists before the caller reads it with sms().
        await(() -> server.store.find("smsCodes", "mobile", phone) != null);
        return regist;
    }

    private static String sms(String phone) {
        return Json.str(server.store.find("smsCodes", "mobile", phone), "code");
    }

    @Test
    public void registeredMemberCanLogIn() {
        // This value is later expected as the new member's companyId.
        SpUtils.getInstance().put("com_id", "49");
        RegistActivity regist = fill(new Intent().putExtra("TAG", 0), "13900000009");
        assertEquals("确认注册", regist.btnRegist.getText().toString());
        regist.etAuthCode.setText(sms("13900000009"));
        Start.tap(regist.btnRegist);
        await(regist::isFinishing);
        assertEquals(2, shadowOf(regist).getResultCode());
        assertEquals("49", Json.str(server.store.find("members", "mobile", "13900000009"), "companyId"));

        // Cleared so the final assertion passes only if the log-in itself stores the member's id.
        SpUtils.getInstance().put("id", "");
        ActivityController<LoginActivity> ctl = Robolectric.buildActivity(LoginActivity.class).setup();
        made.add(ctl);
        LoginActivity login = ctl.get();
        ((android.widget.EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        Start.tap(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
        assertEquals(Json.str(server.store.find("members", "mobile", "13900000009"), "id"), SpUtils.getInstance().getString("id", ""));
    }

    @Test
    public void wrongCodeRegistersNobody() {
        RegistActivity regist = fill(new Intent().putExtra("TAG", 0), "13900000008");
        // Picks a code that cannot match the stored one: if it is 123456, types 654321, otherwise
        // 123456.
        regist.etAuthCode.setText(sms("13900000008").equals("123456") ? "654321" : "123456");
        Start.tap(regist.btnRegist);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(regist.isFinishing());
        assertNull(server.store.find("members", "mobile", "13900000008"));
    }

    @Test
    public void registerAndBindAThirdPartyAccount() {
        RegistActivity regist = fill(new Intent().putExtra("TAG", 1).putExtra("TYPE", "qq").putExtra("OPENID", "qq-open-9"), "13900000007");
        assertEquals("提交资料并绑定", regist.btnRegist.getText().toString());
        regist.etAuthCode.setText(sms("13900000007"));
        // The first submit goes to a port where the stub server does not listen. The test waits
        // for the progress dialog to close, then restores the URL and taps again, so binding must
        // succeed on a retry.
        System.setProperty("maibu.server", "http://127.0.0.1:1");
        Start.tap(regist.btnRegist);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        System.setProperty("maibu.server", server.url());
        Start.tap(regist.btnRegist);
        await(regist::isFinishing);
        assertNotNull(server.store.find("partyBindings", "openId", "qq-open-9"));
    }
}
