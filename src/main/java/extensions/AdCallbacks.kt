package extensions

import adapi.AdShowListener
import adbean.AdError
import adbean.AdEvent
import callback.AdDismissCallback

/**
 * The listener an ad controller hands one show's events to: each event runs its hook.
 */
open class AdCallbacks(
    private val onShow: (AdEvent) -> Unit = {},
    private val onClick: (AdEvent) -> Unit = {},
    private val onReward: (AdEvent) -> Unit = {},
    private val onClose: () -> Unit = {},
    private val onFail: (AdError?) -> Unit = {},
) {
    fun onAdShow(event: AdEvent) = onShow(event)

    fun onAdClicked(event: AdEvent) = onClick(event)

    fun onAdRewarded(event: AdEvent) = onReward(event)

    fun onAdClosed() = onClose()

    fun onAdFailed(error: AdError?) = onFail(error)
}

/**
 * The reward listener of a caller: events go to [callback], and a close also runs [onAdClose].
 */
fun createRewardAdListener(callback: AdDismissCallback, onAdClose: () -> Unit = {}): AdCallbacks =
    AdCallbacks(
        onShow = { callback.onAdShow(it) },
        onClick = { callback.onAdClicked(it) },
        onReward = { callback.onAdRewarded(it) },
        onClose = {
            callback.onDismissed()
            onAdClose()
        },
        onFail = { callback.onAdFailed(it) },
    )

/**
 * One reward show: [base] hears show, click, reward and close, and the hooks record how it ended.
 * A failure is not passed to [base]: showRewardAd reports it once the show has ended.
 */
fun createRewardAdListener(
    base: AdCallbacks,
    onReward: (AdEvent) -> Unit,
    onClose: () -> Unit,
    onFail: (AdError?) -> Unit,
    onShow: (AdEvent) -> Unit,
    onClick: (AdEvent) -> Unit,
): AdCallbacks = AdCallbacks(
    onShow = {
        base.onAdShow(it)
        onShow(it)
    },
    onClick = {
        base.onAdClicked(it)
        onClick(it)
    },
    onReward = {
        base.onAdRewarded(it)
        onReward(it)
    },
    onClose = {
        base.onAdClosed()
        onClose()
    },
    onFail = onFail,
)

/**
 * The interstitial listener of a caller: events go to [callback], [onShown] runs when the ad is
 * shown and [onClose] after it closed.
 */
fun createInterstitialAdListener(callback: AdShowListener, onShown: () -> Unit, onClose: () -> Unit): AdCallbacks =
    AdCallbacks(
        onShow = {
            onShown()
            callback.onShown(it)
        },
        onClick = { callback.onClick(it) },
        onClose = {
            callback.onDismissed()
            onClose()
        },
        onFail = { callback.onFail(it) },
    )
