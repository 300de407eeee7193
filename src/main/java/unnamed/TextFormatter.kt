package unnamed

import android.content.res.Resources
import android.view.View
import lib.wordbit.data.Item2
import java.text.NumberFormat

/**
 * Text and size helpers shared by the screens.
 */
object TextFormatter {

    private val MARKUP = Regex("<[^>]*>|[\\[\\]]")
    private val ANNOTATION = Regex("\\s*[(（\\[][^)）\\]]*[)）\\]]")
    private val NUMBERED = Regex("(?<!^)(?<!\n)\\s*([\u2461-\u2468])")

    @JvmStatic fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    /** A short bounce to confirm a tap. */
    @JvmStatic fun animateClick(view: View) {
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }.start()
    }

    /** 1234 becomes "1,234". */
    @JvmStatic fun formatCount(count: Int): String = NumberFormat.getIntegerInstance().format(count)

    /** Tags and brackets removed, trimmed. */
    @JvmStatic fun clean(text: String?): String = (text ?: "").replace(MARKUP, "").trim()

    /** Each numbered meaning (② to ⑨) on its own line. */
    @JvmStatic fun formatMeaning(meaning: String?): String = clean(meaning).replace(NUMBERED, "\n$1")

    /** The title without its annotations in brackets, e.g. "read (past: read)" becomes "read". */
    @JvmStatic fun getPureTitle(item: Item2): String? = item.title?.let { clean(it.replace(ANNOTATION, "")) }

    /** The pure title when it differs from the word, else null. */
    @JvmStatic fun getAlternativeText(item: Item2): String? {
        val pure = getPureTitle(item)
        return if (pure == null || pure == item.title) null else pure
    }
}

fun Int.dpToPx(): Int = TextFormatter.dpToPx(this)
