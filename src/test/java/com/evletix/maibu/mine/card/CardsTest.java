/*
 * Runs the card screens end to end against the test server from ServerTest. The flows covered are
 * the member's card list, the card detail with its course and service packages, the catalogue of
 * cards for sale, buying through identity details, contract, signature and payment, the purchase
 * refusals, and the upgrade list. Each test sets the logged-in member in SpUtils and starts
 * activities with Robolectric. Most screens are started with the Intent their predecessor
 * produced, so they see the extras that screen actually sent. Tests also read and change
 * server.store directly, both to prepare data and to check what the screens wrote.
 */
package com.evletix.maibu.mine.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.ServerTest;
import com.evletix.maibu.mine.ClassPackageActivity;
import com.evletix.maibu.utils.SpUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** My cards, buying a card, upgrading a card; and the purchase checks. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest extends ServerTest {

    /**
     * Every test starts as member 100 at venue 1; a test that needs another member calls member
     * again to overwrite the keys.
     */
    @Before
    public void login() {
        member("100", "1");
    }

    /**
     * Writes the login keys the screens read. The same id goes into both the id and account keys,
     * the venue goes into both venue keys, and login_state marks the member as logged in. Calling
     * it again replaces the previous member.
     */
    private static void member(String id, String venueId) {
        SpUtils sp = SpUtils.getInstance();
        sp.put("id", id);
        sp.put("member_account_id", id);
        sp.put("venue_id", venueId);
        sp.put("login_venueId", venueId);
        sp.put("login_state", true);
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so the returned
     * activity has its views and has already sent its first requests.
     */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the peek waits for one to appear
     * and each call hands back a different started activity. A second call for the same tap would
     * not see that intent again.
     */
    private static Intent next(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Idling the main looper runs whatever the click posted, so dialogs, toasts and started
     * activities are visible to the next check.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Takes the latest alert dialog of the whole test, not of one activity, and presses its
     * positive button.
     */
    private static void confirm() {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Counts adapter items rather than child views, so no layout is needed first.
     */
    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void myCardsShowTheCardItsDetailAndPackages() {
        // Member 100's list has one card; tapping position 0 opens its detail with member card id
        // 55.
        MemberCardActivity list = start(MemberCardActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.lv_card);
        await(() -> lv.getAdapter().getCount() == 1);
        lv.performItemClick(null, 0, 0);
        Intent detail = next(list);
        assertEquals("55", detail.getStringExtra("MEMBERCARDID"));

        MemberCardDetailActivity d = start(MemberCardDetailActivity.class, detail);
        await(() -> text(d, R.id.tv_cardName).equals("年卡"));
        assertEquals("A001", text(d, R.id.tv_cardNumber));
        // The validity text is the start and end dates joined by 至. The expected range runs from
        // 165 days ago to 200 days ahead, which is also why the remaining time reads 200天.
        assertEquals(LocalDate.now().minusDays(165) + "至" + LocalDate.now().plusDays(200), text(d, R.id.tv_timeLimit));
        assertEquals("100元", text(d, R.id.tv_balance));
        assertEquals("200天", text(d, R.id.tv_lastTime));
        assertEquals("3", text(d, R.id.tv_surplus));
        assertEquals("2次/30天", text(d, R.id.tv_leaveRecordDay));
        assertEquals("城东店", text(d, R.id.tv_venueName));
        // The course-package entry passes the card's category id 1 to ClassPackageActivity, which
        // lists two packages for it.
        click(d, R.id.ll_courseSetMeal);
        Intent pkg = next(d);
        assertEquals("1", pkg.getStringExtra("CARDCATEGORYID"));

        ClassPackageActivity p = start(ClassPackageActivity.class, pkg);
        await(() -> rows(p) == 2);
        RecyclerView rv = p.findViewById(R.id.recyclerView);
        // Rows exist only after layout, so the list is measured and laid out before its children
        // are read.
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 400);
        // The first package has no count limit and the second allows one session a day, so both
        // count formats are checked.
        assertEquals("不限次数", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
        assertEquals("每日1节", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_number)).getText().toString());
        // The service-package entry opens the same activity; for this card it lists a single
        // package.
        click(d, R.id.ll_serviceSetMeal);
        ClassPackageActivity s = start(ClassPackageActivity.class, next(d));
        await(() -> rows(s) == 1);

        // the list's request failing: the loading dialog and the spinner end, and the reason shows
        System.setProperty("maibu.server", "http://127.0.0.1:1");
        // Port 1 on the loopback address refuses the connection, so the list request fails. The
        // check waits for both the failure toast and the loading dialog closing.
        MemberCardActivity failed = start(MemberCardActivity.class, new Intent());
        await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
        SwipeRefreshLayout refresh = failed.findViewById(R.id.refreshLayout);
        // A pull-down after the failure sends a new request, which must also fail and still stop
        // the refresh spinner.
        pullDown(refresh);
        await(() -> !refresh.isRefreshing());
    }

    @Test
    public void withoutACardTheListOffersToBuyOne() {
        // Member 101 has no card, so the list shows a dialog offering to buy one, and confirming
        // it opens BuyCardListActivity.
        member("101", "1");
        MemberCardActivity list = start(MemberCardActivity.class, new Intent());
        confirm();
        assertEquals(BuyCardListActivity.class.getName(), next(list).getComponent().getClassName());
    }

    @Test
    public void buyingACardGoesThroughIdentityContractAndSignatureToAnUnpaidPayment() throws Exception {
        BuyCardListActivity list = start(BuyCardListActivity.class, new Intent());
        // The catalogue shows three cards and two card types; the type list is read through fields
        // the test can reach directly.
        await(() -> rows(list) == 3 && list.cardTypes.size() == 2);
        // The toolbar menu opens the type chooser. Picking the type at position 1 narrows the list
        // to its single card and puts the type name 次卡 in the menu.
        click(list, R.id.tv_toolbarMenu);
        list.lvCardType.performItemClick(null, 1, 1);
        await(() -> rows(list) == 1);
        assertEquals("次卡", text(list, R.id.tv_toolbarMenu));
        // Calls the item listener directly for row 0 of the filtered list, which is card 2.
        list.onItemClick(null, 0);
        assertEquals("2", next(list).getStringExtra("CARDID"));

        // The detail is started for card 1 directly, not from the catalogue tap.
        CardDetailActivity d = start(CardDetailActivity.class, new Intent().putExtra("CARDID", "1"));
        await(() -> text(d, R.id.tv_cardName).equals("年卡"));
        assertEquals("￥1999", text(d, R.id.tv_cardMoney));
        assertTrue(d.findViewById(R.id.btn_buyCard).isEnabled());
        // Member 100 has no sex or ID number yet, so buying first shows the incomplete-profile
        // dialog, and confirming it opens CompleteMsgActivity.
        click(d, R.id.btn_buyCard);
        confirm(); // 您的个人信息不完善！
        Intent complete = next(d);
        assertEquals(CompleteMsgActivity.class.getName(), complete.getComponent().getClassName());

        CompleteMsgActivity c = start(CompleteMsgActivity.class, complete);
        ((EditText) c.findViewById(R.id.et_name)).setText("张三");
        ((EditText) c.findViewById(R.id.et_card)).setText("11010119900307123");
        // The 17-digit number is rejected with a toast and the screen stays open. The second try
        // picks the second gender entry and an 18-digit number.
        click(c, R.id.btn_commit);
        assertEquals("请输入合法的身份证号码！", ShadowToast.getTextOfLatestToast());
        ((Spinner) c.findViewById(R.id.spiner_gender)).setSelection(1);
        ((EditText) c.findViewById(R.id.et_card)).setText("110101199003071234");
        click(c, R.id.btn_commit);
        // A successful save finishes the screen with result code 2 and writes sex 2 and the ID
        // number to member 100 in the store.
        await(c::isFinishing);
        assertEquals(2, shadowOf(c).getResultCode());
        JsonObject m = server.store.find("members", "id", "100");
        assertEquals("2", m.get("sex").getAsString());
        assertEquals("110101199003071234", m.get("idCard").getAsString());

        // Hands result code 2 back to the card detail as CompleteMsgActivity would, so the next
        // buy tap gets past the profile check.
        shadowOf(d).receiveResult(complete, 2, null);
        click(d, R.id.btn_buyCard);
        // The contract popup is held in a private field, so reflection reads it in order to wait
        // for it and press its signature button.
        java.lang.reflect.Field f = CardDetailActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        PopupWindow contract = (PopupWindow) f.get(d);
        await(contract::isShowing);
        contract.getContentView().findViewById(R.id.btn_signature).performClick();
        Intent sign = next(d);
        // The signature screen receives the card type id and the price 1999 as strings.
        assertEquals("1", sign.getStringExtra("TYPEID"));
        assertEquals("1999", sign.getStringExtra("MONEY"));

        // The permission is granted before the signature screen starts, because saving writes the
        // drawn image to a file.
        shadowOf(d.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignatureActivity s = start(SignatureActivity.class, sign);
        TextView save = s.findViewById(R.id.tv_toolbarMenu);
        // Save stays disabled until the pad has a stroke on it.
        assertEquals(false, save.isEnabled());
        SignaturePad pad = s.findViewById(R.id.signature);
        long t = SystemClock.uptimeMillis();
        // One down, move and up gesture spread over 60 ms draws a stroke from (20,20) through
        // (80,60) to (120,90), which enables save.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 120, 90, 0));
        assertTrue(save.isEnabled());
        save.performClick();
        // Saving starts payment with TAG 0, the type id and the URL the server stored for the
        // signature. The stored signature file must also be non-empty.
        Intent pay = next(s);
        assertEquals(PayForActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(0, pay.getIntExtra("TAG", -1));
        assertEquals("1", pay.getStringExtra("TYPEID"));
        assertEquals(server.store.list("signatures").get(0).getAsJsonObject().get("url").getAsString(),
                pay.getStringExtra("URL"));
        assertTrue(new java.io.File(server.store.list("signatures").get(0).getAsJsonObject()
                .get("file").getAsString()).length() > 0);

        PayForActivity p = start(PayForActivity.class, pay);
        // The pay tap ends with the 取消支付 toast, yet an order is stored, left unpaid and carrying
        // the signature URL.
        click(p, R.id.btn_pay);
        await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = server.store.list("payOrders").get(0).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(pay.getStringExtra("URL"), order.get("sign").getAsString());
        assertEquals(1, server.store.where("cards", "accountId", "100").size()); // nothing granted unpaid
    }

    @Test
    public void withoutAContractACompleteMemberGoesStraightToPayment() {
        // Giving member 100 a sex and an ID number beforehand lets the profile check pass.
        server.store.find("members", "id", "100").addProperty("sex", "1");
        server.store.find("members", "id", "100").addProperty("idCard", "110101199003071234");
        CardDetailActivity d = start(CardDetailActivity.class, new Intent().putExtra("CARDID", "2"));
        // The wait also requires audit result code 1 before the tap. Card 2 has no contract, so
        // buying skips the popup and opens payment with the price 300.
        await(() -> text(d, R.id.tv_cardName).equals("十次卡") && d.auditResult.getCode() == 1);
        click(d, R.id.btn_buyCard);
        Intent pay = next(d);
        assertEquals(PayForActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("300", pay.getStringExtra("MONEY"));
    }

    @Test
    public void purchaseChecks() {
        // a card without a price cannot be bought
        CardDetailActivity noPrice = start(CardDetailActivity.class, new Intent().putExtra("CARDID", "3"));
        await(() -> text(noPrice, R.id.tv_cardName).equals("员工卡"));
        assertEquals(false, noPrice.findViewById(R.id.btn_buyCard).isEnabled());
        // a buy tap before the detail has come does not throw; a venue without an approver refuses
        member("101", "2");
        // The tap comes straight after setup, before the detail response arrives. It must neither
        // throw nor start anything, and it still shows the missing-approver toast for venue 2.
        CardDetailActivity early = start(CardDetailActivity.class, new Intent().putExtra("CARDID", "4"));
        click(early, R.id.btn_buyCard);
        assertEquals("该场馆没有设置审批人", ShadowToast.getTextOfLatestToast());
        // A second detail waits until the card has loaded, and the loaded card is refused the same
        // way.
        CardDetailActivity d = start(CardDetailActivity.class, new Intent().putExtra("CARDID", "4"));
        await(() -> text(d, R.id.tv_cardName).equals("城西月卡"));
        click(d, R.id.btn_buyCard);
        assertEquals("该场馆没有设置审批人", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(early).getNextStartedActivity());
        assertNull(shadowOf(d).getNextStartedActivity());
        // identity details: a name and an ID number are required, nothing is saved without them
        CompleteMsgActivity c = start(CompleteMsgActivity.class, new Intent());
        // The empty name is reported first; once a name is entered, the empty ID number is
        // reported next.
        click(c, R.id.btn_commit);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.et_name)).setText("李四");
        click(c, R.id.btn_commit);
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        // Lets any stray save request reach the server before the store is checked to show member
        // 101 still has no ID number.
        settle(100);
        assertNull(server.store.find("members", "id", "101").get("idCard"));
    }

    @Test
    public void upgradeListsTheMembersCardsAndOpensOne() {
        // Adds a second card, 56 with category 2, to account 100, so the upgrade list has two
        // entries.
        JsonObject added = new JsonObject();
        added.addProperty("memberCardId", "56");
        added.addProperty("accountId", "100");
        added.addProperty("cardName", "十次卡");
        added.addProperty("cardCategoryId", "2");
        server.store.list("cards").add(added);
        // Starts card 55's detail directly; its upgrade button opens UpgradeCardActivity titled
        // 升级.
        MemberCardDetailActivity d = start(MemberCardDetailActivity.class, new Intent().putExtra("MEMBERCARDID", "55"));
        click(d, R.id.btn_upgrade);
        UpgradeCardActivity up = start(UpgradeCardActivity.class, next(d));
        assertEquals("升级", text(up, R.id.tv_toolbarTitle));
        SwipeRefreshLayout refresh = up.findViewById(R.id.refreshLayout);
        // The rows load on the pull-down, and the check waits for both two rows and the spinner
        // stopping.
        pullDown(refresh);
        await(() -> rows(up) == 2 && !refresh.isRefreshing());
        RecyclerView rv = up.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        // The 800-pixel height lets both rows be laid out, and findViewHolderForAdapterPosition
        // finds rows by adapter position rather than by child index.
        rv.layout(0, 0, 320, 800);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("年卡", ((TextView) first.findViewById(R.id.tv_cardName)).getText().toString());
        assertEquals("毛巾", ((TextView) first.findViewById(R.id.tv_service)).getText().toString());
        // Several package names are joined with 、 on one line.
        assertEquals("动感单车、瑜伽", ((TextView) first.findViewById(R.id.tv_setMeal)).getText().toString());
        assertEquals("￥1999", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("十次卡", ((TextView) second.findViewById(R.id.tv_cardName)).getText().toString());
        assertEquals("￥300", ((TextView) second.findViewById(R.id.tv_money)).getText().toString());
        // Tapping row 1 opens UpgradeCardDetailActivity with member card id 56.
        second.performClick();
        Intent open = next(up);
        assertEquals("56", open.getStringExtra("CARDID"));
        UpgradeCardDetailActivity ud = start(UpgradeCardDetailActivity.class, open);
        await(() -> text(ud, R.id.tv_cardName).equals("十次卡"));
        click(ud, R.id.btn_upgrade);
        Intent pay = next(ud);
        assertEquals(PayForActivity.class.getName(), pay.getComponent().getClassName());
        // Upgrading opens PayForActivity with no extras at all.
        assertNull(pay.getExtras());

        // a member with no card: the list empties; a member the server does not know: its message
        member("101", "1");
        // After switching to member 101, who has no card, the pull-down reloads and the list
        // empties.
        pullDown(refresh);
        await(() -> rows(up) == 0 && !refresh.isRefreshing());
        // Account 999 is unknown to the server, so its error message appears as a toast and the
        // spinner stops.
        member("999", "1");
        pullDown(refresh);
        await(() -> "会员不存在".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isRefreshing());
        // a failed request ends the spinner too
        System.setProperty("maibu.server", "http://127.0.0.1:1");
        pullDown(refresh);
        await(() -> !refresh.isRefreshing());
    }
}
