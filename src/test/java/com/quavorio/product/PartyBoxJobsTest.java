/*
 * Robolectric tests that drive the party box screens against a box registered in DeviceStore, with
 * the speaker's side of the GATT link played through the shadow BluetoothGatt. foundPartyBox
 * registers a box and hooks a listener that records every successful write into written; connected
 * starts the app's connection, and linkUp offers the command service and reports the link as
 * connected. Each test then opens a screen (open, follow, dashboard, request), acts on it, and
 * awaitWritten polls written for the expected frame while advancing both real time and the main
 * looper's clock. answer injects a reply on Rx through the gatt and rx fields set by the latest
 * linkUp, so it only works after a linkUp and always targets the box linked last. Every screen
 * opened is recorded in screens and torn down in @After, which also clears the store's BLE
 * devices.
 */
package com.quavorio.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavorio.bar.app.R;
import androidx.databinding.DataBindingUtil;

import com.quavorio.bar.app.databinding.DialogStereoSwitchChannelBinding;
import com.quavorio.command.partybox.gatt.ReqLightInfoCommand;
import com.quavorio.command.partybox.gatt.SetFeedbackToneCommand;
import com.quavorio.command.partybox.gatt.SetPitchShifterLevelCommand;
import com.quavorio.command.partybox.gatt.SetPrimaryChannelCommand;
import com.quavorio.bar.app.databinding.ActivityEffectLabBinding;
import com.quavorio.bar.app.databinding.RecyclerItemSoundToneBinding;
import com.quavorio.command.partybox.gatt.SetDjEffectToneCommand;
import com.quavorio.control.StereoSwitchChannelDialog;
import com.quavorio.effectlab.EffectLabActivity;
import com.quavorio.effectlab.bt.partybox.DjEffectToneId;
import com.quavorio.discover.info.AudioChannel;
import com.quavorio.partybox.PartyBoxToneShifterDialog;
import com.quavorio.partybox.PartyBoxTopPanelActivity;
import com.quavorio.command.partybox.gatt.SetScreenDisplayCommand;
import com.quavorio.connect.CommonExtsKt;
import com.quavorio.connect.listener.IGattListener;
import com.quavorio.discover.DeviceStore;
import com.quavorio.discover.bean.BaseDevice;
import com.quavorio.discover.bean.PartyBoxDevice;
import com.quavorio.discover.bean.bt.PartyBoxBTDevice;
import com.quavorio.discover.info.ScreenDisplayInfo;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;
import com.quavorio.product.setting.horizon.BtDeviceProductSettingsActivity;
import com.quavorio.product.setting.horizon.ProductLanguageActivity;
import com.quavorio.product.setting.horizon.TimeDateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Jobs of a party box found over Bluetooth LE: the link comes up the way a card tap starts it (the test
 * plays the speaker's side of the GATT link), each screen opens as its device page opens it, and a user
 * action ends in the frame written to the speaker's GATT characteristic; the speaker answers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyBoxJobsTest {

    /**
     * The command service offered by linkUp; the Rx and Tx characteristics added to it use UUIDs
     * that differ from this one only in their last digit.
     */
    private static final UUID SERVICE = UUID.fromString("65786365-6c70-6f69-6e74-2e636f6d0000");

    /** Frames the app wrote to the speaker, in order. */
    private final List<byte[]> written = new CopyOnWriteArrayList<>();
    /** The screens a test opened, closed after it. */
    private final List<ActivityController<?>> screens = new java.util.ArrayList<>();
    /**
     * Set by each linkUp and read by answer, so after a second linkUp (as in TWS pairing) replies
     * go to that newer box.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic rx;

    /**
     * Controllers are torn down newest first, so a screen opened from another goes before its
     * opener; an exception from one controller ends only that controller's teardown, and the loop
     * goes on to the rest.
     */
    @After
    public void closeTheScreensAndForgetTheSpeakers() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed by the app
            }
        }
        // DeviceStore.INSTANCE is a process-wide singleton, so without clearing its BLE devices
        // the boxes of one test would still be listed in the next.
        DeviceStore.INSTANCE.clearBLEOnly();
    }

    /**
     * The controller is recorded before setup runs, so a screen whose setup throws is still torn
     * down after the test; setup takes the activity through create, start and resume until it is
     * visible.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /**
     * Runs every task and delayed message due within millis of main-looper time. The polling loops
     * pair it with Thread.sleep because the GATT session works on its own threads, which the
     * looper clock does not drive.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A Horizon 3 party box the scanner found at {@code ADDRESS}, with its GATT link up. */
    private PartyBoxDevice connectedPartyBox(String ADDRESS) throws Exception {
        // substring(0, 15) keeps the first five octets and their colons, so for 00:11:22:33:44:B1
        // the MAC becomes 00:11:22:33:44:FF.
        return connected(foundPartyBox(ADDRESS, ADDRESS.substring(0, 15) + "FF", "2117"));
    }

    /** A party box of model {@code pid} the scanner found at {@code ADDRESS}; the frames written to it are recorded. */
    private PartyBoxDevice foundPartyBox(String ADDRESS, String mac, String pid) {
        // The store builds its own device object from this scan notification, which is why the
        // loop below looks the box up again by its BLE address.
        DeviceStore.INSTANCE.onBLEDeviceNotify(new PartyBoxBTDevice.Builder("0ECB", ADDRESS, mac,
                pid, "01", null, null, null, null, null, 1, null, null, 80, null, null, null, null, null, null,
                null, null, null, null, null, null, "Horizon", null).build(), com.quavorio.discover.BLEMerger.INSTANCE);
        PartyBoxDevice device = null;
        // Goes through every device in the store and keeps the last PartyBoxDevice whose BLE
        // address matches; finding a box again at an address already registered (as the
        // no-other-box TWS test does) resolves to whatever the store holds for that address.
        for (BaseDevice<?, ?, ?, ?, ?, ?> each : DeviceStore.INSTANCE.getBaseDevices()) {
            if (each instanceof PartyBoxDevice && ADDRESS.equals(((PartyBoxDevice) each).getBleAddress())) device = (PartyBoxDevice) each;
        }
        assertTrue(device != null);
        // A write lands in written only when the device reports it as successful. The list is
        // copy-on-write because these callbacks arrive on the session's threads while the test
        // thread is iterating it.
        device.registerDeviceListener(new IGattListener() {
            @Override
            public void onWriteSuccess(byte[] data) {
                written.add(data);
            }
        });
        return device;
    }

    /** Starts the box's GATT link as a card tap does and plays the speaker's side of it. */
    private PartyBoxDevice connected(PartyBoxDevice device) throws Exception {
        // Starts the app's side of the connection asynchronously; linkUp then reads the
        // BluetoothGatt this created and answers for the speaker.
        CommonExtsKt.asyncInsecureGattConnect(device, ApplicationProvider.getApplicationContext());
        linkUp(device);
        return device;
    }

    /** The speaker's side of the link the app started: its command service with the Rx (notify) and Tx (write) characteristics. */
    private void linkUp(PartyBoxDevice device) throws Exception {
        // A null here means the connect call created no BluetoothGatt yet, and the test fails at
        // the assertion rather than inside the shadow calls below.
        gatt = device.getGattSession().getBluetoothGatt();
        assertTrue("GATT link started", gatt != null);
        // Builds what service discovery will return: one primary service whose Rx characteristic
        // only notifies and whose Tx characteristic only accepts writes.
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        rx = new BluetoothGattCharacteristic(UUID.fromString("65786365-6c70-6f69-6e74-2e636f6d0001"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the standard Bluetooth client characteristic configuration descriptor, the one
        // a client writes to enable notifications on Rx.
        rx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(UUID.fromString("65786365-6c70-6f69-6e74-2e636f6d0002"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        // The service is made discoverable and notification on Rx is allowed before
        // notifyConnection, so both are in place by the time the connection callback reaches the
        // app.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(rx);
        shadowOf(gatt).notifyConnection(device.getBleAddress());
        // Up to 100 rounds of 50 ms sleep plus 50 ms of looper time, about 5 s of wall clock,
        // before the assertion below decides.
        for (int i = 0; i < 100 && !device.isGattConnected(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue("GATT link up", device.isGattConnected());
    }

    /** The box's dashboard, as its card opens it. */
    private com.quavorio.webview.DeviceControlHybridActivity dashboard(PartyBoxDevice box) {
        // Opens the dashboard in its ONLINE style on a local page file, tied to the box by its
        // UUID; the extras use the literal keys the activity reads.
        return open(com.quavorio.webview.DeviceControlHybridActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), com.quavorio.webview.DeviceControlHybridActivity.class)
                        .putExtra("Bundle_View_Style", com.quavorio.webview.DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal())
                        .putExtra("Bundle_Url", "file:///dashboard/index.html")
                        .putExtra("Bundle_UUID", box.getUuid()));
    }

    /** The dashboard page's request {@code event}; returns the code it is answered with. */
    private static String request(com.quavorio.webview.DeviceControlHybridActivity dashboard, String event) throws InterruptedException {
        // The answer callback may run off the test thread, so the code is kept in an
        // AtomicReference. If nothing answers within 100 rounds (about 5 s) the method returns
        // null, and the callers' assertEquals("0", ...) then fails.
        java.util.concurrent.atomic.AtomicReference<String> answer = new java.util.concurrent.atomic.AtomicReference<>();
        // Fires the page event with an empty JSON body; only the answer's code is kept, its
        // message and JSON are dropped, and the lambda returns Unit because it implements a Kotlin
        // function type from Java.
        dashboard.onCustomEvent(event, new com.google.gson.JsonObject(), (code, message, json) -> {
            answer.set(code);
            return kotlin.Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
        return answer.get();
    }

    /** Waits (real time: the session writes on its own threads, one command at a time) for {@code frame}. */
    private void awaitWritten(byte[] frame) throws InterruptedException {
        // With from and to both 0, the first compared range is empty and the second covers the
        // whole frame, so every byte must match.
        awaitWritten(frame, 0, 0);
    }

    /** Same, with bytes [{@code from}, {@code to}) of the frame left out of the comparison (a clock time). */
    private void awaitWritten(byte[] frame, int from, int to) throws InterruptedException {
        // Runs 700 rounds of 50 ms sleep plus 50 ms of looper time, about 35 s of wall clock, so
        // page timeouts can also run. A match needs equal length, equal bytes before from and
        // equal bytes from to onward: for a 20-byte frame with from 8 and to 16, bytes 0 to 7 and
        // 16 to 19 are compared.
        for (int i = 0; i < 700; i++) {
            for (byte[] each : written) {
                if (each.length == frame.length && Arrays.equals(Arrays.copyOfRange(each, 0, from), Arrays.copyOfRange(frame, 0, from))
                        && Arrays.equals(Arrays.copyOfRange(each, to, each.length), Arrays.copyOfRange(frame, to, frame.length))) return;
            }
            Thread.sleep(50);
            idle(50);
        }
        // On timeout the failure lists every frame written so far in hex, so a near match with one
        // different payload byte shows up in the report.
        StringBuilder all = new StringBuilder();
        for (byte[] each : written) all.append(com.raltator.ble.utils.HexUtil.byte2HexStr(each)).append(' ');
        throw new AssertionError(com.raltator.ble.utils.HexUtil.byte2HexStr(frame) + " never written; written: " + all);
    }

    /**
     * getNextStartedActivity removes the intent the from screen started last from the shadow's
     * queue. The intent is opened as it is, so its extras reach the new screen; if nothing was
     * started, next is null and the test fails on getComponent.
     */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T page = open(type, next);
        // The 100 ms idle lets the new screen's posted work, such as its first requests, run
        // before the test looks at it.
        idle(100);
        return page;
    }

    @Test
    public void settingsSwitchFeedbackToneSyncTimeWithThePhoneAndListNoLanguageWithoutAnswer() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:B1");
        Activity host = open(Activity.class, null);
        // portal must return true, meaning it started the settings screen that follow then picks
        // up from the host; 233 is passed as it stands.
        assertTrue(BaseProductSettingsActivity.Companion.portal(host, partyBox, 233));
        BtDeviceProductSettingsActivity settings = follow(host, BtDeviceProductSettingsActivity.class);

        View tone = settings.findViewById(R.id.switch_feedback_tone);
        // The expected frame carries the opposite of the switch's state before the tap: a switch
        // that showed off must write on.
        boolean on = !((android.widget.CompoundButton) tone).isChecked();
        // Marking the switch pressed before the click makes the tap look user-made, in case its
        // listener uses isPressed to tell a user tap from a programmatic change.
        tone.setPressed(true);
        tone.performClick();
        awaitWritten(new SetFeedbackToneCommand(on).data());

        settings.findViewById(R.id.item_time_date).performClick();
        TimeDateActivity timeDate = follow(settings, TimeDateActivity.class);
        View phone = timeDate.findViewById(R.id.rb_sync_phone);
        phone.setPressed(true);
        phone.performClick();
        ScreenDisplayInfo sync = new ScreenDisplayInfo();
        sync.setTimeSync(ScreenDisplayInfo.TimeSync.MobilePhone);
        // The format is read from the same context setting the page reads, so the expected frame
        // follows the test device's 24-hour setting, whichever it is.
        sync.setTimeFormat(android.text.format.DateFormat.is24HourFormat(settings)
                ? ScreenDisplayInfo.TimeFormat.Hour24 : ScreenDisplayInfo.TimeFormat.Hour12);
        // The frame carries the phone's clock (bytes 8 to 15), so those are not compared.
        awaitWritten(new SetScreenDisplayCommand(sync, ScreenDisplayInfo.Command.TimeSync).data(), 8, 16);

        settings.findViewById(R.id.item_product_lan).performClick();
        ProductLanguageActivity language = follow(settings, ProductLanguageActivity.class);
        // Half a second of looper time lets the language page finish its setup before the test
        // reads the empty count.
        idle(500);
        // The languages come from the speaker's display info, which it did not send.
        assertEquals(0, ((RecyclerView) language.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void pitchShifterWritesTheLevelDraggedToAndItsReset() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:B3");
        // A bare AppCompatActivity hosts the dialog, because a DialogFragment needs a
        // FragmentActivity's fragment manager.
        androidx.fragment.app.FragmentActivity page = open(androidx.appcompat.app.AppCompatActivity.class, null);
        new PartyBoxToneShifterDialog(page, partyBox).show(page.getSupportFragmentManager(), null);
        idle(200);
        // The dialog is the host's only fragment, so index 0; the 200 ms idle above lets the show
        // transaction commit first.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().getFragments().get(0);
        View scale = dialog.getDialog().findViewById(R.id.hsvValue);
        // With a width of 0, the touch at x = width would land at the left end and pick the lowest
        // pitch instead.
        assertTrue(scale.getWidth() > 0);
        // A drag to the right end of the scale is the highest pitch, +5.
        scale.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, scale.getWidth(), 1f, 0));
        idle(100);
        awaitWritten(new SetPitchShifterLevelCommand(5).data());
        assertEquals("5", ((android.widget.TextView) dialog.getDialog().findViewById(R.id.tvValue)).getText().toString());
        // Reset must write level 0 after the +5 written by the drag.
        dialog.getDialog().findViewById(R.id.btnReset).performClick();
        idle(100);
        awaitWritten(new SetPitchShifterLevelCommand(0).data());
    }

    @Test
    public void stereoChannelSwapWritesTheOtherChannelAndAllowsARetryWithoutAnswer() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:B5");
        Activity page = open(androidx.appcompat.app.AppCompatActivity.class, null);
        StereoSwitchChannelDialog dialog = new StereoSwitchChannelDialog(page, partyBox, null);
        dialog.show();
        idle(200);
        // The binding is reached by climbing from the close button to the ancestor view that has a
        // DialogStereoSwitchChannelBinding.
        View root = dialog.findViewById(R.id.btn_close);
        while (!(DataBindingUtil.getBinding(root) instanceof DialogStereoSwitchChannelBinding)) root = (View) root.getParent();
        DialogStereoSwitchChannelBinding binding = DataBindingUtil.getBinding(root);
        AudioChannel target = AudioChannel.STEREO_RIGHT;
        // The frame is built for STEREO_RIGHT only for its length and leading bytes: the last byte
        // is skipped below, so the match holds whichever channel the dialog picks as the other
        // one.
        byte[] frame = new SetPrimaryChannelCommand(target, null).data();

        binding.btnSwitch.performClick();
        // The last byte is the channel asked for.
        awaitWritten(frame, frame.length - 1, frame.length);
        // Keeps the exact frame the dialog wrote, channel byte included, so the retry must repeat
        // it byte for byte.
        frame = written.get(written.size() - 1);
        // The speaker does not confirm: once the wait ends the switch can be tapped again.
        written.clear();
        // Taps every 100 ms for up to 60 rounds, 6 s of real and looper time, until something is
        // written; taps during the dialog's wait write nothing, and the first tap after the wait
        // ends writes again.
        for (int i = 0; i < 60 && written.isEmpty(); i++) {
            Thread.sleep(100);
            idle(100);
            binding.btnSwitch.performClick();
        }
        awaitWritten(frame);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void topPanelSettingsAskTheSpeakerForItsLightShow() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:B7");
        Activity host = open(Activity.class, null);
        // portalActivity must report true, meaning it started the top panel for this box with no
        // extra bundle.
        assertTrue(com.quavorio.ExtsKt.portalActivity((android.content.Context) host, PartyBoxTopPanelActivity.class, partyBox, null));
        PartyBoxTopPanelActivity panel = follow(host, PartyBoxTopPanelActivity.class);
        assertTrue(panel.findViewById(R.id.recycle_view) != null);
        awaitWritten(new ReqLightInfoCommand().data());
        assertTrue(!panel.isFinishing());
    }

    @Test
    public void topPanelSettingsOfAModelWithALightShowListItsRowWhichATapOpens() throws Exception {
        // What the configuration cloud says of the box's model: it has a light show.
        java.lang.reflect.Method devicePath = null;
        // The private helper that builds a model's remote config path is found by name prefix
        // rather than exact name, and the last match wins; setAccessible then lets the test call
        // it.
        for (java.lang.reflect.Method each : com.ralteto.one.configuration.AppConfigurationUtils.class.getDeclaredMethods()) {
            if (each.getName().startsWith("getRemoteConfigDevicePath")) devicePath = each;
        }
        devicePath.setAccessible(true);
        // For pid 2117 the key is that path plus model_config.json; an entry parsed with the
        // LightShow capability is placed under it, so the model's config comes from this map
        // without a fetch.
        String configUrl = devicePath.invoke(com.ralteto.one.configuration.AppConfigurationUtils.INSTANCE, "2117") + "model_config.json";
        // modelConfigMap is static (read with get(null)) and is changed in place; the finally
        // below removes the entry so later tests see the map as it was.
        java.lang.reflect.Field configs = com.ralteto.one.configuration.impl.ConfigurationImpl.class.getDeclaredField("modelConfigMap");
        configs.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> modelConfigs = (java.util.Map<String, Object>) configs.get(null);
        modelConfigs.put(configUrl, com.galsaza.utils.GsonUtil.parseJsonToBean("{\"capability\":[\"LightShow\"]}",
                com.ralteto.one.configuration.model.ModelConfig.class));
        try {
            PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:F3");
            Activity host = open(Activity.class, null);
            assertTrue(com.quavorio.ExtsKt.portalActivity((android.content.Context) host, PartyBoxTopPanelActivity.class, partyBox, null));
            PartyBoxTopPanelActivity panel = follow(host, PartyBoxTopPanelActivity.class);
            ((RecyclerView) panel.findViewById(R.id.recycle_view)).getChildAt(0).performClick();
            assertEquals(com.quavorio.partybox.lightshow.PartyBoxLightShowKnobActivity.class.getName(),
                    shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        } finally {
            modelConfigs.remove(configUrl);
        }
    }

    @Test
    public void effectLabPlaysTheDjToneTapped() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:B9");
        Activity host = open(Activity.class, null);
        EffectLabActivity.Companion.launchEffectLab(host, partyBox);
        EffectLabActivity lab = follow(host, EffectLabActivity.class);
        // The lab's binding is read from the first child of the content frame, the root its layout
        // was inflated into.
        ActivityEffectLabBinding binding = DataBindingUtil.getBinding(((android.view.ViewGroup) lab.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView tones = binding.recycleViewSoundTone;
        assertEquals(8, tones.getAdapter().getItemCount());
        RecyclerItemSoundToneBinding first = DataBindingUtil.getBinding(tones.findViewHolderForAdapterPosition(0).itemView);
        first.rootLayout.performClick();
        // The first of the eight tone rows is the horn tone, so a tap on it must write TONE_HORN's
        // id.
        awaitWritten(new SetDjEffectToneCommand(DjEffectToneId.TONE_HORN.getId()).data());
    }

    @Test
    public void eqAsksTheSpeakerForItsAdvancedEqAndReportsNoneWithoutAnswer() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:BB");
        // The reference starts at a sentinel string so that a null answer (no EQ settings) can be
        // told apart from no answer yet; an interruption stores the exception, which also ends the
        // wait and fails the final check.
        java.util.concurrent.atomic.AtomicReference<Object> answer = new java.util.concurrent.atomic.AtomicReference<>("none yet");
        // The EQ page's handler, as the party box page's hybrid view model runs it off the main thread.
        new Thread(() -> {
            try {
                // runBlocking on its own thread keeps the test thread free to drive the looper
                // while the repository suspends; next is the continuation passed to the suspend
                // call from Java.
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, next) -> new com.quavorio.webview.repository.CustomEQRepository().getEQSetting(
                                ApplicationProvider.getApplicationContext(), partyBox, "test", info -> {
                                    answer.set(info);
                                    return kotlin.Unit.INSTANCE;
                                }, next));
            } catch (InterruptedException e) {
                answer.set(e);
            }
        }).start();
        // After the request goes out, the loop below allows up to 400 rounds of 50 ms real plus 50
        // ms of looper time, about 20 s on each clock, which covers the 15 s wait.
        awaitWritten(new com.quavorio.command.partybox.gatt.ReqAdvEQCommand().data());
        // The speaker never answers: after the 15 s wait the page is told there are no EQ settings.
        for (int i = 0; i < 400 && "none yet".equals(answer.get()); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(null, answer.get());
    }

    @Test
    public void lightShowKnobListsThePatternsOfTheModelWithoutAnswerAndWritesOneTurnedOff() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:BD");
        // As the top panel's light show row opens it.
        Intent knob = new Intent(ApplicationProvider.getApplicationContext(),
                com.quavorio.partybox.lightshow.PartyBoxLightShowKnobActivity.class).putExtra("uuid", partyBox.getUuid());
        Activity page = open(com.quavorio.partybox.lightshow.PartyBoxLightShowKnobActivity.class, knob);
        awaitWritten(new ReqLightInfoCommand().data());
        // The speaker sends no light info: after its 6 s wait the page lists the patterns its model has.
        RecyclerView list = page.findViewById(R.id.recycle_view);
        // Up to 160 rounds, 8 s of looper time, which covers the page's 6 s wait for light info.
        for (int i = 0; i < 160 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            idle(50);
        }
        // The expected list is the model's supported patterns minus CUSTOM, in the same order, so
        // the first of them is the pattern whose switch row 0 holds.
        List<com.quavorio.command.partybox.gatt.light.EnumLightPattern> patterns = new java.util.ArrayList<>(
                com.quavorio.ExtsKt.getSupportedLightPatternByPid(partyBox));
        patterns.remove(com.quavorio.command.partybox.gatt.light.EnumLightPattern.CUSTOM);
        assertEquals(patterns.size(), list.getAdapter().getItemCount());
        idle(100);
        // The click on row 0's switch must write that pattern with state false.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_status).performClick();
        awaitWritten(new com.quavorio.command.partybox.gatt.SetLightPatternStateCommand(patterns.get(0), false).data());
    }

    @Test
    public void screenSaverAsksForTheScreenAndWritesTheClockThemeTapped() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:BF");
        Activity host = open(Activity.class, null);
        com.quavorio.product.controls.screendisplay.horizon.SetScreenSaverActivity.Companion.launch(host, partyBox.getUuid());
        Activity page = follow(host, com.quavorio.product.controls.screendisplay.horizon.SetScreenSaverActivity.class);
        awaitWritten(new com.quavorio.command.partybox.gatt.ReqScreenDisplayCommand().data());
        // Unanswered, the page shows every clock theme; a tap on the second one writes it.
        RecyclerView themes = page.findViewById(R.id.clock_theme_recycle_view);
        // Unanswered, the list holds one row per ClockTheme entry; position 1 is ClockTheme2, the
        // theme the frame below must carry.
        assertEquals(com.quavorio.product.controls.screendisplay.horizon.ClockTheme.getEntries().size(), themes.getAdapter().getItemCount());
        themes.findViewHolderForAdapterPosition(1).itemView.performClick();
        ScreenDisplayInfo theme = new ScreenDisplayInfo();
        theme.setClockTheme(com.quavorio.product.controls.screendisplay.horizon.ClockTheme.ClockTheme2.getValue());
        awaitWritten(new SetScreenDisplayCommand(theme, ScreenDisplayInfo.Command.ClockTheme).data());
    }

    /** The box's answer {@code id} with {@code payload} on Rx, a moment after the request it answers went out. */
    private void answer(int id, int... payload) throws InterruptedException {
        // The reply is built with GeneralGattCommand so it has the same framing as the app's
        // commands. Each payload int is cast to a byte, so negative values become two's
        // complement: -3 is sent as 0xFD.
        com.quavorio.command.common.GeneralGattCommand reply = new com.quavorio.command.common.GeneralGattCommand();
        reply.setCommandID((byte) id);
        byte[] bytes = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) bytes[i] = (byte) payload[i];
        reply.setPayload(bytes);
        // The sleep keeps the reply behind the request it answers, which the session may still be
        // writing on its own thread.
        Thread.sleep(200);
        rx.setValue(reply.data());
        // The app's own GATT callback is called directly with the new Rx value, in the way the
        // shadow delivers a notification; it acts on the gatt and rx of the latest linkUp.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, rx, reply.data());
    }

    @Test
    public void micEffectsShowTheBassLevelTheBoxReportsAndTheLevelWrittenWhenReopened() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:C3");
        com.quavorio.webview.DeviceControlHybridActivity dashboard = dashboard(partyBox);
        // Code 0 is the dashboard accepting the event; follow then requires that it started the
        // mic effects screen.
        assertEquals("0", request(dashboard, "enterMicEffects"));
        com.quavorio.partybox.miceffect.PartyBoxMicEffectActivity page = follow(dashboard, com.quavorio.partybox.miceffect.PartyBoxMicEffectActivity.class);
        awaitWritten(new com.quavorio.command.partybox.gatt.ReqMicInfoCommand().data());
        // 0xC2 carries the mic state; once mic 1 is reported plugged in, the page is expected to
        // go on and ask for the karaoke levels.
        answer(0xC2, com.quavorio.partybox.miceffect.MicState.MIC1_PLUG_IN.getStateVal());
        awaitWritten(new com.quavorio.command.partybox.gatt.ReqKaraokeCommand().data());
        // The box's karaoke levels, signed: bass -3, treble 2, echo 6.
        answer(0x72, -3, 2, 6);
        com.quavorio.widget.MicEffectSliderView bass = page.findViewById(R.id.msvBass);
        android.widget.TextView shown = bass.findViewById(R.id.tvEffectValue);
        for (int i = 0; i < 100 && !"-3".equals(shown.getText().toString()); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals("-3", shown.getText().toString());

        // A drag on the bass slider writes the level it shows, and the box acknowledges it.
        com.quavorio.widget.HorizontalDirectionSlider slider = bass.getComponentControlSlider();
        // The slider may not be measured under Robolectric; a 330 px layout and one draw pass give
        // it geometry, so a press at 75% of the width lands right of centre.
        if (slider.getWidth() < 330) slider.layout(0, 0, 330, 30);
        slider.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(slider.getWidth(), Math.max(1, slider.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        // The level shown after the press depends on the slider's own mapping, so the test reads
        // it back rather than computing it, then expects that level in the set-karaoke frame.
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, slider.getWidth() * 0.75f, slider.getHeight() / 2f, 0));
        String level = shown.getText().toString();
        // The box's bass range is -6..6.
        assertTrue(level, !"-3".equals(level) && Math.abs(Integer.parseInt(level)) <= 6);
        awaitWritten(new com.quavorio.command.partybox.gatt.SetKaraokeCommand(com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum.BASS, Integer.parseInt(level)).data());
        // Sent only after the write is seen, so the acknowledgement follows the request it
        // answers.
        answer(0x00, 0x73, 0x00);
        idle(200);
        // Closing and reopening checks that the new page shows the level last written, although
        // the box sends no levels again.
        page.finish();
        idle(200);

        assertEquals("0", request(dashboard, "enterMicEffects"));
        com.quavorio.partybox.miceffect.PartyBoxMicEffectActivity again = follow(dashboard, com.quavorio.partybox.miceffect.PartyBoxMicEffectActivity.class);
        android.widget.TextView reopened = again.findViewById(R.id.msvBass).findViewById(R.id.tvEffectValue);
        for (int i = 0; i < 100 && !level.equals(reopened.getText().toString()); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(level, reopened.getText().toString());
    }

    @Test
    public void twsPairingOpensFromTheDashboardListsTheOtherBoxFoundAndAsksItToGroupOverItsOwnLink() throws Exception {
        com.quavorio.partybox.PartyBoxTwsActivity tws = twsPairing();
        // A second box of the same generation turns up in the scan.
        PartyBoxDevice other = foundPartyBox("00:11:22:33:44:C7", "00:11:22:33:45:C7", "1f5d");
        // Both step bindings are taken up front from the pairing controller, which holds every
        // step as a child, so the later clicks act on them directly.
        com.quavorio.bar.app.databinding.LayoutPartyboxTwsSelectDeviceToPairBinding select = twsStep(tws, com.quavorio.bar.app.databinding.LayoutPartyboxTwsSelectDeviceToPairBinding.class);
        com.quavorio.bar.app.databinding.LayoutPartyboxTwsPairTipsBinding tips = twsStep(tws, com.quavorio.bar.app.databinding.LayoutPartyboxTwsPairTipsBinding.class);
        RecyclerView nearby = null;
        android.view.ViewGroup list = (android.view.ViewGroup) select.getRoot();
        // The nearby list is the select step's direct RecyclerView child; if there were several,
        // the last one would be used.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof RecyclerView) nearby = (RecyclerView) list.getChildAt(i);
        }
        // Waits up to about 5 s for the list to get an adapter and a laid-out first row before
        // counting and tapping it.
        for (int i = 0; i < 100 && (nearby.getAdapter() == null || nearby.findViewHolderForAdapterPosition(0) == null); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(1, nearby.getAdapter().getItemCount());
        ((com.quavorio.bar.app.databinding.ListItemSelectDeviceToPairBinding) DataBindingUtil.getBinding(
                nearby.findViewHolderForAdapterPosition(0).itemView)).rbSelect.performClick();
        idle(100);
        select.btnNext.performClick();
        idle(100);
        tips.btnIHavePlacedIt.performClick();
        // Pairing first links to the other box (the test plays its side) and asks it to wait for the group.
        for (int i = 0; i < 200 && (other.getGattSession() == null || other.getGattSession().getBluetoothGatt() == null); i++) {
            Thread.sleep(50);
            idle(50);
        }
        // linkUp plays the other box's side and also points gatt and rx at that box, so any later
        // answer would go to it.
        linkUp(other);
        // The group frame is matched anywhere in written, since the listener added in
        // foundPartyBox records writes to the other box as well.
        awaitWritten(new com.quavorio.command.partybox.gatt.GroupCommand(AudioChannel.NONE_CHANNEL,
                com.quavorio.discover.info.PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING, null, null, null, null, null).data());
    }

    @Test
    public void twsPairingWithNoOtherBoxFoundShowsOnlyTheCantFindTipsOfItsMode() throws Exception {
        com.quavorio.partybox.PartyBoxTwsActivity tws = twsPairing();
        // The scan sees only the box itself; ten seconds later the page gives up.
        foundPartyBox("00:11:22:33:44:C5", "00:11:22:33:45:C5", "1f5d");
        idle(11_000);
        com.quavorio.bar.app.databinding.LayoutPartyboxTwsCantFindDeviceToPairBinding cantFind = twsStep(tws, com.quavorio.bar.app.databinding.LayoutPartyboxTwsCantFindDeviceToPairBinding.class);
        // twsStep returns null when no step of that type exists, so this line also proves the
        // can't-find step is present.
        assertEquals(View.VISIBLE, cantFind.getRoot().getVisibility());
        // A Gen2 box: its tips show, the Gen3 and mixed ones do not.
        assertEquals(View.VISIBLE, cantFind.layoutGen2.getVisibility());
        assertEquals(View.GONE, cantFind.layoutGen3.getVisibility());
        assertEquals(View.GONE, cantFind.layoutGen2Gen3Mix.getVisibility());
    }

    /** A connected box's dashboard opens the pairing page. */
    private com.quavorio.partybox.PartyBoxTwsActivity twsPairing() throws Exception {
        // Both TWS tests start from the box at C5 with pid 1f5d, and the dashboard must answer
        // enterTWSStereo with code 0 before the pairing screen is followed.
        PartyBoxDevice main = connected(foundPartyBox("00:11:22:33:44:C5", "00:11:22:33:45:C5", "1f5d"));
        com.quavorio.webview.DeviceControlHybridActivity dashboard = dashboard(main);
        assertEquals("0", request(dashboard, "enterTWSStereo"));
        return follow(dashboard, com.quavorio.partybox.PartyBoxTwsActivity.class);
    }

    /** The binding of one step of the pairing page, among those its controller holds. */
    private static <T extends androidx.databinding.ViewDataBinding> T twsStep(com.quavorio.partybox.PartyBoxTwsActivity tws, Class<T> type) {
        // Returns the first child of the controller whose binding is of the requested class, or
        // null when no child has one.
        android.view.ViewGroup controller = tws.findViewById(R.id.layout_controller);
        for (int i = 0; i < controller.getChildCount(); i++) {
            androidx.databinding.ViewDataBinding each = DataBindingUtil.getBinding(controller.getChildAt(i));
            if (type.isInstance(each)) return type.cast(each);
        }
        return null;
    }

    /**
     * Uses a bare PartyBoxDevice with both constructor arguments null, with no store entry or link
     * behind it.
     */
    @Test
    public void lightPatternsOfABoxWithoutAModelIdAreNone() {
        // A box known by no model id yet (pid null) has no light patterns to offer.
        assertTrue(com.quavorio.ExtsKt.getSupportedLightPatternByPid(new PartyBoxDevice(null, null)).isEmpty());
    }

    @Test
    public void screenSaverKeepsTheThemeTappedWhenTheBoxStillReportsTheOldOne() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:C9");
        // The box reported clock theme 1 earlier.
        ScreenDisplayInfo reported = new ScreenDisplayInfo();
        reported.setClockTheme(com.quavorio.product.controls.screendisplay.horizon.ClockTheme.ClockTheme1.getValue());
        // Stored on the BLE device before the screen opens, so the screen can start from theme 1.
        partyBox.getBleDevice().setScreenDisplayInfo(reported);
        Activity host = open(Activity.class, null);
        com.quavorio.product.controls.screendisplay.horizon.SetScreenSaverActivity.Companion.launch(host, partyBox.getUuid());
        Activity page = follow(host, com.quavorio.product.controls.screendisplay.horizon.SetScreenSaverActivity.class);
        awaitWritten(new com.quavorio.command.partybox.gatt.ReqScreenDisplayCommand().data());
        RecyclerView themes = page.findViewById(R.id.clock_theme_recycle_view);
        themes.findViewHolderForAdapterPosition(1).itemView.performClick();
        ScreenDisplayInfo theme = new ScreenDisplayInfo();
        theme.setClockTheme(com.quavorio.product.controls.screendisplay.horizon.ClockTheme.ClockTheme2.getValue());
        awaitWritten(new SetScreenDisplayCommand(theme, ScreenDisplayInfo.Command.ClockTheme).data());
        // The box then reports its display info (0x87) still carrying theme 1 (token 0x86).
        answer(0x87, 0x86, 0x01, 0x01);
        // Each item of the adapter's current list carries its theme's selection. After the stale
        // report, theme 2 at position 1 must stay selected and theme 1 at position 0 must not be.
        com.quavorio.product.controls.screendisplay.horizon.ScreenSaverAdapter adapter =
                (com.quavorio.product.controls.screendisplay.horizon.ScreenSaverAdapter) themes.getAdapter();
        // Up to 40 rounds, about 2 s, for the reply to be processed.
        for (int i = 0; i < 40 && !adapter.getCurrentList().get(0).isSelected(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(adapter.getCurrentList().get(1).isSelected());
        assertTrue(!adapter.getCurrentList().get(0).isSelected());
    }

    @Test
    public void auracastQualityOpenedOnABoxBroadcastingInStandardQualityLeavesItOn() throws Exception {
        PartyBoxDevice partyBox = connectedPartyBox("00:11:22:33:44:CB");
        // The box reported its Auracast broadcast in standard quality.
        com.quavorio.discover.info.AuracastInfo auracast = new com.quavorio.discover.info.AuracastInfo();
        auracast.setAuracastSQBroadcast(true);
        partyBox.getBleDevice().setAuracastInfo(auracast);
        // The product list the configuration host serves: the box's model is a party box.
        java.lang.reflect.Field products = Class.forName("com.ralteto.one.configuration.impl.ConfigurationImpl").getDeclaredField("configsSupportModels");
        // The field is private, so it is replaced by reflection; its previous value is put back in
        // finally, so later tests see the real product list.
        products.setAccessible(true);
        Object productList = products.get(null);
        products.set(null, com.galsaza.utils.GsonUtil.parseJsonToBean("{\"product_list\":{\"2117\":{\"category\":\"partybox\"}}}",
                com.ralteto.one.configuration.model.AppSupportedModels.class));
        try {
            Activity host = open(Activity.class, null);
            com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity.Companion.portal(host, partyBox);
            follow(host, com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity.class);
            byte[] off = new com.quavorio.command.partybox.gatt.SetSQBoardcastCommand(false).data();
            // 40 rounds, about 2 s of real and looper time, so that any write the screen makes on
            // opening lands in written before the check.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                idle(50);
            }
            // No frame written may equal the standard-quality-off frame: opening the screen must
            // not switch standard quality off.
            for (byte[] each : written) assertTrue("standard quality switched off on entry", !Arrays.equals(off, each));
        } finally {
            products.set(null, productList);
        }
    }
}
