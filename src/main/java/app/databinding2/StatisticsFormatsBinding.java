package app.databinding2;

import android.view.View;

import es.velvitro.paulchartres.R;

/**
 * Binding of the statistics' five format buttons (layout_statistics_formats). The phone calls
 * them actions (firstAction...), the tablet tabs (tab1...): the same five buttons.
 */
public final class StatisticsFormatsBinding {
    private final View root;
    public final View firstAction;
    public final View secondAction;
    public final View thirdAction;
    public final View fourthAction;
    public final View fifthAction;
    public final View tab1;
    public final View tab2;
    public final View tab3;
    public final View tab4;
    public final View tab5;

    private StatisticsFormatsBinding(View root) {
        this.root = root;
        this.firstAction = tab1 = root.findViewById(R.id.first_action);
        this.secondAction = tab2 = root.findViewById(R.id.second_action);
        this.thirdAction = tab3 = root.findViewById(R.id.third_action);
        this.fourthAction = tab4 = root.findViewById(R.id.fourth_action);
        this.fifthAction = tab5 = root.findViewById(R.id.fifth_action);
    }

    public View getRoot() {
        return root;
    }

    /** Null when the layout has no such include. */
    public static StatisticsFormatsBinding bind(View view) {
        return view == null ? null : new StatisticsFormatsBinding(view);
    }
}
