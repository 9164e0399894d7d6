/*
 * Serializable pair of a reward_auto_ab string and an auto_switch flag, defaulting to empty and
 * false.
 */
package com.jaldarex.privatehour.bean

import kotlinx.serialization.Serializable

@Serializable
data class RewardAutoAbBean(
    var reward_auto_ab:String="",
    var auto_switch:Boolean=false
)
