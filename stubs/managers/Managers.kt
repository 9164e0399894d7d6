// Stand-ins for Glide's bridge from an AndroidX lifecycle to its own (package-private there), and
// the listener that forgets a request manager once its lifecycle is destroyed.
package managers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.proxy.ProxyHandler
import com.bumptech.glide.manager.LifecycleListener

class LifecycleTracker(private val lifecycle: Lifecycle) : com.bumptech.glide.manager.Lifecycle, DefaultLifecycleObserver {
    private val listeners = LinkedHashSet<LifecycleListener>()

    init {
        lifecycle.addObserver(this)
    }

    override fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
        when {
            lifecycle.currentState == Lifecycle.State.DESTROYED -> listener.onDestroy()
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> listener.onStart()
            else -> listener.onStop()
        }
    }

    override fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }

    override fun onStart(owner: LifecycleOwner) {
        listeners.toList().forEach { it.onStart() }
    }

    override fun onStop(owner: LifecycleOwner) {
        listeners.toList().forEach { it.onStop() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        listeners.toList().forEach { it.onDestroy() }
        lifecycle.removeObserver(this)
    }
}

class RetrieverLifecycleListener(private val retriever: ProxyHandler, private val lifecycle: Lifecycle) : LifecycleListener {
    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {
        (retriever.primary as MutableMap<*, *>).remove(lifecycle)
    }
}
