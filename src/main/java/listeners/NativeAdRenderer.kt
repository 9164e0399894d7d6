package listeners

import com.windmill.sdk.natives.WMNativeAdRender

/**
 * Renderer handed to a self-rendered native ad; the SDK draws the item itself.
 */
class NativeAdRenderer : WMNativeAdRender
