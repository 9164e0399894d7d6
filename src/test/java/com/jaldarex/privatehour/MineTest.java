package com.jaldarex.privatehour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.jaldarex.privatehour.feature.mine.FEIXIANGEMineFragment;
import com.jaldarex.privatehour.feature.mine.feedback.ContactServiceActivity;
import com.jaldarex.privatehour.feature.mine.feedback.FEIXIANGFeedbackActivity;
import com.jaldarex.privatehour.feature.mine.feedback.RefundProgressActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import jsdapp.JsdAppServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mine tab, contact service, refund progress and feedback, driven through their own views. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @After
    public void stopServer() {
        JsdAppServer.stop();
        JsdAppServer.setPaid(false);
    }

    /** One port for the whole run: the app's Retrofit client keeps the first base url. */
    private static int port;

    private static void startServer(String state) throws Exception {
        File file = File.createTempFile("state", ".json");
        Files.writeString(file.toPath(), state);
        System.setProperty("privatehour.serverState", file.getPath());
        JsdAppServer.stop();
        String base = JsdAppServer.start(AppDriver.serverPort).getBaseUrl();
        port = Integer.parseInt(base.replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("privatehour.baseUrl", base);
    }

    private static void settle(long ms) throws InterruptedException {
        for (long left = ms; left > 0; left -= 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The shown view with this id name in the activity's windows (added windows last, searched first). */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(Activity activity, String name) throws Exception {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(global));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return (V) v;
        }
        return null;
    }

    private static String text(Activity activity, String name) throws Exception {
        return ((TextView) find(activity, name)).getText().toString();
    }

    @Test
    public void mineContactRowOpensContactServiceWithItsExtras() throws Exception {
        startServer("{}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FEIXIANGEMineFragment()).commitNow();
        host.findViewById(R.id.contactRow).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position_id", 0));
    }

    /** A refund requested daysAgo days ago, on a paid order, as the server keeps it. */
    private static Activity refundPage(int daysAgo) throws Exception {
        long created = System.currentTimeMillis() - daysAgo * 86_400_000L - 60_000L;
        startServer("{\"orders\":[{\"orderId\":\"A1\",\"amount\":19.9,\"storeName\":\"周会员\"}],"
                + "\"refunds\":[{\"orderId\":\"A1\",\"createTime\":" + created + ",\"payAmount\":\"19.90\",\"storeName\":\"周会员\"}]}");
        JsdAppServer.setPaid(true);
        Activity activity = Robolectric.buildActivity(RefundProgressActivity.class).setup().get();
        settle(2000);
        assertEquals("¥19.90", text(activity, "amountTextView"));
        assertEquals("周会员", text(activity, "storeNameTextView"));
        return activity;
    }

    @Test
    public void refundStepsFollowTheServerStatus() throws Exception {
        Activity review = refundPage(0);
        assertEquals("退款审核中", text(review, "pageTitleTextView"));
        assertEquals(List.of("✓", "2", "3", "4"), circles(review));
        Activity processing = refundPage(2);
        assertEquals("退款处理中", text(processing, "pageTitleTextView"));
        assertEquals(List.of("✓", "✓", "3", "4"), circles(processing));
        Activity done = refundPage(5);
        assertEquals("退款到账", text(done, "pageTitleTextView"));
        assertEquals(List.of("✓", "✓", "✓", "4"), circles(done));
    }

    private static List<String> circles(Activity activity) throws Exception {
        List<String> out = new ArrayList<>();
        for (String step : new String[]{"One", "Two", "Three", "Four"}) out.add(text(activity, "step" + step + "Circle"));
        return out;
    }

    @Test
    public void memberRefundGoesThroughTheConfirmWindow() throws Exception {
        startServer("{}");
        com.jaldarex.privatehour.utils.AdConfigUtil.INSTANCE.setVipStatus(true);
        Activity contact = Robolectric.buildActivity(ContactServiceActivity.class).setup().get();
        find(contact, "refundButton").performClick();
        find(contact, "continueRefundButton").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RefundProgressActivity.class.getName(), next.getComponent().getClassName());
        com.jaldarex.privatehour.utils.AdConfigUtil.INSTANCE.setVipStatus(false);
    }

    @Test
    public void feedbackFormIsCheckedSentAndListed() throws Exception {
        startServer("{}");
        Activity feedback = Robolectric.buildActivity(FEIXIANGFeedbackActivity.class).setup().get();
        find(feedback, "submitBtn").performClick();
        assertEquals(feedback.getString(R.string.real_name_tips), text(feedback, "file_desTv"));
        find(feedback, "btn_go_to").performClick();
        ((TextView) find(feedback, "nameEt")).setText("张三");
        ((TextView) find(feedback, "phoneEt")).setText("1380013800");
        find(feedback, "submitBtn").performClick();
        assertEquals(feedback.getString(R.string.phone_error_tips), text(feedback, "file_desTv"));
        find(feedback, "btn_go_to").performClick();
        ((TextView) find(feedback, "phoneEt")).setText("13800138000");
        ((TextView) find(feedback, "contentEt")).setText("打不开相册");
        find(feedback, "submitBtn").performClick();
        settle(500);
        find(feedback, "confirmText").performClick();
        settle(500);
        find(feedback, "submitBtn").performClick();
        settle(2000);
        assertEquals("打不开相册", text(feedback, "historyContentTv"));
        assertEquals("功能体验问题", text(feedback, "historyTypeTv"));
    }

    @Test
    public void sessionMessageIsKeptAndAFailedSendToasts() throws Exception {
        startServer("{\"feedback\":[{\"issueType\":104,\"content\":\"打不开相册\",\"time\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FEIXIANGFeedbackActivity.class).putExtra("has_feedback_flag", true);
        Activity feedback = Robolectric.buildActivity(FEIXIANGFeedbackActivity.class, intent).setup().get();
        settle(1000);
        find(feedback, "historyItem").performClick();
        settle(1000);
        ((TextView) find(feedback, "et")).setText("你好");
        find(feedback, "send").performClick();
        settle(1500);
        feedback.onBackPressed();
        settle(1000);
        find(feedback, "historyItem").performClick();
        settle(1500);
        assertEquals("你好", text(feedback, "chatContentTv"));
        JsdAppServer.stop();
        ((TextView) find(feedback, "et")).setText("还在吗");
        find(feedback, "send").performClick();
        settle(3000);
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertTrue(find(feedback, "chatContentTv") != null);
    }
}
