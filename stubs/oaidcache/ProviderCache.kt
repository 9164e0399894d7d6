// Stand-in for the OAID library's cache of the chosen provider.
package oaidcache

import oaidapi.IdProvider

object ProviderCache {
    @JvmStatic
    var provider: IdProvider? = null
}
