package adcallback

/** The ad-listener hook used where a caller gives none: it does nothing with the event. */
class DefaultCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {}
}
