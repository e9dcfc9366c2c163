/*
 * Robolectric test of the physical-test report screen. With member account 100 stored, it checks
 * the first report's single tab, list and score ring, switches reports through rb_tice2, and then
 * checks the new tabs, values and per-tab item counts.
 */
package com.evletix.gorillafinger.mine.physicaltest;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.utils.SpUtils;
import com.white.progressview.CircleProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhysicalTestMainActivityTest extends ServerTest {

    @Test
    public void olderReportSwitchesTypeAndCategory() {
        SpUtils.getInstance().put("member_account_id", "100");
        PhysicalTestMainActivity a = Robolectric.buildActivity(PhysicalTestMainActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tl_bar);
        RecyclerView list = a.findViewById(R.id.rv_view);
        // Waits until both the tab and the adapter exist before reading them.
        await(() -> tabs.getTabCount() == 1 && list.getAdapter() != null);
        assertEquals("基础评估", tabs.getTabAt(0).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(86, ((CircleProgressView) a.findViewById(R.id.cpv_1)).getProgress());

        // Choosing the second report adds a second tab and changes the ring and the tv_22 label.
        a.findViewById(R.id.rb_tice2).performClick();
        await(() -> tabs.getTabCount() == 2);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(70, ((CircleProgressView) a.findViewById(R.id.cpv_1)).getProgress()); // 内脂等级 7 of 10
        assertEquals("健康评分", ((TextView) a.findViewById(R.id.tv_22)).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting the second tab switches the list to that category's 2 items.
        assertEquals(2, list.getAdapter().getItemCount());
        // settle gives any dialog time to appear before the check that none was shown.
        settle(200);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog()); // tested this month
    }
}
