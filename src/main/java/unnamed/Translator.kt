package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Turns the items' marked-up text into display text. In a sentence, the learned word is marked
 * with square brackets: "I eat an [apple]."
 */
object Translator {

    private val MARK = Regex("\\[([^\\]]*)\\]")

    /** The text as shown: marks removed. */
    fun translate(text: String?): String = (text ?: "").replace(MARK, "$1")

    /** The text for comparing answers: marks removed and runs of spaces made one. */
    fun normalize(text: String?): String = translate(text).replace(Regex("\\s+"), " ")

    /** The text with the marked words in the highlight colour, bold if asked. */
    fun highlight(text: String?, bold: Boolean): CharSequence {
        val source = text ?: ""
        val out = SpannableStringBuilder()
        var last = 0
        for (m in MARK.findAll(source)) {
            out.append(source, last, m.range.first)
            val start = out.length
            out.append(m.groupValues[1])
            out.setSpan(ForegroundColorSpan(ColorPalette.getHighlightColor()), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (bold) out.setSpan(StyleSpan(Typeface.BOLD), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = m.range.last + 1
        }
        out.append(source, last, source.length)
        return out
    }
}
