/*
 * Gives the onboarding screen typed access to the step indicator, pager and greeting in
 * activity_on_boarding. It also holds two binding variables, the pager's adapter and the view
 * model. inflate builds the concrete ActivityOnBoardingBinding from app.databinding2 directly.
 * That class must supply the abstract setters, while the getters here return the protected fields,
 * which stay null until a subclass assigns them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import adapters.OnboardingAdapter;
import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.onboarding.view.StepProgressIndicator;
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel;

/**
 * Holds the views of activity_on_boarding: the greeting, the progress through the questions and
 * the pager of question pages, whose adapter is a binding variable.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {
    public final StepProgressIndicator progressIndicator;
    public final ViewPager2 viewPager;
    public final TextView welcomeText;

    protected OnboardingAdapter adapter;
    protected OnboardingViewModel viewModel;

    protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, StepProgressIndicator progressIndicator, ViewPager2 viewPager, TextView welcomeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.viewPager = viewPager;
        this.welcomeText = welcomeText;
    }

    /**
     * Left to the concrete binding, which decides how a new adapter reaches the pager.
     */
    public abstract void setAdapter(@Nullable OnboardingAdapter adapter);

    @Nullable
    public OnboardingAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

    @Nullable
    public OnboardingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflated with no parent and not attached, so the caller must attach the returned root
     * itself, for example as the activity's content. The binding component passed on is null.
     */
    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        return new app.databinding2.ActivityOnBoardingBinding(null, inflater.inflate(R.layout.activity_on_boarding, null, false));
    }
}
