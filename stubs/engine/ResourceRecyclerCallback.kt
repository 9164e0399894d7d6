// Stand-in for Glide's ResourceRecycler.ResourceRecyclerCallback (package-private there): a
// message with what 1 carries a resource to recycle on the handler's thread.
package engine

import android.os.Handler
import android.os.Message
import com.bumptech.glide.load.engine.Resource

class ResourceRecyclerCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            (msg.obj as Resource<*>).recycle()
            return true
        }
        return false
    }
}
