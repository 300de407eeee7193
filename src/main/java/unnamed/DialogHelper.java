/*
 * Shows an OK/cancel alert on the activity ActivityTracker reports as current, and calls the
 * callback only when OK is pressed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A confirm dialog on the current activity: icon, title, message, OK and cancel.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public interface Callback {
        void onConfirm();
    }

    public static AlertDialog show(int iconRes, int titleRes, int messageRes, Callback callback) {
        Activity activity = ActivityTracker.currentActivity();
        // Returns null instead of showing when there is no activity or it is finishing, so callers
        // must handle a null dialog.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Cancel has no listener and only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onConfirm())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }
}
