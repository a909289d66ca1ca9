/*
 * Drives a bookshelf screen of a user's loans. Row clicks arrive through callbacks set on the
 * injected LoanListAdapter and start use case flows for opening, renewing, returning, deleting and
 * downloading loans. Each flow reports back through adapter updates and one-shot Event values in
 * LiveData, while viewState carries loading, content and open-record states. A collector started
 * at construction applies download service events to the rows and records failed ids in
 * downloadFailure, which networkChanged later retries or clears. Opening a loan passes state
 * between its onEach and collect steps through openChecksStreaming and streamingQuestionAsked.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import download.DownloadInfo
import cr.CustomAnimator
import app.domain.usecase.BookDeleter
import app.domain.usecase.PageUpdater
import app.domain.usecase.StatusObserver
import app.domain.usecase.StatusSaver
import dr.toDetails
import dr.toRecordId
import es.velvitro.paulchartres.R
import jg.RecordDetails
import app.records.RecordId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import events.Event
import mn.SettingsDownloadType
import network.NetworkMonitor
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import records.GetRecordByIdUseCase
import download.DownloadRecordService
import ps.DownloadState
import state.LoanStateUi
import domain.ChallengesRepository
import uo.ReturnLoanUseCase
import repository.UserRepository
import loans.GetRecordUseCase
import loans.DeleteDownloadedFileUseCase
import loans.GetLoanByRecordIdUseCase
import loans.GetLoansRecordsUseCase
import xo.GetSettingsDownloadTypeUseCase
import loans.IsSettingsDownloadOnlyWifiUseCase
import loans.RenewLoanUseCase
import reader.SyncAnnotationsUseCase
import bookshelf.adapter.LoanListAdapter
import loans.UiLoan
import analytics.Analytics

/**
 * Every dependency comes through the constructor except adapter and analytics, which use Koin's
 * inject(), a lazy lookup resolved on first access. With isDeletedEnabled set, any downloaded file
 * offers deletion, whatever its own canBeDeleted says.
 */
class BookshelfViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: UserRepository,
    private val getLoansRecords: GetLoansRecordsUseCase,
    private val renewLoan: RenewLoanUseCase,
    private val getConfiguration: ChallengesRepository,
    private val deleteDownloadedFile: DeleteDownloadedFileUseCase,
    private val returnLoan: ReturnLoanUseCase,
    internal val downloadRecord: BookDeleter,
    private val getRecordUseCase: GetRecordUseCase,
    internal val cancelDownload: PageUpdater,
    internal val saveFreeRecord: StatusSaver,
    private val getSettingsDownloadType: GetSettingsDownloadTypeUseCase,
    private val getLoanByRecordId: GetLoanByRecordIdUseCase,
    private val getRecordById: GetRecordByIdUseCase,
    private val isSettingsDownloadOnlyWifi: IsSettingsDownloadOnlyWifiUseCase,
    private val isFreeRecordDownloaded: StatusObserver,
    private val syncAnnotations: SyncAnnotationsUseCase,
    private val downloadRecordService: DownloadRecordService,
    private val isDeletedEnabled: Boolean
) : ScopedViewModel(uiDispatcher) {

    val adapter: LoanListAdapter by inject()
    private val customAnimator = CustomAnimator()
    /**
     * Starts Idle, becomes Loading during a fetch, then Content (emptyData true for an empty
     * list), or ActionOpenRecord when a loan should be opened.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState
    internal val _showToastMessage = MutableLiveData<Event<Int>>()
    val showToastMessage: LiveData<Event<Int>> = _showToastMessage
    private val _showMenuItem = MutableLiveData<Event<UiLoan>>()
    val showMenuItem: LiveData<Event<UiLoan>> = _showMenuItem
    /**
     * Holds an Any because the payload is either a string resource Int or, from openLoanError, a
     * raw message String. Observers must handle both.
     */
    internal val _showErrorDialog: MutableLiveData<Event<Any>> = MutableLiveData()
    val showErrorDialog: LiveData<Event<Any>> = _showErrorDialog
    private val _showAlertDialog: MutableLiveData<Event<Any>> = MutableLiveData()
    val showAlertDialog: LiveData<Event<Any>> = _showAlertDialog
    private val _showMsgDownloading = MutableLiveData<Event<Boolean>>()
    val showMsgDownloading: LiveData<Event<Boolean>> = _showMsgDownloading
    private val _showMsgDownloaded = MutableLiveData<Event<Boolean>>()
    val showMsgDownloaded: LiveData<Event<Boolean>> = _showMsgDownloaded
    internal val _showErrorRenewLoan: MutableLiveData<Event<Throwable>> = MutableLiveData()
    val showErrorRenewLoan: LiveData<Event<Throwable>> = _showErrorRenewLoan
    internal val _showProgressDialog = MutableLiveData<Event<Int>>()
    val showProgressDialog: LiveData<Event<Int>> = _showProgressDialog
    internal val _hideProgressDialog = MutableLiveData<Event<Boolean>>()
    val hideProgressDialog: LiveData<Event<Boolean>> = _hideProgressDialog
    private val _showQuestionDataMobileDownload = MutableLiveData<Event<UiLoan>>()
    val showQuestionDataMobileDownload: LiveData<Event<UiLoan>> = _showQuestionDataMobileDownload
    internal val _showQuestionDataMobileStreaming = MutableLiveData<Event<UiLoan>>()
    val showQuestionDataMobileStreaming: LiveData<Event<UiLoan>> = _showQuestionDataMobileStreaming
    internal val _showReviewFragment = MutableLiveData<Event<velvitro.reader.record.model.dao.Record>>()
    val showReviewFragment: LiveData<Event<velvitro.reader.record.model.dao.Record>> = _showReviewFragment
    val analytics: Analytics by inject()
    /**
     * Record ids whose download failed. Ids are added on Failed and removed on Downloaded, on
     * cancel or when networkChanged retries them. The set is emptied when mobile data is not
     * allowed.
     */
    internal var downloadFailure = mutableSetOf<String>()

    /**
     * initScope runs first, before anything below uses the inherited launch. Properties declared
     * after this block are initialized only once it finishes, and nothing here reads them.
     */
    init {
        initScope()
        initListenerDownloader()
        initListeners()
    }

    /**
     * checkWifi is false only when downloads are Wi-Fi-only and the device is on mobile data. For
     * example, Wi-Fi-only plus mobile gives !true || !true = false, so downloadBySettings does
     * nothing.
     */
    internal fun checkAutomaticallyDownloadBySettings(audiosVideos: List<UiLoan>) {
        val downloadType = getSettingsDownloadType.execute()
        // The stored setting is an ordinal. An index outside SettingsDownloadType.values() throws
        // ArrayIndexOutOfBoundsException.
        val settingDownloadType = SettingsDownloadType.values()[downloadType]
        val checkWifi = !isSettingsDownloadOnlyWifi.execute() || !isMobileConnection()
        viewModelScope.launch {
            downloadBySettings(audiosVideos, checkWifi, settingDownloadType)
        }
    }

    private fun initListeners() {
        with(adapter) {
            onItemClickListener = {
                analytics.trackEvent("THREE_DOTS_MENU_BUTTON")
                _showMenuItem.value = Event(it)
            }
            // Qualified so the call reaches this class's private renewLoan function inside the
            // with(adapter) receiver.
            onReturnClickListener = {
                this@BookshelfViewModel.renewLoan(it)
            }
            // Analytics fires only for the first matching media type, and nothing fires when
            // downloadInfo is null. The download is launched in every case.
            onDownloadClickListener = {
                it.downloadInfo?.let { downloadInfo ->
                    when {
                        downloadInfo.isEbook() -> {
                            analytics.trackEvent("EVENT_DOWNLOAD_EBOOK")
                        }
                        downloadInfo.isVideo() -> {
                            analytics.trackEvent("EVENT_DOWNLOAD_VIDEO")
                        }
                        downloadInfo.isAudio() -> {
                            analytics.trackEvent("EVENT_DOWNLOAD_AUDIO")
                        }
                    }
                }
                launchDownload(it)
            }
            // Opening from the row passes true, so a stream over mobile data asks first.
            onOpenClickListener = { uiLoan ->
                openLoan(uiLoan, true)
            }
            // cancelDownloadRecord suspends, so it needs a coroutine.
            onCancelClickListener = {
                analytics.trackEvent("EVENT_CANCEL_DOWNLOAD")
                viewModelScope.launch {
                    cancelDownloadRecord(it)
                }
            }
        }
    }

    /**
     * A delete option requires a finished download with known downloadInfo. The flag or the file's
     * own canBeDeleted then decides.
     */
    private fun isDeleteEnable(uiLoan: UiLoan): Boolean {
        val downloadState = uiLoan.downloadState
        val downloadInfo = uiLoan.downloadInfo
        return downloadState is DownloadState.Downloaded &&
                downloadInfo != null && (isDeletedEnabled || downloadInfo.canBeDeleted())
    }

    /**
     * A missing configuration means no return option.
     */
    private fun isReturnable(uiLoan: UiLoan): Boolean {
        val config = getConfiguration.getConfiguration()
        return config != null && config.isLoanReturnEnabled() && uiLoan.canBeReturned
    }

    /**
     * With no connection, only the no-internet error is shown. On mobile data with checkStreaming
     * true, the user is asked first and nothing downloads yet. Any other case starts the download
     * straight away.
     */
    private fun launchDownload(item: UiLoan, checkStreaming: Boolean? = true) {
        if (isConnectionAvailable()) {
            when {
                checkStreaming == true && isMobileConnection() -> {
                    _showQuestionDataMobileDownload.value =
                        Event(
                            item
                        )
                }
                else -> {
                    viewModelScope.launch {
                        downloadRecord(item.recordId)
                    }
                }
            }
        } else {
            _showErrorDialog.value = Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
        }
    }

    /**
     * Formats are joined with a leading space each, so ["epub", "pdf"] gives " epub pdf" and an
     * empty list gives "".
     */
    internal fun mapperToRecordJava(details: RecordDetails): Record {
        return Record().apply {
            recordId = details.id
            title = details.title
            var formats = ""
            details.formats.forEach { format ->
                formats += " $format"
            }
            downloadInfo = DownloadInfo(formats)
        }
    }

    /**
     * Each emitted renewed loan replaces its row in onEach, then collect shows the renewed toast.
     * catch sees only failures upstream of it, including those thrown in onEach.
     */
    private fun renewLoan(item: UiLoan) {
        analytics.trackEvent("EVENT_RENEW_RESOURCE")
        with(viewModelScope) {
            launch {
                renewLoan.execute(getLocalUserId.getUserId(), item.loanId)
                    .onEach {
                        renewLoanUpdated(item, it)
                    }
                    .catch {
                        renewLoanError(it)
                    }
                    .collect {
                        renewLoanCompleted(item, it)
                    }
            }
        }
    }

    /**
     * Option ids 1 to 4 are fixed. Info always comes first, followed in order by delete, return
     * and report, each added only when its check passes.
     */
    fun getMenuOptions(uiLoan: UiLoan): ArrayList<Option> {
        val menuList = arrayListOf<Option>()
        val menuInfo = Option(
            id = 1,
            text = R.string.BOOKSHELF_TITLE_INFO,
            drawableIcon = R.drawable.i_info_24
        )
        val menuDeleteFile = Option(
            id = 2,
            text = R.string.BOOKSHELF_DELETE_FILE,
            drawableIcon = R.drawable.i_delete_24
        )
        val menuReturnLoan = Option(
            id = 3,
            text = R.string.BOOKSHELF_RETURN_LOAN,
            drawableIcon = R.drawable.i_loan_24
        )
        val menuReportError = Option(
            id = 4,
            text = R.string.REPORT_ERROR_TITLE,
            drawableIcon = R.drawable.i_report_problem
        )
        menuList.add(menuInfo)
        if (isDeleteEnable(uiLoan)) {
            menuList.add(menuDeleteFile)
        }
        if (isReturnable(uiLoan)) {
            menuList.add(menuReturnLoan)
        }
        // A null configuration hides the report option, just as isReturnable hides return.
        getConfiguration.getConfiguration()?.let {
            if (it.isReportEnabled()) {
                menuList.add(menuReportError)
            }
        }
        return menuList
    }

    /**
     * While the adapter has active downloads, nothing is fetched and the state drops straight back
     * to Idle, so the current rows stay. A failed fetch also returns to Idle and shows the generic
     * error.
     */
    fun loadData() {
        _viewState.value = ViewState.Loading
        if (!adapter.hasActiveDownloads()) {
            viewModelScope.launch {
                getLoansRecords.execute(getLocalUserId.getUserId())
                    .onEach {
                    }
                    .catch {
                        _viewState.value = ViewState.Idle
                        _showErrorDialog.value = Event(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    }
                    .collect {
                        loadDataCompleted(it)
                    }
            }
        } else {
            _viewState.value = ViewState.Idle
        }
    }

    /**
     * Only TYPE_MOBILE is acted on, and every other network type is ignored.
     */
    fun networkChanged(networkType: Int) {
        if (networkType == NetworkMonitor.TYPE_MOBILE) {
            if (!isSettingsDownloadOnlyWifi.execute()) {
                // Retry every failed download after a short delay
                while (downloadFailure.isNotEmpty()) {
                    // Each id is removed right after its coroutine is launched, before that
                    // coroutine runs, so the loop drains the set without waiting. Two failed ids
                    // give two separate coroutines that each wait 3000 ms. A retry that fails
                    // again is added back by downloadEventReceived.
                    val recordId = downloadFailure.first()
                    viewModelScope.launch {
                        delay(3000)
                        downloadRecord(recordId)
                    }
                    downloadFailure.remove(recordId)
                }
            } else {
                // With Wi-Fi-only on, downloads in progress are stopped and pending retries are
                // dropped.
                downloadRecordService.stopDownloads()
                downloadFailure.clear()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the scope that the inherited launch uses and that initScope set up.
        destroyScope()
    }

    fun onViewResumed() {
        loadData()
        syncAnnotations()
    }

    /**
     * Uses the inherited launch, not viewModelScope. Each emitted record becomes a review request.
     */
    internal fun getIsbnByRecordId(recordId: String) = launch {
        getRecordById
            .execute(recordId)
            .collect {
                isbnRecordReceived(it)
            }
    }

    /**
     * ActionOpenRecord wraps the id in an Event. Its forceNubePlayer is the openChecksStreaming
     * value at the time of opening.
     */
    sealed class ViewState {
        object Loading : ViewState()
        object Idle : ViewState()
        data class Content(val emptyData: Boolean = false) : ViewState()
        data class ActionOpenRecord(val loanRecord: Event<RecordId>, val forceNubePlayer: Boolean? = false) : ViewState()
    }

    /**
     * Runs for the life of viewModelScope and applies every download service event to the rows.
     */
    private fun initListenerDownloader() {
        viewModelScope.launch {
            downloadRecordService.downloadEvents()
                .collect {
                    downloadEventReceived(it)
                }
        }
    }

    /**
     * Skipped when offline. Errors and emitted values are both ignored, so a sync never shows
     * anything on screen.
     */
    private fun syncAnnotations() = launch {
        if (!isConnectionAvailable()) {
            return@launch
        }

        syncAnnotations.invoke()
            .catch {
            }
            .collect {
            }
    }

    fun getCustomAnimator(): CustomAnimator = customAnimator

    /**
     * LiveData gives its last value to any new observer. Clearing it stops the menu from showing
     * again, so observers must accept null.
     */
    fun menuShown() {
        _showMenuItem.value = null
    }

    /**
     * Sets openChecksStreaming before the flow starts, because openLoanUpdated and
     * openLoanCompleted read it for every emission. Only the row callback passes true.
     */
    fun openLoan(uiLoan: UiLoan, forceNubePlayer: Boolean = false) = launch {
        openChecksStreaming = forceNubePlayer
        getRecordUseCase.execute(uiLoan.recordId, forceNubePlayer)
            .onEach {
                openLoanUpdated(uiLoan, it)
            }
            .catch {
                openLoanError(it, uiLoan)
            }
            .collect {
                openLoanCompleted(it)
            }
    }

    /**
     * Each emission hides the progress dialog in onEach, then removes the row in collect.
     */
    fun returnLoan(uiLoan: UiLoan) = launch {
        returnLoan.execute(uiLoan.loanId)
            .onEach {
                returnLoanUpdated(it)
            }
            .catch {
                returnLoanError(it)
            }
            .collect {
                returnLoanCompleted(uiLoan, it)
            }
    }

    /**
     * On success the row is set back to not downloaded by fullRecordId.
     */
    fun deleteDownloadedFiles(uiLoan: UiLoan) = launch {
        deleteDownloadedFile.execute(uiLoan.loanId)
            .onEach {
                deleteDownloadedFileUpdated(it)
            }
            .catch {
                deleteDownloadedFileError(it)
            }
            .collect {
                deleteDownloadedFileCompleted(uiLoan, it)
            }
    }

    fun downloadFree(record: velvitro.reader.record.model.dao.Record) {
        // This collection runs in viewModelScope, so it ends when the view model is cleared.
        viewModelScope.launch {
            // The dao Record is turned into details and then into a RecordId, which is the key
            // that both the status flow and downloadFreeStatus use.
            isFreeRecordDownloaded(record.toDetails().toRecordId())
                .collect {
                    downloadFreeStatus(it, record)
                }
        }
    }

    fun relaunchDownload(loanUi: UiLoan) {
        // Passes false so the mobile-data question is not asked again.
        launchDownload(loanUi, false)
    }

    /**
     * A null loan shows the not-found error. A found loan opens with forceNubePlayer false, so no
     * streaming question is asked.
     */
    fun openLoanByRecordId(recordId: String) = launch {
        getLoanByRecordId.execute(recordId).collect {
            openLoanByRecordIdResult(it)
        }
    }

    /** True while the loan being opened was asked for from its row, which asks before streaming on mobile data. */
    private var openChecksStreaming = false
    /**
     * Written in onEach and read in collect for the same emission. When true, collect skips
     * opening once and resets it.
     */
    private var streamingQuestionAsked = false
    /**
     * Ids of free records whose download this view model started. The downloaded message is shown
     * only for these.
     */
    private val freeDownloadsStarted = mutableSetOf<String>()

    private fun downloadBySettings(
        audiosVideos: List<UiLoan>,
        checkWifi: Boolean,
        settingDownloadType: SettingsDownloadType
    ) {
        // With ALWAYS, every loan that is not on the device yet is downloaded, as long as the
        // connection is one the Wi-Fi setting allows.
        if (settingDownloadType != SettingsDownloadType.ALWAYS || !checkWifi || !isConnectionAvailable()) {
            return
        }
        // Only loans not yet downloaded and with a non-empty downloadUrl qualify. Each one
        // downloads in its own coroutine.
        audiosVideos
            .filter { it.downloadState !is DownloadState.Downloaded && it.downloadUrl.isNotEmpty() }
            .forEach { viewModelScope.launch { downloadRecord(it.recordId) } }
    }

    private fun loadDataCompleted(loans: List<UiLoan>) {
        adapter.setLoans(loans)
        _viewState.value = ViewState.Content(emptyData = loans.isEmpty())
        // Only audio and video loans are offered for automatic download.
        checkAutomaticallyDownloadBySettings(loans.filter { it.downloadInfo?.isAudio == true || it.downloadInfo?.isVideo == true })
    }

    private fun renewLoanUpdated(item: UiLoan, renewed: UiLoan) {
        adapter.replaceLoan(item, renewed)
    }

    private fun renewLoanError(error: Throwable) {
        _showErrorRenewLoan.value = Event(error)
    }

    private fun renewLoanCompleted(item: UiLoan, renewed: UiLoan) {
        _showToastMessage.value = Event(R.string.BOOKSHELF_LOAN_RENEWED)
    }

    /**
     * The dialog is hidden on every emission, whatever its value.
     */
    private fun returnLoanUpdated(returned: Boolean) {
        _hideProgressDialog.value = Event(true)
    }

    private fun returnLoanError(error: Throwable) {
        _showErrorDialog.value = Event(R.string.BOOKSHELF_RETURN_ERROR)
    }

    /**
     * The empty state is set here because removing the last row does not refetch.
     */
    private fun returnLoanCompleted(uiLoan: UiLoan, returned: Boolean) {
        adapter.removeLoan(uiLoan)
        _showToastMessage.value = Event(R.string.BOOKSHELF_LOAN_RETURNED)
        if (adapter.isEmpty()) {
            _viewState.value = ViewState.Content(emptyData = true)
        }
        // The patron is then asked to rate the title.
        getIsbnByRecordId(uiLoan.recordId)
    }

    private fun isbnRecordReceived(details: RecordDetails) {
        _showReviewFragment.value = Event(mapperToRecordJava(details))
    }

    private fun deleteDownloadedFileUpdated(deleted: Boolean) {
    }

    private fun deleteDownloadedFileError(error: Throwable) {
        _showErrorDialog.value = Event(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }

    private fun deleteDownloadedFileCompleted(uiLoan: UiLoan, deleted: Boolean) {
        adapter.updateLoanState(uiLoan.fullRecordId, LoanStateUi.NotDownloaded())
        _showToastMessage.value = Event(R.string.BOOKSHELF_FILE_DELETED)
    }

    private fun openLoanUpdated(uiLoan: UiLoan, record: RecordId) {
        // Opening from the row asks first when the book would stream over mobile data.
        streamingQuestionAsked = openChecksStreaming && !record.isDownloaded && isMobileConnection()
        if (streamingQuestionAsked) {
            _showQuestionDataMobileStreaming.value = Event(uiLoan)
        }
    }

    /**
     * While connected, the error's own message String is shown if present, otherwise the generic
     * resource. While offline, the no-internet resource is shown.
     */
    private fun openLoanError(error: Throwable, uiLoan: UiLoan) {
        _showErrorDialog.value = if (isConnectionAvailable()) {
            Event(error.message ?: R.string.REUSABLE_KEY_GENERIC_ERROR)
        } else {
            Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
        }
    }

    private fun openLoanCompleted(record: RecordId) {
        if (streamingQuestionAsked) {
            streamingQuestionAsked = false
            return
        }
        // Passes openChecksStreaming as forceNubePlayer, so row opens set it to true.
        _viewState.value = ViewState.ActionOpenRecord(Event(record), openChecksStreaming)
    }

    private fun openLoanByRecordIdResult(loan: UiLoan?) {
        if (loan != null) {
            openLoan(loan)
        } else {
            _showErrorDialog.value = Event(R.string.BOOKSHELF_LOAN_NOT_FOUND)
        }
    }

    private suspend fun cancelDownloadRecord(uiLoan: UiLoan) {
        // Dropping the id keeps a later network change from retrying a cancelled download.
        downloadFailure.remove(uiLoan.recordId)
        cancelDownload(uiLoan.id)
    }

    private fun downloadEventReceived(state: DownloadState) {
        when (state) {
            is DownloadState.Downloading -> if (state.progress == 0) {
                adapter.updateLoanState(state.recordId, LoanStateUi.Idle())
                adapter.moveToTop(state.recordId)
                _showMsgDownloading.value = Event(true)
            } else {
                adapter.updateProgress(state.recordId, state.progress)
            }
            is DownloadState.Downloaded -> {
                // A completed download is no longer retried.
                downloadFailure.remove(state.recordId)
                adapter.updateLoanState(state.recordId, LoanStateUi.Downloaded())
                _showMsgDownloaded.value = Event(true)
            }
            is DownloadState.Failed -> {
                // Kept so that a change of network retries it.
                downloadFailure.add(state.recordId)
                adapter.updateLoanState(state.recordId, LoanStateUi.NotDownloaded())
                _showToastMessage.value = Event(R.string.BOOKSHELF_DOWNLOAD_ERROR)
            }
            is DownloadState.NotDownloaded ->
                adapter.updateLoanState(state.recordId, LoanStateUi.NotDownloaded())
        }
    }

    /**
     * A status of true shows the message only if the id was in freeDownloadsStarted, so a record
     * already on the device raises nothing. postValue lets this run off the main thread.
     */
    private fun downloadFreeStatus(downloaded: Boolean, record: Record) {
        val recordId = record.toDetails().toRecordId()
        if (!downloaded) {
            // Started once per record, however often the argument comes back.
            if (freeDownloadsStarted.add(recordId.id)) {
                launch { saveFreeRecord(recordId) }
            }
        } else if (freeDownloadsStarted.remove(recordId.id)) {
            _showMsgDownloaded.postValue(Event(true))
        }
    }
}
