// Stand-in for Room's query-logging database wrapper (internal in Room, which this build does not
// use): onQuery hands one statement and its arguments to the query callback.
package androidx.room

class QueryInterceptorDatabase(private val queryCallback: (String, List<Any?>) -> Unit) {
    companion object {
        @JvmStatic
        fun onQuery(db: QueryInterceptorDatabase, sql: String?, args: Array<Any?>?) {
            db.queryCallback(sql ?: "", args?.toList() ?: emptyList())
        }

        @JvmStatic
        fun onQuery(db: QueryInterceptorDatabase, sql: String?, args: List<Any?>?) {
            db.queryCallback(sql ?: "", args ?: emptyList())
        }
    }
}
