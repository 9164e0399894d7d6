// Stand-in for the Sigmob SDK's SQL builder (the ad SDK is not served): only the insert type.
package com.czhj.sdk.common

class Database {
    class SQLiteBuider {
        class Insert
    }
}
