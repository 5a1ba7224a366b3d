package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.fragment.BusinessFragment;
import com.draradex.solarmanpro.help.PermissionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import config.StorageKeys;
import standin.cloud.CloudServer;

/** The business screens over the cloud stand-in: a device of a plant, its removal, and a plant's relations. */
@RunWith(RobolectricTestRunner.class)
public class SolarmanproScreensTest {
    private CloudServer cloud;
    /**
     * Filled by onDeleteDeviceEvent; JUnit builds a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<DeleteDeviceEvent> deleted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        cloud = CloudServer.seeded(Files.createTempFile("cloud", ".json")).start(0);
        System.setProperty("cloud.api", cloud.url() + "/");
        // The token is stored before any screen is built, so the screens' requests can find it.
        AppConfigReader.putString(RuntimeEnvironment.getApplication(), StorageKeys.KEY_TOKEN, "bearer-installer-10001");
        // The registration is undone in tearDown, so instances from earlier tests do not keep
        // receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Permissions live on a singleton, so each test starts from an empty set.
        PermissionHelper.getInstance().setInnerPermissions("");
        System.clearProperty("cloud.api");
        cloud.stop();
    }

    @Subscribe
    public void onDeleteDeviceEvent(DeleteDeviceEvent event) {
        deleted.add(event);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 5 s of real time, running pending main-looper tasks with a 10 ms sleep
        // between checks. The final assert fails the test if the condition never held.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The device screen as a plant's device list opens it. */
    private static DeviceMainNewActivity openDeviceOfPlant(String plantId, String deviceId) {
        // A bare activity serves only as the caller whose started intent is captured.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainNewActivity.startFrom(from, plantId, "20001", deviceId, "Roof inverter", DeviceType.INVERTER, "", null, null, null);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(DeviceMainNewActivity.class, started).setup().get();
    }

    @Test
    public void deviceOfPlantShowsItsDetailAndIsRemoved() throws Exception {
        // With these permissions the device screen stays open, shows three tabs and offers one
        // action in its more menu.
        PermissionHelper.getInstance().setInnerPermissions("B/A/A1,B/A/A3,A/B/A10");
        DeviceMainNewActivity activity = openDeviceOfPlant("20001", "50001");
        // The system name arrives from the cloud, so waiting for it means the detail request has
        // finished.
        waitFor(() -> text(activity, R.id.tvSystem).equals("Sunny Roof"));
        assertEquals("SN-INV-0001", text(activity, R.id.tvDeviceSn));
        assertEquals("Online", text(activity, R.id.tvStatus));
        assertEquals("Updated 2023/11/14 23:15:00 UTC+01:00", text(activity, R.id.tvUpdateDate));
        ViewGroup tabs = activity.findViewById(R.id.tab);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Alerts", ((TextView) tabs.getChildAt(2)).getText().toString());

        activity.findViewById(R.id.btnMore).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView actions = menu.getContentView().findViewById(R.id.gvGridPop);
        assertEquals(1, actions.getAdapter().getCount());
        // The single grid action opens a confirm dialog, and its positive button removes the
        // device.
        actions.performItemClick(null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.draradex.bledccomponent.R.id.btnPositive).performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, deleted.size());
        assertEquals("50001", deleted.get(0).getDeviceId());
        JSONObject plant = cloud.data().getJSONArray("plants").getJSONObject(0);
        assertFalse(plant.getJSONArray("deviceIds").contains("50001"));
    }

    @Test
    public void deviceScreenClosesWithoutPermissionOrDevice() throws Exception {
        // With no inner permissions the screen is already finishing once setup returns, without
        // waiting on the cloud.
        assertTrue(openDeviceOfPlant("20001", "50001").isFinishing());

        PermissionHelper.getInstance().setInnerPermissions("B/A/A1");
        // Under B/A/A1 alone, device 50001 opened from plant 20002 finishes once the cloud
        // answers. Device 50002 under the same plant stays open, shows Offline and has two tabs.
        DeviceMainNewActivity other = openDeviceOfPlant("20002", "50001");
        waitFor(other::isFinishing);
        DeviceMainNewActivity shown = openDeviceOfPlant("20002", "50002");
        waitFor(() -> text(shown, R.id.tvSystem).equals("Sunny Roof and 2 systems"));
        assertEquals("Offline", text(shown, R.id.tvStatus));
        assertEquals(2, ((ViewGroup) shown.findViewById(R.id.tab)).getChildCount());
        assertFalse(shown.isFinishing());
    }

    @Test
    public void plantShowsItsRelations() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlantMainNewActivity.startFrom(from, "20001", "Sunny Roof");
        PlantMainNewActivity plant = Robolectric.buildActivity(PlantMainNewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ViewGroup rows = plant.findViewById(R.id.lyRelation);
        // Rows fill in as the answers arrive, so the test waits for four rows with content in the
        // first three.
        waitFor(() -> rows.getChildCount() == 4 && row(rows, 0).length() > 0 && row(rows, 1).length() > 0 && row(rows, 2).length() > 0);
        assertEquals("Sunny Roof", text(plant, R.id.tvPlainTitle));
        assertEquals("Dana Owner", row(rows, 0));
        // A row with several entries joins them with a newline.
        assertEquals("Bright Energy Ltd\nVolt Service Co", row(rows, 1));
        assertEquals("Sam Technician", row(rows, 2));
    }

    @Test
    public void recreatedPlantKeepsOneRelationList() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlantMainNewActivity.startFrom(from, "20001", "Sunny Roof");
        // After recreate only one fragment may be attached, not one more added for each creation.
        PlantMainNewActivity plant = Robolectric.buildActivity(PlantMainNewActivity.class, shadowOf(from).getNextStartedActivity()).setup().recreate().get();
        assertEquals(1, plant.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void businessTabsShowTheirOwnPages() {
        PermissionHelper.getInstance().setInnerPermissions("A/A/A1,OP/A1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, and the idle then runs anything it
        // posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BusinessFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        ViewGroup tabs = host.findViewById(R.id.lyTabs);
        // The pager's first child holds the page views.
        ViewGroup pages = (ViewGroup) ((ViewGroup) host.findViewById(R.id.mainViewpager)).getChildAt(0);
        // For the first two tabs, tab i and page i must carry the same title, so each tab shows
        // its own page.
        for (int i = 0; i < 2; i++) {
            assertEquals(((TextView) tabs.getChildAt(i)).getText().toString(), ((TextView) pages.getChildAt(i).findViewById(R.id.tvPageTitle)).getText().toString());
        }
    }

    private static String row(ViewGroup rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.tvCardContent)).getText().toString();
    }
}
