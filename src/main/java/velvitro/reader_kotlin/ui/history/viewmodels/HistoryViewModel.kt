/*
 * Drives a paginated reading-history screen: it fetches the user's holds, then pages of history
 * items, gives each item an access button based on its record's availability, and feeds them to an
 * injected RecordHistoryAdapter. Screen state goes out through the viewState StateFlow, and
 * navigation, menu and search requests go out through LiveData. The adapter's callbacks are wired
 * at construction and route load-more, navigation, menu and button taps back into this class. Loan
 * and hold actions post a request and, on success, restart the whole load from page zero. The
 * loads share nextPage, loadMore and listHolds as mutable state.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.paulchartres.R
import gg.Hold
import gg.Record
import app.records.RecordId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import events.Event
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import ai.StatusChecker
import au.RecordHistoryAdapter
import app.history.HistoryItem as UiRecordHistory
import cr.CustomAnimator
import gp.GetConsumptionTimeUseCase
import gp.GetHistoryListUseCase
import gp.GetHistoryProgressUseCase
import gp.PostRequestHoldUseCase
import ng.GuestProfileType
import search.SearchSource
import org.koin.core.component.inject
import analytics.AnalyticsTracker
import domain.ChallengesRepository
import uo.GetHoldsListUseCase
import uo.PostCheckoutLoanUseCase
import loans.GetRecordUseCase
import utils.DeviceUtils
import local.LocalStorage
import analytics.Analytics

class HistoryViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val analytics: Analytics,
    private val getHistoryList: GetHistoryListUseCase,
    private val getConsumptionTime: GetConsumptionTimeUseCase,
    private val getHistoryProgress: GetHistoryProgressUseCase,
    private val postCheckoutLoan: PostCheckoutLoanUseCase,
    private val postRequestHold: PostRequestHoldUseCase,
    private val getConfiguration: ChallengesRepository,
    private val certificateDownloader: LocalStorage,
    private val getEmptySearch: AnalyticsTracker,
    private val getHoldsList: GetHoldsListUseCase,
    private val getRecordUseCase: GetRecordUseCase
) : ScopedViewModel(uiDispatcher) {


    /**
     * Each network action sets Loading on start, then Content, Failure or ActionOpenRecord.
     * Content with default arguments is the state left after a failed loan, hold or search
     * request.
     */
    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Initial)
    val viewState: StateFlow<ViewState> get() = _viewState

    val adapter: RecordHistoryAdapter by inject()

    /**
     * The Boolean is true only when a VISUALIZE button was tapped. Item taps and LOAN_SHOW_ALL
     * buttons send false.
     */
    private val _navigateEvent = MutableLiveData<Pair<Event<UiRecordHistory>, Boolean>>()
    val navigateEvent: LiveData<Pair<Event<UiRecordHistory>, Boolean>> get() = _navigateEvent

    private val _showMenuItem = MutableLiveData<UiRecordHistory>()
    val showMenuItem: LiveData<UiRecordHistory> get() = _showMenuItem

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> = _navigateToSearch

    private val _showQuestionDataMobileStreaming = MutableLiveData<Event<String>>()
    val showQuestionDataMobileStreaming: LiveData<Event<String>> = _showQuestionDataMobileStreaming

    val customAnimator = CustomAnimator()

    /**
     * Cursor passed to getHistoryList. It advances once per collected page and goes back to zero
     * through reloadAllData or loadData(true).
     */
    private var nextPage: Int = 0
    private var loadMore: Boolean = true
    /**
     * Filled by loadAllData and read by getStatusButton to choose ALREADY_HOLD. If the holds fetch
     * fails, the previous list is kept.
     */
    private var listHolds: MutableList<Hold> = mutableListOf()

    sealed class ViewState {
        object Initial : ViewState()
        object Loading : ViewState()
        data class Failure(val message: String) : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
        data class ActionOpenRecord(val loanRecord: Event<RecordId>) : ViewState()
        object Done : ViewState()
        object Empty : ViewState()
    }

    init {
        initListeners()
    }

    /**
     * Runs from init, so the adapter's callbacks are set before any data arrives. Load-more
     * requests pass the adapter's page number without a reset.
     */
    private fun initListeners() {
        adapter.corporateOrAcademic = isCorporateOrAcademic()
        adapter.onLoadMore {
            loadData(false, it)
        }
        adapter.onNavigate {
            _navigateEvent.value = Pair(Event(it), false)
        }
        adapter.onMenuItem {
            _showMenuItem.value = it
        }
        adapter.onAccessButton {
            onAccessButtonClick(it)
        }
    }

    /**
     * A null configuration or profile makes both comparisons false, because equals on a null
     * String? is true only against null.
     */
    private fun isCorporateOrAcademic(): Boolean {
        return isCorporate() || getConfiguration()?.guestProfile?.type
                .equals(GuestProfileType.ACADEMIC.toString())
    }

    /**
     * With catalog info enabled, the URL is the base URL, "/info/", the slugged title, a hyphen
     * and the record id. Otherwise the record id goes into the opac query.
     */
    fun getCatalogInfoUrl(uiRecordHistory: UiRecordHistory): String {

        return if (getConfiguration()?.isCatalogInfoEnabled == true) {
            "${handlePreferences.baseUrl}/info/${DeviceUtils.toSlug(uiRecordHistory.title)}-${uiRecordHistory.recordId}"
        } else {
            String.format("${handlePreferences.baseUrl}/opac?id=%s", uiRecordHistory.recordId)
        }
    }

    /**
     * Option ids are 0 for the access button, added only when the item has a button state; 1 for
     * share, always added; and 2 for the certificate, added when its URL is non-empty. An item
     * with neither a button nor a certificate yields only share.
     */
    fun getMenuOptions(uiRecordHistory: UiRecordHistory): ArrayList<Option> {
        val listMenu = ArrayList<Option>()
        uiRecordHistory.buttonState?.let { accessButton ->
            listMenu.add(
                Option(
                    0,
                    accessButton.resolveText(accessButton.textRes, context, uiRecordHistory.recordType),
                    uiRecordHistory.recordType.getIcon(context),
                    false
                )
            )
        }
        listMenu.add(Option(1, R.string.BUTTON_SHARE, R.drawable.i_share_24, false))
        val certificate = uiRecordHistory.certificateUrl
        if (certificate.isNotEmpty()) {
            listMenu.add(Option(2, R.string.BUTTON_DOWNLOAD_CERTIFICATE, R.drawable.i_download_24, false))
        }
        return listMenu
    }

    fun initUiState() {
        _viewState.value = ViewState.Loading
        reloadAllData()
    }

    /**
     * ALREADY_HOLD repeats the hold request without an analytics event. A null or any other state
     * does nothing.
     */
    fun onAccessButtonClick(uiRecordHistory: UiRecordHistory) {
        when (uiRecordHistory.buttonState) {
            ButtonView.ButtonState.LOAN_NOT_STYLE -> {
                analytics.trackEvent("EVENT_HISTORY_BORROW")
                checkoutLoan(uiRecordHistory.recordId, uiRecordHistory.libraryId, uiRecordHistory.loanFormat)
            }
            ButtonView.ButtonState.HOLD -> {
                analytics.trackEvent("EVENT_HISTORY_HOLD")
                uiRecordHistory.libraryId.let {
                    requestHold(uiRecordHistory.recordId, it)
                }
            }
            ButtonView.ButtonState.ALREADY_HOLD -> {
                requestHold(uiRecordHistory.recordId, uiRecordHistory.libraryId)
            }
            ButtonView.ButtonState.ON_LOAN -> {
                openLoan(uiRecordHistory.recordId, true)
            }
            ButtonView.ButtonState.VISUALIZE -> {
                _navigateEvent.value = Pair(Event(uiRecordHistory), true)
            }
            ButtonView.ButtonState.LOAN_SHOW_ALL -> {
                _navigateEvent.value = Pair(Event(uiRecordHistory), false)
            }
            else -> {}
        }
    }

    /**
     * Clearing the adapter and resetting paging before loadAllData makes the reload start from an
     * empty list at page zero.
     */
    fun reloadAllData() {
        nextPage = 0
        loadMore = true
        adapter.clearData()
        loadAllData()
    }

    /**
     * Reloads only when the last state was Content with no items. Loading, Failure and every other
     * state are left alone.
     */
    fun reloadDataIfEmpty() {
        if ((viewState.value as? ViewState.Content)?.emptyData == true) loadAllData()
    }

    /**
     * On success, all data is reloaded so the buttons reflect the new loan. A failure only drops
     * back to an empty Content state.
     */
    private fun checkoutLoan(
        recordId: String,
        holdId: String,
        libraryId: String
    ) = launch {
        postCheckoutLoan(recordId, holdId, libraryId, SearchSource.USER_HISTORY_SCREEN.value).onStart {
            _viewState.value = ViewState.Loading
        }.catch {
            _viewState.value = ViewState.Content()
        }.onCompletion { }.collect {
            reloadAllData()
        }
    }

    /**
     * Holds are fetched before history so getStatusButton can mark records already held. If the
     * holds fetch fails, history still loads using the earlier holds list.
     */
    private fun loadAllData() = launch {
        getHoldsList(null, null).onStart {
            _viewState.value = ViewState.Loading
        }.catch {
            loadData(true)
        }.collect { holds ->
            listHolds = holds.toMutableList()
            loadData(true)
        }
    }

    /**
     * A reset moves paging back to page zero before requesting. The page argument is forwarded
     * with nextPage to getHistoryList, and each collected page is mapped, appended and counted.
     */
    fun loadData(reset: Boolean, page: Int = PaginationRecyclerView.INITIAL_PAGE) = launch {
        if (reset) {
            nextPage = 0
            loadMore = true
        }
        // With loadMore false no request is made; a reset turns it back on.
        if (!loadMore) return@launch
        getHistoryList(nextPage, page).collect {
            // Items without a resource keep a null button state. The rest get one from
            // getStatusButton, which reads listHolds as it stands at this moment.
            adapter.addData(it.map { item -> item.copy(buttonState = item.resource?.let { record -> getStatusButton(record) }) })
            // A short page is the last one.
            loadMore = it.size >= PaginationRecyclerView.PAGE_SIZE
            // emptyData reflects the adapter's total count after appending, so an empty page that
            // follows earlier items still reports false.
            _viewState.value = ViewState.Content(success = true, emptyData = adapter.itemCount == 0)
            nextPage++
        }
    }

    fun openLoan(recordId: String, forceRefresh: Boolean = false) = launch {
        getRecordUseCase(recordId, forceRefresh).onStart {
            _viewState.value = ViewState.Loading
        }.catch {
            // The Failure state carries the record id as its message.
            _viewState.value = ViewState.Failure(recordId)
        }.collect {
            _viewState.value = ViewState.ActionOpenRecord(Event(it))
        }
    }

    /**
     * Follows the same flow as checkoutLoan: Loading on start, empty Content on failure, and a
     * full reload on success.
     */
    private fun requestHold(
        recordId: String,
        libraryId: String
    ) = launch {
        postRequestHold(recordId, libraryId, SearchSource.USER_HISTORY_SCREEN.value).onStart {
            _viewState.value = ViewState.Loading
        }.catch {
            _viewState.value = ViewState.Content()
        }.onCompletion { }.collect {
            reloadAllData()
        }
    }

    fun downloadCertificate(uiRecordHistory: UiRecordHistory) {
        certificateDownloader.download(uiRecordHistory.certificateUrl, uiRecordHistory.title)
    }

    /**
     * Checks run in order and the first match wins; a null availability gives no button. Key
     * example: id "123" with issueId "7" becomes "123_7", and with a null or empty issueId it is
     * just "123".
     */
    private fun getStatusButton(it: Record): ButtonView.ButtonState? {
        when (it.availability) {
            null -> return null
            else -> {}
        }

        // Loans and holds are keyed by the record id plus the issue id, if any
        val recordId = "${it.id}${it.issueId.run {
            if(isNullOrEmpty()) "" else "_${it.issueId}" 
        }
        }"

        // RSS periodicals get LOAN_SHOW_ALL before any access-type or availability check.
        if(it.isPeriodical && it.format?.type.equals("RSS")) {
            return ButtonView.ButtonState.LOAN_SHOW_ALL
        }

        return when {
            it.accessType == "VISUALIZATION" || it.accessType == "PRESTAMO_REMOTO" -> {
                ButtonView.ButtonState.VISUALIZE
            }
            it.isOpenAccess == true -> {
                ButtonView.ButtonState.VISUALIZE
            }
            // A record with zero copies and zero licenses gets no button, unless a visualization
            // or open-access rule above already matched.
            it.availability?.totalCopies == 0 && it.availability?.totalLicenses == 0 -> {
                null
            }
            // An active loan outranks availability, so a loaned record shows ON_LOAN even when
            // copies are free.
            StatusChecker().getLoan(recordId) != null -> {
                ButtonView.ButtonState.ON_LOAN
            }
            // An empty or missing hold queue allows a direct loan. With a queue, free copies still
            // allow one, and only after both checks is listHolds consulted.
            it.availability?.holdQueue.isNullOrEmpty() -> {
                ButtonView.ButtonState.LOAN_NOT_STYLE
            }
            (it.availability?.availableCopies ?: 0) > 0 -> {
                ButtonView.ButtonState.LOAN_NOT_STYLE
            }
            // Example: availableCopies 0, a non-empty hold queue and a hold whose recordId equals
            // the key "123_7" give ALREADY_HOLD; without that hold, the result is HOLD.
            listHolds.any { item -> item.recordId == recordId } -> {
                ButtonView.ButtonState.ALREADY_HOLD
            }
            else -> {
                ButtonView.ButtonState.HOLD
            }
        }
    }

    fun isCorporate(): Boolean {
        val configuration = this.getConfiguration()
        val strGuestProfileType = configuration?.guestProfile?.type
        return strGuestProfileType.equals(GuestProfileType.CORPORATE.toString())
    }

    /**
     * Requests PAGE_SIZE results and posts them as a search navigation event. On failure, the
     * state is left as an empty Content.
     */
    fun sendRequestSearch() = launch {
        getEmptySearch(PaginationRecyclerView.PAGE_SIZE).catch {
            _viewState.value = ViewState.Content()
        }.onStart {
            _viewState.value = ViewState.Loading
        }.collect {
            _navigateToSearch.value = Event(it)
        }
    }
}
