/*
 * Click handler for a floating window: any action value cancels the window, then invokes the
 * stored callback.
 */
package com.jaldarex.privatehour.feature.mine.feedback;

import android.view.View;

import com.hjq.window.EasyWindow;

import kotlin.jvm.functions.Function0;

public final class WindowDismissClickListener implements EasyWindow.OnClickListener<View> {
    public final int action;
    public final Function0 callback;

    public WindowDismissClickListener(int action, Function0 callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override // com.hjq.window.EasyWindow.OnClickListener
    public final void onClick(EasyWindow<?> easyWindow, View view) {
        switch (this.action) {
            case 0:
                // The window is cancelled before the callback runs, so the callback acts after it
                // has started to close. Both branches do the same thing.
                easyWindow.cancel();
                this.callback.invoke();
                return;
            default:
                easyWindow.cancel();
                this.callback.invoke();
                return;
        }
    }
}
