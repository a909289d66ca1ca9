/*
 * Shows a score details screen whose visible panel follows a state stream from
 * ScoreDetailsViewModel. onCreate inflates the data binding, gives it the view model and this
 * activity as lifecycle owner, then collects viewState while started and maps each state onto the
 * loading and content views. After setting up the list and back button, it asks the view model to
 * load data, passing a global-or-not flag read from the launching intent. onDestroy releases the
 * binding.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import iq.FilterLayoutManager
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.options.BaseActivity
import app.databinding2.ActivityScoreDetailsBinding

class ScoreDetailsActivity : BaseActivity() {

    private val viewModel: ScoreDetailsViewModel by viewModel()

    private lateinit var binding: ActivityScoreDetailsBinding

    /**
     * Each state leaves at most one of the two panels visible; Empty hides both, so neither the
     * spinner nor the content shows.
     */
    fun updateUi(viewState: ScoreDetailsViewModel.ViewState) {
        when (viewState) {
            ScoreDetailsViewModel.ViewState.Loading -> {
                binding.contentView.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            }
            ScoreDetailsViewModel.ViewState.Content -> {
                binding.loadingView.visibility = View.GONE
                binding.contentView.visibility = View.VISIBLE
            }
            is ScoreDetailsViewModel.ViewState.Empty -> {
                binding.loadingView.visibility = View.GONE
                binding.contentView.visibility = View.GONE
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScoreDetailsBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // launchWhenStarted pauses collection while the activity is stopped, so updateUi only
        // touches views while the activity is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }

        hideActionBarIfShown()

        setupRecyclerView()

        initBackListener()

        // With no extras, or no "SCORE_DETAILS_IS_GLOBAL" key, this falls back to false.
        viewModel.loadData(intent.extras?.getBoolean("SCORE_DETAILS_IS_GLOBAL") ?: false)
    }

    override fun onDestroy() {
        // The binding is released before super.onDestroy so it stops observing the view model once
        // this activity is destroyed.
        binding.unbind()
        super.onDestroy()
    }

    private fun initBackListener() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = FilterLayoutManager(this)
    }

    companion object
}
