package velvitro.reader.record.presenter.adapter

import android.graphics.Typeface
import fascicles.FascicleGroup
import listeners.FascicleListener

/**
 * The fascicles of a serial under their headers; a tap on a fascicle chooses it.
 */
class PhysicalFascicleRecyclerAdapter(private val listener: FascicleListener) : TextListAdapter() {

    /** Per row: the fascicle, or null for a header. */
    private val rows = mutableListOf<FascicleGroup.Item?>()

    init {
        onClick = { position ->
            rows.getOrNull(position)?.let { listener.onFascicleSelected(it.id) }
        }
    }

    fun setItems(groups: List<FascicleGroup>) {
        rows.clear()
        val texts = mutableListOf<String>()
        for (group in groups) {
            rows.add(null)
            texts.add(group.header.orEmpty())
            for (item in group.items) {
                rows.add(item)
                texts.add(item.name.orEmpty())
            }
        }
        setTexts(texts)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.text.setTypeface(null, if (rows[position] == null) Typeface.BOLD else Typeface.NORMAL)
    }
}
