// Stand-in for a Sigmob SDK database helper (obfuscated there; the ad SDK is not served). The SDK
// keeps no records here, so an insert is dropped.
package com.sigmob.sdk.base.db

import android.database.sqlite.SQLiteDatabase
import com.czhj.sdk.common.Database

class a_2 {
    /** The insert's result callback. */
    interface a_3

    companion object {
        @JvmStatic
        fun c(db: SQLiteDatabase?, insert: Database.SQLiteBuider.Insert?, callback: a_3?) {
        }
    }
}
