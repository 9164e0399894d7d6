/*
 * Wraps a request to show the soft keyboard for one view as a Runnable, so the request can be
 * posted to run later rather than when the runnable is created.
 */
package com.jaldarex.privatehour.feature.mine.feedback;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowSoftInputRunnable implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final View view;

    public ShowSoftInputRunnable(InputMethodManager inputMethodManager, View view) {
        this.inputMethodManager = inputMethodManager;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        this.inputMethodManager.showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
    }
}
