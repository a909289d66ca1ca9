/*
 * Static helpers used across the app for date and duration text, colour and HTML styling, file
 * cleanup under the app's storage directory, device and accessibility checks, and button or
 * availability labels. The label helpers fetch BooksContract or FilterContract from Koin on every
 * call, and they fall back to bundled string resources when no configuration has been loaded. Some
 * helpers call each other: the date helpers go through formatCompactDate and createDateFormat,
 * clearDirectory and deleteRecursive recurse into each other, and getLanguageDisplayName relies on
 * mapIsoCode. The class has no instance fields, and the only static state is the languageCodes
 * map, which is built on first use.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.paulchartres.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.text.StringSubstitutor;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import org.koin.java.KoinJavaComponent;
import availability.AvailabilityMapper;
import books.BooksContract;
import common.AsyncUtils;
import utils.DeviceUtils;
import common.FilterContract;
import config.ServerConfiguration;
import download.DownloadInfo;
import logging.Logger;
import config.Configuration;
import ng.GuestProfileType;
import theme.ThemeConfig;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ProfileProvider;
import zendesk.messaging.MessagingActivity;

public class AppUtils {
    /**
     * Returns the availability text for a download. The guest profile type in the current
     * configuration picks an AvailabilityMapper, and that mapper builds the label from the
     * DownloadInfo. With no configuration loaded, it returns the bundled already-on-loan string
     * instead.
     */
    static public String getAvailabilityLabel(Context context, DownloadInfo downloadInfo) {
        Configuration configuration = ((BooksContract) KoinJavaComponent.inject(BooksContract.class).getValue()).getConfiguration();
        if (configuration != null) {
            return AvailabilityMapper.forType(configuration.getProfile().getType()).getLabel(context, downloadInfo);
        } else {
            return context.getString(R.string.BUTTON_ALREADY_ON_LOAN);
        }
    }

    /**
     * Returns an unbuilt CustomTabsIntent.Builder, so callers can still add options before calling
     * build().
     */
    public static CustomTabsIntent.Builder getCustomTabsBuilder(Context context) {
        int colorInt = ContextCompat.getColor(context, R.color.color_14);
        // The same toolbar colour params are set for both light and dark schemes, so the tab looks
        // the same in either system theme.
        CustomTabColorSchemeParams schemeParams = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(colorInt)
                .build();
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        Bitmap iClose = ImageUtils.loadBitmap(context, R.drawable.i_close_app);
        // The custom close icon is set only when the bitmap loads; otherwise the browser keeps its
        // default close button.
        if (iClose != null) {
            builder.setCloseButtonIcon(iClose);
        }
        builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right);
        builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, schemeParams);
        builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, schemeParams);
        return builder;
    }

    /**
     * Removes one trailing '[' or '(' from the string, so "Title (" becomes "Title ".
     */
    static public String stripTrailingBracket(String str) {
        if (str != null && !str.isEmpty()) {
            int len = str.length();
            // Only the last character is checked and removed. A string ending in "((" loses just
            // one bracket, and null or empty input is returned unchanged.
            if (str.substring(len - 1).equals("[") || str.substring(len - 1).equals("(")) {
                return str.substring(0, len - 1);
            }
        }
        return str;
    }

    /**
     * Returns seven abbreviated weekday names in the default locale, starting with Monday.
     */
    public static String[] getWeekdayShortNames() {
        SimpleDateFormat shortFormat = new SimpleDateFormat("E", Locale.getDefault());
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Making Monday the first day of the week before setting DAY_OF_WEEK to MONDAY moves the
        // calendar to the Monday of the current week. The loop then steps forward one day at a
        // time through Sunday.
        cal.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        int daysinWeek = 7;
        cal.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        String[] weekdays = new String[daysinWeek];
        for (int i = 0; i < daysinWeek; i++) {
            // Dots are removed because some locales write their short day names with a trailing
            // period. Each name is then given an upper-case first letter.
            weekdays[i] = capitalize(shortFormat.format(cal.getTime()).replace(".", ""));
            cal.add(java.util.Calendar.DATE, 1);
        }
        return weekdays;
    }

    /**
     * Formats epoch milliseconds as day, short month name, four-digit year, then 24-hour time,
     * using the device locale and time zone.
     */
    @NonNull
    public static String formatDateTime(long timestamp) {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());
        dateTimeFormat.setTimeZone(TimeZone.getDefault());
        return dateTimeFormat.format(timestamp);
    }

    /**
     * Replaces any existing accessibility delegate on the view. Screen readers then get the given
     * label as the node text, after the default node information has been filled in.
     */
    public static void setAccessibilityLabel(View view, String label) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(label);
            }
        });
    }

    /**
     * Reads the device's ANDROID_ID through the Koin-provided Context. If the lookup throws for
     * any reason, it returns the fixed text "not searched", so the result is never null from this
     * path.
     */
    @NonNull
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        kotlin.Lazy<Context> context = KoinJavaComponent.inject(Context.class);
        try {
            return Settings.Secure.getString(context.getValue().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            return "not searched";
        }
    }

    /**
     * Tints every non-null compound drawable (left, top, right, bottom) of the text view with the
     * resolved colour. SRC_IN keeps each drawable's shape and alpha but replaces its colour.
     */
    public static void tintCompoundDrawables(@NonNull AppCompatTextView textView, @ColorRes int colorRes) {
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), colorRes), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Builds a readable device name. When the model string already begins with the manufacturer
     * string, only the model is used, so the brand is not repeated. Otherwise the result is the
     * capitalised manufacturer, a space, then the model as it is.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * NFD splits an accented letter into its base letter plus a combining mark, and the regex then
     * removes the marks, so "é" becomes "e". Null input becomes an empty string.
     */
    @NonNull
    public static String removeDiacritics(String input) {
        if (input == null) {
            return "";
        }
        String nrml = Normalizer.normalize(input, Normalizer.Form.NFD);
        return nrml.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
    }

    /**
     * Builds a user-agent string of the form name/versionName (package; build:code; Android
     * release). The library name from resources has its accents removed first.
     */
    @NonNull
    @SuppressLint("DefaultLocale")
    public static String getUserAgent() {
        kotlin.Lazy<Context> context = KoinJavaComponent.inject(Context.class);
        String packageName = context.getValue().getPackageName();
        String versionName = "";
        int versionCode = 0;
        // If the package lookup fails, versionName stays empty and versionCode stays 0, so the
        // header is still built.
        try {
            PackageInfo pi = context.getValue().getPackageManager().getPackageInfo(packageName, 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return String.format("%s/%s (%s; build:%d; Android %s)",
                removeAccents(context.getValue().getString(R.string.libraryName)), versionName, packageName, versionCode, Build.VERSION.RELEASE);
    }

    /**
     * Returns the src of the first <img> in an HTML fragment, or "" otherwise. The get(0) call is
     * reached only after isValidImageUrl has confirmed that a first img with a src attribute
     * exists.
     */
    public static String getFirstImageSrc(String htmlString) {
        if (isValidImageUrl(htmlString)) {
            return Jsoup.parse(htmlString).select("img").get(0).attr("src");
        }
        return "";
    }

    /**
     * Parses an eight-digit year-month-day string and reformats it with the pattern from
     * createDateFormat. Text that does not parse is returned as it was given.
     */
    @NonNull
    public static String formatCompactDate(String dateString) {
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat sdf = createDateFormat();
        String date;
        try {
            date = sdf.format(parseFormat.parse(dateString));
        } catch (ParseException e) {
            date = dateString;
        }
        return date;
    }

    /**
     * Same Monday-first walk as getWeekdayShortNames, but with full day names and no dot
     * stripping.
     */
    public static String[] getWeekdayFullNames() {
        SimpleDateFormat shortFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        int daysinWeek = 7;
        cal.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        String[] weekdays = new String[daysinWeek];
        for (int i = 0; i < daysinWeek; i++) {
            weekdays[i] = capitalize(shortFormat.format(cal.getTime()));
            cal.add(java.util.Calendar.DATE, 1);
        }
        return weekdays;
    }

    /**
     * Wraps the HTML content in a page whose CSS sets the body background, body text and link
     * colours from app colour resources. Each colour is written as #RRGGBB by getHexColor. The
     * content is inserted into the body as it is.
     */
    @NonNull
    public static String buildHtmlPage(String content, Context context) {
        String backgroundColor = getHexColor(R.color.color_03, context);
        String textColor = getHexColor(R.color.text_color_default, context);
        String linkColor = getHexColor(R.color.app_color, context);
        return "<html>" +
                "<head>" +
                "<style>" +
                "body {" +
                "    background-color: " + backgroundColor +
                ";\n" +
                "    color: " + (textColor) +
                "\n" +
                "}" +
                "a {" +
                "    color: " + (linkColor) +
                "\n" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" +
                content +
                "</body>" +
                "</html>";
    }

    /**
     * Same page layout as buildHtmlPage, but the background and text colours come from the
     * ThemeConfig. The link colour still comes from the app colour resource.
     */
    @NonNull
    public static String buildHtmlPageWithTheme(String content, ThemeConfig themeConfig, Context context) {
        String backgroundColor = themeConfig.getBackgroundColor(context);
        String textColor = themeConfig.getTextColor(context);
        String linkColor = getHexColor(R.color.app_color, context);
        return "<html>" +
                "<head>" +
                "<style>" +
                "body {" +
                "    background-color: " + backgroundColor +
                ";\n" +
                "    color: " + (textColor) +
                "\n" +
                "}" +
                "a {" +
                "    color: " + (linkColor) +
                "\n" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" +
                content +
                "</body>" +
                "</html>";
    }

    /**
     * Formats the date in GMT rather than in the device zone, so a timestamp at midnight UTC shows
     * the same calendar day on every device.
     */
    @NonNull
    public static String formatDateGmt(long timestamp) {
        SimpleDateFormat dateFormatShortDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        dateFormatShortDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormatShortDate.format(timestamp);
    }

    /**
     * Formats only hours and minutes in 24-hour form, using the formatter's default time zone.
     */
    public static String formatTime(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return dateFormat.format(timestamp);
    }

    /**
     * Reads the whole raw resource into a byte array sized from available() and decodes it as
     * UTF-8. On IOException, the stream is closed quietly and "" is returned, which loadRawJson
     * then treats as invalid JSON.
     */
    private static String readRawResource(int rawResourceId, Context context) {
        InputStream inputStream = context.getResources().openRawResource(rawResourceId);
        try {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            IOUtils.closeQuietly(inputStream);
            return "";
        }
    }

    /**
     * Returns the string resource id that matches getAvailabilityLabel, using the same mapper
     * choice and the same already-on-loan fallback.
     */
    public static int getAvailabilityStatus(Context context, DownloadInfo downloadInfo) {
        Configuration configuration = ((BooksContract) KoinJavaComponent.inject(BooksContract.class).getValue()).getConfiguration();
        if (configuration != null) {
            return AvailabilityMapper.forType(configuration.getProfile().getType()).getLabelId(downloadInfo);
        } else {
            return R.string.BUTTON_ALREADY_ON_LOAN;
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static SpannableStringBuilder colorText(@NonNull String text, @ColorInt int color) {

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        spanBuilder.setSpan(new ForegroundColorSpan(color), 0,
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanBuilder;
    }

    /**
     * Returns ranking text from the server configuration. For menus it reads ranking.menuTitle
     * directly. Otherwise it reads ranking.moreInformation as a JSON object and returns the value
     * stored under rankingItem. Any failure or empty result falls back to the string resource
     * textId.
     */
    public static String getRankingText(String rankingItem, int textId, Context context, boolean isMenu) {
        ServerConfiguration serverConfiguration = ((FilterContract) KoinJavaComponent.inject(FilterContract.class).getValue()).getServerConfiguration();
        String response = "";
        if (isMenu) {
            if (serverConfiguration != null) {
                response = DeviceUtils.getConfigValue(serverConfiguration, "ranking", "menuTitle");
            }
        } else {
            if (serverConfiguration != null) {
                response = DeviceUtils.getConfigValue(serverConfiguration, "ranking", "moreInformation");
            }
            // When the configuration is null, response is still "", so new JSONObject throws and
            // the fallback string is returned. A missing rankingItem key also throws JSONException
            // from get().
            try {
                JSONObject jsonObj = new JSONObject(response);
                response = jsonObj.get(rankingItem).toString();
            } catch (JSONException e) {
                return context.getString(textId);
            }
        }
        if (response.isEmpty()) {
            return context.getString(textId);
        }
        return response;
    }

    @SuppressWarnings("SameParameterValue")
    public static String translateKey(String toTranslate) {
        ServerConfiguration serverConfig = ((FilterContract) KoinJavaComponent.inject(FilterContract.class).getValue()).getServerConfiguration();
        HashMap<String, String> translations = serverConfig.getTranslations();
        if (translations != null && translations.containsKey(toTranslate)) {
            return Objects.requireNonNull(translations.get(toTranslate));
        } else {
            return toTranslate;
        }
    }

    /**
     * Returns the current UTC offset in whole hours, with a sign. Integer division truncates
     * toward zero: +5:30 (19800 s) gives "+5" and -3:30 (-12600 s) gives "-3". Zero gives "+0".
     */
    public static String getTimezoneOffsetLabel() {
        int offsetSeconds = getTimezoneOffsetSeconds();
        if (offsetSeconds >= 0) {
            return "+" + (offsetSeconds / 3600);
        } else {
            return String.valueOf(offsetSeconds / 3600);
        }
    }

    /**
     * Uses the default zone's offset at the current instant, so daylight saving time is included.
     * The value is converted from milliseconds to seconds.
     */
    public static int getTimezoneOffsetSeconds() {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        return defaultTimeZone.getOffset(new Date().getTime()) / 1000;
    }

    /**
     * Fills the HH, mm and ss placeholders of the FORMAT_HOUR string. For 3,725,000 ms: 3725 s
     * gives 1 hour, (3725/60)%60 = 2 minutes and 3725%60 = 5 seconds, each zero-padded to two
     * digits. Zero values are inserted as "00" without passing through DeviceUtils.localizeDigits.
     */
    @NonNull
    public static String formatDurationLong(long durationMillis, Context context) {
        long totalSeconds = durationMillis / 1000;
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int seconds = (int) (totalSeconds % 60);
        return context.getString(R.string.FORMAT_HOUR)
                .replace("HH", hours == 0 ? String.format(Locale.getDefault(), "%02d", hours) : DeviceUtils.localizeDigits(String.format(Locale.getDefault(), "%02d", hours)))
                .replace("mm", minutes == 0 ? String.format(Locale.getDefault(), "%02d", minutes) : DeviceUtils.localizeDigits(String.format(Locale.getDefault(), "%02d", minutes)))
                .replace("ss", seconds == 0 ? String.format(Locale.getDefault(), "%02d", seconds) : DeviceUtils.localizeDigits(String.format(Locale.getDefault(), "%02d", seconds)));

    }

    /**
     * Returns a new Throwable that keeps only the original message, with one synthetic stack frame
     * built from clasz, method and lineNumber, and an empty file name. It also logs a message
     * chosen from customMessage or the original throwable.
     */
    @SuppressWarnings("SameParameterValue")
    public static Throwable createTrimmedThrowable(Throwable throwable, Class<?> clasz, String method, String customMessage, int lineNumber) {
        Throwable trimmedThrowable = new Throwable(throwable.getMessage());
        trimmedThrowable.setStackTrace(new StackTraceElement[]{});
        if (trimmedThrowable.getCause() != null) {
            trimmedThrowable.getCause().setStackTrace(new StackTraceElement[]{});
        }
        // The synthetic frame replaces the empty stack trace set just above, so the returned
        // throwable points only at the caller-supplied location.
        StackTraceElement stackTraceElement = new StackTraceElement(clasz.getName(), method, "", lineNumber);
        trimmedThrowable.setStackTrace(new StackTraceElement[]{stackTraceElement});
        if (trimmedThrowable.getCause() != null) {
            trimmedThrowable.getCause().setStackTrace(new StackTraceElement[]{stackTraceElement});
        }
        // customMessage must not be null, because isEmpty() is called on it. A non-empty
        // customMessage is logged as given.
        String message = customMessage;

        if (message.isEmpty()) {
            // With no custom message, an HTTP failure logs its response error body text, and any
            // other throwable logs its localized message. If reading the body throws IOException,
            // the empty message is kept.
            try {
                if (throwable instanceof HttpException) {
                    message = ((HttpException) throwable).response().errorBody().string();
                } else {
                    message = throwable.getLocalizedMessage();
                }
            } catch (IOException ignored) {
            }
        }

        Logger.log(message);
        return trimmedThrowable;
    }

    /**
     * Returns a compact duration, for example 3,725,000 ms gives "01:02:05" and 125,000 ms gives
     * "02:05". The hours field appears only when it is non-zero, is not wrapped at 24, and the
     * whole string then passes through DeviceUtils.localizeDigits.
     */
    @NonNull
    public static String formatDuration(long durationMillis) {
        long totalSeconds = durationMillis / 1000;
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int seconds = (int) (totalSeconds % 60);


        String durationResultAudios = hours > 0 ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        return DeviceUtils.localizeDigits(durationResultAudios);
    }

    /**
     * Upper-cases the first letter of each whitespace-separated word, so "samsung galaxy" becomes
     * "Samsung Galaxy". Non-letters before a word's first letter are kept while the method waits
     * for that letter. Letters after the first keep their case.
     */
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalize = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // The continue skips the append at the bottom of the loop, because the upper-cased
            // character has already been appended.
            if (capitalize && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalize = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalize = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * Like formatDurationLong, but with hours and minutes only and no zero padding. For 5,400,000
     * ms the result has 1 for HH and 30 for mm. Hours are not wrapped at 24.
     */
    public static String formatHourStatistics(Context context, long timeInMillis) {
        long totalSeconds = timeInMillis / 1000;
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds / 60) % 60);
        return context.getString(R.string.FORMAT_HOUR_STATISTICS)
                .replace("HH", DeviceUtils.localizeDigits(String.valueOf(hours)))
                .replace("mm", DeviceUtils.localizeDigits(String.valueOf(minutes)));
    }

    /**
     * Upper-cases only the first character, using the default locale, and leaves the rest
     * unchanged. Null and empty input are returned as they are.
     */
    public static String capitalize(String strInput) {
        if (strInput == null || strInput.length() == 0) {
            return strInput;
        }
        return strInput.substring(0, 1).toUpperCase() + strInput.substring(1);
    }

    /**
     * Returns the first URL-like token, meaning an optional http or https scheme, one or more
     * letter-only labels each followed by a dot, then characters up to whitespace or a comma. If
     * nothing matches, the whole input is returned unchanged.
     */
    public static String extractUrl(String input) {
        String URL_REGEX = "\\b(?:https?://)?(?i:[a-z]+\\.)+[^\\s,]+\\b";
        Pattern p = Pattern.compile(URL_REGEX);
        Matcher m = p.matcher(input);
        if (m.find()) {
            return m.group(0);
        } else {
            return input;
        }
    }

    /**
     * Deletes everything inside dir but keeps dir itself. Null, non-directory or unlistable input
     * does nothing.
     */
    public static void clearDirectory(File dir) {
        if (dir != null && dir.isDirectory() && dir.listFiles() != null) {
            File[] files = dir.listFiles();
            for (File child : files) {
                deleteRecursive(child);
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. When nothing has focus
     * there is no token, so the call does nothing.
     */
    public static void hideKeyboard(@Nullable AppCompatActivity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * True only when accessibility is on and touch exploration is active, which is the mode a
     * screen reader uses.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isTouchExplorationEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return accessibilityManager != null &&
                accessibilityManager.isEnabled() &&
                accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * Detects an Android runtime on ChromeOS through either of two system feature flags.
     */
    public static boolean isArcDevice(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm != null && (pm.hasSystemFeature("org.chromium.arc") || pm.hasSystemFeature("org.chromium.arc.device_management"));
    }

    /**
     * Converts each byte to two lowercase hex digits. Masking with 0xFF stops negative bytes from
     * sign-extending, so byte -1 becomes 0xFF, giving "ff" rather than an out-of-range index.
     */
    public static String toHexString(byte[] bytes) {
        char[] hexArray = "0123456789abcdef".toCharArray();

        StringBuilder hexChars = new StringBuilder();
        for (byte aByte : bytes) {
            int v = aByte & 0xFF;
            char c = hexArray[v >>> 4];
            hexChars.append(c);
            int i1 = v & 0x0F;
            c = hexArray[i1];
            hexChars.append(c);
        }

        return hexChars.toString();
    }

    /**
     * Parses a date in the default locale's SHORT style and rewrites it as dd/MM/yyyy. If parsing
     * fails, the stack trace is printed and "" is returned.
     */
    public static String convertDateToSlash(String date) {
        try {
            Date d = DateFormat.getDateInstance(DateFormat.SHORT).parse(date);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns false at once for http or https URLs. Any other input is parsed as an HTML fragment
     * and is accepted only when its first <img> element has a src attribute.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isValidImageUrl(String url) {
        if (isNetworkUrl(url)) {
            return false;
        }

        try {
            Elements content = Jsoup.parse(url).select("img");
            return content.size() > 0 && content.get(0).hasAttr("src");
        } catch (IndexOutOfBoundsException ex) {
            return false;
        }
    }

    /**
     * Works with clearDirectory by mutual recursion: the children of a directory are removed
     * before the directory itself, because File.delete fails on a non-empty directory. For a plain
     * file, clearDirectory does nothing and the file is simply deleted.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        clearDirectory(fileOrDirectory);
        //noinspection ResultOfMethodCallIgnored
        fileOrDirectory.delete();
    }

    /**
     * On API 30 and above, checks whether the recorded installer package name contains the
     * marketplace id in the code. Any exception, including one from a null installer name, gives
     * false, and older API levels always give false.
     */
    public static boolean isInstalledFromHuawei(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                PackageManager pm = context.getPackageManager();
                InstallSourceInfo sourceInfo = pm.getInstallSourceInfo(context.getPackageName());
                return sourceInfo.getInstallingPackageName().contains("com.huawei.appmarket");
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Walks the storage directory recursively and deletes each file whose name contains the given
     * text, except names that contain "FREE". Any exception stops the walk without being reported.
     */
    public static void deleteCachedFilesContaining(String containing) {
        try {
            Collection<File> files = FileUtils.listFiles(StorageUtils.getStorageDir(), null, true);
            for (File file : files) {
                if (file.isFile() && file.getName().contains(containing) && !file.getName().contains("FREE")) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * True only when an active network exists and reports that it is connected.
     */
    public static boolean isNetworkConnected(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //noinspection ConstantConditions
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * True when the string has at least two non-empty tokens after splitting on single spaces.
     * Repeated spaces produce empty tokens, which are skipped, so "  a  b" is true and "a" is
     * false. Tabs do not separate words.
     */
    public static boolean hasTwoWords(String str) {
        String[] words = str.split(" ");
        String word1 = "", word2 = "";
        for (String word : words) {
            if (!word.isEmpty()) {
                if (word1.isEmpty()) {
                    word1 = word;
                } else if (word2.isEmpty()) {
                    word2 = word;
                }
            }
        }
        return !word1.isEmpty() && !word2.isEmpty();
    }

    /**
     * Keeps only the digits and parses them, so "A-12b3" gives 123. Null input or input with no
     * digits gives 0. Digit strings beyond the int range make parseInt throw
     * NumberFormatException.
     */
    public static int parseDigits(String str) {
        String numericString = "";
        if (str != null) {
            numericString = str.replaceAll("\\D", "");
        }
        if (numericString.isEmpty()) {
            return 0;
        } else {
            return Integer.parseInt(numericString);
        }
    }

    /**
     * Returns the ApplicationInfo.enabled flag of an installed package. A package that is not
     * found gives false.
     */
    public static boolean isPackageEnabled(final String packageName, Context context) {
        try {

            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Searches the storage directory recursively and returns the first file whose name is a suffix
     * of filename, so a path ending in "book.epub" matches a file named "book.epub". Returns null
     * when nothing matches or the listing throws.
     */
    @Nullable
    public static File findFileByName(String filename) {
        try {
            Collection<File> files = FileUtils.listFiles(StorageUtils.getStorageDir(), null, true);
            for (File file : files) {
                if (filename.endsWith(file.getName())) {
                    return file;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Tries three readings in turn. A yyyy-MM-dd date is reformatted in the locale's SHORT style.
     * An all-digit string is treated as epoch milliseconds and formatted the same way. Any other
     * text is returned unchanged.
     */
    @NonNull
    public static String formatDateString(String originalDate) {
        SimpleDateFormat parsedDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date;
        try {
            Date d = parsedDateFormat.parse(originalDate);
            //noinspection ConstantConditions
            date = DateFormat.getDateInstance(DateFormat.SHORT).format(d.getTime());
        } catch (ParseException e) {
            if (originalDate.matches("\\d+")) {
                date = DateFormat.getDateInstance(DateFormat.SHORT).format(Long.parseLong(originalDate));
            } else {
                date = originalDate;
            }
        }

        return date;
    }

    /**
     * Reads the isTablet boolean resource, so the answer follows the resource qualifiers of the
     * current configuration.
     */
    public static boolean isTablet() {
        kotlin.Lazy<Context> context = KoinJavaComponent.inject(Context.class);
        return context.getValue().getResources().getBoolean(R.bool.isTablet);
    }

    /** Menus of options open as a bottom sheet on phones and as a dialog on tablets. */
    public static boolean useBottomSheet() {
        return !isTablet();
    }

    /**
     * For a colour string longer than six characters, such as "#80FFFFFF", the two characters
     * after '#' ("80") are passed to ColorParser.parseAlpha. Shorter strings pass "FF".
     */
    public static float getColorAlpha(@ColorRes int colorResId, Context context) {
        String colorString = context.getString(colorResId);
        int colorLength = colorString.length();
        if (colorLength > 6) {
            String alphaHex = colorString.substring(1, 3).toUpperCase();
            return ColorParser.parseAlpha(alphaHex);
        } else {
            return ColorParser.parseAlpha("FF");
        }
    }

    /**
     * Reads the isWide boolean resource through the Koin-provided Context.
     */
    public static boolean isWideScreen() {
        kotlin.Lazy<Context> context = KoinJavaComponent.inject(Context.class);
        return context.getValue().getResources().getBoolean(R.bool.isWide);
    }

    /**
     * Opens the Zendesk messaging screen with the chat engine, the pre-chat form, the offline form
     * and agent availability turned on. It then tags the visitor with the library name, the given
     * resultBody and the library id. The tagging result is only logged.
     */
    public static void startZendeskChat(String resultBody, Context context) {
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withPreChatFormEnabled(true)
                .withOfflineFormEnabled(true)
                .withAgentAvailabilityEnabled(true)
                .build();
        MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(context, chatConfiguration);
        ProfileProvider profileProvider = Chat.INSTANCE.providers().profileProvider();
        List<String> listaTextos = new ArrayList<>();
        listaTextos.add("Name : " + context.getString(R.string.libraryName));
        listaTextos.add("Library : " + resultBody);
        listaTextos.add("ClientId : " + context.getString(R.string.libraryId));
        profileProvider.addVisitorTags(listaTextos, new ZendeskCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                timber.log.Timber.tag("Zendesk - User data").i("Success");
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                timber.log.Timber.tag("Zendesk - User data").i(errorResponse.getResponseBody());
            }
        });
    }

    /**
     * Returns the borrow button text from the mapper for the profile type, or the bundled borrow
     * string when no configuration is loaded.
     */
    public static String getBorrowLabel(Context context) {
        Configuration configuration = ((BooksContract) KoinJavaComponent.inject(BooksContract.class).getValue()).getConfiguration();
        if (configuration != null) {
            return AvailabilityMapper.forType(configuration.getProfile().getType()).getBorrowLabel(context);
        } else {
            return context.getString(R.string.BUTTON_BORROW);
        }
    }

    /**
     * Available bytes on the data partition are the block size times the number of free blocks for
     * the app. The check passes when they are equal to or greater than the required amount.
     */
    public static boolean hasEnoughStorage(long availableSpaceRequired) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        return bytesAvailable >= availableSpaceRequired;
    }

    /**
     * Corporate and academic profiles get the access label. Every other profile, and a missing
     * configuration, get the borrow label.
     */
    @StringRes
    public static int getActionLabelId() {
        Configuration configuration = ((BooksContract) KoinJavaComponent.inject(BooksContract.class).getValue()).getConfiguration();
        if (configuration != null) {
            if (configuration.getProfile().getType().equals(GuestProfileType.CORPORATE.toString()) || configuration.getProfile().getType().equals(GuestProfileType.ACADEMIC.toString())) {
                return R.string.BUTTON_ACCESS;
            }
            return R.string.BUTTON_BORROW;
        } else {
            return R.string.BUTTON_BORROW;
        }
    }

    /**
     * Maps a bibliographic ISO 639-2 code to its terminology form and shows that language's name
     * in the default locale. An unknown code such as "xyz" comes back as "Xyz"; because that is
     * the same length as the input, the original code is returned instead.
     */
    public static String getLanguageDisplayName(@NonNull String language, Context context) {
        String languageDisplayName = capitalize(new Locale(mapIsoCode(language, context)).getDisplayLanguage());
        if (languageDisplayName.length() == language.length()) {
            languageDisplayName = language;
        }
        return languageDisplayName;
    }

    /**
     * Returns "#" plus the last six characters of the colour string, which drops any alpha pair.
     * For example "#80336699" becomes "#336699" and "#336699" stays "#336699".
     */
    @NonNull
    public static String getHexColor6(@ColorRes int color, Context context) {
        String resultColor = context.getString(color);
        int colorLength = resultColor.length();
        if (colorLength > 6) {
            resultColor = resultColor.substring(colorLength - 6);
        }
        return "#" + resultColor;
    }

    /**
     * Fills the shared map on the first call, then returns the mapped code or the input unchanged.
     * The "mis" and "und" entries are read from the first caller's resources and are kept after
     * that.
     */
    private static String mapIsoCode(String language, Context context) {
        if (languageCodes == null) {
            languageCodes = new HashMap<>();
            languageCodes.put("alb", "sqi");
            languageCodes.put("arm", "hye");
            languageCodes.put("baq", "eus");
            languageCodes.put("tib", "bod");
            languageCodes.put("bur", "mya");
            languageCodes.put("cze", "ces");
            languageCodes.put("chi", "zho");
            languageCodes.put("wel", "cym");
            languageCodes.put("ger", "deu");
            languageCodes.put("dut", "nld");
            languageCodes.put("gre", "ell");
            languageCodes.put("per", "fas");
            languageCodes.put("fre", "fra");
            languageCodes.put("ice", "isl");
            languageCodes.put("geo", "kat");
            languageCodes.put("mac", "mkd");
            languageCodes.put("mao", "mri");
            languageCodes.put("may", "msa");
            languageCodes.put("rum", "ron");
            languageCodes.put("slo", "slk");
            languageCodes.put("mis", context.getString(R.string.ISO_CODE_MIS));
            languageCodes.put("und", context.getString(R.string.ISO_CODE_UND));
        }
        return (languageCodes.get(language) != null) ? languageCodes.get(language) : language;
    }

    /**
     * Formats a yyyyMMdd date through formatCompactDate and, on API levels above 22, appends a
     * relative label. Under 7 days old it gets the recent label, for example at 3 days. Under 56
     * days it gets the older label, for example at 20 days. At 60 days nothing is appended. A date
     * that cannot be parsed returns formatCompactDate's output with no label.
     */
    public static String formatDateRelative(String dateString) {

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // The date is parsed as midnight GMT, so the age compared below is measured from that
        // instant.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        long time = 0;
        long now = 0;

        try {
            time = format.parse(dateString).getTime();
            now = System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return AppUtils.formatCompactDate(dateString);
        }
        String date = AppUtils.formatCompactDate(dateString);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            long delt = now - time;
            if (delt < (86400000L * 7L)) {
                date += " - " + GetSettingsDownloadTypeUseCase.getRecentLabel(time);
            } else if (delt < (86400000L * 56L)) {
                date += " - " + GetSettingsDownloadTypeUseCase.getOlderLabel(time);
            }
        }

        return date;
    }

    /**
     * Formats the current month and year with full month name in the given language, with the
     * first letter upper-cased. Returns null if formatting throws.
     */
    public static String getMonthYearLabel(String locale) {
        String currentDate = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", new Locale(locale));
            currentDate = capitalize(dateFormat.format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentDate;
    }

    /**
     * Returns the pixel height from the current display metrics, which change with orientation.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Same accent removal as removeDiacritics, but input must not be null.
     */
    @NonNull
    public static String removeAccents(@NonNull String text) {
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(normalized).replaceAll("");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the language part of the default locale, such as "en".
     */
    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Wraps the Runnable in a lambda that returns null so it fits AsyncUtils.launch.
     */
    public static void runAsync(Runnable runnable) {
        AsyncUtils.launch(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * Returns null when the resource cannot be read or does not hold a JSON object, because an
     * unreadable resource yields "" and that fails to parse.
     */
    public static JSONObject loadRawJson(int rawId, Context context) {
        try {
            return new JSONObject(readRawResource(rawId, context));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns 48 on tablets and 18 otherwise, from the isTablet resource.
     */
    public static int getLargeSizeForDevice() {
        return isTablet() ? 48 : 18;
    }

    public static int getSmallSizeForDevice() {
        return isTablet() ? 16 : 8;
    }

    /**
     * Uses the given context's display metrics and returns a float. dpToPixels below uses the
     * system density and truncates, so 10 dp at density 2.75 gives 27.
     */
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPixels(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Reads the whole stream as UTF-8 and returns "" on IOException. The stream is not closed
     * here, so the caller still owns it.
     */
    public static String readStreamAsString(InputStream stream) {
        try {
            return IOUtils.toString(stream, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Detects e-ink readers by matching text in the build product, display id or manufacturer.
     */
    public static boolean isEInkDevice() {
        return Build.PRODUCT.contains("FOCUS") || Build.DISPLAY.contains("OFRead") || Build.MANUFACTURER.contains("Boyue");
    }

    /**
     * Encodes the token's bytes in the platform default charset. Base64.DEFAULT wraps long output
     * lines and ends the result with a newline.
     */
    public static String base64Encode(String token) {
        return new String(Base64.encode(token.getBytes(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * True when the current configuration lays out right to left.
     */
    public static boolean isRtl(@NonNull Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Masks off the alpha byte and prints six uppercase hex digits, so 0xFF336699 becomes
     * "#336699".
     */
    @SuppressWarnings("SameParameterValue")
    public static String getHexColor(@ColorRes int colorRes, @NonNull Context context) {
        // #FFFFFE
        return String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(context, colorRes)));
    }

    /**
     * Keeps the alpha byte and prints eight lowercase hex digits, so 0xFF336699 becomes
     * "#ff336699".
     */
    @SuppressWarnings("SameParameterValue")
    public static String getHexColorWithAlpha(@ColorRes int colorRes, @NonNull Context context) {
        return String.format("#%08x", (ContextCompat.getColor(context, colorRes)));
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range input, because Integer.parseInt
     * throws NumberFormatException in each of those cases.
     */
    public static int parseIntSafe(String intString) {
        try {
            return Integer.parseInt(intString);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Replaces {key} placeholders with values from the map, so "Hi {user}" with user mapped to
     * "Ann" gives "Hi Ann". Placeholders with no value are left as they are.
     */
    public static String fillTemplate(String template, Map<String, String> values) {
        return StringSubstitutor.replace(template, values, "{", "}");
    }

    /**
     * Each call returns a new formatter built from the pattern supplied by
     * GetSettingsDownloadTypeUseCase, so callers never share an instance.
     */
    @NonNull
    static public SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat(GetSettingsDownloadTypeUseCase.getDatePattern(), Locale.getDefault());
    }

    public static boolean isRootedDevice() {
        return RootDetector.isRooted();
    }

    /**
     * True only for http and https URLs.
     */
    public static boolean isNetworkUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** Puts the text on the system clipboard. */
    public static void copyText(String text) {
        // Unlike the other helpers, the Context is fetched at once with get() rather than through
        // a lazy inject. The clip has no label, and nothing is copied when the clipboard service
        // is unavailable.
        Context context = KoinJavaComponent.get(Context.class);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Built on the first call to mapIsoCode and shared by every later caller.
     */
    private static HashMap<String, String> languageCodes;
}
