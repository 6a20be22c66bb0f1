/*
 * Tests the BLE remote flow through `BluetoothService`, the `BlueToothControl` singleton,
 * `BluetoothActivity` and the `StandIn` device routes. `DeviceRoutes.REMOTES` lists the addresses
 * the server treats as official, and `DeviceRoutes.SETTINGS` holds each remote's saved key
 * actions. An `ACTION_FOUND` broadcast leads to a server check that `isAuthorisedAddress`
 * reflects. A connect followed by a simulated GATT connection loads the key settings that
 * `JMDeviceFunc` maps. Key bytes are then fed through the GATT callback. Server answers arrive
 * asynchronously, so `waitFor` polls while draining the main looper.
 */
package org.cyridor.hello.util.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.DeviceRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * An official BLE remote, once found and linked, gets its key settings from the server; its OK
 * key opens the key settings, and a key given another action is saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothRemoteTest {
    /**
     * Registered as official and used as the key into `SETTINGS`, so the server answers for this
     * exact address.
     */
    private static final String REMOTE = "AA:BB:CC:DD:EE:01";
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void okKeyOpensTheKeySettingsAndAChoiceIsSaved() {
        Context app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        DeviceRoutes.REMOTES.add(REMOTE);
        JsonObject saved = new JsonObject();
        // Live-mode `#` preset to GREET; once linked, key code "08" in live mode should map to it.
        saved.addProperty("liveHASH", "GREET");
        DeviceRoutes.SETTINGS.put(REMOTE, saved);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice remote = adapter.getRemoteDevice(REMOTE);
        shadowOf(remote).setName("JM-C2");
        shadowOf(remote).setType(BluetoothDevice.DEVICE_TYPE_LE);
        // The service exists before the broadcast is sent, and the found-device handling below
        // relies on it.
        Robolectric.buildService(BluetoothService.class).create();

        // a scan finds it: the server calls it official
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, remote));
        BlueToothControl control = BlueToothControl.getInstance();
        // Authorisation comes back from the server, so the test polls until it lands.
        waitFor(() -> control.isAuthorisedAddress(remote));

        ActivityController<BluetoothActivity> screen = Robolectric.buildActivity(BluetoothActivity.class);
        // The activity is only built, not set up, here; `setup()` runs after the link and settings
        // are in place, so the screen shows the linked remote's name.
        control.connect(screen.get(), remote);
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Key settings load after the GATT connection; reading "08" in live mode as GREET shows
        // they have arrived.
        waitFor(() -> JMDeviceFunc.ActionEnum.GREET == JMDeviceFunc.keyCode2ActionEnum("08", true));
        BluetoothActivity activity = screen.setup().get();
        assertEquals("JM-C2", ((TextView) activity.findViewById(R.id.bl_item_name)).getText().toString());

        // the remote's OK key (notified byte 0x05) opens the key settings
        BluetoothGatt gatt = shadowOf(remote).getBluetoothGatts().get(0);
        // A fresh characteristic with a random UUID carries the notification, which is delivered
        // straight into the GATT callback below.
        BluetoothGattCharacteristic keys = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, keys, new byte[]{0x05});
        // Idling lets the handler's UI work run before the views are checked.
        ShadowLooper.idleMainLooper();
        TextView hash = activity.findViewById(R.id.tv_bl_action_button_hash);
        assertEquals(View.VISIBLE, hash.getVisibility());
        assertEquals(JMDeviceFunc.ActionEnum.GREET.desc, hash.getText().toString());

        // # gets "follow" in the live mode; the server keeps it
        hash.performClick();
        // The key-action choices live in the dialog that the click opened.
        RecyclerView actions = ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_bl_setting_action_selector_recycler_view_interaction);
        // The recycler has no child rows until it is measured and laid out; a 1000x2000 layout
        // gives it room for the first row.
        actions.measure(0, 0);
        actions.layout(0, 0, 1000, 2000);
        // The first row is expected to be FOLLOW, which becomes the label and is sent to the
        // server.
        actions.getChildAt(0).performClick();
        assertEquals(JMDeviceFunc.ActionEnum.FOLLOW.desc, hash.getText().toString());
        // The choice is saved asynchronously, under `liveHASH` for this remote.
        waitFor(() -> "FOLLOW".equals(DeviceRoutes.SETTINGS.get(REMOTE).get("liveHASH").getAsString()));
    }

    /**
     * Pairing: with no remote linked the screen shows its search (the searching animation), and
     * the scan lists an official remote to connect and a stranger as not certified.
     */
    @Test
    public void scanListsOfficialRemotesToConnect() {
        Context app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        // Location permissions and the GPS provider are granted before the screen opens, since the
        // scan depends on them here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        DeviceRoutes.REMOTES.add("AA:BB:CC:DD:EE:04");
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice remote = adapter.getRemoteDevice("AA:BB:CC:DD:EE:04");
        shadowOf(remote).setName("JM-C1 remote");
        shadowOf(remote).setType(BluetoothDevice.DEVICE_TYPE_LE);
        BluetoothDevice stranger = adapter.getRemoteDevice("AA:BB:CC:DD:EE:05");
        shadowOf(stranger).setName("Headphones");
        Robolectric.buildService(BluetoothService.class).create();
        // the remote's page (none linked), with the client settings the home screen fetched, offers the remote for sale
        PersistenceProfile.getInstance().setGlobalSettingResp(NetWrapper.getGlobalSettingNew());
        assertEquals(View.VISIBLE, Robolectric.buildActivity(KataiHomeActivity.class).setup().get().findViewById(R.id.tvBuy).getVisibility());
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        // Runs one second of main-looper time so the search screen settles into its searching
        // state.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        GifImageView searching = activity.findViewById(R.id.tv_device_setting_loading);
        assertTrue(searching.isShown());
        assertTrue(searching.getDrawable() instanceof GifDrawable);
        // A positive intrinsic width shows the GIF actually decoded, not just that the view is
        // visible.
        assertTrue(searching.getDrawable().getIntrinsicWidth() > 0);

        for (BluetoothDevice d : new BluetoothDevice[]{remote, stranger}) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        }
        // Two rows once both the official remote and the stranger are listed.
        waitFor(() -> {
            RecyclerView shown = activity.findViewById(R.id.rv_device_setting_device_list);
            return shown != null && shown.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = activity.findViewById(R.id.rv_device_setting_device_list);
        // Authorisation may land after the rows were bound, so the test waits for it and then
        // rebinds the rows to refresh the connect labels.
        waitFor(() -> BlueToothControl.getInstance().isAuthorisedAddress(remote));
        list.getAdapter().notifyDataSetChanged();
        // Measuring and laying out creates the row views that are read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Address to button label, so the checks do not depend on row order.
        java.util.Map<String, String> buttons = new java.util.HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            buttons.put(((TextView) row.findViewById(R.id.bl_item_address)).getText().toString(),
                    ((TextView) row.findViewById(R.id.bl_item_connect)).getText().toString());
        }
        // The official remote offers "连接" and the stranger shows "未认证".
        assertEquals("连接", buttons.get("AA:BB:CC:DD:EE:04"));
        assertEquals("未认证", buttons.get("AA:BB:CC:DD:EE:05"));
    }

    /** A classic remote pairs as a headset (no GATT link); a BLE one is linked over GATT. */
    @Test
    public void classicRemotePairsAndBleRemoteLinksOverGatt() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice classic = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        shadowOf(classic).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        // An unbonded classic device goes down the pairing path.
        shadowOf(classic).setBondState(BluetoothDevice.BOND_NONE);
        BluetoothDevice ble = adapter.getRemoteDevice("AA:BB:CC:DD:EE:03");
        shadowOf(ble).setType(BluetoothDevice.DEVICE_TYPE_LE);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();

        BlueToothControl.getInstance().connect(activity, classic);
        BlueToothControl.getInstance().connect(activity, ble);

        // The classic device gets no GATT link; the BLE device gets exactly one.
        assertTrue(shadowOf(classic).getBluetoothGatts().isEmpty());
        assertEquals(1, shadowOf(ble).getBluetoothGatts().size());
        shadowOf(ble).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertTrue(BlueToothControl.getInstance().isConnected());
        assertEquals(ble, BlueToothControl.getInstance().getCurrDevice());
        // This BLE link is not reported as V1.
        assertTrue(!BlueToothControl.getInstance().isV1());
    }

    /** Linking a second remote while one is linked makes it the remote linked last. */
    @Test
    public void aSecondRemoteLinkedReplacesTheFirst() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Each remote is linked in turn, with ...07 linked last.
        for (String address : new String[]{"AA:BB:CC:DD:EE:06", "AA:BB:CC:DD:EE:07"}) {
            BluetoothDevice remote = adapter.getRemoteDevice(address);
            shadowOf(remote).setType(BluetoothDevice.DEVICE_TYPE_LE);
            BlueToothControl.getInstance().connect(activity, remote);
            shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }
        // The last linked address is kept under `bluetooth_last_remote`.
        assertEquals("AA:BB:CC:DD:EE:07", MtApplication.get("bluetooth_last_remote", ""));
    }

    private static void waitFor(BooleanSupplier condition) {
        // 10-second deadline: the assertion fails with "timed out". Each round idles the main
        // looper and sleeps 20 ms so background replies posted to the main thread get to run. An
        // interrupt is turned into an `AssertionError`.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
