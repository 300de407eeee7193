package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.R
import lib.wordbit.data.CategoryItem2
import lib.wordbit.quiz.ExampleGameActivity

/**
 * The word card: the item's word, pronunciation and meaning, with its details under the word. The
 * binder (WordCardView) fills the views and the model, then calls updateViews.
 */
open class WordCardBase {
    @JvmField var layoutMainWord: LinearLayout? = null
    @JvmField var textVoice2SymbolWord: TextView? = null
    @JvmField var textMainWord: TextView? = null
    @JvmField var layoutTtsWord: LinearLayout? = null
    @JvmField var iconTtsWord: ImageView? = null
    @JvmField var textTtsWord: TextView? = null
    @JvmField var layoutGrammerWord: LinearLayout? = null
    @JvmField var textGrammerWord: TextView? = null
    @JvmField var textMeanWord: TextView? = null
    @JvmField var buttonMoreWord: LinearLayout? = null
    @JvmField var textMoreWord: TextView? = null
    @JvmField var layoutDetailWord: LinearLayout? = null
    @JvmField var layoutMoreInfo: LinearLayout? = null
    @JvmField var buttonReportErrorWord: Button? = null
    @JvmField var layoutExampleGame: LinearLayout? = null
    @JvmField var layoutExample: LinearLayout? = null
    @JvmField var fieldSwitchExample: LinearLayout? = null
    @JvmField var btnSwitchExampleType: LinearLayout? = null
    @JvmField var imgSwitchExample: ImageView? = null
    @JvmField var lineSwitchExample: View? = null
    @JvmField var textExampleType: TextView? = null
    @JvmField var textEmojiGuide: TextView? = null
    @JvmField var textExampleStart: TextView? = null
    @JvmField var imgExampleStart: ImageView? = null
    @JvmField var wordModel: CategoryItem2? = null

    /** A tap on the word shows or hides the details under it. */
    internal fun onClickWordContainer(v: View) {
        val detail = layoutDetailWord ?: return
        detail.visibility = if (detail.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Opens the example game on this word. */
    fun onExampleGameClick() {
        val item = wordModel ?: return
        val context = layoutExampleGame?.context ?: return
        context.startActivity(Intent(context, ExampleGameActivity::class.java).putExtra("item_id", item.itemId()))
    }

    /** Shows or hides the examples. */
    fun onSwitchExampleTypeClick() {
        val example = layoutExample ?: return
        example.visibility = if (example.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        imgSwitchExample?.isSelected = example.visibility != View.VISIBLE
    }

    internal fun onClickErrorReport(v: View) {
        reportError(v.context, wordModel)
    }

    fun updateViews() {
        val item = wordModel?.item() ?: return
        textMainWord?.text = item.title
        textVoice2SymbolWord?.text = item.pronunciation
        textMeanWord?.text = TextFormatter.formatMeaning(item.meaning)
    }
}

/** Lets the user send a report about an error in the item, by a sending app of their choice. */
internal fun reportError(context: Context, item: CategoryItem2?) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.word_report_error_subject, item?.itemId() ?: -1))
        .putExtra(Intent.EXTRA_TEXT, item?.item()?.title)
    context.startActivity(Intent.createChooser(send, context.getString(R.string.word_report_error)))
}
