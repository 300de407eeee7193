package lib.wordbit.quiz

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lib.wordbit.R
import unnamed.EventTracker
import unnamed.ExampleType
import unnamed.RandomSource
import unnamed.Translator

/**
 * The word-ordering board of the example game. The text to rebuild (the meaning for TYPE_MEAN, the
 * sentence for the other types) is cut into words, which the board offers shuffled; a tap on a
 * word puts it at the end of the answer. After every change the answer listener gets the answer
 * so far and whether every word is placed.
 *
 * The difficulty decides how many leading words are placed before the user starts: half of them
 * on EASY, the first one on NORMAL, none on HARD.
 */
class ExampleOrderingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private var type: ExampleType? = null
    private var words: List<String> = emptyList()
    // Indexes into words, in answer order. The first `given` ones were placed by the difficulty.
    private val placed = ArrayList<Int>()
    private var given = 0
    private var listener: ((SpannableStringBuilder, Boolean) -> Unit)? = null
    private val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()

    fun setQuestion(type: ExampleType?, sentence: String, meaning: String, listener: (SpannableStringBuilder, Boolean) -> Unit) {
        this.type = type
        resetQuestion(sentence, meaning, listener)
    }

    /** Builds the board again for the current type, at the current difficulty. */
    fun resetQuestion(sentence: String, meaning: String, listener: (SpannableStringBuilder, Boolean) -> Unit) {
        this.listener = listener
        val target = if (type == ExampleType.TYPE_MEAN) meaning else sentence
        words = Translator.normalize(target).trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        given = when (EventTracker.difficulty) {
            EventTracker.Difficulty.EASY -> words.size / 2
            EventTracker.Difficulty.HARD -> 0
            else -> minOf(1, words.size - 1).coerceAtLeast(0)
        }
        placed.clear()
        for (i in 0 until given) placed.add(i)

        val offered = (given until words.size).toMutableList()
        for (i in offered.size - 1 downTo 1) {
            val j = RandomSource.nextInt(i + 1)
            val t = offered[i]; offered[i] = offered[j]; offered[j] = t
        }
        removeAllViews()
        for (index in offered) addView(createPiece(index))
        notifyAnswer()
    }

    /** Takes the last word the user placed back to the board. The given words stay. */
    fun removeAnswer() {
        if (placed.size <= given) return
        val index = placed.removeAt(placed.size - 1)
        pieceFor(index)?.isEnabled = true
        notifyAnswer()
    }

    /**
     * Takes back the user's words from the first wrong one on, then places the next right word.
     * The anchor is the button that asked for the hint.
     */
    fun showHint(anchor: View) {
        while (placed.size > given && !isRightSoFar()) {
            pieceFor(placed.removeAt(placed.size - 1))?.isEnabled = true
        }
        if (placed.size < words.size) {
            val next = words[placed.size]
            val piece = (0 until childCount).map { getChildAt(it) }
                .firstOrNull { it.isEnabled && words[it.tag as Int] == next }
            if (piece != null) {
                place(piece)
                return
            }
        }
        notifyAnswer()
    }

    private fun isRightSoFar(): Boolean = placed.indices.all { words[placed[it]] == words[it] }

    private fun createPiece(index: Int): TextView {
        val piece = TextView(context)
        piece.text = words[index]
        piece.tag = index
        piece.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        piece.setTextColor(context.getColor(R.color.example_piece_text))
        piece.setBackgroundResource(R.drawable.example_piece_bg)
        piece.setPadding(gap * 2, gap, gap * 2, gap)
        piece.setOnClickListener { place(it) }
        return piece
    }

    private fun place(piece: View) {
        if (!piece.isEnabled) return
        piece.isEnabled = false
        placed.add(piece.tag as Int)
        notifyAnswer()
    }

    private fun pieceFor(index: Int): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it.tag == index }

    private fun notifyAnswer() {
        val answer = SpannableStringBuilder()
        for ((k, index) in placed.withIndex()) {
            if (k > 0) answer.append(" ")
            val start = answer.length
            answer.append(words[index])
            if (k < given) {
                answer.setSpan(ForegroundColorSpan(context.getColor(R.color.example_given_word)),
                    start, answer.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        listener?.invoke(answer, placed.size == words.size)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val limit = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (x > 0 && x + child.measuredWidth > limit) {
                y += rowHeight + gap
                x = 0
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            widest = maxOf(widest, x - gap)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val limit = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (x > paddingLeft && x + child.measuredWidth > limit) {
                y += rowHeight + gap
                x = paddingLeft
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
