/*
 * Creates or edits a user list. It reads the list from the intent and hands it, with an optional
 * record id, to the view model. The name and description fields copy each edit into the view
 * model's values, and the cover image follows the view model's cover index. The save button asks
 * the view model to save. Its states then show the progress bar, the missing-name error or an
 * error toast, or they return the saved list with RESULT_OK and close the screen.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import app.databinding2.ActivityEditUserListBinding
import dorrotro.SelectCoverDialogFragment
import es.velvitro.paulchartres.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel

/**
 * Creates a list, with a first record when one is given, or edits an own list. The saved list goes
 * back to the caller as the result (EXTRA_LIST) with RESULT_OK.
 */
class EditUserListActivity : AppCompatActivity() {

    private val viewModel: EditUserListViewModel by viewModel()
    private lateinit var binding: ActivityEditUserListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // From API 33 the typed getParcelableExtra is used, and older versions use the untyped
        // overload. Either way the result is null when no list was passed, and the rest of
        // onCreate treats that as a new list.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_LIST, UserListsUi::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_LIST)
        }
        // The view model is started only on a fresh creation. When the activity is recreated,
        // savedInstanceState is non-null and the retained view model keeps the name, description
        // and cover it already holds.
        if (savedInstanceState == null) viewModel.start(list, intent.getStringExtra(EXTRA_RECORD_ID))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title follows the intent's list: no list means "new list", and a given list means
        // "edit list".
        title = getString(if (list == null) R.string.LISTS_NEW_LIST else R.string.LISTS_EDIT_LIST)

        // The fields are filled before the text listeners are attached, so these setText calls do
        // not write back into the view model.
        binding.nameInput.setText(viewModel.name.value)
        binding.descriptionInput.setText(viewModel.description.value)
        binding.nameInput.doAfterTextChanged { viewModel.name.value = it?.toString().orEmpty() }
        binding.descriptionInput.doAfterTextChanged { viewModel.description.value = it?.toString().orEmpty() }
        // The cover picker is hidden when there is no list or the list has no items. This matches
        // chooseCover, which returns without a dialog when the view model's list has no items.
        binding.chooseCoverButton.visibility = if (list?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.chooseCoverButton.setOnClickListener { chooseCover() }
        binding.saveButton.setOnClickListener { viewModel.save() }

        // The index picks an item of the intent's list. When there is no list, or the index is out
        // of range, or that item has no cover, it falls back to the EXTRA_COVER_URL cover. For
        // example, index 2 on a two-item list gives null from getOrNull, so the extra's cover is
        // loaded.
        viewModel.coverIndex.observe(this) { index ->
            val cover = list?.items?.getOrNull(index)?.coverUrl ?: intent.getStringExtra(EXTRA_COVER_URL)
            GlideHelper.getInstance().loadInto(cover.orEmpty(), binding.coverImage, R.drawable.list_cover_placeholder)
        }
        // Only the Saving state shows the progress bar and disables the save button. Every other
        // state hides the bar and enables the button again.
        viewModel.viewState.observe(this) { state ->
            binding.progressBar.visibility = if (state is EditUserListViewModel.UiState.Saving) View.VISIBLE else View.GONE
            binding.saveButton.isEnabled = state !is EditUserListViewModel.UiState.Saving
            when (state) {
                EditUserListViewModel.UiState.NameMissing -> binding.nameInput.error = getString(R.string.LISTS_NAME_MISSING)
                EditUserListViewModel.UiState.Error ->
                    Toast.makeText(this, R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_LONG).show()
                is EditUserListViewModel.UiState.Saved -> {
                    // The saved list is returned under the same EXTRA_LIST key that newIntent uses
                    // for the input.
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_LIST, state.list))
                    finish()
                }
                else -> Unit
            }
        }
    }

    private fun chooseCover() {
        // This reads the view model's list, not the intent's.
        val items = viewModel.list?.items ?: return
        // The items are copied into an ArrayList, and the current cover index is preselected, or 0
        // when none is set yet.
        val dialog = SelectCoverDialogFragment.newInstance(ArrayList(items), viewModel.coverIndex.value ?: 0)
        // The chosen index goes to the view model, whose coverIndex observer in onCreate loads the
        // new cover.
        dialog.setOnIndexSelected { index ->
            viewModel.selectCover(index)
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, SelectCoverDialogFragment::class.java.name)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up arrow closes the screen without calling setResult, so the caller gets the
            // activity's default cancelled result.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * These keys are shared by newIntent, onCreate and the result intent, so a change here
         * must hold for all three.
         */
        const val EXTRA_LIST = "extra_user_list"
        const val EXTRA_RECORD_ID = "extra_record_id"
        const val EXTRA_COVER_URL = "extra_cover_url"

        /**
         * A new list (no userList), a new list holding the record recordId (whose cover is
         * coverUrl), or the own list userList to edit.
         */
        fun newIntent(
            context: Context,
            recordId: String? = null,
            coverUrl: String? = null,
            userList: UserListsUi? = null,
        ): Intent = Intent(context, EditUserListActivity::class.java)
            .putExtra(EXTRA_RECORD_ID, recordId)
            .putExtra(EXTRA_COVER_URL, coverUrl)
            .putExtra(EXTRA_LIST, userList)
    }
}
