/*
 * Base for view models that get a FilterRepository and an Android Context from Koin; each is
 * resolved by inject() on first access.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.FilterRepository

abstract class BaseViewModel : ViewModel(), KoinComponent {

    val handlePreferences : FilterRepository by inject()
    val context : Context by inject()
}
