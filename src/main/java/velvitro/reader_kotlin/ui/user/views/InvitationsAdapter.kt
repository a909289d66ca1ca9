/*
 * Shows each invitation's email and status, with one action button whose label and call depend on
 * whether the invitation was received. Clicks go straight to the view model's accept or resend,
 * and the whole list is replaced through items.
 */
package velvitro.reader_kotlin.ui.user.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import invitations.Invitation
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel

/** Rows of the invitations: pending ones sent can be sent again, pending ones received accepted. */
class InvitationsAdapter(private val viewModel: InvitationsViewModel) : RecyclerView.Adapter<InvitationsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val email: TextView = ViewCompat.requireViewById(view, R.id.email)
        val status: TextView = ViewCompat.requireViewById(view, R.id.status)
        val action: Button = ViewCompat.requireViewById(view, R.id.action)
    }

    /**
     * Setting items redraws every row; nothing is diffed.
     */
    var items: List<Invitation> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_invitations, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val invitation = items[position]
        holder.email.text = invitation.email
        holder.status.setText(if (invitation.pending) R.string.GUEST_INVITATION_PENDING else R.string.GUEST_INVITATION_ACCEPTED)
        // The button shows only for pending invitations, so accepted ones offer no action.
        holder.action.visibility = if (invitation.pending) View.VISIBLE else View.GONE
        // Received means accept and sent means resend. The label and the click handler below use
        // the same test, so they always agree.
        holder.action.setText(if (invitation.received) R.string.GUEST_INVITATION_ACCEPT else R.string.GUEST_INVITATION_RESEND)
        // The listener captures the invitation bound at this position; binding the row again
        // replaces the listener.
        holder.action.setOnClickListener {
            if (invitation.received) viewModel.accept(invitation) else viewModel.resend(invitation)
        }
    }

    override fun getItemCount() = items.size
}
