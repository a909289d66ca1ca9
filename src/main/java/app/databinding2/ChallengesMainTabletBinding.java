/*
 * Holds the views of the tablet challenges screen. These are the toolbar, the drawer, the
 * running-challenges list with its empty state and add-challenge header, the history list with its
 * filter, a loading view, and the container for the new challenge's form. Two view models drive
 * the screen, one for running challenges and one for the history, and each has its own abstract
 * setter and field. The constructor resolves every view once and wraps each included layout in its
 * own binding. inflate inflates detached, attaches by hand on request, and returns a
 * FragmentChallengesMainTabletBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

/**
 * Binding of the tablet's challenges screen (fragment_challenges_main_tablet): the running
 * challenges and the history side by side, and a drawer holding the new challenge's form.
 */
public abstract class ChallengesMainTabletBinding extends RebindAllBinding {
    public final ToggleItemView toolbarLayout;
    public final DrawerLayout drawerLayout;
    public final RecyclerView activeChallengesList;
    public final View noChallengesContainer;
    public final ChallengeHeaderBinding addChallengeHeader;
    public final EmptyStateBinding emptyLayout;
    public final View historyContainer;
    public final View filterButton;
    public final PaginationRecyclerView historyChallengesList;
    public final View loadingView;
    public final View addChallengeContainer;
    protected ActiveChallengesViewModel mActiveViewModel;
    protected HistoryChallengesViewModel mHistoryViewModel;

    protected ChallengesMainTabletBinding(View root) {
        // 0 observed fields. Any refresh comes from the setters, not from observables watched
        // here.
        super(root, 0);
        // Each included layout is wrapped by its own binding around the view that child finds for
        // the include id. Its inner views are then reached through these fields, not through
        // findViewById on root.
        this.toolbarLayout = ToggleItemView.bind(child(root, R.id.toolbar_layout));
        this.drawerLayout = root.findViewById(R.id.drawer_layout);
        this.activeChallengesList = root.findViewById(R.id.active_challenges_list);
        this.noChallengesContainer = root.findViewById(R.id.no_challenges_container);
        // Built directly as a CreateChallengeCardViewBinding with no component. Its constructor
        // clears the tag of the included root.
        this.addChallengeHeader = new CreateChallengeCardViewBinding(null, child(root, R.id.add_challenge_header));
        this.emptyLayout = EmptyStateBinding.bind(child(root, R.id.empty_layout));
        this.historyContainer = root.findViewById(R.id.history_container);
        this.filterButton = root.findViewById(R.id.filter_button);
        this.historyChallengesList = root.findViewById(R.id.history_challenges_list);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.addChallengeContainer = root.findViewById(R.id.add_challenge_container);
    }

    /**
     * Setting one model does not require the other. A subclass decides what each setter
     * invalidates.
     */
    public abstract void setActiveViewModel(ActiveChallengesViewModel viewModel);

    public abstract void setHistoryViewModel(HistoryChallengesViewModel viewModel);

    public static ChallengesMainTabletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_challenges_main_tablet, parent, false);
        // If attachToParent is true but the parent is null, this returns a view that is not
        // attached, and no exception is thrown.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new FragmentChallengesMainTabletBinding(null, view);
    }
}
