package com.jaldarex.privatehour.bean

/**
 * Serialized as {}.
 */
class ParamEmptyBody
