package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import y3.b_2;
import y3.c_2;

public class IssueDateFragment_ViewBinding implements Unbinder {
    private IssueDateFragment target;
    private View view2;
    private View view3;

    public IssueDateFragment_ViewBinding(final IssueDateFragment target, View source) {
        this.target = target;

        target.calendarView =
                c_2.e(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        target.mAvailabilityRecyclerView =
                c_2.e(source, R.id.copies_recycle_view, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
        target.dateSelected = c_2.e(source, R.id.dateSelected, "field 'dateSelected'", AppCompatTextView.class);
        // Each button is looked up once. The same view is cast to ButtonView for the field and
        // given a listener that forwards clicks to the fragment method named in the text.
        View view = c_2.d(source, R.id.btnPreview, "field " +
                "'btnPreview' and method 'onClickPreview'");
        target.btnPreview = c_2.b(view, R.id.btnPreview, "field " +
                "'btnPreview'", ButtonView.class);
        // view2 and view3 hold the clickable views.
        view2 = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onClickPreview(p0);
            }
        });
        view = c_2.d(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
        target.btnLoan = c_2.b(view, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
        view3 = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onClickLoan(p0);
            }
        });
        target.mMagazineRecyclerView =
                c_2.e(source, R.id.recycleMagazine, "field 'mMagazineRecyclerView'", RecyclerView.class);
        target.progressBar = c_2.e(source, R.id.progressBar, "field 'progressBar'", NotTouchableLoadingView.class);
    }
}
