/*
 * Hosts a record screen as a stack of child fragments in container_record and implements
 * RecordPresenter, so children and presenter code can push screens, show dialogs and navigate
 * through it. onAttach must run before onCreateView: it casts the context to OwnerActions, creates
 * the RecordInfoFragment that onCreateView adds unless one is already on top, and fetches the
 * shared NavigationViewModel. showRecords, showList, bindRecords and showReviewList push a new
 * child through showFragment and then fill it. Other methods delegate to recordInfoFragment or use
 * the navigation graph. Cached fascicle and descendant lists let onResume refill the top child.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.Navigation;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;

import records.RecordPresenter;
import records.RecordView;

import resource.Resource;

import org.koin.java.KoinJavaComponent;

import navigation.RecordDirections;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.record.view.widget.PhysicalInfoDialogFragment;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel;
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi;
import velvitro.reader_kotlin.ui.records.model.RecordRssUI;

import records.PhysicalItems;

import kotlin.Unit;

import search.SearchSource;

public class RecordFragment extends BaseFragment implements RecordPresenter, PhysicalInfoDialogFragment.Callback {

    /**
     * Null until showRecords stores a list; onResume refills a top PhysicalFascicleFragment only
     * when this is set.
     */
    private List<PhysicalItems.Fascicle> fascicles;
    /**
     * Null until showList stores a list; onResume uses it the same way for a top
     * PhysicalDescendantFragment.
     */
    private List<PhysicalItems.Descendant> descendants;
    /**
     * Assigned by casting the context in onAttach, so attaching to a context that does not
     * implement OwnerActions throws ClassCastException; loadRecord calls its onClose.
     */
    private OwnerActions host;
    /**
     * Replaced on every attach and possibly swapped in onCreateView. updateRate, followAuthor,
     * unfollowAuthor, onHiddenChanged and onOptionsItemSelected check it for null first; the other
     * delegating methods use it directly.
     */
    private RecordInfoFragment recordInfoFragment;
    /**
     * Scoped to the activity, so the Back request posted by hideLoader reaches whatever observes
     * that same view model.
     */
    private NavigationViewModel navigationViewModel;

    /**
     * The class name is both the tag and the back stack name. setReviews passes the same name to
     * findFragmentByTag to find the review list. When fragment.isAdded() is true, nothing is added.
     */
    private void showFragment(final Fragment fragment, final boolean addToBackStack) {
        if(!fragment.isAdded()){
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(es.velvitro.paulchartres.R.id.container_record, fragment, fragment.getClass().getName());
            if(addToBackStack){
                transaction.addToBackStack(fragment.getClass().getName());
            }

            transaction.commit();

            // Runs the commit at once, so the new child's onCreateView has bound its views and
            // built its adapter before callers such as showRecords call into it on their very next
            // line.
            getChildFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Builds the arguments for an RSS record. The child list is stored on its own under
     * bundle_record_rss_child and again inside the RecordRssUI, whose origin is fixed to RECORDS
     * and whose remaining slots are null or false.
     */
    public static RecordFragment newRssInstance(final ArrayList<UserListItemUi> childRecords,
                                                final String recordId,
                                                final String recordTitle,
                                                final String recordUrl,
                                                final String recordAuthor,
                                                final String recordSource,
                                                final String image,
                                                final String description,
                                                final String specificServicePathUrl,
                                                final int progressPercent,
                                                final boolean isReadStatus,
                                                final boolean isDailyListening) {
        final RecordFragment fragment = new RecordFragment();

        final Bundle args = new Bundle();
        args.putParcelableArrayList("bundle_record_rss_child", childRecords);
        args.putString("bundle_record_id", recordId);
        args.putParcelable("bundle_record_rss",
                new RecordRssUI(null, null, progressPercent,
                        null, childRecords, recordId,recordUrl,
                        specificServicePathUrl, recordAuthor, recordSource,
                        recordTitle, sources.ContentOrigin.RECORDS, false, null,
                        image, isDailyListening));
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Uses the same bundle_record_id key as newRssInstance, so code that reads the id works for
     * both kinds of instance.
     */
    public static RecordFragment newRecordInstance(final Record record,
                                                   final String recordId,
                                                   final String registerVisit,
                                                   final boolean recordIsEpub,
                                                   final boolean autoOpen) {
        final RecordFragment fragment = new RecordFragment();

        final Bundle args = new Bundle();

        args.putParcelable("bundle_record", record);
        args.putString("bundle_record_id", recordId);
        args.putString("bundle_register_visit", registerVisit);
        args.putBoolean("bundle_record_is_epub", recordIsEpub);
        args.putBoolean("bundle_auto_open", autoOpen);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void bindRecords(List<PhysicalItems.Item> itemAdapterList, RecordView recordView) {
        // A fresh instance is never already added, so showFragment always pushes it; calling
        // bindRecords twice stacks two PhysicalFragments on the back stack.
        PhysicalFragment fragment = PhysicalFragment.newInstance();
        showFragment(fragment,true);
        fragment.showPhysicalFrame(itemAdapterList,recordView);
    }

    @Override
    public void showRecords(List<PhysicalItems.Fascicle> items) {
        // Kept so that onResume can hand the same list to the fascicle fragment again when it is
        // on top.
        fascicles = items;
        PhysicalFascicleFragment fragment = PhysicalFascicleFragment.newInstance();
        showFragment(fragment,true);
        fragment.showFascicles(items);
    }

    @Override
    public void showList(List<PhysicalItems.Descendant> items) {
        // Kept so that onResume can hand the same list to the descendant fragment again when it
        // is on top.
        descendants = items;
        PhysicalDescendantFragment fragment = PhysicalDescendantFragment.newInstance();
        showFragment(fragment,true);
        fragment.showDescendants(items);
    }

    @Override
    public void onRecordLoaded(Record record) {
        Analytics analytics = KoinJavaComponent.get(Analytics.class);
        // Only the analytics event name depends on the format; magazines and other formats both
        // open IssueDateFragment next.
        if (record.getFormat().isMagazine()) {
            analytics.trackEvent("OPEN_SELECTOR_MAGAZINE");
        } else {
            analytics.trackEvent("OPEN_CALENDAR_NEWSPAPER");
        }
        showFragment(IssueDateFragment.newInstance(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(es.velvitro.paulchartres.R.layout.fragment_record, container, false);

        ((AppCompatActivity) requireActivity()).setSupportActionBar(view.findViewById(es.velvitro.paulchartres.R.id.toolbar));
        setHasOptionsMenu(false);

        final List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        // Adds the info fragment when it is not yet added and the top child is not a
        // RecordInfoFragment; on first creation the child list is empty, so it is added. When the
        // view is recreated while the child manager still holds a RecordInfoFragment on top, the
        // else branch adopts that instance instead of the fresh one made in onAttach.
        if (!recordInfoFragment.isAdded() && (fragmentList.size() <= 0 || !(fragmentList.get(fragmentList.size() - 1) instanceof RecordInfoFragment))) {
            showFragment(recordInfoFragment, true);
        } else {
            if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof RecordInfoFragment){
                // Swapping the field makes later delegation, such as getRecord, cancelHold and
                // removeReview, reach the fragment that is actually shown.
                recordInfoFragment = (RecordInfoFragment) fragmentList.get(fragmentList.size() - 1);
            }
        }

        // With more than one child fragment, back calls popBackStack() there. With one or none,
        // it leaves this screen through the navigation controller.
        final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(RecordFragment.this.getChildFragmentManager().getFragments().size() > 1) RecordFragment.this.getChildFragmentManager().popBackStack();
                else NavHostFragment.findNavController(RecordFragment.this).navigateUp();
            }
        };
        // Registered on every onCreateView and tied to getViewLifecycleOwner().
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        return view;
    }

    @Override
    public void loadRecord() {
        // Closing is left to the host activity through OwnerActions.
        host.onClose();
    }

    @Override
    public Record getRecord() {
        // Reads the record from the info fragment; showReviewList builds its review list from this
        // value.
        return recordInfoFragment.getRecord();
    }

    @Override
    public void showRss(RecordRssUI record) {}

    @Override
    public void updateItem(final String childRecordId, final RecordAdapterModel childRecordUiModel) {
        // A new dialog is set up with the activity, the child id and its model on each call.
        childinfo.ChildInfoDialog childInfoDialogFragment = new childinfo.ChildInfoDialog();
        childInfoDialogFragment.setup(requireActivity(), childRecordId, childRecordUiModel);
        childInfoDialogFragment.show();
    }

    @Override
    public void updateRecord(final Record record, boolean readToEnd) {
        // Opens the given record through the navigation graph's record action.
        Navigation.findNavController(getView()).navigate(RecordDirections.Companion.actionOpenRecord(record));
    }

    public void updateRate(final RecordRate rate) {
        // Skipped when no info fragment exists, the same guard followAuthor and unfollowAuthor
        // use.
        if (recordInfoFragment != null) {
            recordInfoFragment.submitRate(rate);
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    public void showRecordDetails(final String recordId, final String recordClass, final String recordFormat, final boolean showReturnButton) {
        // hostActivity comes from BaseFragment; the launcher receives format before class, in a
        // different order from this method's parameters.
        new details.RecordDetailsLauncher(hostActivity, recordFormat, recordClass, recordId, showReturnButton).launch();
    }

    /**
     * Kotlin callback bodies need a Unit result; this returns null and does nothing else when the
     * dialog's action runs.
     */
    private static Unit openBookErrorAction() {
        return null;
    }

    @Override
    public void showEmptyState() {
        // No dialog is shown once the fragment has no context, such as after it detaches.
        if (getContext() != null) {
            dialogs.MessageDialogs.show(getContext(), getString(es.velvitro.paulchartres.R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK), () -> openBookErrorAction());
        }
    }

    @Override
    public void showFailure(final Resource exception) {}

    private static Unit dismissAction() {
        return null;
    }

    @Override
    public void showMessage(final String message) {
        if (getContext() != null) {
            dialogs.MessageDialogs.show(getContext(), message, () -> dismissAction());
        }
    }

    /**
     * Used as the dialog action in setStatus: when isBack is true, the action also sends the host
     * activity back.
     */
    private Unit handleBackPressed(boolean isBack){
        if(isBack) hostActivity.onBackPressed();
        return null;
    }

    @Override
    public void setReviews(List<ReviewInfo> reviews) {
        if (isAdded()) {
            // Finds the review list by the class-name tag that showFragment gave it; if no such
            // list is shown, the reviews are dropped.
            final Fragment reviewListFragment = getChildFragmentManager().findFragmentByTag(ReviewListFragment.class.getName());
            if (reviewListFragment instanceof ReviewListFragment) {
                ((ReviewListFragment) reviewListFragment).updateReviews(reviews);
            }
        }
    }

    @Override
    public void showReviewList(List<ReviewInfo> reviewList) {
        ((Analytics) KoinJavaComponent.get(Analytics.class)).trackEvent("EVENT_SEE_ALL_COMMENTS");
        // Built with the current record from the info fragment and the given reviews, then pushed
        // on the back stack.
        final ReviewListFragment fragment = ReviewListFragment.newInstance(getRecord(), reviewList);
        fragment.setListener(new ReviewListFragment.Listener() {
            @Override
            public void onReviewDeleted(String rateId) {
                // A review deleted in the list is also removed from the info fragment.
                recordInfoFragment.removeReview(rateId);
            }

            @Override
            public void onError() {
            }
        });
        showFragment(fragment,true);
    }

    @Override
    public void setStatus(String status, boolean showReturn) {
        if(getContext() != null) {
            // Captured so the lambda can call the private handleBackPressed with showReturn.
            RecordFragment fragment = this;
            dialogs.MessageDialogs.show(getContext(), status, () -> fragment.handleBackPressed(showReturn));
        }
    }

    @Override
    public void followAuthor(final String author) {
        if (recordInfoFragment != null) {
            recordInfoFragment.followAuthor(author);
        }
    }

    @Override
    public void unfollowAuthor(final String author) {
        if (recordInfoFragment != null) {
            recordInfoFragment.unfollowAuthor(author);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (OwnerActions) context;
        // A fresh instance on every attach. onCreateView may replace it with one already among the
        // child fragments.
        recordInfoFragment = RecordInfoFragment.newInstance();
        navigationViewModel = new ViewModelProvider(requireActivity())
                .get(NavigationViewModel.class);
    }

    @Override
    public void onResume(){
        super.onResume();
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        // Expects at least one fragment, because get throws on an empty list. Only the top
        // fragment is refilled, using the lists saved by showRecords or showList, when present.
        Fragment fragmentView = fragmentList.get(fragmentList.size()-1);
        if(fragmentView instanceof PhysicalDescendantFragment && descendants != null) {
            PhysicalDescendantFragment physicalDecendantFragment = (PhysicalDescendantFragment) fragmentView;
            physicalDecendantFragment.showDescendants(descendants);
        } else if(fragmentView instanceof PhysicalFascicleFragment && fascicles != null) {
            PhysicalFascicleFragment physicalFragment = (PhysicalFascicleFragment) fragmentView;
            physicalFragment.showFascicles(fascicles);
        }
    }

    @Override
    public void hideLoader() {
        // Posts a Back navigation request to the shared view model.
        navigationViewModel.navigationRequest(NavigationViewModel.NavigationState.Back.INSTANCE);
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        // The hidden state is passed on to the info fragment as well.
        if(recordInfoFragment != null) recordInfoFragment.onHiddenChanged(hidden);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(recordInfoFragment != null){
            // Menu choices go to the info fragment whenever it exists, and its answer is returned.
            return recordInfoFragment.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each of these two methods forwards to the info fragment without a null check: showing info
     * dismisses its add-to-list dialog, and hiding info shows its add-to-list success.
     */
    public void onInfoShown() { recordInfoFragment.dismissAddToListDialog(); }

    public void onInfoHidden() { recordInfoFragment.showAddToListSuccess();  }

    @Override
    public void showSnackbar(final String message) {
        // Navigates to a new instance of this screen through the self action, passing the message
        // as its first argument and RECORD_SCREEN as the source, with the other arguments null or
        // false.
        NavHostFragment.findNavController(this)
                .navigate(RecordFragmentDirections.Companion.actionRecordFragmentSelf(
                        message, SearchSource.RECORD_SCREEN.getValue(),
                        null, null, false,
                        false, null
                ));
    }

    @Override
    public void showCoverInfo(final String recordId, final String coverUrl) {
        // Passes the record id, the cover URL and this class's name to the search result
        // destination.
        Navigation.findNavController(getView())
                .navigate(RecordFragmentDirections.Companion.actionRecordFragmentToSearchResultFragment(
                        recordId, coverUrl, RecordFragment.class.getName())
                );
    }

    @Override
    public void showItem(PhysicalItems.Item itemList){
        // A new dialog is created each time; this fragment is set as its callback before the
        // dialog is shown with the child fragment manager.
        PhysicalInfoDialogFragment fragment = PhysicalInfoDialogFragment.newInstance();
        fragment.setCallback(this);
        fragment.showInfo(itemList, getChildFragmentManager());
    }

    @Override
    public void showRequestError(Resource exception) {}

    @Override
    public void clear() {}

    /** Offers to cancel the hold of the title. */
    @Override
    public void onAlreadyHoldClicked() {
        // The confirm button cancels the hold through the info fragment; the cancel button's
        // action body is empty.
        showDialog(es.velvitro.paulchartres.R.string.ALERT_TITLE_ATTENTION, es.velvitro.paulchartres.R.string.HOLD_CANCEL_CONFIRM,
                es.velvitro.paulchartres.R.string.BUTTON_CANCEL_HOLD, () -> recordInfoFragment.cancelHold(),
                es.velvitro.paulchartres.R.string.REUSABLE_KEY_CANCEL, () -> { });
    }

    @Override
    public void closeRecord() {
        // Leaves the screen the same way the back handler does when one or no child remains.
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public void openRecord(String recordId) {
        // Uses the same self action as showSnackbar, with the record id as the first argument.
        NavHostFragment.findNavController(this).navigate(RecordFragmentDirections.Companion.actionRecordFragmentSelf(
                recordId, SearchSource.RECORD_SCREEN.getValue(), null, null, false, false, null));
    }

    /**
     * The context this fragment attaches to must implement this, because onAttach casts it.
     */
    public interface OwnerActions {
        void onClose();
    }
}
