/*
 * Robolectric tests that drive MainActivity through its three tabs using simulated GPS locations,
 * dialog clicks, permission answers and a local video server. The helpers look up views in the
 * activity field, which open replaces. Each simulated location is stamped 60 s after the previous
 * one and then idles the main looper so listeners run. await polls for background network results.
 */
package com.dalredex.awsdgqswdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.location.*;
import android.net.*;
import android.os.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.dalredex.awsddt.R;
import com.dalredex.awsdgqswdt.activity.*;
import com.dalredex.awsdgqswdt.adapter.*;

import java.util.function.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import videoserver.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of the app's LocationManager; simulateLocation on it feeds the stub location
     * client's listener.
     */
    private final ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    private MainActivity activity;
    private long nanos;

    @Test
    public void startsWithSpeedAndEachButtonShowsItsFragment() {
        activity = Robolectric.setupActivity(MainActivity.class);
        String shown = "";
        // 0 means look without clicking, so the default tab is recorded first.
        for (int tab : new int[]{0, R.id.btn_tool, R.id.btn_zhibo, R.id.btn_speed}) {
            if (tab != 0) click(tab);
            for (var fragment : activity.getSupportFragmentManager().getFragments()) {
                // Only visible fragments are counted, so each pass must add exactly one name; a
                // tab left visible would appear twice.
                if (fragment.isVisible()) shown += fragment.getClass().getSimpleName() + " ";
            }
        }
        assertEquals("SpeedFragment ToolFragment ZhiboFragment SpeedFragment ", shown);
    }

    @Test
    public void locatesAndShowsFixesKeepingTopSpeed() {
        // Grants both permissions up front so locating needs no permission dialog. It then turns
        // GPS off so that the first locate click offers the location settings.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        var main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        click(R.id.btn_locate);
        clickDialog(true);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Returning from settings with GPS now on lets locating start.
        shadowOf(activity).receiveResult(settings, 0, null);

        fix(31.2304, 10f);
        // The expected latitude has six decimals and the altitude of 12.4 shows as 12. An accuracy
        // of 5 m is shown, and 10 m/s becomes 36 km/h through the stub's times-3.6 speed.
        assertEquals("31.230400 12米 5米 36km/h ", text(R.id.tv_latitude, R.id.tv_altitude, R.id.tv_accuracy, R.id.tv_speed_kmh));
        // Once locations arrive, the locate button is hidden.
        assertTrue(!activity.findViewById(R.id.btn_locate).isShown());
        fix(31.2305, 4.25f);
        // 4.25 m/s shows as 4.3 with one decimal, while the top speed stays at 10.0.
        assertEquals("当前速度：4.3米/秒 最高速度：10.0米/秒 ", text(R.id.tv_current_speed, R.id.tv_max_speed));
        // A latitude of 0 counts as no location: the shown latitude and top speed stay, and a
        // toast reports the failure.
        fix(0, 20f);
        assertEquals("31.230500 最高速度：10.0米/秒 无法获取到位置信息，请检查网络或定位是否打开",
                text(R.id.tv_latitude, R.id.tv_max_speed) + ShadowToast.getTextOfLatestToast());
        main.destroy();
        // Destroying the activity must stop the location client, leaving no listener registered.
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    // ToolFragment, whose grant starts SpeedFragment's locating

    @Test
    public void levelOpensAtOnceLineOnlyAfterAGrant() {
        open(R.id.btn_tool);
        // Level needs no permission, so its activity starts at once.
        click(R.id.btn_level);
        assertEquals("LevelActivity", started());
        click(R.id.btn_line);
        clickDialog(true);
        // The denial comes with no rationale flag set, so PermissionUtils offers the settings page
        // next.
        answerPermission(false);
        clickDialog(false); // the offer of the settings page, declined
        // Nothing is started, because the declined offer only calls onDenied.
        assertEquals("", started());
        // A fresh activity, so started() sees only the intents of this attempt.
        open(R.id.btn_tool);
        click(R.id.btn_line);
        clickDialog(true);
        answerPermission(true);
        // The granted attempt also fills the speed tab's latitude from this location.
        fix(30.5, 1f);
        assertEquals("LineActivity 30.500000 ", started() + " " + text(R.id.tv_latitude));
    }

    // ZhiboFragment, on the stubs/ video server

    @Test
    public void listsPlaysLoadsMoreAndSearches() throws Exception {
        // Starts the stub server on base_url's port so that the app's Retrofit client reaches it.
        var server = VideoServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        open(R.id.btn_zhibo);
        // The back button stays hidden while the full list is shown.
        assertTrue(!activity.findViewById(R.id.btn_back).isShown());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        var adapter = (VideoListAdapter) list.getAdapter();
        var items = adapter.getData();
        // The first page holds 21 items, and only the first of them is free.
        await(() -> items.size() == 21);
        assertEquals("全国风景总览 false", items.get(0).getName() + " " + items.get(0).isVip());
        for (var item : items.subList(1, 21)) assertTrue(item.isVip());

        // Clicking row 1 must start the player with that item; the test builds the player from the
        // started intent.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        var player = Robolectric.buildActivity(JindianPlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        var video = (VideoView) shadowOf(player).getContentView();
        assertEquals(items.get(1).getName() + items.get(1).getUrl(), player.getTitle() + shadowOf(video).getVideoURIString());

        // Scrolling far past the end triggers the stub refresh layout's load-more, which adds one
        // item.
        list.scrollBy(0, 100_000);
        await(() -> items.size() == 22);
        click(R.id.btn_search_toggle);
        // A blank keyword is rejected with a toast, and the 22 items stay.
        search(" ");
        assertEquals("请输入关键词搜索 22", ShadowToast.getTextOfLatestToast() + " " + items.size());
        // The server answers this keyword with two items.
        search("黄山");
        await(() -> items.size() == 2);
        // With no matches, the list empties and the adapter shows its empty view.
        search("沙漠");
        await(() -> items.isEmpty() && adapter.hasEmptyView());
        // Stopping the server makes the next request fail with an IOException.
        server.stop(0);
        click(R.id.btn_search_toggle); // closed: page 0 again
        // HttpUtils' failure message has to reach a toast.
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
    }

    private void open(int tab) {
        activity = Robolectric.setupActivity(MainActivity.class);
        click(tab);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Returns the simple class name of the next started activity, or "" if there is none; each
     * call consumes one intent.
     */
    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? "" : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * Each text is followed by a space, which is why the expected strings end in spaces.
     */
    private String text(int... ids) {
        String text = "";
        for (int id : ids) text += ((TextView) activity.findViewById(id)).getText() + " ";
        return text;
    }

    private void search(String keyword) {
        EditText editText = activity.findViewById(R.id.et_search);
        editText.setText(keyword);
        editText.onEditorAction(3); // the keyboard's search
    }

    private void clickDialog(boolean confirm) {
        // -1 and -2 are DialogInterface's positive and negative buttons; idling runs the work that
        // the click posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(confirm ? -1 : -2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answerPermission(boolean grant) {
        // The request is read first. Then the system screen's intent is consumed so started()
        // skips it, and the permissions are granted if asked. The zeros in new int[2] mean
        // granted, but PermissionUtils re-checks the real grants, so only grantPermissions
        // decides.
        var request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
    }

    /**
     * Longitude, altitude 12.4 and accuracy 5 are fixed; only latitude and speed vary.
     */
    private void fix(double latitude, float speed) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(121.4737);
        location.setAltitude(12.4);
        location.setAccuracy(5f);
        location.setSpeed(speed);
        // Successive locations get increasing timestamps, 60 s apart.
        location.setElapsedRealtimeNanos(nanos += 60_000_000_000L);
        gps.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // lets background work reach the main looper
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 10 ms intervals, about 5 s, idling the main looper each time;
        // the final assert fails if the condition never holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
