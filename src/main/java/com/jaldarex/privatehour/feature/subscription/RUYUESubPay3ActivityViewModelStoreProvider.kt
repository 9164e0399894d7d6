/*
 * Lazily supplies the activity's ViewModelStore. The store is looked up on each call rather than
 * captured at construction.
 */
package com.jaldarex.privatehour.feature.subscription

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class RUYUESubPay3ActivityViewModelStoreProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
