/*
 * Connects a ReviewRowViewHolder to its row layout. The constructor finds each required view by
 * id, checks its type and stores it in the holder's package-visible field. unbind later sets those
 * fields to null. The pair is one-shot: unbind drops the target reference, so a second unbind
 * throws IllegalStateException.
 */
package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import butterknife.internal.Utils;

public class ReviewRowViewHolder_ViewBinding implements Unbinder {
    private ReviewRowViewHolder target;

    public ReviewRowViewHolder_ViewBinding(ReviewRowViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted string names the field in that error.
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = Utils.findRequiredViewAsType(source, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", AppCompatTextView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ReviewRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgUser = null;
        target.txtInitial = null;
        target.name = null;
        target.date = null;
        target.hour = null;
        target.comment = null;
    }
}
