/*
 * Rows follow LiveData. The adapter observes the view model from construction, swaps in the whole
 * list on each emission and redraws every row. Binding reads only that held list, and the retry
 * click goes back to the same view model.
 */
package com.quavorio.ota.partylight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil

/**
 * One row per party light of [PLOtaViewModel.bleOtaItems]: picture, name, versions and update
 * state. A failed row offers a retry, which hands the device back to the view model.
 */
internal class RvAdapter(
    private val vm: PLOtaViewModel,
    lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<RvAdapter.ItemHolder>() {

    /**
     * Starts empty, so no rows show before the first emission.
     */
    private var items: List<OtaItemUiState> = emptyList()

    init {
        // Observation ends with the lifecycle owner, and a null emission clears the rows.
        vm.bleOtaItems.observe(lifecycleOwner) { list ->
            items = list ?: emptyList()
            notifyDataSetChanged()
        }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_pl_ota_device)
        val name: TextView = view.findViewById(R.id.tv_pl_ota_name)
        val version: TextView = view.findViewById(R.id.tv_pl_ota_version)
        val status: TextView = view.findViewById(R.id.tv_pl_ota_status)
        val retry: TextView = view.findViewById(R.id.tv_pl_ota_retry)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pl_ota, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        DeviceImageUtil.loadAsBitmap(
            holder.image,
            item.devPic,
            R.drawable.ic_device_fg_disable,
            R.drawable.ic_device_fg_disable,
            ImageView.ScaleType.CENTER_INSIDE
        )
        holder.name.text = item.devName
        // With firmware 1.0 and new version 1.2 the row shows "1.0 > 1.2". A blank new version, or
        // one equal to the firmware, shows the firmware alone.
        holder.version.text = if (item.newVersion.isBlank() || item.newVersion == item.fwVersion) item.fwVersion else "${item.fwVersion} > ${item.newVersion}"
        // Only an updating row shows its percent, such as "45%"; every other state clears the
        // text.
        holder.status.text = if (item.status == BleUpdateStatus.Updating) "${item.otaProgress}%" else ""
        holder.retry.visibility = if (item.status == BleUpdateStatus.Failed) View.VISIBLE else View.GONE
        // The listener is set again on each bind, so a recycled row retries the item it now shows.
        holder.retry.setOnClickListener { vm.retry(item) }
    }
}
