// Stand-in for Glide's disk-cache write lock (private there): a lock and how many threads want it.
package locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class WriteLock {
    @JvmField
    val lock: Lock = ReentrantLock()

    @JvmField
    var interestedThreads: Int = 0
}
