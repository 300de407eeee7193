package unnamed

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.widget.ImageView

/**
 * Reads a Parcelable extra on every SDK level, and styles the floating menu buttons.
 */
object ParcelCompat {

    @JvmStatic fun <T : Parcelable> getParcelableExtra(intent: Intent, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(key, clazz)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(key)

    /** A floating menu button: the theme's round background. */
    @JvmStatic fun applyTo(button: ImageView) {
        button.setBackgroundResource(ColorPalette.fabBackgroundRes())
    }
}
