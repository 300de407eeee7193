package unnamed

import android.widget.ImageView

/** Tints a button's icon with the theme colour. */
object IconTinter {
    @JvmStatic fun tint(view: ImageView) {
        view.setColorFilter(ColorPalette.getThemeColor())
    }
}
