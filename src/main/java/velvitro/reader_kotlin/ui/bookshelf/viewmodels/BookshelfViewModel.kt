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
import jg.RecordId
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
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import pp.GetRecordByIdUseCase
import ps.DownloadRecordService
import ps.DownloadState
import domain.ChallengesRepository
import uo.ReturnLoanUseCase
import repository.UserRepository
import xo.DeleteDownloadedFileUseCase
import xo.GetLoanByRecordIdUseCase
import xo.GetLoansRecordsUseCase
import xo.GetRecordUseCase
import xo.GetSettingsDownloadTypeUseCase
import xo.IsSettingsDownloadOnlyWifiUseCase
import xo.RenewLoanUseCase
import xo.SyncAnnotationsUseCase
import bookshelf.adapter.LoanListAdapter
import zs.UiLoan
import analytics.Analytics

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
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState
    internal val _showToastMessage = MutableLiveData<Event<Int>>()
    val showToastMessage: LiveData<Event<Int>> = _showToastMessage
    private val _showMenuItem = MutableLiveData<Event<UiLoan>>()
    val showMenuItem: LiveData<Event<UiLoan>> = _showMenuItem
    /**
     * Carries a string resource id, such as the no-internet message.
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
     * Record ids of failed downloads. Being a set, one record is queued and retried only once.
     */
    internal var downloadFailure = mutableSetOf<String>()

    init {
        initScope()
        initListenerDownloader()
        initListeners()
    }

    internal fun checkAutomaticallyDownloadBySettings(audiosVideos: List<UiLoan>) {
        val downloadType = getSettingsDownloadType.execute()
        // The stored setting is used as an ordinal index, so a value outside the enum range throws
        // here.
        val settingDownloadType = SettingsDownloadType.values()[downloadType]
        // True when the Wi-Fi-only setting is off or the device is not on mobile data. It is read
        // before launching, so it reflects the connection at call time.
        val checkWifi = !isSettingsDownloadOnlyWifi.execute() || !isMobileConnection()
        viewModelScope.launch {
            downloadBySettings(audiosVideos, checkWifi, settingDownloadType)
        }
    }

    private fun initListeners() {
        with(adapter) {
            setOnItemClickListener {
                analytics.trackEvent("THREE_DOTS_MENU_BUTTON")
                _showMenuItem.value = Event(it)
            }
            setOnReturnClickListener {
                this@BookshelfViewModel.renewLoan(it)
            }
            setOnDownloadClickListener {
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
            setOnOpenClickListener { uiLoan ->
                openLoan(uiLoan, true)
            }
            setOnCancelClickListener {
                analytics.trackEvent("EVENT_CANCEL_DOWNLOAD")
                // Cancelling runs in a coroutine, so the click returns before the download is
                // actually stopped.
                viewModelScope.launch {
                    cancelDownloadRecord(it)
                }
            }
        }
    }

    private fun isDeleteEnable(uiLoan: UiLoan): Boolean {
        val downloadState = uiLoan.downloadState
        val downloadInfo = uiLoan.downloadInfo
        // Only a finished download with known info can be deleted. The isDeletedEnabled flag
        // overrides the item's own canBeDeleted.
        return downloadState is DownloadState.Downloaded &&
                downloadInfo != null && (isDeletedEnabled || downloadInfo.canBeDeleted())
    }

    private fun isReturnable(uiLoan: UiLoan): Boolean {
        val config = getConfiguration.getConfiguration()
        // A missing configuration means the loan is never offered for return.
        return config != null && config.isLoanReturnEnabled() && uiLoan.canBeReturned
    }

    /**
     * A null checkStreaming acts like false, because only an exact true triggers the mobile-data
     * prompt.
     */
    private fun launchDownload(item: UiLoan, checkStreaming: Boolean? = true) {
        if (isConnectionAvailable()) {
            when {
                // On mobile data the user is asked first instead of starting the transfer.
                // relaunchDownload passes false to skip this prompt.
                checkStreaming == true && isMobileConnection() -> {
                    _showQuestionDataMobileDownload.value =
                        Event(
                            item
                        )
                }
                else -> {
                    viewModelScope.launch {
                        downloadRecord.deleteBook(item.recordId)
                    }
                }
            }
        } else {
            // Without a connection nothing is started and only the error dialog is shown.
            _showErrorDialog.value = Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
        }
    }

    internal fun mapperToRecordJava(details: RecordDetails): Record {
        return Record().apply {
            recordId = details.id
            title = details.title
            var formats = ""
            // Each format gets a leading space, e.g. ["epub", "pdf"] becomes " epub pdf". An empty
            // list gives "".
            details.formats.forEach { format ->
                formats += " $format"
            }
            downloadInfo = DownloadInfo(formats)
        }
    }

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
        // Info is always first. The other options follow in the fixed order delete, return,
        // report, and their ids 1 to 4 stay constant whichever are shown.
        menuList.add(menuInfo)
        if (isDeleteEnable(uiLoan)) {
            menuList.add(menuDeleteFile)
        }
        if (isReturnable(uiLoan)) {
            menuList.add(menuReturnLoan)
        }
        // Without a configuration the report option is left out.
        getConfiguration.getConfiguration()?.let {
            if (it.isErrorReportEnabled()) {
                menuList.add(menuReportError)
            }
        }
        return menuList
    }

    fun loadData() {
        _viewState.value = ViewState.Loading
        // The list is not reloaded while downloads are running, and the state goes back to Idle
        // without emitting Content.
        if (!adapter.hasActiveDownloads()) {
            viewModelScope.launch {
                getLoansRecords.execute(getLocalUserId.getUserId())
                    .onEach {
                    }
                    .catch {
                    }
                    .collect {
                        loadDataCompleted(it)
                    }
            }
        } else {
            _viewState.value = ViewState.Idle
        }
    }

    fun networkChanged(networkType: Int) {
        // Only networkType 2 is handled here; every other value leaves queued failures untouched.
        if (networkType == 2) {
            if (!isSettingsDownloadOnlyWifi.execute()) {
                // Retry every failed download after a short delay
                while (downloadFailure.isNotEmpty()) {
                    val recordId = downloadFailure.first()
                    viewModelScope.launch {
                        delay(3000)
                        downloadRecord.deleteBook(recordId)
                    }
                    // Removing the id is what ends the loop, and the whole set is emptied before
                    // any retry runs. Each coroutine holds its own copied recordId, so all retries
                    // fire about 3000 ms later, concurrently.
                    downloadFailure.remove(recordId)
                }
            } else {
                // With the Wi-Fi-only setting on, running downloads are stopped and failed ids are
                // dropped, so they are not retried on a later change.
                downloadRecordService.stopDownloads()
                downloadFailure.clear()
            }
        }
    }

    override fun onCleared() {
        // destroyScope runs after the base cleanup, ending work started through launch.
        super.onCleared()
        destroyScope()
    }

    fun onViewResumed() {
        loadData()
        syncAnnotations()
    }

    internal fun getIsbnByRecordId(recordId: String) = launch {
        getRecordById
            .execute(recordId)
            .collect {
                isbnRecordReceived(it)
            }
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Idle : ViewState()
        data class Content(val emptyData: Boolean = false) : ViewState()
        data class ActionOpenRecord(val loanRecord: Event<RecordId>, val forceNubePlayer: Boolean? = false) : ViewState()
    }

    private fun initListenerDownloader() {
        viewModelScope.launch {
            downloadRecordService.downloadEvents()
                .collect {
                    downloadEventReceived(it)
                }
        }
    }

    private fun syncAnnotations() = launch {
        // Annotations are synced only when a connection is available. Results and errors are both
        // discarded.
        if (!isConnectionAvailable()) {
            return@launch
        }

        syncAnnotations.execute()
            .catch {
            }
            .collect {
            }
    }

    fun getCustomAnimator(): CustomAnimator = customAnimator

    fun menuShown() {
        // Observers receive null after the menu is shown and must accept it.
        _showMenuItem.value = null
    }

    fun openLoan(uiLoan: UiLoan, forceNubePlayer: Boolean = false) = launch {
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
        // This collection runs in GlobalScope, so onCleared does not cancel it and it keeps
        // observing after the view model is gone.
        GlobalScope.launch {
            isFreeRecordDownloaded.observeStatus(record.toDetails().toRecordId())
                .collect {
                    downloadFreeStatus(it, record)
                }
        }
    }

    fun relaunchDownload(loanUi: UiLoan) {
        launchDownload(loanUi, false)
    }

    fun openLoanByRecordId(recordId: String) = launch {
        getLoanByRecordId.execute(recordId).collect {
            openLoanByRecordIdResult(it)
        }
    }
}
