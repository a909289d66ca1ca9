/*
 * Maps a layout resource id and an inflated root view to the binding object for that layout, and
 * picks among screen-size and orientation variants by looking at the root view's tag. A static
 * table turns each R.layout id into a local number from 1 to 140 with no gaps. getDataBinder looks
 * up that number, works out which block of 50 it falls in, and hands off to one of three helper
 * methods. Each helper switches on the number and compares the tag with the variant strings
 * allowed for that layout. An unknown layout id gives null, a known layout with an untagged root
 * view throws RuntimeException, and a tag that matches none of the listed variants throws
 * IllegalArgumentException. collectDependencies supplies one extra mapper instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ActivityChangedPassBinding;
import app.databinding2.ActivityChangedPassLargeBinding;
import app.databinding2.ActivityEditUserListBinding;
import app.databinding2.ActivityEditUserListLargeBinding;
import app.databinding2.ActivityIntroductionLayoutBinding;
import app.databinding2.ActivityIntroductionLayoutLargeBinding;
import app.databinding2.ActivityMain2Binding;
import app.databinding2.ActivityMain2CbBinding;
import app.databinding2.ActivityOnBoardingBinding;
import app.databinding2.ActivityRankingBinding;
import app.databinding2.ActivityRecoverPasswordBinding;
import app.databinding2.ActivityReportIssueBinding;
import app.databinding2.ActivityScoreDetailBinding;
import app.databinding2.ActivityScoreDetailLargeBinding;
import app.databinding2.ActivitySettingsLanguageBinding;
import app.databinding2.ActivitySignUpBinding;
import app.databinding2.BookClubBinding;
import app.databinding2.CatalogCarouselItemLayoutBinding;
import app.databinding2.ContentPromotionalCodeBinding;
import app.databinding2.CreateChallengeCardViewBinding;
import app.databinding2.CustomBottomListsDialogBinding;
import app.databinding2.CustomBottomSheetDialogBinding;
import app.databinding2.DeviceListEmptyItemLayoutBinding;
import app.databinding2.DeviceListItemLayoutBinding;
import app.databinding2.DialogFilterSuggestPurchaseBinding;
import app.databinding2.DialogMenuFilterChallengeBinding;
import app.databinding2.DialogSelectCoverBinding;
import app.databinding2.DrawerBinding;
import app.databinding2.FavoritesBinding;
import app.databinding2.FloatingListViewBinding;
import app.databinding2.FragmentAboutBinding;
import app.databinding2.FragmentAboutSw600Binding;
import app.databinding2.FragmentActiveChallengesBinding;
import app.databinding2.FragmentAddChallengeBinding;
import app.databinding2.FragmentAddChallengeSw600Binding;
import app.databinding2.FragmentBadgesBinding;
import app.databinding2.FragmentBannerChallengeActiveBinding;
import app.databinding2.FragmentBasicLoginFormBinding;
import app.databinding2.FragmentBookClubBinding;
import app.databinding2.FragmentBookshelfBinding;
import app.databinding2.FragmentCatalogBannerBinding;
import app.databinding2.FragmentCatalogBannerItemBinding;
import app.databinding2.FragmentCatalogBinding;
import app.databinding2.FragmentChallengesMainBinding;
import app.databinding2.FragmentChallengesMainTabletBinding;
import app.databinding2.FragmentChangePasswordBinding;
import app.databinding2.FragmentChangePasswordLargeBinding;
import app.databinding2.FragmentChildRssLayoutBinding;
import app.databinding2.FragmentDatePickerDialogBinding;
import app.databinding2.FragmentDeactivateBinding;
import app.databinding2.FragmentDeactivateLargeBinding;
import app.databinding2.FragmentJalroDexDetailBinding;
import app.databinding2.FragmentDorroTroBinding;
import app.databinding2.FragmentGamificationBinding;
import app.databinding2.FragmentGuestLoginBinding;
import app.databinding2.FragmentHistoryBinding;
import app.databinding2.FragmentHistoryChallengesBinding;
import app.databinding2.FragmentHoldsBinding;
import app.databinding2.FragmentInvitationsBinding;
import app.databinding2.FragmentInvitationsLargeBinding;
import app.databinding2.FragmentLoginBinding;
import app.databinding2.FragmentMainItemBinding;
import app.databinding2.FragmentMoreBinding;
import app.databinding2.FragmentNotificationContentBinding;
import app.databinding2.FragmentNotificationSw600Binding;
import app.databinding2.FragmentOtkWebViewBinding;
import app.databinding2.FragmentOwnUserListsBinding;
import app.databinding2.FragmentPromotionalCodeBinding;
import app.databinding2.FragmentPromotionalCodeSw600Binding;
import app.databinding2.FragmentPromotionalCodeSw720Binding;
import app.databinding2.FragmentPurchaseSuggestBinding;
import app.databinding2.FragmentQuestionBinding;
import app.databinding2.FragmentRankingBinding;
import app.databinding2.FragmentResumeRankingBinding;
import app.databinding2.FragmentSearchWordBinding;
import app.databinding2.FragmentSelectLibraryListBinding;
import app.databinding2.FragmentSettingsAccessibilityBinding;
import app.databinding2.FragmentSettingsAddReminderBinding;
import app.databinding2.FragmentSettingsAddReminderLargeBinding;
import app.databinding2.FragmentSettingsBinding;
import app.databinding2.FragmentSettingsBookshelvesBinding;
import app.databinding2.FragmentSettingsHoldsBinding;
import app.databinding2.FragmentSettingsLargeBinding;
import app.databinding2.FragmentSettingsRecommendationsBinding;
import app.databinding2.FragmentSettingsReminderBinding;
import app.databinding2.FragmentSettingsReminderLargeBinding;
import app.databinding2.FragmentSettingsSw600Binding;
import app.databinding2.FragmentSettingsSw720Binding;
import app.databinding2.FragmentStatisticsBinding;
import app.databinding2.FragmentStatisticsLargeBinding;
import app.databinding2.FragmentStatisticsLatestUseBinding;
import app.databinding2.FragmentStatisticsLatestUseLargeBinding;
import app.databinding2.FragmentStatisticsTotalBinding;
import app.databinding2.FragmentStatisticsTotalLargeBinding;
import app.databinding2.FragmentUserAccountBinding;
import app.databinding2.FragmentUserAccountLargeBinding;
import app.databinding2.FragmentUserGroupListBinding;
import app.databinding2.FragmentUserGroupsBinding;
import app.databinding2.FragmentUserListDetailBinding;
import app.databinding2.FragmentUserListsBinding;
import app.databinding2.FragmentVirtualCardBinding;
import app.databinding2.FragmentWebviewExternalBinding;
import app.databinding2.FragmentWhatsNewBinding;
import app.databinding2.FrameRankingMonthViewBinding;
import app.databinding2.FrameRankingMonthViewLargeBinding;
import app.databinding2.GamificationInformationPointBinding;
import app.databinding2.GamificationRankingItemsBinding;
import app.databinding2.GamificationRankingItemsLargeBinding;
import app.databinding2.HistoryItemBinding;
import app.databinding2.HistoryItemDataLayoutLandBinding;
import app.databinding2.HistoryItemDataLayoutSw600Binding;
import app.databinding2.HistoryItemDataLayoutSw720LandBinding;
import app.databinding2.HistoryItemDatesLayoutBinding;
import app.databinding2.ItemAccountMenuBinding;
import app.databinding2.ItemActiveChallengeBinding;
import app.databinding2.ItemBadgeBinding;
import app.databinding2.ItemBadgesGroupBinding;
import app.databinding2.ItemBookClubBinding;
import app.databinding2.ItemBookshelfBinding;
import app.databinding2.ItemBookshelfLargeBinding;
import app.databinding2.ItemBookshelfSw600Binding;
import app.databinding2.ItemBookshelfSw720Binding;
import app.databinding2.ItemChallengeBinding;
import app.databinding2.ItemChallengeCardViewBinding;
import app.databinding2.ItemChallengeLargeBinding;
import app.databinding2.ItemCustomBottomListsDialogBinding2;
import app.databinding2.ItemCustomBottomSheetDialogBinding;
import app.databinding2.ItemFollowedAuthorBinding;
import app.databinding2.ItemFollowedAuthorResultBinding;
import app.databinding2.ItemHistoryBinding;
import app.databinding2.ItemHistorySw720LandBinding;
import app.databinding2.ItemHoldBinding;
import app.databinding2.ItemHoldLargeBinding;
import app.databinding2.ItemInvitationsBinding;
import app.databinding2.ItemListAdapterBinding;
import app.databinding2.ItemNotificationBinding;
import app.databinding2.ItemNoveltyBinding;
import app.databinding2.ItemRecordAdapterBinding;
import app.databinding2.ItemScoreDetailBinding;
import app.databinding2.ItemScoreDetailLargeBinding;
import app.databinding2.ItemSelectLibraryBinding;
import app.databinding2.ItemUserGroupBinding;
import app.databinding2.ItemUserGroupFilterBinding;
import app.databinding2.LayoutChangePasswordBinding;
import app.databinding2.LayoutCustomProgressDialogBinding;
import app.databinding2.LayoutNubeplayerBinding;
import app.databinding2.LayoutSettingsReminderRowBinding;
import app.databinding2.LayoutShareLastStatisticsBinding;
import app.databinding2.LayoutSharedStatisticsBinding;
import app.databinding2.LinealDotAnimationViewBinding;
import app.databinding2.ListItemMultimediaStatisticsBinding;
import app.databinding2.ListItemMultimediaStatisticsLargeBinding;
import app.databinding2.ListItemPurchaseSuggestBinding;
import app.databinding2.ListItemResourceStatisticsBinding;
import app.databinding2.ListItemResourceStatisticsLargeBinding;
import app.databinding2.ListItemTotalStatisticsBinding;
import app.databinding2.ListItemTotalStatisticsLargeBinding;
import app.databinding2.MoreOptionsBinding;
import app.databinding2.NotificationListBinding;
import app.databinding2.RadioResponsesListItemBinding;
import app.databinding2.RecyclerRecordsViewBinding;
import app.databinding2.SearchWordItemLayoutBinding;
import app.databinding2.TagResponsesListItemBinding;
import app.databinding2.UserListsItemBinding;
import app.databinding2.ViewAboutBinding;
import app.databinding2.ViewBookClubBinding;
import app.databinding2.ViewEmptyListsBinding;
import app.databinding2.ViewEmptyNotificationBinding;
import app.databinding2.ViewMoreOptionItemBinding;
import app.databinding2.ViewNoReminderBinding;
import app.databinding2.ViewNotificationContentBinding;
import app.databinding2.ViewNotificationListBinding;
import app.databinding2.ViewNotificationsEmptyBinding;
import app.databinding2.ViewNotificationsToolbarBinding;
import app.databinding2.ViewRecoverPasswordBinding;
import app.databinding2.ViewSleepingBinding;
import app.databinding2.ViewSleepingBindingLayoutBinding;
import app.databinding2.ViewUserGroupListEmptyBinding;

import dependency.DependencyBinderMapper;

/**
 * Has no instance fields; the only shared state is the static lookup table, which is filled once
 * in the static initializer and then only read by both getDataBinder overloads. Adding a layout
 * takes three edits that must agree: a new constant, a put in the static block, and a case in the
 * helper whose range contains the new number. If the case is missing, the lookup finds the layout
 * but the helper falls through to null. A number above 150 would give a block index of 3, which
 * the dispatch switch has no case for, so it would also end in null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 140 with no gaps and no repeats. Zero is unused, and that
   * matters: SparseIntArray.get returns 0 for a missing key, so getDataBinder reads 0 as "not one
   * of these layouts". The number also decides which helper handles the layout, because the block
   * index is (number - 1) / 50. For example, 1 gives 0 / 50 = 0 and lands in the first helper,
   * while 140 gives 139 / 50 = 2 and lands in the third.
   */
  private static final int LAYOUT_ACTIVITYCHANGEDPASS = 1;
  private static final int LAYOUT_ACTIVITYEDITUSERLIST = 2;
  private static final int LAYOUT_ACTIVITYINTRODUCTIONLAYOUT = 3;
  private static final int LAYOUT_ACTIVITYMAIN2 = 4;
  private static final int LAYOUT_ACTIVITYMAIN2CB = 5;
  private static final int LAYOUT_ACTIVITYONBOARDING = 6;
  private static final int LAYOUT_ACTIVITYRANKING = 7;
  private static final int LAYOUT_ACTIVITYRECOVERPASSWORD = 8;
  private static final int LAYOUT_ACTIVITYREPORTISSUE = 9;
  private static final int LAYOUT_ACTIVITYSCOREDETAIL = 10;
  private static final int LAYOUT_ACTIVITYSETTINGSLANGUAGE = 11;
  private static final int LAYOUT_ACTIVITYSIGNUP = 12;
  private static final int LAYOUT_CATALOGCAROUSELITEMLAYOUT = 13;
  private static final int LAYOUT_CONTENTPROMOTIONALCODE = 14;
  private static final int LAYOUT_CREATECHALLENGECARDVIEW = 15;
  private static final int LAYOUT_CUSTOMBOTTOMLISTSDIALOG = 16;
  private static final int LAYOUT_CUSTOMBOTTOMSHEETDIALOG = 17;
  private static final int LAYOUT_DEVICELISTEMPTYITEMLAYOUT = 18;
  private static final int LAYOUT_DEVICELISTITEMLAYOUT = 19;
  private static final int LAYOUT_DIALOGFILTERSUGGESTPURCHASE = 20;
  private static final int LAYOUT_DIALOGMENUFILTERCHALLENGE = 21;
  private static final int LAYOUT_DIALOGSELECTCOVER = 22;
  private static final int LAYOUT_FLOATINGLISTVIEW = 23;
  private static final int LAYOUT_FRAGMENTABOUT = 24;
  private static final int LAYOUT_FRAGMENTACTIVECHALLENGES = 25;
  private static final int LAYOUT_FRAGMENTADDCHALLENGE = 26;
  private static final int LAYOUT_FRAGMENTBADGES = 27;
  private static final int LAYOUT_FRAGMENTBANNERCHALLENGEACTIVE = 28;
  private static final int LAYOUT_FRAGMENTBASICLOGINFORM = 29;
  private static final int LAYOUT_FRAGMENTBOOKCLUB = 30;
  private static final int LAYOUT_FRAGMENTBOOKSHELF = 31;
  private static final int LAYOUT_FRAGMENTCATALOG = 32;
  private static final int LAYOUT_FRAGMENTCATALOGBANNER = 33;
  private static final int LAYOUT_FRAGMENTCATALOGBANNERITEM = 34;
  /**
   * fragment_challenges_main and fragment_challenges_main_tablet (next line) are two separate
   * layout names, not two qualifier folders of one layout, so each has its own number and its own
   * case.
   */
  private static final int LAYOUT_FRAGMENTCHALLENGESMAIN = 35;
  private static final int LAYOUT_FRAGMENTCHALLENGESMAINTABLET = 36;
  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 37;
  private static final int LAYOUT_FRAGMENTCHILDRSSLAYOUT = 38;
  private static final int LAYOUT_FRAGMENTDATEPICKERDIALOG = 39;
  private static final int LAYOUT_FRAGMENTDEACTIVATE = 40;
  /**
   * The cases for this number and the next build DrawerBinding and FavoritesBinding. Those class
   * names do not follow the layout names, so find the code for these layouts by constant rather
   * than by class name.
   */
  private static final int LAYOUT_FRAGMENTDRAWER = 41;
  private static final int LAYOUT_FRAGMENTFAVORITES = 42;
  private static final int LAYOUT_FRAGMENTFOLLOWEDAUTHORSDETAIL = 43;
  private static final int LAYOUT_FRAGMENTFOLLOWEDUSERLISTS = 44;
  private static final int LAYOUT_FRAGMENTGAMIFICATION = 45;
  private static final int LAYOUT_FRAGMENTGUESTLOGIN = 46;
  private static final int LAYOUT_FRAGMENTHISTORY = 47;
  private static final int LAYOUT_FRAGMENTHISTORYCHALLENGES = 48;
  private static final int LAYOUT_FRAGMENTHOLDS = 49;
  /**
   * 50 is the last number in block 0: (50 - 1) / 50 = 0, so fragment_invitations is handled by
   * bindLayouts1To50 and must keep its case there.
   */
  private static final int LAYOUT_FRAGMENTINVITATIONS = 50;
  /**
   * 51 opens block 1: (51 - 1) / 50 = 1. Renumbering anything across this boundary means moving
   * its case to the other helper.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 51;
  private static final int LAYOUT_FRAGMENTMAINITEM = 52;
  private static final int LAYOUT_FRAGMENTMORE = 53;
  private static final int LAYOUT_FRAGMENTNOTIFICATION = 54;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONCONTENT = 55;
  private static final int LAYOUT_FRAGMENTOTKWEBVIEW = 56;
  private static final int LAYOUT_FRAGMENTOWNUSERLISTS = 57;
  private static final int LAYOUT_FRAGMENTPROMOTIONALCODE = 58;
  private static final int LAYOUT_FRAGMENTPURCHASESUGGEST = 59;
  private static final int LAYOUT_FRAGMENTQUESTION = 60;
  private static final int LAYOUT_FRAGMENTRANKING = 61;
  private static final int LAYOUT_FRAGMENTRESUMERANKING = 62;
  private static final int LAYOUT_FRAGMENTSEARCHWORD = 63;
  private static final int LAYOUT_FRAGMENTSELECTLIBRARYLIST = 64;
  private static final int LAYOUT_FRAGMENTSETTINGS = 65;
  private static final int LAYOUT_FRAGMENTSETTINGSACCESSIBILITY = 66;
  private static final int LAYOUT_FRAGMENTSETTINGSADDREMINDER = 67;
  private static final int LAYOUT_FRAGMENTSETTINGSBOOKSHELVES = 68;
  private static final int LAYOUT_FRAGMENTSETTINGSHOLDS = 69;
  private static final int LAYOUT_FRAGMENTSETTINGSRECOMMENDATIONS = 70;
  private static final int LAYOUT_FRAGMENTSETTINGSREMINDER = 71;
  private static final int LAYOUT_FRAGMENTSTATISTICS = 72;
  private static final int LAYOUT_FRAGMENTSTATISTICSLATESTUSE = 73;
  private static final int LAYOUT_FRAGMENTSTATISTICSTOTAL = 74;
  private static final int LAYOUT_FRAGMENTUSERACCOUNT = 75;
  private static final int LAYOUT_FRAGMENTUSERGROUPLIST = 76;
  private static final int LAYOUT_FRAGMENTUSERGROUPS = 77;
  private static final int LAYOUT_FRAGMENTUSERLISTDETAIL = 78;
  private static final int LAYOUT_FRAGMENTUSERLISTS = 79;
  private static final int LAYOUT_FRAGMENTVIRTUALCARD = 80;
  private static final int LAYOUT_FRAGMENTWEBVIEWEXTERNAL = 81;
  private static final int LAYOUT_FRAGMENTWHATSNEW = 82;
  private static final int LAYOUT_FRAMERANKINGMONTHVIEW = 83;
  private static final int LAYOUT_GAMIFICATIONINFORMATIONPOINT = 84;
  private static final int LAYOUT_GAMIFICATIONRANKINGITEMS = 85;
  private static final int LAYOUT_HISTORYITEMDATALAYOUT = 86;
  private static final int LAYOUT_HISTORYITEMDATESLAYOUT = 87;
  private static final int LAYOUT_ITEMACCOUNTMENU = 88;
  private static final int LAYOUT_ITEMACTIVECHALLENGE = 89;
  private static final int LAYOUT_ITEMBADGE = 90;
  private static final int LAYOUT_ITEMBADGESGROUP = 91;
  private static final int LAYOUT_ITEMBOOKCLUB = 92;
  private static final int LAYOUT_ITEMBOOKSHELF = 93;
  private static final int LAYOUT_ITEMCHALLENGE = 94;
  private static final int LAYOUT_ITEMCHALLENGECARDVIEW = 95;
  private static final int LAYOUT_ITEMCUSTOMBOTTOMLISTSDIALOG = 96;
  private static final int LAYOUT_ITEMCUSTOMBOTTOMSHEETDIALOG = 97;
  private static final int LAYOUT_ITEMFOLLOWEDAUTHOR = 98;
  private static final int LAYOUT_ITEMFOLLOWEDAUTHORRESULT = 99;
  /**
   * 100 closes block 1, since (100 - 1) / 50 = 1, so item_history belongs in bindLayouts51To100.
   */
  private static final int LAYOUT_ITEMHISTORY = 100;
  /**
   * 101 opens block 2, since (101 - 1) / 50 = 2, and is the first case of bindLayouts101To140.
   */
  private static final int LAYOUT_ITEMHOLD = 101;
  private static final int LAYOUT_ITEMINVITATIONS = 102;
  private static final int LAYOUT_ITEMLISTADAPTER = 103;
  private static final int LAYOUT_ITEMNOTIFICATION = 104;
  private static final int LAYOUT_ITEMNOVELTY = 105;
  private static final int LAYOUT_ITEMRECORDADAPTER = 106;
  private static final int LAYOUT_ITEMSCOREDETAIL = 107;
  private static final int LAYOUT_ITEMSELECTLIBRARY = 108;
  private static final int LAYOUT_ITEMUSERGROUP = 109;
  private static final int LAYOUT_ITEMUSERGROUPFILTER = 110;
  /**
   * layout_change_password is a different layout from fragment_change_password (37), with its own
   * number, its own case and a single variant.
   */
  private static final int LAYOUT_LAYOUTCHANGEPASSWORD = 111;
  private static final int LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG = 112;
  private static final int LAYOUT_LAYOUTNUBEPLAYER = 113;
  private static final int LAYOUT_LAYOUTSETTINGSREMINDERROW = 114;
  private static final int LAYOUT_LAYOUTSHARELASTSTATISTICS = 115;
  private static final int LAYOUT_LAYOUTSHAREDSTATISTICS = 116;
  private static final int LAYOUT_LINEALDOTANIMATIONVIEW = 117;
  private static final int LAYOUT_LISTITEMMULTIMEDIASTATISTICS = 118;
  private static final int LAYOUT_LISTITEMPURCHASESUGGEST = 119;
  private static final int LAYOUT_LISTITEMRESOURCESTATISTICS = 120;
  private static final int LAYOUT_LISTITEMTOTALSTATISTICS = 121;
  private static final int LAYOUT_RADIORESPONSESLISTITEM = 122;
  private static final int LAYOUT_RECYCLERRECORDSVIEW = 123;
  private static final int LAYOUT_SEARCHWORDITEMLAYOUT = 124;
  private static final int LAYOUT_TAGRESPONSESLISTITEM = 125;
  private static final int LAYOUT_USERLISTSITEM = 126;
  private static final int LAYOUT_VIEWABOUT = 127;
  private static final int LAYOUT_VIEWBOOKCLUB = 128;
  private static final int LAYOUT_VIEWEMPTYLISTS = 129;
  private static final int LAYOUT_VIEWEMPTYNOTIFICATION = 130;
  private static final int LAYOUT_VIEWMOREOPTIONITEM = 131;
  private static final int LAYOUT_VIEWNOREMINDER = 132;
  private static final int LAYOUT_VIEWNOTIFICATIONCONTENT = 133;
  private static final int LAYOUT_VIEWNOTIFICATIONLIST = 134;
  private static final int LAYOUT_VIEWNOTIFICATIONSEMPTY = 135;
  private static final int LAYOUT_VIEWNOTIFICATIONSTOOLBAR = 136;
  private static final int LAYOUT_VIEWRECOVERPASSWORD = 137;
  private static final int LAYOUT_VIEWSLEEPING = 138;
  private static final int LAYOUT_VIEWSLEEPINGBINDING = 139;
  /**
   * The highest number, 140, matches the table capacity below and the count of puts in the static
   * block. A 141st layout would still land in block 2, since (141 - 1) / 50 = 2.
   */
  private static final int LAYOUT_VIEWUSERGROUPLISTEMPTY = 140;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 140 equals the number of puts below, so the array is allocated at full size at the start.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so the order of the puts
   * does not affect lookups. A repeated key would overwrite the earlier value, leaving one local
   * number with no way in.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(140);

  static {
    // Runs once, when the class is initialized; nothing writes to the table after that, so every
    // lookup sees exactly these 140 pairs. Each R.layout constant must be paired with the number
    // whose case creates that layout's binding. If two values were swapped, a view would reach the
    // wrong case, fail every tag comparison there, and raise an IllegalArgumentException that
    // names the wrong layout.
    layoutIdLookup.put(R.layout.activity_changed_pass, LAYOUT_ACTIVITYCHANGEDPASS);
    layoutIdLookup.put(R.layout.activity_edit_user_list, LAYOUT_ACTIVITYEDITUSERLIST);
    layoutIdLookup.put(R.layout.activity_introduction_layout, LAYOUT_ACTIVITYINTRODUCTIONLAYOUT);
    layoutIdLookup.put(R.layout.activity_main2, LAYOUT_ACTIVITYMAIN2);
    layoutIdLookup.put(R.layout.activity_main2_cb, LAYOUT_ACTIVITYMAIN2CB);
    layoutIdLookup.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    layoutIdLookup.put(R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    layoutIdLookup.put(R.layout.activity_recover_password, LAYOUT_ACTIVITYRECOVERPASSWORD);
    layoutIdLookup.put(R.layout.activity_report_issue, LAYOUT_ACTIVITYREPORTISSUE);
    layoutIdLookup.put(R.layout.activity_score_detail, LAYOUT_ACTIVITYSCOREDETAIL);
    layoutIdLookup.put(R.layout.activity_settings_language, LAYOUT_ACTIVITYSETTINGSLANGUAGE);
    layoutIdLookup.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    layoutIdLookup.put(R.layout.catalog_carousel_item_layout, LAYOUT_CATALOGCAROUSELITEMLAYOUT);
    layoutIdLookup.put(R.layout.content_promotional_code, LAYOUT_CONTENTPROMOTIONALCODE);
    layoutIdLookup.put(R.layout.create_challenge_card_view, LAYOUT_CREATECHALLENGECARDVIEW);
    layoutIdLookup.put(R.layout.custom_bottom_lists_dialog, LAYOUT_CUSTOMBOTTOMLISTSDIALOG);
    layoutIdLookup.put(R.layout.custom_bottom_sheet_dialog, LAYOUT_CUSTOMBOTTOMSHEETDIALOG);
    layoutIdLookup.put(R.layout.device_list_empty_item_layout, LAYOUT_DEVICELISTEMPTYITEMLAYOUT);
    layoutIdLookup.put(R.layout.device_list_item_layout, LAYOUT_DEVICELISTITEMLAYOUT);
    layoutIdLookup.put(R.layout.dialog_filter_suggest_purchase, LAYOUT_DIALOGFILTERSUGGESTPURCHASE);
    layoutIdLookup.put(R.layout.dialog_menu_filter_challenge, LAYOUT_DIALOGMENUFILTERCHALLENGE);
    layoutIdLookup.put(R.layout.dialog_select_cover, LAYOUT_DIALOGSELECTCOVER);
    layoutIdLookup.put(R.layout.floating_list_view, LAYOUT_FLOATINGLISTVIEW);
    layoutIdLookup.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    layoutIdLookup.put(R.layout.fragment_active_challenges, LAYOUT_FRAGMENTACTIVECHALLENGES);
    layoutIdLookup.put(R.layout.fragment_add_challenge, LAYOUT_FRAGMENTADDCHALLENGE);
    layoutIdLookup.put(R.layout.fragment_badges, LAYOUT_FRAGMENTBADGES);
    layoutIdLookup.put(R.layout.fragment_banner_challenge_active, LAYOUT_FRAGMENTBANNERCHALLENGEACTIVE);
    layoutIdLookup.put(R.layout.fragment_basic_login_form, LAYOUT_FRAGMENTBASICLOGINFORM);
    layoutIdLookup.put(R.layout.fragment_book_club, LAYOUT_FRAGMENTBOOKCLUB);
    layoutIdLookup.put(R.layout.fragment_bookshelf, LAYOUT_FRAGMENTBOOKSHELF);
    layoutIdLookup.put(R.layout.fragment_catalog, LAYOUT_FRAGMENTCATALOG);
    layoutIdLookup.put(R.layout.fragment_catalog_banner, LAYOUT_FRAGMENTCATALOGBANNER);
    layoutIdLookup.put(R.layout.fragment_catalog_banner_item, LAYOUT_FRAGMENTCATALOGBANNERITEM);
    layoutIdLookup.put(R.layout.fragment_challenges_main, LAYOUT_FRAGMENTCHALLENGESMAIN);
    // Gets its own number, 36, rather than sharing 35, because the tablet layout is a separate
    // resource name with its own binding class.
    layoutIdLookup.put(R.layout.fragment_challenges_main_tablet, LAYOUT_FRAGMENTCHALLENGESMAINTABLET);
    layoutIdLookup.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    layoutIdLookup.put(R.layout.fragment_child_rss_layout, LAYOUT_FRAGMENTCHILDRSSLAYOUT);
    layoutIdLookup.put(R.layout.fragment_date_picker_dialog, LAYOUT_FRAGMENTDATEPICKERDIALOG);
    layoutIdLookup.put(R.layout.fragment_deactivate, LAYOUT_FRAGMENTDEACTIVATE);
    // Maps to 41, whose case creates DrawerBinding.
    layoutIdLookup.put(R.layout.fragment_drawer, LAYOUT_FRAGMENTDRAWER);
    layoutIdLookup.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    // Maps to 43, whose case creates FragmentJalroDexDetailBinding; the next put maps to 44, whose
    // case creates FragmentDorroTroBinding.
    layoutIdLookup.put(R.layout.fragment_followed_authors_detail, LAYOUT_FRAGMENTFOLLOWEDAUTHORSDETAIL);
    layoutIdLookup.put(R.layout.fragment_followed_user_lists, LAYOUT_FRAGMENTFOLLOWEDUSERLISTS);
    layoutIdLookup.put(R.layout.fragment_gamification, LAYOUT_FRAGMENTGAMIFICATION);
    layoutIdLookup.put(R.layout.fragment_guest_login, LAYOUT_FRAGMENTGUESTLOGIN);
    layoutIdLookup.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    layoutIdLookup.put(R.layout.fragment_history_challenges, LAYOUT_FRAGMENTHISTORYCHALLENGES);
    layoutIdLookup.put(R.layout.fragment_holds, LAYOUT_FRAGMENTHOLDS);
    layoutIdLookup.put(R.layout.fragment_invitations, LAYOUT_FRAGMENTINVITATIONS);
    layoutIdLookup.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIdLookup.put(R.layout.fragment_main_item, LAYOUT_FRAGMENTMAINITEM);
    layoutIdLookup.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    layoutIdLookup.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    layoutIdLookup.put(R.layout.fragment_notification_content, LAYOUT_FRAGMENTNOTIFICATIONCONTENT);
    layoutIdLookup.put(R.layout.fragment_otk_web_view, LAYOUT_FRAGMENTOTKWEBVIEW);
    layoutIdLookup.put(R.layout.fragment_own_user_lists, LAYOUT_FRAGMENTOWNUSERLISTS);
    layoutIdLookup.put(R.layout.fragment_promotional_code, LAYOUT_FRAGMENTPROMOTIONALCODE);
    layoutIdLookup.put(R.layout.fragment_purchase_suggest, LAYOUT_FRAGMENTPURCHASESUGGEST);
    layoutIdLookup.put(R.layout.fragment_question, LAYOUT_FRAGMENTQUESTION);
    layoutIdLookup.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    layoutIdLookup.put(R.layout.fragment_resume_ranking, LAYOUT_FRAGMENTRESUMERANKING);
    layoutIdLookup.put(R.layout.fragment_search_word, LAYOUT_FRAGMENTSEARCHWORD);
    layoutIdLookup.put(R.layout.fragment_select_library_list, LAYOUT_FRAGMENTSELECTLIBRARYLIST);
    layoutIdLookup.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIdLookup.put(R.layout.fragment_settings_accessibility, LAYOUT_FRAGMENTSETTINGSACCESSIBILITY);
    layoutIdLookup.put(R.layout.fragment_settings_add_reminder, LAYOUT_FRAGMENTSETTINGSADDREMINDER);
    layoutIdLookup.put(R.layout.fragment_settings_bookshelves, LAYOUT_FRAGMENTSETTINGSBOOKSHELVES);
    layoutIdLookup.put(R.layout.fragment_settings_holds, LAYOUT_FRAGMENTSETTINGSHOLDS);
    layoutIdLookup.put(R.layout.fragment_settings_recommendations, LAYOUT_FRAGMENTSETTINGSRECOMMENDATIONS);
    layoutIdLookup.put(R.layout.fragment_settings_reminder, LAYOUT_FRAGMENTSETTINGSREMINDER);
    layoutIdLookup.put(R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    layoutIdLookup.put(R.layout.fragment_statistics_latest_use, LAYOUT_FRAGMENTSTATISTICSLATESTUSE);
    layoutIdLookup.put(R.layout.fragment_statistics_total, LAYOUT_FRAGMENTSTATISTICSTOTAL);
    layoutIdLookup.put(R.layout.fragment_user_account, LAYOUT_FRAGMENTUSERACCOUNT);
    layoutIdLookup.put(R.layout.fragment_user_group_list, LAYOUT_FRAGMENTUSERGROUPLIST);
    layoutIdLookup.put(R.layout.fragment_user_groups, LAYOUT_FRAGMENTUSERGROUPS);
    layoutIdLookup.put(R.layout.fragment_user_list_detail, LAYOUT_FRAGMENTUSERLISTDETAIL);
    layoutIdLookup.put(R.layout.fragment_user_lists, LAYOUT_FRAGMENTUSERLISTS);
    layoutIdLookup.put(R.layout.fragment_virtual_card, LAYOUT_FRAGMENTVIRTUALCARD);
    layoutIdLookup.put(R.layout.fragment_webview_external, LAYOUT_FRAGMENTWEBVIEWEXTERNAL);
    layoutIdLookup.put(R.layout.fragment_whats_new, LAYOUT_FRAGMENTWHATSNEW);
    layoutIdLookup.put(R.layout.frame_ranking_month_view, LAYOUT_FRAMERANKINGMONTHVIEW);
    layoutIdLookup.put(R.layout.gamification_information_point, LAYOUT_GAMIFICATIONINFORMATIONPOINT);
    layoutIdLookup.put(R.layout.gamification_ranking_items, LAYOUT_GAMIFICATIONRANKINGITEMS);
    // history_item_data_layout has the most variants of any entry (four folders), yet it still
    // takes one number, 86. The variant is chosen later from the tag, not from this table.
    layoutIdLookup.put(R.layout.history_item_data_layout, LAYOUT_HISTORYITEMDATALAYOUT);
    layoutIdLookup.put(R.layout.history_item_dates_layout, LAYOUT_HISTORYITEMDATESLAYOUT);
    layoutIdLookup.put(R.layout.item_account_menu, LAYOUT_ITEMACCOUNTMENU);
    layoutIdLookup.put(R.layout.item_active_challenge, LAYOUT_ITEMACTIVECHALLENGE);
    layoutIdLookup.put(R.layout.item_badge, LAYOUT_ITEMBADGE);
    layoutIdLookup.put(R.layout.item_badges_group, LAYOUT_ITEMBADGESGROUP);
    layoutIdLookup.put(R.layout.item_book_club, LAYOUT_ITEMBOOKCLUB);
    layoutIdLookup.put(R.layout.item_bookshelf, LAYOUT_ITEMBOOKSHELF);
    layoutIdLookup.put(R.layout.item_challenge, LAYOUT_ITEMCHALLENGE);
    layoutIdLookup.put(R.layout.item_challenge_card_view, LAYOUT_ITEMCHALLENGECARDVIEW);
    layoutIdLookup.put(R.layout.item_custom_bottom_lists_dialog, LAYOUT_ITEMCUSTOMBOTTOMLISTSDIALOG);
    layoutIdLookup.put(R.layout.item_custom_bottom_sheet_dialog, LAYOUT_ITEMCUSTOMBOTTOMSHEETDIALOG);
    layoutIdLookup.put(R.layout.item_followed_author, LAYOUT_ITEMFOLLOWEDAUTHOR);
    layoutIdLookup.put(R.layout.item_followed_author_result, LAYOUT_ITEMFOLLOWEDAUTHORRESULT);
    layoutIdLookup.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    layoutIdLookup.put(R.layout.item_hold, LAYOUT_ITEMHOLD);
    layoutIdLookup.put(R.layout.item_invitations, LAYOUT_ITEMINVITATIONS);
    layoutIdLookup.put(R.layout.item_list_adapter, LAYOUT_ITEMLISTADAPTER);
    layoutIdLookup.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    layoutIdLookup.put(R.layout.item_novelty, LAYOUT_ITEMNOVELTY);
    layoutIdLookup.put(R.layout.item_record_adapter, LAYOUT_ITEMRECORDADAPTER);
    layoutIdLookup.put(R.layout.item_score_detail, LAYOUT_ITEMSCOREDETAIL);
    layoutIdLookup.put(R.layout.item_select_library, LAYOUT_ITEMSELECTLIBRARY);
    layoutIdLookup.put(R.layout.item_user_group, LAYOUT_ITEMUSERGROUP);
    layoutIdLookup.put(R.layout.item_user_group_filter, LAYOUT_ITEMUSERGROUPFILTER);
    layoutIdLookup.put(R.layout.layout_change_password, LAYOUT_LAYOUTCHANGEPASSWORD);
    layoutIdLookup.put(R.layout.layout_custom_progress_dialog, LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG);
    layoutIdLookup.put(R.layout.layout_nubeplayer, LAYOUT_LAYOUTNUBEPLAYER);
    layoutIdLookup.put(R.layout.layout_settings_reminder_row, LAYOUT_LAYOUTSETTINGSREMINDERROW);
    layoutIdLookup.put(R.layout.layout_share_last_statistics, LAYOUT_LAYOUTSHARELASTSTATISTICS);
    layoutIdLookup.put(R.layout.layout_shared_statistics, LAYOUT_LAYOUTSHAREDSTATISTICS);
    layoutIdLookup.put(R.layout.lineal_dot_animation_view, LAYOUT_LINEALDOTANIMATIONVIEW);
    layoutIdLookup.put(R.layout.list_item_multimedia_statistics, LAYOUT_LISTITEMMULTIMEDIASTATISTICS);
    layoutIdLookup.put(R.layout.list_item_purchase_suggest, LAYOUT_LISTITEMPURCHASESUGGEST);
    layoutIdLookup.put(R.layout.list_item_resource_statistics, LAYOUT_LISTITEMRESOURCESTATISTICS);
    layoutIdLookup.put(R.layout.list_item_total_statistics, LAYOUT_LISTITEMTOTALSTATISTICS);
    layoutIdLookup.put(R.layout.radio_responses_list_item, LAYOUT_RADIORESPONSESLISTITEM);
    layoutIdLookup.put(R.layout.recycler_records_view, LAYOUT_RECYCLERRECORDSVIEW);
    layoutIdLookup.put(R.layout.search_word_item_layout, LAYOUT_SEARCHWORDITEMLAYOUT);
    layoutIdLookup.put(R.layout.tag_responses_list_item, LAYOUT_TAGRESPONSESLISTITEM);
    layoutIdLookup.put(R.layout.user_lists_item, LAYOUT_USERLISTSITEM);
    layoutIdLookup.put(R.layout.view_about, LAYOUT_VIEWABOUT);
    layoutIdLookup.put(R.layout.view_book_club, LAYOUT_VIEWBOOKCLUB);
    layoutIdLookup.put(R.layout.view_empty_lists, LAYOUT_VIEWEMPTYLISTS);
    layoutIdLookup.put(R.layout.view_empty_notification, LAYOUT_VIEWEMPTYNOTIFICATION);
    layoutIdLookup.put(R.layout.view_more_option_item, LAYOUT_VIEWMOREOPTIONITEM);
    layoutIdLookup.put(R.layout.view_no_reminder, LAYOUT_VIEWNOREMINDER);
    layoutIdLookup.put(R.layout.view_notification_content, LAYOUT_VIEWNOTIFICATIONCONTENT);
    layoutIdLookup.put(R.layout.view_notification_list, LAYOUT_VIEWNOTIFICATIONLIST);
    layoutIdLookup.put(R.layout.view_notifications_empty, LAYOUT_VIEWNOTIFICATIONSEMPTY);
    layoutIdLookup.put(R.layout.view_notifications_toolbar, LAYOUT_VIEWNOTIFICATIONSTOOLBAR);
    layoutIdLookup.put(R.layout.view_recover_password, LAYOUT_VIEWRECOVERPASSWORD);
    layoutIdLookup.put(R.layout.view_sleeping, LAYOUT_VIEWSLEEPING);
    layoutIdLookup.put(R.layout.view_sleeping_binding, LAYOUT_VIEWSLEEPINGBINDING);
    // The last put. After this line the table holds 140 distinct keys and the values 1 through
    // 140, each exactly once.
    layoutIdLookup.put(R.layout.view_user_group_list_empty, LAYOUT_VIEWUSERGROUPLISTEMPTY);
  }

  /**
   * Returns a new list on every call, holding one freshly created DependencyBinderMapper. The list
   * is sized for exactly that one entry. None of this class's own lookup table is passed to it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance on each call; this class keeps no reference to it.
    result.add(new DependencyBinderMapper());
    return result;
  }

  /**
   * Resolves the binding in two steps: the table turns the resource id into a local number, then
   * the block index picks a helper. For example, R.layout.fragment_login maps to 51, (51 - 1) / 50
   * = 1, so bindLayouts51To100 runs; if the tag is "layout/fragment_login_0", it returns a new
   * FragmentLoginBinding over this view. The tag is checked only for known layouts, so an unknown
   * id with an untagged view still returns null instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id that was never put in the table gives 0, the SparseIntArray default for a
    // missing key.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Zero means this mapper does not handle the id. The method then returns null without reading
    // the view's tag at all.
    if(localizedLayoutId > 0) {
      // The helpers compare this tag with strings of the form folder/layout_0, such as
      // "layout-large/fragment_statistics_0". A null view reference throws NullPointerException
      // here.
      final Object tag = view.getTag();
      // A known layout without a tag cannot be matched to any variant, so this is a hard failure,
      // not a null result. In this overload, null therefore means only that the resource id is
      // unknown.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per helper method
      int index = (localizedLayoutId - 1) / 50;
      // Local numbers run from 1 to 140, so the index is only ever 0, 1 or 2: numbers 1-50 give 0,
      // 51-100 give 1 and 101-140 give 2. Subtracting 1 first keeps 50 and 100 in the lower block;
      // without it, 50 / 50 = 1 would send number 50 to a helper that has no case for it.
      switch(index) {
        case 0: {
          // Numbers 1 through 50, from activity_changed_pass to fragment_invitations.
          return bindLayouts1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          // Numbers 51 through 100, from fragment_login to item_history.
          return bindLayouts51To100(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          // Numbers 101 through 140, from item_hold to view_user_group_list_empty.
          return bindLayouts101To140(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for an unknown resource id: every index the table can produce has a case above,
    // and every helper case either returns a binding or throws.
    return null;
  }

  /**
   * Each case tries the tags allowed for one layout and builds the matching binding class over the
   * view. The first equal string wins, and because the strings within a case all differ, their
   * order does not change the result. A tag that matches none of them throws
   * IllegalArgumentException naming the layout and echoing the tag. The caller has already
   * rejected a null tag, and equals on a string literal returns false for a tag of any other type,
   * so a non-String tag also ends in the throw.
   */
  private final ViewDataBinding bindLayouts1To50(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // activity_changed_pass has a default variant and a layout-large variant, each with its own
      // binding class. Callers therefore get one of two concrete types and can only rely on what
      // they share as ViewDataBinding.
      case  LAYOUT_ACTIVITYCHANGEDPASS: {
        if ("layout/activity_changed_pass_0".equals(tag)) {
          return new ActivityChangedPassBinding(bindingComponent, view);
        }
        if ("layout-large/activity_changed_pass_0".equals(tag)) {
          return new ActivityChangedPassLargeBinding(bindingComponent, view);
        }
        // Any other tag is rejected, for example one from a folder not listed here such as
        // layout-land. The received tag goes into the message through string concatenation, which
        // calls its toString.
        throw new IllegalArgumentException("The tag for activity_changed_pass is invalid. Received: " + tag);
      }
      // The large variant is tested first here and second in the previous case. Since the two
      // strings can never both equal one tag, the order makes no difference to the result.
      case  LAYOUT_ACTIVITYEDITUSERLIST: {
        if ("layout-large/activity_edit_user_list_0".equals(tag)) {
          return new ActivityEditUserListLargeBinding(bindingComponent, view);
        }
        if ("layout/activity_edit_user_list_0".equals(tag)) {
          return new ActivityEditUserListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user_list is invalid. Received: " + tag);
      }
      // Same two-variant pattern: the default tag gives ActivityIntroductionLayoutBinding and the
      // layout-large tag gives ActivityIntroductionLayoutLargeBinding.
      case  LAYOUT_ACTIVITYINTRODUCTIONLAYOUT: {
        if ("layout/activity_introduction_layout_0".equals(tag)) {
          return new ActivityIntroductionLayoutBinding(bindingComponent, view);
        }
        if ("layout-large/activity_introduction_layout_0".equals(tag)) {
          return new ActivityIntroductionLayoutLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_introduction_layout is invalid. Received: " + tag);
      }
      // Only the default folder is listed, so a tag from any qualifier folder, for instance
      // "layout-large/activity_main2_0", throws.
      case  LAYOUT_ACTIVITYMAIN2: {
        if ("layout/activity_main2_0".equals(tag)) {
          return new ActivityMain2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
      }
      // Only the layout-sw720dp-land variant is accepted. There is no plain layout/ entry, so a
      // view tagged "layout/activity_main2_cb_0" throws instead of returning a binding.
      case  LAYOUT_ACTIVITYMAIN2CB: {
        if ("layout-sw720dp-land/activity_main2_cb_0".equals(tag)) {
          return new ActivityMain2CbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main2_cb is invalid. Received: " + tag);
      }
      // Single-variant layouts like this accept exactly one tag; the throw below is the only other
      // outcome.
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_on_boarding_0".equals(tag)) {
          return new ActivityOnBoardingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANKING: {
        if ("layout/activity_ranking_0".equals(tag)) {
          return new ActivityRankingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECOVERPASSWORD: {
        if ("layout/activity_recover_password_0".equals(tag)) {
          return new ActivityRecoverPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recover_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTISSUE: {
        if ("layout/activity_report_issue_0".equals(tag)) {
          return new ActivityReportIssueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_issue is invalid. Received: " + tag);
      }
      // The large and default variants of activity_score_detail map to different classes,
      // ActivityScoreDetailLargeBinding and ActivityScoreDetailBinding.
      case  LAYOUT_ACTIVITYSCOREDETAIL: {
        if ("layout-large/activity_score_detail_0".equals(tag)) {
          return new ActivityScoreDetailLargeBinding(bindingComponent, view);
        }
        if ("layout/activity_score_detail_0".equals(tag)) {
          return new ActivityScoreDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_score_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSLANGUAGE: {
        if ("layout/activity_settings_language_0".equals(tag)) {
          return new ActivitySettingsLanguageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      // Also used for list items; each inflated item view still needs the
      // "layout/catalog_carousel_item_layout_0" tag, or this case throws for that item.
      case  LAYOUT_CATALOGCAROUSELITEMLAYOUT: {
        if ("layout/catalog_carousel_item_layout_0".equals(tag)) {
          return new CatalogCarouselItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for catalog_carousel_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPROMOTIONALCODE: {
        if ("layout/content_promotional_code_0".equals(tag)) {
          return new ContentPromotionalCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_promotional_code is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATECHALLENGECARDVIEW: {
        if ("layout/create_challenge_card_view_0".equals(tag)) {
          return new CreateChallengeCardViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for create_challenge_card_view is invalid. Received: " + tag);
      }
      // custom_bottom_lists_dialog (16) and item_custom_bottom_lists_dialog (96) are different
      // layouts in different helpers. The first is handled here, the second in bindLayouts51To100.
      case  LAYOUT_CUSTOMBOTTOMLISTSDIALOG: {
        if ("layout/custom_bottom_lists_dialog_0".equals(tag)) {
          return new CustomBottomListsDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_bottom_lists_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMBOTTOMSHEETDIALOG: {
        if ("layout/custom_bottom_sheet_dialog_0".equals(tag)) {
          return new CustomBottomSheetDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // The empty-item and normal-item device layouts have separate numbers (18 and 19) and
      // separate single-variant cases.
      case  LAYOUT_DEVICELISTEMPTYITEMLAYOUT: {
        if ("layout/device_list_empty_item_layout_0".equals(tag)) {
          return new DeviceListEmptyItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_list_empty_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICELISTITEMLAYOUT: {
        if ("layout/device_list_item_layout_0".equals(tag)) {
          return new DeviceListItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILTERSUGGESTPURCHASE: {
        if ("layout/dialog_filter_suggest_purchase_0".equals(tag)) {
          return new DialogFilterSuggestPurchaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter_suggest_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMENUFILTERCHALLENGE: {
        if ("layout/dialog_menu_filter_challenge_0".equals(tag)) {
          return new DialogMenuFilterChallengeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_menu_filter_challenge is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTCOVER: {
        if ("layout/dialog_select_cover_0".equals(tag)) {
          return new DialogSelectCoverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_cover is invalid. Received: " + tag);
      }
      // Matching is exact string equality, so a tag differing only by its _0 suffix, such as
      // "layout/floating_list_view_1", also throws.
      case  LAYOUT_FLOATINGLISTVIEW: {
        if ("layout/floating_list_view_0".equals(tag)) {
          return new FloatingListViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for floating_list_view is invalid. Received: " + tag);
      }
      // The layout-sw600dp variant gives FragmentAboutSw600Binding and the default gives
      // FragmentAboutBinding. view_about, number 127, is a separate layout handled in the third
      // helper.
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout-sw600dp/fragment_about_0".equals(tag)) {
          return new FragmentAboutSw600Binding(bindingComponent, view);
        }
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVECHALLENGES: {
        if ("layout/fragment_active_challenges_0".equals(tag)) {
          return new FragmentActiveChallengesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_challenges is invalid. Received: " + tag);
      }
      // The same sw600dp/default split as fragment_about, producing
      // FragmentAddChallengeSw600Binding or FragmentAddChallengeBinding.
      case  LAYOUT_FRAGMENTADDCHALLENGE: {
        if ("layout-sw600dp/fragment_add_challenge_0".equals(tag)) {
          return new FragmentAddChallengeSw600Binding(bindingComponent, view);
        }
        if ("layout/fragment_add_challenge_0".equals(tag)) {
          return new FragmentAddChallengeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_challenge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBADGES: {
        if ("layout/fragment_badges_0".equals(tag)) {
          return new FragmentBadgesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_badges is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANNERCHALLENGEACTIVE: {
        if ("layout/fragment_banner_challenge_active_0".equals(tag)) {
          return new FragmentBannerChallengeActiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_banner_challenge_active is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASICLOGINFORM: {
        if ("layout/fragment_basic_login_form_0".equals(tag)) {
          return new FragmentBasicLoginFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basic_login_form is invalid. Received: " + tag);
      }
      // The layout-sw720dp variant creates BookClubBinding, a class named without the Fragment
      // prefix, while the default creates FragmentBookClubBinding. item_book_club (92) and
      // view_book_club (128) are other layouts handled elsewhere.
      case  LAYOUT_FRAGMENTBOOKCLUB: {
        if ("layout-sw720dp/fragment_book_club_0".equals(tag)) {
          return new BookClubBinding(bindingComponent, view);
        }
        if ("layout/fragment_book_club_0".equals(tag)) {
          return new FragmentBookClubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_club is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKSHELF: {
        if ("layout/fragment_bookshelf_0".equals(tag)) {
          return new FragmentBookshelfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bookshelf is invalid. Received: " + tag);
      }
      // fragment_catalog, fragment_catalog_banner and fragment_catalog_banner_item (32 to 34) are
      // three separate layouts, each accepting only its own default tag.
      case  LAYOUT_FRAGMENTCATALOG: {
        if ("layout/fragment_catalog_0".equals(tag)) {
          return new FragmentCatalogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGBANNER: {
        if ("layout/fragment_catalog_banner_0".equals(tag)) {
          return new FragmentCatalogBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGBANNERITEM: {
        if ("layout/fragment_catalog_banner_item_0".equals(tag)) {
          return new FragmentCatalogBannerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHALLENGESMAIN: {
        if ("layout/fragment_challenges_main_0".equals(tag)) {
          return new FragmentChallengesMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenges_main is invalid. Received: " + tag);
      }
      // Although the name says tablet, the only tag accepted is in the plain layout/ folder.
      case  LAYOUT_FRAGMENTCHALLENGESMAINTABLET: {
        if ("layout/fragment_challenges_main_tablet_0".equals(tag)) {
          return new FragmentChallengesMainTabletBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenges_main_tablet is invalid. Received: " + tag);
      }
      // The large variant gives FragmentChangePasswordLargeBinding and the default gives
      // FragmentChangePasswordBinding.
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout-large/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordLargeBinding(bindingComponent, view);
        }
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHILDRSSLAYOUT: {
        if ("layout/fragment_child_rss_layout_0".equals(tag)) {
          return new FragmentChildRssLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_child_rss_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATEPICKERDIALOG: {
        if ("layout/fragment_date_picker_dialog_0".equals(tag)) {
          return new FragmentDatePickerDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_date_picker_dialog is invalid. Received: " + tag);
      }
      // The default is tested before the large variant here; the result is the same either way
      // because the two strings differ.
      case  LAYOUT_FRAGMENTDEACTIVATE: {
        if ("layout/fragment_deactivate_0".equals(tag)) {
          return new FragmentDeactivateBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_deactivate_0".equals(tag)) {
          return new FragmentDeactivateLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deactivate is invalid. Received: " + tag);
      }
      // The single fragment_drawer variant creates DrawerBinding.
      case  LAYOUT_FRAGMENTDRAWER: {
        if ("layout/fragment_drawer_0".equals(tag)) {
          return new DrawerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drawer is invalid. Received: " + tag);
      }
      // The single fragment_favorites variant creates FavoritesBinding.
      case  LAYOUT_FRAGMENTFAVORITES: {
        if ("layout/fragment_favorites_0".equals(tag)) {
          return new FavoritesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
      }
      // The single fragment_followed_authors_detail variant creates FragmentJalroDexDetailBinding.
      case  LAYOUT_FRAGMENTFOLLOWEDAUTHORSDETAIL: {
        if ("layout/fragment_followed_authors_detail_0".equals(tag)) {
          return new FragmentJalroDexDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followed_authors_detail is invalid. Received: " + tag);
      }
      // The single fragment_followed_user_lists variant creates FragmentDorroTroBinding.
      case  LAYOUT_FRAGMENTFOLLOWEDUSERLISTS: {
        if ("layout/fragment_followed_user_lists_0".equals(tag)) {
          return new FragmentDorroTroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followed_user_lists is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMIFICATION: {
        if ("layout/fragment_gamification_0".equals(tag)) {
          return new FragmentGamificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gamification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUESTLOGIN: {
        if ("layout/fragment_guest_login_0".equals(tag)) {
          return new FragmentGuestLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guest_login is invalid. Received: " + tag);
      }
      // fragment_history (47), fragment_history_challenges (48) and item_history (100) are
      // distinct layouts; only item_history has a qualifier variant.
      case  LAYOUT_FRAGMENTHISTORY: {
        if ("layout/fragment_history_0".equals(tag)) {
          return new FragmentHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYCHALLENGES: {
        if ("layout/fragment_history_challenges_0".equals(tag)) {
          return new FragmentHistoryChallengesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_challenges is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOLDS: {
        if ("layout/fragment_holds_0".equals(tag)) {
          return new FragmentHoldsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_holds is invalid. Received: " + tag);
      }
      // Number 50, the last case in this helper: the large tag gives
      // FragmentInvitationsLargeBinding and the default gives FragmentInvitationsBinding.
      // item_invitations (102) is handled in the third helper.
      case  LAYOUT_FRAGMENTINVITATIONS: {
        if ("layout-large/fragment_invitations_0".equals(tag)) {
          return new FragmentInvitationsLargeBinding(bindingComponent, view);
        }
        if ("layout/fragment_invitations_0".equals(tag)) {
          return new FragmentInvitationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invitations is invalid. Received: " + tag);
      }
    }
    // Not reached for numbers from the lookup table, because getDataBinder sends only 1 to 50 here
    // and each of those has a case that returns or throws.
    return null;
  }

  /**
   * Handles numbers 51 through 100 in the same way: one case per layout, with exact tag
   * comparisons and an IllegalArgumentException when nothing matches.
   */
  private final ViewDataBinding bindLayouts51To100(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINITEM: {
        if ("layout/fragment_main_item_0".equals(tag)) {
          return new FragmentMainItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_item is invalid. Received: " + tag);
      }
      // The default fragment_more tag creates FragmentMoreBinding, but the layout-large tag
      // creates MoreOptionsBinding. The two classes share only ViewDataBinding.
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_more_0".equals(tag)) {
          return new MoreOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      // The default fragment_notification tag creates NotificationListBinding and the
      // layout-sw600dp tag creates FragmentNotificationSw600Binding. view_notification_list (134)
      // is a separate layout with ViewNotificationListBinding.
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new NotificationListBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationSw600Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONCONTENT: {
        if ("layout/fragment_notification_content_0".equals(tag)) {
          return new FragmentNotificationContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTKWEBVIEW: {
        if ("layout/fragment_otk_web_view_0".equals(tag)) {
          return new FragmentOtkWebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otk_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOWNUSERLISTS: {
        if ("layout/fragment_own_user_lists_0".equals(tag)) {
          return new FragmentOwnUserListsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_own_user_lists is invalid. Received: " + tag);
      }
      // Three variants. sw600dp gives FragmentPromotionalCodeSw600Binding, sw720dp gives
      // FragmentPromotionalCodeSw720Binding and the default gives FragmentPromotionalCodeBinding.
      // The folder part is compared as a whole string, so "layout-sw720dp" never matches the
      // sw600dp test. content_promotional_code (14) is a separate layout.
      case  LAYOUT_FRAGMENTPROMOTIONALCODE: {
        if ("layout-sw600dp/fragment_promotional_code_0".equals(tag)) {
          return new FragmentPromotionalCodeSw600Binding(bindingComponent, view);
        }
        if ("layout-sw720dp/fragment_promotional_code_0".equals(tag)) {
          return new FragmentPromotionalCodeSw720Binding(bindingComponent, view);
        }
        if ("layout/fragment_promotional_code_0".equals(tag)) {
          return new FragmentPromotionalCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_promotional_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASESUGGEST: {
        if ("layout/fragment_purchase_suggest_0".equals(tag)) {
          return new FragmentPurchaseSuggestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_suggest is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTION: {
        if ("layout/fragment_question_0".equals(tag)) {
          return new FragmentQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKING: {
        if ("layout/fragment_ranking_0".equals(tag)) {
          return new FragmentRankingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESUMERANKING: {
        if ("layout/fragment_resume_ranking_0".equals(tag)) {
          return new FragmentResumeRankingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resume_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHWORD: {
        if ("layout/fragment_search_word_0".equals(tag)) {
          return new FragmentSearchWordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_word is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTLIBRARYLIST: {
        if ("layout/fragment_select_library_list_0".equals(tag)) {
          return new FragmentSelectLibraryListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_library_list is invalid. Received: " + tag);
      }
      // Four variants of fragment_settings: sw600dp, sw720dp, default and large, each with its own
      // class. Any change to the folders available for this layout needs a matching test here, or
      // views inflated from the new folder throw.
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout-sw600dp/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsSw600Binding(bindingComponent, view);
        }
        if ("layout-sw720dp/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsSw720Binding(bindingComponent, view);
        }
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSACCESSIBILITY: {
        if ("layout/fragment_settings_accessibility_0".equals(tag)) {
          return new FragmentSettingsAccessibilityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_accessibility is invalid. Received: " + tag);
      }
      // The default and layout-large variants create FragmentSettingsAddReminderBinding and
      // FragmentSettingsAddReminderLargeBinding.
      case  LAYOUT_FRAGMENTSETTINGSADDREMINDER: {
        if ("layout/fragment_settings_add_reminder_0".equals(tag)) {
          return new FragmentSettingsAddReminderBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_settings_add_reminder_0".equals(tag)) {
          return new FragmentSettingsAddReminderLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_add_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSBOOKSHELVES: {
        if ("layout/fragment_settings_bookshelves_0".equals(tag)) {
          return new FragmentSettingsBookshelvesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_bookshelves is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSHOLDS: {
        if ("layout/fragment_settings_holds_0".equals(tag)) {
          return new FragmentSettingsHoldsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_holds is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSRECOMMENDATIONS: {
        if ("layout/fragment_settings_recommendations_0".equals(tag)) {
          return new FragmentSettingsRecommendationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_recommendations is invalid. Received: " + tag);
      }
      // fragment_settings_reminder has default and large variants. layout_settings_reminder_row
      // (114) and view_no_reminder (132) are separate layouts with single variants.
      case  LAYOUT_FRAGMENTSETTINGSREMINDER: {
        if ("layout-large/fragment_settings_reminder_0".equals(tag)) {
          return new FragmentSettingsReminderLargeBinding(bindingComponent, view);
        }
        if ("layout/fragment_settings_reminder_0".equals(tag)) {
          return new FragmentSettingsReminderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_reminder is invalid. Received: " + tag);
      }
      // fragment_statistics and its two sub-layouts (73 and 74, below) each come in default and
      // large variants with separate Large binding classes.
      case  LAYOUT_FRAGMENTSTATISTICS: {
        if ("layout/fragment_statistics_0".equals(tag)) {
          return new FragmentStatisticsBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_statistics_0".equals(tag)) {
          return new FragmentStatisticsLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATISTICSLATESTUSE: {
        if ("layout/fragment_statistics_latest_use_0".equals(tag)) {
          return new FragmentStatisticsLatestUseBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_statistics_latest_use_0".equals(tag)) {
          return new FragmentStatisticsLatestUseLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistics_latest_use is invalid. Received: " + tag);
      }
      // For fragment_statistics_total the large tag is tested first; the order changes nothing,
      // since the strings differ.
      case  LAYOUT_FRAGMENTSTATISTICSTOTAL: {
        if ("layout-large/fragment_statistics_total_0".equals(tag)) {
          return new FragmentStatisticsTotalLargeBinding(bindingComponent, view);
        }
        if ("layout/fragment_statistics_total_0".equals(tag)) {
          return new FragmentStatisticsTotalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistics_total is invalid. Received: " + tag);
      }
      // The default tag gives FragmentUserAccountBinding and the large tag gives
      // FragmentUserAccountLargeBinding.
      case  LAYOUT_FRAGMENTUSERACCOUNT: {
        if ("layout/fragment_user_account_0".equals(tag)) {
          return new FragmentUserAccountBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_user_account_0".equals(tag)) {
          return new FragmentUserAccountLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERGROUPLIST: {
        if ("layout/fragment_user_group_list_0".equals(tag)) {
          return new FragmentUserGroupListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERGROUPS: {
        if ("layout/fragment_user_groups_0".equals(tag)) {
          return new FragmentUserGroupsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERLISTDETAIL: {
        if ("layout/fragment_user_list_detail_0".equals(tag)) {
          return new FragmentUserListDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_list_detail is invalid. Received: " + tag);
      }
      // fragment_user_lists (79), fragment_own_user_lists (57) and user_lists_item (126) are
      // distinct layouts, each with its own single-variant case.
      case  LAYOUT_FRAGMENTUSERLISTS: {
        if ("layout/fragment_user_lists_0".equals(tag)) {
          return new FragmentUserListsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_lists is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIRTUALCARD: {
        if ("layout/fragment_virtual_card_0".equals(tag)) {
          return new FragmentVirtualCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_card is invalid. Received: " + tag);
      }
      // Compared with the exact resource name fragment_webview_external, so "webview" here has no
      // underscore, unlike fragment_otk_web_view.
      case  LAYOUT_FRAGMENTWEBVIEWEXTERNAL: {
        if ("layout/fragment_webview_external_0".equals(tag)) {
          return new FragmentWebviewExternalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview_external is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWHATSNEW: {
        if ("layout/fragment_whats_new_0".equals(tag)) {
          return new FragmentWhatsNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
      }
      // The default and large variants of frame_ranking_month_view map to
      // FrameRankingMonthViewBinding and FrameRankingMonthViewLargeBinding.
      case  LAYOUT_FRAMERANKINGMONTHVIEW: {
        if ("layout/frame_ranking_month_view_0".equals(tag)) {
          return new FrameRankingMonthViewBinding(bindingComponent, view);
        }
        if ("layout-large/frame_ranking_month_view_0".equals(tag)) {
          return new FrameRankingMonthViewLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for frame_ranking_month_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMIFICATIONINFORMATIONPOINT: {
        if ("layout/gamification_information_point_0".equals(tag)) {
          return new GamificationInformationPointBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gamification_information_point is invalid. Received: " + tag);
      }
      // The large tag gives GamificationRankingItemsLargeBinding and the default gives
      // GamificationRankingItemsBinding.
      case  LAYOUT_GAMIFICATIONRANKINGITEMS: {
        if ("layout-large/gamification_ranking_items_0".equals(tag)) {
          return new GamificationRankingItemsLargeBinding(bindingComponent, view);
        }
        if ("layout/gamification_ranking_items_0".equals(tag)) {
          return new GamificationRankingItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gamification_ranking_items is invalid. Received: " + tag);
      }
      // Four variants: layout-land, default, layout-sw600dp and layout-sw720dp-land. The default
      // tag creates HistoryItemBinding, not a class named after the layout. Each comparison is
      // exact, so "layout-sw720dp-land" does not match the "layout-land" test even though both end
      // in land.
      case  LAYOUT_HISTORYITEMDATALAYOUT: {
        if ("layout-land/history_item_data_layout_0".equals(tag)) {
          return new HistoryItemDataLayoutLandBinding(bindingComponent, view);
        }
        if ("layout/history_item_data_layout_0".equals(tag)) {
          return new HistoryItemBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/history_item_data_layout_0".equals(tag)) {
          return new HistoryItemDataLayoutSw600Binding(bindingComponent, view);
        }
        if ("layout-sw720dp-land/history_item_data_layout_0".equals(tag)) {
          return new HistoryItemDataLayoutSw720LandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for history_item_data_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYITEMDATESLAYOUT: {
        if ("layout/history_item_dates_layout_0".equals(tag)) {
          return new HistoryItemDatesLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for history_item_dates_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACCOUNTMENU: {
        if ("layout/item_account_menu_0".equals(tag)) {
          return new ItemAccountMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_account_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVECHALLENGE: {
        if ("layout/item_active_challenge_0".equals(tag)) {
          return new ItemActiveChallengeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_active_challenge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBADGE: {
        if ("layout/item_badge_0".equals(tag)) {
          return new ItemBadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBADGESGROUP: {
        if ("layout/item_badges_group_0".equals(tag)) {
          return new ItemBadgesGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_badges_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKCLUB: {
        if ("layout/item_book_club_0".equals(tag)) {
          return new ItemBookClubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_book_club is invalid. Received: " + tag);
      }
      // Four variants of item_bookshelf: sw720dp, sw600dp, default and large, each producing its
      // own class. Adapters binding this item may get any of the four depending on the tag of the
      // inflated view.
      case  LAYOUT_ITEMBOOKSHELF: {
        if ("layout-sw720dp/item_bookshelf_0".equals(tag)) {
          return new ItemBookshelfSw720Binding(bindingComponent, view);
        }
        if ("layout-sw600dp/item_bookshelf_0".equals(tag)) {
          return new ItemBookshelfSw600Binding(bindingComponent, view);
        }
        if ("layout/item_bookshelf_0".equals(tag)) {
          return new ItemBookshelfBinding(bindingComponent, view);
        }
        if ("layout-large/item_bookshelf_0".equals(tag)) {
          return new ItemBookshelfLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bookshelf is invalid. Received: " + tag);
      }
      // The large tag gives ItemChallengeLargeBinding and the default gives ItemChallengeBinding.
      // item_challenge_card_view (95) and create_challenge_card_view (15) are separate layouts.
      case  LAYOUT_ITEMCHALLENGE: {
        if ("layout-large/item_challenge_0".equals(tag)) {
          return new ItemChallengeLargeBinding(bindingComponent, view);
        }
        if ("layout/item_challenge_0".equals(tag)) {
          return new ItemChallengeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHALLENGECARDVIEW: {
        if ("layout/item_challenge_card_view_0".equals(tag)) {
          return new ItemChallengeCardViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_card_view is invalid. Received: " + tag);
      }
      // The single item_custom_bottom_lists_dialog variant creates
      // ItemCustomBottomListsDialogBinding2.
      case  LAYOUT_ITEMCUSTOMBOTTOMLISTSDIALOG: {
        if ("layout/item_custom_bottom_lists_dialog_0".equals(tag)) {
          return new ItemCustomBottomListsDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_bottom_lists_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMBOTTOMSHEETDIALOG: {
        if ("layout/item_custom_bottom_sheet_dialog_0".equals(tag)) {
          return new ItemCustomBottomSheetDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWEDAUTHOR: {
        if ("layout/item_followed_author_0".equals(tag)) {
          return new ItemFollowedAuthorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_author is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWEDAUTHORRESULT: {
        if ("layout/item_followed_author_result_0".equals(tag)) {
          return new ItemFollowedAuthorResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_author_result is invalid. Received: " + tag);
      }
      // Number 100, the last case in this helper: the default tag gives ItemHistoryBinding and the
      // layout-sw720dp-land tag gives ItemHistorySw720LandBinding.
      case  LAYOUT_ITEMHISTORY: {
        if ("layout/item_history_0".equals(tag)) {
          return new ItemHistoryBinding(bindingComponent, view);
        }
        if ("layout-sw720dp-land/item_history_0".equals(tag)) {
          return new ItemHistorySw720LandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
    }
    // Not reached for numbers from the lookup table, because only 51 to 100 arrive here and each
    // has a case.
    return null;
  }

  /**
   * Handles numbers 101 through 140, the last block. Adding a layout numbered 141 to 150 belongs
   * in this switch, since (141 - 1) / 50 is still 2.
   */
  private final ViewDataBinding bindLayouts101To140(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // Number 101: the default tag gives ItemHoldBinding and the large tag gives
      // ItemHoldLargeBinding.
      case  LAYOUT_ITEMHOLD: {
        if ("layout/item_hold_0".equals(tag)) {
          return new ItemHoldBinding(bindingComponent, view);
        }
        if ("layout-large/item_hold_0".equals(tag)) {
          return new ItemHoldLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hold is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVITATIONS: {
        if ("layout/item_invitations_0".equals(tag)) {
          return new ItemInvitationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invitations is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTADAPTER: {
        if ("layout/item_list_adapter_0".equals(tag)) {
          return new ItemListAdapterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_list_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new ItemNotificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOVELTY: {
        if ("layout/item_novelty_0".equals(tag)) {
          return new ItemNoveltyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_novelty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECORDADAPTER: {
        if ("layout/item_record_adapter_0".equals(tag)) {
          return new ItemRecordAdapterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_record_adapter is invalid. Received: " + tag);
      }
      // The default and large tags of item_score_detail create ItemScoreDetailBinding and
      // ItemScoreDetailLargeBinding. activity_score_detail (10) is the related screen layout in
      // the first helper.
      case  LAYOUT_ITEMSCOREDETAIL: {
        if ("layout/item_score_detail_0".equals(tag)) {
          return new ItemScoreDetailBinding(bindingComponent, view);
        }
        if ("layout-large/item_score_detail_0".equals(tag)) {
          return new ItemScoreDetailLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_score_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTLIBRARY: {
        if ("layout/item_select_library_0".equals(tag)) {
          return new ItemSelectLibraryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_library is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERGROUP: {
        if ("layout/item_user_group_0".equals(tag)) {
          return new ItemUserGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERGROUPFILTER: {
        if ("layout/item_user_group_filter_0".equals(tag)) {
          return new ItemUserGroupFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_group_filter is invalid. Received: " + tag);
      }
      // layout_change_password has only the default variant, unlike fragment_change_password,
      // which also has a large one.
      case  LAYOUT_LAYOUTCHANGEPASSWORD: {
        if ("layout/layout_change_password_0".equals(tag)) {
          return new LayoutChangePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMPROGRESSDIALOG: {
        if ("layout/layout_custom_progress_dialog_0".equals(tag)) {
          return new LayoutCustomProgressDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_progress_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNUBEPLAYER: {
        if ("layout/layout_nubeplayer_0".equals(tag)) {
          return new LayoutNubeplayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_nubeplayer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGSREMINDERROW: {
        if ("layout/layout_settings_reminder_row_0".equals(tag)) {
          return new LayoutSettingsReminderRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_settings_reminder_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHARELASTSTATISTICS: {
        if ("layout/layout_share_last_statistics_0".equals(tag)) {
          return new LayoutShareLastStatisticsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_last_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHAREDSTATISTICS: {
        if ("layout/layout_shared_statistics_0".equals(tag)) {
          return new LayoutSharedStatisticsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_shared_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_LINEALDOTANIMATIONVIEW: {
        if ("layout/lineal_dot_animation_view_0".equals(tag)) {
          return new LinealDotAnimationViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lineal_dot_animation_view is invalid. Received: " + tag);
      }
      // The three statistics list items here (118, 120 and 121) each have a default and a large
      // variant; list_item_purchase_suggest (119), between them, has only the default.
      case  LAYOUT_LISTITEMMULTIMEDIASTATISTICS: {
        if ("layout/list_item_multimedia_statistics_0".equals(tag)) {
          return new ListItemMultimediaStatisticsBinding(bindingComponent, view);
        }
        if ("layout-large/list_item_multimedia_statistics_0".equals(tag)) {
          return new ListItemMultimediaStatisticsLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_multimedia_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPURCHASESUGGEST: {
        if ("layout/list_item_purchase_suggest_0".equals(tag)) {
          return new ListItemPurchaseSuggestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_purchase_suggest is invalid. Received: " + tag);
      }
      // The default tag gives ListItemResourceStatisticsBinding and the large tag gives
      // ListItemResourceStatisticsLargeBinding.
      case  LAYOUT_LISTITEMRESOURCESTATISTICS: {
        if ("layout/list_item_resource_statistics_0".equals(tag)) {
          return new ListItemResourceStatisticsBinding(bindingComponent, view);
        }
        if ("layout-large/list_item_resource_statistics_0".equals(tag)) {
          return new ListItemResourceStatisticsLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_resource_statistics is invalid. Received: " + tag);
      }
      // The default tag gives ListItemTotalStatisticsBinding and the large tag gives
      // ListItemTotalStatisticsLargeBinding.
      case  LAYOUT_LISTITEMTOTALSTATISTICS: {
        if ("layout/list_item_total_statistics_0".equals(tag)) {
          return new ListItemTotalStatisticsBinding(bindingComponent, view);
        }
        if ("layout-large/list_item_total_statistics_0".equals(tag)) {
          return new ListItemTotalStatisticsLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_total_statistics is invalid. Received: " + tag);
      }
      // radio_responses_list_item (122) and tag_responses_list_item (125) are separate
      // single-variant layouts.
      case  LAYOUT_RADIORESPONSESLISTITEM: {
        if ("layout/radio_responses_list_item_0".equals(tag)) {
          return new RadioResponsesListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for radio_responses_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERRECORDSVIEW: {
        if ("layout/recycler_records_view_0".equals(tag)) {
          return new RecyclerRecordsViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recycler_records_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHWORDITEMLAYOUT: {
        if ("layout/search_word_item_layout_0".equals(tag)) {
          return new SearchWordItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_word_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TAGRESPONSESLISTITEM: {
        if ("layout/tag_responses_list_item_0".equals(tag)) {
          return new TagResponsesListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tag_responses_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERLISTSITEM: {
        if ("layout/user_lists_item_0".equals(tag)) {
          return new UserListsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_lists_item is invalid. Received: " + tag);
      }
      // view_about accepts only the default folder, while fragment_about also has an sw600dp
      // variant.
      case  LAYOUT_VIEWABOUT: {
        if ("layout/view_about_0".equals(tag)) {
          return new ViewAboutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_about is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOOKCLUB: {
        if ("layout/view_book_club_0".equals(tag)) {
          return new ViewBookClubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_book_club is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYLISTS: {
        if ("layout/view_empty_lists_0".equals(tag)) {
          return new ViewEmptyListsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_lists is invalid. Received: " + tag);
      }
      // view_empty_notification (130) and view_notifications_empty (135) are different resource
      // names; each case accepts only its own exact tag.
      case  LAYOUT_VIEWEMPTYNOTIFICATION: {
        if ("layout/view_empty_notification_0".equals(tag)) {
          return new ViewEmptyNotificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMOREOPTIONITEM: {
        if ("layout/view_more_option_item_0".equals(tag)) {
          return new ViewMoreOptionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_more_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOREMINDER: {
        if ("layout/view_no_reminder_0".equals(tag)) {
          return new ViewNoReminderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_no_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOTIFICATIONCONTENT: {
        if ("layout/view_notification_content_0".equals(tag)) {
          return new ViewNotificationContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_notification_content is invalid. Received: " + tag);
      }
      // view_notification_list creates ViewNotificationListBinding and is separate from
      // fragment_notification, whose default variant creates NotificationListBinding.
      case  LAYOUT_VIEWNOTIFICATIONLIST: {
        if ("layout/view_notification_list_0".equals(tag)) {
          return new ViewNotificationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_notification_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOTIFICATIONSEMPTY: {
        if ("layout/view_notifications_empty_0".equals(tag)) {
          return new ViewNotificationsEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_notifications_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOTIFICATIONSTOOLBAR: {
        if ("layout/view_notifications_toolbar_0".equals(tag)) {
          return new ViewNotificationsToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_notifications_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECOVERPASSWORD: {
        if ("layout/view_recover_password_0".equals(tag)) {
          return new ViewRecoverPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_recover_password is invalid. Received: " + tag);
      }
      // view_sleeping creates ViewSleepingBinding. The next case, view_sleeping_binding, creates
      // ViewSleepingBindingLayoutBinding, so the two class names do not clash.
      case  LAYOUT_VIEWSLEEPING: {
        if ("layout/view_sleeping_0".equals(tag)) {
          return new ViewSleepingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_sleeping is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSLEEPINGBINDING: {
        if ("layout/view_sleeping_binding_0".equals(tag)) {
          return new ViewSleepingBindingLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_sleeping_binding is invalid. Received: " + tag);
      }
      // Number 140, the last case of the last block. A new layout added after it needs a number of
      // 141 or more and a case in this switch.
      case  LAYOUT_VIEWUSERGROUPLISTEMPTY: {
        if ("layout/view_user_group_list_empty_0".equals(tag)) {
          return new ViewUserGroupListEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_user_group_list_empty is invalid. Received: " + tag);
      }
    }
    // Not reached for numbers from the lookup table, because only 101 to 140 arrive here and each
    // has a case.
    return null;
  }

  /**
   * Takes several root views at once but only ever reads the tag of the first. No branch here
   * builds a binding, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so no tag is read and no exception is
    // raised, even for a known layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-id-to-number lookup as the single-view overload, with 0 meaning the layout
    // is not in the table.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; if that element is null, reading its tag throws
      // NullPointerException.
      final Object tag = views[0].getTag();
      // For a known layout an untagged first view is still rejected, matching the single-view
      // overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for an unknown layout id and for a known layout whose first view has a tag.
    return null;
  }
}
