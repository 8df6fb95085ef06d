/*
 * Lists recorded audio files and sends playback and delete actions back to the view model. The
 * adapter observes the view model's item list for as long as the activity lives and submits each
 * update to a differ. Both the item count and binding read that differ's current list. Each bind
 * wires one row to its model: play or pause, a progress bar shown only while playing, a confirmed
 * delete and a system share sheet.
 */
package com.quavorio.partyband.output

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.RecyclerItemUsbOutputAudiosBinding
import com.quavorio.log.Logger
import com.quavorio.partylight.util.generateSimpleDiffer
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.quavorio.widget.ComponentBottomSheet

class RecordAudiosAdapter(private val activity: OutputActivity) :
    RecyclerView.Adapter<RecordAudiosAdapter.ViewHolder>() {
    /**
     * This is where the rows come from: getItemCount and onBindViewHolder both read its
     * currentList, so a new list shows only after it goes through submitList.
     */
    private val differ = generateSimpleDiffer<UiRecordItem>()

    init {
        // Observing with the activity as lifecycle owner stops updates once that activity is
        // destroyed.
        activity.vm.thisPhoneRecordItems.observe(activity) {
            differ.submitList(it)
        }
    }

    companion object {
        private const val TAG = "RecordAudiosAdapter"
    }


    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.recycler_item_usb_output_audios,
            parent,
            false
        )
    ) {
        private val binding = RecyclerItemUsbOutputAudiosBinding.bind(itemView)
        fun bindTo(model: UiRecordItem) {
            binding.tittle.setText(model.audio.displayName)
            binding.tvPath.setText(model.audio.relativePath)
            // The bar is shown only for the playing row and works in fractions of max, so with max
            // 100 a playingProgress of 0.25 shows as 25.
            binding.seekBar.apply {
                if (model.isPlaying) {
                    visible()
                    isClickable = false
                    // While the user drags the bar (tag == true), don't overwrite the progress
                    if (tag != true) {
                        progress = (model.playingProgress * max).toInt()
                    }
                    // The listener is replaced on every bind, so it always captures the current
                    // model; the tag set at touch start keeps later binds from moving the bar
                    // under the finger.
                    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                            tag = true
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            tag = false
                            // Reports where the drag ended only once the finger lifts, so 40 of
                            // 100 is sent as 0.4.
                            activity.vm.setCurrentPlayProgress(progress.toFloat() / max, model)
                        }
                    })
                } else {
                    gone()
                }
            }
            binding.ivStatus.setImageResource(if (model.isPlaying) R.drawable.ic_pause28 else R.drawable.ic_play28)
            binding.ivStatus.setOnClickListener {
                activity.vm.togglePlayThisPhoneRecordFile(model)
            }
            // Deleting waits for the bottom sheet's action tap, so touching the icon alone removes
            // nothing.
            binding.ivDel.setOnClickListener {
                ComponentBottomSheet(
                    context = activity,
                    content = activity.getString(R.string.do_you_want_to_delete),
                    onAction1Tap = { activity.vm.deleteThisPhoneRecordFile(model) },
                    action1Text = activity.getString(R.string.jbl_Delete)
                ).show()
            }
            binding.ivShare.setOnClickListener {
                Logger.d(TAG, "shareAudio=${model}")
                // The share starts from the application context, which is why the chooser needs
                // FLAG_ACTIVITY_NEW_TASK. The read grant lets the receiving app open the audio
                // URI, and a failed start is logged instead of thrown.
                Utils.getApp().let { context ->
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "audio/*"
                        putExtra(Intent.EXTRA_STREAM, model.audio.uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    val chooserIntent = Intent.createChooser(shareIntent, "").apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    runCatching {
                        context.startActivity(chooserIntent)
                    }.onFailure {
                        Logger.e(TAG, "share jump fail. $it")
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        differ.currentList[position].let { holder.bindTo(it) }
    }
}
