/*
 * Holds the views of one review row and fills them. The constructor binds the fields by view id
 * through ButterKnife.bind, and the setters then write the name, date, hour and review text. The
 * avatar has two modes on the same image view that undo each other: showAvatar tints a circle
 * drawable and shows an initial letter, while loadUserImage hides the letter, removes the tint and
 * loads an image from a URL.
 */
package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.paulchartres.R;

import androidx.core.content.ContextCompat;

import velvitro.reader.utils.glide.GlideHelper;

import listeners.OnReviewClickListener;

public class ReviewRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_user)
    AppCompatImageView imgUser;
    @BindView(R.id.tv_initial)
    AppCompatTextView txtInitial;
    @BindView(R.id.tv_name)
    AppCompatTextView name;
    @BindView(R.id.tv_date)
    AppCompatTextView date;
    @BindView(R.id.tv_hour)
    AppCompatTextView hour;
    @BindView(R.id.tv_review)
    AppCompatTextView comment;

    public ReviewRowViewHolder(View itemView, final OnReviewClickListener onItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showAvatar(Context context, String color, String letter) {
        imgUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_color_transparent));
        // Color.parseColor throws IllegalArgumentException for a string it cannot read as a color,
        // such as one not in "#RRGGBB" form. The tint applies to the circle drawable set just
        // above.
        imgUser.setColorFilter(Color.parseColor(color));
        txtInitial.setVisibility(View.VISIBLE);
        txtInitial.setText(letter);
    }

    public void loadUserImage(String url) {
        txtInitial.setVisibility(View.GONE);
        // The tint is cleared because an earlier showAvatar call on this reused holder may have
        // left a color filter, which would cover the loaded image.
        imgUser.clearColorFilter();
        GlideHelper.getInstance().loadImage(url, imgUser);
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public void setHour(String hour) {
        this.hour.setText(hour);
    }

    public void setComment(String comment) {
        this.comment.setText(comment);
    }
}
