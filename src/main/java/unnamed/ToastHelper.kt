package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short messages on the app context, shown on the main thread whatever thread asks.
 */
object ToastHelper {

    @JvmStatic fun show(@StringRes resId: Int, duration: Int) {
        showToast(AppContextHolder.getContext().getString(resId), duration)
    }

    @JvmStatic @JvmOverloads fun showToast(text: String, duration: Int = Toast.LENGTH_SHORT) {
        val show = Runnable { Toast.makeText(AppContextHolder.getContext(), text, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }
}
