package com.jaldarex.privatehour.bean

/**
 * Body of /jsdapp/getConfig; user_id is empty until the server has given one.
 */
data class ParamConfig(
    val user_id: String = "",
    val channel: String = "",
    val oaid: String = "",
)
