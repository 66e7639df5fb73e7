/*
 * Robolectric tests that drive the wallet screens (balance, recharge, recharge records, bills,
 * income and withdrawal, withdrawal accounts and withdrawal records) against a server the tests
 * can also inspect through the `server` field inherited from AppTest. Each test first logs in
 * through Backend.login, sets up money through direct Api calls, and then opens activities with
 * open() or follows started intents with next(). Lists are read through the BaseQuickAdapter found
 * under R.id.rv, by count() and row(). Delayed work is met by idling the main looper or by
 * Backend.await conditions.
 */
package com.daltalin.blbl.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.core.BaseLazyFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltalin.blbl.AppTest;
import com.daltalin.blbl.Backend;
import com.daltalin.blbl.R;
import com.daltalin.blbl.base.App;
import com.daltalin.blbl.http.Api;
import com.daltalin.blbl.http.NetClient;
import com.daltalin.blbl.http.RestResult;
import com.daltalin.blbl.model.DrawcashAccountModel;
import com.daltalin.blbl.other.ViewClickDelay;
import com.daltalin.blbl.ui.activity.*;
import com.daltalin.blbl.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import io.reactivex.Observable;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {
    /**
     * One Api instance taken from the app's NetClient singleton serves every test and helper.
     */
    static final Api api = NetClient.INSTANCE.getApi();

    static <T> T ok(Observable<RestResult<T>> call) {
        // blockingFirst waits for the first emission. A failed result fails the test with the
        // server's message as the assertion text.
        RestResult<T> r = call.blockingFirst();
        assertTrue(r.getMessage(), r.isSuccess());
        return r.getData();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments are read as key/value pairs, so map("a", 1, "b", 2) gives {a=1, b=2}. A key
        // that is not a String throws ClassCastException, an odd argument count throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its later value.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A recharge order paid by the test's own call on the server. */
    static void paid(String code) {
        // The order is created through the WeChat recharge type, and the server must confirm it
        // marked that order number paid, or the test fails here.
        String no = ok(api.recharge(map("rechargeTypeCode", code, "type", "recharge_type_weChat"))).getOrderNo();
        assertTrue(server.markRechargePaid(no));
    }

    static <A extends Activity> A open(Class<A> c, Intent intent) {
        A a = Robolectric.buildActivity(c, intent).setup().get();
        // setup() runs the activity up to resumed and visible. idleFor then advances the main
        // looper's clock by one second, so work the screen posted with a delay of up to a second
        // has run before the caller reads views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    static <A extends Activity> A next(Activity from, Class<A> c) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // followed only once. When nothing was started, i is null and the next line throws
        // NullPointerException.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    static void click(Activity a, int id) {
        // ViewClickDelay is a process-wide singleton, so its hash is set back to 0 before every
        // click instead of keeping whatever an earlier click may have left.
        ViewClickDelay.INSTANCE.setHash(0);
        a.findViewById(id).performClick();
        // idle() runs only tasks that are already due and does not move the clock. Delayed results
        // of a click are waited for with Backend.await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (the app's ToastUtils shows it in a view of its own). */
    static BaseQuickAdapter<?, ?> adapter(View root) {
        // Searches the whole tree under root, so the same helper works on an activity's decor view
        // and on a fragment's view. The cast requires the list's adapter to be a BaseQuickAdapter.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rv)).getAdapter();
    }

    static View row(View root, int pos) {
        RecyclerView rv = root.findViewById(R.id.rv);
        // Gives the RecyclerView time to lay out and bind before a holder is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // pos counts data rows only. The adapter's header rows are added, so with one header, pos
        // 0 is adapter position 1. A row that is not laid out has no holder, and this line then
        // throws NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos + adapter(root).getHeaderLayoutCount()).itemView;
    }

    static int count(View root) {
        BaseQuickAdapter<?, ?> a = adapter(root);
        int n = 0;
        while (a.getItem(n) != null) n++;
        return n;
    }

    static String s(int id) {
        // Resolved through the running application, so expected toasts match the text the app
        // itself would load.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void walletShowsBalanceAndEntries() throws Exception {
        Backend.login("13900001801");
        paid("recharge_60");
        WalletActivity w = open(WalletActivity.class, null);
        // Right after the recharge the screen still shows 0. Only after user info is fetched again
        // does the same open screen change to 60.
        assertEquals("0", text(w, R.id.tv_balance));
        app.callorder.UserManager.INSTANCE.fetchUserInfo(null, u -> kotlin.Unit.INSTANCE);
        Backend.await(() -> text(w, R.id.tv_balance).equals("60"));
        // The profit entry is hidden for this user. The anchor logged in below can use it to reach
        // MyIncomeActivity.
        assertEquals(View.GONE, w.findViewById(R.id.layout_profit).getVisibility());
        click(w, R.id.layout_recharge);
        next(w, RechargeActivity.class);
        click(w, R.id.layout_detail);
        next(w, BillListActivity.class);

        Backend.login("13800000003");
        // A fresh WalletActivity is opened because the first one was set up for the earlier user.
        WalletActivity a = open(WalletActivity.class, null);
        click(a, R.id.layout_profit);
        next(a, MyIncomeActivity.class);
    }

    @Test
    public void rechargeWithWeChatIsPaidOnlyOnceTheServerHasThePayment() throws Exception {
        Backend.login("13900001802");
        RechargeActivity r = open(RechargeActivity.class, null);
        // Waits for the recharge options to load (four of them). The click below picks the one at
        // data position 1.
        Backend.await(() -> count(r.getWindow().getDecorView()) == 4);
        row(r.getWindow().getDecorView(), 1).performClick();
        click(r, R.id.ctv_wechat);
        click(r, R.id.btn_confirm);
        // The order request is asynchronous, so this waits for the pay screen's intent. peek
        // leaves the intent in place for next() to take.
        Backend.await(() -> shadowOf(r).peekNextStartedActivity() != null);
        next(r, WXPayEntryActivity.class);
        // The first pay screen gets no payment response extras and reports a cancelled payment.
        assertEquals("支付取消！", toast());
        String no = server.latestRechargeOrder();

        assertTrue(server.markRechargePaid(no));
        // errCode 0 is written into a Bundle through toBundle, in the form the pay entry screen
        // reads. The server was told about the payment first.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        open(WXPayEntryActivity.class, new Intent(r, WXPayEntryActivity.class).putExtras(b));
        Backend.await(r::isFinishing);
        assertEquals(s(2131821099), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        // The balance is expected to end at 300 for the option picked above.
        Backend.await(() -> App.user.balanceCurrency == 300);
    }

    @Test
    public void rechargeNeedsAnAmountAndACancelledAlipayPaymentStaysUnpaid() throws Exception {
        Backend.login("13900001803");
        RechargeActivity r = open(RechargeActivity.class, null);
        Backend.await(() -> count(r.getWindow().getDecorView()) == 4);
        String before = server.latestRechargeOrder();
        // No option is selected yet. The check below proves that no order was created.
        click(r, R.id.btn_confirm);
        assertEquals(s(2131821222), toast());
        assertEquals(before, server.latestRechargeOrder());

        row(r.getWindow().getDecorView(), 0).performClick();
        click(r, R.id.btn_confirm);
        Backend.await(() -> s(2131821098).equals(toast()));
        // The order exists on the server, yet the screen stays open and the balance stays 0.
        assertNotEquals(before, server.latestRechargeOrder());
        assertFalse(r.isFinishing());
        assertEquals(0, App.user.balanceCurrency);
    }

    @Test
    public void rechargeRecordsListPaidOrders() throws Exception {
        Backend.login("13900001804");
        View empty = open(RechargeRecordActivity.class, null).getWindow().getDecorView();
        Backend.await(() -> adapter(empty).getEmptyView() != null);
        // The empty view carries the no_recharge_record text in its R.id.tv child.
        assertEquals(s(R.string.no_recharge_record), ((TextView) adapter(empty).getEmptyView().findViewById(R.id.tv)).getText().toString());

        // One unpaid Alipay order and one paid WeChat order are made. The record list below must
        // show only one row, for the paid order.
        ok(api.recharge(map("rechargeTypeCode", "recharge_300", "type", "recharge_type_alipay")));
        paid("recharge_980");
        RechargeActivity r = open(RechargeActivity.class, null);
        click(r, R.id.layout_recharge_record);
        RechargeRecordActivity records = next(r, RechargeRecordActivity.class);
        View list = records.getWindow().getDecorView();
        Backend.await(() -> count(list) == 1);
        View row = row(list, 0);
        // For recharge_980, the title reads 98元 and the amount reads +980.
        assertEquals("微信 充值 98元", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+980", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        loadMoreOffline(list);
        assertEquals(2, records.getPage()); // a failed page is asked for again
    }

    @Test
    public void billsShowSpendingAndAnchorIncome() throws Exception {
        Backend.login("13900001805");
        paid("recharge_980");
        // Gift 4 to anchor 3. Its spending row below shows -520.
        ok(api.sendGift(map("anchorId", 3, "giftId", 4, "giftNum", 1, "type", 1)));
        BillListActivity user = open(BillListActivity.class, null);
        // An ordinary user sees only the spending page, while the anchor sees two pages.
        assertEquals(1, ((ViewPager) user.findViewById(R.id.vp)).getAdapter().getCount());
        Fragment spending = user.getSupportFragmentManager().getFragments().get(0);
        View spend = spending.getView();
        Backend.await(() -> count(spend) == 1);
        loadMoreOffline(spend);
        // pageNum is read from BaseLazyFragment after the offline load.
        assertEquals(2, ((BaseLazyFragment) spending).pageNum);
        assertEquals("送出  【跑车】x1 给 糖糖", ((TextView) row(spend, 0).findViewById(R.id.income_list_memo)).getText().toString());
        assertEquals("-520", ((TextView) row(spend, 0).findViewById(R.id.income_list_amount)).getText().toString());

        Backend.login("13800000003");
        BillListActivity anchor = open(BillListActivity.class, null);
        ViewPager vp = anchor.findViewById(R.id.vp);
        assertEquals(2, vp.getAdapter().getCount());
        vp.setCurrentItem(1);
        // The idle lets the ViewPager attach the second fragment. The fragment manager's list is
        // then expected to hold it at index 1.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment income = anchor.getSupportFragmentManager().getFragments().get(1);
        Backend.await(() -> count(income.getView()) > 0);
        loadMoreOffline(income.getView());
        assertEquals(2, ((BaseLazyFragment) income).pageNum);
    }

    /** Gives anchor 3 (13800000003) 520 coins of cash and logs in as the anchor. */
    static void anchorWithCash(String giver) throws Exception {
        // The giver buys 980 first so it can afford gift 4. Every call after this helper runs as
        // the anchor.
        Backend.login(giver);
        paid("recharge_980");
        ok(api.sendGift(map("anchorId", 3, "giftId", 4, "giftNum", 1, "type", 1)));
        Backend.login("13800000003");
    }

    @Test
    public void withdrawChecksAmountAndAccount() throws Exception {
        anchorWithCash("13900001806");
        MyIncomeActivity m = open(MyIncomeActivity.class, null);
        Backend.await(() -> m.getCurrency() != null);
        // The cash is read from the loaded model rather than fixed, so the checks below hold for
        // whatever balance the anchor has.
        long cash = m.getCurrency().getBalanceCashCurrency();
        assertEquals(String.valueOf(cash), text(m, R.id.tv_balance));
        click(m, R.id.layout_confirm);
        assertEquals(s(R.string.hint_please_input_currency), toast());

        EditText count = m.findViewById(R.id.et_draw_count);
        count.setText(String.valueOf(cash + 1));
        // Typing more than the cash balance is cut back to the balance itself.
        assertEquals(String.valueOf(cash), count.getText().toString());
        count.setText("500");
        // For an amount of 500, the price field shows 4.00.
        assertEquals("4.00", text(m, R.id.tv_price));
        click(m, R.id.layout_confirm);
        assertEquals(s(R.string.hint_please_select_account), toast());

        click(m, R.id.tv_sel_account);
        next(m, DrawCashAccountActivity.class);
        DrawcashAccountModel acc = ok(api.addDrawcashAccount(map("accountType", 0, "realName", "糖糖", "accountNumber", "tt@pay")));
        // The account screen is only checked as started. Its result is delivered by hand, carrying
        // an account made through the Api under the "params" extra.
        shadowOf(m).receiveResult(new Intent(m, DrawCashAccountActivity.class), Activity.RESULT_OK, new Intent().putExtra("params", acc));
        assertEquals("tt@pay", text(m, R.id.tv_sel_account));
        click(m, R.id.layout_confirm);
        Backend.await(() -> s(R.string.draw_success).equals(toast()));
        // A successful withdrawal lowers the shown balance by the 500 requested.
        Backend.await(() -> text(m, R.id.tv_balance).equals(String.valueOf(cash - 500)));
    }

    @Test
    public void withdrawalAccountsAreAddedChosenAndDeleted() throws Exception {
        Backend.login("13800000002");
        DrawCashAccountActivity list = open(DrawCashAccountActivity.class, null);
        View root = list.getWindow().getDecorView();
        // Lets the account list load, so the starting size is known.
        shadowOf(Looper.getMainLooper()).idle();
        int before = list.getItems().size();
        click(list, R.id.tv_title_right);
        assertEquals(s(R.string.draw_no_select_account), toast());

        ((android.view.ViewGroup) row(root, before)).getChildAt(0).performClick();
        // The row at data position before, one past the last account, is the add entry. Its first
        // child opens the add screen.
        AddDrawcashAccountActivity add = next(list, AddDrawcashAccountActivity.class);
        click(add, R.id.rb_ylyhk);
        ((EditText) add.findViewById(R.id.et_realname)).setText("阿星");
        ((EditText) add.findViewById(R.id.et_account)).setText("6222020000000000");
        click(add, R.id.tv_title_right);
        // For the account type picked above, the open bank field is required, so saving without it
        // leaves an error on that field.
        assertNotNull(((EditText) add.findViewById(R.id.et_open_bank)).getError());
        ((EditText) add.findViewById(R.id.et_open_bank)).setText("上海分行");
        ((EditText) add.findViewById(R.id.et_bank_name)).setText("工商银行");
        click(add, R.id.tv_title_right);
        Backend.await(add::isFinishing);
        Intent added = shadowOf(add).getResultIntent();
        // The add screen's result is handed back to the list by hand. The list must then hold one
        // more account.
        shadowOf(list).receiveResult(new Intent(list, AddDrawcashAccountActivity.class), Activity.RESULT_OK, added);
        assertEquals(before + 1, list.getItems().size());

        row(root, 0).performClick();
        click(list, R.id.tv_title_right);
        DrawcashAccountModel chosen = (DrawcashAccountModel) shadowOf(list).getResultIntent().getSerializableExtra("params");
        // Row 0 must now be the account just added.
        assertEquals("6222020000000000", chosen.accountNumber);

        row(root, 0).findViewById(R.id.tv_delete).performClick();
        Backend.await(() -> list.getItems().size() == before);
        // After the delete, the server's own account list no longer holds the chosen id.
        for (DrawcashAccountModel a : ok(api.getDrawcashAccountList())) assertNotEquals(chosen.id, a.id);
    }

    @Test
    public void withdrawalRecordsShowTheirState() throws Exception {
        anchorWithCash("13900001807");
        DrawcashAccountModel acc = ok(api.addDrawcashAccount(map("accountType", 0, "realName", "糖糖", "accountNumber", "tt2@pay")));
        ok(api.applyDrawcash("100", String.valueOf(acc.id)));
        ok(api.applyDrawcash("200", String.valueOf(acc.id)));
        int id = 1000;
        while (!server.settleWithdrawal(id, true)) id--;

        MyIncomeActivity m = open(MyIncomeActivity.class, null);
        click(m, R.id.layout_draw_record);
        DrawListActivity draws = next(m, DrawListActivity.class);
        View list = draws.getWindow().getDecorView();
        Backend.await(() -> count(list) >= 2);
        loadMoreOffline(list);
        assertEquals(2, draws.getPage());
        // The settled withdrawal is row 0 and shows a deal time. The other one is still applying,
        // with "--" as its time.
        assertEquals("已打款", ((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString());
        assertNotEquals("--", ((TextView) row(list, 0).findViewById(R.id.tv_deal_time)).getText().toString());
        assertEquals("申请中", ((TextView) row(list, 1).findViewById(R.id.tv_state)).getText().toString());
        assertEquals("--", ((TextView) row(list, 1).findViewById(R.id.tv_deal_time)).getText().toString());
    }
}
