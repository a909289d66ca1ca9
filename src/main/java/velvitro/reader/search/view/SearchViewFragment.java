/*
 * Runs the search screen. Text typed in the toolbar goes to SearchPresenter, which calls back
 * through the view-contract methods to show a suggestions or not-found panel in mContainerLayout,
 * to rebuild the tabbed ViewPager2, or to open results and the catalog. The needsReload flag is
 * set after navigation, facet selection and configuration changes, and refreshSearch clears it.
 * The next onResume or onHiddenChanged(false) while online uses it to decide whether loadSearch
 * rebuilds the pager. Back presses go first to secondary fragments, then close an open panel, and
 * only then pop the navigation back stack.
 */
package velvitro.reader.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.utils.AppUtils;

import dorrotro.FacetsDialogFragment;

import search.SearchSource;

import es.velvitro.paulchartres.R;

import adapters.SearchPagerAdapter;
import adapters.SearchSuggestionsAdapter;

import secondary.SecondaryFragmentHost;

import analytics.Analytics;

import org.koin.java.KoinJavaComponent;

import presenter.SearchPresenter;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.main.view.SearchViewContract;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;
import velvitro.reader.search.view.widgets.SearchFilterTypeView;
import velvitro.reader.search.view.widgets.ToolbarSearchView;
import velvitro.reader.suggestPurchase.view.intent.AddSuggestPurchaseIntent;

import provider.SearchParametersProvider;

public class SearchViewFragment extends BaseFragment
		implements SearchParametersProvider, SearchViewContract.Listener,
		ToolbarSearchView.Listener {

	/**
	 * Holds at most one overlay view through showErrorView, which clears it before adding.
	 */
	private FrameLayout errorContainer;
	private FrameLayout mainFrameLayout;

	/**
	 * Inflated once in onCreateView and reused by every showDisconnection call.
	 */
	private View disconnectionView;
	/**
	 * Last text from onSearchTextChanged; showSuggestions reads it, so a text change must come
	 * before the presenter asks to show suggestions.
	 */
	private String searchText;

	SearchPagerAdapter searchPagerAdapter;
	/**
	 * Kept so setupPager can detach the previous mediator before attaching a new one to the same
	 * TabLayout and ViewPager2.
	 */
	private TabLayoutMediator tabLayoutMediator;

	@BindString(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON)
	String mFilterTitle;
	@BindString(R.string.SEARCH)
	String mTitle;

	@BindView(R.id.loading_view)
	View mLoadingView;
	@BindView(R.id.motion_search)
	MotionLayout motionView;
	@BindView(R.id.searchFilterTypeView)
	SearchFilterTypeView searchFilterTypeView;
	@BindView(R.id.search_view_container)
	FrameLayout mContainerLayout;
	@BindView(R.id.search_all)
	ConstraintLayout searchAll;
	@BindView(R.id.viewSeparateMonth)
	View viewSeparate;
	@BindView(R.id.toolBarSearch)
	ToolbarSearchView toolbarSearchView;
	@BindView(R.id.viewPagerSearch)
	ViewPager2 viewPagerSearch;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.loadingViewPager)
	ProgressBar loadingViewPager;
	/**
	 * Built in openSearchResults and handed out by getSearchParameters.
	 */
	private SearchResultParameters searchParameters;
	@BindView(R.id.backgroundSearch)
	View backgroundSearch;
	@BindView(R.id.experiences)
	ConstraintLayout btExperiences;
	@BindView(R.id.txtExperiences)
	AppCompatTextView txtExperiences;
	@BindView(R.id.txtSearchAll)
	AppCompatTextView txtSearchAll;


	private SearchPresenter searchPresenter;
	/**
	 * Recreated on each showSuggestions; handleBackPress compares mContainerLayout's first child
	 * with it to tell whether the suggestions panel is open.
	 */
	private ListView suggestionsList;
	/**
	 * Set when a type is picked in SearchFilterTypeView and empty until then; passed to
	 * presenter.search and stored in SearchResultParameters.
	 */
	private String searchType = "";
	private String searchTypeLabel = "";
	/**
	 * Inflated once and reused by showNotFoundView, so its button listeners are set only once.
	 */
	private View addSuggestView;
	/**
	 * Whether the last accessibility announcement was the suggestions one, so each change of state
	 * is spoken once.
	 */
	private Boolean suggestionsAnnounced = false;

	Analytics analyticsTracker = KoinJavaComponent.get(Analytics.class);
	/**
	 * Starts true so the first resume while online rebuilds the pager.
	 */
	private Boolean needsReload = true;

	/**
	 * Speaks only on a change of state. Example: adapter counts 3, 5, 0 announce the suggestions
	 * string at 3, nothing at 5, and the no-suggestions string at 0.
	 */
	private void announceSuggestionsState(boolean isEmpty) {
		if (!isAdded()) {
			return;
		}
		if (isEmpty && suggestionsAnnounced) {
			suggestionsAnnounced = false;
			suggestionsList.announceForAccessibility(getString(R.string.ACCESSIBILITY_NO_SEARCH_SUGGESTIONS));
		} else if (!isEmpty && !suggestionsAnnounced) {
			suggestionsAnnounced = true;
			suggestionsList.announceForAccessibility(getString(R.string.ACCESSIBILITY_SEARCH_SUGGESTIONS));
		}
	}

	/**
	 * The two buttons are wired by hand to onClick, whose switch also handles their ids, because
	 * this view is inflated apart from the ButterKnife-bound layout.
	 */
	private void initAddSuggestView(LayoutInflater inflater, ViewGroup container) {
		addSuggestView = inflater.inflate(R.layout.layout_search_not_found_with_add_suggest_view,
				container, false);
		addSuggestView.findViewById(R.id.add_suggest_button_ok)
				.setOnClickListener(this::onClick);
		addSuggestView.findViewById(R.id.add_suggest_button_no)
				.setOnClickListener(this::onClick);
	}

	/**
	 * The presenter resolves the row by position; the browse-all entry and separator are shown
	 * again afterwards.
	 */
	private void onSuggestionSelected(AdapterView parent, View view, int position, long id) {
		searchPresenter.selectSuggestion(position);
		searchAll.setVisibility(View.VISIBLE);
		viewSeparate.setVisibility(View.VISIBLE);
	}

	private void showErrorView(View view) {
		errorContainer.removeAllViews();
		errorContainer.addView(view);
		errorContainer.setVisibility(View.VISIBLE);
		// Raises the overlay above its siblings so it covers the search content.
		errorContainer.bringToFront();
	}

	/**
	 * Registered while the fragment is being constructed, as the Activity Result API requires
	 * registration before the fragment is created.
	 */
	ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			this::onSpeechResult);

	/**
	 * Only RESULT_OK is handled; the first recognised phrase becomes the toolbar's text.
	 */
	private void onSpeechResult(ActivityResult result) {
		if (result.getResultCode() == Activity.RESULT_OK) {
			Intent data = result.getData();
			ArrayList<String> result2 = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			toolbarSearchView.setSearchText(result2.get(0));
		}
	}

	private void showSearchBackground() {
		backgroundSearch.setVisibility(View.VISIBLE);
		searchFilterTypeView.requestFocus();
	}

	private void hideSearchBackground() {
		backgroundSearch.setVisibility(View.GONE);
		searchFilterTypeView.clearFocus();
	}

	@Override
	public void startSpeechRecognition() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "com.example.reader");
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// One result is requested, which is why only index 0 is read in onSpeechResult.
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
		speechLauncher.launch(intent);
	}

	/**
	 * Shows the experiences button; an empty string falls back to the resource label.
	 */
	@Override
	public void setExperiencesText(String txtExperiences) {
		btExperiences.setVisibility(View.VISIBLE);
		if (!txtExperiences.isEmpty()) {
			this.txtExperiences.setText(txtExperiences);
		} else {
			this.txtExperiences.setText(getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES));
		}
	}

	@Override
	public void showSearchAll() {
		// Passing true hides the loading view, since setLoadingVisible maps true to INVISIBLE.
		setLoadingVisible(true);
		searchAll.setVisibility(View.VISIBLE);
		viewSeparate.setVisibility(View.VISIBLE);
	}

	@Override
	public void showSuggestions() {
		// Empty text removes the panel instead of showing an empty list.
		if (searchText.isEmpty()) {
			hideSuggestions();
		} else {
			// Any earlier list or not-found view is dropped before the new list is added.
			mContainerLayout.removeAllViews();
			mContainerLayout.setVisibility(View.VISIBLE);
			SearchSuggestionsAdapter adapter = searchPresenter.getSuggestionsAdapter();

			suggestionsList = new ListView(context);
			suggestionsList.setAdapter(adapter);

			if (getContext() != null) {
				ColorDrawable colorDrawable =
						new ColorDrawable(getContext().getResources().getColor(R.color.color_13));
				suggestionsList.setDivider(colorDrawable);
			}

			// One-pixel divider between rows.
			suggestionsList.setDividerHeight(1);
			suggestionsList
					.setOnItemClickListener(
							(parent, view, position, id) ->
									onSuggestionSelected(parent, view, position, id)
					);
			mContainerLayout.addView(suggestionsList);

			// once measured, stretch the list to the height of all its rows
			suggestionsList.getViewTreeObserver()
					.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// Removed first so the height is fixed only once, not on every later
							// layout pass.
							suggestionsList.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
							View row = suggestionsList.getChildAt(0);
							if (row != null) {
								// Every row is taken to be as tall as the first; for example, a
								// 120 px first row and 5 items give a 600 px list. If no row has
								// been laid out yet, the height is left alone.
								suggestionsList.getLayoutParams().height =
										row.getMeasuredHeight() *
												suggestionsList.getCount();
								suggestionsList.requestLayout();
							}
						}
					});
			// Announced after the list is in place, using the adapter's count to pick the message.
			announceSuggestionsState(adapter.getCount() == 0);
		}
	}

	@Override
	public void setFilterMenuOpen(boolean open) {
		// Opening records an analytics event, hides the keyboard and plays the MotionLayout
		// transition to its end; closing plays it back to the start.
		if (open) {
			analyticsTracker.trackEvent("EVENT_SEARCH_FILTER_MENU");
			AppUtils.hideKeyboard((AppCompatActivity) getActivity());
			motionView.transitionToEnd();
			// Posted to the view's queue so the background change runs after the transition has
			// been started.
			backgroundSearch.post(() -> showSearchBackground());
		} else {
			motionView.transitionToStart();
			backgroundSearch.post(() -> hideSearchBackground());
		}
	}

	@Override
	public void onSearchTextChanged(CharSequence text) {
		this.searchText = text.toString();
		// Suggestions are requested from four characters on; one to three characters leave the
		// panel as it is, and zero hides it. For example, "cat" does nothing and "cats" queries.
		if (text.length() >= 4) {
			searchPresenter.searchSuggestions(text.toString());
		} else if (text.length() == 0) {
			hideSuggestions();
		}
	}

	/**
	 * Returns true when it consumed the press, so the back callback skips the navigation pop.
	 */
	public boolean handleBackPress() {
		if (hasSecondaryFragment()) {
			popSecondaryFragments();
			return true;
		} else {
			if (mContainerLayout.getChildAt(0) == addSuggestView
					|| mContainerLayout.getChildAt(0) == suggestionsList) {
				hideSuggestions();
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public void setupPager() {
		// getChildFragmentManager throws when the fragment is not attached, so a late presenter
		// callback is ignored.
		if (!isAdded()) {
			return;
		}

		searchPagerAdapter = searchPresenter.createPagerAdapter(getChildFragmentManager(), getLifecycle());
		viewPagerSearch.setAdapter(searchPagerAdapter);

		// Without detaching, the old mediator would stay attached alongside the new one.
		if (tabLayoutMediator != null) {
			tabLayoutMediator.detach();
		}
		tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPagerSearch,
				(tab, position) -> tab.setText(searchPagerAdapter.getPageTitle(position)));
		tabLayoutMediator.attach();
		// The pager spinner is hidden only once the adapter and tabs are in place.
		loadingViewPager.setVisibility(View.GONE);
	}

	@Override
	public void reloadSearch() {
		showSearchAll();
		setupPager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The search layout is added inside the generic wrapper before ButterKnife.bind, so the
		// @BindView ids inside fragment_search are found from the wrapper view.
		View view = inflater.inflate(R.layout.fragment_main_item, container, false);
		errorContainer = view.findViewById(R.id.container_error_view);
		disconnectionView =
				LayoutInflater.from(context).inflate(R.layout.view_disconnection, container, false);
		mainFrameLayout = view.findViewById(R.id.main_framelayout);
		View child = LayoutInflater.from(context).inflate(R.layout.fragment_search, null, false);
		mainFrameLayout.addView(child);
		setHasOptionsMenu(true);
		ButterKnife.bind(this, view);

		initAddSuggestView(inflater, container);
		// Created after binding because the presenter calls back into this fragment's bound views.
		searchPresenter = new SearchPresenter(this);

		// A resource boolean can hide the toolbar; otherwise this fragment becomes its listener.
		if ((getContext() != null) && (getContext().getResources()
				.getBoolean(R.bool.hiddenToolbarSearch))) {
			toolbarSearchView.setVisibility(View.GONE);
		} else {
			toolbarSearchView.setToolBarSearch(this);
		}

		searchFilterTypeView.setFloatingSearchType(
				new SearchFilterTypeView.Listener() {
					// A type choice updates the toolbar icon and placeholder, stores the type and
					// label, and passes them to the presenter's filter.
					@Override
					public void onSearchTypeSelected(String type, String label, Drawable icon,
													 String placeHolder) {
						toolbarSearchView.setSearchType(icon, placeHolder);
						searchType = type;
						searchTypeLabel = label;
						searchPresenter.setFilter(type, label);
					}

					@Override
					public void onSearchTypeCleared() {
						toolbarSearchView.hideSearchView();
					}
				});
		OnBackPressedCallback myNewOnBackPressedCallback =
				new OnBackPressedCallback(true) {
					@Override
					public void handleOnBackPressed() {
						if (!handleBackPress()) {
							NavHostFragment.findNavController(SearchViewFragment.this).popBackStack();
						}
					}
				};

		// Tied to the view lifecycle, so the callback is removed when the view is destroyed.
		requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), myNewOnBackPressedCallback);

		return view;
	}

	@Override
	public void onFilterValueSelected(SearchFilterValue filterValue) {
		// The dialog gets the chosen value's tags and is shown on the activity's fragment manager,
		// tagged with the activity class name.
		FacetsDialogFragment dialogFragment = FacetsDialogFragment.newInstance();
		dialogFragment.setTags(filterValue.getTags());
		dialogFragment.show(requireActivity().getSupportFragmentManager(), requireActivity().getLocalClassName());
		needsReload = true;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// On becoming visible with no secondary fragment, the browse-all entry comes back if a
		// panel is open. Then the screen either refreshes or shows the disconnection overlay. onResume
		// repeats the same steps.
		if (!hidden && !hasSecondaryFragment()) {
			// A first child means a suggestions or not-found panel is open.
			if (mContainerLayout.getChildAt(0) != null) {
				showSearchAll();
			}
			if (AppUtils.isNetworkConnected(requireContext())) {
				hideErrorView();
				// The pager is rebuilt when needsReload is set, there is no adapter yet, or the
				// adapter is empty; after navigateToResults, for example, needsReload is true.
				refreshSearch(needsReload || (searchPagerAdapter == null) || (searchPagerAdapter.getItemCount() == 0));
			} else {
				showDisconnection();
			}
		}
	}

	/**
	 * True only while attached and a fragment in secondary_framelayout is itself added.
	 */
	protected boolean hasSecondaryFragment() {
		return isAdded() && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null && getChildFragmentManager()
				.findFragmentById(R.id.secondary_framelayout).isAdded();
	}

	@Override
	public void hideSuggestions() {
		mContainerLayout.removeAllViews();
		mContainerLayout.setVisibility(View.GONE);
	}

	public void hideErrorView() {
		errorContainer.removeAllViews();
		errorContainer.setVisibility(View.GONE);
	}

	@Override
	public void showNotFoundView(boolean isActiveAddSuggest) {
		setLoadingVisible(true);
		mContainerLayout.removeAllViews();
		mContainerLayout.setVisibility(View.VISIBLE);
		// The add-suggestion part of the reused view is shown only when the presenter allows it.
		addSuggestView.findViewById(R.id.include).setVisibility(
				isActiveAddSuggest ? View.VISIBLE : View.GONE);
		mContainerLayout.addView(addSuggestView);
	}

	@Override
	public void showMessage(String searchTextValue) {
		super.showMessage(searchTextValue);
		setLoadingVisible(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The presenter is detached on every pause.
		searchPresenter.detach();
	}

	@Override
	public void navigateToResults(String searchTextValue) {
		// The keyboard is hidden before navigating, using this fragment's window token.
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputManager != null) {
        	inputManager.hideSoftInputFromWindow(getView().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
        }
		// Opens the record graph with the typed text and the RESULT_NAV source value.
		NavHostFragment.findNavController(this).navigate(
				SearchFragmentDirections.Companion.actionSearchFragmentToRecordNavGraph(searchTextValue, SearchSource.RESULT_NAV.getValue(), null, null, false, false, null));

		needsReload = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!hasSecondaryFragment()) {
			if (mContainerLayout.getChildAt(0) != null) {
				showSearchAll();
			}
			if (AppUtils.isNetworkConnected(requireContext())) {
				hideErrorView();
				refreshSearch(needsReload || (searchPagerAdapter == null) || (searchPagerAdapter.getItemCount() == 0));
			} else {
				showDisconnection();
			}
		}
	}

	/**
	 * Handles the three ids bound by ButterKnife plus the two add-suggestion buttons wired in
	 * initAddSuggestView.
	 */
	@OnClick({R.id.search_all, R.id.experiences, R.id.backgroundSearch})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.search_all:
				analyticsTracker.trackEvent("EVENT_BROWSE_CATALOG");
				searchPresenter.openCatalog();
				break;
			case R.id.experiences:
				analyticsTracker.trackEvent("EVENT_BROWSE_EXPERIENCES");
				searchPresenter.openExperiences();
				break;
			case R.id.backgroundSearch:
				toolbarSearchView.hideSearchView();
				break;
			case R.id.add_suggest_button_ok:
				new AddSuggestPurchaseIntent(context, searchPresenter.getSuggestPurchaseSearchText())
						.launch();
				break;
			case R.id.add_suggest_button_no:
				toolbarSearchView.resetSearchText();
				// Declining clears the text and brings back the browse-all entry.
				showSearchAll();
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Returns to searchFragment without removing it, dropping any screens above it.
		NavHostFragment.findNavController(SearchViewFragment.this)
				.popBackStack(R.id.searchFragment, false);
		// Set before the delayed refresh, so the onHiddenChanged(false) call from refreshOnDelay rebuilds the
		// pager.
		needsReload = true;
		// A hidden fragment waits for its own onHiddenChanged(false) instead of the delayed
		// refresh.
		if (!isHidden()) {
			// wait onConfigurationChange finish and then refresh searchResult
			new Handler().postDelayed(this::refreshOnDelay, 1000);
		}
	}

	@Override
	public void onSearchCleared() {
		// has nothing to do
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * True hides mainFrameLayout and marks its first child NO_HIDE_DESCENDANTS; false shows it,
	 * marks the child YES and calls onMainFrameVisible.
	 */
	protected void setMainFrameAccessible(boolean accessible) {
		if (mainFrameLayout != null) {
			mainFrameLayout.getChildAt(0)
					.setImportantForAccessibility(
							accessible ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS :
									View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			mainFrameLayout.setVisibility(accessible ? View.GONE : View.VISIBLE);
		}
		if (!accessible) {
			onMainFrameVisible();
		}
	}

	@Override
	public void openSearchResults(String searchText, String searchType, SearchFilterValue searchFilter,
								  String searchFilterLabel, SearchResults searchResults,
								  SearchFilter filter, boolean isFiltered, boolean hasSuggestions, boolean shouldGTM) {
		setLoadingVisible(true);
		// Stores both the searchType passed in and this fragment's own toolbar selection.
		searchParameters = new SearchResultParameters(searchText, searchType, searchFilter,
				searchFilterLabel, searchResults, filter, this.searchType,
				isFiltered, hasSuggestions, shouldGTM);
		// Navigates only when isAdded() holds and getActivity() is not null.
		if (isAdded() && getActivity() != null) {
			NavHostFragment.findNavController(SearchViewFragment.this).navigate(
					SearchFragmentDirections.Companion.actionSearchFragmentToSearchResultFragment(SearchViewFragment.class
							.getName(), searchParameters));
		}
		needsReload = true;
	}

	public void refreshSearch(boolean reloadPager) {
		// Cleared before loading, so later resumes reload the pager only if something sets the
		// flag again or the adapter is missing or empty.
		needsReload = false;
		searchPresenter.loadSearch(reloadPager);
	}

	/**
	 * After descending to the innermost host, three handlers are tried in order. First the host's
	 * own handleBackPress, then popBackStackImmediate() on its getChildFragmentManager() when that holds more than one fragment, then popBackStackImmediate()
	 * on this fragment's getChildFragmentManager(). It stops at the first that reports the press handled. Afterwards
	 * the remaining secondary fragment is shown again, or the main frame if none remains.
	 */
	public boolean popSecondaryFragments() {
		boolean hasHandledBack = false;
		Fragment secondaryFragmentManager;
		if (hasSecondaryFragment()) {

			// Starts at the fragment in this fragment's secondary slot.
			secondaryFragmentManager = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
			Fragment newFragmentManager = secondaryFragmentManager.getChildFragmentManager()
					.findFragmentById(R.id.secondary_framelayout);

			// descend to the deepest fragment whose child is not a main container
			while (newFragmentManager instanceof MainContainerFragment) {
				secondaryFragmentManager = newFragmentManager;
				newFragmentManager = newFragmentManager.getChildFragmentManager()
						.findFragmentById(R.id.secondary_framelayout);
			}

			if (secondaryFragmentManager instanceof SecondaryFragmentHost) {
				hasHandledBack = ((SecondaryFragmentHost) secondaryFragmentManager)
						.handleBackPress();
			}

			// The host's own back stack is popped only when it holds more than one fragment.
			if (!hasHandledBack && (secondaryFragmentManager.getChildFragmentManager()
					.getFragments()
					.size() > 1)) {
				hasHandledBack = secondaryFragmentManager.getChildFragmentManager()
						.popBackStackImmediate();
			}

			if (!hasHandledBack) {
				hasHandledBack = getChildFragmentManager().popBackStackImmediate();
				// The slot is read again because the pop may have removed its fragment.
				secondaryFragmentManager = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
			}

			if ((secondaryFragmentManager != null) && secondaryFragmentManager.isAdded()) {
				// Called directly so the surviving fragment refreshes as if it had just become
				// visible.
				secondaryFragmentManager.onHiddenChanged(false);
			} else {
				setMainFrameAccessible(false);
			}

		} else {
			// With no secondary fragment, the main frame is hidden while back stack entries
			// remain; with a count of 0 it is shown and onMainFrameVisible runs.
			setMainFrameAccessible(getChildFragmentManager().getBackStackEntryCount() > 0);
		}
		return hasHandledBack;
	}

	public void releasePresenter() {
		if (searchPresenter != null) {
			searchPresenter.release();
		}

	}

	@Override
	public void onDisconnected() {
		showDisconnection();
		setLoadingVisible(true);
	}

	@Override
	public String getSearchText() {
		// Returns "" when the toolbar is not bound.
		return toolbarSearchView != null ? toolbarSearchView.getSearchText() : "";
	}

	@Override
	public void performSearch(String text) {
		searchPresenter.search(text, searchType);
	}

	@Override
	public void onBrowseCatalog() {
		searchPresenter.openCatalog();
	}

	@Override
	public void setSearchText(String text) {
		toolbarSearchView.setSearchText(text);
	}

	@Override
	public void hideLoadingDelayed() {
		runDelayed(this::hideLoading);
	}

	@Override
	public SearchResultParameters getSearchParameters() {
		return searchParameters;
	}

	private void setLoadingVisible(boolean isLoading) {
		// True gives INVISIBLE and false gives VISIBLE, so callers pass true to hide the loading
		// view.
		mLoadingView.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
	}

	private void hideLoading() {
		setLoadingVisible(false);
	}

	public static SearchViewFragment newInstance() {
		return new SearchViewFragment();
	}

	private void refreshOnDelay() {
		// Reuses the same reload-or-disconnection path as becoming visible.
		onHiddenChanged(false);
	}

	private void showViewDelayed(View view) {
		// Overlays are shown through runDelayed rather than at once.
		runDelayed(() -> showErrorView(view));
	}

	public void showDisconnection() {
		showViewDelayed(disconnectionView);
	}
}
