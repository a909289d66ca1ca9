/*
 * Binds each ReviewInfo to an item_review row through ReviewRowViewHolder: the avatar, then the
 * name, date, hour and comment. setItems only copies the list and does not redraw, so the caller
 * must call notifyDataSetChanged afterwards, as ReviewListFragment.updateReviews does.
 */
package velvitro.reader.record.presenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import listeners.OnReviewClickListener
import velvitro.reader.record.model.network.response.ReviewInfo
import velvitro.reader.record.presenter.adapter.model.carousel.reviews.ReviewRowViewHolder

/** The reviews of a record; a long press on the user's own review reports it to the listener. */
class ReviewsAdapter(private val listener: OnReviewClickListener? = null) :
    RecyclerView.Adapter<ReviewRowViewHolder>() {

    private val items = mutableListOf<ReviewInfo>()

    fun setItems(reviews: List<ReviewInfo>) {
        items.clear()
        items.addAll(reviews)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReviewRowViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_review, parent, false), listener
    )

    override fun onBindViewHolder(holder: ReviewRowViewHolder, position: Int) {
        val review = items[position]
        if (review.userImageUrl.isNullOrEmpty()) {
            // A null color falls back to DEFAULT_COLOR. The initial is an empty string when the
            // name is null or empty.
            holder.showAvatar(holder.itemView.context, review.color ?: DEFAULT_COLOR, review.initial)
        } else {
            holder.loadUserImage(review.userImageUrl)
        }
        holder.setName(review.userName)
        holder.setDate(review.date)
        holder.setHour(review.hour)
        holder.setComment(review.comment)
        // The review is captured at bind time. The handler returns isOwn, so a long press on
        // someone else's review is not consumed and does nothing. With no listener, a long press
        // on the user's own review is still consumed.
        holder.itemView.setOnLongClickListener {
            if (review.isOwn) listener?.onReviewClicked(review)
            review.isOwn
        }
    }

    companion object {
        private const val DEFAULT_COLOR = "#5C6BC0"
    }
}
