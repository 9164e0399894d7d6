package com.jaldarex.privatehour.utils

import androidx.lifecycle.MutableLiveData

/** App-wide state flags shared between screens. */
object AppStateFlags {
    /** Set true by the resource-load page when it is done; the start page observes it. */
    @JvmField
    val startupFinished = MutableLiveData<Boolean>()
}
