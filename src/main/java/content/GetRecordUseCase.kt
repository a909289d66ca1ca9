/*
 * Works as a presenter for a record's screens: it asks RecordServices and FavoritesServices for
 * data as Rx Singles, and the subscribers call back into its recordview.RecordView methods, which
 * keep the loaded RecordInfo, fill the adapters and pass results to whichever of view, listener
 * and host is present. Each constructor leaves some of these null. Requests run on the io
 * scheduler, report on main and are held in one CompositeSubscription, coroutine work runs in a
 * MainScope, and onDestroy drops both. Most actions read the stored recordInfo and do nothing
 * until the first answer has set it.
 */
package content

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import carousel.CarouselFilter
import covers.CoverItem
import download.DownloadInfo
import entities.HoldRequest
import es.velvitro.paulchartres.R
import favorites.FavoriteRecord
import favoritestore.FavoritesDao
import holds.HoldInfo
import holdstore.HoldsDao
import itemlisteners.OnDescendantClickListener
import itemlisteners.OnIssueSelectedListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import listeners.FascicleListener
import loans.GetRecordUseCase as GetLoanRecordUseCase
import org.koin.java.KoinJavaComponent
import recordmodel.CarouselItem
import recordmodel.ItemDetail
import recordmodel.PhysicalInfo
import recordmodel.RecordInfo
import recordmodel.Review
import records.RecordListener
import records.RecordPresenter
import records.RecordView
import recordview.RequestType
import resource.Resource
import rx.Single
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription
import schedulers.AppSchedulers
import search.SearchSource
import session.SessionGateway
import subscribers.CancelHoldSubscriber
import subscribers.CarouselSubscriber
import subscribers.CheckoutHoldSubscriber
import subscribers.CoverSubscriber
import subscribers.FavoriteAddSubscriber
import subscribers.FavoriteListSubscriber
import subscribers.ItemDetailSubscriber
import subscribers.PhysicalSubscriber
import subscribers.PreviewSubscriber
import subscribers.RateSubscriber
import subscribers.RecordInfoSubscriber
import subscribers.ReviewListSubscriber
import velvitro.reader.favorites.model.network.FavoritesServices
import velvitro.reader.record.model.dao.Record
import velvitro.reader.record.model.network.RecordServices
import velvitro.reader.record.model.network.response.RecordRate
import velvitro.reader.record.model.network.response.ReviewInfo
import velvitro.reader.record.presenter.adapter.ImagesAdapter
import velvitro.reader.record.presenter.adapter.MagazineAdapter
import velvitro.reader.record.presenter.adapter.PhysicalDescendantsRecyclerAdapter
import velvitro.reader.record.presenter.adapter.PhysicalFascicleRecyclerAdapter
import velvitro.reader.record.presenter.adapter.ReviewsAdapter
import velvitro.reader.record.presenter.adapter.TextListAdapter
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * The presenter of the record screens: it loads a record and its ratings, reviews, related titles,
 * images, physical copies and the library's footer, keeps the lists the screen shows, and runs the
 * record's actions (borrow, hold, cancel a hold, open, preview, download, favorite, follow the
 * author). The record info screen gives its view, the issue date screen its listener, and both
 * their host (RecordFragment); the physical lists only ask it for their adapters.
 */
class GetRecordUseCase private constructor(
    private val view: RecordView?,
    private val listener: RecordListener?,
    private val host: RecordPresenter?,
    private val context: Context?,
) : recordview.RecordView {

    /**
     * The record screen's form: results go to the view and listener calls are skipped.
     */
    constructor(view: RecordView, host: RecordPresenter?, context: Context?) : this(view, null, host, context)

    /**
     * The issue screen's form: the listener gets button types and refresh calls, and view calls
     * are skipped.
     */
    constructor(listener: RecordListener, host: RecordPresenter?, context: Context?) : this(null, listener, host, context)

    /**
     * With neither view nor listener, only the adapters and host calls have any effect.
     */
    constructor(host: RecordPresenter?, context: Context?) : this(null, null, host, context)

    /**
     * Looked up from Koin on first use, so building the presenter needs no lookup.
     */
    private val services: RecordServices by lazy { KoinJavaComponent.get(RecordServices::class.java) }
    private val favoritesServices: FavoritesServices by lazy { KoinJavaComponent.get(FavoritesServices::class.java) }
    private val session: SessionGateway by lazy { KoinJavaComponent.get(SessionGateway::class.java) }
    private val analytics: Analytics by lazy { KoinJavaComponent.get(Analytics::class.java) }
    /**
     * Each request's subscription is added here so that onDestroy can unsubscribe all of them at
     * once.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Main-dispatched scope for the streaming coroutine; onDestroy cancels its children, and the
     * scope itself stays usable.
     */
    private val scope = MainScope()

    private var recordInfo: RecordInfo? = null
    private var record: Record? = null
    /**
     * Origin sent with checkout and hold requests until setSource replaces it.
     */
    private var source: String = SearchSource.RECORD_SCREEN.value
    /**
     * Set true when a favorite request completes, and false when it fails or the favorite is
     * removed.
     */
    private var favorite = false
    /**
     * Non-null once an issue has been loaded through loadAvailability; afterLoanChange then
     * reloads that issue instead of the whole record.
     */
    private var issueDate: String? = null
    /**
     * Only one item-detail callback is kept, so a second loadItemDetail before the first answers
     * replaces it and both answers go to the newer callback.
     */
    private var itemDetailCallback: ((ItemDetail?) -> Unit)? = null

    val detailsAdapter = TextListAdapter()
    val subjectsAdapter = TextListAdapter()
    val availabilityAdapter = TextListAdapter()
    val experiencesAdapter = TextListAdapter()
    /**
     * Taps arrive as adapter positions and are resolved against related and galleryImages.
     */
    val carouselAdapter = ImagesAdapter { position -> openRelated(position) }
    val imagesAdapter = ImagesAdapter { position -> openImage(position) }
    val reviewsAdapter = ReviewsAdapter()
    private var magazineAdapter: MagazineAdapter? = null
    private val related = mutableListOf<CarouselItem>()

    /** The addresses of the record's images, for the image gallery. */
    val galleryImages = ArrayList<String>()

    /**
     * The host record's issue dates are read only when the adapter is first built; later calls
     * return the same adapter without reading them again.
     */
    fun getMagazineAdapter(listener: OnIssueSelectedListener): MagazineAdapter =
        magazineAdapter ?: MagazineAdapter(listener).also {
            it.setDates(host?.record?.issueDates.orEmpty())
            magazineAdapter = it
        }

    /**
     * A new adapter on each call, unlike the cached magazine adapter.
     */
    fun createAdapter(listener: FascicleListener) = PhysicalFascicleRecyclerAdapter(listener)

    fun getDescendantsAdapter(listener: OnDescendantClickListener) = PhysicalDescendantsRecyclerAdapter(listener)

    fun isShareable(): Boolean = recordInfo != null

    fun setSource(source: String) {
        this.source = source
    }

    // region loading
    /** The screen's loading view covers it from the start until the record has arrived. */
    fun loadRecordById(recordId: String, registerVisit: String?) {
        view?.showHeader()
        // The answer arrives in showRecordInfo through RecordInfoSubscriber, and registerVisit is
        // sent as given.
        request(services.getRecord(recordId, userId(), registerVisit), RecordInfoSubscriber(this))
    }

    fun loadRecordObject(record: Record, registerVisit: String?) {
        // Stored first so that record is set before the server answers; showRecordInfo then
        // replaces it with one built from the answer.
        this.record = record
        loadRecordById(record.id, registerVisit)
    }

    /**
     * A record reached from an RSS feed: the record is loaded as any other, and the feed's
     * children are shown in its carousel.
     */
    fun loadRss(
        recordId: String, feedUrl: String?, feedTitle: String?, feedId: String?, libraryId: String?,
        query: String?, hasPreview: Boolean, registerVisit: String?,
    ) {
        loadRecordById(recordId, registerVisit)
        // The view gets one item for the record at once, before the record's answer, titled by the
        // feed title, or empty when that is null.
        view?.addItem(RecordAdapterModel(recordId = recordId, title = feedTitle.orEmpty()))
    }

    fun refreshRecord(recordId: String?) {
        // A null id does nothing; unlike loadRecordById, no visit is registered and no header is
        // shown.
        if (recordId != null) request(services.getRecord(recordId, userId(), null), RecordInfoSubscriber(this))
    }

    fun onMoreBooksClicked() {
        analytics.trackEvent("EVENT_SHOW_MORE_ITEMS")
    }

    override fun showRecordInfo(recordInfo: RecordInfo, refresh: Boolean) {
        // Checked before recordInfo is replaced, so only the first answer, or one with refresh
        // set, reloads every section.
        val firstLoad = this.recordInfo == null
        this.recordInfo = recordInfo
        // record is updated even when there is no view, so the issue screen's later actions use
        // the new data.
        val record = toRecord(recordInfo)
        this.record = record
        // Without a view the method ends here, so sections, ratings and reviews aren't loaded for
        // the listener-only and host-only forms.
        val view = view ?: return
        view.showRecord(record)
        view.showPublisher(recordInfo.title)
        // A record with an author id shows the author through showTitle, with the follow state
        // through setReadable; otherwise it goes to showCategory.
        if (recordInfo.authorId.isNotEmpty()) {
            view.showTitle(recordInfo.author)
            view.setReadable(recordInfo.isFollowingAuthor)
        } else {
            view.showCategory(recordInfo.author)
        }
        view.showLanguage(recordInfo.coverUrl)
        view.showSubtitle(recordInfo.description)
        view.showDownloadState(record.format)
        view.setLoanable(recordInfo.issueDates.isNotEmpty())
        view.setReserved(recordInfo.isFreeDownload)
        view.setPreviewVisible(recordInfo.hasPreview())
        view.setRating(recordInfo.userRating.toFloat())
        // Rows are rendered as "label: value"; for example, label Format with value EPUB gives
        // "Format: EPUB".
        detailsAdapter.setTexts(recordInfo.details.map { "${it.label}: ${it.value}" })
        availabilityAdapter.setTexts(recordInfo.availability.map { "${it.label}: ${it.value}" })
        subjectsAdapter.setTexts(recordInfo.subjects)
        experiencesAdapter.setTexts(recordInfo.experiences)
        // Flags in the order details, availability, subjects, experiences, each true when that
        // list has rows.
        view.setActions(
            recordInfo.details.isNotEmpty(), recordInfo.availability.isNotEmpty(),
            recordInfo.subjects.isNotEmpty(), recordInfo.experiences.isNotEmpty()
        )
        view.showPosition(buttonType(recordInfo))
        // Later answers without refresh only fetch ratings and reviews again, keeping the related
        // titles, images and copies already loaded.
        if (firstLoad || refresh) loadSections(recordInfo) else loadRatings(recordInfo.id)
    }

    /** The ratings and reviews, which change while the record is shown. */
    private fun loadRatings(id: String) {
        // Two separate requests, whose results arrive independently in showRate and showReviews.
        request(services.getRate(id), RateSubscriber(this))
        request(services.getReviews(id, userId()), ReviewListSubscriber(this))
    }

    /** The parts of the screen that come from their own requests. */
    private fun loadSections(recordInfo: RecordInfo) {
        val id = recordInfo.id
        loadRatings(id)
        // The same RELATED filter goes to the request and to the subscriber that passes it to
        // showCarousel.
        request(services.getRelated(id, CarouselFilter.RELATED.value), CarouselSubscriber(this, CarouselFilter.RELATED))
        request(services.getImages(id), CoverSubscriber(recordInfo.coverUrl, this))
        request(services.getPhysical(id), PhysicalSubscriber(this))
        // A failure here calls showBanner(null) instead of showing the generic error.
        request(services.getAccount(), simple(onError = { view?.showBanner(null) }) { view?.showBanner(it) })
        // An empty answer is turned into an error so FavoriteListSubscriber takes its failure
        // path; otherwise each entry becomes the same FavoriteRecord of this record.
        request(
            favoritesServices.isFavorite(userId(), id).toSingle().flatMap { favorites ->
                if (favorites.isEmpty()) Single.error(NoSuchElementException("Not a favorite"))
                else Single.just(favorites.map { favoriteOf(recordInfo) })
            },
            FavoriteListSubscriber(this)
        )
    }

    override fun showRate(rate: RecordRate) {
        view?.showRate(rate)
    }

    override fun showReviews(reviews: List<Review>) {
        view?.showReviews(ArrayList<ReviewInfo>(reviews))
    }

    override fun showCarousel(items: List<CarouselItem>, filter: CarouselFilter) {
        // related is kept in step with the carousel so that openRelated maps a tapped position to
        // the same item.
        related.clear()
        related.addAll(items)
        carouselAdapter.setItems(items.map { it.coverUrl to it.title })
        view?.showRecordSections()
    }

    override fun showCovers(covers: List<CoverItem>) {
        // Replaced rather than appended, so a reload doesn't repeat images; the image tiles carry
        // an empty title.
        galleryImages.clear()
        galleryImages.addAll(covers.map { it.url })
        imagesAdapter.setItems(covers.map { it.url to "" })
    }

    override fun showPhysical(physical: PhysicalInfo) {
        view?.showDetails(physical)
    }

    override fun showPreview(url: String) {
        view?.showReviewText(recordInfo?.title.orEmpty(), url)
    }

    override fun showItemDetail(id: String, detail: ItemDetail) {
        // The callback isn't cleared after use and stays set until the next loadItemDetail.
        itemDetailCallback?.invoke(detail)
    }

    override fun showItemError() {
        itemDetailCallback?.invoke(null)
    }

    override fun onRequestComplete(type: RequestType) {
        when (type) {
            RequestType.FAVORITE -> {
                favorite = true
                view?.setFavorite(true)
            }
            // A finished checkout, hold or cancel refreshes the loan state the same way; other
            // request types need nothing here.
            RequestType.CHECKOUT_HOLD, RequestType.CANCEL_HOLD -> afterLoanChange()
            else -> Unit
        }
    }

    override fun showError(message: String?, type: RequestType) {
        when (type) {
            // A failed record load dismisses the dialog, reveals the content and asks the issue
            // listener to refresh.
            RequestType.RECORD_INFO -> {
                view?.dismiss()
                view?.showContent()
                listener?.onRefresh()
            }
            RequestType.FAVORITE -> {
                favorite = false
                view?.setFavorite(false)
            }
            RequestType.PREVIEW -> view?.showSummary(message.orEmpty())
            RequestType.CAROUSEL -> view?.showRecordSections()
            RequestType.CHECKOUT_HOLD -> {
                view?.dismiss()
                listener?.onRefresh()
                // loanError picks the text from the message, which borrowRecord starts with the
                // response's status code.
                host?.showMessage(loanError(message))
            }
            RequestType.CANCEL_HOLD -> {
                view?.dismiss()
                // A failed cancel only shows the generic error, with no refresh.
                host?.showMessage(text(R.string.REUSABLE_KEY_GENERIC_ERROR))
            }
            else -> Unit
        }
    }
    // endregion

    // region actions
    /** Borrows the record, or its issue of the given date; a hold ready for the user is used. */
    fun borrowRecord(issueDate: String?) {
        val info = recordInfo ?: return
        view?.showLoading()
        // An absent hold id is sent as an empty string. The override joins the ResponseException's
        // code with the message, so code 409 with text "Not available" gives "409 Not available",
        // which loanError maps to LOAN_ERROR_NOT_AVAILABLE; other errors pass only their message.
        request(
            services.checkout(userId(), info.id, info.holdId.orEmpty(), session.getLibraryId(), source, issueDate),
            object : CheckoutHoldSubscriber(this) {
                // The status leads the server's text, which leaves it out, for loanError.
                override fun onError(t: Throwable) = showError(
                    listOfNotNull((t as? ResponseException)?.code, t.localizedMessage).joinToString(" "),
                    RequestType.CHECKOUT_HOLD
                )
            }
        )
    }

    fun holdRecord(issueDate: String?) {
        val info = recordInfo ?: return
        view?.showLoading()
        // Failures go through the CHECKOUT_HOLD path, so loanError chooses their text.
        request(services.placeHold(userId(), info.id, session.getLibraryId(), source, issueDate), object : SingleSubscriber<HoldInfo>() {
            override fun onSuccess(hold: HoldInfo) {
                // The hold is written to the local table before the record is refreshed.
                holdsDao().insert(toRequest(hold))
                afterLoanChange()
            }

            override fun onError(error: Throwable) {
                showError(error.localizedMessage, RequestType.CHECKOUT_HOLD)
            }
        })
    }

    /** Cancels the user's hold of the record, and removes it from the holds table. */
    fun cancelHold() {
        val info = recordInfo ?: return
        view?.showLoading()
        // The first hold whose item id matches the record is cancelled; when none matches, a
        // NoSuchElementException reaches the subscriber's error path.
        val cancel = services.getHolds(userId()).flatMap { holds ->
            val hold = holds.firstOrNull { it.itemId == info.id }
                ?: return@flatMap Single.error<HoldInfo>(NoSuchElementException("No hold of ${info.id}"))
            // The cancel call's own result is dropped, and the hold that was found is passed on.
            services.cancelHold(userId(), hold.id).map { hold }
        }
        request(cancel, CancelHoldSubscriber(this))
    }

    private fun afterLoanChange() {
        val info = recordInfo ?: return
        // On the issue screen with a loaded issue, only that issue's availability is reloaded;
        // otherwise the whole record is fetched again.
        if (issueDate != null && listener != null) loadAvailability(record, issueDate) else refreshRecord(info.id)
    }

    /**
     * Opens the user's loan: the listener is asked first when it would stream over mobile data
     * (checkNetwork), then gets the loan to open, or the error's message.
     */
    fun checkStreamingAccess(recordId: String?, checkNetwork: Boolean, listener: ContentActionListener) {
        // The given id comes first, then the loaded record's id; with neither, nothing happens.
        val id = recordId ?: recordInfo?.id ?: return
        // On a metered network the listener's onDismissed is called and nothing is loaded.
        if (checkNetwork && isMeteredConnection()) {
            listener.onDismissed()
            return
        }
        scope.launch {
            // Looked up on each call; an error becomes a message for onQuerySubmitted, falling
            // back to the generic text, and each emitted loan goes to onResultSelected.
            KoinJavaComponent.get<GetLoanRecordUseCase>(GetLoanRecordUseCase::class.java)
                .execute(id, false)
                .catch { error -> listener.onQuerySubmitted(error.message ?: text(R.string.REUSABLE_KEY_GENERIC_ERROR)) }
                .collect { loan -> listener.onResultSelected(loan) }
            // Runs once the flow has completed or its error has been caught, so the view is
            // dismissed in both cases.
            view?.dismiss()
        }
    }

    fun startStreaming(recordId: String?, checkNetwork: Boolean, listener: ContentActionListener) =
        checkStreamingAccess(recordId, checkNetwork, listener)

    /** Opens the record in the library's online reader. */
    fun openReaderUrl(readerPath: String?) {
        val path = readerPath ?: recordInfo?.readerPath ?: return
        view?.dismiss()
        // A path starting with http is used as it is; other paths are joined to the server URL
        // with exactly one slash, so server "S/" and path "/read/5" give "S/read/5".
        openUrl(if (path.startsWith("http")) path else session.getServerUrl().trimEnd('/') + "/" + path.trimStart('/'))
    }

    fun openOnlineReader() = openReaderUrl(recordInfo?.readerPath)

    fun prepareGallery(source: String) {
        setSource(source)
        analytics.trackEvent("EVENT_OPEN_GALLERY")
    }

    fun requestPreview() {
        val id = recordInfo?.id ?: return
        request(services.getPreview(id), PreviewSubscriber(this))
    }

    fun preview() = requestPreview()

    /** A free download asks first when it would use mobile data. */
    fun downloadRecordFile() {
        if (isMeteredConnection()) view?.refreshList() else downloadRecord()
    }

    fun downloadRecord() {
        val id = recordInfo?.id ?: return
        // The record id goes to the view's showRecordTitle after the event is tracked.
        analytics.trackEvent("EVENT_FREE_DOWNLOAD")
        view?.showRecordTitle(id)
    }

    fun download() = downloadRecordFile()

    fun submitRate(rate: RecordRate) {
        // The rate is only shown on the view; no request is made.
        view?.showRate(rate)
    }

    fun addToFavorites() {
        val info = recordInfo ?: return
        val fields = mapOf("resourceId" to info.id)
        // The server's reply is replaced by this record's FavoriteRecord for
        // FavoriteAddSubscriber.
        request(
            favoritesServices.postFavorite(userId(), fields).toSingle().map { favoriteOf(info) },
            FavoriteAddSubscriber(this)
        )
    }

    fun removeFromFavorites() {
        val info = recordInfo ?: return
        // The local favorites row is deleted only after the server call succeeds; a failure shows
        // the generic error.
        request(favoritesServices.deleteFavoritesList(userId(), info.id).toSingle(), simple {
            favoritesDao().delete(info.id)
            favorite = false
            view?.setFavorite(false)
        })
    }

    fun toggleFollowAuthor() {
        val info = recordInfo ?: return
        // The choice follows the follow state of the last loaded info, which changes only after
        // refreshRecord brings the new answer.
        if (info.isFollowingAuthor) unfollowAuthor(info.author) else followAuthor(info.author)
    }

    fun followAuthor(author: String?) {
        val info = recordInfo ?: return
        analytics.trackEvent("EVENT_FOLLOW_AUTHOR")
        // The reply is replaced by a Resource of the author id and name, which goes to the view,
        // and the record is fetched again so isFollowingAuthor changes.
        request(services.followAuthor(userId(), info.author).map { Resource(info.authorId, info.author) }, simple { followed: Resource ->
            view?.showCover(followed)
            refreshRecord(info.id)
        })
    }

    fun unfollowAuthor(author: String?) {
        val info = recordInfo ?: return
        analytics.trackEvent("EVENT_UNFOLLOW_AUTHOR")
        // Works as followAuthor does, but the view's showRecordInfo takes the Resource.
        request(services.unfollowAuthor(userId(), info.author).map { Resource(info.authorId, info.author) }, simple { unfollowed: Resource ->
            view?.showRecordInfo(unfollowed)
            refreshRecord(info.id)
        })
    }

    /** Asks for the full data of a physical copy; the callback gets null when it can't be had. */
    fun loadItemDetail(itemId: String, callback: (ItemDetail?) -> Unit) {
        itemDetailCallback = callback
        request(services.getItem(itemId), ItemDetailSubscriber(this))
    }
    // endregion

    // region issues of a periodical
    /** The availability of the issue of the given date; the listener gets the button to show. */
    fun loadAvailability(record: Record?, date: String?) {
        // Without a record id nothing is requested and issueDate keeps its earlier value.
        val recordId = record?.id ?: return
        this.record = record
        // issueDate is stored before the request so afterLoanChange reloads this issue later.
        issueDate = date
        // A null date is sent as an empty string.
        request(services.getIssue(recordId, date.orEmpty(), userId()), object : SingleSubscriber<RecordInfo>() {
            override fun onSuccess(issue: RecordInfo) {
                // The issue's info replaces recordInfo, so borrow and hold then act on the issue.
                recordInfo = issue
                availabilityAdapter.setTexts(issue.availability.map { "${it.label}: ${it.value}" })
                listener?.onPageSelected(buttonType(issue))
                listener?.onRetry()
            }

            override fun onError(error: Throwable) {
                // On failure recordInfo keeps its old value, but record and issueDate already hold
                // the new ones.
                listener?.onRefresh()
                host?.showMessage(text(R.string.REUSABLE_KEY_GENERIC_ERROR))
            }
        })
    }

    fun loan(date: String?) = borrowRecord(date)

    fun hold(date: String?) = holdRecord(date)
    // endregion

    private fun openRelated(position: Int) {
        // A position past the end of related is ignored.
        val item = related.getOrNull(position) ?: return
        analytics.trackEvent("EVENT_OPEN_RELATED_TITLE")
        // The host gets a bare Record carrying only the related item's id and title.
        host?.updateRecord(Record().apply { recordId = item.recordId; title = item.title }, false)
    }

    private fun openImage(position: Int) {
        galleryImages.getOrNull(position)?.let { openUrl(it) }
    }

    private fun openUrl(url: String) {
        // Needs a context; FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that
        // isn't an activity.
        val ctx = context ?: return
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun isMeteredConnection(): Boolean {
        // With no context or no connectivity service, the network counts as unmetered.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.isActiveNetworkMetered == true
    }

    private fun userId(): String = session.getUserId()

    /**
     * Without a context every text is empty.
     */
    private fun text(id: Int): String = context?.getString(id).orEmpty()

    /**
     * Only a message that contains 409 anywhere maps to the not-available text; null or any other
     * message gives the generic error.
     */
    private fun loanError(message: String?): String = when {
        message == null -> text(R.string.REUSABLE_KEY_GENERIC_ERROR)
        message.contains("409") -> text(R.string.LOAN_ERROR_NOT_AVAILABLE)
        else -> text(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }

    private fun holdsDao(): HoldsDao = KoinJavaComponent.get(HoldsDao::class.java)

    private fun favoritesDao(): FavoritesDao = KoinJavaComponent.get(FavoritesDao::class.java)

    private fun <T> request(single: Single<T>, subscriber: SingleSubscriber<T>) {
        // Work subscribes on io and results are delivered on main, so subscribers may touch views.
        subscriptions.add(single.subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.main()).subscribe(subscriber))
    }

    /** Drops the pending requests and tasks when the screen is destroyed. */
    fun onDestroy() {
        // clear unsubscribes but leaves the CompositeSubscription usable, just as cancelChildren
        // leaves the scope usable.
        subscriptions.clear()
        scope.coroutineContext.cancelChildren()
    }

    /** A subscriber for a plain request; by default a failure shows the generic error. */
    private fun <T> simple(
        onError: () -> Unit = {
            view?.dismiss()
            host?.showMessage(text(R.string.REUSABLE_KEY_GENERIC_ERROR))
        },
        onSuccess: (T) -> Unit,
    ) = object : SingleSubscriber<T>() {
        override fun onSuccess(value: T) = onSuccess(value)

        // The throwable is dropped, because the onError lambda takes no argument.
        override fun onError(error: Throwable) = onError()
    }

    companion object {
        /** The main button of a record, by the user's status of it and its format. */
        @JvmStatic
        fun buttonType(info: RecordInfo): Int {
            // Formats matter only for ON_LOAN: an online-readable or gallery format gives
            // VISUALIZE, and anything else gives ON_LOAN.
            val format = DownloadInfo(info.formats)
            val type = when (info.status) {
                RecordInfo.ON_LOAN ->
                    if (format.isOnlineReadable || format.isGalleryAvailable) ButtonView.ButtonType.VISUALIZE
                    else ButtonView.ButtonType.ON_LOAN
                RecordInfo.ON_HOLD -> ButtonView.ButtonType.ALREADY_HOLD
                // An unavailable record offers a hold, and any status not listed offers a loan.
                RecordInfo.UNAVAILABLE -> ButtonView.ButtonType.HOLD
                else -> ButtonView.ButtonType.LOAN
            }
            return type.value
        }

        private fun favoriteOf(info: RecordInfo) = FavoriteRecord(info.id, info.title, info.author, info.coverUrl)

        private fun toRequest(hold: HoldInfo) = HoldRequest(
            hold.id, hold.itemId, hold.status, hold.queuePosition, hold.expiry, hold.branch,
            hold.requestDate, hold.checkoutDate, hold.statusText, hold.author, hold.code,
            hold.description, hold.received, hold.holdType, hold.userId
        )

        private fun toRecord(info: RecordInfo) = Record().apply {
            recordId = info.id
            title = info.title
            author = info.author
            downloadInfo = DownloadInfo(info.formats)
            readerPath = info.readerPath
            // A record with no streaming id streams under its own id.
            streamingId = info.streamingId ?: info.id
            // listData carries the cover URL.
            listData = info.coverUrl
            issueDates = info.issueDates
        }
    }
}
