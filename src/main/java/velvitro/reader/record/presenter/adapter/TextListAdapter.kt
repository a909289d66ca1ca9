/*
 * Shows strings in android.R.layout.simple_list_item_1 rows. Subclasses keep their own parallel
 * list, call setTexts with one string per row, and set onClick in init to map a tapped position
 * back to their item. Row positions and their list indexes therefore have to stay in step.
 */
package velvitro.reader.record.presenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of texts, one row each; a tap on a row reports its position. */
open class TextListAdapter(var onClick: ((Int) -> Unit)? = null) :
    RecyclerView.Adapter<TextListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(android.R.id.text1)!!
    }

    protected val items = mutableListOf<String>()

    fun setTexts(texts: List<String>) {
        items.clear()
        items.addAll(texts)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position]
        // When onClick is null the row's click listener is set to null. A recycled row thus keeps
        // no handler from an earlier binding.
        holder.itemView.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(holder.bindingAdapterPosition) } })
    }
}
