/*
 * Connects an IssueDateFragment to its inflated view. The constructor finds each required view by
 * id and assigns the fragment's package-visible fields. It also attaches click listeners that
 * forward to onClickPreview and onClickLoan. The two button views are kept here so unbind can
 * remove those listeners after clearing the fields. unbind works once, because it drops the target
 * reference and a second call throws IllegalStateException.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IssueDateFragment_ViewBinding implements Unbinder {
    private IssueDateFragment target;
    /**
     * These hold the preview and loan buttons only so unbind can detach their click listeners.
     */
    private View view2;
    private View view3;

    public IssueDateFragment_ViewBinding(final IssueDateFragment target, View source) {
        this.target = target;

        target.calendarView =
                Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        target.mAvailabilityRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.copies_recycle_view, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
        target.dateSelected = Utils.findRequiredViewAsType(source, R.id.dateSelected, "field 'dateSelected'", AppCompatTextView.class);
        // Lookup and cast are split so the same view serves both the field and the click listener.
        // Either call throws if the id is missing or the type differs, and the message names the
        // field and method.
        View view = Utils.findRequiredView(source, R.id.btnPreview, "field " +
                "'btnPreview' and method 'onClickPreview'");
        target.btnPreview = Utils.castView(view, R.id.btnPreview, "field " +
                "'btnPreview'", ButtonView.class);
        view2 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it after
        // the previous click, so a fast double tap calls onClickPreview once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPreview(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
        target.btnLoan = Utils.castView(view, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoan(p0);
            }
        });
        target.mMagazineRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.recycleMagazine, "field 'mMagazineRecyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", NotTouchableLoadingView.class);
    }

    @Override
    public void unbind() {
        IssueDateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.calendarView = null;
        target.mAvailabilityRecyclerView = null;
        target.dateSelected = null;
        target.btnPreview = null;
        target.btnLoan = null;
        target.mMagazineRecyclerView = null;
        target.progressBar = null;
        view2.setOnClickListener(null);
        view3.setOnClickListener(null);
    }
}
