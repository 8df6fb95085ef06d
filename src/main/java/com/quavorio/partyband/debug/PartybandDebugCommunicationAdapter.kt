/*
 * Shows a scrolling log of debug messages, one text row each, fed by the view model's msgList. The
 * init block observes msgList for the lifecycle owner and passes each emitted list to the differ.
 * getItemCount and onBindViewHolder read rows back from the differ's currentList. After a
 * non-empty list arrives, a one-shot layout listener scrolls to the last row. rv is lateinit and
 * set only in onAttachedToRecyclerView, so the adapter must be attached before a non-empty list is
 * delivered.
 */
package com.quavorio.partyband.debug

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.quavorio.partylight.util.generateSimpleDiffer
import com.galsaza.view.pagesmsccontent.showToast

class PartybandDebugCommunicationAdapter(private val vm: PartybandDebugCommunicationViewModel, private val lifeCycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list actually shown, so positions index into its currentList rather than into the
     * LiveData value.
     */
    private val differ = generateSimpleDiffer<PartyBandDebugCommunicationMessageItem>()
    private lateinit var rv: RecyclerView

    init {
        vm.msgList.observe(lifeCycleOwner) {
            differ.submitList(it)
            if (it.isNotEmpty()) {
                // scroll to the newest message once the new list has been laid out
                rv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                        // Removed first so the scroll happens once per emission; a listener left
                        // in place would pull the view back to the bottom on every later layout.
                        rv.removeOnLayoutChangeListener(this)
                        // The last index is size minus one, so with 5 messages this scrolls to
                        // position 4.
                        rv.smoothScrollToPosition(differ.currentList.size - 1)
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
            setTextColor(0xFF018786.toInt())
            setPadding(0, 30, 0, 0)
        }) {}
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).run {
            differ.currentList[position].run {
                // A row shows the time, two spaces, then "write data" for a sent message or
                // "notify data" for a received one, with the hex on the next line.
                text = "$time  ${if (isSend) "write data" else "notify data"} \n $dataHex"
                setOnClickListener {
                    // Copies only the hex payload, not the time or direction label.
                    ClipboardUtils.copyText(dataHex)
                    showToast("Copy Success")
                }
            }
        }
    }
}
