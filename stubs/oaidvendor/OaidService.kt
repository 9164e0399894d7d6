// Stand-in for the OAID library's service binder and its Qiku remote caller: binds the ROM's id
// service and reads the OAID from it. Without that service (any ROM but Qiku's, and this
// machine) the bind fails and the callback hears onOAIDGetError().
package oaidvendor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import oaidapi.IdCallback

/** Reads the OAID over a bound id service. The Qiku service protocol is not known here: no id. */
class QikuIdCaller {
    fun call(binder: IBinder?): String? = null
}

object OaidService {
    @JvmStatic
    fun bind(context: Context, intent: Intent, getter: IdCallback, caller: QikuIdCaller) {
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                val oaid = try {
                    caller.call(service)
                } catch (e: Exception) {
                    null
                }
                if (oaid.isNullOrEmpty()) getter.onOAIDGetError() else getter.onOAIDGetComplete(oaid)
                try {
                    context.unbindService(this)
                } catch (e: Exception) {
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val bound = try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            false
        }
        if (!bound) getter.onOAIDGetError()
    }
}
