/*
 * Shows the user's devices, in a two-column grid on tablets or a divided vertical list otherwise,
 * and asks the view model for them once creation is done. The view model's UiState flow drives the
 * screen: Loading shows the progress bar, Idle hides it, and Finished hides it and then shows
 * either the error message or a confirmation dialog. Pressing back calls `deleteUserId` on the
 * view model before the default back handling.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.options.BaseActivity
import app.databinding2.DeactivateBinding
import decoration.GridSpacingItemDecoration
import dialogs.DialogUtils
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils
import androidx.recyclerview.widget.DefaultItemAnimator

class DeactivateActivity : BaseActivity() {

    companion object

    private lateinit var binding: DeactivateBinding
    private val viewModel: DeactivateViewModel by viewModel()

    override fun onBackPressed() {
        viewModel.deleteUserId()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeactivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets data binding expressions in the layout observe LiveData from the bound view model.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        showBackArrow()

        // Collection pauses while the activity is below STARTED and resumes when it is started
        // again.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUI)
        }

        if (AppUtils.isTablet()) {
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            // The decoration gets the same span count, 2, as the grid so its spacing matches the
            // columns.
            binding.recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.tablet_list_spacing),
                    2
                )
            )
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            val dividerItemDecoration =
                DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
            // Throws if the divider drawable cannot be loaded.
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider)!!)
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        title = getString(R.string.DEVICES_MANAGEMENT_TITLE)
    }


    /**
     * onStart has already run here, so the flow collector is active before the load request emits
     * states.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        val intent = intent
        handleIntent(intent)
        super.onPostCreate(savedInstanceState)
    }

    private fun handleIntent(intent: Intent) {
        viewModel.getDeviceActive()
    }

    private fun updateUI(uiState: DeactivateViewModel.UiState) {
        // If called on the main thread this runs at once, otherwise it is posted there.
        runOnUiThread { applyUiState(uiState) }
    }

    private fun applyUiState(uiState: DeactivateViewModel.UiState) {
        when (uiState) {
            is DeactivateViewModel.UiState.Finished -> {
                binding.progressBar.visibility = View.GONE
                val message = uiState.message
                // A failure without a message shows no dialog, only the hidden progress bar.
                if (!uiState.success && message != null) {
                    DialogUtils.showMessage(this, message)
                } else if (uiState.success) {
                    showDialog(true, getString(R.string.MENU_SETTINGS_INFO_LABEL), getString(R.string.DEVICES_MANAGEMENT_CONFIRMATION))
                }
            }
            DeactivateViewModel.UiState.Loading -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            DeactivateViewModel.UiState.Idle -> {
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
