/*
 * Shows one banner page of the catalog. newInstance stores the BannerUi in the fragment's
 * arguments, and onViewCreated reads it back to set the title, the image and its content
 * description. A tap asks the view model which action the banner leads to, then forwards the
 * record id, list id or url to the matching callback that the host has set.
 */
package app.banner.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import es.velvitro.paulchartres.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel

/** One page of the catalog's banner pager: the banner's image and title; a tap opens its target. */
class BannerFragment : Fragment() {

    /**
     * The host sets these after creation. They are plain fields, not arguments, so a fragment the
     * system recreates starts with all three null.
     */
    var onRecordClick: ((String) -> Unit)? = null
    var onExternalLinkClick: ((String) -> Unit)? = null
    var onListClick: ((String) -> Unit)? = null

    private val viewModel: CatalogBannerItemViewModel by viewModel()

    companion object {
        private const val BANNER = "banner"

        fun newInstance(banner: BannerUi): BannerFragment =
            BannerFragment().apply { arguments = bundleOf(BANNER to banner) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_catalog_banner_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no banner in the arguments, the view stays as inflated and gets no click listener.
        val banner = requireArguments().getParcelable<BannerUi>(BANNER) ?: return
        ViewCompat.requireViewById<TextView>(view, R.id.banner_title).text = banner.title
        val image = ViewCompat.requireViewById<ImageView>(view, R.id.banner_image)
        image.contentDescription = banner.title
        GlideHelper.getInstance().loadImage(banner.imageUrl, image, R.drawable.acsm_thumbnail)
        view.setOnClickListener {
            // The action is worked out at tap time from the banner captured here, not when the
            // view is filled.
            when (val action = viewModel.actionFor(banner)) {
                is CatalogBannerItemViewModel.Action.OpenRecord -> onRecordClick?.invoke(action.recordId)
                is CatalogBannerItemViewModel.Action.OpenList -> onListClick?.invoke(action.listId)
                is CatalogBannerItemViewModel.Action.OpenUrl -> onExternalLinkClick?.invoke(action.url)
                // A banner that maps to no action makes the tap do nothing; a callback the host
                // left null does the same.
                null -> Unit
            }
        }
    }
}
