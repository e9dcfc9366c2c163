/*
 * Checks that the private-course list loads the courses bought by account 100 and shows the name,
 * total and remaining lessons on the first row. It also checks that tapping that row starts
 * PrivateClassDetailActivity with TAG 1 and the course id.
 */
package com.evletix.maibu.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.privatelessons.PrivateClassDetailActivity;
import com.evletix.maibu.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My bought private courses, a tap opens the course in booking mode. */
@RunWith(RobolectricTestRunner.class)
public class MyPrivateClassActivityTest extends ServerTest {

    @Test
    public void boughtCoursesWithTotalAndRemainingLessons() {
        // The activity reads the account from SpUtils, so the account is stored before the
        // activity is built.
        SpUtils.getInstance().put("member_account_id", "100");
        MyPrivateClassActivity a = Robolectric.buildActivity(MyPrivateClassActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 2);
        // A RecyclerView creates its row views only during layout, so without measuring and laying
        // it out getChildAt(0) would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 400);
        assertEquals("减脂私教课", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_privateCourseName)).getText().toString());
        assertEquals("10", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_totalNum)).getText().toString());
        assertEquals("3", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_surplusCount)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PrivateClassDetailActivity.class.getName(), next.getComponent().getClassName());
        // With -1 as the fallback, a missing TAG extra fails the check instead of matching.
        assertEquals(1, next.getIntExtra("TAG", -1));
        assertEquals("1", next.getStringExtra("id"));
    }
}
