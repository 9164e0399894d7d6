// Stand-in for Tencent QCloud sonar's shared DNS resolver (not served), over a minidns client.
package dnsclient

import dnsresolve.ResolveResult
import org.minidns.DnsClient
import org.minidns.dnsmessage.Question

class DnsClients private constructor() {
    @JvmField
    val resolver = Resolver()

    class Resolver {
        @JvmField
        val client = DnsClient()

        /** Asks the system's DNS servers; servers is the set of servers the client knows. */
        fun resolve(question: Question): ResolveResult =
            ResolveResult(DnsClient.findDNS().toSet(), client.query(question))
    }

    companion object {
        @JvmStatic
        val instance: DnsClients by lazy { DnsClients() }
    }
}
