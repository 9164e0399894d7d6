// Stand-ins for Tencent QCloud's network diagnosis ("sonar", not served): the step types, one
// step's result and the callback that hears each step.
package com.tencent.qcloud.network.sonar

enum class SonarType { DNS, PING, TRACEROUTE, HTTP }

/** A step's result: data is set only when the step succeeded. */
class SonarResult @JvmOverloads constructor(@JvmField val type: SonarType, @JvmField val data: Any? = null) {
    val isSuccess: Boolean
        get() = data != null
}

interface SonarCallback {
    fun onStart(type: SonarType)

    fun onSuccess(result: SonarResult)

    fun onFail(result: SonarResult)

    fun onFinish(results: List<SonarResult>)
}
