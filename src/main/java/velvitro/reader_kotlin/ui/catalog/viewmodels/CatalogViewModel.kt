package velvitro.reader_kotlin.ui.catalog.viewmodels

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import catalog.CatalogFavoritesRepository
import catalog.GetRecommendationsUseCase
import catalog.PagedCatalogUseCase
import event.ContentEvent
import item.CatalogItem
import item.CatalogRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The home catalog: its banners, the user's favorites and recommendations, and the catalog's
 * sections page by page with its categories at the end. A tap opens a section's results, a record
 * or a list.
 */
class CatalogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val pagedCatalog: PagedCatalogUseCase,
    private val favoritesRepository: CatalogFavoritesRepository,
    private val getRecommendations: GetRecommendationsUseCase,
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Loading : ViewState()
        object Refreshing : ViewState()
        object Error : ViewState()
        object NoConnection : ViewState()
        data class Banner(val data: UiBannerData) : ViewState()
        data class Content(val items: List<CatalogItem>) : ViewState()
    }

    private val _viewState = MutableSharedFlow<ViewState>(replay = 1, extraBufferCapacity = 8)
    val viewState: SharedFlow<ViewState> = _viewState

    private val _items = MutableLiveData<List<CatalogItem>>(emptyList())
    val items: LiveData<List<CatalogItem>> = _items

    val navigateToDetail = MutableLiveData<ContentEvent<CatalogItem>>()
    val navigateToResource = MutableLiveData<ContentEvent<String>>()
    val navigateToList = MutableLiveData<ContentEvent<Int>>()
    val navigateToRecords = MutableLiveData<ContentEvent<CatalogItem>>()
    val linkFooter = MutableLiveData<ContentEvent<Boolean>>()

    private var personal: List<CatalogItem> = emptyList()
    private var sections: List<CatalogItem> = emptyList()
    private var loadingPage = false

    private fun publish() {
        val all = personal + sections
        _items.value = all
        _viewState.tryEmit(ViewState.Content(all))
    }

    /** Loads the banners; none leaves the banner state untouched. */
    fun loadData() {
        executesCase({
            launch {
                try {
                    val banners = pagedCatalog.banners()
                    if (banners.items.isNotEmpty()) {
                        val items = ArrayList<Parcelable>(banners.items.map {
                            BannerUi(it.id, it.title, it.imageUrl, it.type, it.target)
                        })
                        _viewState.tryEmit(ViewState.Banner(UiBannerData(items, banners.delay)))
                    }
                } catch (e: Exception) {
                    // Without banners the catalog still shows.
                }
            }
        }, {})
    }

    /** Loads the catalog from its first page, with the user's own sections before it. */
    fun initView() = load(refresh = true, state = ViewState.Refreshing)

    /** The next page of sections, when there is one and none is loading. */
    fun loadMore() {
        if (!loadingPage && pagedCatalog.hasMore()) load(refresh = false, state = null)
    }

    private fun load(refresh: Boolean, state: ViewState?) {
        executesCase({
            state?.let { _viewState.tryEmit(it) }
            loadingPage = true
            launch {
                try {
                    if (refresh) {
                        personal = listOfNotNull(
                            runCatching { favoritesRepository.favorites() }.getOrNull(),
                            runCatching { getRecommendations() }.getOrNull(),
                        )
                    }
                    sections = pagedCatalog(refresh)
                    publish()
                    if (!pagedCatalog.hasMore()) linkFooter.value = ContentEvent(true)
                } catch (e: Exception) {
                    _viewState.tryEmit(ViewState.Error)
                } finally {
                    loadingPage = false
                }
            }
        }, { _viewState.tryEmit(ViewState.NoConnection) })
    }

    /**
     * "See all" of a section: a list section opens its list, the user's favorites and
     * recommendations (no catalog section) the results of their records, any other its results.
     */
    fun onSectionSelected(item: CatalogItem) {
        val listId = item.listId
        if (listId != null) navigateToList.value = ContentEvent(listId)
        else if (item.type == CatalogItem.TYPE_FAVORITES || item.type == CatalogItem.TYPE_RECOMMENDATIONS)
            navigateToRecords.value = ContentEvent(item)
        else navigateToDetail.value = ContentEvent(item)
    }

    fun onRecordSelected(record: CatalogRecord) {
        navigateToResource.value = ContentEvent(record.id)
    }

    /** A category opens the results of its catalog section. */
    fun onCategorySelected(category: CatalogRecord) {
        navigateToDetail.value = ContentEvent(
            CatalogItem(category.id.toIntOrNull() ?: 0, category.title, CatalogItem.TYPE_CAROUSEL)
        )
    }
}
