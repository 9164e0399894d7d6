// Stand-in for Glide's pool of spare disk-cache write locks (private there).
package queues

import java.util.ArrayDeque
import locks.WriteLock

class QueueHolder(@JvmField val type: Int) {
    @JvmField
    val queue: Any = ArrayDeque<WriteLock>()
}
