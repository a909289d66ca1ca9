/*
 * Lists each descendant as one text row: "title - author", or the title alone when the author is
 * null or empty. A tapped position maps back to that descendant's record id.
 */
package velvitro.reader.record.presenter.adapter

import itemlisteners.OnDescendantClickListener
import records.PhysicalItems

/** The lower-level records of a record; a tap opens the chosen one. */
class PhysicalDescendantsRecyclerAdapter(private val listener: OnDescendantClickListener) : TextListAdapter() {

    private val descendants = mutableListOf<PhysicalItems.Descendant>()

    init {
        // getOrNull ignores taps at positions outside the list, such as -1.
        onClick = { position -> descendants.getOrNull(position)?.let { listener.onDescendantSelected(it.recordId) } }
    }

    fun setItems(items: List<PhysicalItems.Descendant>?) {
        descendants.clear()
        descendants.addAll(items.orEmpty())
        setTexts(descendants.map { if (it.author.isNullOrEmpty()) it.title else "${it.title} - ${it.author}" })
    }
}
