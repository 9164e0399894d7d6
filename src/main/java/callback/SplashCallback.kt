package callback

import adapi.AdShowListener
import extensions.AdCallbacks

/**
 * The listener of one splash show: [onShow] when it is shown, [onDismiss] when it closes, and
 * [onEnd] (which lets the next splash show) whether it closed or failed; [end] runs last.
 */
class SplashCallback(
    listener: AdShowListener,
    onShow: () -> Unit,
    onEnd: () -> Any,
    onDismiss: () -> Unit,
    end: () -> Unit,
) : AdCallbacks(
    onShow = {
        onShow()
        listener.onShown(it)
    },
    onClick = { listener.onClick(it) },
    onClose = {
        onDismiss()
        onEnd()
        listener.onDismissed()
        end()
    },
    onFail = {
        onEnd()
        listener.onFail(it)
        end()
    },
)
