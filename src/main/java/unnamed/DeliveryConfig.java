/*
 * Delivery settings mapped by Gson, whose comma-separated name lists and enable flag keep these
 * defaults when the JSON lacks the key; both lists default to the same six names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class DeliveryConfig {
    @SerializedName("delivery_group_queue")
    public String deliveryGroupQueue = "showDailyDelivery,showMyMemoDelivery,showDailyReport,showDailyReview,showMatchGame,showPreviewMatchGame";

    @SerializedName("delivery_queue_enable")
    public Boolean deliveryQueueEnable = true;

    @SerializedName("delivery_configure_with_memo")
    public String deliveryConfigureWithMemo = "showDailyDelivery,showMyMemoDelivery,showDailyReport,showDailyReview,showMatchGame,showPreviewMatchGame";
}
