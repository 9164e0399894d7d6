// Stand-ins for Tencent QCloud sonar's traceroute step (not served): one hop's probe task (a ping
// with a TTL), the probe's parsed answer, a hop and the whole trace.
package tracediagnosis

import com.tencent.qcloud.network.sonar.command.CommandStatus
import java.io.IOException

class TraceHop(@JvmField val ip: String, @JvmField val isTimeout: Boolean, @JvmField val status: CommandStatus) {
    @JvmField
    var delay: Int = 0
}

class TraceTask(@JvmField val target: String?, @JvmField val ttl: Int) {
    @JvmField
    var isRunning: Boolean = false

    @JvmField
    var command: String = ""

    /** Probes per hop. */
    @JvmField
    val count: Int = 3

    /** Runs the command and returns what it printed. */
    @Throws(IOException::class, InterruptedException::class)
    fun execute(command: String): String {
        val process = Runtime.getRuntime().exec(command)
        try {
            val output = process.inputStream.bufferedReader().readText()
            process.waitFor()
            return output
        } finally {
            process.destroy()
        }
    }

    /** The answering address of a ping reply ("from <ip>"), or "*" when nothing answered. */
    fun parse(output: String): TraceHop {
        val from = Regex("[Ff]rom ([0-9a-fA-F.:]+)").find(output)?.groupValues?.get(1)
        return if (from == null) TraceHop("*", true, CommandStatus.CMD_STATUS_FAILED)
        else TraceHop(from, false, CommandStatus.CMD_STATUS_SUCCESSFUL)
    }
}

class TraceNode(@JvmField val targetIp: String?) {
    @JvmField
    var hop: Int = 0

    @JvmField
    var reachedTarget: Boolean = false

    @JvmField
    var ip: String = "*"

    @JvmField
    var results: List<TraceHop> = emptyList()
}

class TraceResult {
    @JvmField
    var targetIp: String? = null

    @JvmField
    var startTime: Long = 0

    @JvmField
    var status: CommandStatus? = null

    @JvmField
    var host: String? = null

    @JvmField
    var elapsedTime: Long = 0

    @JvmField
    var nodes: ArrayList<TraceNode> = ArrayList()
}
