package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import y3.c_2;

public class ReviewRowViewHolder_ViewBinding implements Unbinder {
    private ReviewRowViewHolder target;

    public ReviewRowViewHolder_ViewBinding(ReviewRowViewHolder target, View source) {
        this.target = target;

        target.imgUser = c_2.e(source, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = c_2.e(source, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
        target.name = c_2.e(source, R.id.tv_name, "field 'name'", AppCompatTextView.class);
        target.date = c_2.e(source, R.id.tv_date, "field 'date'", AppCompatTextView.class);
        target.hour = c_2.e(source, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
        target.comment = c_2.e(source, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
    }
}
