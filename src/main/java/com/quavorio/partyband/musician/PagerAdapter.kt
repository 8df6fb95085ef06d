/*
 * Shows a list of MusicianData as RecyclerView items by inflating one item layout per holder, then
 * filling its text view from textRes and its image view from picRes.
 */
package com.quavorio.partyband.musician

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemPartybandChooseMusicianBinding

internal class PagerAdapter(val data: List<MusicianData>, val context: Context) :
    RecyclerView.Adapter<PagerAdapter.VH>() {
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Inflates with the parent so layout params apply, but with attachToRoot false, because
     * RecyclerView attaches the returned holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemPartybandChooseMusicianBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.item_partyband_choose_musician,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val musicianData = data[position]
        holder.binding.tv.text = context.getString(musicianData.textRes)
        holder.binding.iv.setImageResource(musicianData.picRes)
    }

    /**
     * Keeps the generated binding so that each bind reaches the text and image views without
     * searching the view tree.
     */
    internal class VH(val binding: ItemPartybandChooseMusicianBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
