/*
 * Lists the selectable languages and switches the session language when a row is tapped. The
 * constructor turns each code in the settings_language_array_code resource into a LanguageOption
 * named after that code's locale, then sorts them by name. Binding shows the name, tags the row
 * with its code and checks the box when the code matches the session language. Taps on the row and
 * on the checkbox both go through applyLanguageChange, which records an analytics event, stores
 * the language in the session and restarts the activity.
 */
package settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import velvitro.reader.settings.presenter.adapter.model.SettingsLanguageViewHolder;

import app.options.BaseActivity;

import language.LanguageOption;

import session.SessionGateway;

import analytics.Analytics;

import org.koin.java.KoinJavaComponent;

public class LanguageSettingsAdapter extends RecyclerView.Adapter<SettingsLanguageViewHolder> {

    /**
     * Orders by display name with String.compareTo, which is case-sensitive, after both names pass
     * through AppUtils.removeDiacritics.
     */
    private static final Comparator<LanguageOption> LANGUAGE_NAME_COMPARATOR = (left, right) -> compareLanguageNames(left, right);

    private final String[] languageCodes;
    private final List<LanguageOption> languages = new ArrayList<>();
    private final BaseActivity view;

    public LanguageSettingsAdapter(BaseActivity view) {
        this.view = view;

        // The array and the list hold the same count, so getItemCount can use the array length,
        // while positions index the sorted list and follow name order rather than resource order.
        languageCodes = view.getResources().getStringArray(R.array.settings_language_array_code);

        for (String languageCode : languageCodes) {
            LanguageOption language = new LanguageOption();
            // getDisplayLanguage names the language in the device's default locale, so code "en"
            // on an English device yields "English" before capitalizing.
            language.setName(AppUtils.capitalize(new Locale(languageCode).getDisplayLanguage()));
            language.setCode(languageCode);
            languages.add(language);
        }

        Collections.sort(languages, LANGUAGE_NAME_COMPARATOR);

        setHasStableIds(true);
    }

    private void applyLanguageChange(String language, SessionGateway session) {
        // Picking the language already in use, compared ignoring case, does nothing; otherwise
        // code "es" tracks EVENT_LANGUAGE_ES.
        if (!session.getLanguage().equalsIgnoreCase(language)) {
            Analytics analytics = KoinJavaComponent.get(Analytics.class);
            analytics.track("EVENT_LANGUAGE_" + language.toUpperCase());

            session.setLanguage(language);
            view.restartWithLanguage(language);
        }
    }

    @Override
    public int getItemCount() {
        return languageCodes.length;
    }

    @Override
    public void onBindViewHolder(SettingsLanguageViewHolder holder, int position) {
        LanguageOption language = languages.get(position);

        // The click handlers read the code back from this tag rather than from the bound position.
        holder.itemView.setTag(language.getCode());
        holder.setLanguageName(language.getName());

        SessionGateway session = KoinJavaComponent.<SessionGateway>inject(SessionGateway.class).getValue();
        holder.itemView.setOnClickListener(v -> onRowClicked(holder, session, v));

        holder.checkLanguageSelect.setOnClickListener(v -> onCheckClicked(holder, session, v));
        holder.checkLanguageSelect.setChecked(session.getLanguage().equalsIgnoreCase(language.getCode()));
    }

    @Override
    public SettingsLanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_settings_language_row, parent, false);
        return new SettingsLanguageViewHolder(v);
    }

    private void onRowClicked(SettingsLanguageViewHolder holder, SessionGateway session, View v) {
        applyLanguageChange((String) holder.itemView.getTag(), session);
    }

    private void onCheckClicked(SettingsLanguageViewHolder holder, SessionGateway session, View v) {
        applyLanguageChange((String) holder.itemView.getTag(), session);
    }

    private static int compareLanguageNames(LanguageOption left, LanguageOption right) {
        return AppUtils.removeDiacritics(left.getName()).compareTo(AppUtils.removeDiacritics(right.getName()));
    }

}
