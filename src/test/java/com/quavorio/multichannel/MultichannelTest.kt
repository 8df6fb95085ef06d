/*
 * Covers grouping from the device page under Robolectric. A single Wi-Fi bar opens the system type
 * list. Two or three bars of one model pick and send a stereo pair. A member without an address
 * gets no id. A commander group's EQ events are relayed to the page, and a chosen preset on a
 * seven-band group is set as active. The demo screen closes when the page is re-created. Devices
 * enter through DeviceStore.onWiFiDevicesNotify. Each SpeakerAddress rule serves replies and
 * records commands. Global configuration is swapped only inside offering and restored afterwards.
 */
package com.quavorio.multichannel

import android.app.Activity
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.model.DeviceItem
import com.quavorio.SpeakerAddress
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogSelectDeviceBinding
import com.quavorio.bar.app.databinding.ItemSelectDeviceBinding
import com.quavorio.bar.app.databinding.McTypeListItemBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.portalActivity
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.CombinationItem
import com.ralteto.one.configuration.model.Model
import com.ralteto.one.configuration.model.ModelItem
import com.ralteto.one.configuration.model.MultichannelCombinationConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.quavorio.discover.info.AudioChannel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import androidx.activity.ComponentActivity
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.models.OneCommanderGroupHybridViewModel
import com.quavorio.webview.models.onEQ
import org.json.JSONArray
import com.google.gson.Gson
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQListItem
import com.quavorio.command.one.bean.EQListPayload
import com.quavorio.webview.FaqWebActivity
import com.google.gson.JsonParser

/** Grouping as the device page opens it: a speaker on Wi-Fi starts by choosing the kind of system. */
@RunWith(RobolectricTestRunner::class)
class MultichannelTest {

    /**
     * There are two endpoints so that bars can sit at different addresses and the commands each
     * one receives can be told apart.
     */
    @get:Rule
    val speaker = SpeakerAddress()

    @get:Rule
    val other = SpeakerAddress()

    @Test
    fun speakerOnWiFiStartsWithTheSystemTypeList() {
        // The bar carries no model name, so the page has no combination to set up and starts on
        // the type list.
        DeviceStore.onWiFiDevicesNotify(listOf(DeviceItem().apply {
            uuid = "uuid:bar-2"
            IP = "127.0.0.1"
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:aa"
        }))
        // single fails the test unless exactly one found device has this uuid.
        val bar = DeviceStore.baseDevices.filterIsInstance<OneDevice>().single { it.wifiDevice?.deviceItem?.uuid == "uuid:bar-2" }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // portalActivity returns true when it started the grouping page from the host.
        assertTrue(host.portalActivity(MultichannelActivity::class.java, bar))

        // The page is built from the intent the host started, so it receives the bar it was opened
        // for.
        val page = Robolectric.buildActivity(MultichannelActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The title is compared with the string resource so the check holds in any locale.
        assertEquals(page.getString(R.string.Create_a_System), page.listTitle.value)
        assertTrue(page.supportFragmentManager.fragments.any { it is MultichannelTypeListFragment })
    }

    /**
     * The same ModelItem fills both slots of each stereo combination, so two bars of one model can
     * match it.
     */
    private val bar = ModelItem(listOf("Bar 9"), listOf("9b01"), listOf("L"))

    /** Runs [block] while the app's configuration knows the model "Bar 9" and offers only [combination]. */
    private fun offering(combination: CombinationItem, block: () -> Unit) {
        // The current configuration is saved first, and the finally block puts it back even when
        // the block fails. Later tests therefore see the original models and combinations.
        val products = ConfigurationImpl.configsSupportModels
        val combinations = ConfigurationImpl.multichannelCombinationConfig
        // Only model id "9b01" is known, and it is named "Bar 9", which matches the project set on
        // each bar below.
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("9b01" to Model("Bar 9")))
        ConfigurationImpl.multichannelCombinationConfig = MultichannelCombinationConfig("1", "1", emptyList(), listOf(combination))
        try {
            block()
        } finally {
            ConfigurationImpl.configsSupportModels = products
            ConfigurationImpl.multichannelCombinationConfig = combinations
        }
    }

    /**
     * Single bars of "Bar 9", one at each of [addresses]: grouping opens from the first, and the row under the list's
     * header (the offered combination) is set up. Returns the page and the bars.
     */
    private fun setUpFromTheFirstOf(vararg addresses: SpeakerAddress): Pair<MultichannelActivity, List<OneDevice>> {
        // Each address gets one item, with an index-based uuid and MAC so that the bars stay
        // distinct. Passing the same address twice puts two bars behind one endpoint.
        val items = addresses.mapIndexed { i, address ->
            DeviceItem().apply {
                uuid = "uuid:bar-9-$i"
                IP = address.ip
                project = "Bar 9"
                // The single digit after "0" keeps the MAC well formed for up to ten addresses,
                // for example index 1 gives an ending of ":45:01".
                deviceInfoDictionary["BT_MAC"] = "00:11:22:33:45:0$i"
                deviceInfoDictionary["hm_cast_ver"] = "3.1"
            }
        }
        DeviceStore.onWiFiDevicesNotify(items)
        // each bar tells the app it is in no group
        addresses.forEach { it.replies["getGroupInfo"] = """{"error_code":0,"group_mode":"single"}""" }
        // The match uses identity (===), so each bar is the device built from exactly this item.
        val bars = items.map { item -> DeviceStore.oneDevices.single { it.wifiDevice?.deviceItem === item } }
        // Each bar asks for its group info, which is answered as "single" by the reply set above.
        bars.forEach { it.getGroupInfo(null) }
        // This waits up to 200 × 25 ms for every bar to store its group info. It stops waiting
        // without failing if some never do.
        repeat(200) { if (bars.any { it.groupInfoExt == null }) Thread.sleep(25) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(host.portalActivity(MultichannelActivity::class.java, bars[0]))
        val page = Robolectric.buildActivity(MultichannelActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.recycle_view)
        // This waits until the list holds the header and at least one row. Each of up to 100
        // rounds sleeps 25 ms and advances the looper 50 ms.
        repeat(100) { if ((list.adapter?.itemCount ?: 0) < 2) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        // Scrolling makes position 1 laid out, so findViewHolderForAdapterPosition below returns a
        // holder instead of null.
        list.scrollToPosition(1) // the row under the list's header
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The !! operators fail the test here if the row or its binding is missing when the setup
        // button is tapped.
        DataBindingUtil.getBinding<McTypeListItemBinding>(list.findViewHolderForAdapterPosition(1)!!.itemView)!!.tvSetup.performClick()
        return page to bars
    }

    @Test
    fun twoSingleBarsOfOneModelListTheirStereoPairWhichATapChooses() {
        // This is a stereo combination of two "Bar 9" slots. It is the only one offered, so the
        // page must pick it for two single bars.
        val stereo = CombinationItem("stereo-9", "stereo", false, null, listOf(bar, bar))
        offering(stereo) {
            val (page, _) = setUpFromTheFirstOf(speaker, speaker)
            // ViewModelProvider(page) returns the activity-scoped instance the page itself uses,
            // so this shows what the tap chose.
            assertEquals(stereo, ViewModelProvider(page)[MultichannelViewModel::class.java].combinationItem)
        }
    }

    @Test
    fun aBarPickedInTheSelectDialogIsGroupedWithTheFirst() {
        // three bars for a pair: the second is picked, the third (at the first's address) is left out
        offering(CombinationItem("stereo-9", "stereo", false, false, listOf(bar, bar))) {
            // The first and third bars share the owner's address. This lets the count of commands
            // at that address show whether the third was sent anything.
            val (_, bars) = setUpFromTheFirstOf(speaker, other, speaker)
            listOf(speaker, other).forEach { it.replies["setCastGroup"] = """{"error_code":0}""" }
            // Tapping setup opened the selection dialog. The cast fails the test if the latest
            // dialog is anything else.
            val dialog = ShadowDialog.getLatestDialog() as SelectDeviceDialog
            shadowOf(Looper.getMainLooper()).idle()
            val select = DataBindingUtil.findBinding<DialogSelectDeviceBinding>(dialog.findViewById(R.id.recycle_view))!!
            val rows = select.recycleView
            // Each position is scrolled to and laid out in turn, and the first row whose bound
            // device is the second bar is kept. firstNotNullOf throws if no row matches.
            val row = (0 until rows.adapter!!.itemCount).firstNotNullOf { position ->
                rows.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                rows.findViewHolderForAdapterPosition(position)?.itemView
                    ?.takeIf { (DataBindingUtil.getBinding<ViewDataBinding>(it) as? ItemSelectDeviceBinding)?.model?.device == bars[1] }
            }
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The confirm button must be enabled once a bar is picked.
            assertTrue(select.btn.isEnabled)
            select.btn.performClick()
            // the owner's and the other's commands go out together and may arrive in either order
            assertNotNull(other.await("setCastGroup"))
            assertNotNull(speaker.await("setCastGroup"))
            // Exactly one setCastGroup reaches the shared address: the owner's. The left-out third
            // bar is sent none.
            assertEquals(1, speaker.commands.count { it == "setCastGroup" })
        }
    }

    @Test
    fun aBarWithNoMacAddressIsSentWithoutAMemberId() {
        // No MAC entry is set in deviceInfoDictionary, so the member has no address to send as its
        // id.
        val item = DeviceItem().apply {
            uuid = "uuid:bar-9-no-mac"
            IP = "127.0.0.1"
            project = "Bar 9"
        }
        DeviceStore.onWiFiDevicesNotify(listOf(item))
        val member = DeviceStore.oneDevices.single { it.wifiDevice?.deviceItem === item }
        // runBlocking supplies the CoroutineScope the helper takes first, and waits for the
        // command text.
        val cmd = runBlocking {
            AuraCastGroupHelper.makeAuraCastGroupCommand(
                this, member, null, listOf(member),
                CombinationItem("stereo-9", "stereo", false, false, listOf(bar, bar)), AudioChannel.STEREO_LEFT
            )
        }
        val sent = JSONObject(cmd).getJSONObject("group_info").getJSONArray("members").getJSONObject(0)
        // no address known: the member goes without an id, not with the text "null"
        assertTrue(sent.toString(), sent.isNull("id"))
    }

    @Test
    fun eqNewsOfACommanderGroupReachThePage() {
        // found registers a device at this rule's address and returns it as the group's device.
        val group = speaker.found(DeviceItem())
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = OneCommanderGroupHybridViewModel(group, null, null, null)
        // An empty FeatureSupport is set beforehand, so the model treats feature support as known
        // and not seven-band.
        model.featureSupport = FeatureSupport() // already known: not a 7-band bar
        val eqInfo = mutableListOf<JSONObject?>()
        // Only "eqInfo" objects are collected. Array notifications are ignored.
        model.notificationInvoker = object : IHybridNotification {
            override fun notifyArray(eventName: String, params: JSONArray) {}
            override fun notifyObj(eventName: String, params: JSONObject?) { if (eventName == "eqInfo") eqInfo += params }
        }
        // onCreate starts the model's work with the activity as owner. The finally block calls
        // onDestroy so it stops even when an assertion fails.
        model.onCreate(owner)
        try {
            shadowOf(Looper.getMainLooper()).idle()
            // the group tells its EQ
            runBlocking { model.onEQ(EQResponse("0", EQSetting(eqID = "2"))) }
            // Advancing 500 ms passes the 300 ms debounce, so the pending EQ notice is sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // past the 300 ms debounce
            // single() also requires exactly one eqInfo notice, and its currentEQId must be the
            // reported "2".
            assertEquals("2", eqInfo.single()?.getString("currentEQId"))
        } finally {
            model.onDestroy(owner)
        }
    }

    @Test
    fun aPresetChosenOnASevenBandCommanderGroupIsSetAsItsActiveEq() {
        val group = speaker.found(DeviceItem())
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = OneCommanderGroupHybridViewModel(group, null, null, null)
        // A user_eq band of "7" marks the group as seven-band.
        model.featureSupport = Gson().fromJson("""{"user_eq":{"band":"7"}}""", FeatureSupport::class.java)
        // The cache already holds preset "2" as a seven-band entry with all gains at 0, so setEQ
        // can find it locally.
        model.eqListCache = EQListResponse(eqList = listOf(EQListItem(eqID = "2", band = 7, eqListPayload = EQListPayload(List(7) { 0f }))))
        model.onCreate(owner)
        try {
            shadowOf(Looper.getMainLooper()).idle()
            val answers = mutableListOf<String?>()
            runBlocking {
                // The FaqWebActivity is only built, not set up, and serves as the activity
                // argument the event call takes.
                model.onCustomEvent(Robolectric.buildActivity(FaqWebActivity::class.java).get(), "setEQ",
                    JsonParser.parseString("""{"eqId":"2"}""").asJsonObject) { _, info, _ -> answers += info }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // past the 300 ms debounce
            // Exactly one answer must come back, with the success text.
            assertEquals(listOf("set preset eq success"), answers)
            // The cached list now records preset "2" as the active EQ.
            assertEquals("2", model.eqListCache?.activeEQID)
        } finally {
            model.onDestroy(owner)
        }
    }

    @Test
    fun theDemoScreenClosesWhenTheSystemRecreatesThePage() {
        // This bar sits at the rule's address and has no model name set.
        DeviceStore.onWiFiDevicesNotify(listOf(DeviceItem().apply {
            uuid = "uuid:bar-demo"
            IP = speaker.ip
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:bd"
        }))
        val bar = DeviceStore.baseDevices.filterIsInstance<OneDevice>().single { it.wifiDevice?.deviceItem?.uuid == "uuid:bar-demo" }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(host.portalActivity(MultichannelActivity::class.java, bar))
        // The controller is kept so the same page can be re-created below.
        val screen = Robolectric.buildActivity(MultichannelActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        screen.get().onFeelThePowerBtnClick(bar)
        shadowOf(Looper.getMainLooper()).idle()
        // The demo button shows MultichannelDemoFragment on the page.
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is MultichannelDemoFragment })

        // the system re-creates the page, as on a rotation: the demo screen has no device of its own, so it closes
        val again = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // After re-creation, no demo fragment may remain among the page's fragments.
        assertTrue(again.supportFragmentManager.fragments.none { it is MultichannelDemoFragment })
    }
}
