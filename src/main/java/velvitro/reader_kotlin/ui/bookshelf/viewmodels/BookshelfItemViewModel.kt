/*
 * Turns a loan into the observable texts, progress and button visibilities of one bookshelf row.
 * bind sets every field from the loan and its state. updateProgress later changes only the
 * download fields, through the same showDownloading path, and leaves the title, dates and renew
 * button untouched. Each state branch sets progress, progress text, cancel and download together,
 * so rebinding a recycled row keeps no stale button from the previous loan.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import loans.UiLoan
import state.LoanStateUi
import utils.DeviceUtils

/**
 * The values one row of the bookshelf shows for its loan. A row that is not editable offers no
 * download, cancel or renew button. The progress ring also opens the loan: it is full once the
 * book is downloaded.
 */
class BookshelfItemViewModel(private val isEditable: Boolean) {

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle
    private val mutableAuthor = MutableLiveData<String>()
    val author: LiveData<String> = mutableAuthor
    private val mutableFormat = MutableLiveData<String>()
    val format: LiveData<String> = mutableFormat
    private val mutableReturnDate = MutableLiveData<String>()
    val returnDate: LiveData<String> = mutableReturnDate
    private val mutableProgress = MutableLiveData(0)
    val progress: LiveData<Int> = mutableProgress
    private val mutableDownloadVisibility = MutableLiveData(View.GONE)
    val downloadVisibility: LiveData<Int> = mutableDownloadVisibility
    private val mutableCancelVisibility = MutableLiveData(View.GONE)
    val cancelVisibility: LiveData<Int> = mutableCancelVisibility
    private val mutableProgressTextVisibility = MutableLiveData(View.GONE)
    val progressTextVisibility: LiveData<Int> = mutableProgressTextVisibility
    private val mutableRenewVisibility = MutableLiveData(View.GONE)
    val renewVisibility: LiveData<Int> = mutableRenewVisibility

    fun bind(item: UiLoan) {
        mutableTitle.value = item.title
        mutableAuthor.value = item.author
        // Uses the format described by downloadInfo when that exists, otherwise the loan's own
        // format.
        mutableFormat.value = item.downloadInfo?.formatted ?: item.format
        // A return date of zero or less counts as unknown and shows as an empty string instead of
        // a formatted date.
        mutableReturnDate.value = if (item.returnDate > 0L) DeviceUtils.formatDate(item.returnDate) else ""
        mutableRenewVisibility.value = visibleIf(isEditable && item.canBeRenewed)
        // Downloading and Idle both use the in-progress layout, Idle at 0%. Downloaded fills the
        // ring to 100 and shows no buttons. NotDownloaded offers download only when the row is
        // editable and a URL exists.
        when (val state = item.state) {
            is LoanStateUi.Downloading -> showDownloading(state.progress)
            is LoanStateUi.Idle -> showDownloading(0)
            is LoanStateUi.Downloaded -> {
                mutableProgress.value = 100
                mutableProgressTextVisibility.value = View.GONE
                mutableCancelVisibility.value = View.GONE
                mutableDownloadVisibility.value = View.GONE
            }
            is LoanStateUi.NotDownloaded -> {
                mutableProgress.value = 0
                mutableProgressTextVisibility.value = View.GONE
                mutableCancelVisibility.value = View.GONE
                // An empty download URL hides the button even on an editable row.
                mutableDownloadVisibility.value = visibleIf(isEditable && item.downloadUrl.isNotEmpty())
            }
        }
    }

    fun updateProgress(progress: Int) {
        showDownloading(progress)
    }

    private fun showDownloading(progress: Int) {
        mutableProgress.value = progress
        mutableProgressTextVisibility.value = View.VISIBLE
        // Cancel appears during a download only on editable rows, and download stays hidden while
        // one runs.
        mutableCancelVisibility.value = visibleIf(isEditable)
        mutableDownloadVisibility.value = View.GONE
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
