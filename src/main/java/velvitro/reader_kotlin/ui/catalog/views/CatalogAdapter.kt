/*
 * Renders the catalog as a vertical list of section rows, each holding its own horizontal
 * RecyclerView of records. Taps and paging go back to CatalogViewModel. See all calls
 * onSectionSelected, and a record or category tap calls the matching selection method. Binding the
 * last row calls loadMore, which ignores the call while a page loads or when none remain. Both the
 * record layout and the click target depend on whether the section is the categories section.
 */
package velvitro.reader_kotlin.ui.catalog.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import item.CatalogItem
import item.CatalogRecord
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel

/**
 * The catalog's sections, each a title with "see all" over a row of covers (or of category names
 * for the categories). Showing the last section asks the view model for the next page.
 */
class CatalogAdapter(private val viewModel: CatalogViewModel) : RecyclerView.Adapter<CatalogAdapter.SectionHolder>() {

    private var sections: List<CatalogItem> = emptyList()

    /**
     * Replaces the whole list and redraws every row, so each submission must hold all sections,
     * not only the newest page.
     */
    fun submit(items: List<CatalogItem>) {
        sections = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder =
        SectionHolder(LayoutInflater.from(parent.context).inflate(R.layout.catalog_section_row, parent, false))

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        holder.bind(sections[position])
        // Binding the last row asks for the next page. Rebinding it, for example after scrolling
        // back, calls again, and loadMore absorbs that through its loading and hasMore checks.
        if (position == sections.size - 1) viewModel.loadMore()
    }

    inner class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = ViewCompat.requireViewById(view, R.id.catalog_section_title)
        private val seeAll: TextView = ViewCompat.requireViewById(view, R.id.catalog_section_see_all)
        private val records: RecyclerView = ViewCompat.requireViewById(view, R.id.catalog_section_records)

        init {
            // Set once per holder. bind swaps only the adapter, so recycled rows keep their
            // horizontal layout manager.
            records.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }

        fun bind(item: CatalogItem) {
            // Category sections hide see all and use the category layout and the category click
            // handler.
            val categories = item.type == CatalogItem.TYPE_CATEGORIES
            title.text = when (item.type) {
                CatalogItem.TYPE_FAVORITES -> itemView.context.getString(R.string.CATALOG_FAVORITES)
                CatalogItem.TYPE_RECOMMENDATIONS -> itemView.context.getString(R.string.CATALOG_RECOMMENDATIONS)
                CatalogItem.TYPE_CATEGORIES -> itemView.context.getString(R.string.CATALOG_CATEGORIES)
                else -> item.title()
            }
            seeAll.visibility = if (categories) View.GONE else View.VISIBLE
            seeAll.setOnClickListener { viewModel.onSectionSelected(item) }
            // Each bind builds a new inner adapter from the section's own records and its category
            // flag.
            records.adapter = RecordsAdapter(item.records, categories)
        }
    }

    private inner class RecordsAdapter(
        private val records: List<CatalogRecord>,
        private val categories: Boolean,
    ) : RecyclerView.Adapter<RecordHolder>() {
        override fun getItemCount(): Int = records.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder =
            RecordHolder(LayoutInflater.from(parent.context).inflate(
                if (categories) R.layout.catalog_category_item else R.layout.catalog_record_item, parent, false))

        override fun onBindViewHolder(holder: RecordHolder, position: Int) {
            val record = records[position]
            holder.title.text = record.title
            // When the inflated layout has no cover view, findViewById gives null, and only the
            // title is filled.
            holder.cover?.let { cover ->
                cover.contentDescription = record.title
                GlideHelper.getInstance().loadImage(record.coverUrl, cover, R.drawable.acsm_thumbnail)
            }
            holder.itemView.setOnClickListener {
                // A category opens its section's results, and any other record opens that record
                // by id.
                if (categories) viewModel.onCategorySelected(record) else viewModel.onRecordSelected(record)
            }
        }
    }

    private class RecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById(view, R.id.catalog_record_title)
        val cover: ImageView? = view.findViewById(R.id.catalog_record_cover)
    }
}
