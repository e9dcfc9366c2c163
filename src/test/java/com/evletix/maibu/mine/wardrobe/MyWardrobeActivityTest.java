/*
 * Logs in, opens the member's locker list, taps its only row and checks the locker detail screen
 * opened from that row's intent. Each value is awaited or read once the server's answer has filled
 * the views.
 */
package com.evletix.maibu.mine.wardrobe;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.mine.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member's rented lockers and one locker's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyWardrobeActivityTest extends ServerTest {

    @Test
    public void lockerListLeadsToItsDetail() {
        MineFragmentTest.logIn();
        MyWardrobeActivity a = Robolectric.buildActivity(MyWardrobeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Lets the list lay out, so the view holder for position 0 exists when it is tapped.
        advance(100);
        Intent detail = MineFragmentTest.click(a, list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("1", detail.getStringExtra("MEMBERCABINETID"));
        WardrobeDetailActivity d = Robolectric.buildActivity(WardrobeDetailActivity.class, detail).setup().get();
        View v = d.getWindow().getDecorView();
        // Waits on the rent-days text, since the detail fills in only after its request returns.
        // The remaining fields are then joined with "|" and compared in one assertion.
        await(() -> MineFragmentTest.text(v, R.id.tv_rentDay).equals("91天"));
        assertEquals("大柜|A-012|2026-12-31|100元", MineFragmentTest.text(v, R.id.tv_wardrobeType) + "|"
                + MineFragmentTest.text(v, R.id.tv_wardrobeNumber) + "|" + MineFragmentTest.text(v, R.id.tv_timeLimit)
                + "|" + MineFragmentTest.text(v, R.id.tv_cash));
    }
}
