/*
 * Binds each device item view model to an inflated device row through data binding. The row reads
 * the item's name, model and date and calls its deactivate. A new list replaces the old one as a
 * whole.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DeviceListItemBinding
import app.databinding2.DeviceListItemLayoutBinding
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.ItemDeactivateDeviceViewModel

/** The rows of the activated devices. */
class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.Holder>() {

    class Holder(val binding: DeviceListItemBinding) : RecyclerView.ViewHolder(binding.root)

    var items: List<ItemDeactivateDeviceViewModel> = emptyList()
        set(value) {
            field = value
            /**
             * Every assignment redraws all rows, since no diff is computed.
             */
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DeviceListItemLayoutBinding(null, LayoutInflater.from(parent.context).inflate(R.layout.device_list_item_layout, parent, false))
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // executePendingBindings applies the binding now, so a recycled row shows the new device
        // in this frame instead of the old one.
        holder.binding.setViewModel(items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size
}
