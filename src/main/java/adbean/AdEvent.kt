package adbean

/**
 * One shown or clicked ad: its placement, the load it came from and its eCPM as the SDK gives it.
 */
data class AdEvent(val placementId: String?, val loadId: String?, val ecpm: String?)
