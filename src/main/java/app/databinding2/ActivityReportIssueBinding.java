package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds activity_report_issue: the layout declares no variables and no views with ids, so only its root. */
public class ActivityReportIssueBinding extends PlainLayoutBinding {
  public ActivityReportIssueBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
  }
}
