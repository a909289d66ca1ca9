/*
 * Builds the "More" menu screen: a fixed set of option rows is created once, placed in the order
 * MoreViewModel supplies, then shown or hidden by DrawerMenuFlags and retitled by customer type.
 * onCreateView has to run createOptions before initListeners and initObservers, because both reach
 * the lateinit row fields and the options map. Taps on most rows arrive at onClick and go to
 * onOptionClick, which checks connectivity, sends an analytics event and navigates. The account
 * row and the header instead go through the view model, which emits a navigation event that a
 * collector in initListeners turns into the account destination. A second collector follows the
 * activity-wide NavigationViewModel.
 */
package velvitro.reader_kotlin.ui.more.view

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.options.BaseFragment
import app.databinding2.FragmentMoreBinding
import es.velvitro.paulchartres.R
import menu.DrawerMenuFlags
import more.MoreNavigationDirections
import more.OptionItem
import more.OptionType
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ng.GuestProfileType
import app.utils.AppUtils
import extensions.shareMessage
import utils.RateAppHelper

/**
 * Acts as the single click listener for most option rows, so onOptionClick has to tell them apart
 * by comparing the tapped view against each option field.
 */
class MoreFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set to the binding root in onCreateView and returned from it.
     */
    private var rootView: View? = null
    /**
     * Only valid after onCreateView; calling stopHeaderAnimation before then throws, because the
     * lateinit property is still uninitialized.
     */
    private lateinit var binding: FragmentMoreBinding
    private val moreViewModel: MoreViewModel by viewModel()
    /**
     * Scoped to the activity rather than this fragment, so another screen can push Back or Close
     * states that this fragment reacts to in initObservers.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModel()
    /**
     * Each option row field is assigned in createOptions, and every method that reads these fields
     * depends on that call having run first.
     */
    private lateinit var historyOption: OptionItem
    private lateinit var holdOption: OptionItem
    private lateinit var statisticsOption: OptionItem
    private lateinit var bookClubOption: OptionItem
    private lateinit var introductionOption: OptionItem
    private lateinit var onboardingOption: OptionItem
    private lateinit var reminderOption: OptionItem
    private lateinit var shareOption: OptionItem
    private lateinit var notificationOption: OptionItem
    private lateinit var challengesOption: OptionItem
    private lateinit var gamificationOption: OptionItem
    private lateinit var settingsOption: OptionItem
    private lateinit var accountOption: OptionItem
    private lateinit var helpOption: OptionItem
    private lateinit var supportOption: OptionItem
    private lateinit var infoOption: OptionItem
    private lateinit var purchaseSuggestionOption: OptionItem
    private lateinit var invitationsOption: OptionItem
    val analytics by inject<Analytics>()

    /**
     * Maps each OptionType to its row, so the view model can set the order and the separator by
     * type without holding any views.
     */
    private lateinit var options: Map<OptionType, OptionItem>


    /**
     * Receives each bookClubName value from the view model.
     */
    private fun setBookClubTitle(title: String?) {
        // A null or empty name keeps the current book club title and skips the animation restart;
        // the reader's name shows either way.
        title?.let {
            if (title.isNotEmpty()) {
                updateBookClubOption(title)
            }
        }
        syncSearchText()
    }

    private fun updateBookClubOption(name: String) {
        // The fallback title only applies when a caller passes an empty name, since
        // setBookClubTitle filters those out before calling.
        bookClubOption.setTitle(name.ifEmpty { getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES) })
        syncSearchText()
        // The header animation restarts every time a non-empty club name arrives.
        startHeaderAnimation()
    }

    /**
     * Copies baseViewModel.name into the name view only when it differs ignoring case, so a shown
     * "ana" against a stored "Ana" is left as it is; a null text skips the write entirely.
     */
    private fun syncSearchText() {
        if (binding.userName.text != null)
            if (!binding.userName.text.toString().equals(baseViewModel.name, ignoreCase = true)) {
                binding.userName.setText(baseViewModel.name)
            }
    }

    private fun onUserClick(v: View?) {
        // Offline, the error shows only when the tapped view's id is circle_user_logo or
        // user_name; any other view goes straight to the account flow.
        if (!moreViewModel.isConnectionAvailable && (v?.id == R.id.circle_user_logo || v?.id == R.id.user_name))
            showNoInternetError()
        else
            moreViewModel.navigateToUserAccount()
    }


    /**
     * Academic customers get different titles on only the onboarding and reminder rows.
     */
    private fun setAcademicTitles() {
        with(onboardingOption) { setTitle(R.string.AREA_STUDY_TITLE) }
        with(reminderOption) { setTitle(R.string.LEARNING_REMINDERS_TITLE) }
    }

    /**
     * Corporate customers get new titles on five rows; the purchase suggestion row takes a
     * resolved string, while the others take a resource id.
     */
    private fun setCorporateTitles() {
        with(purchaseSuggestionOption) { setTitle(getString(R.string.CONTENT_SUGGESTIONS_TITLE)) }
        with(historyOption) { setTitle(R.string.LEARNING_PASSPORT_TITLE) }
        with(onboardingOption) { setTitle(R.string.LEARNING_PROFILE_TITLE) }
        with(reminderOption) { setTitle(R.string.READING_REMINDERS_TITLE) }
        with(statisticsOption) { setTitle(R.string.LEARNING_HABIT_TITLE) }
    }

    /**
     * Uses requireContext, so it must run while the fragment is attached; each row starts with a
     * default title and a 24dp icon.
     */
    private fun createOptions() {
        val context = requireContext()
        historyOption = OptionItem(context, R.string.HISTORY_TITLE, R.drawable.i_loan_history_24)
        holdOption = OptionItem(context, R.string.HOLDS, R.drawable.i_holds_24)
        purchaseSuggestionOption =
            OptionItem(context, R.string.CONTENT_SUGGESTIONS_TITLE, R.drawable.i_suggestion_24)
        statisticsOption = OptionItem(context, R.string.STATISTICS, R.drawable.i_statistics_24)
        bookClubOption = OptionItem(context, R.string.BOOK_CLUB, R.drawable.i_bookclub_24)
        introductionOption = OptionItem(context, R.string.INTRODUCTION, R.drawable.i_intro_24)
        onboardingOption = OptionItem(context, R.string.ONBOARDING_TITLE, R.drawable.i_tastes_24)
        reminderOption =
            OptionItem(context, R.string.READING_REMINDERS_TITLE, R.drawable.i_alarm_24)
        shareOption = OptionItem(context, R.string.RECOMMEND_APP_TITLE, R.drawable.i_share_24)
        notificationOption =
            OptionItem(context, R.string.NOTIFICATION_SECTION_NAME, R.drawable.i_notifications_24)
        challengesOption =
            OptionItem(context, R.string.CHALLENGES_SECTION_TITLE, R.drawable.i_challenge_24)
        gamificationOption =
            OptionItem(context, R.string.GAMIFICATION_SECTION_TITLE, R.drawable.i_medal_24)
        settingsOption = OptionItem(context, R.string.SETTINGS, R.drawable.i_setting_24)
        accountOption = OptionItem(context, R.string.ACCOUNT_TITLE, R.drawable.i_user_24)
        helpOption = OptionItem(context, R.string.HELP, R.drawable.i_help_24)
        supportOption =
            OptionItem(context, R.string.SUPPORT_SECTION_TITLE, R.drawable.i_support_agent_24)
        infoOption = OptionItem(context, R.string.ABOUT_SECTION_TITLE, R.drawable.i_info_24)
        invitationsOption =
            OptionItem(context, R.string.GUESTS_SECTION_TITLE, R.drawable.ic_guest_24)

        // Holds 18 entries, one per row field, and itemsOrder and separatorItem look their rows up
        // here.
        options = mapOf(
            OptionType.HISTORY to historyOption,
            OptionType.HOLD to holdOption,
            OptionType.PURCHASE_SUGGESTION to purchaseSuggestionOption,
            OptionType.STATISTICS to statisticsOption,
            OptionType.BOOK_CLUB to bookClubOption,
            OptionType.INTRODUCTION to introductionOption,
            OptionType.ONBOARDING to onboardingOption,
            OptionType.REMINDER to reminderOption,
            OptionType.SHARE to shareOption,
            OptionType.NOTIFICATIONS to notificationOption,
            OptionType.CHALLENGES to challengesOption,
            OptionType.GAMIFICATION to gamificationOption,
            OptionType.SETTINGS to settingsOption,
            OptionType.ACCOUNT to accountOption,
            OptionType.HELP to helpOption,
            OptionType.SUPPORT to supportOption,
            OptionType.INFO to infoOption,
            OptionType.INVITATION to invitationsOption
        )
    }

    /**
     * Offline, the book club, introduction, reminder, settings, invitations and share rows still
     * work, because they are missing from the check below; support is handled by its own listener.
     */
    private fun onOptionClick(option: View?) {
        val isConnectionAvailable = moreViewModel.isConnectionAvailable
        // These sections need a connection
        if (!isConnectionAvailable &&
            (option == holdOption || option == statisticsOption || option == infoOption
                    || option == historyOption || option == challengesOption || option == gamificationOption
                    || option == onboardingOption || option == purchaseSuggestionOption || option == helpOption
                    || option == accountOption || option == notificationOption)
        ) {
            showNoInternetError()
            return
        }

        // In each branch the analytics event is sent before navigating, so the event is logged
        // even if navigation then fails.
        if (option == holdOption) {
            analytics.sendAnalytics("DASHBOARD_MENU_HOLDS")
            findNavController().navigate(MoreNavigationDirections.toHolds())
        } else if (option == purchaseSuggestionOption) {
            analytics.sendAnalytics("DASHBOARD_MENU_PURCHASE_SUGGESTION")
            findNavController().navigate(MoreNavigationDirections.toPurchaseSuggestion())
        } else if (option == historyOption) {
            analytics.sendAnalytics("DASHBOARD_MENU_CHECKOUTS_HISTORY")
            findNavController().navigate(MoreNavigationDirections.toCheckoutsHistory())
        } else if (option == statisticsOption) {
            analytics.sendAnalytics("DASHBOARD_MENU_STATISTICS")
            // Tablets get a separate statistics destination; challenges below makes the same
            // split.
            if (AppUtils.isTablet())
                findNavController().navigate(MoreNavigationDirections.toStatisticsTablet())
            else
                findNavController().navigate(MoreNavigationDirections.toStatistics())
        } else if (option == bookClubOption) {
            analytics.sendAnalytics("DASHBOARD_MENU_BOOK_CLUB")
            findNavController().navigate(MoreNavigationDirections.toBookClub())
        } else if (option == introductionOption) {
            analytics.sendAnalytics("DASHBOARD_MENU_INTRODUCTION")
            findNavController().navigate(MoreNavigationDirections.toIntroduction())
        } else if (option == onboardingOption) {
            analytics.sendAnalytics("EVENT_ONBOARDING_SECTION")
            findNavController().navigate(MoreNavigationDirections.toOnboarding())
        } else if (option == reminderOption) {
            analytics.sendAnalytics("EVENT_REMINDERS_SECTION")
            findNavController().navigate(MoreNavigationDirections.toReminders())
        } else if (option == notificationOption) {
            analytics.sendAnalytics("EVENT_OPEN_NOTIFICATION_SECTION")
            findNavController().navigate(MoreNavigationDirections.toNotifications())
        } else if (option == challengesOption) {
            analytics.sendAnalytics("EVENT_ACCESS_CHALLENGES")
            if (AppUtils.isTablet())
                findNavController().navigate(MoreNavigationDirections.toChallengesTablet())
            else
                findNavController().navigate(MoreNavigationDirections.toChallenges())
        } else if (option == gamificationOption) {
            analytics.sendAnalytics("EVENT_ACCESS_RANKINGS_AND_BADGES")
            findNavController().navigate(MoreNavigationDirections.toRankingsAndBadges())
        } else if (option == settingsOption) {
            analytics.sendAnalytics("DASHBOARD_MENU_SETTINGS")
            findNavController().navigate(MoreNavigationDirections.toSettings())
        } else if (option == helpOption) {
            analytics.sendAnalytics("DASHBOARD_MENU_HELP")
            findNavController().navigate(MoreNavigationDirections.toHelp())
        } else if (option == infoOption) {
            analytics.sendAnalytics("EVENT_INFO_SECTION")
            findNavController().navigate(MoreNavigationDirections.toInfo())
        } else if (option == accountOption) {
            // No analytics are sent here; the account event is logged when the view model's
            // navigation event comes back in initListeners.
            moreViewModel.navigateToUserAccount()
        } else if (option == invitationsOption) {
            analytics.sendAnalytics("EVENT_GUESTS_SECTION")
            findNavController().navigate(MoreNavigationDirections.toGuests())
        } else if (option == shareOption) {
            // The app is recommended with its page in the store, which the rating prompt opens too.
            requireContext().shareMessage(getString(R.string.app_name_branding) + ": " + RateAppHelper.storePage(requireContext()))
        }
    }

    /**
     * School customers only get a different reminder title.
     */
    private fun setSchoolTitles() {
        with(reminderOption) { setTitle(R.string.LEARNING_REMINDERS_TITLE) }
    }

    /**
     * Library customers get the same reminder title as school customers.
     */
    private fun setLibraryTitles() {
        with(reminderOption) { setTitle(R.string.LEARNING_REMINDERS_TITLE) }
    }

    /**
     * The history row is always made visible whatever the flags say; the reminder, share,
     * notification, account and info rows are not touched here and keep their current visibility.
     */
    private fun applyOptionsVisibility(itemsToShow: DrawerMenuFlags) {
        historyOption.visibility = View.VISIBLE
        bookClubOption.visibility = if (itemsToShow.bookClub) View.VISIBLE else View.GONE
        statisticsOption.visibility = if (itemsToShow.statistics) View.VISIBLE else View.GONE
        helpOption.visibility = if (itemsToShow.help) View.VISIBLE else View.GONE
        settingsOption.visibility = if (itemsToShow.settings) View.VISIBLE else View.GONE
        purchaseSuggestionOption.visibility =
            if (itemsToShow.purchaseSuggestion) View.VISIBLE else View.GONE
        introductionOption.visibility = if (itemsToShow.introduction) View.VISIBLE else View.GONE
        holdOption.visibility = if (itemsToShow.hold) View.VISIBLE else View.GONE
        onboardingOption.visibility = if (itemsToShow.onboarding) View.VISIBLE else View.GONE
        challengesOption.visibility = if (itemsToShow.challenges) View.VISIBLE else View.GONE
        invitationsOption.visibility = if (itemsToShow.invitations) View.VISIBLE else View.GONE
        // Any null link in the server configuration chain counts as disabled. For example, a null
        // gamification block yields false, which picks the rankings-only title.
        val isGamificationEnabled = baseViewModel.serverConfigurationDTO?.gamification?.enabled ?: false
        val title = if (isGamificationEnabled) {
            AppUtils.getRankingText(
                "", R.string.GAMIFICATION_SECTION_TITLE, requireContext(), true
            )
        } else {
            AppUtils.getRankingText(
                "", R.string.GAMIFICATION_RANKINGS_SECTION_TITLE, requireContext(), true
            )
        }
        gamificationOption.setTitle(title)
        gamificationOption.visibility = if (itemsToShow.gamification) View.VISIBLE else View.GONE
        supportOption.visibility = if (itemsToShow.support) View.VISIBLE else View.GONE
    }

    /**
     * Options come first because the listeners and observers read the rows; the view model is told
     * last, after every observer has been registered.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        this.binding = FragmentMoreBinding.inflate(inflater, container, false)
        rootView = binding.root
        createOptions()
        initListeners()
        initObservers()
        moreViewModel.onCreateView()
        return rootView
    }

    /**
     * Each return to the screen restarts the header animation and asks for a fresh unread
     * notification count.
     */
    override fun onResume() {
        super.onResume()
        startHeaderAnimation()
        moreViewModel.getCountUnreadNotifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Brings the header above its siblings before the base class handles the view.
        binding.headerView.bringToFront()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Public so the host can stop the header animation; it needs the binding to exist.
     */
    fun stopHeaderAnimation() {
        binding.headerView.stopAnimation()
    }

    private fun startHeaderAnimation() {
        binding.headerView.playAnimation()
    }

    fun onOpened() {}

    private fun initListeners() {
        binding.headerView.setOnClickListener { onUserClick(it) }
        binding.userName.setOnClickListener { onUserClick(it) }
        historyOption.setOnClickListener(this)
        bookClubOption.setOnClickListener(this)
        statisticsOption.setOnClickListener(this)
        helpOption.setOnClickListener(this)
        settingsOption.setOnClickListener(this)
        purchaseSuggestionOption.setOnClickListener(this)
        introductionOption.setOnClickListener(this)
        holdOption.setOnClickListener(this)
        onboardingOption.setOnClickListener(this)
        challengesOption.setOnClickListener(this)
        gamificationOption.setOnClickListener(this)
        supportOption.setOnClickListener { moreViewModel.onSupportClicked() }
        reminderOption.setOnClickListener(this)
        notificationOption.setOnClickListener(this)
        accountOption.setOnClickListener(this)
        infoOption.setOnClickListener(this)
        invitationsOption.setOnClickListener(this)
        shareOption.setOnClickListener(this)
        // Runs while the view is at least started. navigationDone is called after every state, not
        // only Account, so each emission is cleared once it has been seen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            moreViewModel.navigationState.collect { state ->
                val navigationEvent = state.navigation
                if (navigationEvent is MoreViewModel.NavigationEvent.Account) {
                    analytics.sendAnalytics("DASHBOARD_MENU_ACCOUNT")
                    findNavController().navigate(
                        MoreNavigationDirections.toAccount(
                            navigationEvent.hasUserGroups, navigationEvent.userGroupsUi
                        )
                    )
                }
                moreViewModel.navigationDone()
            }
        }
    }

    private fun initObservers() {
        // Shows the unread count as the notification row's counter.
        moreViewModel.unRead.observe(viewLifecycleOwner) {
            notificationOption.setCounter(it)
        }
        // The customer type arrives as a string and is matched against the enum names; an
        // unmatched value leaves the titles unchanged. A later type only overwrites the rows its
        // own branch sets, so corporate titles on other rows stay in place after a switch to
        // library.
        moreViewModel.customerType.observe(viewLifecycleOwner) { customerType ->
            when (customerType) {
                GuestProfileType.CORPORATE.toString() -> {
                    setCorporateTitles()
                }
                GuestProfileType.ACADEMIC.toString() -> {
                    setAcademicTitles()
                }
                GuestProfileType.SCHOOL.toString() -> {
                    setSchoolTitles()
                }
                GuestProfileType.LIBRARY.toString() -> {
                    setLibraryTitles()
                }
            }
        }
        moreViewModel.bookClubName.observe(viewLifecycleOwner) { bookClubName ->
            setBookClubTitle(bookClubName)
        }
        moreViewModel.logo.observe(viewLifecycleOwner) {
            // Loads the logo into the header and passes ic_app_logo as the default drawable.
            GlideHelper.getInstance().loadImage(it, binding.userLogo, R.drawable.ic_app_logo)
            binding.userLogo.contentDescription =
                getString(R.string.app_name_branding) + " " + getString(R.string.STRING_IMAGE_LOGO)
        }
        moreViewModel.itemsShow.observe(viewLifecycleOwner) {
            applyOptionsVisibility(it)
        }
        // The event wrapper hands its content out once, so a later re-observation, for example
        // after the view is recreated, does not open the chat a second time.
        moreViewModel.onSupportClicked.observe(viewLifecycleOwner) { isSupportClickedEvent ->
            isSupportClickedEvent.getContentIfNotHandled()?.let {
                if (!moreViewModel.isConnectionAvailable)
                    showNoInternetError()
                else {
                    AppUtils.startZendeskChat(
                        baseViewModel.user.name, requireContext()
                    )
                }
            }
        }
        // Rows are appended in the order of the list. Every type in it must be a key in options,
        // since a missing key makes the cast to View fail.
        moreViewModel.itemsOrder.observe(viewLifecycleOwner) { itemsList ->
            itemsList.forEach { option ->
                val optionView = options[option] as View
                binding.optionsContainer.addView(optionView)
            }
        }
        // Refreshes the row named as the separator; a type with no row is ignored through the safe
        // call.
        moreViewModel.separatorItem.observe(viewLifecycleOwner) { optionType ->
            options[optionType]?.refresh()
        }
        // Reacts to the activity-wide navigation state: Back opens holds, Close opens
        // notifications, and the state is reset after each emission.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            navigationViewModel.state.collect { state ->
                if (state == NavigationViewModel.NavigationState.Back) {
                    findNavController().navigate(R.id.holdsFragment)
                } else if (state == NavigationViewModel.NavigationState.Close) {
                    findNavController().navigate(R.id.notificationFragment)
                }
                navigationViewModel.navigationDone()
            }
        }
    }

    /**
     * Every row registered with this fragment as its listener comes through here.
     */
    override fun onClick(v: View?) {
        onOptionClick(v)
    }

    private fun showNoInternetError() {
        showErrorResource(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }
}
