package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The remote setting of the action bars' ad icon ("<language>_icon").
 */
class AdConfig {
    @SerializedName("is_show_icon") var isShowIcon: Boolean = false
    @SerializedName("icon_img") var iconImg: String? = null
    @SerializedName("icon_url") var iconUrl: String? = null
    @SerializedName("icon_txt") var iconTxt: String? = null
    @SerializedName("txt_want_day") var txtWantDay: Int = 0
    @SerializedName("txt_max_count") var txtMaxCount: Int = 0
}
