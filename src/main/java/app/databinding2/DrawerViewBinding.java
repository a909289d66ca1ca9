/*
 * Holds the drawer's views as final fields, plus a view model slot, and leaves the binding work to
 * a concrete subclass. The static inflate inflates fragment_drawer, attaches it only if asked and
 * hands the inflated view to the DrawerBinding constructor. setViewModel stores the model and
 * marks every binding dirty, so the next rebind pass redraws the whole drawer from it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader_kotlin.ui.custom.views.DrawerItem;
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel;

/**
 * Holds the views of fragment_drawer, the menu beside the screens on wide screens: the account
 * header, the library logo and one item per destination. Setting the view model rebinds them all.
 */
public abstract class DrawerViewBinding extends ViewDataBinding {
    public final ConstraintLayout accountItem;
    public final TextView accountTitle;
    public final DrawerItem bookClubItem;
    public final DrawerItem bookshelfItem;
    public final DrawerItem homeItem;
    public final DrawerItem challengesItem;
    public final CircleUserPhoto circleUserPhoto;
    public final DrawerItem helpItem;
    public final DrawerItem historyItem;
    public final DrawerItem holdsItem;
    public final DrawerItem informationItem;
    public final DrawerItem introductionItem;
    public final DrawerItem listsItem;
    public final ImageView logo;
    public final ImageButton menuButton;
    public final DrawerItem notificationsItem;
    public final DrawerItem suggestionsItem;
    public final DrawerItem rankingsItem;
    public final DrawerItem recommendationsItem;
    public final DrawerItem searchItem;
    public final DrawerItem settingsItem;
    public final DrawerItem statisticsItem;
    public final DrawerItem supportItem;
    public final TextView userNameTV;

    /**
     * Protected so a subclass can read it while binding; it stays null until setViewModel is
     * called.
     */
    protected DrawerViewModel viewModel;

    /**
     * Stores each view exactly as passed, so a caller must pass them in the declared order;
     * _localFieldCount goes to ViewDataBinding, which uses it as the number of observable slots it
     * keeps.
     */
    protected DrawerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout accountItem, TextView accountTitle, DrawerItem bookClubItem, DrawerItem bookshelfItem, DrawerItem homeItem, DrawerItem challengesItem, CircleUserPhoto circleUserPhoto, DrawerItem helpItem, DrawerItem historyItem, DrawerItem holdsItem, DrawerItem informationItem, DrawerItem introductionItem, DrawerItem listsItem, ImageView logo, ImageButton menuButton, DrawerItem notificationsItem, DrawerItem suggestionsItem, DrawerItem rankingsItem, DrawerItem recommendationsItem, DrawerItem searchItem, DrawerItem settingsItem, DrawerItem statisticsItem, DrawerItem supportItem, TextView userNameTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountItem = accountItem;
        this.accountTitle = accountTitle;
        this.bookClubItem = bookClubItem;
        this.bookshelfItem = bookshelfItem;
        this.homeItem = homeItem;
        this.challengesItem = challengesItem;
        this.circleUserPhoto = circleUserPhoto;
        this.helpItem = helpItem;
        this.historyItem = historyItem;
        this.holdsItem = holdsItem;
        this.informationItem = informationItem;
        this.introductionItem = introductionItem;
        this.listsItem = listsItem;
        this.logo = logo;
        this.menuButton = menuButton;
        this.notificationsItem = notificationsItem;
        this.suggestionsItem = suggestionsItem;
        this.rankingsItem = rankingsItem;
        this.recommendationsItem = recommendationsItem;
        this.searchItem = searchItem;
        this.settingsItem = settingsItem;
        this.statisticsItem = statisticsItem;
        this.supportItem = supportItem;
        this.userNameTV = userNameTV;
    }

    /**
     * A null model is accepted; invalidateAll marks every binding dirty and schedules a rebind, so
     * the change shows on the next frame or on executePendingBindings.
     */
    public void setViewModel(@Nullable DrawerViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public DrawerViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates with attachToRoot false so the root can still supply layout parameters, then adds
     * the view itself only when asked and root is not null; a null root with attachToRoot true
     * returns the view unattached.
     */
    public static DrawerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_drawer, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new DrawerBinding(null, view);
    }
}
