/*
 * Renders the dialog's genre list as selectable text chips. Items come from dialog.vm.genreList,
 * which is observed and fed through a differ, and a tap hands the item to dialog.vm.switchGenre.
 * Selection styling comes only from each item's isSelect flag.
 */
package com.quavorio.partyband.guitarpreset

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.quavorio.bar.app.R
import com.quavorio.dp
import com.quavorio.partylight.util.generateSimpleDiffer

internal class GenreAdapter(val dialog: PresetSimpleListDialog) :
    RecyclerView.Adapter<GenreAdapter.VH>() {

    private val differ = generateSimpleDiffer<UiGenreItem>()

    init {
        // Subscribing here ties updates to the dialog's view lifecycle, so the adapter must be
        // built once that view exists.
        dialog.vm.genreList.observe(dialog.viewLifecycleOwner) {
            differ.submitList(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(TextView(parent.context).apply textView@{
            setTextAppearance(R.style.Text_Body_Medium)
            gravity = Gravity.CENTER
            setPadding(12.dp(), paddingTop, 12.dp(), paddingBottom)
            FrameLayout(parent.context).apply {
                addView(this@textView, FrameLayout.LayoutParams(WRAP_CONTENT, 37.dp()).apply {
                    gravity = Gravity.CENTER
                })
                layoutParams = RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            }
        })

    /**
     * Counts the differ's current list, so a newly submitted list only shows up here once the
     * differ has applied it.
     */
    override fun getItemCount() = differ.currentList.size

    // The item view is the FrameLayout that wraps the text view
    class VH(val tv: TextView) : RecyclerView.ViewHolder(tv.parent as ViewGroup)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = differ.currentList[position]
        holder.tv.apply {
            // A null genre is the catch-all entry and takes the "All" string resource.
            text = item.genre?.name ?: StringUtils.getString(R.string.raltator_newtidal_All)
            setTextColor(ColorUtils.getColor(if (item.isSelect) R.color.fg_inverse else R.color.fg_secondary))
            // Setting the background to null clears the highlight on recycled views that were
            // selected before.
            background =
                if (item.isSelect) ResourceUtils.getDrawable(R.drawable.radius_round_fg_primary) else null
            setOnClickListener {
                dialog.vm.switchGenre(item)
            }
        }
    }
}
