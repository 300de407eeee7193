package lib.page.core.ad

import com.google.gson.annotations.SerializedName

/**
 * The ad settings of the screens: the sample location of the weather screen and the native ad
 * of each placement.
 */
class OpenAdConfig {
    @SerializedName("sample_lat") var sampleLat: Double = 0.0
    @SerializedName("sample_lng") var sampleLng: Double = 0.0
    @SerializedName("group") var group: Group? = null

    class Group {
        @SerializedName("items") var items: Map<String, AdItem>? = null
    }

    /** One native ad placement. */
    class AdItem
}
