/*
 * Tests switching the browsed venue and the signed-agreement list under Robolectric against the
 * `server` from `ServerTest`. Each test logs in through `MineFragmentTest.logIn()`. The list pages
 * by load-more on a `SmartRefreshLayout`, which `loadMore` triggers with a synthetic upward drag.
 * Changing the "maibu.server" system property points the app's requests elsewhere between calls.
 * An agreement row opens a web-view detail whose download writes a PDF into the public Downloads
 * directory.
 */
package com.evletix.maibu.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.mine.MineFragmentTest;
import com.evletix.maibu.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Switching the browsed venue; signed agreements, viewed and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class VenueAndAgreementsTest extends ServerTest {

    @Before
    public void logIn() {
        MineFragmentTest.logIn();
    }

    /**
     * `advance(100)` lets the list lay out first, so the view holder for the position exists.
     */
    private static View row(RecyclerView list, int i) {
        advance(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void switchVenueToAnotherOne() {
        LookVenueActivity a = Robolectric.buildActivity(LookVenueActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        MineFragmentTest.click(a, a.findViewById(R.id.tv_toolbarMenu));
        // Confirming while the current venue is still the one selected is refused with a toast.
        assertEquals("请选择与当前浏览浏览不同的场馆", ShadowToast.getTextOfLatestToast());
        row(list, 1).performClick();
        MineFragmentTest.click(a, a.findViewById(R.id.tv_toolbarMenu));
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        // After picking the second row, the stored venue id and name become "2" and "城西店", checked
        // here joined together.
        assertEquals("2城西店", SpUtils.getInstance().getString("venue_id", "") + SpUtils.getInstance().getString("venue_name", ""));
    }

    /** a drag upwards at the bottom of the list: load-more, waited until it ends */
    private static void loadMore(SmartRefreshLayout refresh) {
        // Sends ACTION_DOWN at y=300 and ACTION_MOVE to y=100, a 200-pixel upward drag, with no
        // ACTION_UP. The wait then ends once the layout reports it is no longer loading.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
        await(() -> !refresh.isLoading());
    }

    @Test
    public void agreementsArePagedThenViewedAndDownloadedAsPdf() throws Exception {
        MyProListActivity a = Robolectric.buildActivity(MyProListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The first page holds three agreements.
        await(() -> list.getAdapter().getItemCount() == 3);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // a failed load-more ends, and the next one asks for the same page
        System.setProperty("maibu.server", "http://127.0.0.1:1");
        // With the address set to port 1 on the loopback address, where nothing answers, this
        // load-more fails and ends.
        loadMore(refresh);
        System.setProperty("maibu.server", server.url());
        loadMore(refresh);
        // Four rows means the retry fetched page two once, after the failed attempt.
        assertEquals(4, list.getAdapter().getItemCount());
        Intent detail = MineFragmentTest.click(a, row(list, 0));
        // The row's intent carries the agreement's file name, which later names the downloaded
        // file.
        assertEquals("会员卡协议_D1001", detail.getStringExtra("FILENAME"));
        ProDetailActivity pro = Robolectric.buildActivity(ProDetailActivity.class, detail).setup().get();
        // The detail's `WebView` loads exactly the "VIEW_URL" extra that the row passed.
        assertEquals(detail.getStringExtra("VIEW_URL"), shadowOf((android.webkit.WebView) pro.findViewById(R.id.webView)).getLastLoadedUrl());
        MineFragmentTest.click(pro, pro.findViewById(R.id.iv_download));
        await(pro::isFinishing);
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "会员卡协议_D1001.pdf");
        // Reads the file as ISO-8859-1, which maps each byte to one char, so the "%PDF-1.4" header
        // compares byte for byte.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
    }

    @Test
    public void anEmptyLaterPageKeepsTheAgreementsShown() {
        MyProListActivity a = Robolectric.buildActivity(MyProListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        // Index 3 is the fourth agreement. With it gone, page two comes back empty.
        server.store.list("agreements").remove(3); // the fourth agreement is gone before page 2 is asked
        loadMore(a.findViewById(R.id.refreshLayout));
        // An empty later page must neither hide the list nor drop the three rows already shown.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
