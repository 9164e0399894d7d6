/*
 * Supplies the CreationExtras for a ViewModel lookup. It uses the given producer when one exists
 * and otherwise falls back to the activity's default creation extras.
 */
package com.jaldarex.privatehour.feature.subscription

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class RUYUESubPay3ActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * Passing a null producer yields activity.defaultViewModelCreationExtras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
