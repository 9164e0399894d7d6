package adconfig

/**
 * The ad SDK's app settings: the app id, the channel and the user id from the server config.
 */
data class AppIdConfig(
    val appId: String,
    val channelName: String,
    val userId: String,
    val otherKey: List<String>,
)
