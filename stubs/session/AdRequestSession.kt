// Stand-in for an ad-SDK request-session callback under a short package name, known only from the
// member MultiCallback implements: t hears a request error.
package session

import adbean.AdError

interface AdRequestSession {
    fun t(error: AdError)
}
