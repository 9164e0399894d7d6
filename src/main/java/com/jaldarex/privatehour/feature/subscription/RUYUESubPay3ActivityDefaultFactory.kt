/*
 * Lazily supplies the activity's default ViewModelProvider.Factory. The value is read on each
 * invocation rather than stored.
 */
package com.jaldarex.privatehour.feature.subscription

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class RUYUESubPay3ActivityDefaultFactory(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
