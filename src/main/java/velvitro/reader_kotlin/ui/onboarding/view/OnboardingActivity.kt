/*
 * Hosts the onboarding pager and draws whatever state the view model emits. onCreate binds the
 * view model and adapter, sends page changes to the view model, and collects its state only while
 * the activity is at least started, passing each emission to render. Pages report loaded responses
 * back through onIdsLoaded, which feeds the view model again. User swipes are disabled, so the
 * pager moves only when render sets currentItem from the state's position.
 */
package velvitro.reader_kotlin.ui.onboarding.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import adapters.OnboardingAdapter
import app.options.BaseActivity
import databinding.ActivityOnboardingBinding
import dialogs.Dialogs
import es.velvitro.paulchartres.R
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pages.OnboardingPage
import states.OnboardingState

class OnboardingActivity : BaseActivity(), OnboardingPage.OnboardingListener {


    private lateinit var binding: ActivityOnboardingBinding

    private val viewModel: OnboardingViewModel by viewModel()

    private val adapter: OnboardingAdapter = OnboardingAdapter(this)

    /**
     * Keeps a single error dialog open while the state keeps reporting hasError; the dialog's
     * callback clears it.
     */
    private var errorDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater).apply {
            viewModel = this@OnboardingActivity.viewModel
            adapter = this@OnboardingActivity.adapter
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageChanged(position)
            }
        })
        binding.lifecycleOwner = this

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
        binding.viewPager.isUserInputEnabled = false

        // The !! throws if the intent has no extras; a "who_open_activity" value of 1 becomes true
        // and any other value false.
        viewModel.init(intent.extras!!.getInt("who_open_activity") == 1)

        setContentView(binding.root)
    }

    private fun render(state: OnboardingState) {
        // The check on ids skips the division when there are no pages; position 2 of 5 ids gives
        // 40.
        if (state.ids.isNotEmpty()) binding.progressIndicator.progress = (state.position * 100) / state.ids.size
        if (state.finished) {
            val resultIntent = Intent()
            // Passes the same opener value back so the caller can tell which flow finished.
            resultIntent.putExtra("who_open_activity", intent.extras!!.getInt("who_open_activity"))
            setResult(if (state.success) Activity.RESULT_OK else Activity.RESULT_CANCELED, resultIntent)
            finish()
        }
        if (state.hasError && !errorDialogShown) {
            errorDialogShown = true
            Dialogs.showError(this, R.string.REUSABLE_KEY_GENERIC_ERROR) {
                errorDialogShown = false
                viewModel.dismissError()
            }
        }
        adapter.update(state.ids, state.responses)
        binding.progressIndicator.tickCount = adapter.getPageCount()
        binding.viewPager.currentItem = state.position
        binding.welcomeText.text = getString(R.string.ONBOARDING_DEAR_USER, state.userName)
    }



    /**
     * A page's loaded responses are stored in the view model under that page's position, and they
     * reach the adapter on the next render.
     */
    override fun onIdsLoaded(position: Int, idsResponse: List<String>) {
        viewModel.onUpdateResponse(position, idsResponse)
    }

    companion object
}
