/*
 * Full-screen image viewer that shows the resource passed as KEY_IMAGE_RES, closes on a tap and
 * scales the image with a pinch. Every touch reaches the ScaleGestureDetector before normal
 * dispatch, and scale accumulates across gestures.
 */
package lib.wordbit.utils

import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R

/**
 * Shows the drawable KEY_IMAGE_RES full screen; two fingers zoom it between 1x and 5x.
 */
class PinchZoomActivity : AppCompatActivity() {

    companion object {
        const val KEY_IMAGE_RES = "KEY_IMAGE_RES"
    }

    private lateinit var image: ImageView
    private lateinit var scaleDetector: ScaleGestureDetector
    private var scale = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pinch_zoom)
        image = findViewById(R.id.img_zoom)
        image.setImageResource(intent.getIntExtra(KEY_IMAGE_RES, 0))
        image.setOnClickListener { finish() }
        scaleDetector = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The running scale is multiplied by this step's factor and clamped, e.g. 2.0 ×
                // 3.0 = 6.0 becomes 5.0, and 1.0 × 0.5 stays 1.0.
                scale = (scale * detector.scaleFactor).coerceIn(1f, 5f)
                image.scaleX = scale
                image.scaleY = scale
                return true
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Fed before super, so the detector sees every touch whatever the image's click handling
        // does.
        scaleDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
