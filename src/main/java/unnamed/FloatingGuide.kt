package unnamed

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Draws the eye to a floating button: it blinks three times. */
object FloatingGuide {
    @JvmStatic fun show(view: View) {
        val blink = AlphaAnimation(1f, 0.2f)
        blink.duration = 400
        blink.repeatMode = Animation.REVERSE
        blink.repeatCount = 5
        view.startAnimation(blink)
    }
}
