package unnamed

import android.content.Intent
import android.net.Uri
import lib.wordbit.R
import java.util.Locale

/**
 * The app's configuration, and opening links outside the app.
 */
object AppState {

    /** The course's languages and its main category. */
    class AppConfig(private val languagePair: String) {
        /** The user's language, the key of the per-language remote settings. */
        fun languageCode(): String = Locale.getDefault().language

        /** The learned language followed by the user's, e.g. "enkr". */
        fun languagePair(): String = languagePair

        /** The main (home) category, whose entries are not bookmarked. */
        fun mainCategoryId(): Int = MAIN_CATEGORY_ID
    }

    const val MAIN_CATEGORY_ID = 0

    @JvmStatic fun appConfig(): AppConfig = AppConfig(AppContextHolder.getContext().getString(R.string.core_language_pair))

    @JvmStatic fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.getContext().startActivity(intent)
    }
}
