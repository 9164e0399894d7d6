package converters

import adbean.AdEvent
import com.windmill.sdk.models.AdInfo

/**
 * Turns the SDK's ad info into the app's ad event.
 */
object AdInfoConverter {
    fun toAdEvent(info: AdInfo): AdEvent = AdEvent(info.placementId, info.loadId, info.geteCPM())

    fun convert(info: AdInfo): AdEvent = toAdEvent(info)
}
