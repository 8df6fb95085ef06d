/*
 * A RecyclerView adapter that shows products as cards, each with an image, a title, an optional
 * serial line and a register button. updateDataList tags every product's bgType by its position,
 * and updateLayoutBackground reads that tag on bind to round only the outer corners of the group.
 * Each bind builds a fresh GradientDrawable. Register clicks go to the listener given to
 * setOnItemClickListener, together with the row position.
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
 * The list passed in is kept by reference. Its items keep whatever bgType they already hold until
 * updateDataList is called.
 */
class ToBeRegisteredProductAdapter(
    private val context: Context,
    dataList: ArrayList<RegisteredOrNotProduct>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val TAG = ToBeRegisteredProductAdapter::class.simpleName
    }

    private var dataList: ArrayList<RegisteredOrNotProduct>
    private val ITEM_1 = 1
    private val ITEM_2 = 2
    private var onItemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    /**
     * Returns the live list, so changes made through it only show after a notify call on this
     * adapter.
     */
    fun getDataList(): ArrayList<RegisteredOrNotProduct> {
        return dataList
    }

    /**
     * All three branches inflate the same layout; the view type only decides which holder class
     * wraps it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_1) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_to_be_registered_product_layout, parent, false)
            ViewHolder1(view)
        } else if (viewType == ITEM_2) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_to_be_registered_product_layout, parent, false)
            ViewHolder2(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_to_be_registered_product_layout, parent, false)
            ViewHolder1(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder1) {
            updateViewHolder1(holder, position)
        }
    }

    /**
     * The super result is discarded and ITEM_1 is returned for every position, so every row is
     * built as ViewHolder1.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return ITEM_1
    }

    override fun getItemCount(): Int {
        // Logs on every call, and RecyclerView calls this often during layout.
        LogsUtil.d(TAG, "getItemCount: ${dataList.size}")
        return dataList.size
    }

    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: ConstraintLayout = itemView.findViewById(R.id.root_layout)
        var ivProductImage: ImageView = itemView.findViewById(R.id.iv_product_image)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvTitleDesc: TextView = itemView.findViewById(R.id.tv_title_desc)
        var tvRegister: TextView = itemView.findViewById(R.id.tv_register)
    }

    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * For example, three items get bgType "-1", "0", "1" and one item gets "2"; an empty list is
     * stored with no tagging.
     */
    fun updateDataList(registeredProductList: ArrayList<RegisteredOrNotProduct>) {
        dataList = registeredProductList
        // bgType picks the card corners: "2" single item, "-1" first, "1" last, "0" middle
        if (registeredProductList.size == 1) {
            val product = registeredProductList[0]
            product.bgType = "2"
        } else {
            for ((index, product) in registeredProductList.withIndex()) {
                if (index == 0) {
                    product.bgType = (-1).toString()
                } else if (index == registeredProductList.lastIndex) {
                    product.bgType = 1.toString()
                } else {
                    product.bgType = 0.toString()
                }
            }
        }
        // A full refresh is used because adding or removing items changes the bgType of
        // neighbouring rows, not just the changed ones.
        notifyDataSetChanged()
    }

    private fun updateViewHolder1(holder: ViewHolder1, position: Int) {
        val product = dataList[position]
        updateLayoutBackground(product, holder.rootLayout)
        Glide.with(context).load(product.deviceImage)
            .fitCenter()
            .into(holder.ivProductImage)

        // The title is written only when deviceName is non-null, but its text comes from
        // getModelName() looked up through SkinResourcesUtils.
        product.deviceName?.let {
            holder.tvTitle.text = SkinResourcesUtils.getString(product.getModelName())
        }
        holder.tvRegister.text = SkinResourcesUtils.getString("text_register")
        // If the lookup returns null, the button and description keep whatever state this recycled
        // view had before. A blank value disables the button, greys it and hides the description.
        // Any other value enables the button and shows that text.
        SkinResourcesUtils.getString(product.snNumber)?.let {
            if (it.isBlank()) {
                holder.tvRegister.isEnabled = false
                holder.tvRegister.setBackgroundResource(R.drawable.shape_round_corner_70_bg_s4)
                holder.tvTitleDesc.visibility = View.GONE
            } else {
                holder.tvRegister.setBackgroundResource(R.drawable.shape_round_corner_70_feature_sp2)
                holder.tvRegister.isEnabled = true
                holder.tvTitleDesc.visibility = View.VISIBLE
                holder.tvTitleDesc.text = SkinResourcesUtils.getString(product.snNumber)
                // The position is captured at bind time; with no listener set, the click does
                // nothing.
                holder.tvRegister.setOnClickListener { v ->
                    onItemClickListener?.onItemClick(v, position)
                }
            }
        }
    }

    /**
     * TextUtils.equals accepts null, so a null item or bgType matches none of the codes. Any
     * unmatched value leaves the view's current background in place.
     */
    private fun updateLayoutBackground(item: RegisteredOrNotProduct?, view: View?) {
        if (TextUtils.equals(item?.bgType, "-1")) {
            view?.background = getItemHeaderBG()
        } else if (TextUtils.equals(item?.bgType, "0")) {
            view?.background = getItemCenterBG()
        } else if (TextUtils.equals(item?.bgType, "1")) {
            view?.background = getItemFooterBG()
        } else if (TextUtils.equals(item?.bgType ?: "", "2")) {
            view?.background = getItemRectangleBG()
        }
    }

    private fun getItemHeaderBG(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, R.color.bg_card))
        // getDimension returns pixels, already scaled for the screen density.
        val dpValue10 = WAApplication.mResources.getDimension(R.dimen.width_10)
        // GradientDrawable takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top two corners are rounded here.
        drawable.cornerRadii = floatArrayOf(
            dpValue10,
            dpValue10,
            dpValue10,
            dpValue10,
            0f,
            0f,
            0f,
            0f
        )
        return drawable
    }

    private fun getItemCenterBG(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, R.color.bg_card))
        // All radii are zero, giving square corners for rows between the first and last.
        drawable.cornerRadii = floatArrayOf(
            0f,
            0f,
            0f,
            0f,
            0f,
            0f,
            0f,
            0f
        )
        return drawable
    }

    private fun getItemFooterBG(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, R.color.bg_card))
        val dpValue10 = WAApplication.mResources.getDimension(R.dimen.width_10)
        // Only the bottom-right and bottom-left pairs are rounded, closing the group at its last
        // row.
        drawable.cornerRadii = floatArrayOf(
            0f,
            0f,
            0f,
            0f,
            dpValue10,
            dpValue10,
            dpValue10,
            dpValue10,
        )
        return drawable
    }

    private fun getItemRectangleBG(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, R.color.bg_card))
        val dpValue10 = WAApplication.mResources.getDimension(R.dimen.width_10)
        // One radius for all four corners, used when the list has a single item.
        drawable.cornerRadius = dpValue10
        return drawable
    }

    private fun updateViewHolder2(holder: ViewHolder2, position: Int) {

    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
