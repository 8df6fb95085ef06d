/*
 * Shows the Wi-Fi networks stored on one device and lets the user delete them. Creating the view
 * fetches the history from the device at dataInfo's IP, parses the reply into currList and hands
 * that list to the adapter. Tapping a row sends a delete request for that entry and, on success,
 * removes it from currList and rebinds the adapter. Each request shows a progress dialog that its
 * callback closes on both success and failure. dataInfo has to be assigned before the view is
 * created, because the fetch reads the IP during initView.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

import java.util.ArrayList

class FragDevNetworkManagementUI : FragDevSettingBaseUI() {

    var vback: Button? = null
    var vTitle:TextView?=null
    var recyclerView: RecyclerView? = null
    var tv_label_1: TextView? = null
    var mAdapter: DevNetworkManagementUIAdapter?=null
    /**
     * Rows shown by the adapter. parseWiFiHistory replaces the whole list with the parsed one, and
     * a successful delete removes one entry from it.
     */
    var currList = ArrayList<DevWiFiHistoryItem.WiFiHistoryItem>()
    /**
     * Supplies the device IP for both requests. It is read at the moment each request is made, so
     * a null dataInfo or deviceItem passes null as the IP.
     */
    var dataInfo: DataFragInfo? = null
    var tv_label_2: TextView? = null

    var iv_add:ImageView?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_device_network_management, null)
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate");
        initView()
        // bindSlots comes after initView because it registers the row click listener on mAdapter,
        // which initView creates. With the order swapped, the ?. call would skip the registration.
        bindSlots()
        initUtils()
        return this.cview
    }

    override fun initView() {
        super.initView()
        recyclerView = cview?.findViewById(R.id.recycle_view)
        tv_label_1 = cview?.findViewById(R.id.tv_label_1)
        tv_label_2 = cview?.findViewById(R.id.tv_label_2)
        vback = cview?.findViewById(R.id.vback)
        vTitle = cview?.findViewById(R.id.vtitle)
        iv_add = cview?.findViewById(R.id.iv_add)
        tv_label_1?.apply {
            text = SkinResourcesUtils.getString("jbl_My_Network")
            setTextColor(GlobalUIConfig.color_info_normal)
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold)
        }
        tv_label_2?.apply {
            text = SkinResourcesUtils.getString("jbl_Stored_Networks_are_shared_across_the_JBL_One_products_connected_to_this_App_")
            setTextColor(WAApplication.mResources.getColor(R.color.fg_disabled))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }
        ViewUtil.setViewAlphaClickListener(iv_add)
        iv_add?.apply {
            // INVISIBLE hides the add button but keeps its space in the layout.
            visibility = View.INVISIBLE
            val wrapDrawable = SkinResourcesUtils.getWrapDrawable(SkinResourcesUtils.getDrawable("select_icon_link_add"))
            if(wrapDrawable!=null)background = wrapDrawable
        }
        getWiFiHistory()
        mAdapter = DevNetworkManagementUIAdapter()
        recyclerView?.adapter = mAdapter
    }

    override fun bindSlots() {
        super.bindSlots()
        vback?.setOnClickListener {
            onBackKeyDown()
        }
        mAdapter?.setOnItemClickListener(object : DevNetworkManagementUIAdapter.IOnItemClickListener{
            override fun onItemClick(position: Int) {
                // Reads the tapped entry from the adapter's list, not from currList. A null list
                // returns without sending anything.
                val historyItem = mAdapter?.getCurrList()?.get(position) ?: return
                deleteWiFiHistory(historyItem)
            }
        })
        iv_add?.setOnClickListener { }

    }

    override fun initUtils() {
        super.initUtils()
    }

    private fun deleteWiFiHistory(historyItem:DevWiFiHistoryItem.WiFiHistoryItem){
        WAApplication.me.showProgDlg(activity, 15000L, SkinResourcesUtils.getString("playview_Please_wait"))

        // The item is serialized and re-parsed as a JsonObject so it can sit inside a JsonArray.
        // The request body has the form {"wifi_history":[{...item fields...}]} with exactly one
        // entry.
        val json = GsonParseUtil.getInstance().toJson(historyItem)
        val asJsonArray = JsonArray().apply { add(json?.let { GsonParseUtil.getInstance().fromJson(it, JsonObject::class.java) }) }
        val dt = JsonObject()
        dt.add("wifi_history",asJsonArray)
        LogsUtil.i("Device-Setting", "deleteWiFiHistory:request $dt")
        val ip =  dataInfo?.deviceItem?.IP

        DeviceCustomerSettingAction.makeDeviceDeleteWiFiHistory(ip, dt.toString(),object : DeviceSettingActionCallback {

            override fun onSuccess(content:String?) {
                LogsUtil.i("Device-Setting", "deleteWiFiHistory:success $content")
                WAApplication.me.showProgDlg(activity, false, null)
                // Removal matches by equals against the entry captured when the row was tapped.
                // refreshList then pushes currList to the adapter so the row disappears.
                currList.remove(historyItem)
                refreshList()
            }

            // On failure only the dialog is closed, and the list stays as it was.
            override fun onFailure(error: Throwable?) {
                LogsUtil.i("Device-Setting", "deleteWiFiHistory:failed ${error?.localizedMessage}")
                WAApplication.me.showProgDlg(activity, false, null)
            }
        })
    }

    private fun getWiFiHistory() {
        WAApplication.me.showProgDlg(activity,true,SkinResourcesUtils.getString("playview_Please_wait"))
        LogsUtil.i("Device-Setting", "getWiFiHistory:request")
        val ip =  dataInfo?.deviceItem?.IP
        DeviceCustomerSettingAction.makeDeviceGetWiFiHistory(ip,object : DeviceSettingActionCallback {

            override fun onSuccess(content:String?) {
                WAApplication.me.showProgDlg(activity,false,null)
                LogsUtil.i("Device-Setting", "getWiFiHistory:Success: $content")
                // A null reply leaves the list untouched; otherwise the reply is parsed and the
                // adapter is given the result.
                content?.let { parseWiFiHistory(it);refreshList() }
            }

            override fun onFailure(error: Throwable?) {
                WAApplication.me.showProgDlg(activity,false,null)
                LogsUtil.i("Device-Setting", "getWiFiHistory:Failed: ${error?.localizedMessage}")

            }
        })
    }

    private fun parseWiFiHistory(content:String){
        if (TextUtils.isEmpty(content)) return
        val fromJson = GsonParseUtil.getInstance().fromJson(content, DevWiFiHistoryItem::class.java)
        fromJson?.apply {
            // Replaces the list reference rather than copying into it, so refreshList must hand
            // the new currList to the adapter. A reply that parses to null keeps the old list.
            currList = wifi_history
        }

    }

    private fun refreshList(){
        mAdapter?.apply {
            this.setCurrList(this@FragDevNetworkManagementUI.currList)
            // notifyDataSetChanged rebinds every row, since additions and removals are not
            // reported one by one.
            notifyDataSetChanged()
        }
    }

    /**
     * Closes the page. Inside ContainerActivity the whole activity finishes; in any other activity
     * FragTabUtils.popBack is called. When the fragment has no activity, nothing happens after
     * super.
     */
    override fun onBackKeyDown(){
        super.onBackKeyDown()
        if (activity==null)return
        if(activity is ContainerActivity){
            activity?.finish()
        }else{
            FragTabUtils.popBack(activity)
        }
    }

}
