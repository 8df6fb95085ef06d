/*
 * Renders a LiveData list of MessageItem as compact white text rows of time and text, scrolling to
 * the newest row when a non-empty list arrives. Emitted lists go to the differ, which getItemCount
 * and onBindViewHolder read from. rv is nullable and set on attach, so a list delivered before
 * attach is still shown but no scroll is scheduled.
 */
package com.quavorio.partyband.debug

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.partylight.util.generateSimpleDiffer

internal class RvAdapter(private val list: LiveData<List<MessageItem>>, private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = generateSimpleDiffer<MessageItem>()
    /**
     * Stays null until onAttachedToRecyclerView, and until then the safe calls below do nothing.
     */
    private var rv: RecyclerView? = null

    init {
        list.observe(lifecycleOwner) {
            differ.submitList(it)
            if (it.isNotEmpty()) {
                // scroll to the newest message once the new list has been laid out
                rv?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed before scrolling so each emission scrolls once; size minus one
                        // is the last row, for example position 2 for 3 messages.
                        rv?.removeOnLayoutChangeListener(this)
                        rv?.smoothScrollToPosition(differ.currentList.size - 1)
                    }
                })
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.rv = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(AppCompatTextView(parent.context).apply {
            val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            layoutParams = lp
            setTextColor(Color.WHITE)
            /**
             * Set in dip units, so the size follows screen density but not the user's font scale.
             */
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
            setPadding(0, 10, 0, 0)
            /**
             * Rows take no clicks, and no copy listener is set here.
             */
            isClickable = false
        }) {}
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).run {
            differ.currentList[position].let {
                // A row shows the time, then two spaces, then the message text.
                text = "${it.time}  ${it.text}"
            }
        }
    }
}
