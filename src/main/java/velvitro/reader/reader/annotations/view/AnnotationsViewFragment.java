/*
 * Shows a list of annotations filtered by an integer type taken from the fragment arguments, with
 * an empty-state message chosen from that type and the book format. onCreateView binds the views
 * and creates the presenter and its list adapter. onViewCreated then reads the filter, sets the
 * message, loads the list and applies the theme. The presenter receives this fragment as its view,
 * whose showContent and showEmptyState swap the list and the empty view. Tapping an item's menu
 * stores the item and its position, then an options dialog either opens the floating note editor
 * or deletes the item, and the editor hands text back through saveNote.
 */
package velvitro.reader.reader.annotations.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import annotationlist.AnnotationsListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import contract.AnnotationsView;

import es.velvitro.paulchartres.R;

import format.BookFormat;

import host.ReaderHost;

import annotation.Annotation;

import presenter.AnnotationsPresenter;

import kotlin.Unit;

import iq.FilterLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader_kotlin.ui.commons.models.Option;

import app.options.OptionsDialog;

import theme.ThemeConfig;

public class AnnotationsViewFragment extends BaseFragment implements AnnotationsView, FloatingAddAnnotation.FloatingAddAnnotationListener {
    @BindView(R.id.bookmarksListView)
    RecyclerView mRecyclerView;
    @BindView(R.id.vwEmptyList)
    View emptyView;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.ivSection1)
    AppCompatImageView ivSection1;
    @BindView(R.id.ivSection2)
    AppCompatImageView ivSection2;
    @BindView(R.id.ivSection3)
    AppCompatImageView ivSection3;
    @BindView(R.id.ivSection4)
    AppCompatImageView ivSection4;
    @BindView(R.id.tvMessage)
    AppCompatTextView tvMessage;

    ReaderHost host;
    AnnotationsListAdapter recyclerAdapter;

    private AnnotationsPresenter annotationsPresenter;

    private ThemeConfig theme;

    /**
     * Stays -1 until onViewCreated reads the arguments, and a missing key gives 0. Type 1 selects
     * the notes message and any other value the bookmarks message; onHiddenChanged reloads only
     * for 0.
     */
    private int filterType = -1;
    /**
     * Set together with selectedAnnotation by onItemMenuRequested and read by addAnnotation,
     * editAnnotation and saveNote; editAnnotation resets them to -1 and null.
     */
    private int selectedPosition;
    private Annotation selectedAnnotation;

    private FloatingAddAnnotation floatingMenu;
    private Menu optionsMenu;

    /**
     * The ids 0 and 1 are what onOptionSelected branches on: 0 opens the floating editor and any
     * other id deletes.
     */
    private final ArrayList<Option> menuOptions = new ArrayList<>(Arrays.asList(
            new Option(0, R.string.READER_EDIT_NOTE, R.drawable.i_edit_24, false, null),
            new Option(1, R.string.REUSABLE_KEY_DELETE, R.drawable.i_delete_24, false, null)
    ));

    private OptionsDialog optionsDialog;

    public AnnotationsViewFragment() {
        super(Boolean.FALSE);
    }

    /**
     * Does nothing until a theme has been set. Color.parseColor throws IllegalArgumentException
     * for a string it cannot read, so each theme getter must return a color string such as
     * #RRGGBB. SRC_IN keeps each section icon's shape and replaces its colors with the given one.
     */
    private void applyTheme(Context context) {
        if (theme != null) {
            recyclerAdapter.applyTheme(theme, context);

            clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundColor(context)));
            tvMessage.setTextColor(Color.parseColor(theme.getTextColor(context)));

            ivSection1.setColorFilter(Color.parseColor(theme.getSection1Color(context)), android.graphics.PorterDuff.Mode.SRC_IN);
            ivSection2.setColorFilter(Color.parseColor(theme.getSection2Color(context)), android.graphics.PorterDuff.Mode.SRC_IN);
            ivSection3.setColorFilter(Color.parseColor(theme.getSection3Color(context)), android.graphics.PorterDuff.Mode.SRC_IN);
            ivSection4.setColorFilter(Color.parseColor(theme.getSection4Color(context)), android.graphics.PorterDuff.Mode.SRC_IN);

            applyMenuTheme();
        }
    }

    /**
     * Also called from onCreateOptionsMenu, because the menu icon exists only after inflation;
     * until then optionsMenu is null and only the toolbar is colored.
     */
    private void applyMenuTheme() {
        if (theme != null) {
            setToolbarBackgroundColor(Color.parseColor(theme.getBackgroundColor(requireContext())));
            setToolbarTitleColor(Color.parseColor(theme.getTitleColor(requireContext())));
            setToolbarIconColor(Color.parseColor(theme.getIconColor(requireContext())));
            if (optionsMenu != null && optionsMenu.getItem(0) != null) {
                optionsMenu.getItem(0).getIcon().setColorFilter(Color.parseColor(theme.getIconColor(requireContext())), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new FilterLayoutManager(baseActivity));
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The key written here is read back in onViewCreated.
     */
    public static AnnotationsViewFragment newInstance(int filterType) {
        AnnotationsViewFragment fragment = new AnnotationsViewFragment();

        Bundle args = new Bundle();
        args.putInt("key_filter_annotations_bookmarks", filterType);
        fragment.setArguments(args);

        return fragment;
    }

    private void onFloatingMenuDismissed() {
        baseActivity.showTopBar();
        baseActivity.showBottomBar();
    }

    /**
     * With menuOptions above, id 0 opens the floating editor prefilled with the selected
     * annotation's text and note, and id 1 deletes it through editAnnotation. The dialog is
     * dismissed in both cases.
     */
    private Unit onOptionSelected(Option option) {
        if (option.getId() == 0) {
            addAnnotation();
        } else {
            editAnnotation();
        }
        optionsDialog.dismiss();
        return null;
    }

    private void showOptionsDialog() {
        optionsDialog = OptionsDialog.FACTORY.newInstance(menuOptions);
        optionsDialog.setOptionSelectedCallback(this::onOptionSelected);
        optionsDialog.show(getParentFragmentManager(), null);
    }

    @Override
    public void onItemMenuRequested(View view, int position, Annotation annotation) {
        // Kept here because the dialog callback receives only the chosen option, not the item.
        selectedPosition = position;
        selectedAnnotation = annotation;
        runAction(this::showOptionsDialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the hosting activity implements ReaderHost; the
        // presenter built in onCreateView needs this host.
        host = (ReaderHost) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        optionsMenu = menu;
        menuInflater.inflate(R.menu.bookmark_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
        // Tints the newly inflated first item, which applyTheme could not reach before the menu
        // existed.
        applyMenuTheme();
    }

    public void setActionModeEnabled() {
        if (recyclerAdapter != null) {
            recyclerAdapter.setActionModeEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annotations_layout, container, false);
        // Binding must come first because setupRecyclerView and applyTheme use the bound views.
        ButterKnife.bind(this, view);

        annotationsPresenter = new AnnotationsPresenter(host, this, requireContext());
        // The adapter has to exist before setupRecyclerView attaches it and before setTheme will
        // theme it.
        recyclerAdapter = annotationsPresenter.createAdapter(false);
        recyclerAdapter.setActivity((AppCompatActivity) getActivity());
        setupRecyclerView();

        floatingMenu = new FloatingAddAnnotation(baseActivity, this);
        // Dismissing the floating editor shows the top and bottom bars again, which addAnnotation
        // hid.
        floatingMenu.setOnDismissListener(this::onFloatingMenuDismissed);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        // The framework passes true when the fragment becomes hidden, so this reloads each time
        // the fragment is shown again, and only for filter type 0.
        if (!visible && filterType == 0) {
            loadAnnotations();
        }
        super.onHiddenChanged(visible);
    }

    public void addAnnotation() {
        // Needs an annotation stored by onItemMenuRequested. The bars stay hidden while the editor
        // is open.
        floatingMenu.show(requireContext(), selectedAnnotation.getText(), selectedAnnotation.getNote(), theme);
        baseActivity.hideTopBar();
        baseActivity.hideBottomBar();
    }

    public void editAnnotation() {
        // Deletes through the presenter, then clears the selection, so any later option or
        // saveNote needs a new item menu request first.
        annotationsPresenter.deleteAnnotation(selectedPosition, selectedAnnotation);
        selectedPosition = -1;
        selectedAnnotation = null;
    }

    public void loadAnnotations() {
        // The refresh is posted to the list's message queue, so it runs after this call returns.
        // It is skipped while no adapter is attached.
        annotationsPresenter.loadAnnotations(filterType);
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.post(this::refreshList);
        }
    }

    @Override
    public void showContent() {
        mRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void deleteSelectedItems() {
        // Refreshes the adapter's title only when the list has items; with an empty list nothing
        // happens.
        if (recyclerAdapter.getItemCount() > 0) {
            recyclerAdapter.refreshTitle();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for every menu item before the default handling.
        deleteSelectedItems();
        return super.onOptionsItemSelected(item);
    }

    public void setTheme(ThemeConfig theme) {
        this.theme = theme;
        // Before onCreateView the theme is only stored; onViewCreated applies it later.
        if (recyclerAdapter != null) {
            applyTheme(getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The options menu is offered only while resumed. Turning it back on in onResume makes the
        // framework call onCreateOptionsMenu again, which reapplies the icon tint.
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Type 1 with an EPUB book shows the no-notes text, type 1 with any other format shows
            // the not-available text, and every other type shows the no-bookmarks text. Without
            // arguments filterType stays -1 and nothing is loaded.
            filterType = getArguments().getInt("key_filter_annotations_bookmarks", 0);
            if (filterType == 1) {
                if (annotationsPresenter != null && annotationsPresenter.getBookFormat() == BookFormat.EPUB) {
                    tvMessage.setText(getString(R.string.EREADER_NO_NOTES));
                } else {
                    tvMessage.setText(getString(R.string.ERROR_NOTES_NOT_AVAILABLE));
                }
            } else {
                tvMessage.setText(getString(R.string.EREADER_NO_BOOKMARKS));
            }
            loadAnnotations();
        }

        // Runs even without arguments, so a theme set before the view existed is applied here.
        applyTheme(requireContext());
    }

    @Override
    public void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void refreshList() {
        annotationsPresenter.refresh();
    }

    @Override
    public void saveNote(String note) {
        // Listener callback from the floating editor, which was given this fragment as its
        // listener in onCreateView; it uses the selection stored by onItemMenuRequested.
        annotationsPresenter.saveNote(selectedPosition, selectedAnnotation, note);
    }
}
