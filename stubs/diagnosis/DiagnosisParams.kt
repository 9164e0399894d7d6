// Stand-in for Tencent QCloud sonar's diagnosis parameters (not served): the host to test, the ip a
// DNS step found, and whether a network is up.
package diagnosis

class DiagnosisParams(@JvmField val host: String?) {
    @JvmField
    var ip: String? = null

    @JvmField
    var isNetworkAvailable: Boolean = false
}
