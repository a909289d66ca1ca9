/*
 * Shows each (address, description) pair as one square image. setItems replaces the list and
 * redraws every row. Binding loads the address through GlideHelper with a thumbnail placeholder
 * and sets the description as the accessibility text. A tap hands the row's current position to
 * onClick.
 */
package velvitro.reader.record.presenter.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import velvitro.reader.utils.glide.GlideHelper

/** A row of images (covers of related titles, images of a record); a tap reports the position. */
class ImagesAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<ImagesAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /** Each image's address and its description. */
    private val items = mutableListOf<Pair<String, String>>()

    fun setItems(images: List<Pair<String, String>>) {
        items.clear()
        items.addAll(images)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Width and height both come from record_image_size, so every cell is square whatever the
        // image's own shape.
        val size = parent.resources.getDimensionPixelSize(R.dimen.record_image_size)
        return Holder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (url, description) = items[position]
        holder.image.contentDescription = description
        GlideHelper.getInstance().loadInto(url, holder.image, R.drawable.acsm_thumbnail)
        // The position is read at tap time, not bind time, so it follows rows moved since binding.
        // It is RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.image.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
