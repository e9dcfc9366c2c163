/*
 * Drives the physical-test screens under Robolectric against the `server` from `ServerTest`. Each
 * test stores a member id in `SpUtils`, starts an activity, waits until the views show the
 * server's data, and then checks them. The helpers read a `TextView`'s text, count a
 * `RecyclerView`'s rows, and find the visible view of a fragment of a given class in the
 * activity's support fragment manager. Member 100 gets a type-one report with an assessment tab
 * and history. Member 101 gets an older report that brings up a reminder and a booking. Member 999
 * leads to the booking screen and to the server's unknown-member message.
 */
package com.evletix.maibu.mine.physicaltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evletix.gorillafinger.mine.physicaltest.PhysicalTestMain_NoInfoActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.mine.physicaltest.fragments.PhysicalAssessFragment;
import com.evletix.maibu.mine.physicaltest.fragments.PhysicalTestInfoForTongfFragment;
import com.evletix.maibu.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhysicalTestTest extends ServerTest {

    /**
     * Stores the same id under both "member_account_id" and "id", so whichever key a screen reads,
     * it sees one member. Calling it again in the same test switches member.
     */
    private static void login(String id) {
        SpUtils.getInstance().put("member_account_id", id);
        SpUtils.getInstance().put("id", id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 instead of throwing while no adapter is set yet, so `await` conditions can call it
     * before the server has answered.
     */
    private static int rows(View root) {
        RecyclerView rv = root.findViewById(R.id.recylerView);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Returns a fragment's view only if the fragment has the class asked for, has a view and is
     * visible. A fragment hidden by a tab switch is skipped. Until one is attached and shown this
     * returns null, which the `await` conditions rely on.
     */
    private static View fragmentView(PhysicalTestInfo_NewActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isVisible()) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void reportOfTypeOneAndAssessmentTab() {
        login("100");
        // `setup()` takes the activity through create, start and resume, so its first request goes
        // out before `await` starts waiting.
        ActivityController<PhysicalTestInfo_NewActivity> c = Robolectric.buildActivity(PhysicalTestInfo_NewActivity.class).setup();
        PhysicalTestInfo_NewActivity a = c.get();
        // Waits for the fragment and also for the score "86" inside `containerFl`, because the
        // fragment can be shown before the server's report has filled it.
        await(() -> fragmentView(a, PhysicalTestInfoForTongfFragment.class) != null
                && "86".equals(text(a.findViewById(R.id.containerFl), R.id.circleProgressTv)));
        View report = fragmentView(a, PhysicalTestInfoForTongfFragment.class);
        assertEquals("标准型", text(report, R.id.shapeJdugetV));
        assertEquals(3, rows(report));
        assertEquals(2, ((android.view.ViewGroup) report.findViewById(R.id.bodyCompositionIndicatell)).getChildCount());
        assertEquals(2, ((android.support.v4.view.ViewPager) report.findViewById(R.id.waterAnalysisPager)).getAdapter().getCount());
        assertEquals("正常", text(report, R.id.bodyWaterTv));
        assertEquals("BMI", text(((android.view.ViewGroup) report.findViewById(R.id.nutritionAnalysicll)).getChildAt(0), R.id.titleTv));
        // Lets delayed work run first, so the missing dialog on the next line is not just a matter
        // of timing.
        settle(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // a test this month: no reminder

        // Switching to the assessment tab shows `PhysicalAssessFragment`; the wait ends once its
        // list holds two rows.
        a.findViewById(R.id.physicalAssessTv).performClick();
        await(() -> fragmentView(a, PhysicalAssessFragment.class) != null && rows(fragmentView(a, PhysicalAssessFragment.class)) == 2);
        assertTrue(a.findViewById(R.id.physicalAssessTv).isSelected());
        a.findViewById(R.id.iv_menu).performClick();
        // `getNextStartedActivity` only reads the intent the shadow recorded. The history screen
        // is not actually created here.
        assertEquals(PhysicalTestHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        c.destroy();
    }

    @Test
    public void reportWithoutBodyCompositionRows() {
        login("100");
        // Removes the "son" entry from test 3's body-composition section in the store before the
        // activity starts. The first load therefore already lacks those rows.
        server.store.find("physicalTests", "testId", "3").getAsJsonObject("report").getAsJsonObject("body_composition").remove("son");
        ActivityController<PhysicalTestInfo_NewActivity> c = Robolectric.buildActivity(PhysicalTestInfo_NewActivity.class).setup();
        PhysicalTestInfo_NewActivity a = c.get();
        await(() -> fragmentView(a, PhysicalTestInfoForTongfFragment.class) != null
                && "86".equals(text(a.findViewById(R.id.containerFl), R.id.circleProgressTv)));
        View report = fragmentView(a, PhysicalTestInfoForTongfFragment.class);
        // With no rows there are no indicator children at all, while the water result below still
        // renders.
        assertEquals(0, ((android.view.ViewGroup) report.findViewById(R.id.bodyCompositionIndicatell)).getChildCount());
        assertEquals("正常", text(report, R.id.bodyWaterTv));
        c.destroy();
    }

    @Test
    public void oldTestOfTypeTwoRemindsAndBooks() {
        login("101");
        ActivityController<PhysicalTestInfo_NewActivity> c = Robolectric.buildActivity(PhysicalTestInfo_NewActivity.class).setup();
        PhysicalTestInfo_NewActivity a = c.get();
        // The first check guards the cast in `text`, since `healthyAssessTv` exists only once this
        // report's layout is in place.
        await(() -> a.findViewById(R.id.healthyAssessTv) != null && "78".equals(text(a.getWindow().getDecorView(), R.id.healthyAssessTv)));
        assertEquals("7", text(a.getWindow().getDecorView(), R.id.visceralFatGradeTv));
        assertEquals(2, rows(a.findViewById(R.id.containerFl)));

        // The reminder is shown after the report has loaded, so it is awaited on its own.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("体测信息已有一个月未更新了哦～", shadowOf(reminder).getMessage().toString());
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the latest dialog is a different instance from the reminder, which is the
        // booking answer shown after the positive button.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != reminder);
        assertEquals("预约成功！我们将与您联系，请耐心等待。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The first stored booking carries the logged-in member 101, as taken from `SpUtils`.
        assertEquals("101", server.store.list("physicalBookings").get(0).getAsJsonObject().get("memberId").getAsString());
        c.destroy();
    }

    @Test
    public void noTestOnFileOpensBooking() {
        login("999");
        ActivityController<PhysicalTestInfo_NewActivity> c = Robolectric.buildActivity(PhysicalTestInfo_NewActivity.class).setup();
        // With no test on file the report screen finishes itself. The intent it recorded is then
        // read from its shadow.
        await(() -> c.get().isFinishing());
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(PhysicalTestMain_NoInfoActivity.class.getName(), next.getComponent().getClassName());
        c.destroy();
    }

    @Test
    public void historyOpensTheTappedReport() {
        login("100");
        PhysicalTestHistoryActivity h = Robolectric.buildActivity(PhysicalTestHistoryActivity.class).setup().get();
        RecyclerView list = h.findViewById(R.id.recylerView);
        // Waits for two laid-out children as well as two adapter items, since `getChildAt(1)`
        // needs the second row to be bound.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The expected date is computed from the day the test runs, 80 days back, in `LocalDate`'s
        // ISO form.
        assertEquals(java.time.LocalDate.now().minusDays(80).toString(), text(list.getChildAt(1), R.id.textview));
        list.getChildAt(1).performClick();
        Intent open = shadowOf(h).getNextStartedActivity();
        // The tapped history row passes its test id as the `TESTID` extra.
        assertEquals("2", open.getStringExtra(PhysicalTestInfo_NewActivity.TESTID));

        // Reuses the history intent, so this screen loads test 2 rather than the member's latest.
        ActivityController<PhysicalTestInfo_NewActivity> c = Robolectric.buildActivity(PhysicalTestInfo_NewActivity.class, open).setup();
        await(() -> c.get().findViewById(R.id.healthyAssessTv) != null && "78".equals(text(c.get().getWindow().getDecorView(), R.id.healthyAssessTv)));
        c.get().findViewById(R.id.physicalAssessTv).performClick();
        await(() -> fragmentView(c.get(), PhysicalAssessFragment.class) != null && rows(fragmentView(c.get(), PhysicalAssessFragment.class)) == 2);
        // opened again from the history: the new screen shows its report and assessment before the old one is gone
        ActivityController<PhysicalTestInfo_NewActivity> again = Robolectric.buildActivity(PhysicalTestInfo_NewActivity.class, open).setup();
        // A second screen for the same test is opened while the first is still alive.
        await(() -> again.get().findViewById(R.id.healthyAssessTv) != null && "78".equals(text(again.get().getWindow().getDecorView(), R.id.healthyAssessTv)));
        again.get().findViewById(R.id.physicalAssessTv).performClick();
        await(() -> fragmentView(again.get(), PhysicalAssessFragment.class) != null && rows(fragmentView(again.get(), PhysicalAssessFragment.class)) == 2);
        // Destroying the first screen must leave the second screen's assessment list as it was,
        // which the next assertion checks.
        c.destroy();
        assertEquals(2, rows(fragmentView(again.get(), PhysicalAssessFragment.class)));
        again.destroy();
    }

    @Test
    public void bookingWithoutTestOnFile() {
        login("100");
        // Opens the booking screen directly, for member 100.
        PhysicalTestMain_NoInfoActivity a = Robolectric.buildActivity(PhysicalTestMain_NoInfoActivity.class).setup().get();
        a.findViewById(R.id.btn_yuyue).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("预约成功！我们将与您联系，请耐心等待。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Exactly one booking is in the store after a single successful tap.
        assertEquals(1, server.store.list("physicalBookings").size());

        login("999"); // no such member: the server's message
        a.findViewById(R.id.btn_yuyue).performClick();
        // The failure reaches the screen as a toast rather than a dialog, once the server has
        // answered.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
    }
}
