// Stand-in for Tencent QCloud sonar's ping step result (not served): the ping output for a host.
package pingdiagnosis

class PingResult(@JvmField val result: String, @JvmField val host: String?, @JvmField val ip: String?) {
    @JvmField
    var elapsedTime: Long = 0
}
