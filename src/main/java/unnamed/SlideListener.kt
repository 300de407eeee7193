package unnamed

import lib.page.core.ui.slidetounlock.SlideLayout

/**
 * Told by a SlideLayout when the user starts dragging its slider, how far it has gone (0 to 1),
 * and when the slider is let go (reached: it went the whole way).
 */
interface SlideListener {
    fun onSlideStart(slider: SlideLayout)
    fun onSlideChanged(slider: SlideLayout, endPer: Float)
    fun onSlideEnd(slider: SlideLayout, reached: Boolean)
}
