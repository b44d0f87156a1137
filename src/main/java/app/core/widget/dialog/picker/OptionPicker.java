/*
 * Lists the options in a platform AlertDialog with a cancel button. A tap stores the tapped index
 * in selected, closes the dialog, then calls the listener with that index.
 */
package app.core.widget.dialog.picker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list dialog; picking an option closes it and reports the option's index.
 */
public class OptionPicker {
    public interface OnPickListener {
        void onPicked(int index);
    }

    public final Activity activity;
    public List<String> options = new ArrayList<>();
    /**
     * The checked row when the dialog opens; -1 checks none. It tracks the last pick, so a reshown
     * picker marks it.
     */
    public int selected;
    public OnPickListener listener;

    public OptionPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOptions(List<String> options, int selected) {
        // The list is kept as given, not copied; a null list makes show() throw.
        this.options = options;
        this.selected = selected;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(options.toArray(new String[0]), selected, (dialog, which) -> {
                    selected = which;
                    dialog.dismiss();
                    if (listener != null) listener.onPicked(which);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
