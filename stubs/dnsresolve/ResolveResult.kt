// Stand-in for Tencent QCloud sonar's DNS resolution result (not served): the servers asked and the
// minidns query result.
package dnsresolve

class ResolveResult(@JvmField val servers: Any?, @JvmField val queryResult: Any?)
