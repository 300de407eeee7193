package lib.page.core.ad.nativead.rect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import lib.page.core.ad.OpenAdConfig

/**
 * Stand-in for the native ad view. There is no ad network here, so binding an ad finds none and
 * the view hides itself.
 */
class NativeAdmobView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun bindAd(placement: String, item: OpenAdConfig.AdItem) {
        visibility = View.GONE
    }
}
