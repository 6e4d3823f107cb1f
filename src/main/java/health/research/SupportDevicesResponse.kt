/*
 * Reply listing the supported watches; data is null when absent, and every SupportDevice field is
 * a nullable string.
 */
package health.research

import java.io.Serializable

/**
 * The watches the studies support, as the research server lists them. SupportDevice is also the
 * device tab's product (bean.ProductListBean.ProductItem) and the device details' extra
 * (cloud.SupportResearchDeviceResponseData.DeviceInfo): productId matches the connected watch's,
 * iconUrl is the list's picture and imageUrl the details', supportTypes a JSON array of the study
 * types (MeasureType ordinals).
 */
class SupportDevicesResponse(val data: List<SupportDevice>?) {
    /**
     * Being Serializable, a whole SupportDevice can travel in an Intent extra or a Bundle;
     * supportTypes stays raw JSON text until it is parsed.
     */
    class SupportDevice(
        val productId: String?,
        val name: String?,
        val iconUrl: String?,
        val imageUrl: String?,
        val supportTypes: String?
    ) : Serializable
}
