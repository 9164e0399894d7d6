// Stand-in for an ad-SDK request callback and its session under a short package name, known only
// from AdEventListener: a failed request's session is aborted.
package request

interface AdRequestSession {
    fun abort()
}

interface AdRequestCallback {
    fun onRequestFailed(adRequestProcess: AdRequestSession)
}
