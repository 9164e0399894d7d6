// Stand-in for Tencent QCloud sonar's DNS resolution result (not served): the servers asked and the
// minidns query result.
package dnsresolve

import org.minidns.dnsqueryresult.DnsQueryResult

class ResolveResult(@JvmField val servers: Set<*>?, @JvmField val queryResult: DnsQueryResult?)
