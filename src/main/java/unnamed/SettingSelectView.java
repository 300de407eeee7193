package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;

/**
 * A "pick one value" setting: shows the title and the values, with the current value (or the
 * default when none is stored) checked. The value picked is saved and the dialog closes.
 */
public abstract class SettingSelectView extends DialogFragment {

    public String title;

    public String[] values;

    public String currentValue;

    public String defaultValue;

    /** Fills title, values, currentValue and defaultValue. */
    public abstract void loadSettings();

    /** Stores the value picked. */
    public abstract void saveSettings(String value);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        loadSettings();
        int checked = Arrays.asList(values).indexOf(currentValue != null ? currentValue : defaultValue);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setSingleChoiceItems(values, checked, (dialog, which) -> {
                    currentValue = values[which];
                    saveSettings(currentValue);
                    dialog.dismiss();
                })
                .create();
    }
}
