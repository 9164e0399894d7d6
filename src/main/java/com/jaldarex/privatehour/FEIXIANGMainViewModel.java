/*
 * ViewModel holding one adShowing flag that survives configuration changes.
 */
package com.jaldarex.privatehour;

import androidx.lifecycle.ViewModel;

public final class FEIXIANGMainViewModel extends ViewModel {
    public boolean adShowing;
}
