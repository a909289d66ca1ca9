/*
 * Shows a paged carousel of banner and challenge pages from a UiBannerData and turns the pages
 * automatically on a timer. Data comes either as the "bannerData" argument set by newInstance or
 * later through updateBanners. In both cases, once the view lifecycle is resumed, a new
 * BannerPagerAdapter is installed, the delay is copied and scheduleAutoScroll arms a timer. Every
 * page selection, from the timer or a swipe, re-arms the timer, so the countdown always starts
 * from the last selected page.
 */
package app.banner.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.challenges.ChallengeFragment
import app.databinding2.FragmentBannerCatalogBinding
import app.options.BaseFragment
import search.SearchSource
import app.utils.AppUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi

class BannerCatalogFragment : BaseFragment() {

    /**
     * Milliseconds before the next automatic page turn; it starts at 0, so auto-scroll stays off
     * until banner data supplies a delay above 250.
     */
    private var autoScrollDelay = 0
    private var autoScrollTimer: Timer = Timer()
    private lateinit var binding : FragmentBannerCatalogBinding
    companion object {
        fun newInstance(banner: UiBannerData): BannerCatalogFragment {
            return BannerCatalogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("bannerData", banner)
                }
            }
        }
    }

    private fun initAdapter() {
        // If the argument is missing, the pager gets no adapter and auto-scroll is never armed;
        // launchWhenResumed holds the adapter setup until the view lifecycle reaches resumed.
        requireArguments().getParcelable<UiBannerData>("bannerData")?.let { banners->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
               binding.bannerPager.adapter = BannerPagerAdapter(this@BannerCatalogFragment,banners)
               autoScrollDelay = banners.delay
               scheduleAutoScroll()
            }

        }
    }

    private fun initViews() {
    }

    private fun configurePager(){
        val viewPager = binding.bannerPager
        viewPager.offscreenPageLimit = 1
        // ViewPager2 keeps its pages in an internal RecyclerView at child index 0; padding it with
        // clipToPadding off lets neighbouring pages show at the edges, the padding being raw
        // pixels while the margin is converted from 16 dp.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.setPadding(48, 32, 48, 0)
        val pageMarginPx = AppUtils.dpToPixels(16)
        val marginPageTransformer = MarginPageTransformer(pageMarginPx)
        viewPager.setPageTransformer(marginPageTransformer)
        recyclerView.clipToPadding = false
        // Re-arming on every selection gives a manual swipe a full delay before the next automatic
        // turn.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                scheduleAutoScroll()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBannerCatalogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        configurePager()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initAdapter()
    }

    // Moves the pager to the next page after the banner delay, wrapping around at the end
    fun scheduleAutoScroll() {
        // Delays of 250 ms or less and e-ink devices leave auto-scroll off.
        if (autoScrollDelay <= 250 || AppUtils.isEInkDevice()) {
            return
        }
        // Cancelling first keeps at most one pending turn; a cancelled java.util.Timer rejects new
        // tasks, hence the fresh instance.
        autoScrollTimer.cancel()
        autoScrollTimer = Timer()
        autoScrollTimer.schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the timer's background thread, so the page change is
                // posted to the pager's UI thread.
                binding.bannerPager.post {
                    if (binding.bannerPager.adapter != null && (binding.bannerPager.adapter?.itemCount ?: 0) > 0) {
                        // Example: with 3 items and current item 2, (2 + 1) % 3 = 0, so the
                        // carousel wraps back to the first page.
                        val nextItem = ((binding.bannerPager.currentItem + 1)
                                % binding.bannerPager.adapter?.itemCount!! )
                        if ((binding.bannerPager.adapter?.itemCount ?: 0) > nextItem) {
                               binding.bannerPager.setCurrentItem(nextItem,true)
                            // With a single page, nextItem equals the current item and no
                            // onPageSelected fires, so this call is what keeps the loop running.
                            scheduleAutoScroll()
                        }
                    }
                }
            }
        }, Date(System.currentTimeMillis() + autoScrollDelay))
    }

    /**
     * Cancels any pending turn; the next page selection or data update arms it again.
     */
    fun stopAutoScroll(){
        autoScrollTimer.cancel()
    }



    /**
     * Holds a fixed snapshot of the items; new data is shown by installing a new adapter rather
     * than changing this one.
     */
    inner class BannerPagerAdapter(
        fragment: Fragment,
        private val bannerData: UiBannerData
       ) : FragmentStateAdapter(fragment) {
        init {
            // Pages that the fragment manager restored were not made by createFragment.
            fragment.childFragmentManager.fragments.filterIsInstance<BannerFragment>().forEach(::setCallbacks)
        }

        override fun createFragment(position: Int): Fragment {
            val banner = bannerData.items[position]
            return if(banner is BannerUi) {
                setCallbacks(BannerFragment.newInstance(banner))
            } else {
                // Any item that is not a BannerUi must be a ChallengeUi, or this cast throws a
                // ClassCastException.
                ChallengeFragment.newInstance(banner as ChallengeUi)
            }
        }

        /**
         * Returns the same fragment so createFragment can use it inline; navigation goes through
         * each page's own NavController.
         */
        private fun setCallbacks(fragment: BannerFragment): BannerFragment {
            fragment.onRecordClick = { recordId ->
                fragment.findNavController().navigate(
                    BannerCatalogDirections.actionToRecordDetail(recordId, SearchSource.CATALOG.value, null, null, false, false)
                )
            }
            fragment.onExternalLinkClick = { externalUrl ->
                OpenExternalBrowserIntent(externalUrl).open()
            }
            fragment.onListClick = { listId ->
                fragment.findNavController().navigate(BannerCatalogDirections.actionToListDetail(listId.toInt()))
            }
            return fragment
        }

        override fun getItemCount(): Int {
            return bannerData.items.size
        }
    }

    /**
     * Repeats the initAdapter steps with new data; it reads viewLifecycleOwner, so it may be
     * called only while the fragment has a view.
     */
    fun updateBanners(uiBannerData: UiBannerData) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            binding.bannerPager.adapter = BannerPagerAdapter(this@BannerCatalogFragment, uiBannerData)
            autoScrollDelay = uiBannerData.delay
            scheduleAutoScroll()
        }
    }

}
