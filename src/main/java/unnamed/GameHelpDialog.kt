package unnamed

import android.app.AlertDialog
import lib.wordbit.R

/**
 * Tells the user that the matching game is ready, over the activity in front, and keeps the
 * bookmark count it was shown at.
 */
class GameHelpDialog {
    fun show() {
        val activity = ActivityTracker.currentActivity() ?: return
        LearnSettings.setLastNotifiedCount(FavoriteStore.bookmarkCount())
        AlertDialog.Builder(activity)
            .setTitle(R.string.core_game_help_title)
            .setMessage(R.string.core_game_help_message)
            .setPositiveButton(R.string.core_ok, null)
            .show()
    }
}
