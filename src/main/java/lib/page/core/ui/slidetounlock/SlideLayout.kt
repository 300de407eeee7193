package lib.page.core.ui.slidetounlock

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import unnamed.DirectionalScroller
import unnamed.ScrollBehavior
import unnamed.ScrollItem
import unnamed.SlideListener

/**
 * A track whose first child is the slider. A drag that starts on the slider moves it the way its
 * ScrollBehavior allows (forward by default), and the listeners hear the start, the share of the
 * way covered (0 to 1) and the end.
 */
class SlideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var scrollBehavior: ScrollBehavior = DirectionalScroller()
    private val listeners = ArrayList<SlideListener>()
    private var drag: ScrollItem? = null
    private var percent = 0f

    fun addSlideListener(listener: SlideListener) {
        listeners.add(listener)
    }

    private fun slider(): View? = if (childCount > 0) getChildAt(0) else null

    private fun startDrag(event: MotionEvent): ScrollItem? {
        val slider = slider() ?: return null
        val rect = Rect(slider.left, slider.top, slider.right, slider.bottom)
        val item = ScrollItem(event.x.toInt(), event.y.toInt(), rect, ScrollItem.Dimen(width, height))
        return if (scrollBehavior.isStartInChild(item)) item else null
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        event.actionMasked == MotionEvent.ACTION_DOWN && startDrag(event) != null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val slider = slider() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                drag = startDrag(event) ?: return false
                listeners.forEach { it.onSlideStart(this) }
            }
            MotionEvent.ACTION_MOVE -> drag?.let { item ->
                val point = scrollBehavior.clampPoint(item, percent, event.x.toInt(), event.y.toInt())
                slider.translationX = (point.x - item.startX).toFloat()
                percent = scrollBehavior.getProgress(item, point.x, point.y)
                listeners.forEach { it.onSlideChanged(this, percent) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (drag != null) {
                drag = null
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
