package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.data.CategoryItem2

/**
 * The card of a word with a picture, for the image categories: the current item's word,
 * pronunciation, meaning and picture. The binder (ContextHolderView) fills the views, then calls
 * initViews.
 */
open class WordImageHolder {
    @JvmField var layoutMainWordImage: LinearLayout? = null
    @JvmField var textVoiceSymbol: TextView? = null
    @JvmField var textMainWord: TextView? = null
    @JvmField var layoutTts: LinearLayout? = null
    @JvmField var iconTts: ImageView? = null
    @JvmField var textTts: TextView? = null
    @JvmField var layoutGrammar: LinearLayout? = null
    @JvmField var textGrammar: TextView? = null
    @JvmField var textMean: TextView? = null
    @JvmField var layoutBeginnerImageOpen: LinearLayout? = null
    @JvmField var layoutBeginnerImageClose: LinearLayout? = null
    @JvmField var layoutBeginnerGuide: LinearLayout? = null
    @JvmField var layoutDetailWordImage: LinearLayout? = null
    @JvmField var imageBeginner: ImageView? = null
    @JvmField var reportErrorButton: Button? = null
    @JvmField var item: CategoryItem2? = null

    /** A tap on the word shows or hides the details under it. */
    fun onMainWordClick(v: View) {
        val detail = layoutDetailWordImage ?: return
        detail.visibility = if (detail.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    internal fun onClickErrorReport(v: View) {
        reportError(v.context, item)
    }

    fun initViews() {
        layoutBeginnerImageOpen?.setOnClickListener { imageBeginner?.visibility = View.VISIBLE }
        layoutBeginnerImageClose?.setOnClickListener { imageBeginner?.visibility = View.GONE }
        item = ItemRepository.currentOrFirst()
        val word = item?.item() ?: return
        textMainWord?.text = word.title
        textVoiceSymbol?.text = word.pronunciation
        textMean?.text = TextFormatter.formatMeaning(word.meaning)
    }
}
