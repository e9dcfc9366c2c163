/*
 * Robolectric tests that drive the treadmill screens against the server fixture inherited from
 * ServerTest: the first-page screen with code binding, the paged full list and the per-day detail.
 * Each test starts with user id 100 stored and waits on visible state through await and settle.
 * Helpers turn a pull-up, a finished scan and finding the calendar's selected day into view
 * operations.
 */
package com.evletix.a.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.utils.SpUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;


@RunWith(RobolectricTestRunner.class)
public class TreadmillTest extends ServerTest {

    /**
     * Runs before each test, so every screen launches with the user id already in preferences.
     */
    @Before
    public void login() {
        SpUtils.getInstance().put("id", "100");
    }

    private static int rows(Activity a) {
        // Counts adapter items, not laid-out children, so rows off screen are included.
        return ((RecyclerView) a.findViewById(R.id.rv_sports)).getAdapter().getItemCount();
    }

    /** a user's pull up at the end of the list (scroll to the end, or drag when it cannot scroll) */
    private static void pullUp(Activity a) {
        SmartRefreshLayout layout = a.findViewById(R.id.refreshLayout);
        RecyclerView rv = a.findViewById(R.id.rv_sports);
        // While the list can still move down, an oversized scroll reaches its end; otherwise a 300
        // px upward drag on the refresh layout asks for the next page.
        if (rv.canScrollVertically(1)) {
            rv.scrollBy(0, 100000);
            return;
        }
        long t = SystemClock.uptimeMillis();
        // Down at y 400, a move to y 100 after 50 ms, then up 10 ms later, all at x 100.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** taps the scan link; the camera stand-in reads the code from maibu.scan */
    private static void scan(SynchroActivity a, String text) {
        // The property is set before the tap and cleared right after CaptureActivity is created,
        // so it exists only during that creation and later scans start without it.
        System.setProperty("maibu.scan", text);
        a.findViewById(R.id.tv_code).performClick();
        // The tap must have started an activity for result; its intent launches CaptureActivity,
        // and the capture's result intent is delivered back to a as RESULT_OK.
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).create().get();
        System.clearProperty("maibu.scan");
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    @Test
    public void firstPageRefreshScanAndAll() throws Exception {
        SynchroActivity a = Robolectric.buildActivity(SynchroActivity.class).setup().get();
        // The first page holds 5 rows.
        await(() -> rows(a) == 5);
        TextView code = a.findViewById(R.id.tv_code);
        assertEquals(View.VISIBLE, code.getVisibility());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan(a, "TM-0000"); // no treadmill shows this code
        await(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));
        // An unmatched code leaves the code link visible.
        assertEquals(View.VISIBLE, code.getVisibility());
        scan(a, "TM-8848");
        await(() -> a.findViewById(R.id.tv_succ).getVisibility() == View.VISIBLE);
        // A matched code shows tv_succ and hides the code link.
        assertEquals(View.GONE, code.getVisibility());

        RecyclerView list = a.findViewById(R.id.rv_sports);
        pullDown(a.findViewById(R.id.refreshLayout));
        list.scrollBy(0, 300); // scrolled on before the answer is in
        // The refreshed page must still have 5 rows, and its first visible child must show 260 in
        // tv_cal.
        await(() -> rows(a) == 5 && list.getChildCount() > 0
                && "260".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_cal)).getText().toString()));

        // Tapping the first visible row opens the detail with id 14, and tv_all opens
        // SynchroMoreActivity.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("14", detail.getStringExtra("id"));
        a.findViewById(R.id.tv_all).performClick();
        assertEquals(SynchroMoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullListPagesUntilTheLastPage() {
        // visible() attaches the window so that layout and the touch events in pullUp take effect.
        SynchroMoreActivity a = Robolectric.buildActivity(SynchroMoreActivity.class).setup().visible().get();
        await(() -> rows(a) == 5);
        // Pages arrive as 5, 10 and then 13 rows; each pass records the count and waits until it
        // grows.
        while (rows(a) < 13) {
            int before = rows(a);
            pullUp(a);
            await(() -> rows(a) > before);
        }
        assertEquals(13, rows(a));
        // more workouts now, but page 3 of 3 was the last one: no further page is asked for
        for (int i = 0; i < 5; i++) {
            // Copies of the first stored workout, dated 100 to 104 days ago, enlarge the data
            // after the last page was loaded.
            JsonObject w = server.store.list("treadmillWorkouts").get(0).getAsJsonObject().deepCopy();
            w.addProperty("daysAgo", 100 + i);
            server.store.insert("treadmillWorkouts", w);
        }
        pullUp(a);
        settle(1000);
        assertEquals(13, rows(a));
        pullDown(a.findViewById(R.id.refreshLayout));
        ((RecyclerView) a.findViewById(R.id.rv_sports)).scrollBy(0, -100000); // back to the top before the first page is in
        // The refresh brings the list back to the first 5 rows.
        await(() -> rows(a) == 5);
    }

    @Test
    public void detailOfTheWorkoutThenOfTheTappedDay() {
        // Yesterday's date in ISO form, which tv_month is expected to show unchanged.
        String day = LocalDate.now().minusDays(1).toString();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EquipmentDataDetailActivity.class)
                .putExtra("id", "1").putExtra("date", day);
        EquipmentDataDetailActivity a = Robolectric.buildActivity(EquipmentDataDetailActivity.class, open).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.list);
        // Waits for one item and one laid-out child, so getChildAt(0) exists.
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("200", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cll)).getText().toString());
        assertEquals(day, ((TextView) a.findViewById(R.id.tv_month)).getText().toString());

        selectedDay(a.findViewById(R.id.calendar_view)).performClick(); // that day holds two workouts (ids 1 and 13)
        // Tapping that day switches the list to all of the day's workouts.
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    /** the day cell (DayView) whose selected background shows */
    private static View selectedDay(View v) {
        // Depth-first search in which a visible selected_background returns its grandparent, the
        // day cell; it yields null when no cell is selected.
        if (v.getId() == R.id.selected_background && v.getVisibility() == View.VISIBLE) {
            return (View) v.getParent().getParent();
        }
        // The condition also stops at leaf views, which have no children to visit.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = selectedDay(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
