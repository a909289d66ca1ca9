package velvitro.reader.reader.annotations.view.floatingMenu;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import content.Resource;
import es.velvitro.paulchartres.R;
import host.ReaderHost;
import state.ReaderState;
import theme.ThemeConfig;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;

/**
 * The menu over a selected text: highlight it in one of the four colours, write a note on it,
 * or copy it. Each choice goes to the reader container and closes the menu.
 */
public class FloatingMenuSelectedText {
    private static final int[] COLOR_BUTTONS = {R.id.menu_highlight_1, R.id.menu_highlight_2, R.id.menu_highlight_3, R.id.menu_highlight_4};

    private final Activity activity;
    private final ReaderState state;
    private final PopupWindow popup;

    public FloatingMenuSelectedText(Activity activity, ReaderState state) {
        this.activity = activity;
        this.state = state;
        View view = LayoutInflater.from(activity).inflate(R.layout.floating_menu_selected_text, null, false);
        for (int i = 0; i < COLOR_BUTTONS.length; i++) {
            int index = i;
            View button = view.findViewById(COLOR_BUTTONS[i]);
            button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ThemeConfig.HIGHLIGHT_COLORS[i])));
            button.setOnClickListener(v -> {
                container().onHighlightSelected(ThemeConfig.HIGHLIGHT_COLORS[index], index);
                clear();
            });
        }
        view.findViewById(R.id.menu_note).setOnClickListener(v -> {
            String text = state.getSelectedText();
            clear();
            container().saveAnnotation(text, "");
        });
        view.findViewById(R.id.menu_copy).setOnClickListener(v -> {
            container().copyToClipboard(state.getSelectedText());
            clear();
        });
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private ContainerReaderView container() {
        return ((ReaderHost) activity).getContainerView();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /** Shows the menu at (x, y) of the screen, or moves it there. */
    public void showRange(int x, int y) {
        if (popup.isShowing()) {
            popup.update(x, y, -1, -1);
        } else if (!activity.isFinishing()) {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y);
        }
    }

    /** Shows the menu at (x, y) over the selection in that chapter. */
    public void showAt(Resource resource, int x, int y) {
        showRange(x, y);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void clear() {
        dismiss();
    }
}
