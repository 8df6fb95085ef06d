/*
 * Shows a dialog where the user picks whether the device reconnects over Bluetooth automatically
 * or by a manual button press. initData builds the two option rows when the view is constructed.
 * updateLayoutUI styles the header, binds the rows to BluetoothConfigurationDlgAdapter and then
 * asks the device for its current mode. The reply is parsed into resultMode and matched against
 * the row titles to set mSelectIndex, which is posted to the adapter so the matching row gets an
 * outline. Tapping a row sends the new mode to the device at dataInfo's device IP and moves the
 * outline at once.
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
import config.GlobalUIConfig

class DevBluetoothConfigurationDlgView(activity: FragmentActivity) : DevBaseDlgView(activity) {
    /**
     * Built again on each updateLayoutUI call and attached to the RecyclerView found in that root
     * view.
     */
    var mAdapter: BluetoothConfigurationDlgAdapter? = null
    var recyclerView: RecyclerView? = null
    /**
     * Holds the Auto row at index 0 and the Manual row at index 1. The adapter is given this same
     * list instance, not a copy.
     */
    var mCurrList = ArrayList<DevOptionItem>()
    /**
     * Index of the row matching the device's reported mode. It stays -1, so no row is outlined,
     * until a reply names "auto" or "manual". It keeps its old value when a later reply names
     * neither.
     */
    var mSelectIndex = -1
    /**
     * Last parsed get-config reply; it is null when the device answered with no content.
     */
    var resultMode: JBLNormalResultMode? = null

    init {
        init(R.layout.layout_dev_bluetooth_configuration_dlg_view)
        initData()
    }

    private fun initData() {
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        if (mCurrList == null) mCurrList = java.util.ArrayList()
        // Clearing first keeps exactly two rows even if initData runs more than once.
        mCurrList!!.clear()

        DevOptionItem().let {
            it.title = SkinResourcesUtils.getString("jbl_Auto")
            it.subTitle = SkinResourcesUtils.getString("jbl_Auto_reconnect_when_power_on")
            // The id is set, but rows are told apart by title: both the click handler and
            // updateRequestSelectList compare the title with the localized "jbl_Auto" and
            // "jbl_Manual" strings.
            it.id = IDS.ID_1
            it.icon_Name = "jbl_icon_bt_config_auto"
            it.bClickItem = true
            mCurrList!!.add(it)
        }

        DevOptionItem().let {
            it.title = SkinResourcesUtils.getString("jbl_Manual")
            it.subTitle = SkinResourcesUtils.getString("jbl_Press_Bluetooth_button_to_reconnect")
            it.id = IDS.ID_2
            it.icon_Name = "jbl_icon_bt_config_manual"
            it.bClickItem = true
            mCurrList!!.add(it)
        }
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)

        rootView?.findViewById<ImageView>(R.id.iv_close)?.let {
            it.setImageDrawable(SkinResourcesUtils.getMipMapDrawable("close"))
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener { dismissDialog() }
        }

        rootView?.findViewById<TextView>(R.id.ble_title)?.let {
            it.text = SkinResourcesUtils.getString("jbl_Bluetooth_Configuration")
            it.setTextColor(GlobalUIConfig.color_normal)
            it.setPadding(0, 0, 0, 0)
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }

        rootView?.findViewById<TextView>(R.id.tv_label)?.let {
            it.text = SkinResourcesUtils.getString("jbl_The_product_will_reconnect_to_last_paired_mobile_device_via_Bluetooth_when_below_action_is_trigger_")
            it.setTextColor(GlobalUIConfig.color_normal)
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            it.alpha = 0.85f
        }


        recyclerView = rootView?.findViewById(R.id.recycle_view)
        mAdapter = BluetoothConfigurationDlgAdapter()
        mAdapter!!.currList = mCurrList
        mAdapter!!.setOnItemClickListener(object : BluetoothConfigurationDlgAdapter.IOnItemClickListener {
            override fun onItemClick(position: Int, item: DevOptionItem) {
                // The mode is picked from the row's title, not its position. The localized Auto
                // title sends "auto", and every other row sends "manual".
                if (TextUtils.equals(item.title, SkinResourcesUtils.getString("jbl_Auto"))) {
                    setBluetoothConfig("auto")
                } else {
                    setBluetoothConfig("manual")
                }
                // The outline moves as soon as the tap is handled, without waiting for the
                // device's reply. If the set request fails, the new row stays outlined.
                uihd?.post {
                    mAdapter?.selectIndex = position
                    mAdapter?.notifyDataSetChanged()
                }
            }
        })

        recyclerView?.adapter = mAdapter



        // Called after mAdapter is created, so the posted selection from the reply has an adapter
        // to update.
        getBluetoothConfig()

    }


    override fun updateDlgContainerBG(cview: View?) {
    }


    /**
     * Set Bluetooth Config
     */
    private fun setBluetoothConfig(config: String) {
        // Each callback below closes this progress dialog again by passing false, so it is shown
        // only while the request is pending.
        WAApplication.me.showProgDlg(activity, 15 * 1000L, null)
        // The device is addressed by the IP of dataInfo's device item. config is the plain string
        // "auto" or "manual" from the click handler. Both success and failure are only logged
        // here.
        DeviceCustomerSettingAction.makeDeviceSetBluetoothConfig(dataInfo?.deviceItem?.IP, config, object : DeviceSettingActionCallback {
            override fun onSuccess(content: String?) {
                LogsUtil.i("Device-Setting", "SetBluetoothConfig:Success: $content")
                WAApplication.me.showProgDlg(activity, false, null)

            }

            override fun onFailure(e: Throwable?) {
                LogsUtil.i("Device-Setting", "SetBluetoothConfig:Failure: ${e?.localizedMessage}")

                WAApplication.me.showProgDlg(activity, false, null)
            }

        });

    }

    /**
     * Get Bluetooth Config
     */
    private fun getBluetoothConfig() {
        WAApplication.me.showProgDlg(activity, 15 * 1000L, null)
        DeviceCustomerSettingAction.makeDeviceGetBluetoothConfig(dataInfo?.deviceItem?.IP, object : DeviceSettingActionCallback {
            override fun onSuccess(content: String?) {
                LogsUtil.i("Device-Setting", "GetBluetoothConfig:Success: $content")
                WAApplication.me.showProgDlg(activity, false, null)

                // A null reply leaves resultMode null. That matches neither mode in
                // updateRequestSelectList, so the selection keeps its previous value.
                resultMode = if (content != null) GsonParseUtil.getInstance().fromJson(content, JBLNormalResultMode::class.java) else null
                updateRequestSelectList()
            }

            // On failure, resultMode and the selection are left unchanged, so no row is outlined
            // unless one was set before.
            override fun onFailure(e: Throwable?) {
                LogsUtil.i("Device-Setting", "GetBluetoothConfig:Failure: ${e?.localizedMessage}")

                WAApplication.me.showProgDlg(activity, false, null)
            }

        });

    }


    private fun updateRequestSelectList() {
        if (mCurrList == null) return
        if (mCurrList!!.size <= 0) return
        // With fewer than two rows nothing is matched; the two rows built in initData pass these
        // checks.
        if (mCurrList!!.size < 2) return

        // Example: a reply whose result is "manual" skips row 0 (Auto does not match), increments
        // index to 1, matches Manual there and sets mSelectIndex to 1.
        var index = 0
        for (t in mCurrList!!) {
            if (TextUtils.equals(t.title, SkinResourcesUtils.getString("jbl_Auto"))) {
                if (TextUtils.equals(resultMode?.result, "auto")) {
                    mSelectIndex = index
                    break
                }
            } else if (TextUtils.equals(t.title, SkinResourcesUtils.getString("jbl_Manual"))) {
                if (TextUtils.equals(resultMode?.result, "manual")) {
                    mSelectIndex = index
                    break
                }
            }
            index++
        }

        // The adapter update goes through uihd instead of running directly inside the device
        // callback.
        uihd?.post {
            mAdapter?.selectIndex = mSelectIndex
            mAdapter?.notifyDataSetChanged()
        }

    }


    class BluetoothConfigurationDlgAdapter : RecyclerView.Adapter<BluetoothConfigurationDlgAdapter.ItemViewHolder>() {
        var currList: ArrayList<DevOptionItem> = arrayListOf()
        var selectIndex: Int = -1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Inflating with a null parent means the item layout's root layout params are not
            // applied against the RecyclerView.
            return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bluetooth_configuration, null))
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = currList[position]
            holder.let {
                it.tv_title?.let {
                    it.text = item.title
                    it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
                    it.setTextColor(GlobalUIConfig.color_info_normal)

                }
                it.tv_sub_title?.let {
                    it.text = item.subTitle
                    it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                    it.setTextColor(GlobalUIConfig.color_info_normal)

                }
                it.iv_icon?.let {
                    it.setImageDrawable(SkinResourcesUtils.getDrawable(item.icon_Name))
                }

                // Only the row at selectIndex gets the stroke drawable as its foreground. Every
                // other row's foreground is cleared, which also removes a stale outline from a
                // recycled holder.
                if (selectIndex == position) {
                    holder.body_layout?.foreground = getItemSelectBGDrawable()
                } else {
                    holder.body_layout?.foreground = null
                }

                holder.body_layout?.background = getItemBGDrawable()


                ViewUtil.setViewAlphaClickListener(holder.contentView)

                // The listener captures the position and item from this bind. notifyDataSetChanged
                // rebinds every row, so both stay current after a selection change.
                holder.contentView?.setOnClickListener {
                    mListener?.onItemClick(position, item)
                }

            }
        }

        override fun getItemCount(): Int = currList.size


        private fun getItemBGDrawable(): GradientDrawable {
            val shape = SkinResourcesUtils.getWrapDrawable(SkinResourcesUtils.getDrawable("device_setting_item_bg")) as GradientDrawable
            // All three gradient stops are the same grey, so the row background renders as one
            // solid colour.
            shape.colors = intArrayOf(WAApplication.mResources.getColor(R.color.color_grey_3), WAApplication.mResources.getColor(R.color.color_grey_3), WAApplication.mResources.getColor(R.color.color_grey_3))
            return shape
        }

        private fun getItemSelectBGDrawable(): GradientDrawable {
            // A new drawable is made per bind. Only a stroke and a corner radius are set, so it
            // draws an outline in color_info_normal (the row text colour) over the row.
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE

            val stroke_color = GlobalUIConfig.color_info_normal
            shape.setStroke(WAApplication.mResources.getDimension(R.dimen.width_2).toInt(), stroke_color)
            shape.cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_10).toFloat()
            return shape
        }

        class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var contentView: View? = itemView
            /**
             * Each view is nullable, so a layout without that id simply skips its styling in
             * onBindViewHolder.
             */
            var body_layout: RelativeLayout? = itemView.findViewById(R.id.body_layout)
            var iv_icon: ImageView? = itemView.findViewById(R.id.iv_icon)
            var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
            var tv_sub_title: TextView? = itemView.findViewById(R.id.tv_sub_title)
        }

        fun setOnItemClickListener(listener: IOnItemClickListener) {
            mListener = listener
        }

        /**
         * Holds a single listener: setOnItemClickListener replaces any earlier one, and rows do
         * nothing on tap while it is null.
         */
        private var mListener: IOnItemClickListener? = null

        interface IOnItemClickListener {
            fun onItemClick(position: Int, item: DevOptionItem)
        }
    }
}
