package lib.page.core.weather

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button

import lib.page.core.R

/**
 * Explains why the weather screen needs the location. Allow runs the listener given by
 * [setOnClickAllowBtn] and closes the dialog; Close only closes it.
 */
class DialogLocationPermission(context: Context) : Dialog(context) {
    private var onClickAllow: (() -> Unit)? = null

    fun setOnClickAllowBtn(listener: () -> Unit) {
        onClickAllow = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.weather_permission_title)
        setContentView(R.layout.dialog_location_permission)
        findViewById<Button>(R.id.btn_allow).setOnClickListener {
            onClickAllow?.invoke()
            dismiss()
        }
        findViewById<Button>(R.id.btn_close).setOnClickListener { dismiss() }
    }
}
