/*
 * Shows RegisteredOrNotProduct rows in a RecyclerView drawn as one card group. updateDataList
 * stores the new list, tags each item's bgType by its position and redraws. Binding turns that tag
 * into a GradientDrawable, so only the group's outer corners are rounded. Each row loads an image
 * picked through RegisterProductManager by device name and color, falling back to the item's own
 * image. Clicks go to the listener passed to setOnItemClickListener, together with the row
 * position.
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

class RegisteredProductAdapter(context: Context, dataList: ArrayList<RegisteredOrNotProduct>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG = RegisteredProductAdapter::class.simpleName
    }

    private val ITEM_1 = 1
    private val ITEM_2 = 2
    private val context: Context = context
    /**
     * Items in the list given to the constructor have no bgType until updateDataList runs.
     * Untagged rows keep whatever background the inflated layout already had.
     */
    private var dataList: ArrayList<RegisteredOrNotProduct> = dataList

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: ConstraintLayout = itemView.findViewById(R.id.root_layout)

        var ivProductImage: ImageView = itemView.findViewById(R.id.iv_product_image)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvTitleDesc: TextView = itemView.findViewById(R.id.tv_title_desc)
    }

    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }


    /**
     * Every branch inflates the same layout. Any view type other than ITEM_1 and ITEM_2 also gets
     * a ViewHolder1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            ITEM_1 -> {
                val view1 = LayoutInflater.from(context)
                    .inflate(R.layout.item_registered_product_layout, parent, false)
                holder = ViewHolder1(view1)
                return holder
            }
            ITEM_2 -> {
                val view1 = LayoutInflater.from(context)
                    .inflate(R.layout.item_registered_product_layout, parent, false)
                holder = ViewHolder2(view1)
                return holder
            }
            else -> {
                val view2 = LayoutInflater.from(context)
                    .inflate(R.layout.item_registered_product_layout, parent, false)
                holder = ViewHolder1(view2)
                return holder
            }
        }
    }

    /**
     * Only ViewHolder1 rows get data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder1 -> {
                updateViewHolder1(holder, position)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // The base result is discarded, so every position reports ITEM_1.
        super.getItemViewType(position)
        return ITEM_1
    }

    override fun getItemCount(): Int {
        LogsUtil.d(TAG, "getItemCount: ${dataList.size}")
        return dataList.size
    }


    /**
     * The list is kept by reference, and the bgType tags are written into the caller's own
     * objects. Example: 3 items get "-1","0","1" and 2 items get "-1","1". An empty list skips the
     * loop. The size == 1 case is handled first because index 0 is then also lastIndex, and the
     * loop would tag it "-1".
     */
    fun updateDataList(registeredProductList: ArrayList<RegisteredOrNotProduct>) {
        dataList = registeredProductList

        val size = registeredProductList.size

        when {
            size == 1 -> {
                val product = registeredProductList[0]
                product.bgType = "2"
            }
            else -> {
                for ((index, registeredOrNotProduct) in registeredProductList.withIndex()) {
                    when (index) {
                        0 -> {
                            registeredOrNotProduct.bgType = "-1"
                        }
                        registeredProductList.lastIndex -> {
                            registeredOrNotProduct.bgType = "1"
                        }
                        else -> {
                            registeredOrNotProduct.bgType = "0"
                        }
                    }
                }
            }
        }

        // The whole list is replaced and any row's bgType may have changed, so every row is
        // rebound.
        notifyDataSetChanged()
    }

    private fun updateViewHolder1(holder: ViewHolder1, position: Int) {
        val registeredOrNotProduct = dataList[position]

        // The background is set on every bind because RecyclerView reuses row views across
        // positions.
        updateLayoutBackground(registeredOrNotProduct, holder.rootLayout)


        // 获取产品图片

        registeredOrNotProduct.colorName?.let { colorName ->
            var colorNameId =
                RegisterProductManager.getColorId(registeredOrNotProduct.deviceName, colorName)

            // Falls back to a lookup by color alone when device name plus color gives no id. When
            // colorName is null, the row's image is cleared.
            if (colorNameId == null) {
                colorNameId =
                    RegisterProductManager.getColorId(colorName)
            }

            // A null colorNameId is still passed on. If no image comes back, the item's own
            // deviceImage is loaded instead.
            val deviceImage =
                RegisterProductManager.getDeviceImage(registeredOrNotProduct.deviceName, colorNameId)
            LogsUtil.d(
                TAG,
                "updateViewHolder1 position: $position, deviceName: ${registeredOrNotProduct.deviceName}, colorId:${colorNameId}"
            )
            // fitCenter scales the image to fit inside the ImageView and keeps its aspect ratio.
            deviceImage?.let {
                Glide.with(context)
                    .load(it)
                    .fitCenter()
                    .into(holder.ivProductImage)
            }
                ?: run {
                    Glide.with(context)
                        .load(registeredOrNotProduct.deviceImage)
                        .fitCenter()
                        .into(holder.ivProductImage)
                }
        } ?: Glide.with(context).clear(holder.ivProductImage)

        // The title is the skin-resolved string for the device name, not the raw field.
        holder.tvTitle.text = SkinResourcesUtils.getString(registeredOrNotProduct.deviceName)
        // If getString returns null, the description is hidden.
        SkinResourcesUtils.getString(registeredOrNotProduct.snNumber)?.let {
            // Visibility is set in both branches so a reused row never keeps the description state
            // of an earlier item.
            if (it.isNotBlank()) {
                holder.tvTitleDesc.visibility = View.VISIBLE
                holder.tvTitleDesc.text = SkinResourcesUtils.getString(registeredOrNotProduct.snNumber)
            } else {
                holder.tvTitleDesc.visibility = View.GONE
            }
        } ?: run { holder.tvTitleDesc.visibility = View.GONE }

        // The listener is read at click time, so one set after binding still fires. The position
        // is the one captured when the row was bound.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(it, position)
        }
    }


    /**
     * A null item or a tag other than the four known values leaves the view's current background
     * unchanged.
     */
    private fun updateLayoutBackground(item: RegisteredOrNotProduct?, view: View?) {
        when {
            TextUtils.equals(item?.bgType, "-1") -> {
                view?.background = getItemHeaderBG()
            }
            TextUtils.equals(item?.bgType, "0") -> {
                view?.background = getItemCenterBG()
            }
            TextUtils.equals(item?.bgType, "1") -> {
                view?.background = getItemFooterBG()
            }
            TextUtils.equals(item?.bgType, "2") -> {
                view?.background = getItemRectangleBG()
            }
        }
    }

    /**
     * Each call builds a new drawable. cornerRadii takes x/y pairs for top-left, top-right,
     * bottom-right and bottom-left, so only the two top corners are rounded here.
     */
    private fun getItemHeaderBG(): GradientDrawable {
        return GradientDrawable().apply {
            // 左上和右上的角度
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, R.color.bg_card)) //矩形的内部颜色
            // getDimension returns the width_10 dimension already converted to pixels.
            val cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_10)
            cornerRadii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f,
                0f,
                0f,
                0f
            )
        }
    }

    /**
     * Middle rows have square corners so they join the rows above and below with no gap in the
     * rounded outline.
     */
    private fun getItemCenterBG(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, R.color.bg_card)) //矩形的内部颜色
            //无圆角
            cornerRadii = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                0f,
                0f,
                0f,
                0f
            )
        }
    }

    private fun getItemFooterBG(): GradientDrawable {
        return GradientDrawable().apply {
            // 左下和右下的角度
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, R.color.bg_card)) //矩形的内部颜色
            val cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_10)
            // The first four values are zero and the last four carry the radius, so only the
            // bottom-right and bottom-left corners are rounded.
            cornerRadii = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                cornerRadius,
                cornerRadius, cornerRadius, cornerRadius
            )
        }
    }

    private fun getItemRectangleBG(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, R.color.bg_card)) //矩形的内部颜色
            // A single cornerRadius rounds all four corners. This is used when the list holds just
            // one item.
            cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_10)
        }
    }


    private fun updateViewHolder2(holder: ViewHolder2, position: Int) {
    }

}
