/*
 * Shows a list of PartyPad entries in a RecyclerView, picking a layout from each entry's type
 * string: a tile for creating a custom pad, a custom pad row ("100"), or a preset row for every
 * other type. Binding colours each preset or custom row by its type and selection flag, then fills
 * the title, the subtitle and three icon/label slots. Taps on the row, on its edit area and on the
 * create tile all go to one OnClickListener. A shared clickable flag enables the views at bind
 * time and is passed to every callback. The adapter never notifies RecyclerView itself, so callers
 * must trigger a rebind after setItemClickable or setItemSelected.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil

/**
 * The list is held by reference and indexed by adapter position in getItemViewType,
 * onBindViewHolder and the click handlers, so its size must match what RecyclerView was last told.
 */
class PartyPadAdapter(var context: Context, var partyPadList: List<PartyPad>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Preset and custom rows inflate the same layout, but the distinct type keeps their holders in
     * separate recycle pools, so a holder is only reused for the same kind of row.
     */
    companion object {
        const val VIEW_PRESET = 0
        const val VIEW_CUSTOM = 1
        const val VIEW_CREATE = 2
    }

    /**
     * Starts true and is read only during binding and inside click handlers, so already-bound
     * views keep their enabled state until they are rebound.
     */
    private var mItemClickable = true
    private var itemClickListener: OnClickListener? = null

    /**
     * Only stores the flag; rows already on screen change only after the caller notifies the
     * adapter.
     */
    fun setItemClickable(clickable: Boolean) {
        mItemClickable = clickable
    }

    fun setOnItemClickListener(listener: OnClickListener?) {
        itemClickListener = listener
    }

    /**
     * getItemViewType only returns 0, 1 or 2, so the else branch is a fallback to the preset
     * layout for any other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_PRESET, VIEW_CUSTOM -> {
                PartyPadViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.recycler_item_party_pad, parent, false
                    )
                )
            }

            VIEW_CREATE -> {
                CreateCustomPartyPadViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.recycler_item_party_pad_creat_custom, parent, false
                    )
                )
            }

            else -> {
                PartyPadViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.recycler_item_party_pad, parent, false
                    )
                )
            }
        }
    }

    /**
     * Branches on the holder class rather than the view type, so VIEW_PRESET and VIEW_CUSTOM rows
     * share the PartyPadViewHolder path.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CreateCustomPartyPadViewHolder) {
            LogsUtil.d(
                "PartyPadAdapter",
                "onBindViewHolder CreateCustomPartyPadViewHolder mItemClickable = $mItemClickable"
            )
            // While disabled, the row does not deliver clicks, even though a listener is still
            // attached below.
            holder.itemView.isEnabled = mItemClickable
            // The flag passed to onAdd is read when the tap happens, so it can differ from the
            // value used to enable the view if setItemClickable ran without a rebind.
            holder.itemView.setOnClickListener {
                // 点击事件
                itemClickListener?.onAdd(mItemClickable)
            }
        } else if (holder is PartyPadViewHolder) {
            LogsUtil.d(
                "PartyPadAdapter",
                "onBindViewHolder PartyPadViewHolder mItemClickable = $mItemClickable"
            )
            holder.itemView.isEnabled = mItemClickable
            // Styling and text are applied before the listeners so that every bind fully refreshes
            // the recycled holder.
            updatePartyPadViewHolder(holder, position, partyPadList[position])
            // The position is the one captured when binding, and the item is looked up again from
            // the list at tap time, so it reflects whatever is stored at that index then.
            holder.itemView.setOnClickListener {
                itemClickListener?.onClick(
                    it,
                    position,
                    partyPadList[position],
                    mItemClickable
                )
            }

            // The edit area reports through the same onClick callback, so a listener tells it
            // apart from a row tap only by the view argument.
            holder.clEdit.isEnabled = mItemClickable
            holder.clEdit.setOnClickListener {
                itemClickListener?.onClick(
                    it,
                    position,
                    partyPadList[position],
                    mItemClickable
                )
            }
        }
    }

    /**
     * Worked mapping: "type_create" gives 2, "100" gives 1, and "1", "2" or any unknown string
     * gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (partyPadList[position].type) {
            "type_create" -> {
                VIEW_CREATE
            }

            "100" -> {
                VIEW_CUSTOM
            }

            else -> {
                VIEW_PRESET
            }
        }
    }

    override fun getItemCount(): Int {
        return partyPadList.size
    }

    /**
     * 更新PartyPad
     */
    private fun updatePartyPadViewHolder(
        holder: PartyPadViewHolder,
        position: Int,
        partyPad: PartyPad
    ) {
        // A type other than "1", "2", "3", "4" or "100" skips this block, so visibility, colours
        // and background stay as the recycled view last had them.
        when (partyPad.type) {
            "2", "3", "4" -> {
                // Preset types 2 to 4 show the portrait icon and hide the edit area.
                holder.clEdit.visibility = View.GONE
                holder.ivPortrait.visibility = View.VISIBLE
                // Selected presets use teal_2 text with the select_4 card, and unselected ones use
                // fg_primary with the select_2 card shared by all branches.
                if (partyPad.isSelect) {
                    holder.ivPortrait.setImageResource(R.drawable.icon_party_pad_portrait_select)
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.teal_2))
                    holder.tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.teal_2))
                    holder.tvLeft.setTextColor(ContextCompat.getColor(context, R.color.teal_2))
                    holder.tvMiddle.setTextColor(ContextCompat.getColor(context, R.color.teal_2))
                    holder.tvRight.setTextColor(ContextCompat.getColor(context, R.color.teal_2))
                    holder.layoutItem.setBackgroundResource(R.drawable.shape_grey_card_background_select_4)
                } else {
                    holder.ivPortrait.setImageResource(R.drawable.icon_party_pad_portrait_unselect)
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.fg_primary))
                    holder.tvSubTitle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.fg_primary
                        )
                    )
                    holder.tvLeft.setTextColor(ContextCompat.getColor(context, R.color.fg_primary))
                    holder.tvMiddle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.fg_primary
                        )
                    )
                    holder.tvRight.setTextColor(ContextCompat.getColor(context, R.color.fg_primary))
                    holder.layoutItem.setBackgroundResource(R.drawable.shape_grey_card_background_select_2)
                }
            }

            "100" -> {
                // Custom rows show the edit area and hide the portrait and subtitle. No other
                // branch makes the subtitle visible again, which is why custom rows need their own
                // view type and pool.
                holder.clEdit.visibility = View.VISIBLE
                holder.ivPortrait.visibility = View.GONE
                holder.tvSubTitle.visibility = View.GONE
                if (partyPad.isSelect) {
                    // Selected custom rows use fg_activate with the select_3 card. The hidden
                    // subtitle is still recoloured, so it stays consistent if shown later.
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.fg_activate))
                    holder.tvSubTitle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.fg_activate
                        )
                    )
                    holder.tvLeft.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.fg_activate
                        )
                    )
                    holder.tvMiddle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.fg_activate
                        )
                    )
                    holder.tvRight.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.fg_activate
                        )
                    )
                    holder.layoutItem.setBackgroundResource(R.drawable.shape_grey_card_background_select_3)
                } else {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.fg_primary))
                    holder.tvSubTitle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.fg_primary
                        )
                    )
                    holder.tvLeft.setTextColor(ContextCompat.getColor(context, R.color.fg_primary))
                    holder.tvMiddle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.fg_primary
                        )
                    )
                    holder.tvRight.setTextColor(ContextCompat.getColor(context, R.color.fg_primary))
                    holder.layoutItem.setBackgroundResource(R.drawable.shape_grey_card_background_select_2)
                }
            }

            "1" -> {
                // Type "1" hides both the edit area and the portrait. Selection uses sp_brand with
                // the select_1 card.
                holder.clEdit.visibility = View.GONE
                holder.ivPortrait.visibility = View.GONE
                if (partyPad.isSelect) {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.sp_brand))
                    holder.tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.sp_brand))
                    holder.tvLeft.setTextColor(ContextCompat.getColor(context, R.color.sp_brand))
                    holder.tvMiddle.setTextColor(ContextCompat.getColor(context, R.color.sp_brand))
                    holder.tvRight.setTextColor(ContextCompat.getColor(context, R.color.sp_brand))
                    holder.layoutItem.setBackgroundResource(R.drawable.shape_grey_card_background_select_1)
                } else {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.fg_primary))
                    holder.tvSubTitle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.fg_primary
                        )
                    )
                    holder.tvLeft.setTextColor(ContextCompat.getColor(context, R.color.fg_primary))
                    holder.tvMiddle.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.fg_primary
                        )
                    )
                    holder.tvRight.setTextColor(ContextCompat.getColor(context, R.color.fg_primary))
                    holder.layoutItem.setBackgroundResource(R.drawable.shape_grey_card_background_select_2)
                }
            }
        }
        // Applied for every type, including ones skipped by the styling block above.
        holder.tvTitle.text = partyPad.titleText
        holder.tvSubTitle.text = partyPad.subTitleText
        // Setting the selected state lets any state-dependent drawables on the three icons follow
        // the row's selection.
        holder.ivLeft.isSelected = partyPad.isSelect
        holder.ivMiddle.isSelected = partyPad.isSelect
        holder.ivRight.isSelected = partyPad.isSelect
        // A null slot or null resId leaves the image or text from the previous bind in place, so
        // recycled rows can show old content for that slot.
        partyPad.leftItem?.let {
            it.resId?.let { resId ->
                holder.ivLeft.setImageResource(resId)
            }
            holder.tvLeft.text = it.name
        }
        partyPad.centerItem?.let {
            it.resId?.let { resId ->
                holder.ivMiddle.setImageResource(resId)
            }
            holder.tvMiddle.text = it.name
        }
        partyPad.rightItem?.let {
            it.resId?.let { resId ->
                holder.ivRight.setImageResource(resId)
            }
            holder.tvRight.text = it.name
        }
    }

    /**
     * Marks only the item at position as selected and clears the rest; for example, a size of 3
     * and a position of 1 give false, true, false. An out-of-range value such as -1 clears every
     * item. No notify call is made here.
     */
    fun setItemSelected(position: Int) {
        val currentSelectPosition = position
        for (index in partyPadList.indices) {
            partyPadList[index].isSelect = index == currentSelectPosition
        }
    }

    /**
     * Views are looked up once per holder. Assigning them to non-null properties makes
     * construction throw if the inflated layout lacks any of these ids.
     */
    inner class PartyPadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPortrait: ImageView = itemView.findViewById(R.id.iv_portrait)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvSubTitle: TextView = itemView.findViewById(R.id.tv_sub_title)
        var ivLeft: ImageView = itemView.findViewById(R.id.iv_left)
        var ivMiddle: ImageView = itemView.findViewById(R.id.iv_middle)
        var ivRight: ImageView = itemView.findViewById(R.id.iv_right)
        var tvLeft: TextView = itemView.findViewById(R.id.tv_left)
        var tvMiddle: TextView = itemView.findViewById(R.id.tv_middle)
        var tvRight: TextView = itemView.findViewById(R.id.tv_right)
        var clEdit: ConstraintLayout = itemView.findViewById(R.id.cl_edit)
        var layoutItem: ConstraintLayout = itemView.findViewById(R.id.layout_item)
    }

    /**
     * Has no fields, because the whole item view is the click target bound in onBindViewHolder.
     */
    inner class CreateCustomPartyPadViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Both callbacks receive the clickable flag as read at tap time, leaving it to the receiver to
     * ignore taps while items are not clickable.
     */
    interface OnClickListener {
        /**
         * 点击事件
         */
        fun onClick(view: View, position: Int, partyPad: PartyPad, clickable: Boolean)

        /**
         * 添加自定义PartyPad
         */
        fun onAdd(clickable: Boolean)
    }
}
