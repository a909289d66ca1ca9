/*
 * Inflates two layouts through DataBindingUtil and checks that each gets its generated binding
 * class. The bottom-sheet row shows its bound view model's label and icon. The promotional code
 * screen's included form is a child binding that shares the screen's views.
 */
package mapper

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.ContentPromotionalCodeBinding
import app.databinding2.FragmentPromotionalCodeBinding
import app.databinding2.ItemCustomBottomListsDialogBinding2
import es.velvitro.paulchartres.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    /**
     * Inflation uses the app theme so that themed attributes in the layouts resolve.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun inflatedLayoutsGetTheMappersBindingWithTheirVariablesAndIncludesBound() {
        // No parent and a null binding component, so only the returned binding is checked.
        val row = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_custom_bottom_lists_dialog, null, false, null)
        assertTrue(row is ItemCustomBottomListsDialogBinding2)
        row as ItemCustomBottomListsDialogBinding2
        // checked = true is expected to make the icon visible.
        row.setViewModel(ItemCustomBottomListsDialogViewModel().apply { bind(UserListsDialogUi(7, "Summer reads", checked = true)) })
        // Without this, bindings apply on the next frame; executing them now makes the label and
        // visibility readable.
        row.executePendingBindings()
        assertEquals("Summer reads", row.label.text.toString())
        assertEquals(View.VISIBLE, row.icon.visibility)

        val screen = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_promotional_code, null, false, null)
        assertTrue(screen is FragmentPromotionalCodeBinding)
        val form = (screen as FragmentPromotionalCodeBinding).promotionalCodeContent
        assertTrue(form is ContentPromotionalCodeBinding)
        // The include's binding holds the same view objects as the screen's tree, not copies.
        assertSame(form.root, screen.root.findViewById(R.id.promotional_code_content))
        assertSame(form.promotionalCodeSend, screen.root.findViewById(R.id.promotional_code_send))
    }
}
