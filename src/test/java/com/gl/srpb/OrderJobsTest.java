/*
 * Drives the order list screen through Robolectric against the local server that AppDriver runs.
 * orders() logs the seeded student in, switches the main screen to the Mine tab, taps the orders
 * entry and waits until the list adapter has rows. row() lays the RecyclerView out so a view
 * holder exists for a position, and each test reads or taps the first row. The cancel and pay
 * tests then build a fresh OrderListActivity, which loads the list again, to check what the server
 * now holds rather than what the open screen still shows.
 */
package com.gl.srpb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.impl.PayJavaScriptInterface;
import com.gl.srpb.ui.pay.OrderDetailsActivity;
import com.gl.srpb.ui.pay.OrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The seed student's orders from the Mine tab: list, cancel, pay (stays unpaid), detail. */
public class OrderJobsTest extends AppTest {

    /** Logs the seed student in (it has orders), opens Mine → 我的订单 and waits for the list. */
    private static OrderListActivity orders() {
        MainUI main = AppDriver.start();
        MineJobsTest.logIn("13800000001", "demo1234");
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_mine);
        AppDriver.idle();
        main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.ll_mine_orders).performClick();
        OrderListActivity list = MineJobsTest.open(main, OrderListActivity.class);
        // The list fills asynchronously; waiting for at least one row keeps row(list, 0) from
        // finding an empty adapter.
        AppDriver.waitFor(() -> list.recyclerView.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View row(OrderListActivity list, int pos) {
        RecyclerView rv = list.recyclerView;
        // Nothing lays the list out here, so without this measure and layout
        // findViewHolderForAdapterPosition would return null; the 1080 by 4000 box leaves room to
        // bind the first rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void listShowsTheStudentsOpenOrdersWithCountdowns() {
        OrderListActivity list = orders();
        String shown = AppDriver.visibleTexts(row(list, 0));
        // Passing the row's text as the message shows what the row held when the check fails.
        assertTrue(shown, shown.contains("待支付") && shown.contains("自动取消") && shown.contains("¥"));
        // The empty-list placeholder must stay hidden while orders are listed.
        assertEquals(View.GONE, list.constraintNodate.getVisibility());
    }

    @Test
    public void cancellingAnOrderClosesItOnTheServer() {
        OrderListActivity list = orders();
        // Count taken before cancelling, so both the open screen and a freshly loaded screen can
        // be expected to show exactly one order fewer.
        int before = list.recyclerView.getAdapter().getItemCount();
        row(list, 0).findViewById(R.id.tv_cancel_order).performClick();
        AppDriver.waitFor(() -> "已取消".equals(MineJobsTest.toast()));
        assertEquals(before - 1, list.recyclerView.getAdapter().getItemCount());
        // A new activity instance fetches the list again, so the smaller count proves the
        // cancellation was stored on the server.
        OrderListActivity reopened = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        AppDriver.waitFor(() -> reopened.recyclerView.getAdapter().getItemCount() == before - 1);
    }

    @Test
    public void payingReachesTheCheckoutAndTheOrderStaysUnpaid() {
        OrderListActivity list = orders();
        // Splits the row's visible texts on the " | " separator and keeps the first piece, the
        // order-number text, to find the same order after reopening.
        String sn = AppDriver.visibleTexts(row(list, 0)).split(" \\| ")[0];
        row(list, 0).findViewById(R.id.tv_pay_order).performClick();
        JSWebViewActivity checkout = MineJobsTest.open(list, JSWebViewActivity.class);
        // The checkout page exposes a JavaScript bridge named "pay"; the test calls it directly as
        // the page's script would.
        PayJavaScriptInterface pay = (PayJavaScriptInterface) shadowOf(findWebView(checkout)).getJavascriptInterface("pay");
        assertTrue(shadowOf(findWebView(checkout)).getLastLoadedUrl().contains("orderSn="));
        // Sample payment parameters; since the payment app is not installed under Robolectric, the
        // bridge answers with the prompt asserted two lines below instead of paying.
        pay.wechat("{\"appid\":\"wx1\",\"partnerid\":\"1\",\"prepayid\":\"p\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        AppDriver.idle();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        checkout.finish();
        OrderListActivity reopened = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        AppDriver.waitFor(() -> reopened.recyclerView.getAdapter().getItemCount() > 0);
        // The order number must still be listed and no purchase-success text may appear, showing
        // that the order stayed unpaid.
        assertTrue(MineJobsTest.texts(reopened), MineJobsTest.texts(reopened).contains(sn) && !MineJobsTest.texts(reopened).contains("购买成功"));
    }

    private static WebView findWebView(android.app.Activity a) {
        // The checkout activity's WebView is the first child of the content root.
        return (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void anOrdersDetailOpens() {
        OrderListActivity list = orders();
        // Drops the label prefix so that only the order number is matched on the detail screen.
        String sn = AppDriver.visibleTexts(row(list, 0)).split(" \\| ")[0].replace("订单：", "");
        row(list, 0).performClick();
        OrderDetailsActivity detail = MineJobsTest.open(list, OrderDetailsActivity.class);
        // Waits for the detail text that appears once the server's answer has been shown.
        AppDriver.waitFor(() -> MineJobsTest.texts(detail).contains("实付款"));
        assertTrue(MineJobsTest.texts(detail), MineJobsTest.texts(detail).contains(sn) && MineJobsTest.texts(detail).contains("待支付"));
    }
}
