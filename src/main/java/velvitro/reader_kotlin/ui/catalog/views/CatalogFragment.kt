/*
 * The catalog screen shows its content inside a wrapper layout that also holds an error overlay,
 * and it keeps both inflated views so they are reused when the view is recreated. It collects the
 * view model's state flow to switch the progress indicator, the error overlay and a banner child
 * fragment. Navigation comes from one-shot events sent by the view model and goes through the
 * navigation controller. On resume it reloads only when no fragment is shown in the parent's
 * secondary frame. It then either initialises the view or removes the banner, depending on the
 * server configuration.
 */
package velvitro.reader_kotlin.ui.catalog.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.banner.view.BannerCatalogFragment
import banner.CatalogDirections
import app.options.BaseFragment
import databinding.CatalogBinding
import databinding.CatalogMainBinding
import es.velvitro.paulchartres.R
import event.ContentEvent
import item.CatalogItem
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.SearchSource

class CatalogFragment : BaseFragment() {
    /**
     * True only while this fragment is attached and the parent manager holds an attached fragment
     * in secondary_framelayout. onResume uses it to skip reloading and to pause the banner's
     * auto-scroll while that fragment is shown.
     */
    private val isSecondaryFragmentAdded: Boolean
        get() = isAdded && parentFragmentManager.findFragmentById(
            R.id.secondary_framelayout
        ) != null && parentFragmentManager.findFragmentById(
            R.id.secondary_framelayout
        )!!.isAdded
    /**
     * Created on the first Banner state and reused after that; later states only pass new data to
     * it.
     */
    private var bannerFragment: BannerCatalogFragment? = null
    private lateinit var binding: CatalogBinding
    /**
     * Once this is non-null, onCreateView does not inflate again, so the same catalog view is
     * reused when the view is recreated.
     */
    private var bindingRoot: View? = null
    private lateinit var mainBinding: CatalogMainBinding
    /**
     * mainBinding and errorView are assigned only in the branch that sets this, so they are first
     * set on the first onCreateView call.
     */
    private var mainRoot: View? = null
    private lateinit var errorView: View

    companion object {
        @JvmStatic
        fun newInstance(): CatalogFragment {
            return CatalogFragment()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupObservers()
    }

    /**
     * The removal runs later on the UI thread and only if the banner is attached. Any exception
     * from the commit is swallowed, which leaves the banner in place. The transaction goes on the
     * back stack under the banner's class name.
     */
    private fun scheduleRemoveBanner() {
        postToUiThread {
            if (bannerFragment?.isAdded == true) {
                try {
                    childFragmentManager
                        .beginTransaction()
                        .remove(bannerFragment!!)
                        .addToBackStack(BannerCatalogFragment::class.java.name)
                        .commit()
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Koin resolves this lazily on first read, which happens in onCreateView when it is bound to
     * the layout.
     */
    private val viewModel: CatalogViewModel by viewModel()

    /**
     * Called from onViewCreated, so each observer is tied to the view lifecycle and is dropped
     * when the view is destroyed.
     */
    private fun setupObservers() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner) { navigateToDetail(it) }
        viewModel.navigateToResource.observe(viewLifecycleOwner) { navigateToResource(it) }
        viewModel.navigateToList.observe(viewLifecycleOwner) { navigateToSection(it) }
        viewModel.navigateToRecords.observe(viewLifecycleOwner) { navigateToRecords(it) }
        viewModel.linkFooter.observe(viewLifecycleOwner) { showFooter() }
    }

    // Each navigation is taken once: the view, made again on the way back, gets the last event again.
    private fun navigateToDetail(event: ContentEvent<CatalogItem>) {
        event.getContentIfNotHandled()?.also { resource ->
            findNavController().navigate(
                CatalogDirections.actionToDetail(
                    resource.title(),
                    resource.id().toString(),
                    CatalogFragment.javaClass.name
                )
            )
        }
    }

    private fun navigateToRecords(event: ContentEvent<CatalogItem>) {
        // A favourites section gets the favourites title and any other type gets the
        // recommendations title. Record ids are joined with commas, so ids "a" and "b" become
        // "a,b".
        event.getContentIfNotHandled()?.also { section ->
            val title = if (section.type == CatalogItem.TYPE_FAVORITES) R.string.CATALOG_FAVORITES else R.string.CATALOG_RECOMMENDATIONS
            findNavController().navigate(
                CatalogDirections.actionToRecords(getString(title), section.records.joinToString(",") { it.id })
            )
        }
    }

    private fun navigateToResource(event: ContentEvent<String>) {
        // The id goes to the resource screen with the lists search source, two null arguments and
        // two false flags.
        event.getContentIfNotHandled()?.also { id ->
            findNavController().navigate(
                CatalogDirections.actionToResource(
                    id,
                    SearchSource.LISTS.value,
                    null,
                    null,
                    false,
                    false
                )
            )
        }
    }

    /**
     * Unwraps the event and forwards the index to the public overload that takes a plain position.
     */
    private fun navigateToSection(event: ContentEvent<Int>) {
        event.getContentIfNotHandled()?.also { index ->
            this@CatalogFragment.navigateToSection(index)
        }
    }

    /**
     * Runs after onCreateView has assigned binding, so the lateinit property is set by this point.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bindingRoot is set together with binding, so after the first call binding is never
        // replaced.
        if (bindingRoot == null) {
            // Initialize the binding
            binding = CatalogBinding.inflate(inflater, container, false)
            // Set the lifecycle owner to the fragment
            binding.lifecycleOwner = this
            // Set the ViewModel to the binding
            binding.viewModel = viewModel
            bindingRoot = binding.root
        }

        // Observe the view state from the ViewModel
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                renderState(state)
            }
        }

        if (mainRoot == null) {
            mainBinding = CatalogMainBinding.inflate(inflater, container, false)
            mainBinding.lifecycleOwner = this
            mainRoot = mainBinding.root

            // Carga error view
            errorView = LayoutInflater
                .from(requireContext())
                .inflate(
                    R.layout.view_disconnection,
                    container,
                    false,
                )

            // Añade el binding.root al container, así siempre existe
            mainBinding.container.addView(bindingRoot)
        }

        // The wrapper root holds the catalog content in its container, plus the error container.
        return mainBinding.root
    }

    private fun attachErrorView(view: View) {
        // Clearing first keeps at most one child in the error container. Bringing it to the front
        // puts it above the catalog content.
        postToUiThread {
            mainBinding.errorContainer.removeAllViews()
            mainBinding.errorContainer.addView(view)
            mainBinding.errorContainer.visibility = View.VISIBLE
            mainBinding.errorContainer.bringToFront()
        }
    }
    open fun showError() {
        attachErrorView(errorView)
    }

    /**
     * Only clears and hides the error container; the visibility of the catalog content is not
     * changed here.
     */
    open fun hideMainContent() {
        mainBinding.errorContainer.removeAllViews()
        mainBinding.errorContainer.visibility = View.GONE
    }

    /**
     * Creates the banner fragment or updates its data, then shows or adds it
     */
    private fun showBanner(data: UiBannerData) {
        if (bannerFragment == null) {
            bannerFragment = BannerCatalogFragment.Companion.newInstance(
                data
            )
        } else {
            bannerFragment!!.updateBanners(data)
        }
        postToUiThread {
            // An attached and resumed banner is just shown. An attached banner that is not resumed
            // is left alone. A banner that is not yet attached is added to the banner container.
            if (bannerFragment?.isAdded == true && bannerFragment?.isResumed == true) {
                childFragmentManager.beginTransaction().show(bannerFragment!!).commit()
            } else if (bannerFragment?.isAdded == false) {
                // bannerFragment is non-null at this point, so the tag is always the banner's
                // class name, the same name scheduleRemoveBanner uses.
                val fragmentTag = bannerFragment?.let { BannerCatalogFragment::class.java.name }
                // The container is in this screen's view: its own manager holds the banner, which
                // then waits for the view when the reader has left the tab meanwhile.
                childFragmentManager.beginTransaction()
                    .add(
                        R.id.catalog_banner_container,
                        bannerFragment!!,
                        fragmentTag
                    ).commit()
            }
        }
    }

    // Handle state changes
    private fun renderState(viewState: CatalogViewModel.ViewState) {
        // Loading shows progress and clears any error. Error and NoConnection hide progress and
        // show an error. Refreshing only shows progress. Banner leaves progress as it is. Any
        // other state hides progress and clears the error.
        when (viewState) {
            is CatalogViewModel.ViewState.Loading -> {
                binding.progress.visibility = View.VISIBLE
                hideMainContent()
            }

            is CatalogViewModel.ViewState.Error -> {
                binding.progress.visibility = View.GONE
                // A generic error uses the string-resource error display, while NoConnection uses
                // the disconnection view.
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }

            is CatalogViewModel.ViewState.NoConnection -> {
                binding.progress.visibility = View.GONE
                showError()
            }

            is CatalogViewModel.ViewState.Refreshing -> {
                binding.progress.visibility = View.VISIBLE
            }

            is CatalogViewModel.ViewState.Banner -> {
                showBanner(viewState.data)
            }

            else -> {
                binding.progress.visibility = View.GONE
                hideMainContent()
            }
        }
    }

    fun navigateToSection(position: Int) {
        val action = CatalogDirections.actionToList(
            position
        )
        findNavController().navigate(action)
    }

    /**
     * Loads the data and then initialises the view, without the configuration check that onResume
     * applies.
     */
    fun reload() {
        viewModel.loadData()
        viewModel.initView()
    }

    override fun onResume() {

        super.onResume()
        if (!isSecondaryFragmentAdded) {
            viewModel.loadData()
            // initView runs when the configuration has at least one item or enables the catalog.
            // With no configuration the size falls back to 0 and the second test is false, so the
            // banner is removed instead. Exceptions from initView are ignored.
            if ((configProvider().serverConfiguration()?.items()?.size ?: 0) > 0 ||
                configProvider().serverConfiguration()?.showCatalog() == true
            ) {
                try {
                    viewModel.initView()
                } catch (_: Exception) {
                    // Ignore exceptions
                }
            } else {
                // No mostrar banner si no hay configuración válida
                scheduleRemoveBanner()
            }
            // Runs after both branches. Because the removal is posted, the banner may still be
            // attached when auto-scroll is scheduled here.
            bannerFragment?.scheduleAutoScroll()
        } else {
            bannerFragment?.stopAutoScroll()
        }
    }

    /**
     * Muestra el footer cuando el ViewModel publica su enlace.
     */
    private fun showFooter() {
        // The link and divider are made visible together; nothing in this class hides them again.
        binding.footerLink.visibility = View.VISIBLE
        binding.footerDivider.visibility = View.VISIBLE
    }
}
