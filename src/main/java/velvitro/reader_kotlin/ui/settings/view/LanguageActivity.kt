/*
 * Shows the language list in a RecyclerView and leaves the screen without transition animations.
 * When a language change goes through restartWithLanguage, the new code is sent to the view model
 * and the needRefresh flag is set. The launching intent can also set that flag. When the flag is
 * set, pressing back opens MainActivity and finishes this screen instead of just popping it. View
 * states are collected from the view model only while the activity is started.
 */
package velvitro.reader_kotlin.ui.settings.view

import settings.LanguageSettingsAdapter
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.options.BaseActivity
import databinding.OptionsBottomSheet
import es.velvitro.paulchartres.R
import iq.FilterLayoutManager
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageActivity:
    BaseActivity(){

    companion object

    /**
     * Set by restartWithLanguage or by the launching intent, and read only in onBackPressed.
     */
    private var needRefresh = false
    private lateinit var binding: OptionsBottomSheet

    private val viewModel by viewModel<LanguageViewModel>()

    override fun restartWithLanguage(codeLanguage: String) {
        super.restartWithLanguage(codeLanguage)
        viewModel.postPatronsConfigLocale(codeLanguage)
        // This marks the session so that the next back press rebuilds the main screen instead of
        // returning to the stale one.
        needRefresh = true
    }

    override fun finish() {
        // Passing zero for both animation resources closes the screen with no exit animation.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onBackPressed() {
        if (needRefresh) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OptionsBottomSheet.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        showBackArrow()

        // Collection suspends while the activity is below STARTED, so updateUI is not run while
        // the screen is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUI(it)
            }
        }

        binding.recyclerView.adapter = LanguageSettingsAdapter(this)
        binding.recyclerView.layoutManager = FilterLayoutManager(this)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        title = getString(R.string.LANGUAGE)

        // The flag is overwritten only when the caller sent the extra, so a launch without it
        // keeps the current value.
        if (intent?.hasExtra("bundle_need_refresh") == true) {
            needRefresh = intent.getBooleanExtra("bundle_need_refresh", false)
        }

        // The injection is lazy, so the Analytics instance is resolved on the first access on the
        // next line.
        val tracker by inject<Analytics>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        tracker.trackEvent("EVENT_LANGUAGE_SECTION")
    }

    private fun updateUI(state: LanguageViewModel.ViewState) = when (state) {
        else -> {}
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }
}
