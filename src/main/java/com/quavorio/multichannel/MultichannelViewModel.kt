/*
 * Drives the Android multichannel setup flow. It gathers Wi-Fi online and offline devices and
 * builds the list of speaker combinations the entry device can join. It then lets the user pick
 * members, confirms an anchor device, sends one JSON group command to every member and polls the
 * group owner until grouping and calibration finish. State is shared through entryPoint, the
 * selected-device list, combinationItem and wifiOnlineDevices, and results reach the UI only
 * through LiveData. initMultichannelDeviceList must run and the lateinit entryPoint and
 * combinationItem must be set before the combination, selection, grouping and scan methods run,
 * because they read them without checks. findGO recomputes the owner from the current selection on
 * every call, and one shared device listener feeds replies into the same flags (groupFinish,
 * hasUpdateSoundTuningState) that the polling loops use, so neither path reports twice.
 */
package com.quavorio.multichannel

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.util.CollectionUtils
import com.quavorio.*
import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.Channel
import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.command.one.bean.EnumCalibrationFeedback
import com.quavorio.command.one.bean.GetGroupCalibrationStateRsp
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.command.one.bean.GroupInfo
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.command.one.bean.Group
import com.quavorio.command.one.bean.Member
import com.quavorio.command.one.bean.SetCastGroup
import com.quavorio.command.one.bean.upnp.SetAnchorResult
import com.quavorio.connect.*
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.bleConnectable
import com.quavorio.hkone.deviceoffline.OfflineDeviceHandler
import com.quavorio.log.Logger
import com.quavorio.multichannel.repository.CacheRepository
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.CombinationItem
import com.ralteto.one.configuration.model.EnumCombinationStatus
import com.ralteto.one.configuration.model.ModelItem
import com.ralteto.one.configuration.model.PlacementCombinationItem
import com.ralteto.one.configuration.model.PlacementItem
import com.ralteto.one.configuration.model.SupportItem
import com.zalsabex.SkinResourcesUtils
import com.galsaza.utils.GsonParseUtil
import java.util.LinkedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultichannelViewModel : ViewModel() {

    /**
     * Must be set before any method that calls getSelectDevice or findGO, since reading it earlier
     * throws. A successful anchor reply replaces it with the device that answered.
     */
    lateinit var entryPoint: OneDevice                      //入口设备
    /**
     * Holds the extra members only; getSelectDevice puts entryPoint in front of them, so adding
     * the entry device here would list it twice.
     */
    private val _selectedDevices: MutableList<OneDevice> = mutableListOf() //选中的设备，不包含入口设备

    /**
     * Upper bound for the progress LiveData; startGroupTimer splits it into equal steps and
     * groupSuccess jumps straight to it.
     */
    val maxProgress = DEFAULT_MAX_PROGRESS                   //最大进度
    /**
     * Filled by initMultichannelDeviceList; the combination, selection and visibility helpers all
     * read it and throw if that step has not run.
     */
    private lateinit var wifiOnlineDevices: List<OneDevice> //所有wifi在线设备

    private val _channelLiveData = MutableLiveData<AudioChannel>()
    /**
     * auraCastGroup reads this back as the group owner's channel, so updateChannel must run before
     * that call.
     */
    var channelLiveData: LiveData<AudioChannel> = _channelLiveData  //单音测试，左右声道提示

    /**
     * updateChannel always sets this together with _rightBG, so the two markers change as a pair.
     */
    private val _leftBG = MutableLiveData<Drawable>()
    var leftBG: LiveData<Drawable> = _leftBG

    private val _rightBG = MutableLiveData<Drawable>()
    var rightBG: LiveData<Drawable> = _rightBG
    /**
     * One shared instance is registered on every device that must report back, and unregistration
     * passes this same reference, so it must not be recreated.
     */
    private val deviceListener = object : IOneDeviceListener {

        /**
         * uuid: 返回结果的设备
         * result: 结果
         */
        override fun onUpnpSetAnchorResult(uuid: String, result: SetAnchorResult) {
            super.onUpnpSetAnchorResult(uuid, result)
            Logger.d(TAG, "anchorPoint onUpnpSetAnchorResult uuid = $uuid result = $result")

            // anchorSuccess is set before the reply is matched to a device, so the timeout in
            // setAnchorIndicate stays quiet even when the uuid matches no selected device.
            if (result.success) {
                anchorSuccess = true
                _anchorFlag.postValue(true)
                val anchorPoint = getSelectDevice().firstOrNull { it.wifiDevice?.deviceItem?.uuid == uuid }
                Logger.d(TAG, "anchorPoint onUpnpSetAnchorResult uuid = $uuid anchorPoint = $anchorPoint")
                // An unmatched uuid leaves every listener registered and the entry point
                // unchanged.
                if (anchorPoint == null) return
                unregisterAllDeviceListener()
                // Swaps roles: the old entry point joins the selected list and the replying device
                // becomes entryPoint, so getSelectDevice keeps the same members but now starts
                // with the anchor. Example: entry A with selected [B, C] and a reply from C give
                // entry C with selected [B, A].
                _selectedDevices.add(entryPoint)
                _selectedDevices.remove(anchorPoint)
                entryPoint = anchorPoint
                Logger.d(TAG, "anchorPoint onUpnpSetAnchorResult uuid = $uuid getSelectDevice = ${getSelectDevice()}")
            } else {
                // A failed reply ends the anchor step for all of them: every selected device loses
                // the listener, not only the one that replied.
                anchorSuccess = false
                _anchorFlag.postValue(false)
                unregisterAllDeviceListener()
            }
        }

        override fun onUpnpSetCastGroup(uuid: String, info: GetGroupInfo?) {
            Logger.d(TAG, " onUpnpSetCastGroup uuid = $uuid result = $info")
            super.onUpnpSetCastGroup(uuid, info)
            // Only a GROUP mode report from the current group owner counts. groupSuccess returns
            // early after its first call, so this callback and the polling in grouping cannot both
            // report.
            if (uuid == findGO()?.wifiDevice?.deviceItem?.uuid && info?.groupMode == GroupMode.GROUP.value) {
                groupSuccess()
            }
        }

        override fun onUpnpCalibrationState(uuid: String, calibration: Calibration) {
            Logger.d(TAG, " onUpnpCalibrationState uuid = $uuid result = $calibration")
            super.onUpnpCalibrationState(uuid, calibration)
        }

        override fun onUpnpNotifyGroupCalibrationState(uuid: String, rsp: GetGroupCalibrationStateRsp) {
            Logger.d(TAG, " onUpnpNotifyGroupCalibrationState uuid = $uuid group calibration result = $rsp")
            super.onUpnpNotifyGroupCalibrationState(uuid, rsp)
            // Feedback is mapped only when the state is exactly the lowercase string done; a null
            // mapping is dropped by the let.
            if (rsp.calibration?.state == "done") {
                EnumCalibrationFeedback.fromValue(rsp.calibration?.feedback)?.let {
                    updateUIByCalibrationState(it)
                }
            }
        }
    }

    /**
     * Seconds; passed to each device as its indicate time and also used, times 1000, as the wait
     * before setAnchorIndicate gives up.
     */
    private var anchorTimeout = 30                       // 定位点超时，时间：30s

    /**
     * Reset by setAnchorIndicate and set by the listener; the delayed check in setAnchorIndicate
     * reads it to decide whether to post a failure.
     */
    private var anchorSuccess: Boolean = false           // 定位点是否成功

    private val _anchorFlag = MutableLiveData<Boolean>() // 定位点状态

    private val _progress = MutableLiveData<Int>()

    /**
     * Set to true by the first groupSuccess call; later calls return early and startGroupTimer
     * stops its loop when it sees it. Nothing in this class sets it back to false.
     */
    var groupFinish: Boolean = false                     // 是否分组结束，防止重复调用

    private val _scanDevices = MutableLiveData<List<OneDevice>>() // 搜索到的设备

    /**
     * Set from the owner's device-name reply in grouping or from the union in the auraCastGroup
     * success callback; getGroupName reads it, so it must be set before the group command is
     * built.
     */
    var editable: Boolean = false                        //是否可重命名

    private val _modelNameAndColors = MutableLiveData<List<Pair<String, String>>>() // 选中设备的型号和颜色

    /**
     * Holds the same list that initModelNameAndColors pushes into _modelNameAndColors, so it can
     * be read without observing.
     */
    var modelNameAndColors2: List<Pair<String, String>>? = null // 选中设备的型号和颜色

    val modelNameAndColors: LiveData<List<Pair<String, String>>> = _modelNameAndColors

    /**
     * 搜索到设备的监听
     */
    private val scanObserver = object : IHmDeviceObserver {
        override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
            // postValue lets this callback run on any thread.
            val scanDevices = devices.filterDevice()
            _scanDevices.postValue(scanDevices)
        }
    }

    /**
     * Each read of this getter wraps the source in a new distinctUntilChanged LiveData, so an
     * observer should keep the instance it got; an equal list is then not redelivered to it.
     */
    val scanDevices: LiveData<List<OneDevice>>
        get() = _scanDevices.distinctUntilChanged()

    /**
     * Keeps scan results that can join the current route. A result must have a pid listed in
     * combinationItem, must not be the entry point, and must be a OneDevice in the single role
     * that is not on a network yet. It must also be reachable over BLE or an existing GATT or
     * BR/EDR link. combinationItem and entryPoint must be set first.
     */
    fun List<BaseDevice<*, *, *, *, *, *>>.filterDevice(): List<OneDevice> {
        return this
            .filter { combinationItem.containPid(it.pid) && it != entryPoint } //过滤掉不包含选中的设备
            .filterIsInstance<OneDevice>() // 过滤掉不是OneDevice
            .filter { !it.isNetworkConnected() && it.role == OneRole.SINGLE } // 过滤掉已组建网络或分组的设备
            .filter { it.bleConnectable() || it.isGattConnected() || it.isBrEdrConnected() } // 过滤掉BLE不可连接的设备
    }

    //多声道流程状态
    private val _multichannelStatus = MutableLiveData<EnumMultichannelStatus>()
    /**
     * Same rule as scanDevices: each read returns a fresh deduplicating wrapper, so repeated posts
     * of one status reach a given observer once.
     */
    val multichannelStatus: LiveData<EnumMultichannelStatus>
        get() = _multichannelStatus.distinctUntilChanged()

    //SoundTuning negative 反馈次数
    var calibrationFailTimes = 0

    /**
     * 获取当前选中的设备
     */
    fun getSelectDevice(): List<OneDevice> {
        // Builds a new list on each call with entryPoint always first, followed by the selected
        // devices in selection order; callers may change it without touching the stored selection.
        val deviceList = ArrayList<OneDevice>()
        deviceList.add(entryPoint)
        deviceList.addAll(_selectedDevices)

        return deviceList
    }

    //判断方向左右
    fun updateChannel(chanel: AudioChannel) {
        // Uses setValue, so this must be called on the main thread.
        _channelLiveData.value = chanel
        when (chanel) {
            // The chosen side gets the filled circle and the other side the ring; any other
            // channel value shows rings on both sides.
            AudioChannel.STEREO_LEFT ->
                run {
                    _leftBG.value = SkinResourcesUtils.getDrawable("radius_circle_bg_on_card")
                    _rightBG.value = SkinResourcesUtils.getDrawable("radius_round_ring_bg_on_card")
                }
            AudioChannel.STEREO_RIGHT ->
                run {
                    _leftBG.value = SkinResourcesUtils.getDrawable("radius_round_ring_bg_on_card")
                    _rightBG.value = SkinResourcesUtils.getDrawable("radius_circle_bg_on_card")
                }
            else ->
                run {
                    _leftBG.value = SkinResourcesUtils.getDrawable("radius_round_ring_bg_on_card")
                    _rightBG.value = SkinResourcesUtils.getDrawable("radius_round_ring_bg_on_card")
                }
        }
    }

    //GroupOwner 播放测试音
    fun playToneSingle() {

        //如果没有GroupOwner就不能播放测试音
        val goLocal: OneDevice = findGO() ?: let {
            Logger.w(TAG, "playToneSingle() >>> go is null")
            return
        }

        // Both checks must pass before the tone plays: a group owner must exist and it must
        // support the sound tuning path.
        if (!supportAuraCastSoundTuning()) {
            Logger.w(TAG, "playToneSingle() >>> supportAuraCastSoundTuning is false")
            return
        }

        AuraCastGroupHelper.playToneSingle(goLocal)
    }

    private fun getSelectDeviceByOrder(): List<OneDevice> {
        val deviceList = ArrayList<OneDevice>()
        val selectDevices: List<OneDevice> = getSelectDevice()
        // Walks the route's model list in order and, for each model item, takes the first selected
        // device whose pid it lists and that is not already taken. Example: models [bar, sub, sub]
        // with selection [sub1, bar, sub2] give [bar, sub1, sub2]. Model items without a match are
        // skipped and unmatched devices are dropped, so the result can be shorter than the
        // selection; a null model list gives an empty list.
        combinationItem.modelList?.forEach { modelItem ->
            selectDevices.firstOrNull { modelItem.pid.contains(it.pid) && deviceList.contains(it).not() }
                ?.also {
                    deviceList.add(it)
                }
        }
        return deviceList
    }

    /**
     * No duplicate check is made; selecting the same device twice stores it twice.
     */
    fun selectDevice(oneDevice: OneDevice) {
        _selectedDevices.add(oneDevice)
    }

    fun unSelectDevice(oneDevice: OneDevice) {
        _selectedDevices.remove(oneDevice)
    }

    fun clearSelectDevice() {
        _selectedDevices.clear()
    }

    /**
     * 第一步：初始化MultichannelDeviceList
     */
    fun initMultichannelDeviceList() {
        // Must run before the combination, selection and scan helpers, which read
        // wifiOnlineDevices. Devices that pass the helper's stereo check need only multichannel
        // support; all others also need a non-empty major cast version.
        wifiOnlineDevices = DeviceStore.oneDevices
            .filter {
                if (AuraCastGroupHelper.supportAuraCastStereo(it)) {
                    it.supportMultichannel()
                } else {
                    it.supportMultichannel() && it.hmCastMajorVer()?.isNotEmpty() == true
                }
            }
    }

    /**
     * 获取多声道组合列表
     */
    private suspend fun getCombinationList(): List<CombinationItem> {
        // Every route from getAllCombinationList is kept and tagged. It becomes AVAILABLE if its
        // id is among routes built from devices on the entry point's major version, else
        // UPDATE_PRODUCT_SOFTWARE_TO_CONTINUE if it is among routes built from all Wi-Fi devices,
        // else CONNECT_PRODUCT_TO_WIFI_TO_CONTINUE. Both lookup lists are rebuilt for every route,
        // and the status is written onto the returned objects. A null or empty full list gives an
        // empty result.
        val combinationList = arrayListOf<CombinationItem>()

        getAllCombinationList()?.forEach { allItem ->
            //在可用的列表找
            val availableItem = getAvailableCombinationList()?.firstOrNull { it.combinationId == allItem.combinationId }

            if (availableItem != null) {
                //可用路线
                availableItem.enumCombinationStatus = EnumCombinationStatus.AVAILABLE
                combinationList.add(availableItem)
            } else {
                //在不可用但可以通过更新产品软件来达到可用的列表找
                val diffItem = getDiffHmCastVersionCombination()?.firstOrNull { it.combinationId == allItem.combinationId }
                if (diffItem != null) {
                    //不可用但可通过更新产品软件回到可用的路线
                    diffItem.enumCombinationStatus = EnumCombinationStatus.UPDATE_PRODUCT_SOFTWARE_TO_CONTINUE
                    combinationList.add(diffItem)
                } else {
                    //不可用但可通过Wi-Fi连接设备回到可用的路线
                    allItem.enumCombinationStatus = EnumCombinationStatus.CONNECT_PRODUCT_TO_WIFI_TO_CONTINUE
                    combinationList.add(allItem)
                }
            }
        }
        return combinationList
    }

    /**
     * Routes the manager builds from all Wi-Fi online devices whatever their version, limited to
     * those containing the entry point's model name; the also block only logs model names joined
     * by underscores.
     */
    private fun getDiffHmCastVersionCombination(): List<CombinationItem>? {
        return HarmancastManager.getInstance().getCombination(wifiOnlineDevices)?.filter {
            it.containModelName(entryPoint.modelName())
        }.also {
            val size = it?.size
            val list = it?.map {
                it?.modelList?.map {
                    it.modelName
                }?.joinToString("_")
            }
            Logger.d(TAG, "combinationList getDiffHmCastVersionCombination size = $size list = $list")
        }
    }

    /**
     * Only Wi-Fi devices on the entry point's major cast version are offered, and each route must
     * contain the entry point's pid, so a route found here can be built right now.
     */
    private fun getAvailableCombinationList(): List<CombinationItem>? {
        val availableOnline = wifiOnlineDevices.filter {
            it.hmCastMajorVer() == entryPoint.hmCastMajorVer()
        }.also {
            CollectionUtils.isEmpty(it)
        }
        return HarmancastManager.getInstance().getCombinationByPid(availableOnline)?.filter {
            it.containPid(entryPoint.pid)
        }.also {
            val size = it?.size
            val list = it?.map {
                it?.modelList?.map {
                    it.modelName
                }?.joinToString("_", prefix = "{", postfix = "}")
            }
            Logger.d(TAG, "combinationList getAvailableCombinationList  size = $size list = $list")
        }
    }

    //已在线及不在线的全部路线
    private suspend fun getAllCombinationList(): List<CombinationItem>? {
        // Runs on the IO dispatcher and merges three sources in order: Wi-Fi online devices,
        // devices from the offline auth list, and OneDevice entries from the local offline cache.
        // The local plus extension skips any device already present, so a device known both online
        // and offline is counted once.
        return withContext(DISPATCHER_IO) {
            val availableOnline = wifiOnlineDevices.plus(getOfflineDevices()).plus(LocalCacheAdapter.getOfflineDevices().filterIsInstance<OneDevice>())
            availableOnline.forEachIndexed { index, oneDevice ->
                Logger.d(TAG, "combinationList index = $index  crc = ${oneDevice.uuid} hmCastVer = ${oneDevice.getHmCastVer()} hmCastMajorVer = ${oneDevice.hmCastMajorVer()} isWiFiOnline = ${oneDevice.isWiFiOnline()}  modelName = ${oneDevice.modelName()} shortName = ${oneDevice.shortName()} ")
            }

            HarmancastManager.getInstance().getCombinationByPid(availableOnline)?.filter {
                it.containPid(entryPoint.pid)
            }
        }.also {
            val size = it?.size
            val list = it?.map {
                it?.modelList?.map {
                    it.modelName
                }?.joinToString("_")
            }
            Logger.d(TAG, "combinationList getAllCombinationList  size = $size list = $list")
        }
    }

    /**
     * 合并设备列表，只追加接收者中没有的设备
     */
    fun <OneDevice> Collection<OneDevice>?.plus(devices: Iterable<OneDevice>): List<OneDevice> {
        // Returns a new list. A null receiver gives the argument as a list, and no new items give
        // a copy of the receiver. Otherwise the result is the receiver items followed by the new
        // ones in their order. Membership uses equals and is checked against the receiver only, so
        // duplicates inside the argument are kept: [A, B] plus [B, C, C] gives [A, B, C, C].
        if (this == null) return devices.toList()
        val newDevices = devices.filter { !this.contains(it) }
        if (newDevices.isEmpty()) return this.toList()
        val result = ArrayList<OneDevice>(this.size + newDevices.size)
        result.addAll(this)
        result.addAll(newDevices)
        return result
    }

    /**
     * For each authorised device, uses the live object from the device store found by crc, or else
     * wraps the auth record's Wi-Fi device in a new OneDevice; a null auth list gives an empty
     * list.
     */
    private fun getOfflineDevices(): List<OneDevice> {
        val listOfflineDevice = LinkedList<OneDevice>()
        OfflineDeviceHandler.get().authDeviceList?.forEach { authDevice: AuthDevice ->
            DeviceStore.findOne(authDevice.deviceCrc)?.also {
                listOfflineDevice.add(it)
            } ?: OneDevice(wifiDevice = authDevice.wifiDevice).also { oneDevice: OneDevice ->
                listOfflineDevice.add(oneDevice)
            }
        }
        return listOfflineDevice
    }

    /**
     * Always starts with a HEADER row and ends with a BOTTOM_TIP row. One route gives HEADER,
     * MC_ITEM, BOTTOM_TIP. Several routes put the first under the recommended title and the rest
     * under the also-available title, so three routes give seven rows. No route gives HEADER, the
     * cannot-find TITLE, BOTTOM_TIP.
     */
    suspend fun getMultichannelTypeUIModels(): List<MultichannelTypeUIModel> {
        val list = ArrayList<MultichannelTypeUIModel>()
        run {
            val multichannelTypeUIModel = MultichannelTypeUIModel()
            multichannelTypeUIModel.dataType = DataType.HEADER
            list.add(multichannelTypeUIModel)
        }

        val combination = MultichannelTypeUIModel()
        val mcCombinationList = getCombinationList()

        //按路线数量构建列表
        when {
            mcCombinationList.isNotEmpty() -> {
                val size = mcCombinationList.size
                if (size == 1) {
                    //只有一种路线时
                    run {
                        combination.dataType = DataType.MC_ITEM
                        combination.data = mcCombinationList[0]
                        combination.enumCombinationStatus = mcCombinationList[0].enumCombinationStatus
                        list.add(combination)
                    }
                    run {
                        val multichannelTypeUIModel = MultichannelTypeUIModel()
                        multichannelTypeUIModel.dataType = DataType.BOTTOM_TIP
                        list.add(multichannelTypeUIModel)
                    }
                } else if (mcCombinationList.size > 1) {
                    //有多个路线时
                    run {
                        combination.dataType = DataType.TITLE
                        combination.textResId = R.string.multi_channel_Recommended_For_You
                        list.add(combination)
                    }
                    run {
                        val multichannelTypeUIModel = MultichannelTypeUIModel()
                        multichannelTypeUIModel.dataType = DataType.MC_ITEM
                        multichannelTypeUIModel.data = mcCombinationList[0]
                        multichannelTypeUIModel.enumCombinationStatus = mcCombinationList[0].enumCombinationStatus
                        list.add(multichannelTypeUIModel)
                    }
                    run {
                        val multichannelTypeUIModel = MultichannelTypeUIModel()
                        multichannelTypeUIModel.dataType = DataType.TITLE
                        multichannelTypeUIModel.textResId = R.string.multi_channel_Also_Available
                        list.add(multichannelTypeUIModel)
                    }

                    // Starts at 1 because the route at index 0 was already placed under the
                    // recommended title.
                    for (i in 1 until mcCombinationList.size) {
                        MultichannelTypeUIModel().let {
                            it.data = mcCombinationList[i]
                            it.dataType = DataType.MC_ITEM
                            it.enumCombinationStatus = mcCombinationList[i].enumCombinationStatus
                            list.add(it)
                        }
                    }
                    run {
                        val multichannelTypeUIModel = MultichannelTypeUIModel()
                        multichannelTypeUIModel.dataType = DataType.BOTTOM_TIP
                        list.add(multichannelTypeUIModel)
                    }
                }
            }
            else -> {
                //无多声道路线时
                combination.dataType = DataType.TITLE
                combination.textResId = R.string.cannot_find_available_products_to_create_the_system
                list.add(combination)
                run {
                    val multichannelTypeUIModel = MultichannelTypeUIModel()
                    multichannelTypeUIModel.dataType = DataType.BOTTOM_TIP
                    list.add(multichannelTypeUIModel)
                }
            }
        }

        return list
    }

    /**
     * Emits one TITLE row per distinct model item, followed by rows for every Wi-Fi online device
     * of that model on the entry point's major version, entry point included. The title count is
     * looked up by the item's first model name, and a count above one selects the plural string.
     */
    fun getSelectDeviceUIModels(context: Context): List<SelectDeviceUIModel> {
        val distinct = combinationItem.getModelListDistinct()
        val list = mutableListOf<SelectDeviceUIModel>()

        distinct.forEach { modelItem->
            //取modelName的第一个作为title
            val modelName = modelItem.modelName.getOrNull(0)
            val count = combinationItem.getChModelNameCount(modelName)
            //产品标题
            SelectDeviceUIModel().apply {
                dataType = DataType.TITLE
                text = when {
                    count > 1 -> context.getString(R.string.multi_channel_Choose__products, count.toString())
                    else -> context.getString(R.string.multi_channel_Choose__product, count.toString())
                }
            }.let { list.add(it) }
            //产品列表
            wifiOnlineDevices
                .filter { modelItem.pid.contains(it.pid) && it.hmCastMajorVer() == entryPoint.hmCastMajorVer() }
                .forEach {
                    //产品子项
                    SelectDeviceUIModel().apply {
                        dataType = DataType.MC_ITEM
                        deviceName = it.displayDeviceName()
                        imageUrl = it.deviceImgPath()
                        // The entry device appears in this list though it is kept outside the
                        // selection, so the row carries this flag for the UI.
                        isEntryPoint = it == entryPoint
                        device = it
                    }.let { list.add(it) }
                }
        }

        return list
    }

    fun getSelectDeviceUIModelsForBLE(list: List<OneDevice>?): List<SelectDeviceUIModel> {
        val resultList = mutableListOf<SelectDeviceUIModel>()

        SelectDeviceUIModel()

        //产品列表
        list?.forEach {
            //产品子项
            SelectDeviceUIModel().apply {
                dataType = DataType.MC_ITEM
                deviceName = it.displayDeviceName()
                imageUrl = it.deviceImgPath()

                device = it
            }.let { resultList.add(it) }
        }

        // A null or empty input gives an empty list; otherwise every device becomes an MC_ITEM row
        // in input order, without the entry-point flag.
        if (list.isNullOrEmpty()) return emptyList()

        return resultList
    }

    /**
     * Null when the entry point has no model name or no color id, since the render path lookup
     * needs both.
     */
    fun getProductImage(): String? = entryPoint.modelName()?.let { modelName ->
        entryPoint.colorId()?.let { colorId ->
            AppConfigurationUtils.getModelRenderPathByModelName(modelName, colorId)
        }
    }

    fun getGoModelImagePath(combinationItem: CombinationItem): String? {
        // Stereo routes show the entry point's own render; other routes show the image stored on
        // the combination.
        return if (combinationItem.isStereo()) getProductImage() else {
            combinationItem.goModelImagePath
        }
    }

    fun onlyHaveDevicesForCombinationItem(combinationItem: CombinationItem): Boolean {
        // Checks the route only against Wi-Fi online devices on the entry point's major version,
        // the same filter iniSelectDevice uses.
        return HarmancastManager.getInstance().sameComCombinationModel(combinationItem, wifiOnlineDevices.filterVisibleDevice())
    }

    fun getPlacementCombinationItem(combinationItem: CombinationItem): PlacementCombinationItem? {
        // Returns the first placement entry with the same combination id, or null when none
        // matches or the manager has no placement list.
        return HarmancastManager.getInstance()?.placementItemList?.filter {
            it.combinationId == combinationItem.combinationId
        }?.firstOrNull()
    }

    /**
     * Set by the caller; getPlacementUIModels and hasPlacement read it and treat null as having no
     * placement.
     */
    var placementCombinationItem: PlacementCombinationItem? = null

    fun getPlacementUIModels(): List<PlacementItem>? {
        return placementCombinationItem?.placementList
    }

    fun hasPlacement(): Boolean {
        // True only for a non-null, non-empty placement list.
        return placementCombinationItem?.placementList.isNullOrEmpty().not()
    }

    val anchorFlag: LiveData<Boolean> = _anchorFlag
    val progress: LiveData<Int>
        get() = _progress.distinctUntilChanged()

    /**
     * On the fast main dispatcher, resets anchorSuccess and registers the shared listener on every
     * selected device. It then asks each device to indicate for anchorTimeout seconds. After that
     * many seconds, if no success has arrived, it posts false and removes the listeners. A success
     * reply in the meantime has already posted true through the listener.
     */
    fun setAnchorIndicate() {
        anchorSuccess = false // 重置定位点状态
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            //所有设备设置定位点提示，并注册监听
            getSelectDevice().forEach {
                it.registerDeviceListener(deviceListener)
                it.setAnchorIndicate(anchorTimeout)
            }

            //超过指定时间，定位点设置失败
            delay(anchorTimeout * 1000L)
            Logger.d(TAG, "anchorPoint setAnchorIndicate anchorSuccess = $anchorSuccess")

            if (!anchorSuccess) {
                Logger.d(TAG, "anchorPoint setAnchorIndicate set false")
                _anchorFlag.postValue(false)
                unregisterAllDeviceListener()
            }
        }
    }

    fun getGroupDuration(): Int {
        // Seconds allowed for grouping: 60 for two devices plus 15 for each further one, so four
        // devices get 90. It sets both the progress timer length and the number of group-info
        // polls.
        return 60 + (getSelectDevice().size - 2) * 15
    }

    /**
     * 获取校准时间
     */
    private fun getCalibrationDuration(): Int {
        val containsBar = combinationItemContainsBar()
        // With a soundbar in the route: 45 seconds plus 6 per other device, so a bar with two
        // others gets 57. Without one: 6 per device, so a stereo pair gets 12.
        return if (containsBar) {
            45 + (getSelectDevice().size - 1) * 6
        } else {
            getSelectDevice().size * 6
        }
    }

    private fun combinationItemContainsBar(): Boolean {
        // True when any pid of any model item in the route is reported as a soundbar by the
        // configuration.
        return combinationItem.modelList.any {
            it.pid.any { pid ->
                AppConfigurationUtils.isSoundBar(pid)
            }
        }
    }

    /**
     * 第五步：分组成功
     */
    fun groupSuccess() {
        // Returns at once after the first call. The flag is set right after the coroutine is
        // launched, so the timer loop and later calls see it before the delayed work inside runs.
        if (groupFinish) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // Fills the progress bar, waits one second and starts fetching group parameters. It
            // then posts CALIBRATION_SUCCESS when the route needs no calibration or the owner
            // supports sound tuning, and CALIBRATING otherwise.
            _progress.postValue(maxProgress)
            delay(1000L)
            // 获取GroupParameter
            fetchGroupParameter()
            if (combinationItem.notNeedCalibration() || supportAuraCastSoundTuning()) {
                Logger.d(TAG, "groupSuccess() >>> notNeedCalibration CALIBRATION_SUCCESS")
                // 不需要校准，直接显示成功
                _multichannelStatus.postValue(EnumMultichannelStatus.CALIBRATION_SUCCESS)
            } else {
                _multichannelStatus.postValue(EnumMultichannelStatus.CALIBRATING)
            }
        }

        groupFinish = true
    }

    /**
     * Allows one sound tuning result per calibration run; calibrating clears it and
     * postSoundTuningState sets it after the first post.
     */
    var hasUpdateSoundTuningState = false
    /**
     * Kept so a new calibrating call can cancel the previous run before starting.
     */
    private var calibratingJob: Job? = null

    //只上报一次SoundTuning状态
    fun postSoundTuningState(state: EnumMultichannelStatus) {
        // Both the listener callback and the polling in calibrating can deliver a result; only the
        // first one in the current run reaches the status LiveData.
        if (!hasUpdateSoundTuningState) {
            _multichannelStatus.postValue(state)
            hasUpdateSoundTuningState = true
        }
    }

    /**
     * 更新UI根据校准状态
     *
     * @param feedbackold
     */
    fun updateUIByCalibrationState(feedbackold: EnumCalibrationFeedback?) {
        val feedback = feedbackold ?: return
        // Checks success first, then fail, then negative; feedback matching none of them posts
        // nothing. Negative results are counted across runs: the first posts CALIBRATION_NEGATIVE,
        // the second posts CALIBRATION_FAIL and sets the count back to 0. Example: negative,
        // calibrating again, negative gives counts 1 then 2, so NEGATIVE and then FAIL are shown.
        when (EnumCalibrationFeedback.run { feedback.success() }) {
            true -> postSoundTuningState(EnumMultichannelStatus.CALIBRATION_SUCCESS)
            false -> when (EnumCalibrationFeedback.run { feedback.fail() }) {
                true -> postSoundTuningState(EnumMultichannelStatus.CALIBRATION_FAIL)
                false -> when (EnumCalibrationFeedback.run { feedback.negative() }) {
                    true -> if (++calibrationFailTimes >= 2) {
                        //2次SoundTuning失败
                        postSoundTuningState(EnumMultichannelStatus.CALIBRATION_FAIL)
                        calibrationFailTimes = 0
                    } else {
                        //第一次SoundTuning失败
                        postSoundTuningState(EnumMultichannelStatus.CALIBRATION_NEGATIVE)
                    }

                    false -> null
                }
            }
        }
    }

    suspend fun loopGetGroupCalibrationState(): EnumCalibrationFeedback? {
        //取自校准请求成功后等待时间，向下取整
        val repeatTimes = getCalibrationDuration() / 5
        // Runs for the calibration duration divided by 5 rounds, 5 seconds apart, so 12 seconds
        // give 2 rounds and 57 give 11; each request may itself wait up to 5 seconds. A done
        // state, in any letter case, with non-empty feedback returns that feedback mapped to the
        // enum.
        for (i in 0 until repeatTimes) {
            val groupCalibrationStateRsp = findGO()?.let {
                it.syncGetGroupCalibrationStateWithTimeout(TAG, 0, 5000L)
            }

            val state = groupCalibrationStateRsp?.calibration?.state
            val feedback = groupCalibrationStateRsp?.calibration?.feedback

            if (state?.equals("done", true) == true && feedback.isNullOrEmpty().not()) {
                return EnumCalibrationFeedback.fromValue(feedback)
            }
            delay(5000)
        }
        Logger.d(TAG, "loopGetGroupCalibrationState timeout")
        // Running out of rounds is reported as a success feedback, not as a failure.
        return EnumCalibrationFeedback.CALI_GROUP_FEEDBACK_SUCCESS
    }

    fun calibrating() {
        // Each run reports its own result; a result of an earlier run must not reach this one.
        hasUpdateSoundTuningState = false
        // The old job is cancelled before the new one is stored, so only one calibration loop runs
        // at a time.
        calibratingJob?.cancel()
        calibratingJob = viewModelScope.launch {
            // The request goes to the group owner with its wlan0 MAC without colons; with no owner
            // or MAC the request is skipped, but the waiting below still runs.
            findGO()?.let { Tools.wlan0MacWithoutColon(it) }?.also {
                findGO()?.groupCalibration(it, 0)
            }

            // Routes that need no calibration result wait the full calibration time and report
            // success; the others wait 5 seconds and then poll.
            if (combinationItem.needCalibrationResult().not()) {
                delay(getCalibrationDuration() * 1000L)
                postSoundTuningState(EnumMultichannelStatus.CALIBRATION_SUCCESS)
            } else {
                delay(5000L)
                //校准完毕，或者轮询超时，返回校准结果
                val feedback = loopGetGroupCalibrationState()
                updateUIByCalibrationState(feedback)
            }
        }
    }

    private fun fetchGroupParameter() {
        // Two coroutines run side by side. This one waits up to 15 seconds for the owner's
        // parameters, picking the call by group type. It then caches the owner's group info and
        // the reply, which may be null, under the owner's uuid.
        viewModelScope.launch {
            Logger.d(TAG, "fetchGroupParameter() >>> start sync get groupParam")
            val groupParameterRsp = if (supportAuraCastGroup()) {
                findGO()?.let { it.syncGetAuraCastGroupParameterWithTimeout(TAG, 0, 15000L) }
            } else {
                findGO()?.let { it.syncGetGroupParameterWithTimeout(TAG, 0, 15000L) }
            }
            Logger.d(TAG, "fetchGroupParameter() >>> finish sync get groupParam, result: $groupParameterRsp")
            CacheRepository.getInstance().saveGroupInfo(findGO()?.uuid, findGO()?.groupInfoExt?.groupInfo)
            CacheRepository.getInstance().saveGroupParameter(findGO()?.uuid, groupParameterRsp)
        }
        // Independently, 12 seconds later the same parameters are requested again without waiting
        // for a reply.
        viewModelScope.launch {
            delay(12000L)

            if (supportAuraCastGroup()) {
                findGO()?.getAuraCastGroupParameter()
            } else {
                findGO()?.getGroupParameter()
            }
        }
    }

    fun unregisterAllDeviceListener() {
        // Iterates getSelectDevice at call time, so it reaches the devices selected now, not
        // necessarily those registered earlier.
        getSelectDevice().forEach {
            unregisterDeviceListener(it)
        }
    }

    fun unregisterDeviceListener(device: OneDevice) {
        device.unregisterDeviceListener(deviceListener)
    }

    fun initModelNameAndColors() {
        val deviceList = getSelectDeviceByOrder()
        Logger.d(TAG, "grouping deviceList = $deviceList ")
        // Ordered by the route's model list through getSelectDeviceByOrder, so index i matches
        // model item i when every item found a device. The LiveData is set with setValue, so call
        // this on the main thread.
        modelNameAndColors2 = deviceList.map {
            Pair.create<String, String>(it.modelName(), it.colorId())
        }
        Logger.d(TAG, " list3 = $modelNameAndColors2")
        _modelNameAndColors.value = modelNameAndColors2
    }

    lateinit var combinationItem: CombinationItem

    /**
     * 第四步：构建分组
     */
    fun grouping() {
        viewModelScope.launch {
            val deviceNames = findGO()?.let { it ->
                it.syncGetDeviceNameWithTimeout(TAG)
            }
            Logger.d(TAG, "grouping union = $deviceNames ")
            // editable is set here, before makeGroupCommand reads it in getGroupName; without a
            // reply it stays false and the owner's current device name is used.
            editable = deviceNames?.editable ?: false

            val deviceList = getSelectDeviceByOrder()

            // Group info is requested from every member at once, each waiting up to 10 seconds,
            // and awaitAll keeps the member order.
            val groupinfos = deviceList.map {
                async {
                    it.syncGetGroupInfoWithTimeout(TAG, 0, 10000L)
                }
            }.awaitAll()
            // A null reply counts as single; any member that answers as not single aborts with
            // groupFail before a command is sent.
            groupinfos.firstOrNull {
                !(it?.isSingle() ?: true)
            }?.also { notSingleInfo ->
                Logger.e(TAG, "grouping exist one  notSingleInfo = $notSingleInfo")
                groupFail()
                return@launch
            }

            val hmCastVers = deviceList.map { it.getHmCastVer() }
            val hmCastMajorVers = deviceList.map { it.hmCastMajorVer() }
            Logger.d(TAG, "grouping groupinfos = $groupinfos hmCastVers = $hmCastVers hmCastMajorVers = $hmCastMajorVers")

            // One command is built from the ordered members and sent to the owner first and then
            // to each other member; the owner is matched by uuid so it does not get it twice.
            val cmd = makeGroupCommand(deviceList, groupinfos)
            findGO()?.setCastGroup(cmd)
            deviceList.forEach {
                if (it.uuid != findGO()?.uuid) {
                    it.setCastGroup(cmd)
                }
            }
            // Registered only on the owner, so onUpnpSetCastGroup can report success early;
            // otherwise the result comes from polling after a 20-second wait.
            findGO()?.registerDeviceListener(deviceListener)
            delay(20000L)

            //延迟操作，获取该设备的GroupMode，如果是GROUP，就表示配置成功
            if (loopGetGroupInfo()) {
                groupSuccess()
            } else {
                groupFail()
            }
        }

        // The progress timer runs in its own coroutine beside the grouping steps and ends early
        // once groupFinish is set.
        viewModelScope.launch { startGroupTimer() }
    }

    fun supportAuraCastGroup(): Boolean {
        // False when there is no group owner.
        return findGO()?.let {
            AuraCastGroupHelper.supportAuraCastStereo(it)
        } ?: false
    }

    fun supportAuraCastSoundTuning(): Boolean {
        return findGO()?.let {
            AuraCastGroupHelper.supportAuraCastSoundTuning(it)
        } ?: false
    }

    /**
     * 使用AuraCastGroupHelper分组
     */
    fun auraCastGroup() {
        // The owner's channel must have been chosen through updateChannel; without it nothing is
        // sent and no timer starts.
        val goChannel = channelLiveData.value ?: let {
            Logger.w(TAG, "auraCastGroup() >>> failure to get go channel")
            return
        }

        // 分发
        AuraCastGroupHelper.auraCastGroup(viewModelScope, findGO(), goChannel, getSelectDeviceByOrder(), combinationItem,
            { union ->
                editable = union?.editable ?: false
                groupSuccess()
                Logger.d(TAG, "auraCastGroup() >>> success")
            }, { exception ->
                Logger.e(TAG, "auraCastGroup() >>> failed", exception)
                groupFail()
            })

        viewModelScope.launch { startGroupTimer() }
    }

    private suspend fun startGroupTimer() {
        // 等待成功的时候，最大时间
        val allTime = getGroupDuration() * 1000

        // 进度刷新间隔 50毫秒
        val timeUnit = 50

        // Ticks every 50 ms for the whole group duration, each tick adding an equal share of
        // maxProgress. Two devices: 60000 ms give 1200 ticks of 1616615 each; three devices: 75000
        // ms give 1500 ticks of 1293292.
        val repeatTimes = allTime / timeUnit

        val progressPerSecond = maxProgress / repeatTimes

        for (i in 0 until repeatTimes) {
            // 组网一旦成功，进度条就100%
            if (groupFinish) {
                _progress.postValue(maxProgress)
                break
            }

            // Builds on the last value the main thread has applied to _progress, starting from 0,
            // and is capped at maxProgress.
            var progress = (_progress.value ?: 0) + progressPerSecond

            // 防止超过最大值
            if (progress > maxProgress) {
                progress = maxProgress
            }
            _progress.postValue(progress)

            delay(timeUnit.toLong())
        }
    }

    fun groupFail() {
        // Only posts the status; it does not change groupFinish, stop the timer or remove
        // listeners.
        _multichannelStatus.postValue(EnumMultichannelStatus.GROUP_FAIL)
    }

    private fun costTime(startDate: Long): Long {
        // Whole seconds since startDate, rounded down.
        return (System.currentTimeMillis() - startDate) / 1000
    }

    // 当结果返回的时候继续请求，直到结果为group.或者single， 然后停止，
    suspend fun loopGetGroupInfo(): Boolean {
        //按分组时长计算重复请求次数
        val repeatTimes = getGroupDuration() / 10

        // 开始时间
        val startDate = System.currentTimeMillis()

        // Up to group duration divided by 10 rounds, so two devices give 6; each request waits up
        // to 10 seconds and rounds are 10 seconds apart. GROUP returns true, SINGLE returns false
        // at once, and a null or other mode keeps polling until the rounds run out.
        for (i in 0 until repeatTimes) {
            val groupInfoRsp = findGO()?.let {
                it.syncGetGroupInfoWithTimeout(TAG, 0, 10000L)
            }

            // 成功
            if (groupInfoRsp?.groupMode == GroupMode.GROUP.value) {
                Logger.d(TAG, "loopGetGroupInfo() >>> group success repeatTimes =  $repeatTimes, " + "currentTime = $i, cost time = ${costTime(startDate)} s")
                return true
            }

            // 返回单点
            if (groupInfoRsp?.groupMode == GroupMode.SINGLE.value) { // 分组失败
                Logger.d(TAG, "loopGetGroupInfo() >>> group fail by single repeatTimes =  $repeatTimes, " + "currentTime = $i, " + " cost time = ${costTime(startDate)} s")
                return false
            }
            delay(10000)
        }

        // 超时返回false
        Logger.d(TAG, "loopGetGroupInfo() >>> group fail by timeout, repeatTimes =  $repeatTimes, " + "cost time = ${costTime(startDate)} s")
        return false
    }

    fun findGO(): OneDevice? {
        // Computes the owner afresh on every call and logs each selected device each time.
        Logger.d(TAG, "findGO() >>> combinationItem = $combinationItem")
        printDeviceSimpleInfo(getSelectDevice(), TAG)
        // For the listed type and id values the entry point is the owner. For any other route the
        // owner is the first selected device, entry point first, whose pid appears in the route's
        // first model item, or null if none does; for those routes the model list must not be
        // empty.
        val anchorPoint = if (combinationItem.combinationType == "2.0" || combinationItem.combinationType == "4.0" || combinationItem.combinationId == "5.0_208c_208c_208c_208c_208c") {
            entryPoint
        } else {
            getSelectDevice().firstOrNull { combinationItem.modelList[0].pid.contains(it.pid) }
        }
        printDeviceSimpleInfo(listOf(anchorPoint), TAG)
        return anchorPoint
    }

    private fun printDeviceSimpleInfo(list: List<OneDevice?>?, tag: String) {
        list?.forEach {
            val uuid = it?.uuid
            val modelName = it?.modelName()
            val pid = it?.pid

            Logger.d(tag, "findGO() >>> getSelectDevice() UUID = $uuid modelName = $modelName, pid = $pid")
        }
    }

    private fun getRandomPwd(): String {
        // Eight characters drawn from the decimal digits.
        return generateRandomString("0123456789", 8)
    }

    private fun getGroupId(): String {
        val allCharacters = "abcdef0123456789"
        // Four characters drawn from the lowercase hex alphabet.
        return generateRandomString(allCharacters = allCharacters, length = 4)
    }

    private fun generateRandomString(allCharacters: String, length: Int): String {
        val sb = StringBuffer()
        for (i in 0 until length) {
            // Scales a value in [0, 1) to an index into the alphabet; the range check appends the
            // character 0 if an index ever falls outside.
            val number = (Math.random() * allCharacters.length).toInt()
            if (number in allCharacters.indices)
                sb.append(allCharacters[number])
            else sb.append("0")
        }
        return sb.toString()
    }

    private fun getP2pMac(device: OneDevice, groupinfos: List<GetGroupInfoRsp?>): String? {
        // A reply matches when everything after its first two characters equals the device's wlan0
        // MAC from the same position. With no match, the colon-free wlan0 MAC is used with its
        // second character set to a, so a string such as 0123 becomes 0a23.
        val groupInfoRsp = groupinfos.firstOrNull { it?.p2pMac?.substring(2) == Tools.wlan0Mac(device)?.substring(2) }
        return groupInfoRsp?.p2pMac ?: Tools.wlan0MacWithoutColon(device)?.replaceSecondChar('a')
    }

    fun String.replaceSecondChar(newChar: Char): String {
        // Strings shorter than two characters come back unchanged.
        if (length < 2) return this
        return "${this[0]}${newChar}${this.substring(2)}"
    }

    private fun makeGroupCommand(deviceArray: List<OneDevice>, groupinfos: List<GetGroupInfoRsp?>): String {
        // The first member is the command's anchor, so the list must not be empty and must already
        // be in route order; its colon-free wlan0 MAC becomes the group id field.
        val anchorPoint = deviceArray.get(0)
        val setCastGroup = SetCastGroup()
        val groupInfo = GroupInfo()
        groupInfo.disabled = false
        val group = Group()
        group.groupId = getGroupId()
        group.id = Tools.wlan0MacWithoutColon(anchorPoint)

        //多声道分组类型
        group.type = "multichannel"

        //GroupInfo中p2pMac为空时，从分组信息或wlan0 MAC获取
        val p2pMac = anchorPoint.groupInfoExt?.groupInfo?.p2pMac ?: getP2pMac(anchorPoint, groupinfos)
        group.p2pMac = p2pMac

        //BLE在线的立体声组合不传combinationId
        if (!anchorPoint.isBLEOnline() || !combinationItem.isStereo()) {
            // The combination id is left out only when the anchor is BLE online and the route is
            // stereo.
            group.combinationId = combinationItem.combinationId
        }

        val list = ArrayList<Member>()
        deviceArray.forEach { oneDevice ->
            Member().let {
                it.friendlyName = oneDevice.displayShortDeviceName()
                it.id = Tools.wlan0MacWithoutColon(oneDevice)
                // The cid is read as hexadecimal; a null cid or one that does not parse gives 1.
                // Example: 1a gives 26.
                it.colorId = (oneDevice.cid ?: "1").toIntOrNull(16) ?: 1
                it.crc = oneDevice.uuid
                it.deviceName = oneDevice.modelName()
                list.add(it)
            }
        }
        // Channels are assigned after all members exist because the swap step must see the owner
        // and the left member together.
        updateMembersChannel(list)

        // Depends on editable having been set by the earlier device-name request.
        group.name = getGroupName(goDevice = anchorPoint)

        groupInfo.group = group
        groupInfo.members = list
        setCastGroup.groupInfo = groupInfo
        val cmd = GsonParseUtil.getInstance().toJson(setCastGroup)
        Logger.d(TAG, "grouping makeGroupCommand" + " cmd = ${cmd?.length} " + "cmd = $cmd")
        // Throws if the JSON library returns null.
        return cmd!!
    }

    private fun getGroupName(goDevice: OneDevice?): String? {
        // When renaming is allowed, a fixed name is chosen by route kind: stereo first, then a
        // soundbar owner, then the commander owner, otherwise the generic name. When it is not,
        // the owner's current device name is kept, or null without an owner.
        return if (editable) {
            when {
                combinationItem.isStereo() -> STEREO_GROUP_NAME
                goDevice != null && goDevice.isSoundBar() -> BAR_GROUP_NAME
                goDevice != null && goDevice.isOneCommander() -> ONE_COMMANDER_GROUP_NAME
                else -> OTHER_GROUP_NAME
            }
        } else {
            goDevice?.deviceName
        }
    }

    fun getGroupName(): String? {
        // Public form that resolves the owner through findGO.
        return getGroupName(goDevice = findGO())
    }

    /**
     * 更新成员列表 Channel
     *
     * @param members
     */
    private fun updateMembersChannel(members: List<Member>) {
        val modelList = combinationItem.modelList
        val tempModeList = arrayListOf<ModelItem>()
        // Works on a copy so removing consumed model items leaves the route's own model list
        // unchanged.
        tempModeList.addAll(modelList)
        var anchorPointMember: Member? = null
        var leftChannelMember: Member? = null
        for (member in members) {
            val channelListByConfig = getChannelListByConfig(member, tempModeList)
            Logger.d(TAG, "member:$member result:$channelListByConfig")

            // An empty or missing configured channel list leaves the member's channel as it was.
            if (channelListByConfig?.isEmpty() == false) {
                member.channel = channelListByConfig
            }

            // The owner is matched by colon-free wlan0 MAC, ignoring case, which is the form
            // stored in each member id.
            if (member.id.equals(findGO()?.let { Tools.wlan0MacWithoutColon(it) }, true)) {
                anchorPointMember = member
            }

            // If several members end up left-only, the last one wins.
            if (isSameChannel(member.channel, getLeftChannelList())) {
                leftChannelMember = member
            }
        }

        Logger.d(TAG, "anchorPointMember:$anchorPointMember")
        Logger.d(TAG, "leftChannelMember:$leftChannelMember")

        //GroupOwner默认应该在左声道
        //此处判断若左声道成员与GroupOwner不同，则交换两者声道
        if (anchorPointMember != null && leftChannelMember != null && !anchorPointMember.id.equals(leftChannelMember.id, true) && combinationItem.isStereo()) {
            // For stereo only: when the left member is not the owner, the owner takes the left
            // channel and the other member takes the owner's previous channel list.
            val temp = mutableListOf<String>()
            temp.addAll(anchorPointMember.channel)
            anchorPointMember.channel = getLeftChannelList()
            leftChannelMember.channel = temp

            Logger.d(TAG, "after switch anchorPointMember:$anchorPointMember")
            Logger.d(TAG, "after switch leftChannelMember:$leftChannelMember")
        }
    }

    private fun isSameChannel(channel1: List<String>, channel2: List<String>): Boolean {
        // Compares as sets, so order and repeated entries are ignored.
        return channel1.containsAll(channel2) && channel2.containsAll(channel1)
    }

    private fun getLeftChannelList(): List<String> {
        return mutableListOf<String>().apply {
            add(Channel.Left.channel)
        }
    }

    private fun getLatency(member: Member): Float {
        // Both this and getVolume return 0 when no support entry has the member's model name.
        return getSupportModel(member)?.latency ?: 0.0f
    }

    private fun getVolume(member: Member): Float {
        return getSupportModel(member)?.volume ?: 0.0f
    }

    private fun getSupportModel(member: Member): SupportItem? {
        // First support entry whose model name equals the member's device name.
        return HarmancastManager.getInstance().combinationSupportList.firstOrNull {
            it.modelName == member.deviceName
        }
    }

    private fun getChannelListByConfig(member: Member, modelList: MutableList<ModelItem>): List<String>? {
        var modelName: List<String>? = null
        var index = -1
        // Picks the last model item whose names include the member's device name and removes it
        // from the working list, so two members of the same model get different items. Example:
        // items [L, R] for one model give the first member R and the second L; a member with no
        // match gets null.
        for (i in modelList.indices) {
            val modelItem = modelList[i]
            if (modelItem.modelName.contains(member.deviceName)) {
                modelName = modelItem.channelOutput
                index = i;
            }
        }
        if (index != -1) {
            modelList.removeAt(index)
        }
        return modelName
    }

    companion object {
        private const val TAG: String = "MultichannelViewModel"
        private const val DEFAULT_MAX_PROGRESS = 1939938000
        private const val STEREO_GROUP_NAME = "STEREO"
        private const val BAR_GROUP_NAME = "HOME THEATRE"
        private const val ONE_COMMANDER_GROUP_NAME = "Bar 1300MK2+One Commander"
        private const val OTHER_GROUP_NAME = "HOME AUDIO SYSTEM"
    }

    fun iniSelectDevice() {
        // Adds the devices the manager picks for the route from Wi-Fi devices on the entry point's
        // major version, minus the entry point. It appends to the current selection without
        // clearing it.
        val devices = HarmancastManager.getInstance().getListByCombinationItem(combinationItem, wifiOnlineDevices.filterVisibleDevice())
        val list: List<OneDevice> = devices.filter {
            it != entryPoint
        }
        _selectedDevices.addAll(list)
    }

    fun List<OneDevice>?.filterVisibleDevice(): List<OneDevice>? {
        // A null receiver gives null; otherwise only devices on the entry point's major version
        // are kept.
        return this?.filter {
            it.hmCastMajorVer() == entryPoint.hmCastMajorVer()
        }
    }

    fun renameGroup(newName: String) {
        Logger.d(TAG, "renameGroup viewmodel newName = $newName")

        if (supportAuraCastGroup()) {
            // Both helper callbacks are empty, so the outcome of this rename path is not reported
            // here.
            AuraCastGroupHelper.renameAuraCastGroup(viewModelScope, findGO(), newName, {

            }, {

            })
        } else findGO()?.renameGroup(newName)
    }

    fun startScan(ctx: Context) {
        Logger.i(TAG, "startScan() >>> start scan")
        // Posts the current store contents through the same filter first, so known devices show
        // before the first scan update arrives.
        _scanDevices.postValue(DeviceStore.baseDevices.filterDevice())
        DeviceScanner.registerObserver(scanObserver)
    }

    fun stopScan(ctx: Context) {
        Logger.i(TAG, "stopScan() >>> stop scan")
        // Removes the observer added by startScan; results already posted stay in _scanDevices.
        DeviceScanner.unregisterObserver(scanObserver)
    }

    /**
     * Internal, so other code in the module can post to it; the public getter wraps it in a new
     * deduplicating LiveData on each read.
     */
    internal val _checkStereoSuccess = MutableLiveData<Boolean>()
    val checkStereoSuccess: LiveData<Boolean>
        get() = _checkStereoSuccess.distinctUntilChanged()

    fun checkBLEStereo(activity: FragmentActivity) {
        val selectDevices = getSelectDeviceByOrder()
        val deviceInfoList: MutableList<DeviceInfo> = ArrayList()
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // Asks each ordered member for its device info one at a time, skipping null replies.
            // It reports true as soon as at least two replies are collected and all share one
            // version. A mismatch stays in the list, so every later check fails too: versions A, A
            // give true, while A, B, A give false. Any exception becomes false through
            // runCatching.
            if (runCatching {
                    for (device in selectDevices) {
                        val deviceInfo = connectAndGetDeviceInfo(device, activity) ?: continue
                        deviceInfoList.add(deviceInfo)
                        if (deviceInfoList.size >= 2) {
                            if (isSameHarmanCastVersion(deviceInfoList)) {
                                return@runCatching true
                            }
                        }
                    }
                    deviceInfoList.clear()
                    return@runCatching false
                }.getOrNull() == true) {
                _checkStereoSuccess.postValue(true)
            } else {
                _checkStereoSuccess.postValue(false)
            }
        }
    }

    private suspend fun isSameHarmanCastVersion(list: List<DeviceInfo>): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            // Compares the version field of every reply on the default dispatcher; exactly one
            // distinct value means a match.
            list.map { it.hmCastVer }.distinct().size == 1
        }
    }

    private suspend fun connectAndGetDeviceInfo(device: OneDevice, activity: FragmentActivity): DeviceInfo? {
        return withContext(DISPATCHER_DEFAULT) {
            // Runs the device-info request with its timeout on the default dispatcher.
            device.syncGetDeviceInfoWithTimeout(TAG)
        }
    }

    /**
     * Passes through the helper's LiveData unchanged.
     */
    val secureBlePairingDialogShow: LiveData<OneDevice>
        get() = AuraCastGroupHelper.secureBlePairingDialogShow

    /**
     * True when there is no group owner; otherwise the helper decides for that owner.
     */
    val enableFeelThePower: Boolean get() = findGO()?.let { AuraCastGroupHelper.enableFeelThePower(it) } ?: true

}
