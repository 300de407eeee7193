package lib.page.core.ui.slidetounlock

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import unnamed.SlideListener

/**
 * A track whose first child is the slider. A drag that starts on the slider moves it along the
 * track, and the listeners hear the start, the share of the track covered (0 to 1) and the end.
 */
class SlideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val listeners = ArrayList<SlideListener>()
    private var downX = 0f
    private var sliding = false
    private var percent = 0f

    fun addSlideListener(listener: SlideListener) {
        listeners.add(listener)
    }

    private fun slider(): View? = if (childCount > 0) getChildAt(0) else null

    private fun range(slider: View): Int = width - paddingLeft - paddingRight - slider.width

    private fun onSlider(event: MotionEvent): Boolean {
        val slider = slider() ?: return false
        val left = slider.left + slider.translationX
        return event.x >= left && event.x <= left + slider.width &&
            event.y >= slider.top && event.y <= slider.bottom
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        event.actionMasked == MotionEvent.ACTION_DOWN && onSlider(event)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val slider = slider() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!onSlider(event)) return false
                sliding = true
                downX = event.x - slider.translationX
                listeners.forEach { it.onSlideStart(this) }
            }
            MotionEvent.ACTION_MOVE -> if (sliding) {
                val range = range(slider)
                val x = (event.x - downX).coerceIn(0f, range.coerceAtLeast(0).toFloat())
                slider.translationX = x
                percent = if (range > 0) x / range else 0f
                listeners.forEach { it.onSlideChanged(this, percent) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (sliding) {
                sliding = false
                listeners.forEach { it.onSlideEnd(this, percent >= 1f) }
            }
        }
        return true
    }

    /** Puts the slider back at the start of the track. */
    fun reset() {
        percent = 0f
        slider()?.translationX = 0f
    }
}
