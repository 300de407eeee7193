package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import lib.wordbit.R;

/**
 * The "Others" section of the settings. The binder (SettingsFragment) fills the rows, wires their
 * clicks and calls initViews. Loading reads the stored settings and updateUi shows them on the
 * rows; a change stores the setting and refreshUi loads and shows them again.
 */
public class BaseSettingsFragment {

    public static final String KEY_FAVORITE_ONLY = "SETTINGS_FAVORITE_ONLY";
    public static final String KEY_WRONG_ANSWERS_ONLY = "SETTINGS_WRONG_ANSWERS_ONLY";
    public static final String KEY_OFF_APP = "SETTINGS_OFF_APP";
    public static final String KEY_OFF_FOR_ALARM = "SETTINGS_OFF_FOR_ALARM";
    public static final String KEY_PINCODE = "SETTINGS_PINCODE";

    public TextView headerOthers;
    public LinearLayout favoriteItem;
    public LinearLayout wrongAnswersItem;
    public LinearLayout offAppItem;
    public LinearLayout offForAlarmItem;
    public LinearLayout deleteHistoryItem;
    public LinearLayout pincodeSettingItem;
    public LinearLayout googleBackupItem;
    public LinearLayout googleSyncItem;

    /** The settings as last loaded. */
    protected volatile boolean favoriteOnly;
    protected volatile boolean wrongAnswersOnly;
    protected volatile boolean offApp;
    protected volatile boolean offForAlarm;
    protected volatile boolean pinLocked;

    private interface PinListener {
        void onPin(String pin);
    }

    public void initViews() {
        loadInBackground();
    }

    /** Reads the stored settings, then shows them. */
    public void loadInBackground() {
        favoriteOnly = PrefStore.get(KEY_FAVORITE_ONLY, false);
        wrongAnswersOnly = PrefStore.get(KEY_WRONG_ANSWERS_ONLY, false);
        offApp = PrefStore.get(KEY_OFF_APP, false);
        offForAlarm = PrefStore.get(KEY_OFF_FOR_ALARM, false);
        pinLocked = !TextUtils.isEmpty(PrefStore.get(KEY_PINCODE, (String) null));
        updateUi();
    }

    /** A row that is on shows as selected. */
    public void updateUi() {
        select(favoriteItem, favoriteOnly);
        select(wrongAnswersItem, wrongAnswersOnly);
        select(offAppItem, offApp);
        select(offForAlarmItem, offForAlarm);
        select(pincodeSettingItem, pinLocked);
    }

    public void refreshUi() {
        loadInBackground();
    }

    public void onFavoriteClick() {
        toggle(KEY_FAVORITE_ONLY);
    }

    public void onWrongAnswersClick() {
        toggle(KEY_WRONG_ANSWERS_ONLY);
    }

    public void onOffAppClick() {
        toggle(KEY_OFF_APP);
    }

    public void onOffForAlarmClick() {
        toggle(KEY_OFF_FOR_ALARM);
    }

    /** Backup needs a signed-in account. */
    public void onGoogleBackupClick() {
        checkSignedIn();
    }

    /** Sync needs a signed-in account. */
    public void onGoogleSyncClick() {
        checkSignedIn();
    }

    /** A plain tap only tells how to delete, so that the history is not lost by a slip. */
    public void onDeleteHistoryClick() {
        toast(R.string.settings_delete_history_hint);
    }

    public void onDeleteHistoryLongClick() {
        LearnSettings.clearHistory();
        toast(R.string.settings_delete_history_done);
    }

    /** A PIN that is set must be entered before it can be changed or turned off. */
    public void onPincodeSettingClick() {
        final String pin = PrefStore.get(KEY_PINCODE, (String) null);
        if (TextUtils.isEmpty(pin)) {
            askNewPin();
            return;
        }
        askPin(R.string.settings_pincode_enter, entered -> {
            if (pin.equals(entered)) {
                askNewPin();
            } else {
                toast(R.string.settings_pincode_wrong);
            }
        });
    }

    private void askNewPin() {
        askPin(R.string.settings_pincode_new, entered -> {
            PrefStore.set(KEY_PINCODE, entered.isEmpty() ? null : entered);
            refreshUi();
        });
    }

    private void askPin(int title, PinListener listener) {
        final EditText input = new EditText(context());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(context())
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onPin(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void checkSignedIn() {
        if (GoogleSignIn.getLastSignedInAccount(context()) == null) {
            toast(R.string.settings_not_signed_in);
        }
    }

    private void toggle(String key) {
        PrefStore.set(key, !PrefStore.get(key, false));
        refreshUi();
    }

    private static void select(View row, boolean on) {
        if (row != null) {
            row.setSelected(on);
        }
    }

    private void toast(int text) {
        ToastHelper.show(text, Toast.LENGTH_SHORT);
    }

    /** The screen's context, from the rows it shows. */
    private Context context() {
        View[] rows = {headerOthers, favoriteItem, wrongAnswersItem, offAppItem, offForAlarmItem,
                deleteHistoryItem, pincodeSettingItem, googleBackupItem, googleSyncItem};
        for (View row : rows) {
            if (row != null) {
                return row.getContext();
            }
        }
        return AppContextHolder.getContext();
    }
}
