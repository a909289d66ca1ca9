/*
 * Binds Chapter objects to rows of item_audio_chapter, with the playing chapter and a colour mode
 * kept next to the list; each setter rebinds every row. The row and its play button both report
 * the same chapter to the single callback.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import io.audioengine.mobile.Chapter
import velvitro.reader.findaway.presenter.adapter.model.ChaptersViewHolder

/**
 * The chapters of an audiobook, the one playing marked; a tap plays a chapter from its start.
 * Mode 1 is the video player's colours, any other the audio player's.
 */
class ChapterAdapter(private val onSelected: (Chapter) -> Unit) : RecyclerView.Adapter<ChaptersViewHolder>() {

    private var chapters: List<Chapter> = emptyList()
    /**
     * Null until setCurrent runs, so no row is marked; each chapter is compared with it by equals.
     */
    private var current: Chapter? = null
    private var mode = 0

    fun setChapters(chapters: List<Chapter>) {
        this.chapters = chapters
        notifyDataSetChanged()
    }

    fun setCurrent(chapter: Chapter) {
        current = chapter
        notifyDataSetChanged()
    }

    fun setMode(mode: Int) {
        this.mode = mode
        notifyDataSetChanged()
    }

    override fun getItemCount() = chapters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChaptersViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_audio_chapter, parent, false))

    override fun onBindViewHolder(holder: ChaptersViewHolder, position: Int) {
        val chapter = chapters[position]
        val context = holder.itemView.context
        holder.title.text = chapter.title
        // The current chapter's colour takes precedence over the mode: in mode 1 the playing
        // chapter still gets app_color.
        val color = when {
            chapter == current -> R.color.app_color
            mode == 1 -> R.color.color_video
            else -> R.color.text_color_default
        }
        holder.title.setTextColor(ContextCompat.getColor(context, color))
        // This is set on every bind, so a recycled row that was marked loses its selected state.
        holder.itemView.isSelected = chapter == current
        holder.itemView.setOnClickListener { onSelected(chapter) }
        holder.playButton.setOnClickListener { onSelected(chapter) }
    }
}
