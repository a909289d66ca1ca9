/*
 * Builds a LoginViewModel for Koin. Nine get() calls are matched to constructor parameters by
 * type. The LoginConfiguration, a new LoginTracker and the device's Settings.Secure ANDROID_ID are
 * created inline each time Koin runs this definition.
 */
package app.di

import android.provider.Settings
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.authentication.login.LoginConfiguration
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import logintracker.LoginTracker

/**
 * Arguments are positional. LoginConfiguration takes four app string resources, then three
 * resource booleans, then a final string check. Reordering the strings among themselves, or the
 * booleans among themselves, would swap values without a compile error.
 */
internal val LoginViewModelDefinition2: Definition<LoginViewModel> = {
    LoginViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        LoginConfiguration(
            androidApplication().baseContext.getString(R.string.callback),
            androidApplication().baseContext.getString(R.string.oauth_redirect_uri),
            androidApplication().baseContext.getString(R.string.accessibilityURL),
            androidApplication().baseContext.getString(R.string.customClientId),
            androidApplication().resources.getBoolean(R.bool.isEdutecarm),
            androidApplication().resources.getBoolean(R.bool.customRedirectRegister),
            androidApplication().resources.getBoolean(R.bool.hiddenCheckboxTermsAndConditions),
            "com.example.readerapp".contains("readertest")
        ),
        get(),
        LoginTracker(),
        Settings.Secure.getString(
            androidContext().contentResolver,
            Settings.Secure.ANDROID_ID
        ),
        get(),
        get()
    )
}
