/*
 * Tests ErWeiCodeActivity, which shows an entry QR code for a member card, and
 * BreakAppointmentActivity's absence lists, against the stub server. Card states are set by
 * editing card 55's record in the stub store before the activity opens. A rendered code is decoded
 * with ZXing from the ImageView's bitmap and compared with what the server received. Login is done
 * by MineFragmentTest.logIn and clicks go through MineFragmentTest.click, which runs posted work
 * and returns the next started intent.
 */
package com.evletix.maibu.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.mine.card.BuyCardListActivity;
import com.evletix.maibu.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The entry QR code with the card states it rests on; absence records. */
@RunWith(RobolectricTestRunner.class)
public class EntryCodeAndRecordsTest extends ServerTest {

    /**
     * Builds and resumes an ErWeiCodeActivity with no intent; the member comes from the
     * preferences set by logIn.
     */
    private static ErWeiCodeActivity open() {
        return Robolectric.buildActivity(ErWeiCodeActivity.class).setup().get();
    }

    /**
     * Record of member card 55 in the stub store; properties added here take effect on the
     * activity's next request.
     */
    private JsonObject card() {
        return server.store.find("cards", "memberCardId", "55");
    }

    /**
     * Copies the ARGB pixels row by row, with the stride equal to the width, into an array that
     * RGBLuminanceSource turns into luminance. HybridBinarizer thresholds it, and
     * QRCodeReader.decode throws if no code is found, failing the test.
     */
    private static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource src = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText();
    }

    @Test
    public void oneCardGivesAQrCodeOfMemberDateAndCardRenewedEveryFiveSeconds() throws Exception {
        MineFragmentTest.logIn();
        ErWeiCodeActivity a = open();
        // rl_content becomes visible once the card answer arrives for the single card.
        await(() -> a.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE);
        MineFragmentTest.click(a, a.findViewById(R.id.ll_in_out));
        ImageView code = a.findViewById(R.id.iv_erWeiCode);
        await(() -> code.getDrawable() != null);
        String text = decode(((BitmapDrawable) code.getDrawable()).getBitmap());
        // The text must be the member id, a run of digits and the card id joined by @, for example
        // 100@ followed by digits then @55.
        assertTrue(text, text.matches("100@\\d+@55"));
        // The same text reached the server as the first scanCodes record.
        assertEquals(text, server.store.list("scanCodes").get(0).getAsJsonObject().get("data").getAsString());
        // Five simulated seconds later the code is requested again, adding a second scanCodes
        // record.
        advance(5000);
        await(() -> server.store.list("scanCodes").size() == 2);
        MineFragmentTest.click(a, a.findViewById(R.id.ll_code));
        assertEquals(View.GONE, a.findViewById(R.id.ll_code).getVisibility());
    }

    @Test
    public void cardOnLeaveAbnormalOrFrozenGivesNoCode() {
        MineFragmentTest.logIn();
        // Each row gives the card field to change, the value to set and the toast expected for
        // that state.
        String[][] states = {{"leaveRecordStatus", "1", "当前会员卡为请假状态"}, {"cardStatus", "2", "会员卡状态异常"},
                {"cardStatus", "3", "会员卡状态冻结"}};
        for (String[] s : states) {
            // reset restores the store before each round, so only one field differs from the
            // normal card.
            server.store.reset();
            card().addProperty(s[0], Integer.parseInt(s[1]));
            ErWeiCodeActivity a = open();
            await(() -> s[2].equals(ShadowToast.getTextOfLatestToast()));
            // A refused card keeps the entry control hidden and shows ll_into instead.
            assertEquals(View.GONE, a.findViewById(R.id.ll_in_out).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.ll_into).getVisibility());
        }
    }

    @Test
    public void severalCardsArePickedFromTheListAndBackReturnsToIt() {
        MineFragmentTest.logIn();
        // deepCopy lets the copy become card 56 with status 3 without changing card 55.
        JsonObject frozen = card().deepCopy();
        frozen.addProperty("memberCardId", "56");
        frozen.addProperty("cardStatus", 3);
        server.store.list("cards").add(frozen);
        ErWeiCodeActivity a = open();
        ListView cards = a.findViewById(R.id.lv_cardList);
        // With two cards the list is shown instead of a code; waits until both rows are in the
        // adapter.
        await(() -> cards.getVisibility() == View.VISIBLE && cards.getAdapter().getCount() == 2);
        // Row 1 is expected to be the frozen copy; picking it gives a toast and no entry control.
        cards.performItemClick(null, 1, 1);
        assertEquals("当前会员卡为冻结状态，不能进馆锻炼", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_in_out).getVisibility());
        // The toolbar back button returns from a card to the list rather than closing the screen.
        MineFragmentTest.click(a, a.findViewById(R.id.iv_toolbarBack));
        assertEquals(View.VISIBLE, cards.getVisibility());
        cards.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_in_out).getVisibility());
    }

    @Test
    public void noCardLeadsToBuyingOne() {
        MineFragmentTest.logIn();
        // Member account 101 is expected to hold no card, so the screen shows a dialog whose
        // positive button leads to buying one.
        SpUtils.getInstance().put("member_account_id", "101");
        ErWeiCodeActivity a = open();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click so the next activity has been started before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BuyCardListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void absencesOfTheMemberOrOfACardAndCourseType() {
        // One intent asks for member 100's absences with courseType 3, the other for card 55's
        // with courseType 2.
        Intent member = new Intent().putExtra("identify", "member").putExtra("accountId", "100").putExtra("courseType", 3);
        Intent card = new Intent().putExtra("identify", "card").putExtra("accountId", "55").putExtra("courseType", 2);
        BreakAppointmentActivity all = Robolectric.buildActivity(BreakAppointmentActivity.class, member).setup().get();
        BreakAppointmentActivity group = Robolectric.buildActivity(BreakAppointmentActivity.class, card).setup().get();
        android.support.v7.widget.RecyclerView list = group.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Lets the RecyclerView lay out its first row, so findViewHolderForAdapterPosition(0)
        // returns a holder.
        advance(100);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The four texts are joined with | so a single assertion shows all of them if it fails.
        assertEquals("燃脂单车|团课|约课未到场|年卡", MineFragmentTest.text(row, R.id.tv_className) + "|"
                + MineFragmentTest.text(row, R.id.tv_courseType) + "|" + MineFragmentTest.text(row, R.id.tv_reason)
                + "|" + MineFragmentTest.text(row, R.id.tv_cardName));
        // The member-wide list is expected to hold two rows against one for the card filter.
        await(() -> ((android.support.v7.widget.RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
    }
}
