/*
 * Keeps the drawer rows in step with the view model's state flow and turns row taps into
 * destination selections. During a binding pass the flow is registered as observed slot 0. When it
 * emits, onFieldChange sets bit 1 and a rebind runs executeBindings, which reads the current
 * DrawerUiState and writes selection, titles, row flags and the account highlight onto the views.
 * Taps take the reverse path: nineteen listeners with fixed ids are built once in the constructor,
 * attached only on a full invalidate, and routed through _internalCallbackOnClick to
 * onDestinationSelected. Every access to the dirty flags holds the lock on this binding.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import adapters.BindingAdapters;
import callback.DrawerClickListener;
import callback.DrawerClickListener.DrawerClickHandler;
import es.velvitro.paulchartres.R;
import kotlinx.coroutines.flow.StateFlow;
import menu.DrawerMenuFlags;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader_kotlin.ui.custom.views.DrawerItem;
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel;

/**
 * Binds the drawer menu to the DrawerViewModel UI state and sends item clicks back as
 * destinations. Each DrawerClickListener calls _internalCallbackOnClick with its own numeric id. The dirty bits
 * used here are 1 (observed state changed) and 8 (full invalidate). The masks also accept 4, which
 * this class never sets itself.
 */
public class DrawerBinding extends DrawerViewBinding implements DrawerClickHandler {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views with no binding expression to slots 21 to 24 of the bindings array; slots
     * 0 to 20 are the views that carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener accountClickListener;
    private final View.OnClickListener bookClubClickListener;
    private final View.OnClickListener bookshelfClickListener;
    private final View.OnClickListener challengesClickListener;
    /**
     * Snapshot and cleared by executeBindings; invalidateAll replaces it and onStateChanged ORs
     * into it, always under the lock on this.
     */
    private long dirtyFlags;
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener historyClickListener;
    private final View.OnClickListener holdsClickListener;
    private final View.OnClickListener homeClickListener;
    private final View.OnClickListener informationClickListener;
    private final View.OnClickListener introductionClickListener;
    private final View.OnClickListener listsClickListener;
    /**
     * Slot 0 of the bindings array, the layout's root view.
     */
    private final LinearLayout rootLayout;
    private final View.OnClickListener rankingsClickListener;
    private final View.OnClickListener recommendationsClickListener;
    private final View.OnClickListener notificationsClickListener;
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener settingsClickListener;
    private final View.OnClickListener statisticsClickListener;
    private final View.OnClickListener supportClickListener;
    private final View.OnClickListener suggestionsClickListener;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The numbers follow on from the last tagged slot, 20, and must match the indexes the
        // private constructor casts.
        sparseIntArray.put(R.id.menuButton, 21);
        sViewsWithIds.put(R.id.logo, 22);
        sViewsWithIds.put(R.id.circleUserPhoto, 23);
        sViewsWithIds.put(R.id.userNameTV, 24);
    }

    public DrawerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a 25-entry array, which the private constructor
        // then casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Reached only for observed slot 0. Any field id other than 0 returns false, so
     * ViewDataBinding schedules no rebind; for 0 it sets bit 1 and returns true, which makes
     * ViewDataBinding request a rebind.
     */
    private boolean onStateChanged(StateFlow<DrawerViewModel.DrawerUiState> state, int index) {
        if (index != 0) {
            return false;
        }
        // Uses the same lock executeBindings holds while it snapshots and clears, so a bit set
        // during a pass survives into the next one.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Bit 8 alone falls inside mask 13, so the next pass both
        // re-reads the state and attaches the click listeners.
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any invalidate or emission until executeBindings zeroes the flags.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private DrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot number must agree with sViewsWithIds and the layout's binding tags, and the
        // argument order must follow the superclass constructor. The 1 is the count of observed
        // local fields, and the state flow occupies the only one, slot 0.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[1], (TextView) bindings[2], (DrawerItem) bindings[14], (DrawerItem) bindings[4], (DrawerItem) bindings[3], (DrawerItem) bindings[12], (CircleUserPhoto) bindings[23], (DrawerItem) bindings[18], (DrawerItem) bindings[9], (DrawerItem) bindings[6], (DrawerItem) bindings[20], (DrawerItem) bindings[16], (DrawerItem) bindings[7], (ImageView) bindings[22], (ImageButton) bindings[21], (DrawerItem) bindings[15], (DrawerItem) bindings[8], (DrawerItem) bindings[13], (DrawerItem) bindings[10], (DrawerItem) bindings[5], (DrawerItem) bindings[17], (DrawerItem) bindings[11], (DrawerItem) bindings[19], (TextView) bindings[24]);
        // invalidateAll at the end of this constructor overwrites this with 8.
        this.dirtyFlags = -1;
        // Clearing each tag removes the marker that mapBindings used to find the view, which
        // leaves the tag free for other use.
        this.accountItem.setTag(null);
        this.accountTitle.setTag(null);
        this.bookClubItem.setTag(null);
        this.bookshelfItem.setTag(null);
        this.homeItem.setTag(null);
        this.challengesItem.setTag(null);
        this.helpItem.setTag(null);
        this.historyItem.setTag(null);
        this.holdsItem.setTag(null);
        this.informationItem.setTag(null);
        this.introductionItem.setTag(null);
        this.listsItem.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationsItem.setTag(null);
        this.suggestionsItem.setTag(null);
        this.rankingsItem.setTag(null);
        this.recommendationsItem.setTag(null);
        this.searchItem.setTag(null);
        this.settingsItem.setTag(null);
        this.statisticsItem.setTag(null);
        this.supportItem.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // The second argument is the sourceId that _internalCallbackOnClick switches on. Each number must stay
        // paired with the destination in the matching case. For example, 4 leads to SEARCH and 16
        // to SETTINGS.
        this.searchClickListener = new DrawerClickListener(this, 4);
        this.settingsClickListener = new DrawerClickListener(this, 16);
        this.bookshelfClickListener = new DrawerClickListener(this, 3);
        this.helpClickListener = new DrawerClickListener(this, 17);
        this.holdsClickListener = new DrawerClickListener(this, 5);
        this.statisticsClickListener = new DrawerClickListener(this, 10);
        this.bookClubClickListener = new DrawerClickListener(this, 13);
        this.accountClickListener = new DrawerClickListener(this, 1);
        this.introductionClickListener = new DrawerClickListener(this, 15);
        this.homeClickListener = new DrawerClickListener(this, 2);
        this.notificationsClickListener = new DrawerClickListener(this, 14);
        this.historyClickListener = new DrawerClickListener(this, 8);
        this.challengesClickListener = new DrawerClickListener(this, 11);
        this.recommendationsClickListener = new DrawerClickListener(this, 9);
        this.rankingsClickListener = new DrawerClickListener(this, 12);
        this.listsClickListener = new DrawerClickListener(this, 6);
        this.supportClickListener = new DrawerClickListener(this, 18);
        this.informationClickListener = new DrawerClickListener(this, 19);
        this.suggestionsClickListener = new DrawerClickListener(this, 7);
        // Runs after every listener field is assigned. It schedules the first pass with bit 8,
        // which reads the state and attaches those listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With one observed field, slot 0 is the only one that can report; any other slot returns
        // false.
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is only ever registered with a StateFlow in executeBindings, so this cast matches
        // what was registered.
        return onStateChanged((StateFlow) object, fieldId);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Records whether viewModel is non-null when the tap arrives; a tap before a view model is
        // set is dropped without effect.
        boolean uiStateNotNull = true;
        // Example: a tap on the holds row arrives as sourceId 5 and selects HOLDS. An id outside 1
        // to 19 reaches default and does nothing.
        switch (sourceId) {
            case 1:
                // The field is read on each tap rather than at bind time, so a view model replaced
                // later receives later taps.
                DrawerViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel.onDestinationSelected(DrawerViewModel.Destination.ACCOUNT);
                    return;
                }
                return;
            case 2:
                DrawerViewModel viewModel2 = this.viewModel;
                if (viewModel2 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel2.onDestinationSelected(DrawerViewModel.Destination.HOME);
                    return;
                }
                return;
            case 3:
                DrawerViewModel viewModel3 = this.viewModel;
                if (viewModel3 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel3.onDestinationSelected(DrawerViewModel.Destination.BOOKSHELF);
                    return;
                }
                return;
            case 4:
                DrawerViewModel viewModel4 = this.viewModel;
                if (viewModel4 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel4.onDestinationSelected(DrawerViewModel.Destination.SEARCH);
                    return;
                }
                return;
            case 5:
                DrawerViewModel viewModel5 = this.viewModel;
                if (viewModel5 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel5.onDestinationSelected(DrawerViewModel.Destination.HOLDS);
                    return;
                }
                return;
            case 6:
                DrawerViewModel viewModel6 = this.viewModel;
                if (viewModel6 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel6.onDestinationSelected(DrawerViewModel.Destination.LISTS);
                    return;
                }
                return;
            case 7:
                DrawerViewModel viewModel7 = this.viewModel;
                if (viewModel7 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel7.onDestinationSelected(DrawerViewModel.Destination.SUGGESTIONS);
                    return;
                }
                return;
            case 8:
                DrawerViewModel viewModel8 = this.viewModel;
                if (viewModel8 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel8.onDestinationSelected(DrawerViewModel.Destination.HISTORY);
                    return;
                }
                return;
            case 9:
                DrawerViewModel viewModel9 = this.viewModel;
                if (viewModel9 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel9.onDestinationSelected(DrawerViewModel.Destination.RECOMMENDATIONS);
                    return;
                }
                return;
            case 10:
                DrawerViewModel viewModel10 = this.viewModel;
                if (viewModel10 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel10.onDestinationSelected(DrawerViewModel.Destination.STATISTICS);
                    return;
                }
                return;
            case 11:
                DrawerViewModel viewModel11 = this.viewModel;
                if (viewModel11 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel11.onDestinationSelected(DrawerViewModel.Destination.CHALLENGES);
                    return;
                }
                return;
            case 12:
                DrawerViewModel viewModel12 = this.viewModel;
                if (viewModel12 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel12.onDestinationSelected(DrawerViewModel.Destination.RANKINGS);
                    return;
                }
                return;
            case 13:
                DrawerViewModel viewModel13 = this.viewModel;
                if (viewModel13 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel13.onDestinationSelected(DrawerViewModel.Destination.BOOKCLUB);
                    return;
                }
                return;
            case 14:
                DrawerViewModel viewModel14 = this.viewModel;
                if (viewModel14 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel14.onDestinationSelected(DrawerViewModel.Destination.NOTIFICATIONS);
                    return;
                }
                return;
            case 15:
                DrawerViewModel viewModel15 = this.viewModel;
                if (viewModel15 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel15.onDestinationSelected(DrawerViewModel.Destination.INTRODUCTION);
                    return;
                }
                return;
            case 16:
                DrawerViewModel viewModel16 = this.viewModel;
                if (viewModel16 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel16.onDestinationSelected(DrawerViewModel.Destination.SETTINGS);
                    return;
                }
                return;
            case 17:
                DrawerViewModel viewModel17 = this.viewModel;
                if (viewModel17 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel17.onDestinationSelected(DrawerViewModel.Destination.HELP);
                    return;
                }
                return;
            case 18:
                DrawerViewModel viewModel18 = this.viewModel;
                if (viewModel18 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel18.onDestinationSelected(DrawerViewModel.Destination.SUPPORT);
                    return;
                }
                return;
            case 19:
                DrawerViewModel viewModel19 = this.viewModel;
                if (viewModel19 == null) {
                    uiStateNotNull = false;
                }
                if (uiStateNotNull) {
                    viewModel19.onDestinationSelected(DrawerViewModel.Destination.INFORMATION);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        // The pass snapshots and clears under the lock, so an emission that lands mid-pass sets
        // bit 1 again and triggers one more pass instead of being lost.
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null view model yields a null flow and state below, and every derived value takes its
        // empty default.
        DrawerViewModel drawerViewModel = this.viewModel;
        // 13 covers bits 1, 4 and 8, so any emission or full invalidate re-reads the state. After
        // construction the flags are 8, and 8 & 13 = 8, so the first pass enters this branch.
        long relevantChanges = dirtyFlagsLocal & 13;
        String mTitlesBookClubTitle;
        String mTitlesPurchaseSuggestionTitle;
        String mTitlesHistoryTitle;
        Drawable accountBackground;
        int colorText;
        boolean destinationHome;
        boolean destinationLists;
        boolean destinationStatistics;
        boolean destinationHolds;
        boolean destinationSupport;
        boolean destinationInformation;
        boolean destinationIntroduction;
        boolean destinationHelp;
        boolean destinationRankings;
        boolean destinationChallenges;
        boolean destinationBookshelf;
        boolean destinationRecommendations;
        boolean destinationSettings;
        boolean destinationSearch;
        boolean destinationNotifications;
        boolean destinationHistory;
        boolean destinationBookClub;
        boolean destinationSuggestions;
        boolean hasSettings;
        boolean hasHelp;
        boolean hasRankings;
        boolean hasChallenges;
        boolean hasHistory;
        boolean hasSupport;
        boolean hasBookClub;
        boolean hasSuggestions;
        boolean hasStatistics;
        if (relevantChanges != 0) {
            StateFlow<DrawerViewModel.DrawerUiState> stateFlow = drawerViewModel != null ? drawerViewModel.getState() : null;
            // Registration is redone on each qualifying pass, so a flow swapped on the view model
            // is picked up at the next rebind; a null flow leaves slot 0 unobserved.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            // Only the value current at pass time is read, so several emissions between passes
            // produce one update with the latest state.
            DrawerViewModel.DrawerUiState uiState = stateFlow != null ? stateFlow.getValue() : null;
            DrawerViewModel.Destination destination;
            DrawerViewModel.TitleValues titles;
            DrawerMenuFlags itemsVisibility;
            // A missing state leaves destination, titles and flags all null.
            if (uiState != null) {
                destination = uiState.getItemSelected();
                titles = uiState.getTitles();
                itemsVisibility = uiState.getItemsVisibility();
            } else {
                itemsVisibility = null;
                destination = null;
                titles = null;
            }
            // At most one of these comparisons is true, since each tests a different constant; a
            // null destination makes them all false, so no row shows as selected.
            destinationLists = destination == DrawerViewModel.Destination.LISTS;
            destinationStatistics = destination == DrawerViewModel.Destination.STATISTICS;
            destinationHolds = destination == DrawerViewModel.Destination.HOLDS;
            destinationSupport = destination == DrawerViewModel.Destination.SUPPORT;
            destinationInformation = destination == DrawerViewModel.Destination.INFORMATION;
            destinationIntroduction = destination == DrawerViewModel.Destination.INTRODUCTION;
            destinationHelp = destination == DrawerViewModel.Destination.HELP;
            destinationRankings = destination == DrawerViewModel.Destination.RANKINGS;
            destinationChallenges = destination == DrawerViewModel.Destination.CHALLENGES;
            destinationHome = destination == DrawerViewModel.Destination.HOME;
            destinationBookshelf = destination == DrawerViewModel.Destination.BOOKSHELF;
            boolean destinationAccount = destination == DrawerViewModel.Destination.ACCOUNT;
            destinationRecommendations = destination == DrawerViewModel.Destination.RECOMMENDATIONS;
            destinationSettings = destination == DrawerViewModel.Destination.SETTINGS;
            destinationSearch = destination == DrawerViewModel.Destination.SEARCH;
            destinationNotifications = destination == DrawerViewModel.Destination.NOTIFICATIONS;
            destinationHistory = destination == DrawerViewModel.Destination.HISTORY;
            destinationBookClub = destination == DrawerViewModel.Destination.BOOKCLUB;
            destinationSuggestions = destination == DrawerViewModel.Destination.SUGGESTIONS;
            if (relevantChanges != 0) {
                // Adds 128 when Home is selected and 64 otherwise, only on the local copy. These
                // bits lie outside masks 13 and 8, so they do not change which blocks below run.
                dirtyFlagsLocal |= destinationHome ? 128L : 64L;
            }
            if ((dirtyFlagsLocal & 13) != 0) {
                long selectionFlag;
                // Account selection adds 32 and 512, and any other state adds 16 and 256. This too
                // touches only the local copy and sits outside the masks tested below.
                if (destinationAccount) {
                    dirtyFlagsLocal |= 32;
                    selectionFlag = 512;
                } else {
                    dirtyFlagsLocal |= 16;
                    selectionFlag = 256;
                }
                dirtyFlagsLocal |= selectionFlag;
            }
            // Only the book club, history and suggestions rows take their text from TitleValues;
            // without titles all three are passed null.
            if (titles != null) {
                mTitlesBookClubTitle = titles.getBookClubTitle();
                mTitlesPurchaseSuggestionTitle = titles.getPurchaseSuggestionTitle();
                mTitlesHistoryTitle = titles.getHistoryTitle();
            } else {
                mTitlesBookClubTitle = null;
                mTitlesPurchaseSuggestionTitle = null;
                mTitlesHistoryTitle = null;
            }
            // Without a flags object every flag is false, so each of the nine flagged rows
            // receives false.
            if (itemsVisibility != null) {
                hasSettings = itemsVisibility.hasSettings();
                hasHelp = itemsVisibility.hasHelp();
                hasRankings = itemsVisibility.hasRankings();
                hasChallenges = itemsVisibility.hasChallenges();
                hasHistory = itemsVisibility.hasHistory();
                hasSupport = itemsVisibility.hasSupport();
                hasBookClub = itemsVisibility.hasBookClub();
                hasSuggestions = itemsVisibility.hasSuggestions();
                hasStatistics = itemsVisibility.hasStatistics();
            } else {
                hasHelp = false;
                hasStatistics = false;
                hasSettings = false;
                hasRankings = false;
                hasChallenges = false;
                hasHistory = false;
                hasSupport = false;
                hasBookClub = false;
                hasSuggestions = false;
            }
            // The account row gets no setSelectedItem call. Its selection shows as the
            // drawer_item_selected background together with the title colour chosen below, and
            // when it is not selected the background is set to null.
            if (destinationAccount) {
                accountBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.accountItem.getContext(), R.drawable.drawer_item_selected);
            } else {
                accountBackground = null;
            }
            // Example: with ACCOUNT selected the title resolves colorPrimary against its own
            // context; with HOLDS selected it resolves text_color_default and the background is
            // null.
            colorText = ViewDataBinding.getColorFromResource(this.accountTitle,
                    destinationAccount ? R.color.colorPrimary : R.color.text_color_default);
        } else {
            // These defaults only give the locals a value. The view writes below test the same
            // mask and are skipped whenever this branch runs, so the defaults never reach a view.
            hasBookClub = false;
            destinationBookClub = false;
            destinationBookshelf = false;
            mTitlesBookClubTitle = null;
            destinationHome = false;
            hasHistory = false;
            destinationHistory = false;
            accountBackground = null;
            colorText = 0;
            hasChallenges = false;
            destinationChallenges = false;
            hasHelp = false;
            destinationHelp = false;
            mTitlesPurchaseSuggestionTitle = null;
            mTitlesHistoryTitle = null;
            destinationHolds = false;
            destinationInformation = false;
            destinationIntroduction = false;
            destinationLists = false;
            destinationNotifications = false;
            hasSuggestions = false;
            destinationSuggestions = false;
            hasRankings = false;
            destinationRankings = false;
            destinationRecommendations = false;
            destinationSearch = false;
            hasSettings = false;
            destinationSettings = false;
            hasStatistics = false;
            destinationStatistics = false;
            hasSupport = false;
            destinationSupport = false;
        }
        // Every row's selection is written on each qualifying pass, so the row selected earlier is
        // cleared when the destination changes.
        if ((dirtyFlagsLocal & 13) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.accountItem, accountBackground);
            this.accountTitle.setTextColor(colorText);
            // Nine rows take a menu flag. Home, bookshelf, holds, information, introduction,
            // lists, notifications, recommendations and search never receive one here.
            BindingAdapters.setItemFlag(this.bookClubItem, hasBookClub);
            this.bookClubItem.setSelectedItem(destinationBookClub);
            this.bookClubItem.setText(mTitlesBookClubTitle);
            this.bookshelfItem.setSelectedItem(destinationBookshelf);
            this.homeItem.setSelectedItem(destinationHome);
            BindingAdapters.setItemFlag(this.challengesItem, hasChallenges);
            this.challengesItem.setSelectedItem(destinationChallenges);
            BindingAdapters.setItemFlag(this.helpItem, hasHelp);
            this.helpItem.setSelectedItem(destinationHelp);
            BindingAdapters.setItemFlag(this.historyItem, hasHistory);
            this.historyItem.setSelectedItem(destinationHistory);
            this.historyItem.setText(mTitlesHistoryTitle);
            this.holdsItem.setSelectedItem(destinationHolds);
            this.informationItem.setSelectedItem(destinationInformation);
            this.introductionItem.setSelectedItem(destinationIntroduction);
            this.listsItem.setSelectedItem(destinationLists);
            this.notificationsItem.setSelectedItem(destinationNotifications);
            BindingAdapters.setItemFlag(this.suggestionsItem, hasSuggestions);
            this.suggestionsItem.setSelectedItem(destinationSuggestions);
            this.suggestionsItem.setText(mTitlesPurchaseSuggestionTitle);
            BindingAdapters.setItemFlag(this.rankingsItem, hasRankings);
            this.rankingsItem.setSelectedItem(destinationRankings);
            this.recommendationsItem.setSelectedItem(destinationRecommendations);
            this.searchItem.setSelectedItem(destinationSearch);
            BindingAdapters.setItemFlag(this.settingsItem, hasSettings);
            this.settingsItem.setSelectedItem(destinationSettings);
            BindingAdapters.setItemFlag(this.statisticsItem, hasStatistics);
            this.statisticsItem.setSelectedItem(destinationStatistics);
            BindingAdapters.setItemFlag(this.supportItem, hasSupport);
            this.supportItem.setSelectedItem(destinationSupport);
        }
        // Listeners are attached only when bit 8 is set, meaning after invalidateAll; state
        // emissions set bit 1 and leave the listeners in place.
        if ((dirtyFlagsLocal & 8) != 0) {
            this.accountItem.setOnClickListener(this.accountClickListener);
            this.bookClubItem.setOnClickListener(this.bookClubClickListener);
            this.bookshelfItem.setOnClickListener(this.bookshelfClickListener);
            this.homeItem.setOnClickListener(this.homeClickListener);
            this.challengesItem.setOnClickListener(this.challengesClickListener);
            this.helpItem.setOnClickListener(this.helpClickListener);
            this.historyItem.setOnClickListener(this.historyClickListener);
            this.holdsItem.setOnClickListener(this.holdsClickListener);
            this.informationItem.setOnClickListener(this.informationClickListener);
            this.introductionItem.setOnClickListener(this.introductionClickListener);
            this.listsItem.setOnClickListener(this.listsClickListener);
            this.notificationsItem.setOnClickListener(this.notificationsClickListener);
            this.suggestionsItem.setOnClickListener(this.suggestionsClickListener);
            this.rankingsItem.setOnClickListener(this.rankingsClickListener);
            this.recommendationsItem.setOnClickListener(this.recommendationsClickListener);
            this.searchItem.setOnClickListener(this.searchClickListener);
            this.settingsItem.setOnClickListener(this.settingsClickListener);
            this.statisticsItem.setOnClickListener(this.statisticsClickListener);
            this.supportItem.setOnClickListener(this.supportClickListener);
        }
    }
}
