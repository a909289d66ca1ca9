/*
 * Lets the user pick an issue date of one record and then preview, borrow, hold, stream or
 * download it. The record comes from a RecordPresenter parent in onAttach or from the
 * "bundle_record" argument in onCreateView, and bindRecord sorts its yyyyMMdd issue keys newest
 * first. Magazines get a list adapter from GetRecordUseCase, and other records get a calendar
 * marking each issue day. A pick stores selectedIssueDate, requests availability and shows
 * progress. The listener callbacks onRefresh, onRetry and onPageSelected hide progress, refresh
 * the lists and set the loan button type, which decides what onClickLoan does.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import app.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import content.ContentActionListener;
import content.GetRecordUseCase;

import records.RecordListener;
import records.RecordPresenter;

import itemlisteners.OnIssueSelectedListener;

import decorators.DateDecorator;
import decorators.DefaultDayDecorator;
import decorators.DotDecorator;
import decorators.SelectedDayDecorator;

import iq.FilterLayoutManager;

import app.managers.OpenManager;

import app.records.RecordId;

import analytics.Analytics;

import org.koin.java.KoinJavaComponent;

public class IssueDateFragment extends BaseFragment implements OnDateSelectedListener,
        RecordListener, OnIssueSelectedListener {

  /**
   * Resolved through Koin when the fragment is constructed; its only use is being passed to
   * OpenManager in requestStreaming.
   */
  private final Analytics serviceProvider = KoinJavaComponent.get(Analytics.class);
  @BindView(es.velvitro.paulchartres.R.id.calendarView) MaterialCalendarView calendarView;
  @BindView(es.velvitro.paulchartres.R.id.copies_recycle_view) RecyclerView mAvailabilityRecyclerView;
  @BindView(es.velvitro.paulchartres.R.id.dateSelected) AppCompatTextView dateSelected;
  @BindView(es.velvitro.paulchartres.R.id.btnPreview) ButtonView btnPreview;
  @BindView(es.velvitro.paulchartres.R.id.btnLoan) ButtonView btnLoan;
  @BindView(es.velvitro.paulchartres.R.id.recycleMagazine) RecyclerView mMagazineRecyclerView;
  @BindView(es.velvitro.paulchartres.R.id.progressBar) NotTouchableLoadingView progressBar;

  /**
   * The day last selected on the calendar, or the newest issue when that is not today;
   * onDateSelected uses it to deselect the previous day.
   */
  CalendarDay selectedDay;
  SelectedDayDecorator selectedDecorator;
  DateDecorator dateDecorator;
  private GetRecordUseCase presenter;
  private RecordPresenter callbacks;
  /**
   * yyyyMMdd keys sorted newest first by bindRecord, so index 0 is the newest issue and the last
   * index the oldest; it is non-null once a record has been bound.
   */
  private List<String> issueDates;
  /**
   * The yyyyMMdd key sent to loan and hold. Only onDateSelected and onIssueSelected set it, so it
   * is null until one of them runs.
   */
  private String selectedIssueDate;
  private AppCompatTextView titleView;
  private Record record;
  private OpenManager dialogHelper;
  private boolean firstScroll = true;

  private void bindRecord(Record record) {
    this.record = record;
    // A missing list becomes an empty one, so the size checks in setupCalendar and onCreateView
    // skip calendar and availability setup.
    this.issueDates = (record.getIssueDates() != null) ? record.getIssueDates() : new ArrayList<>();
    setTitle(record.getTitle());
    // On the first attach titleView is still null because onCreateView has not run yet, so the
    // tablet title view is filled when the record comes from the arguments.
    if (AppUtils.isTablet() && titleView != null) {
      titleView.setText(record.getTitle());
    }
    // The keys are fixed-width digit strings, so reverse string order is also newest-first date
    // order, e.g. "20240301" sorts before "20231115".
    Collections.sort(issueDates, Collections.reverseOrder());
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Only a parent fragment that implements RecordPresenter supplies callbacks and a record.
    // Otherwise callbacks stays null and the record can only come from the arguments.
    if (getParentFragment() instanceof RecordPresenter) {
      this.callbacks = (RecordPresenter) getParentFragment();
      Record record = this.callbacks.getRecord();
      if (record != null) {
        bindRecord(record);
      }
    }
  }

  // Builds a yyyyMMdd key from the calendar day
  private String toDateKey(CalendarDay day) {
    String year = String.valueOf(day.getYear());
    String month = String.valueOf(day.getMonth());
    String dayOfMonth = String.valueOf(day.getDay());

    // Month and day are zero-padded to two digits, e.g. 2024, 3, 7 gives "20240307". getMonth is
    // used as it is, matching the month toCalendarDay passes to CalendarDay.from, so the two
    // methods convert back and forth.
    return year + (month.length() == 1 ? "0" + month : month) + (dayOfMonth.length() == 1 ? "0" + dayOfMonth : dayOfMonth);
  }

  // Parses a yyyyMMdd key, dropping leading zeros of month and day
  private CalendarDay toCalendarDay(String date) {
    // The pattern strips leading zeros but keeps the last digit, so "03" becomes "3" and "00"
    // becomes "0". A key shorter than eight characters throws StringIndexOutOfBoundsException.
    return CalendarDay.from(Integer.valueOf(date.substring(0, 4)),
        Integer.valueOf(date.substring(4, 6).replaceFirst("^0+(?!$)", "")),
        Integer.valueOf(date.substring(6, 8).replaceFirst("^0+(?!$)", "")));
  }

  /**
   * Returns the first day of the key's month, e.g. "20231115" gives 2023-11-01. setupCalendar uses
   * it with the oldest issue as the calendar's minimum date.
   */
  private CalendarDay toMonthStart(String date) {
    return CalendarDay.from(Integer.valueOf(date.substring(0, 4)),
        Integer.valueOf(date.substring(4, 6).replaceFirst("^0+(?!$)", "")), 1);
  }

  /**
   * The Bundle is empty and has no "bundle_record" entry, so an instance made here gets its record
   * only from a RecordPresenter parent in onAttach.
   */
  public static IssueDateFragment newInstance() {
    Bundle args = new Bundle();
    IssueDateFragment fragment = new IssueDateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Uses the real length of the month, e.g. "20240210" gives 2024-02-29. Calendar.MONTH is
   * zero-based, hence the +1. If parsing fails, the result is CalendarDay.today().
   */
  private CalendarDay toMonthEnd(String date) {
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
    try {
      calendar.setTime(formatter.parse(date));
      return CalendarDay.from(calendar.get(Calendar.YEAR),
          (calendar.get(Calendar.MONTH) + 1),
          calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return CalendarDay.today();
  }

  private void setupCalendar() {
    calendarView.setVisibility(View.VISIBLE);
    // These two decorators are kept in fields because onDateSelected later moves the selected-day
    // highlight and invalidates the decorators.
    this.selectedDecorator = new SelectedDayDecorator(context);
    this.dateDecorator = new DateDecorator(context);
    final DotDecorator dotDecorator = new DotDecorator(requireContext());
    calendarView.setOnDateChangedListener(this);
    calendarView.addDecorators(new DefaultDayDecorator(context),
        dateDecorator, selectedDecorator, dotDecorator);
    calendarView.setDayFormatter(day -> formatDayLabel(day));
    if (issueDates != null && issueDates.size() > 0) {
      // Every issue key gets a dot, which marks the days that have an issue.
      for (String date : issueDates) dotDecorator.addDate(toCalendarDay(date));
      String firstDate = issueDates.get(0);

      // The two dates are compared by their ISO strings. When the newest issue is today, only the
      // highlight is set and selectedDay stays as it was. Otherwise that day is also selected in
      // the widget and remembered, so onDateSelected can deselect it later.
      if (toCalendarDay(firstDate).getDate().toString().equals(
              CalendarDay.today().getDate().toString())) {
        selectedDecorator.setDate(toCalendarDay(firstDate));
      } else {
        calendarView.setDateSelected(toCalendarDay(firstDate), true);
        selectedDecorator.setDate(toCalendarDay(firstDate));
        selectedDay = toCalendarDay(firstDate);
      }

      // If the newest issue falls in the current month, today is also marked selected in the
      // widget, whether or not today is an issue day.
      if (isCurrentMonth(firstDate)) {
        calendarView.setDateSelected(CalendarDay.today(), true);
      }

      scrollToMonth(firstDate);

      String lastDate = issueDates.get(issueDates.size() - 1);
      // The allowed range runs from the first day of the oldest issue's month to the last day of
      // the newest issue's month, e.g. issues "20231115" to "20240210" allow 2023-11-01 to
      // 2024-02-29.
      calendarView.state().edit()
          .setMaximumDate(toMonthEnd(firstDate))
          .setMinimumDate(toMonthStart(lastDate))
          .commit();
    }
  }

  private static String formatDayLabel(CalendarDay day) {
    return utils.DeviceUtils.formatNumber(String.valueOf(day.getDay()));
  }

  /**
   * Compares the key's year and its month digits with today's, e.g. "20240305" while today is
   * 2024-03-18 gives true; the day part is ignored.
   */
  private boolean isCurrentMonth(String date) {
    CalendarDay today = CalendarDay.today();
    int year = Integer.valueOf(date.substring(0, 4));
    int month =  Integer.valueOf(date.substring(4, 6).replaceFirst(
            "^0+(?!$)","")
    );

    return today.getYear() == year && today.getMonth() == month;
  }

  /**
   * Steps the calendar one month per iteration from now to the key's month. For example, now
   * 2024-03 and key "20231115" give 12*1 + 2 - 10 = 4 calls to goToPrevious(), while a future
   * month calls goToNext(). If parsing fails, cal keeps the current time, so the difference is 0 and nothing moves.
   */
  private void scrollToMonth(String date) {

    Calendar cal = Calendar.getInstance();
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
    try {
      cal.setTime(formatter.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }

    Calendar calNow = Calendar.getInstance();

    int diffYear = calNow.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
    int diffMonth = diffYear * 12 + calNow.get(Calendar.MONTH) - cal.get(Calendar.MONTH);

    int howManyTimes  =  Math.abs(diffMonth);

    for (int i = 0; i < howManyTimes;i++) {
      if (diffMonth < 0) {
        calendarView.goToNext();
      } else if (diffMonth > 0) {
        calendarView.goToPrevious();
      }
    }

    calendarView.requestLayout();
  }

  @Override
  public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

    // The key is built from the tapped day, so later loan and hold calls act on it.
    selectedIssueDate = toDateKey(date);

    // The earlier selection is cleared in the widget unless it is the same CalendarDay instance as
    // the one passed in.
    if (selectedDay != null && selectedDay != date) {
      calendarView.setDateSelected(selectedDay, false);
    }

    dateSelected.setText(AppUtils.formatDateRelative(selectedIssueDate));
    // Availability is requested for the record and key, and the progress view stays shown until
    // onRefresh or onRetry hides it.
    presenter.loadAvailability(record, selectedIssueDate);
    toggleProgress(true);
    // The day is selected again whatever the selected flag says, so tapping the already selected
    // day leaves it selected; selectedDay changes only when the flag is true.
    calendarView.setDateSelected(date, true);
    selectedDecorator.setDate(date);
    widget.invalidateDecorators();
    if (selected) {
      selectedDay = date;
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    final View view =
            inflater.inflate(es.velvitro.paulchartres.R.layout.fragment_issue_date, container, false);
    // Binding has to come first, because every step below uses the bound views.
    ButterKnife.bind(this, view);
    setHasOptionsMenu(true);

    if (AppUtils.isTablet()) {
      titleView = view.findViewById(zendesk.chat.R.id.title);
    }

    // A record passed in the arguments replaces any record bound in onAttach.
    if (getArguments() != null && getArguments().containsKey("bundle_record")) {
      bindRecord(getArguments().getParcelable("bundle_record"));
    }

    // The use case gets this fragment as its listener, along with callbacks, which is null when
    // there is no RecordPresenter parent.
    presenter = new GetRecordUseCase(this,
        this.callbacks, getContext());
    mAvailabilityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    mAvailabilityRecyclerView.setAdapter(presenter.getAvailabilityAdapter());
    mAvailabilityRecyclerView.setNestedScrollingEnabled(false);

    // Magazines show the issue list instead of the calendar, so the calendar, its decorators and
    // selectedDecorator are not set up in that case.
    if (record != null && record.getFormat() != null && record.getFormat().isMagazine()) {
      mMagazineRecyclerView.setVisibility(View.VISIBLE);
      mMagazineRecyclerView.setLayoutManager(new FilterLayoutManager(context));
      mMagazineRecyclerView.setAdapter(presenter.getMagazineAdapter(this));
      mMagazineRecyclerView.setNestedScrollingEnabled(false);
    } else {
      setupCalendar();
    }

    // The newest issue's availability is loaded and its date shown without any tap.
    // selectedIssueDate is not set here.
    if (issueDates != null && issueDates.size() > 0) {
      presenter.loadAvailability(record, issueDates.get(0));
      toggleProgress(true);
      dateSelected.setText(
              AppUtils.formatDateRelative(issueDates.get(0))
      );
    }

    return view;
  }

  @Override
  public void onIssueSelected(String date) {
    selectedIssueDate = date;
    presenter.loadAvailability(record, selectedIssueDate);
    toggleProgress(true);
  }

  @Override public void onDestroyView() {
    presenter.onDestroy();
    super.onDestroyView();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // With setHasOptionsMenu(true) from onCreateView this runs, and clearing leaves the page with
    // no menu items.
    if (menu != null) {
      menu.clear();
    }
  }

  @Override public void onPageSelected(final int position) {
    // Both updates are posted to the button's queue, so they run on the UI thread in this order,
    // showing the button before setting its type.
    btnLoan.post(() -> showLoanButton());
    btnLoan.post(() -> setLoanButtonType(position));
  }

  /**
   * Only hides the progress view; onRetry calls it before refreshing the lists.
   */
  @Override public void onRefresh() {
    toggleProgress(false);
  }

  @Override public void onRetry() {
    onRefresh();
    if (mAvailabilityRecyclerView != null) {
      // Posted so the availability adapter is notified on the UI thread.
      mAvailabilityRecyclerView.post(() -> refreshAvailabilityAdapter());
    }
    if (mMagazineRecyclerView != null &&
        mMagazineRecyclerView.getVisibility() == View.VISIBLE) {
      // The first time the magazine list is shown it is scrolled to its last item
      if (firstScroll) {
        mMagazineRecyclerView.post(() -> refreshMagazineAdapter());
        // The scroll runs 200 ms later, behind the refresh posted just before it, and targets the
        // adapter's last position.
        mMagazineRecyclerView.postDelayed(() -> scrollMagazineToEnd(), 200);
        firstScroll = false;
      } else {
        // After the first time, the label shows the key last picked through onIssueSelected, and
        // the magazine adapter is refreshed directly instead of being posted.
        dateSelected.setText(AppUtils.formatDateRelative(selectedIssueDate));
        presenter.getMagazineAdapter(this).refresh();
      }
    }
  }

  private void refreshAvailabilityAdapter() {
    mAvailabilityRecyclerView.getAdapter().notifyDataSetChanged();
  }

  private void refreshMagazineAdapter() {
    mMagazineRecyclerView.getAdapter().notifyDataSetChanged();
  }

  private void scrollMagazineToEnd() {
    mMagazineRecyclerView.smoothScrollToPosition(mMagazineRecyclerView.getAdapter().getItemCount() - 1);
  }

  public void requestStreaming(final String recordId,
                               final Boolean showMessageError) {
    // OpenManager is created on first use and reused afterwards; the cast needs the hosting
    // activity to be an AppCompatActivity.
    if (dialogHelper == null) {
      dialogHelper = new OpenManager((AppCompatActivity) requireActivity(),
              serviceProvider);
    }
    presenter.startStreaming(recordId, showMessageError, new ContentActionListener() {
          @Override
          public void onQuerySubmitted(final String message) {
            callbacks.showMessage(message);
          }

          @Override public void onResultSelected(final RecordId content) {
            dialogHelper.open(content, false);
          }

          // On dismissal a confirm dialog is shown. Its access button runs requestStreaming again
          // with showMessageError false, and its cancel button does nothing.
          @Override
          public void onDismissed() {
            showDialog(es.velvitro.paulchartres.R.string.ALERT_TITLE_ATTENTION,
                    es.velvitro.paulchartres.R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                    es.velvitro.paulchartres.R.string.BUTTON_ACCESS, () -> retryStreaming(recordId),
                    es.velvitro.paulchartres.R.string.REUSABLE_KEY_CANCEL, () -> doNothing());
          }

          private void retryStreaming(final String recordId) {
            requestStreaming(recordId, false);
          }

          private void doNothing() {
            // empty
          }
        });
  }

  private void showLoanButton() {
    btnLoan.setVisibility(View.VISIBLE);
  }

  private void setLoanButtonType(int position) {
    btnLoan.setTypeButton(position);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @OnClick(es.velvitro.paulchartres.R.id.btnPreview)
  public void onClickPreview(View view) {
    presenter.preview();
  }

  @OnClick(es.velvitro.paulchartres.R.id.btnLoan)
  public void onClickLoan(View view) {
    // The type set through onPageSelected picks the action. Loan and hold send selectedIssueDate,
    // and on-loan streams the whole record; these three show progress first. Already-on-hold only
    // hides the parent's loader and needs callbacks. Either download type calls download, and any
    // other type does nothing.
    if (btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()) {
      showLoading();
      presenter.loan(selectedIssueDate);
    } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()) {
      showLoading();
      presenter.hold(selectedIssueDate);
    } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.ON_LOAN.getValue()) {
      showLoading();
      requestStreaming(record.getId(), true);
    } else if (callbacks != null &&
        btnLoan.getTypeButton() == ButtonView.ButtonType.ALREADY_HOLD.getValue()) {
      callbacks.hideLoader();
    } else if (btnLoan.getTypeButton() ==
            ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()) {
      presenter.download();
    } else if (btnLoan.getTypeButton() ==
            ButtonView.ButtonType.DOWNLOAD_PDF.getValue()) presenter.download();
  }

  private void applyProgress(boolean inProgress) {
    progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
  }

  private void toggleProgress(boolean inProgress) {
    // Posting to the progress view runs the visibility change on the UI thread, in the order calls
    // were made, whatever thread calls this.
    progressBar.post(() -> applyProgress(inProgress));
  }

  public void showLoading() {
    toggleProgress(true);
  }

  @Override
  public void onRecordChanged() {
    throw null;
  }
}
