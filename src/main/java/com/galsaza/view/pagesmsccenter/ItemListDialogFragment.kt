/*
 * Shows a bottom sheet that lists menu sections as one flat list of header rows and item rows, and
 * passes a tapped item to a listener. A caller builds the sheet with newInstance, which puts the
 * sections in dataSource, and registers a listener with setOnItemClickListener. onViewCreated then
 * flattens the sections into MenuListCellData rows for ItemAdapter. The adapter picks a header or
 * item holder for each row by whether headerData is set. Item taps go through the listener stored
 * in the companion object, which the sheet that registered it clears in onDestroy.
 */
package com.galsaza.view.pagesmsccenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.MenuListCellData
import com.galsaza.model.MenuListHeaderCellData
import com.galsaza.model.NewPlayControlMenuItemData
import com.galsaza.model.NewPlayControlMenuSectionData

/**
 * The sheet's rows come from dataSource, which is set only as a field by newInstance and never put
 * in the arguments Bundle (its icons are Drawables). The instance is retained across a
 * configuration change, so a rotated sheet keeps its rows; one the system recreates after process
 * death starts with the empty default list.
 */
class ItemListDialogFragment : BottomSheetDialogFragment() {
    private var listView: RecyclerView? = null
    var dataSource: ArrayList<NewPlayControlMenuSectionData> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists when onCreateView runs, and BottomSheetDialogFragment builds a
        // BottomSheetDialog, so this cast holds; the sheet opens fully expanded.
        val dialog = dialog as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = 3000
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        return inflater.inflate(
            R.layout.fragment_item_list_dialog_list_dialog_muzo2_new,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Get the reference to the RecyclerView
        val listView: RecyclerView? = view.findViewById(R.id.play_control_menu_list)
        var cancelButton: Button = view.findViewById(R.id.play_contol_dialog_cancel_button)
        // Dismissing is left to this button; tapping an item row does not close the sheet here.
        cancelButton.setOnClickListener {
            dismiss()
        }
        // Set the layout manager for the RecyclerView
        listView?.layoutManager = LinearLayoutManager(context)

        // Flatten nested data structure to a single list

        val flattenedData = arrayListOf<MenuListCellData>()

        // Each section gives one header row followed by one row per item, in order; for example,
        // sections with 2 and 3 items give 7 rows: header, item, item, header, item, item, item.
        // An empty dataSource gives an empty list.
        dataSource.forEach { menuSection ->
            val headerCellData = MenuListHeaderCellData(menuSection.title)
            flattenedData.add(MenuListCellData(headerCellData, null))
            menuSection.items.forEach { item ->
                flattenedData.add(MenuListCellData(null, item))
            }
        }

        // Initialize and set the adapter
        listView?.adapter = ItemAdapter(flattenedData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because the dialog is built after it and takes its theme
        // from this call.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        retainInstance = true
    }

    interface OnItemClickListener {
        fun onModalOptionSelected(data: NewPlayControlMenuItemData?)
    }

    /**
     * Records this sheet as owner so that only this sheet's onDestroy clears the listener; a newer
     * sheet that registers its own listener replaces both fields.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemListener = listener
        listenerOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Compared by identity: when an older sheet is destroyed after a newer one has registered,
        // the newer listener stays in place.
        if (listenerOwner === this) {
            itemListener = null
            listenerOwner = null
        }
    }

    private inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            (inflater.inflate(
                R.layout.fragment_play_control_more_menu_cell_muzo2_new,
                parent,
                false
            ))
        ) {
        val title: TextView = (itemView.findViewById(R.id.play_contol_dialog_cell_title))
        val subTitle: TextView = (itemView.findViewById(R.id.play_contol_dialog_cell_sub_title))
        val iconView: ImageView = (itemView.findViewById(R.id.play_contol_dialog_cell_icon))
        val rightIcon: ImageView = (itemView.findViewById(R.id.play_contol_dialog_cell_right_icon))
    }

    private inner class HeaderHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.fragment_play_control_more_menu_header_muzo2_new,
                parent,
                false
            )
        ) {
        val title: TextView = (itemView.findViewById(R.id.play_contol_dialog_header_text))
    }

    private inner class ItemAdapter(private val listData: ArrayList<MenuListCellData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // onBindViewHolder makes the same headerData check before casting, so the holder type
            // always matches the row; if the two checks differed, the cast would throw
            // ClassCastException.
            return if (listData[position].headerData != null) TYPE_0 else TYPE_1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
               // Only TYPE_0 is matched, so any other view type gets an item holder.
               TYPE_0 -> HeaderHolder(LayoutInflater.from(parent.context), parent)
                else -> ViewHolder(LayoutInflater.from(parent.context), parent)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = listData[position]
            if (data.headerData != null) {
                (holder as HeaderHolder).title.text = data.headerData?.title
            } else {
                holder as ViewHolder
                holder.title.text = data.cellData?.title
                holder.subTitle.text = data.cellData?.subTitle
                holder.iconView.setImageDrawable(data.cellData?.icon)
                holder.itemView.setOnClickListener {
                    // The listener is read when the row is tapped, not when it is bound, so the
                    // listener registered most recently is called; if none is set, the tap does
                    // nothing.
                    itemListener?.onModalOptionSelected(data.cellData)
                }
            }
        }

        override fun getItemCount(): Int = listData.size
    }


    companion object {
        private const val TYPE_0 = 0
        private const val TYPE_1 = 1
        /**
         * The listener lives in the companion, so all instances share it. The latest
         * setOnItemClickListener call wins, and the listener is released when the sheet that set it is destroyed.
         */
        private var itemListener: OnItemClickListener? = null
        private var listenerOwner: ItemListDialogFragment? = null

        /**
         * The caller's list is assigned as is, not copied, so changes made to it before
         * onViewCreated show up in the sheet.
         */
        fun newInstance(_dataSource: ArrayList<NewPlayControlMenuSectionData>): ItemListDialogFragment {
            val view = ItemListDialogFragment()
            view.dataSource = _dataSource
            return view
        }
    }
}
