// Stand-in for Tencent QCloud sonar's HTTP step result (not served).
package httpdiagnosis

class HttpResult {
    @JvmField
    var host: String? = null

    @JvmField
    var isRedirected: Boolean = false

    @JvmField
    var url: String? = null

    @JvmField
    var responseCode: Int = 0

    @JvmField
    var elapsedTime: Long = 0

    @JvmField
    var headers: Map<String?, List<String>>? = null
}
