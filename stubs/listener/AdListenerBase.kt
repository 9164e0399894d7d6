// Stand-in for an ad-SDK listener interface under a short package name, known only from the member
// AdEventListener implements: isAdReady.
package listener

interface AdListenerBase {
    fun isAdReady(): Boolean
}
