/*
 * Shows a fixed summary of one device's network as five rows: a heading, Wi-Fi strength, IP
 * address, MAC address and change network. initView builds the rows from dataInfo once and hands
 * them to the adapter. dataInfo must therefore be set before the view is created, and later
 * changes to it are not shown. Tapping the change-network row opens FragDevNetworkManagementUI for
 * the same device in the frame that dataInfo names.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.discover.util.Tools
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DataFragInfo
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

import java.util.ArrayList

class FragDevNetworkStatusUI : FragDevSettingBaseUI() {

    var vback: Button? = null
    var vTitle:TextView?=null
    var recyclerView: RecyclerView? = null
    var tv_label_1: TextView? = null
    var mAdapter: DevNetworkStatusUIAdapter?=null
    /**
     * Five option rows in display order, filled by initStatusList before the adapter is created.
     */
    var currList = ArrayList<DevOptionItem>()
    var dataInfo: DataFragInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_device_network_status, null)
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate");
        initView()
        bindSlots()
        initUtils()
        return this.cview
    }

    override fun initView() {
        super.initView()
        recyclerView = cview?.findViewById(R.id.recycle_view)
        tv_label_1 = cview?.findViewById(R.id.tv_label_1)
        vback = cview?.findViewById(R.id.vback)
        vTitle = cview?.findViewById(R.id.vtitle)
        tv_label_1?.apply {
            text = SkinResourcesUtils.getString("jbl_Network_Control")
            setTextColor(GlobalUIConfig.color_info_normal)
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold)
        }
        initStatusList()
        mAdapter = DevNetworkStatusUIAdapter()
        mAdapter?.setCurrList(currList)
        recyclerView?.adapter = mAdapter
    }

    private fun initStatusList(){
        if (currList==null)currList = ArrayList()
        // Cleared first so that building the list again does not duplicate rows.
        currList.clear()
        // Heading row with an empty icon name and ID_NONE, so the click handler below ignores it.
        val devOptionItemZz = DevOptionItem().apply {
            icon_Name = ""
            title = SkinResourcesUtils.getString("jbl_Home_Network")
            id = IDS.ID_NONE
        }

        val devOptionItemZ = DevOptionItem().apply {
            hasIcon = false
            title = SkinResourcesUtils.getString("jbl_Wi_Fi_Strength")
            id = IDS.ID_1
            hasMore = true
            // The strength text comes from Tools.displayRssi on the device item. For example, a
            // result of 72 is shown as "72%".
            val rssi = dataInfo?.deviceItem?.let { Tools.displayRssi(it) }
            subTitle = "$rssi%"
            strBGName = "-1"
            more_Name = "component_svg_icon_arrow_forward_square"
        }
        val devOptionItem0 = DevOptionItem().apply {
            hasIcon = false
            title = SkinResourcesUtils.getString("jbl_IP_Address")
            id = IDS.ID_2
            hasMore = false
            // IP and MAC are copied from deviceItem as they are at build time, and they are not
            // refreshed afterwards.
            subTitle = dataInfo?.deviceItem?.IP
            strBGName = "0"
        }
        val devOptionItem1 = DevOptionItem().apply {
            hasIcon = false
            title = SkinResourcesUtils.getString("jbl_MAC_Address")
            id = IDS.ID_3
            hasMore = false
            subTitle = dataInfo?.deviceItem?.devStatus?.mac
            strBGName = "1"
        }
        val devOptionItem2 = DevOptionItem().apply {
            hasIcon = false
            title = SkinResourcesUtils.getString("jbl_Change_Network")
            id = IDS.ID_4
            hasMore = false
            subTitle = ""
            bClickItem = false
            strBGName = "2"
        }
        currList.add(devOptionItemZz)
        currList.add(devOptionItemZ)
        currList.add(devOptionItem0)
        currList.add(devOptionItem1)
        currList.add(devOptionItem2)
    }

    override fun bindSlots() {
        super.bindSlots()
        vback?.setOnClickListener {
            onBackKeyDown()
        }
        // Only the row whose id is ID_4 reacts to a tap; every other row is ignored here.
        mAdapter?.setIOnItemClickListener(object : DevNetworkStatusUIAdapter.IOnItemClickListener{
            override fun onItemClick(position: Int, item: DevOptionItem) {
                if (item?.id == IDS.ID_4){
                    //change network
                    val frag = FragDevNetworkManagementUI()
                    // The child page needs dataInfo before its view is created, because it fetches
                    // the Wi-Fi history by IP during its initView.
                    frag.dataInfo = dataInfo
                    // With a null dataInfo there is no frameId to add into, so nothing opens.
                    dataInfo?.apply {
                        FragTabUtils.addFrag(activity,frameId,frag,true)
                    }
                }
            }

        })
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
    }

    private fun updateTheme(){

    }

    /**
     * Uses the same exit as the management page: finish when hosted in ContainerActivity,
     * otherwise call FragTabUtils.popBack.
     */
    override fun onBackKeyDown(){
        super.onBackKeyDown()
        if(activity==null)return
        if(activity is ContainerActivity){
            activity?.finish()
        }else{
            FragTabUtils.popBack(activity)
        }
    }

}
