/*
 * Shows a device dialog with two customer-service options: uploading the product log and switching
 * remote debugging. The constructor builds the two-item list. updateLayoutUI styles the header,
 * binds the list to the nested adapter and asks the device, by its IP, whether remote debugging is
 * on. The reply rewrites the second item's title between the enable and disable strings. Taps go
 * either to a disable request or to a permission dialog whose confirm result updates this one.
 * Items are told apart by comparing titles with skin strings, and this class and the adapter hold
 * the same list object.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.ViewUtil

import java.util.ArrayList

class DevCustomerServiceDlgView : DevBaseDlgView {

    var recyclerView : RecyclerView? = null
    /**
     * The adapter keeps this exact list through setCurrList, so title changes made here appear on
     * screen once the adapter is notified.
     */
    var mCurrList: ArrayList<DevOptionItem> = ArrayList()
    var mAdapter: CustomerServiceDlgAdapter? = null

    /**
     * The activity is stored before init inflates the layout, and the option list is filled only
     * after that.
     */
    constructor(activity: FragmentActivity) : super(activity){
        this.activity = activity
        init(R.layout.layout_dev_customer_service_dlg_view)
        initData()
    }

    private fun initData(){
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
        if(mCurrList == null){
            mCurrList = ArrayList()
        }
        // Clearing first means a repeated call rebuilds exactly two items rather than appending
        // more.
        mCurrList.clear()

        // Later logic matches items by title rather than by id, so these skin strings act as the
        // real keys.
        val item1 = DevOptionItem().apply {
            title = SkinResourcesUtils.getString("jbl_Upload_Product_Log")
            id = IDS.ID_1
            bClickItem = true
        }
        mCurrList.add(item1)

        val item2 = DevOptionItem().apply {
            title = SkinResourcesUtils.getString("jbl_Enable_Remote_Debug")
            id = IDS.ID_2
            bClickItem = true
        }
        mCurrList.add(item2)
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)

        val iv_close = rootView?.findViewById<ImageView>(R.id.iv_close)
        if(iv_close != null) {
            iv_close.setImageDrawable(SkinResourcesUtils.getDrawable("close"))
            ViewUtil.setViewAlphaClickListener(iv_close)
            iv_close.setOnClickListener {
                dismissDlg()
            }
        }

        val ble_title = rootView?.findViewById<TextView>(R.id.ble_title)
        if(ble_title != null) {
            ble_title.text = SkinResourcesUtils.getString("jbl_Customer_Service")
            ble_title.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }

        recyclerView = rootView?.findViewById<RecyclerView>(R.id.recycle_view)
        // A tap on an item whose title is currently the disable string sends the disable request;
        // every other tap, including the upload-log item, opens the permission dialog.
        mAdapter = CustomerServiceDlgAdapter().apply {
            setCurrList(mCurrList)
            setOnItemClickListener(object : CustomerServiceDlgAdapter.IOnItemClickListener {
                override fun onItemClick(position: Int, item: DevOptionItem) {
                    if (TextUtils.equals(item.title, SkinResourcesUtils.getString("jbl_DISABLE_REMOTE_DEBUG"))) {
                        enableRemoteDebug(false)
                    } else {
                        showGrantPermissionDlg(item)
                    }
                }
            })
        }
        recyclerView?.adapter = mAdapter

        // The state query runs after the adapter is attached, so its result can refresh the
        // visible row.
        getRemoteDebug()
    }

    private fun dismissDlg(){
        dismissDialog()
    }

    private fun getRemoteDebug(){
        // The progress dialog is shown with a 15000L argument, and both callbacks hide it again by
        // passing false.
        WAApplication.me.showProgDlg(activity, 15000L, null)

        DeviceCustomerSettingAction.makeDeviceGetRemoteDebug(authDevice?.wifiDevice?.IP, object : DeviceSettingActionCallback{
            override fun onSuccess(content: String?) {
                LogsUtil.i("Device-Setting", "getRemoteDebug:Success: $content" )
                WAApplication.me.showProgDlg(activity, false, null)

                // Only a debug_mode of exactly "disabled" leads to updateListInfo(false). A null
                // body gives a null result, and TextUtils.equals(null, "disabled") is false, so
                // the item then shows the disable title.
                val jblDebugMode = if (content != null) GsonParseUtil.getInstance().fromJson(content, JBLDebugMode::class.java) else null
                if (TextUtils.equals(jblDebugMode?.debug_mode, "disabled")) {
                    updateListInfo(false)
                } else {
                    updateListInfo(true)
                }
            }

            override fun onFailure(e: Throwable?) {
                LogsUtil.i("Device-Setting", "getRemoteDebug:Failure: ${e?.localizedMessage}" )
                WAApplication.me.showProgDlg(activity, false, null)
            }

        })
    }

    /**
     * A true argument means debugging is on, so the item is relabelled with the disable string;
     * false relabels it with the enable string. The method does nothing unless the list holds at
     * least two items.
     */
    private fun updateListInfo(bDisableRemote: Boolean){
        if(mCurrList != null  && mCurrList!!.size > 0){
            if(mCurrList?.size!! >= 2){
                mCurrList?.let {
                    for(item in it){
                        // The remote-debug item may currently carry either title, so both strings
                        // are checked, and the loop stops at the first match.
                        if (TextUtils.equals(item.title, SkinResourcesUtils.getString("jbl_Enable_Remote_Debug")) ||
                            TextUtils.equals(
                                item.title,
                                SkinResourcesUtils.getString("jbl_DISABLE_REMOTE_DEBUG")
                            )
                        ) {
                            item.title = if (bDisableRemote) SkinResourcesUtils.getString("jbl_DISABLE_REMOTE_DEBUG") else SkinResourcesUtils.getString("jbl_Enable_Remote_Debug")
                            // Only index 1 is refreshed, which matches where initData places the
                            // remote-debug item. If uihd is null the title still changes but no
                            // refresh is posted.
                            uihd?.post {
                                mAdapter?.notifyItemChanged(1)
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * The request always sends "disabled". On success the whole dialog closes, while on failure
     * only the progress dialog is hidden and the list stays unchanged.
     */
    private fun enableRemoteDebug(isEnable: Boolean){
        WAApplication.me.showProgDlg(activity, 15000L, null)

        DeviceCustomerSettingAction.makeDeviceEnableRemoteDebug(
            authDevice?.wifiDevice?.IP,
            "disabled",
            object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    WAApplication.me.showProgDlg(activity, false, null)
                    LogsUtil.i("Device-Setting", "enableRemoteDebug:Success: $content")
                    dismissDialog()
                }

                override fun onFailure(e: Throwable?) {
                    WAApplication.me.showProgDlg(activity, false, null)
                    LogsUtil.i("Device-Setting", "enableRemoteDebug:Failed: ${e?.localizedMessage}")
                }
            })
    }

    /**
     * The child dialog receives this dialog's dataInfo, authDevice and the tapped item. Nothing is
     * shown when activity is null.
     */
    private fun showGrantPermissionDlg(item: DevOptionItem){
        val reportDlg = activity?.let { DevCustomerServiceGrantPermissionDlgView(it) }
        reportDlg?.dataInfo = dataInfo
        reportDlg?.authDevice = authDevice
        reportDlg?.optionItem = item
        reportDlg?.setDlgClickListener(object : DevBaseDlgView.IOnDlgBtnClickListener {
            override fun onConfirm(any : Any?) {
                // A result of 1 means the log upload was confirmed, so this dialog closes and a
                // toast appears. A result of 2 relabels the debug item with the disable string.
                // Any other value, any non-Int value and a cancel all do nothing.
                if(any is Int){
                    if(any == 1) { //Upload Product Log
                        dismissDlg()
                        WAApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("jbl_Product_log_has_been_uploaded_"))
                    }else if(any == 2){ //Enable Remote Debug
                        updateListInfo(true)
                    }
                }
            }

            override fun onCancel() {

            }
        })

        reportDlg?.show()
    }

    /**
     * Renders each DevOptionItem as a styled row and reports taps through IOnItemClickListener.
     */
    class CustomerServiceDlgAdapter : RecyclerView.Adapter<CustomerServiceDlgAdapter.ItemViewHolder>() {

        private var currList: ArrayList<DevOptionItem> = ArrayList()
        private var mListener: IOnItemClickListener? = null

        class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var contentView: View? = itemView
            var body_layout: RelativeLayout? = null
            var tv_title: TextView? = null

            init {
                body_layout = itemView.findViewById(R.id.body_layout)
                tv_title = itemView.findViewById(R.id.tv_title)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerServiceDlgAdapter.ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_customer_service, null)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: CustomerServiceDlgAdapter.ItemViewHolder, position: Int) {
            // isDisableRemote is derived from the title in the same way as the click logic, so the
            // row's styling follows the current debug state.
            val element = currList[position]
            val isDisableRemote = TextUtils.equals(element.title, SkinResourcesUtils.getString("jbl_DISABLE_REMOTE_DEBUG"))

            holder.tv_title?.apply {
                text = element.title

                if(isDisableRemote) {
                    setTextColor(WAApplication.mResources.getColor(R.color.fg_primary))
                }else {
                    setTextColor(WAApplication.mResources.getColor(R.color.fg_primary))
                }

                typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            }

            holder.body_layout?.apply {
                background = getItemBGDrawable(isDisableRemote)
            }

            ViewUtil.setViewAlphaClickListener(holder.contentView)
            // The listener receives the position and element captured when this row was bound.
            holder.contentView?.setOnClickListener {
                element?.let {
                    mListener?.onItemClick(position, it)
                }
            }
        }

        override fun getItemCount(): Int {
            return currList.size
        }

        private fun getItemBGDrawable(isDisableRemote : Boolean) : GradientDrawable {
            // The skin drawable must be a GradientDrawable, or the cast throws. Wrapping it before
            // the colours are set keeps each row's change on its own object.
            val drawable = SkinResourcesUtils.getWrapDrawable(SkinResourcesUtils.getDrawable("device_setting_item_bg")) as GradientDrawable

            // Three identical bg_card stops give a flat fill while still using the gradient API.
            val mColors = intArrayOf(WAApplication.mResources.getColor(R.color.bg_card), WAApplication.mResources.getColor(R.color.bg_card), WAApplication.mResources.getColor(R.color.bg_card))

            drawable.colors = mColors

            return drawable
        }

        fun getCurrList(): ArrayList<DevOptionItem> {
            return currList
        }

        fun setCurrList(currList: ArrayList<DevOptionItem>) {
            // The reference is stored rather than copied, so the caller's later edits are seen
            // here.
            this.currList = currList
        }

        interface IOnItemClickListener {
            fun onItemClick(position: Int, item: DevOptionItem)
        }

        fun setOnItemClickListener(listener: IOnItemClickListener){
            this.mListener = listener
        }
    }

    /**
     * Left empty, so this dialog applies no container background of its own.
     */
    override fun updateDlgContainerBG(cview: View?) {
    }
}
