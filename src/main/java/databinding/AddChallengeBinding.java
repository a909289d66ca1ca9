/*
 * Gives the add-challenge form typed access to its inputs, its choice between an hours goal and a
 * titles goal, its prompt and end date, and its toolbar wrapped as a ToggleItemView. It extends
 * RebindAllBinding and looks each view up by id in its own constructor instead of receiving the
 * views as arguments. inflate returns the concrete FragmentAddChallengeBinding, which must
 * implement setViewModel.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.databinding2.FragmentAddChallengeBinding;
import app.databinding2.RebindAllBinding;
import app.databinding2.ToggleItemView;
import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

/** Binding of the new challenge's form (fragment_add_challenge). */
public abstract class AddChallengeBinding extends RebindAllBinding {
    public final ToggleItemView toolbarLayout;
    public final EditText titleInput;
    public final EditText hoursInput;
    public final EditText checkoutsInput;
    public final Spinner frequencySpinner;
    public final TextView typeHours;
    public final TextView typeTitles;
    public final TextView goalPrompt;
    public final TextView endDate;
    /**
     * Null until a subclass assigns it through setViewModel.
     */
    protected AddChallengeViewModel mViewModel;

    /**
     * liveDataCount goes to RebindAllBinding unchanged. findViewById returns null for an id absent
     * from the inflated layout, so each id must exist in fragment_add_challenge or its field stays
     * null.
     */
    protected AddChallengeBinding(View root, int liveDataCount) {
        super(root, liveDataCount);
        this.toolbarLayout = ToggleItemView.bind(child(root, R.id.toolbar_layout));
        this.titleInput = root.findViewById(R.id.title_input);
        this.hoursInput = root.findViewById(R.id.hours_input);
        this.checkoutsInput = root.findViewById(R.id.checkouts_input);
        this.frequencySpinner = root.findViewById(R.id.frequency_spinner);
        this.typeHours = root.findViewById(R.id.type_hours);
        this.typeTitles = root.findViewById(R.id.type_titles);
        this.goalPrompt = root.findViewById(R.id.goal_prompt);
        this.endDate = root.findViewById(R.id.end_date);
    }

    public abstract void setViewModel(AddChallengeViewModel viewModel);

    public AddChallengeViewModel getViewModel() {
        return mViewModel;
    }

    public static AddChallengeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_add_challenge, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new FragmentAddChallengeBinding(null, view);
    }
}
