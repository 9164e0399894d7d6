// Stand-in for Glide's tree node of a fragment manager (private there): the request managers of
// every fragment below it, looked up in the retriever's map by fragment lifecycle.
package treenodes

import androidx.fragment.app.FragmentManager
import app.proxy.ProxyHandler
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode

class ChildManagerTreeNode(private val retriever: ProxyHandler, private val childFragmentManager: FragmentManager) :
    RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> {
        val result = HashSet<RequestManager>()
        collect(childFragmentManager, result)
        return result
    }

    private fun collect(manager: FragmentManager, result: MutableSet<RequestManager>) {
        for (fragment in manager.fragments) {
            val requestManager = (retriever.primary as Map<*, *>)[fragment.lifecycle] as RequestManager?
            if (requestManager != null) result.add(requestManager)
            collect(fragment.childFragmentManager, result)
        }
    }
}
