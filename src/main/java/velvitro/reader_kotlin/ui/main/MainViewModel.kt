/*
 * Holds the main screen's UI state as one MainUiState StateFlow, plus a separate loans-based
 * NavigationState. Going to the foreground first sends pending statistics and bookmarks, then
 * loads essential data. Essential data is a pair of configuration and patron, and it sets
 * activation status, photo and configuration. When loading ends, checkIntroductoryScreens picks at
 * most one introductory screen through checkState. Deep links come from the init collector and
 * onDeepLinkData and become destination ids or a logout. The UI acknowledges each one-shot flag
 * through the matching Done or Completed method, which resets it.
 */
package velvitro.reader_kotlin.ui.main

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.utils.AppUtils
import gg.Patron
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.GetConfigurationUseCase
import usecase.GetRecordUseCase
import usecase.GetSettingsDownloadTypeUseCase
import usecase.StoreIntroductionUseCase
import reader.SyncAnnotationsUseCase
import usecase.SendPendingStatisticsUseCase
import usecase.GetDeepLinkingInfoUseCase
import config.Configuration
import domain.AuthorsRepository
import history.HistoryUseCase
import whatsnew.ShouldShowWhatsNewUseCase
import novelty.Novelties
import usecase.GetActivationStatusUseCase
import usecase.DeactivateExternalUserUseCase
import java.util.regex.Pattern

class MainViewModel(
    private val sendPendingStatisticsUseCase: SendPendingStatisticsUseCase,
    private val sendPendingBookmarksUseCase: SyncAnnotationsUseCase,
    private val getEssentialDataUseCase: GetRecordUseCase,
    private val getOnboardingFlagUseCase: GetConfigurationUseCase,
    private val getIntroductionFlagUseCase: GetSettingsDownloadTypeUseCase,
    private val getActivationStatusUseCase: GetActivationStatusUseCase,
    private val shouldShowWhatsNew: ShouldShowWhatsNewUseCase,
    private val getDeepLinkingInfoUseCase: GetDeepLinkingInfoUseCase,
    private val deactivateExternalUserUseCase: DeactivateExternalUserUseCase,
    private val getLocalLoansRecords: HistoryUseCase,
    private val novelties: Novelties,
    private val clearAllDataUser: AuthorsRepository,
    private val storeIntroductionUseCase: StoreIntroductionUseCase
) : ViewModel() {

    /**
     * Empty strings mean "nothing pending": no logout dialog, no deep-link destination, no photo.
     * activeDevice starts true, so no deactivation alert shows until the activation status reports
     * false.
     */
    data class MainUiState(
        val navigateToLogin: Boolean = false,
        val showLogoutDialog: String = "",
        val configuration: Configuration? = null,
        val navigateToChangePassword: Boolean = false,
        val showContentPreferences: Boolean = false,
        val showIntroduction: Boolean = false,
        val showWhatsNew: Boolean = false,
        val activeDevice: Boolean = true,
        val showMalfunction: Boolean = false,
        val listIdDestination: String = "",
        val catalogIdDestination: String = "",
        val recordIdDestination: String = "",
        val userPhoto: String = "",
        val showLoading: Boolean = false
    )

    /**
     * Stays Initial until the loans history emits, which only happens on non-tablet devices.
     */
    sealed class NavigationState {
        object Initial : NavigationState()
        object HasLoans : NavigationState()
        object NoLoans : NavigationState()
    }

    private val _state = MutableStateFlow(MainUiState())
    val state = _state.asStateFlow()

    /**
     * These flags latch to true in checkState and never reset, so each introductory screen is
     * offered at most once for the life of this ViewModel.
     */
    private var onboardingAlreadyShown = false
    private var introductionAlreadyShown = false
    private var malfunctionAlreadyShown = false
    private var newsAlreadyShown = false
    /**
     * True while checkEssentialData's flow runs. checkIntroductoryScreens does nothing while it is
     * set, so screens are only decided once essential data has finished loading.
     */
    private var checkingEssentialData = false

    private val _navigationState = MutableStateFlow<NavigationState>(NavigationState.Initial)
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    /**
     * Assigned only when essential data emits; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var patron: Patron

    init {
        viewModelScope.launch {
            // Collects for the whole ViewModel lifetime, so every deep link the use case emits is
            // routed through openDeepLink.
            getDeepLinkingInfoUseCase().collect { deepLinkInfo ->
                openDeepLink(deepLinkInfo)
            }
        }
    }

    private suspend fun checkEssentialData() {
        getEssentialDataUseCase()
            .onStart {
                checkingEssentialData = true
            }
            .catch { }
            .onCompletion {
                // The flag must be cleared before checkIntroductoryScreens runs; otherwise that
                // launched check would see it still set and return early.
                checkingEssentialData = false
                checkIntroductoryScreens()
            }
            .collect {
                patron = it.second
                // If the activation status flow emits nothing, the state is left unchanged, so
                // configuration and photo are not updated either. This leaves checkState without a
                // configuration, and changePwd stays false.
                val activeDevice = getActivationStatusUseCase(patron).firstOrNull()
                if (activeDevice != null) {
                    _state.update { state ->
                        state.copy(
                            activeDevice = activeDevice,
                            userPhoto = patron.photo ?: "",
                            configuration = it.first
                        )
                    }
                }
            }
    }

    private suspend fun sendPendingStatistics() {
        // The two sends run one after the other, and errors from each are swallowed, so a failed
        // statistics send still lets bookmarks sync.
        sendPendingStatisticsUseCase().catch { }.collect {}
        sendPendingBookmarksUseCase().catch { }.collect {}
    }

    // Only one introductory screen is shown at a time, in priority order:
    // malfunction, change password, what's new, onboarding, introduction.
    private suspend fun checkState(
        currentState: MainUiState,
        contentPreferencesPolicy: Boolean,
        introductionStatus: GetSettingsDownloadTypeUseCase.IntroductionStatus,
        whatsNewPolicy: Boolean
    ): MainUiState {
        // Example: malfunction is true on the first check, so showMalfunction is true and every
        // other screen is false. On the next check malfunctionAlreadyShown is true, so
        // showMalfunction becomes false and change password can show.
        val showMalfunction = introductionStatus.malfunction && !malfunctionAlreadyShown
        val changePwd = currentState.configuration?.mustChangePassword == true && !showMalfunction

        val showWhatsNew = whatsNewPolicy && !changePwd && !showMalfunction && !newsAlreadyShown
        val showOnboarding = contentPreferencesPolicy && !showWhatsNew && !showMalfunction && !changePwd && !onboardingAlreadyShown
        // The introduction is also blocked whenever introductionStatus.malfunction is true, even
        // after the malfunction screen was already shown.
        val showIntro = introductionStatus.showIntroduction && !introductionStatus.malfunction && !showOnboarding && !showWhatsNew && !showMalfunction && !changePwd && !introductionAlreadyShown

        // Each flag only turns on and never back off, so a later check cannot offer the same
        // screen again.
        onboardingAlreadyShown = showOnboarding || onboardingAlreadyShown
        introductionAlreadyShown = showIntro || introductionAlreadyShown
        malfunctionAlreadyShown = showMalfunction || malfunctionAlreadyShown
        newsAlreadyShown = showWhatsNew || newsAlreadyShown

        // The introduction is stored only when it is actually being shown now, and this suspends
        // until the store flow completes.
        introductionStatus.introduction?.let { introduction ->
            if (showIntro) storeIntroductionUseCase(introduction).collect {}
        }

        return currentState.copy(
            navigateToChangePassword = changePwd,
            showContentPreferences = showOnboarding,
            showWhatsNew = showWhatsNew,
            showMalfunction = showMalfunction,
            showIntroduction = showIntro
        )
    }

    private fun openDeepLink(deeplinkData: String) {
        deeplinkData.let {
            // The pattern matches the last run of digits in the whole string. For example,
            // ".../list/123" gives "123", but any digits later in the link, such as in a query,
            // would be taken instead.
            val pattern = Pattern.compile("(\\d+)(?!.*\\d)")
            val matcher = pattern.matcher(it)
            if (matcher.find()) {
                val id = matcher.group()
                // "/list/" is checked before "collectionId"; any other link containing digits is
                // treated as a record id.
                if (it.contains("/list/")) {
                    _state.update { state -> state.copy(listIdDestination = id) }
                } else if (it.contains("collectionId")) {
                    _state.update { state -> state.copy(catalogIdDestination = id) }
                } else {
                    _state.update { state -> state.copy(recordIdDestination = id) }
                }
            } else if (it.contains("//logout")) {
                _state.update { state -> state.copy(showLoading = true) }
                // showLoading stays true until navigationToSplashCompleted. navigateToLogin is set
                // on every emission of the deactivation flow and never if it emits nothing.
                viewModelScope.launch {
                    deactivateExternalUserUseCase(
                        Build.MODEL,
                        "${Build.MANUFACTURER} ${Build.MODEL}",
                        AppUtils.getAndroidId()
                    ).collect {
                        _state.update { state -> state.copy(navigateToLogin = true) }
                    }
                }
            }
        }
    }

    fun logoutDialogShown() {
        _state.update { it.copy(showLogoutDialog = "") }
    }

    fun navigationToChangePasswordCompleted() {
        _state.update { it.copy(navigateToChangePassword = false) }
    }

    fun navigationToSplashCompleted() {
        _state.update { it.copy(navigateToLogin = false, showLoading = false) }
    }

    fun onAcceptDeviceDeactivation() {
        // Local user data is cleared before login navigation is requested.
        clearAllDataUser.clear()
        _state.update { it.copy(navigateToLogin = true) }
    }

    fun onCreateView(isTabletDevice: Boolean) {
        // Tablets skip the loans lookup, so their navigationState stays Initial. The foreground
        // work at the end runs on every device.
        if (!isTabletDevice) {
            viewModelScope.launch {
                getLocalLoansRecords()
                    .catch { }
                    .collect { historyList ->
                        _navigationState.value = if (historyList.isEmpty())
                            NavigationState.NoLoans else NavigationState.HasLoans
                    }
            }
        }
        goingToForeground()
    }

    fun onDeactivationAlertShown() {
        _state.update { it.copy(activeDevice = true) }
    }

    fun onDeepLinkNavigationDone() {
        _state.update {
            it.copy(
                listIdDestination = "",
                catalogIdDestination = "",
                recordIdDestination = ""
            )
        }
    }

    fun onOnboardingNavigationDone() {
        _state.update { it.copy(showContentPreferences = false) }
        // Re-evaluates after onboarding so the next screen by priority, such as the introduction,
        // can appear.
        checkIntroductoryScreens()
    }

    /**
     * The flag chooses which screen was dismissed: malfunction resets showMalfunction, anything
     * else resets showIntroduction.
     */
    fun onShowIntroductionDone(malfunction: Boolean) {
        _state.update {
            if (malfunction) it.copy(showMalfunction = false) else it.copy(showIntroduction = false)
        }
    }

    private fun checkIntroductoryScreens(): Job {
        return viewModelScope.launch {
            // Skips silently while checkEssentialData is running, because its onCompletion
            // triggers this check again.
            if (checkingEssentialData) return@launch

            getEssentialDataUseCase()
                .catch { }
                .collect { essentialData ->
                    val contentPreferencesPolicy =
                        getOnboardingFlagUseCase(essentialData.second, essentialData.first).first()
                    val introductionStatus = getIntroductionFlagUseCase(essentialData.first).first()
                    val whatsNewPolicy = shouldShowWhatsNew(novelties.getNovelties()).first()
                    // Checked once: checkState marks screens as offered and can suspend, so an
                    // update that retried it after another change would offer nothing.
                    val checked = checkState(_state.value, contentPreferencesPolicy, introductionStatus, whatsNewPolicy)
                    // Copies only the five screen flags onto the latest state, so deep-link or
                    // logout changes made while checkState suspended are kept.
                    _state.update {
                        it.copy(
                            navigateToChangePassword = checked.navigateToChangePassword,
                            showContentPreferences = checked.showContentPreferences,
                            showWhatsNew = checked.showWhatsNew,
                            showMalfunction = checked.showMalfunction,
                            showIntroduction = checked.showIntroduction
                        )
                    }
                }
        }
    }

    fun goingToBackground() {
        viewModelScope.launch {
            sendPendingStatistics()
        }
    }

    fun goingToForeground() {
        viewModelScope.launch {
            // Statistics go first, and essential data, and with it the introductory screens, is
            // loaded only after both sends finish.
            sendPendingStatistics()
            checkEssentialData()
        }
    }

    fun onDeepLinkData(deeplinkData: String) {
        openDeepLink(deeplinkData)
    }

    fun onWhatsNewDismiss() {
        viewModelScope.launch {
            // checkIntroductoryScreens launches its own coroutine, so this outer launch only
            // starts it.
            checkIntroductoryScreens()
        }
    }

    fun userLogout(message: String?) {
        // Replaces the whole state with defaults, dropping configuration, destinations and screen
        // flags, and keeps only the login navigation and the dialog message.
        _state.value = MainUiState(navigateToLogin = true, showLogoutDialog = message ?: "")
    }
}
