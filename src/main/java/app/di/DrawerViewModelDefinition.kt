/*
 * Builds a DrawerViewModel, resolving five collaborators and a groups use case from the Koin scope
 * by type, and hands it three sets of titles read from the application's string resources. The
 * three sets share the same club and purchase suggestion titles and differ only in their history,
 * onboarding and reminder titles. Which set is shown is left to DrawerViewModel. Each title is a
 * plain String read once at construction, so it keeps the resources in effect at that moment.
 */
package app.di

import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel
import org.koin.android.ext.koin.androidApplication
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every getString call goes through androidApplication(), so Koin must have been started with an
 * Android context, or building this view model throws before it is constructed.
 */
internal object DrawerViewModelDefinition : Function2<Scope, ParametersHolder, DrawerViewModel> {
    /**
     * For example, default uses HISTORY_TITLE, ONBOARDING_TITLE and READING_REMINDERS_TITLE;
     * corporate swaps in LEARNING_PASSPORT_TITLE, LEARNING_PROFILE_TITLE and
     * LEARNING_REMINDERS_TITLE; custom keeps HISTORY_TITLE but takes the learning profile and
     * reminder strings.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = DrawerViewModel(
        repository = p1.get(),
        velvitroRepository = p1.get(),
        getConfigurationUseCase = p1.get(),
        networkUtils = p1.get(),
        getVisibilityItemsMore = p1.get(),
        defaultTitles =
            DrawerViewModel.TitleValues(
                bookClubTitle = p1.androidApplication().baseContext.getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES),
                purchaseSuggestionTitle =
                    p1.androidApplication().baseContext.getString(
                        R.string.CONTENT_SUGGESTIONS_TITLE,
                    ),
                historyTitle =
                    p1.androidApplication().baseContext.getString(R.string.HISTORY_TITLE),
                onboardingTitle = p1.androidApplication().baseContext.getString(R.string.ONBOARDING_TITLE),
                reminderTitle = p1.androidApplication().baseContext.getString(R.string.READING_REMINDERS_TITLE),
            ),
        corporateTitles =
            DrawerViewModel.TitleValues(
                bookClubTitle = p1.androidApplication().baseContext.getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES),
                purchaseSuggestionTitle =
                    p1.androidApplication().baseContext.getString(
                        R.string.CONTENT_SUGGESTIONS_TITLE,
                    ),
                historyTitle =
                    p1.androidApplication().baseContext.getString(R.string.LEARNING_PASSPORT_TITLE),
                onboardingTitle =
                    p1.androidApplication().baseContext.getString(R.string.LEARNING_PROFILE_TITLE),
                reminderTitle =
                    p1.androidApplication().baseContext.getString(R.string.LEARNING_REMINDERS_TITLE),
            ),
        customTitles =
            DrawerViewModel.TitleValues(
                bookClubTitle = p1.androidApplication().baseContext.getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES),
                purchaseSuggestionTitle =
                    p1.androidApplication().baseContext.getString(
                        R.string.CONTENT_SUGGESTIONS_TITLE,
                    ),
                historyTitle =
                    p1.androidApplication().baseContext.getString(R.string.HISTORY_TITLE),
                onboardingTitle =
                    p1.androidApplication().baseContext.getString(R.string.LEARNING_PROFILE_TITLE),
                reminderTitle =
                    p1.androidApplication().baseContext.getString(R.string.LEARNING_REMINDERS_TITLE),
            ),
        userHasGroupsUseCase = p1.get(),
    )
}
