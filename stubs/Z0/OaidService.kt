// Stand-in for the OAID library's service binder (l_2.a) and its Qiku remote caller (o): binds the
// ROM's id service and reads the OAID from it. Without that service (any ROM but Qiku's, and this
// machine) the bind fails and the callback hears o().
package Z0

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import oaidapi.IdCallback

/** Reads the OAID over a bound id service. The Qiku service protocol is not known here: no id. */
class o {
    fun call(binder: IBinder?): String? = null
}

object l_2 {
    @JvmStatic
    fun a(context: Context, intent: Intent, getter: IdCallback, caller: o) {
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                val oaid = try {
                    caller.call(service)
                } catch (e: Exception) {
                    null
                }
                if (oaid.isNullOrEmpty()) getter.o() else getter.A(oaid)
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
        if (!bound) getter.o()
    }
}
