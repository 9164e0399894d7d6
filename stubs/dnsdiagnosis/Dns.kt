// Stand-ins for Tencent QCloud sonar's DNS step (not served): the servers of the active network as
// a minidns lookup source, and the step's details.
package dnsdiagnosis

import android.content.Context
import android.net.ConnectivityManager
import org.minidns.dnsserverlookup.AbstractDnsServerLookupMechanism

class ContextServerLookup(context: Context) : AbstractDnsServerLookupMechanism("ContextServerLookup", 1000) {
    private val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    override fun isAvailable(): Boolean = connectivity != null

    override fun getDnsServerAddresses(): List<String> {
        val network = connectivity?.activeNetwork ?: return emptyList()
        return connectivity.getLinkProperties(network)?.dnsServers?.mapNotNull { it.hostAddress } ?: emptyList()
    }
}

class DnsDetail {
    @JvmField
    var ip: String? = null

    @JvmField
    var addresses: String? = null

    @JvmField
    var aliases: String? = null

    @JvmField
    var response: String? = null

    @JvmField
    var elapsedTime: Long = 0
}
