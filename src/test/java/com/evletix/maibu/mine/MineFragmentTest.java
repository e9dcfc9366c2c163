/*
 * Tests MineFragment in a plain FragmentActivity, and the profile screens it leads to, against the
 * stub server. logIn writes the preference keys of a logged-in session; the tab reads them when
 * shown and on resume and loads the profile. Tests therefore change preferences and then pause and
 * resume the host to force a reload. Robolectric only records started intents, so child activities
 * are built from the captured intents and their results are handed back with receiveResult. logIn,
 * text and click are static and are reused by other tests in the package.
 */
package com.evletix.maibu.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evletix.a.mvp.view.activity.SynchroActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.mine.card.MemberCardActivity;
import com.evletix.maibu.mine.order.OrdersActivity;
import com.evletix.maibu.mine.physicaltest.PhysicalTestInfo_NewActivity;
import com.evletix.maibu.mine.setting.SettingActivity;
import com.evletix.maibu.utils.SpUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile tab, the treadmill scan and editing the profile. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ServerTest {
    /**
     * Kept so tests can pause and resume the host, which makes the tab reload.
     */
    private ActivityController<FragmentActivity> hostController;
    private FragmentActivity host;
    private MineFragment fragment;

    /**
     * Writes the preferences of a logged-in member 100 directly, skipping the login screen; it
     * must run before the screen that reads them opens.
     */
    public static void logIn() {
        SpUtils sp = SpUtils.getInstance();
        sp.put("login_state", true);
        sp.put("member_account_id", "100");
        sp.put("id", "100");
        sp.put("login_phone", "13800000001");
        sp.put("com_id", "49");
        sp.put("venue_id", "1");
    }

    /** the profile tab in a plain host, as MainActivity shows it */
    public static MineFragment showTab(FragmentActivity host) {
        MineFragment f = MineFragment.newInstance();
        // commitNow adds the fragment synchronously, so getView is available as soon as this
        // returns; android.R.id.content is the host's root content view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private void show() {
        hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = hostController.get();
        fragment = showTab(host);
    }

    public static String text(View root, int id) {
        // id must name a TextView under root, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** clicks v and runs what it posts (ButterKnife's click guard opens again) */
    public static Intent click(Activity a, View v) {
        // performClick only runs the listener; the idle afterwards runs what it posted, and
        // getNextStartedActivity then consumes the intent, returning null if nothing started.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private String opens(int id) {
        // Expects the row to start an activity; if it starts none, the null intent fails the test
        // here.
        return click(host, fragment.getView().findViewById(id)).getComponent().getClassName();
    }

    @Test
    public void loggedInTabShowsTheProfileAndEachRowOpensItsScreen() {
        logIn();
        show();
        View v = fragment.getView();
        // The profile comes from the server asynchronously; this name appearing marks the load as
        // done.
        await(() -> text(v, R.id.tv_name).equals("跑步的张三"));
        assertEquals("100", text(v, R.id.tv_number));
        assertEquals(View.GONE, v.findViewById(R.id.ll_login).getVisibility());
        // Loading the profile also stores the member's sex in preferences.
        assertEquals("男", SpUtils.getInstance().getString("sex", ""));
        // rows and screens are parallel arrays: row i must open screens[i].
        int[] rows = {R.id.ll_myMsg, R.id.ll_subscribe, R.id.ll_buyPrivateClass, R.id.ll_memberCard, R.id.ll_physical,
                R.id.ll_QRCode, R.id.ll_setting, R.id.ll_syno};
        Class<?>[] screens = {MyMessageActivity.class, OrdersActivity.class, MyPrivateClassActivity.class,
                MemberCardActivity.class, PhysicalTestInfo_NewActivity.class, ErWeiCodeActivity.class,
                SettingActivity.class, SynchroActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each opens call consumes one intent, so each assertion sees only that row's start.
            assertEquals(screens[i].getName(), opens(rows[i]));
        }
        Intent record = click(host, v.findViewById(R.id.ll_record));
        assertEquals(BreakAppointmentActivity.class.getName(), record.getComponent().getClassName());
        // The record row opens BreakAppointmentActivity in member mode with identify member and
        // accountId 100.
        assertEquals("member", record.getStringExtra("identify"));
        assertEquals("100", record.getStringExtra("accountId"));
        // a second member (13800000002 / 654321) is shown from its own record, once the first's answers are in
        settle(500);
        SpUtils.getInstance().put("member_account_id", "101");
        // Pausing and resuming makes the tab reload, now for account 101.
        hostController.pause().resume();
        await(() -> text(v, R.id.tv_name).equals("李四"));
    }

    @Test
    public void loggedOutTabOffersLogInAndRowsLeadToLogInThenShowsTheMemberOnReturn() {
        show();
        // Logged out, the login row is shown and the message row hidden.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_myMsg).getVisibility());
        // Each of these rows starts LoginActivity instead of its own screen while logged out; the
        // settings row opens regardless.
        for (int id : new int[]{R.id.ll_login, R.id.ll_subscribe, R.id.ll_buyPrivateClass, R.id.ll_memberCard,
                R.id.ll_physical, R.id.ll_record, R.id.ll_QRCode, R.id.ll_syno}) {
            assertEquals(LoginActivity.class.getName(), opens(id));
        }
        assertEquals(SettingActivity.class.getName(), opens(R.id.ll_setting));
        // Logged out, the left menu also leads to LoginActivity; logged in it asks for the camera,
        // as the scan test shows.
        fragment.onLeftMenuClicked();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        logIn();
        // Resuming after logIn reloads the tab with member 100's profile.
        hostController.pause().resume();
        await(() -> text(fragment.getView(), R.id.tv_name).equals("跑步的张三"));
        assertEquals("100", text(fragment.getView(), R.id.tv_number));
    }

    @Test
    public void scannedTreadmillCodeIsBound() {
        logIn();
        show();
        fragment.onLeftMenuClicked();
        // Logged in, the left menu first asks for the camera permission.
        ShadowActivity.PermissionsRequest ask = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        // The grant is delivered to the host by hand, after which the fragment starts
        // CaptureActivity.
        host.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The capture screen is built from the scan intent plus a scan_text extra of TM-8848, and
        // its result intent is returned to the host as the scan answer.
        Activity camera = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan).putExtra("scan_text", "TM-8848")).setup().get();
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        await(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server recorded a treadmill workout under that code for member 100.
        assertEquals("100", server.store.find("treadmillWorkouts", "code", "TM-8848").get("memberId").getAsString());
    }

    @Test
    public void editedProfileIsKeptAndTheNameComesBackToTheTab() {
        logIn();
        show();
        await(() -> text(fragment.getView(), R.id.tv_name).equals("跑步的张三"));
        Intent msgIntent = click(host, fragment.getView().findViewById(R.id.ll_myMsg));
        MyMessageActivity msg = Robolectric.buildActivity(MyMessageActivity.class, msgIntent).setup().get();
        assertEquals("学生", text(msg.getWindow().getDecorView(), R.id.tv_occupation));
        // The counter shows the stored introduction's length out of 100, here 6.
        assertEquals("6/100", text(msg.getWindow().getDecorView(), R.id.tv_input_num));

        Intent nameIntent = click(msg, msg.findViewById(R.id.ll_name));
        AlertNameActivity alert = Robolectric.buildActivity(AlertNameActivity.class, nameIntent).setup().get();
        ((EditText) alert.findViewById(R.id.et_name)).setText("新昵称");
        click(alert, alert.findViewById(R.id.tv_toolbarMenu));
        // Saving the name finishes with result 2, which is passed back to the message screen.
        assertEquals(2, shadowOf(alert).getResultCode());
        shadowOf(msg).receiveResult(nameIntent, 2, null);

        Intent jobIntent = click(msg, msg.findViewById(R.id.ll_occupation));
        OccupationActivity job = Robolectric.buildActivity(OccupationActivity.class, jobIntent).setup().get();
        RecyclerView jobs = job.findViewById(R.id.recyclerView);
        // The occupation list has 14 entries; the one at position 3 is picked.
        assertEquals(14, jobs.getAdapter().getItemCount());
        jobs.findViewHolderForAdapterPosition(3).itemView.performClick();
        click(job, job.findViewById(R.id.tv_toolbarMenu));
        // Hands the occupation screen's result code and intent back to the message screen.
        shadowOf(msg).receiveResult(jobIntent, shadowOf(job).getResultCode(), shadowOf(job).getResultIntent());
        // reopened, the checked occupation is what 保存 returns without a tap
        OccupationActivity job2 = Robolectric.buildActivity(OccupationActivity.class, jobIntent).setup().get();
        click(job2, job2.findViewById(R.id.tv_toolbarMenu));
        assertEquals("金融/银行/投资/保险", shadowOf(job2).getResultIntent().getStringExtra("occuption"));

        click(msg, msg.findViewById(R.id.ll_sex));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        click(msg, msg.findViewById(R.id.ll_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the stored date reads
        // 1992-03-04.
        date.updateDate(1992, 2, 4);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(msg, msg.findViewById(R.id.ll_city));
        AlertDialog city = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(city).getView()).setText("上海");
        city.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog buttons before the introduction is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) msg.findViewById(R.id.et_input_info)).setText("喜欢游泳和跑步");
        // The new introduction is 7 characters long, so the counter reads 7/100.
        assertEquals("7/100", text(msg.getWindow().getDecorView(), R.id.tv_input_num));
        click(msg, msg.findViewById(R.id.tv_toolbarMenu));
        // Saving goes to the server; the screen finishes once the answer arrives.
        await(msg::isFinishing);

        SpUtils sp = SpUtils.getInstance();
        assertEquals("新昵称|女|1992-03-04|上海|金融/银行/投资/保险|喜欢游泳和跑步", sp.getString("userName", "") + "|"
                + sp.getString("sex", "") + "|" + sp.getString("birthDate", "") + "|" + sp.getString("nowaddress", "")
                + "|" + sp.getString("profession", "") + "|" + sp.getString("introduction", ""));
        // The message screen finishes with result 3; delivering it to the host shows the new name
        // on the tab without waiting for a reload.
        assertEquals(3, shadowOf(msg).getResultCode());
        shadowOf(host).receiveResult(msgIntent, 3, null);
        assertEquals("新昵称", text(fragment.getView(), R.id.tv_name));

        // the tab reloads on resume; a new log-in keeps nothing stored: the edit comes back from the server
        sp.clear();
        logIn();
        hostController.pause().resume();
        // The tab's reload writes profession back into the cleared preferences, so its return
        // means the server's copy has been loaded.
        await(() -> !sp.getString("profession", "").isEmpty());
        // A fresh message screen with no intent shows whatever the reload stored.
        View again = Robolectric.buildActivity(MyMessageActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("新昵称|女|1992-03-04|上海|金融/银行/投资/保险|喜欢游泳和跑步", text(again, R.id.tv_name) + "|"
                + text(again, R.id.tv_sex) + "|" + text(again, R.id.tv_birthday) + "|" + text(again, R.id.tv_city) + "|"
                + text(again, R.id.tv_occupation) + "|" + text(again, R.id.et_input_info));
    }

    @Test
    public void newAvatarIsUploadedSavedAndShown() throws Exception {
        logIn();
        show();
        Intent msgIntent = click(host, fragment.getView().findViewById(R.id.ll_myMsg));
        MyMessageActivity msg = Robolectric.buildActivity(MyMessageActivity.class, msgIntent).setup().get();
        // The photo path is set in the maibu.photo property only around the two clicks and cleared
        // in finally so no later test sees it.
        java.io.File photo = new java.io.File("stubs/data/adv7.png");
        System.setProperty("maibu.photo", photo.getAbsolutePath());
        try {
            click(msg, msg.findViewById(R.id.ll_head));
            click(msg, ShadowDialog.getLatestDialog().findViewById(R.id.tv_selectPhoto));
        } finally {
            System.clearProperty("maibu.photo");
        }
        // Result 2 marks the end of the upload.
        await(() -> shadowOf(msg).getResultCode() == 2);
        String pic = SpUtils.getInstance().getString("pic", "");
        // The stored pic URL must equal member 100's avatar on the server.
        assertEquals(pic, server.store.find("members", "id", "100").get("avatar").getAsString());
        // Downloads the file from that URL and compares its bytes with the original photo, so the
        // upload kept the image unchanged.
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), new java.net.URL(pic).openStream().readAllBytes());
        // Delivering result 2 to the host lets the tab pick up the new avatar.
        shadowOf(host).receiveResult(msgIntent, 2, null);
        android.widget.ImageView tabHead = fragment.getView().findViewById(R.id.iv_headPortrait);
        android.widget.ImageView head = msg.findViewById(R.id.iv_headPortrait);
        // Both image views load asynchronously, so this waits until each has a drawable.
        await(() -> tabHead.getDrawable() != null && head.getDrawable() != null);
    }
}
