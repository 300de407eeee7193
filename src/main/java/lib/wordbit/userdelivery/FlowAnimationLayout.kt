/*
 * Adds a red heart glyph at the layout's bottom-end corner and moves it up by the layout's full
 * height while it fades to transparent over one second. The end action removes the view, so each
 * call creates and cleans up its own heart.
 */
package lib.wordbit.userdelivery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The memo card. startFlowAnimation floats a heart up from the card's bottom and fades it out.
 */
class FlowAnimationLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun startFlowAnimation() {
        val heart = TextView(context).apply {
            text = "\u2665"
            setTextColor(0xFFE53950.toInt())
            textSize = 24f
        }
        addView(heart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.END))
        heart.animate()
            .translationY(-height.toFloat())
            .alpha(0f)
            .setDuration(1000)
            .withEndAction { removeView(heart) }
            .start()
    }
}
