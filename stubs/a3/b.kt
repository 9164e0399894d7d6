// Stand-in for an SDK-internal interface under R8's short name, known only from the members that
// MultiCallback implements.
package a3

import android.app.Activity

interface b {
    fun i(activity: Activity)
    fun z()
    fun r()
}
