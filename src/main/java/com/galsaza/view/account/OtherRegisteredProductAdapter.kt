/*
 * Renders registered products as RecyclerView rows, with every row built from the same item layout
 * and bound through ViewHolder1. Each row takes its card background from the item's bgType marker.
 * It loads a product image with Glide: a color-specific device image when the item has a color
 * name and a URL is found, otherwise the item's own deviceImage. Name and serial texts come from
 * skin strings. updateDataList swaps in a new list, recomputes the markers with the same rule the
 * fragment uses, and redraws every row. Clicks are forwarded with the row position to a listener
 * set through setOnItemClickListener.
 */
package com.galsaza.view.account

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication

/**
 *
 * @desc: 其他产品列表适配器
 *
 */
class OtherRegisteredProductAdapter(private val context: Context, private var dataList: java.util.ArrayList<RegisteredOrNotProduct>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG: String? = OtherRegisteredProductAdapter::class.simpleName
    }

    /**
     * Null until setOnItemClickListener is called; clicks before that are ignored by the safe
     * call.
     */
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * View type codes. getItemViewType returns only ITEM_1, so every row is created as
     * ViewHolder1.
     */
    private val ITEM_1: Int = 1
    private val ITEM_2: Int = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_1 -> {
                // 初始化其他产品Item
                val inflater = LayoutInflater.from(context).inflate(R.layout.item_other_registered_product_layout, parent, false)
                ViewHolder1(inflater)
            }

            ITEM_2 -> {
                // 暂时未定义Item样式
                val inflater = LayoutInflater.from(context).inflate(R.layout.item_other_registered_product_layout, parent, false)
                ViewHolder2(inflater)
            }

            else -> {
                // 默认ItemViewHolder1
                val inflater = LayoutInflater.from(context).inflate(R.layout.item_other_registered_product_layout, parent, false)
                // Unknown view types also fall back to ViewHolder1 with the same layout.
                ViewHolder1(inflater)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ViewHolder1 rows are filled with data; any other holder keeps its inflated
        // defaults.
        when (holder) {
            // 更新Item1的样式
            is ViewHolder1 -> updateViewHolder1(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return ITEM_1
    }

    override fun getItemCount(): Int {
        LogsUtil.d(TAG, "getItemCount: ${dataList.size}")
        return dataList.size
    }

    /**
     * The new list is kept by reference, and its items' bgType fields are rewritten in place
     * before notifyDataSetChanged redraws every row. For example, 3 items become -1, 0, 1, and a
     * single item becomes 2.
     */
    fun updateDataList(registeredProductList: java.util.ArrayList<RegisteredOrNotProduct>) {
        this.dataList = registeredProductList
        val listSize = registeredProductList.size
        if (listSize == 1) {
            registeredProductList[0].bgType = "2"
        } else {
            for (i in 0 until listSize) {
                val bgData = registeredProductList[i]
                if (i == 0) {
                    bgData.bgType = "-1"
                } else if (i == registeredProductList.lastIndex) {
                    bgData.bgType = "1"
                } else {
                    bgData.bgType = "0"
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 更新ViewHolder1的样式
     */
    private fun updateViewHolder1(holder: ViewHolder1, position: Int) {
        // position indexes dataList directly, so the list must not change size without a matching
        // notify call.
        val data = dataList[position]
        // 更新布局背景图
        updateLayoutBackground(data, holder.rootLayout)
        // 更新已注册产品图片
        val colorStr = data.colorName
        if (colorStr != null) {
            // 获取设备颜色ID
            var colorId = RegisterProductManager.getColorId(data.deviceName, colorStr)
            // The color id is looked up by device name and color first, and by color name alone
            // only when that returns null.
            if (colorId == null) {
                colorId = RegisterProductManager.getColorId(colorStr)
            }
            val deviceImageUrl = RegisterProductManager.getDeviceImage(data.deviceName, colorId)
            LogsUtil.d(TAG, "updateViewHolder1 position: $position, deviceName: ${data.deviceName}, colorId:$colorId")
            // 同一个产品，不同颜色，图片可能不一样
            if (deviceImageUrl == null || Glide.with(context).load(deviceImageUrl).fitCenter().into(holder.ivProductImage) == null) {
                // 否则使用产品自带的icon
                Glide.with(context).load(data.deviceImage).fitCenter().into(holder.ivProductImage)
            }
        } else {
            // 否则使用产品自带的icon
            Glide.with(context).load(data.deviceImage).fitCenter().into(holder.ivProductImage)
        }
        // 产品标题
        holder.tvTitle.text = SkinResourcesUtils.getString(data.deviceName)
        // 产品序列号
        val snNumber = SkinResourcesUtils.getString(data.snNumber)
        if (snNumber != null) {
            if (snNumber.isNotBlank()) {
                holder.tvTitleDesc.visibility = View.VISIBLE
                holder.tvTitleDesc.text = SkinResourcesUtils.getString(data.snNumber)
            } else {
                holder.tvTitleDesc.visibility = View.GONE
            }
        }
        // 监听Item点击事件
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(it, position)
        }
    }

    /**
     * 更新布局背景图
     */
    private fun updateLayoutBackground(item: RegisteredOrNotProduct?, view: View?) {
        // Maps the marker to a background: -1 header, 0 middle, 1 footer, 2 single card. Any other
        // value, or a null item, leaves the current background in place.
        if (TextUtils.equals(item?.bgType, "-1")) {
            view?.background = getItemHeaderBG()
        } else if (TextUtils.equals(item?.bgType, "0")) {
            view?.background = getItemCenterBG()
        } else if (TextUtils.equals(item?.bgType, "1")) {
            view?.background = getItemFooterBG()
        } else if (TextUtils.equals(item?.bgType, "2")) {
            view?.background = getItemRectangleBG()
        }
    }

    /**
     * 获取头部位置的背景图
     */
    private fun getItemHeaderBG(): GradientDrawable {
        // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the first four values round only the two top corners. The fill uses bg_card.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, R.color.bg_card))
        val radius = WAApplication.mResources.getDimension(R.dimen.width_10)
        val radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        drawable.cornerRadii = radii
        return drawable
    }

    /**
     * 获取中间位置的背景图
     */
    private fun getItemCenterBG(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, R.color.bg_card))
        // A zero radius gives square corners, so middle rows join the header and footer cards
        // without gaps in their outline.
        val radius = 0f
        val radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        drawable.cornerRadii = radii
        return drawable
    }

    /**
     * 获取底部位置的背景图
     */
    private fun getItemFooterBG(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, R.color.bg_card))
        val radius = WAApplication.mResources.getDimension(R.dimen.width_10)
        // The last four values round only the bottom-right and bottom-left corners.
        val radii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        drawable.cornerRadii = radii
        return drawable
    }

    /**
     * 获取矩形背景图
     */
    private fun getItemRectangleBG(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, R.color.bg_card))
        val radius = WAApplication.mResources.getDimension(R.dimen.width_10)
        // One radius on all four corners, for a list holding a single item.
        drawable.cornerRadius = radius
        return drawable
    }

    /**
     * 更新ViewHolder2的样式
     */
    private fun updateViewHolder2(holder: ViewHolder2, position: Int) {
    }

    /**
     * 其他产品ViewHolder
     */
    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder; these ids must exist in
         * item_other_registered_product_layout, or the non-null assignment fails.
         */
        var rootLayout: ConstraintLayout = itemView.findViewById(R.id.root_layout)
        var ivProductImage: ImageView = itemView.findViewById(R.id.iv_product_image)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvTitleDesc: TextView = itemView.findViewById(R.id.tv_title_desc)
    }

    /**
     * 其他产品ViewHolder2
     */
    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Receives the clicked row view and the position captured when the row was bound.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
