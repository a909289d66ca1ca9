/*
 * Binds a list of CueResponse bookmarks to rows of item_audio_bookmark and passes taps back
 * through the two callbacks given at construction. The list and the colour mode are each replaced
 * whole by setItems and setMode, and either call rebinds every row.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import player.CueResponse
import java.util.Locale

/**
 * The bookmarks of a media with the chapter and time each stands at; a tap plays from a bookmark,
 * its delete button removes it. Mode 1 is the video player's colours, any other the audio player's.
 */
class BookmarkAdapter(
    private val onSelected: (CueResponse) -> Unit,
    private val onDeleted: (CueResponse) -> Unit,
) : RecyclerView.Adapter<BookmarkAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the row layout lacks one of these three views, so the holder
         * never keeps a null view.
         */
        val name: TextView = ViewCompat.requireViewById(view, R.id.bookmark_name)
        val position: TextView = ViewCompat.requireViewById(view, R.id.bookmark_position)
        val delete: View = ViewCompat.requireViewById(view, R.id.bookmark_delete)
    }

    /**
     * Holds the list passed to setItems, not a copy; it starts empty, so the count is 0 before the
     * first setItems.
     */
    private var cues: List<CueResponse> = emptyList()
    private var mode = 0

    fun setItems(cues: List<CueResponse>) {
        this.cues = cues
        notifyDataSetChanged()
    }

    fun setMode(mode: Int) {
        this.mode = mode
        notifyDataSetChanged()
    }

    override fun getItemCount() = cues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_audio_bookmark, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cue = cues[position]
        val context = holder.itemView.context
        // The position is read as milliseconds: 125000 gives 125 s, shown as "2:05". Minutes do
        // not wrap into hours, so 3725 s shows as "62:05".
        val seconds = cue.position / 1000
        holder.name.text = cue.name
        holder.position.text = context.getString(
            R.string.AUDIO_BOOKMARK_POSITION, cue.chapter, String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
        )
        holder.name.setTextColor(ContextCompat.getColor(context, if (mode == 1) R.color.color_video else R.color.text_color_default))
        // The lambdas capture this bind's cue, so a recycled row reports the bookmark it shows
        // now.
        holder.itemView.setOnClickListener { onSelected(cue) }
        holder.delete.setOnClickListener { onDeleted(cue) }
    }
}
