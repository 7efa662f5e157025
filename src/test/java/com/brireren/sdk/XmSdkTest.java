/*
 * A game drives XmSdk against the publisher stand-in on 127.0.0.1.
 */
package com.brireren.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;

import com.brireren.sdk.bean.*;
import com.brireren.sdk.callback.*;
import com.brireren.sdk.http.RequestHelper;
import com.brireren.sdk.impl.*;
import com.brireren.sdk.utils.*;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;

/**
 * Every test shares the XmSdk singleton, the stub platform and one local server. The test class is
 * itself each callback, so every event lands as a string in one list that is compared at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class XmSdkTest implements InitCallback, AdPalyCallback, UserCallBack, PayCallBack, ExitCallBack,
        PermissionHelper.PermissionCallBack {

    /**
     * Static so the server is started only once per run; binding the same port again would throw.
     */
    private static boolean serverStarted;
    private final XmSdk sdk = XmSdk.getInstance();
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    /**
     * The package's live meta-data. MetaManager reads it on every call, so a value put here takes
     * effect at once.
     */
    private Bundle metaData;

    /**
     * Shared by InitCallback, AdPalyCallback and, for onError, PayCallBack, so an "error ..."
     * entry may come from any of them.
     */
    public void onSuccess() { events.add("success"); }
    public void onError(String msg) { events.add("error " + msg); }
    public void onSuccess(String orderId) { events.add("paid"); }
    /**
     * Records the publisher's user_id, such as "login u1".
     */
    public void onLoginSuccess(JSONObject user) { events.add("login " + user.optString("user_id")); }
    public void onLoginFailed(String msg) { events.add("loginFailed " + msg); }
    public void onLogout() { events.add("logout"); }
    public void onExit() { events.add("exit"); }
    public void allowPermission() { events.add("allowed"); }
    public void refusePermission(List<String> refused) { events.add("refused " + refused); }

    @Before
    public void setUp() throws Exception {
        if (!serverStarted) {
            publisher.PublisherServer.start(18080);
            serverStarted = true;
        }
        // A fresh activity for each test, handed to the SDK so meta-data, preferences and toasts
        // go through it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        metaData = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        sdk.onCreate(activity);
        set(InitImpl.getInstance(), "hasInit", false);
        set(null, "PACKAGE_ID", "1001");
        sdk.setLoginCallBack(this);
    }

    /** Sets the SDK's private state; a null target names RequestHelper's static field. */
    private static void set(Object target, String name, Object value) throws Exception {
        // Only fields declared on that exact class are found; for a static field, Field.set
        // ignores the target.
        Field field = (target == null ? RequestHelper.class : target.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Runs the main looper until count events have come, for ten seconds at most. */
    private String await(int count) throws InterruptedException {
        // Answers arrive from a background thread as runnables posted to the main looper, which
        // idle runs. 1000 rounds of 10 ms give about ten seconds, and the list is returned even on
        // timeout so the assertion shows what came.
        for (int i = 0; i < 1000 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return events.toString();
    }

    private void login() throws Exception {
        sdk.init(activity, this);
        await(1);
        sdk.login(activity);
        // The server assigns the number after u per platform uid, so any digits are accepted.
        assertTrue(await(2).matches("\\[success, login u\\d+]"));
        events.clear();
    }

    private PayInfo payInfo(int amount) {
        PayInfo payInfo = new PayInfo();
        payInfo.setAmount(amount);
        payInfo.setRoleInfo(new RoleInfo());
        return payInfo;
    }

    @Test
    public void lifecycleHooksLog() {
        // The test expects onDestroy to log its name under the XmSdk tag while still keeping the
        // activity.
        sdk.onDestroy(activity);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("XmSdk");
        assertEquals("onDestroy", logs.get(logs.size() - 1).msg);
        assertSame(activity, sdk.activity);
    }

    @Test
    public void initGivesChannelAndAdFlag() throws Exception {
        assertFalse(sdk.hasAd());
        // Before init, hasAd is expected to answer false and show this toast.
        assertEquals("请先初始化后再获取！", ShadowToast.getTextOfLatestToast());
        sdk.init(activity, this);
        await(1);
        assertEquals("xiaomi", sdk.getChannel());
        assertTrue(sdk.hasAd());
        set(null, "PACKAGE_ID", "9999");
        // Package id 9999 is unknown to the server, so this second init fails after the first
        // succeeded.
        sdk.init(activity, this);
        assertEquals("[success, error 未知的游戏]", await(2));
    }

    @Test
    public void firstRunDialogDenyKillsAgreeInits() throws Exception {
        metaData.putBoolean("xmProtocolShow", true);
        sdk.init(activity, this);
        // Deny is expected to kill the process; Robolectric's ShadowProcess records the kill
        // instead of ending the run.
        ShadowDialog.getLatestDialog().findViewById(R.id.xm_tv_protocol_deny).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Denying stored nothing, so the dialog shows again; agreeing then runs init and stores
        // FIRST_OPEN as false.
        sdk.init(activity, this);
        ShadowDialog.getLatestDialog().findViewById(R.id.xm_tv_protocol_agree).performClick();
        assertEquals("[success]", await(1));
        assertEquals(false, SpUtil.get("FIRST_OPEN", true));
    }

    @Test
    public void showAdRewardsUntilDestroyed() throws Exception {
        sdk.init(activity, this);
        await(1);
        // Without miAppId, the ad service is expected to be uninitialised, so this show fails.
        sdk.showAd(activity, this);
        await(2);
        metaData.putString("miAppId", "2882303761517");
        // With miAppId set, calling onCreate again is expected to start the ad service, so the
        // next show rewards.
        sdk.onCreate(activity);
        sdk.showAd(activity, this);
        await(3);
        sdk.showAd(activity, this);
        // Destroyed before the looper runs, so this show is expected to give no event; with hasAd
        // false, the last show adds none either.
        sdk.onDestroy(activity);
        set(InitImpl.getInstance(), "hasAd", false);
        sdk.showAd(activity, this);
        shadowOf(getMainLooper()).idle();
        assertEquals("[success, error 广告服务未初始化, success]", events.toString());
    }

    @Test
    public void loginLogoutAndRefusals() throws Exception {
        sdk.login(activity);
        // Login before init gives only a toast, not an event.
        assertEquals("未初始化不能登录，请先初始化", ShadowToast.getTextOfLatestToast());
        login();
        sdk.logout(activity);
        // After logout, pay is refused at once; then a token the server never issued makes the
        // publisher reject the login.
        sdk.pay(activity, payInfo(600), this);
        set(InitImpl.getInstance(), "token", "never-given");
        sdk.login(activity);
        assertEquals("[logout, error 未登录不能支付，请先登录, loginFailed token 无效，请重新初始化]", await(3));
    }

    @Test
    public void roleReportsNeedValidTypeAndRole() {
        // The stub platform keeps this list on its singleton, so it is cleared first.
        List<String> reports = MiCommplatform.getInstance().roleReports;
        reports.clear();
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        sdk.setRoleInfo("levelUp", role);
        // The lowercase type and the null role are each expected to be refused with a toast. The
        // role name was never set, so the one report shows null.
        sdk.setRoleInfo("levelup", role);
        sdk.setRoleInfo("levelUp", null);
        assertEquals("[levelUp:r1:null]", reports.toString());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void payRelaysUnpaidRefusedAndPaid() throws Exception {
        login();
        // The stub billing answers unpaid with the order id, and the following amount of 0 is
        // refused by the server. The order number is time-based, so the regex accepts any digits.
        sdk.pay(activity, payInfo(600), this);
        await(1);
        sdk.pay(activity, payInfo(0), this);
        assertTrue(await(2).matches("\\[error 订单 \\d+ 未支付, error 支付金额有误]"));
        MiCommplatform platform = MiCommplatform.getInstance();
        set(platform, "sInstance", new MiCommplatform() {
            public void pay(Activity activity, String orderId, int amount, PayListener listener) {
                listener.onPaid();
            }
        });
        sdk.pay(activity, payInfo(600), this);
        await(3);
        set(platform, "sInstance", platform);
        assertEquals("paid", events.get(2));
    }

    @Test
    public void exitReachesTheCallback() throws Exception {
        // A null callback is expected to give a toast and no event.
        sdk.exit(activity, null);
        sdk.exit(activity, this);
        assertEquals("[exit]", await(1));
        assertEquals("退出游戏回调为空，请检查后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionsHeldAllowedOthersAskedAndRefused() {
        String camera = "android.permission.CAMERA";
        shadowOf(activity.getApplication()).grantPermissions(camera);
        // Camera is already held, so this call is allowed without asking; the next call is
        // expected to ask only for SEND_SMS.
        PermissionHelper.requestPermission(activity, Arrays.asList(camera), this);
        PermissionHelper.requestPermission(activity, Arrays.asList(camera, "android.permission.SEND_SMS"), this);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // -1 is PERMISSION_DENIED, so SEND_SMS is refused; an empty result is expected to report
        // an empty refused list.
        sdk.onRequestPermissionsResult(1, asked, new int[]{-1});
        sdk.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("[allowed, refused [android.permission.SEND_SMS], refused []]", events.toString());
    }
}
