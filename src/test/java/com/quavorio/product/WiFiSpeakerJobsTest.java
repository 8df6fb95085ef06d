/*
 * Runs jobs that a Wi-Fi speaker's screens start, under Robolectric, against a SpeakerAddress rule
 * that records each request the app sends and answers it through the responder set before each
 * test. Each test fills the speaker's answers (features, micSettings, groupInfo) before the app
 * asks, opens a screen from the dashboard or a host activity, presses a control, and checks the
 * command text that arrives. Requests go out on the app's own threads, so awaitCommand and rowOf
 * poll in real time while advancing the paused main looper. Tests that swap the model list held by
 * ConfigurationImpl.INSTANCE put the old one back in a finally block.
 */
package com.quavorio.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.GsonUtil;
import com.google.gson.JsonParser;
import com.quavorio.DashboardKt;
import com.quavorio.SpeakerAddress;
import com.quavorio.bar.app.R;
import com.quavorio.bar.app.databinding.ItemProductSettingGsFeedbackTonesBinding;
import com.quavorio.bar.app.databinding.LayoutHkRemoteControllerBinding;
import com.quavorio.command.one.bean.FeatureSupport;
import com.quavorio.command.one.bean.FeatureSupportResponse;
import com.quavorio.command.one.bean.FeedbackToneConfig;
import com.quavorio.command.one.bean.ValueResponse;
import com.quavorio.control.controller.RemoteControllerActivity;
import com.quavorio.miceffect.MicEffectActivityV2;
import com.quavorio.multiroom.MultiRoomLearnMoreActivity;
import com.quavorio.product.setting.AutoStandbyDialog;
import com.quavorio.product.setting.activity.OneHomeSeriesProductSettingsActivity;
import com.ralteto.one.configuration.impl.ConfigurationImpl;
import com.ralteto.one.configuration.model.AppSupportedModels;
import com.quavorio.widget.HorizontalRegulator;
import com.quavorio.discover.bean.OneDevice;
import com.quavorio.product.setting.EnumListItem;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;
import com.quavorio.webview.DeviceControlHybridActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Jobs of a Wi-Fi speaker that its dashboard opens: each runs from the dashboard's request up to the
 * httpapi.asp call at the speaker's address (a socket on this machine that records what arrives and
 * answers only the feature query the way the speaker would), then through the app's path for the
 * missing answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WiFiSpeakerJobsTest {

    /**
     * Each device built by found(...) points at this rule, and getSent() holds the recorded
     * requests as "path body" texts that commandOf reduces to their commands.
     */
    @Rule
    public final SpeakerAddress address = new SpeakerAddress();
    /**
     * Answer to the feature query; null sends that query to the late 503 below, like any other
     * unanswered command.
     */
    private FeatureSupport features;
    /** Mic settings the speaker reports, by type; null: it leaves those reads unanswered. */
    private java.util.Map<String, Integer> micSettings;
    /** The group info the speaker reports; null: it leaves that read unanswered. */
    private com.quavorio.command.one.bean.GetGroupInfoRsp groupInfo;

    /**
     * JUnit makes a new instance for each test, so features, micSettings and groupInfo start null
     * here, and every speaker answer is opt-in per test.
     */
    @Before
    public void speakerOnThisMachine() throws Exception {
        // "enter" requests share one 800 ms window app-wide (a static); Robolectric's clock starts again each test.
        java.lang.reflect.Field window = Class.forName("com.quavorio.webview.models.IHybridViewModel$Companion")
                .getDeclaredField("lastTimeOfEnterNativePage");
        // The field is static, so setLong takes a null receiver; zero lets the first enter(...)
        // pass once it moves the clock one second forward.
        window.setAccessible(true);
        window.setLong(null, 0L);

        // Commands are matched by prefix, so a command with a payload still matches. The first
        // branch whose field is non-null answers, and the null checks let a test silence one kind
        // of answer by clearing its field.
        address.setOtherwise(request -> {
            String command = commandOf(request);
            if (command.startsWith("getFeatureSupport") && features != null) {
                return new MockResponse().setBody(GsonUtil.parseBeanToJson(new FeatureSupportResponse("0", features)));
            }
            if (command.startsWith("getGroupInfo") && groupInfo != null) {
                return new MockResponse().setBody(GsonUtil.parseBeanToJson(groupInfo));
            }
            // Example: "getGernalConfig {\"type\":\"Mic Echo Level\"}" takes the text after the
            // first space as JSON, reads type "Mic Echo Level", and answers with its value from
            // micSettings (6 in the mic test). The prefix is used as it stands, because that is
            // the command text the app sends.
            if (command.startsWith("getGernalConfig") && micSettings != null) {
                String type = JsonParser.parseString(command.substring(command.indexOf(' ') + 1))
                        .getAsJsonObject().get("type").getAsString();
                return new MockResponse().setBody(GsonUtil.parseBeanToJson(new ValueResponse(0, micSettings.get(type), type)));
            }
            // Anything else fails: the reset is cut off at once, other requests get a late error.
            return command.startsWith("setFactoryRestore")
                    ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                    : new MockResponse().setResponseCode(503).setHeadersDelay(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        });
    }

    /** "command[ payload]" of a request (its text as the address records it: "path body"). */
    private static String commandOf(String request) {
        // indexOf gives -1 when "command=" is absent; Math.max turns that into 0, so the whole
        // text is kept. trim drops the surrounding whitespace of the recorded text.
        String query = request.substring(Math.max(0, request.indexOf("command="))).trim();
        try {
            // URL decoding turns %XX escapes into characters and '+' into a space. Example:
            // "command=sendAppController&payload=%7B%22key_pressed%22%3A%22power%22%7D" becomes
            // "sendAppController {\"key_pressed\":\"power\"}".
            String text = URLDecoder.decode(query, StandardCharsets.UTF_8.name());
            return text.replace("command=", "").replace("&payload=", " ");
        } catch (Exception e) {
            // A malformed escape makes decode throw, and the raw undecoded text is returned
            // instead, so matching only fails for that request.
            return String.valueOf(query);
        }
    }

    /**
     * No model name: the app gets no project for this speaker.
     */
    private OneDevice wifiSpeaker() {
        return wifiSpeaker(null);
    }

    /** A speaker on Wi-Fi at this machine's socket, naming its model {@code project} in its status. */
    private OneDevice wifiSpeaker(String project) {
        DeviceItem item = new DeviceItem();
        item.project = project;
        // Two different MAC values, one in the info dictionary under BT_MAC and one in the status,
        // so the app reads each from its own source.
        item.deviceInfoDictionary.put("BT_MAC", "00:11:22:33:44:58");
        item.devStatus.mac = "00:11:22:33:44:59";
        return address.found(item, null);
    }

    private DeviceControlHybridActivity dashboard(OneDevice speaker) {
        // setup() drives the activity through create, start and resume, so the dashboard is live
        // before an event reaches it.
        return Robolectric.buildActivity(DeviceControlHybridActivity.class, DashboardKt.dashboardIntent(speaker.getUuid())).setup().get();
    }

    /** Sends the page's request and opens the screen it starts. */
    private <T extends Activity> T enter(DeviceControlHybridActivity dashboard, String event, Class<T> screen) {
        // A one-slot array lets the callback lambda store the code, since a lambda can only
        // capture effectively final locals.
        String[] code = {null};
        // Moving the clock one second keeps each call past the 800 ms window that the static,
        // reset in setup, records.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dashboard.onCustomEvent(event, JsonParser.parseString("{}").getAsJsonObject(), (c, m, j) -> {
            code[0] = c;
            return kotlin.Unit.INSTANCE;
        });
        // Idling runs the posted work that answers the callback and starts the next activity
        // before the assertions read them.
        idle(100);
        assertEquals(event, "0", code[0]);
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // started, not the same one again.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T page = Robolectric.buildActivity(screen, next).setup().get();
        idle(100);
        return page;
    }

    /**
     * Same as the second half of enter, for screens that a host activity starts directly instead
     * of the dashboard.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, next).setup().get();
        idle(100);
        return page;
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs every task that falls due
     * within that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (real time, the requests go out on the app's own threads) for a request starting with {@code command}. */
    private String awaitCommand(String command) throws InterruptedException {
        // At most 400 rounds of 50 ms sleep plus 50 ms idle: about 20 s of real time and 20 s of
        // looper time. The first recorded match wins, so tests clear getSent() before waiting for
        // a repeat of a command already sent.
        for (int i = 0; i < 400; i++) {
            for (String each : address.getSent()) {
                if (commandOf(each).startsWith(command)) return commandOf(each);
            }
            Thread.sleep(50);
            idle(50);
        }
        throw new AssertionError(command + " never arrived; arrived: " + address.getSent());
    }

    /** Waits (real time: the speaker's answer comes on the app's own threads) for the row of {@code item}. */
    private static View rowOf(RecyclerView list, EnumListItem item) throws InterruptedException {
        // View types are compared to the enum's ordinal, as this adapter keys its rows. Scrolling
        // and idling let the list bind the row before its holder is read; the same 400-round limit
        // applies as in awaitCommand.
        for (int round = 0; round < 400; round++) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == item.ordinal()) {
                    list.scrollToPosition(i);
                    idle(100);
                    return list.findViewHolderForAdapterPosition(i).itemView;
                }
            }
            Thread.sleep(50);
            idle(50);
        }
        throw new AssertionError(item + " not listed");
    }

    @Test
    public void settingsListFeedbackTonesTheSpeakerReportsAndAFailedResetKeepsThePage() throws Exception {
        // The map goes to JSON and back, so "feedback_tone_config" reaches FeatureSupport through
        // Gson's field naming, the same path as a real answer.
        features = GsonUtil.parseJsonToBean(
                GsonUtil.parseBeanToJson(java.util.Collections.singletonMap("feedback_tone_config", new FeedbackToneConfig("true"))),
                FeatureSupport.class);
        OneDevice speaker = wifiSpeaker();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(BaseProductSettingsActivity.Companion.portal(host, speaker, 233));
        Intent next = shadowOf(host).getNextStartedActivity();
        // The settings class is whatever the app chose for this speaker; loading it from the
        // intent lets the test build that exact activity.
        @SuppressWarnings("unchecked")
        Class<? extends BaseProductSettingsActivity> settingsType =
                (Class<? extends BaseProductSettingsActivity>) Class.forName(next.getComponent().getClassName());
        BaseProductSettingsActivity settings = Robolectric.buildActivity(settingsType, next).setup().get();

        // The list asks the speaker what it supports; its answer adds the feedback tones switch.
        awaitCommand("getFeatureSupport");
        idle(200);
        RecyclerView list = settings.findViewById(R.id.recycle_view);
        assertNotNull(settings.getClass().getName() + " finishing " + settings.isFinishing(), list);
        View tones = rowOf(list, EnumListItem.GS_FEEDBACK_TONES);
        // The row view is the root of its data binding, so getBinding returns the row's generated
        // binding and its switch.
        ItemProductSettingGsFeedbackTonesBinding binding = DataBindingUtil.getBinding(tones);
        binding.switcher.performClick();
        assertEquals("setFeedbackToneConfig {\"status\": \"on\"}", awaitCommand("setFeedbackToneConfig"));
        assertEquals(Boolean.TRUE, settings.getFeedbackToneOn().getValue());

        // Reset asks first; the speaker does not answer, so the page stays, its loading cover gone.
        rowOf(list, EnumListItem.R_RESTORE_FACTORY_SETTINGS).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_restore).performClick();
        awaitCommand("setFactoryRestore");
        // Boolean.FALSE.equals also stays false for a null value, so the loop keeps waiting, up to
        // about 10 s, until the cover is explicitly turned off.
        for (int i = 0; i < 200 && !Boolean.FALSE.equals(settings.getFullscreenLoading().getValue()); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(Boolean.FALSE, settings.getFullscreenLoading().getValue());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void remoteControlSendsTheKeysPressedAndCountsPausePresses() throws Exception {
        RemoteControllerActivity remote = enter(dashboard(wifiSpeaker()), "enterRemoteControl", RemoteControllerActivity.class);
        // This app's remote is the HK keypad.
        View key = remote.findViewById(R.id.layout_bass);
        while (!(DataBindingUtil.getBinding(key) instanceof LayoutHkRemoteControllerBinding)) key = (View) key.getParent();
        LayoutHkRemoteControllerBinding keypad = DataBindingUtil.getBinding(key);
        assertEquals(View.VISIBLE, keypad.getRoot().getVisibility());

        keypad.layoutOnoff.performClick();
        assertEquals("sendAppController {\"key_pressed\":\"power\"}", awaitCommand("sendAppController"));
        // Play/pause pressed twice within a second means "next".
        address.getSent().clear();
        keypad.layoutPlayPause.performClick();
        keypad.layoutPlayPause.performClick();
        // 1100 ms moves the looper past the one-second window, so the pending double press is
        // settled and sent.
        idle(1100);
        assertEquals("sendAppController {\"key_pressed\":\"next\"}", awaitCommand("sendAppController"));
        // The speaker did not answer: the remote stays.
        assertFalse(remote.isFinishing());
    }

    @Test
    public void multiRoomGuideAsksForTheCastPermissionAndKeepsTheEnableBannerWithoutAnswer() throws Exception {
        MultiRoomLearnMoreActivity guide = enter(dashboard(wifiSpeaker()), "enterMultiRoom", MultiRoomLearnMoreActivity.class);
        // The title view appears only once the guide's layout is in place; the loop gives it up to
        // about 10 s.
        for (int i = 0; i < 200 && guide.findViewById(R.id.tv_title) == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(guide.getString(R.string.multi_room), ((android.widget.TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        awaitCommand("getC4aPermissionStatus");
        // The check runs right after the permission request is recorded, while its 503 is still
        // delayed, so the banner shows with no answer yet.
        idle(500);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.clGoogleCast).getVisibility());
    }

    @Test
    public void micEffectsSendTheVolumeOnceTheSpeakerReportsAndShowOfflineWithoutAnswers() throws Exception {
        OneDevice speaker = wifiSpeaker();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // All five mic types are filled before the page opens; a type missing here would be looked
        // up as null in the responder.
        micSettings = new java.util.HashMap<>();
        micSettings.put("Mic State", 1);
        micSettings.put("Mic Volume", 16);
        micSettings.put("Mic Bass Level", 6);
        micSettings.put("Mic Treble Level", 6);
        micSettings.put("Mic Echo Level", 6);
        // As the device page opens it.
        assertTrue(com.quavorio.ExtsKt.portalActivity((android.content.Context) host, MicEffectActivityV2.class, speaker, null));
        MicEffectActivityV2 page = follow(host, MicEffectActivityV2.class);
        awaitCommand("getGernalConfig {\"type\":\"Mic Echo Level\"}");
        // The offline notice is visible until the reported values arrive; the loop waits up to
        // about 10 s for it to hide.
        for (int i = 0; i < 200 && page.findViewById(R.id.tvOffline).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tvOffline).getVisibility());
        HorizontalRegulator volume = page.findViewById(R.id.hrVolume);
        // Calls the regulator's done callback with 20, as a finished drag would, without
        // simulating touch events.
        volume.getListener().getOnDone().invoke(20);
        idle(300);
        assertEquals("setGeneralConfig {\"type\":\"Mic Volume\",\"value\":20}", awaitCommand("setGeneralConfig"));

        // A speaker that does not report its mics leaves the page offline.
        micSettings = null;
        // With micSettings null, every getGernalConfig read gets the late 503 instead of a value.
        address.getSent().clear();
        assertTrue(com.quavorio.ExtsKt.portalActivity((android.content.Context) host, MicEffectActivityV2.class, speaker, null));
        MicEffectActivityV2 silent = follow(host, MicEffectActivityV2.class);
        awaitCommand("getGernalConfig {\"type\":\"Mic State\"}");
        // Sleeping 2000 ms of real time outlasts the 1500 ms header delay, so the failures have
        // reached the app before the looper is idled.
        Thread.sleep(2000);
        idle(500);
        assertEquals(View.VISIBLE, silent.findViewById(R.id.tvOffline).getVisibility());
    }

    @Test
    public void homeSpeakerSettingsSendTheAutoStandbyTimeChosen() throws Exception {
        // What the configuration cloud lists: the model the speaker names in its status is a home speaker.
        java.lang.reflect.Field models = ConfigurationImpl.class.getDeclaredField("configsSupportModels");
        models.setAccessible(true);
        // The old value is kept so the finally block can put it back, because
        // ConfigurationImpl.INSTANCE outlives this test.
        Object listed = models.get(ConfigurationImpl.INSTANCE);
        models.set(ConfigurationImpl.INSTANCE, GsonUtil.parseJsonToBean(
                "{\"product_list\":{\"2159\":{\"model_name\":\"Home Speaker\"}}}", AppSupportedModels.class));
        try {
            features = GsonUtil.parseJsonToBean("{\"auto_power_off_timer\":{\"support\":\"true\"}}", FeatureSupport.class);
            // The project name equals the model_name listed above, which sends portal to the
            // home-series settings class that the next assertion checks.
            OneDevice speaker = wifiSpeaker("Home Speaker");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(BaseProductSettingsActivity.Companion.portal(host, speaker, 233));
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(OneHomeSeriesProductSettingsActivity.class.getName(), next.getComponent().getClassName());
            OneHomeSeriesProductSettingsActivity settings = Robolectric.buildActivity(OneHomeSeriesProductSettingsActivity.class, next).setup().get();

            rowOf(settings.findViewById(R.id.recycle_view), EnumListItem.GS_AUTO_POWER_OFF).performClick();
            idle(100);
            AutoStandbyDialog dialog = (AutoStandbyDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The rows read their durations, not the ids of their strings.
            java.util.List<String> rows = com.galsaza.app.StartApp.texts(dialog.getWindow().getDecorView());
            assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("4 hours", "2 hours", "1 hour", "10 min")));
            dialog.onSelected(3); // what a tap on the fourth row (1 hour) calls
            // One hour is sent as seconds: 60 × 60 = 3600.
            assertEquals("setAutoPowerOffTimer {\"timer\": \"3600\"}", awaitCommand("setAutoPowerOffTimer"));
            assertFalse(dialog.isShowing());
        } finally {
            models.set(ConfigurationImpl.INSTANCE, listed);
        }
    }

    @Test
    public void homeSpeakerAloneListsDeepSleepAndSendsItOn() throws Exception {
        java.lang.reflect.Field models = ConfigurationImpl.class.getDeclaredField("configsSupportModels");
        models.setAccessible(true);
        Object listed = models.get(ConfigurationImpl.INSTANCE);
        models.set(ConfigurationImpl.INSTANCE, GsonUtil.parseJsonToBean(
                "{\"product_list\":{\"2159\":{\"model_name\":\"Home Speaker\"}}}", AppSupportedModels.class));
        try {
            features = GsonUtil.parseJsonToBean("{\"deep_sleep\":{\"support\":\"true\"}}", FeatureSupport.class);
            groupInfo = new com.quavorio.command.one.bean.GetGroupInfoRsp();
            // A single group mode with error code 0 is what this speaker reports as its group.
            groupInfo.setGroupMode(com.quavorio.command.one.bean.GroupMode.SINGLE.getValue());
            groupInfo.setErrorCode(0);
            OneDevice speaker = wifiSpeaker("Home Speaker");
            // The home tab asks each speaker for its group; this one plays alone.
            speaker.getGroupInfo(null);
            awaitCommand("getGroupInfo");
            for (int i = 0; i < 400 && speaker.getGroupInfoExt() == null; i++) {
                Thread.sleep(50);
                idle(50);
            }
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(BaseProductSettingsActivity.Companion.portal(host, speaker, 233));
            OneHomeSeriesProductSettingsActivity settings = follow(host, OneHomeSeriesProductSettingsActivity.class);

            com.quavorio.bar.app.databinding.ItemProductSettingGsDeepSleepBinding row =
                    DataBindingUtil.getBinding(rowOf(settings.findViewById(R.id.recycle_view), EnumListItem.GS_DEEP_SLEEP));
            row.switcher.performClick();
            // The speaker told nothing of its deep sleep state, so a tap turns it on.
            String sent = awaitCommand("setProdSetting");
            // Spaces are removed before the check, so the payload's JSON spacing does not affect
            // the match.
            assertTrue(sent, sent.replace(" ", "").contains("\"DeepSleep\":\"1\""));
            assertFalse(settings.isFinishing());
        } finally {
            models.set(ConfigurationImpl.INSTANCE, listed);
        }
    }

    @Test
    public void productInfoAsksTheSpeakerWhereToLookForAnUpdate() throws Exception {
        com.quavorio.product.info.ProductInfoActivity info =
                enter(dashboard(wifiSpeaker()), "enterProductInfo", com.quavorio.product.info.ProductInfoActivity.class);
        // Reaching this request is the check; it gets only the late 503.
        awaitCommand("getOTAAccessPoint");
        // The speaker does not answer: no update is looked up and the page stays.
        assertFalse(info.isFinishing());
    }

    @Test
    public void soundBarSettingsStartIrLearningAtTheBar() throws Exception {
        // What the configuration cloud lists: a sound bar model that learns IR remotes.
        java.lang.reflect.Field models = ConfigurationImpl.class.getDeclaredField("configsSupportModels");
        models.setAccessible(true);
        Object listed = models.get(ConfigurationImpl.INSTANCE);
        models.set(ConfigurationImpl.INSTANCE, GsonUtil.parseJsonToBean(
                "{\"product_list\":{\"2201\":{\"model_name\":\"Test Bar\",\"category\":\"soundbar\"}}}", AppSupportedModels.class));
        java.lang.reflect.Method devicePath = null;
        // The helper is private, so it is found by name prefix; if several methods match, the last
        // one declared is used.
        for (java.lang.reflect.Method each : com.ralteto.one.configuration.AppConfigurationUtils.class.getDeclaredMethods()) {
            if (each.getName().startsWith("getRemoteConfigDevicePath")) devicePath = each;
        }
        devicePath.setAccessible(true);
        // Builds the key under which the app's model-config map holds model 2201's config, and
        // adds an entry for it with the IRLearning capability.
        String configUrl = devicePath.invoke(com.ralteto.one.configuration.AppConfigurationUtils.INSTANCE, "2201") + "model_config.json";
        java.lang.reflect.Field configs = ConfigurationImpl.class.getDeclaredField("modelConfigMap");
        configs.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> modelConfigs = (java.util.Map<String, Object>) configs.get(ConfigurationImpl.INSTANCE);
        // The map is changed in place, so finally removes the added key as well as restoring the
        // model list.
        modelConfigs.put(configUrl, GsonUtil.parseJsonToBean("{\"capability\":[\"IRLearning\"],\"tag\":[\"Soundbar\"]}",
                com.ralteto.one.configuration.model.ModelConfig.class));
        try {
            features = GsonUtil.parseJsonToBean("{\"IR_learn\":{\"support\":\"true\"}}", FeatureSupport.class);
            OneDevice bar = wifiSpeaker("Test Bar");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(BaseProductSettingsActivity.Companion.portal(host, bar, 233));
            com.quavorio.product.setting.activity.OneBarProductSettingsActivity settings =
                    follow(host, com.quavorio.product.setting.activity.OneBarProductSettingsActivity.class);
            awaitCommand("getFeatureSupport");
            rowOf(settings.findViewById(R.id.recycle_view), EnumListItem.GS_IR_LEARNING).performClick();
            idle(200);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof com.quavorio.product.irlearn.IRLearningDialog);
            // Climbs from the close icon to the guide's binding root, as the remote test does for
            // its keypad.
            View view = dialog.findViewById(R.id.iv_close);
            while (!(DataBindingUtil.getBinding(view) instanceof com.quavorio.bar.app.databinding.DialogIrLearningGuideBinding)) view = (View) view.getParent();
            ((com.quavorio.bar.app.databinding.DialogIrLearningGuideBinding) DataBindingUtil.getBinding(view)).btnStartIrLearning.performClick();
            awaitCommand("setIRLearn");
            // The bar does not answer: the dialog stays on its learning page.
            assertTrue(dialog.isShowing());
        } finally {
            // Runs even when an assertion fails, so later tests see the original model list and
            // config map.
            models.set(ConfigurationImpl.INSTANCE, listed);
            modelConfigs.remove(configUrl);
        }
    }
}
