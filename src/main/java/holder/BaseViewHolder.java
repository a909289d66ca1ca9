package holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row of a list that can have one row selected: the selected row is shown activated. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setSelectedIndex(int index) {
        itemView.setActivated(index >= 0 && index == getBindingAdapterPosition());
    }
}
