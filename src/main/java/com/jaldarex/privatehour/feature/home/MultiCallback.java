/*
 * Serves several callback interfaces with one class, and the int type picks the branch inside each
 * method. onActivityResult ignores the result for every type, and onClick cancels the window.
 * onAddExtra and onReady forward their arguments to static SDK helpers chosen by type, while
 * onUpdate forwards its flag whatever the type is.
 */
package com.jaldarex.privatehour.feature.home;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jaldarex.privatehour.feature.subscription.RUYUESubPay3Activity;
import com.hjq.window.EasyWindow;
import com.sigmob.sdk.Sigmob;
import com.sigmob.sdk.base.common.ae;
import com.sigmob.sdk.base.common.u_2;
import com.sigmob.sdk.mraid.v_2;
import com.sigmob.sdk.nativead.z;

public final class MultiCallback implements ActivityResultCallback, EasyWindow.OnClickListener, ae.a_2, com.sigmob.sdk.base.o.a_2, com.sigmob.sdk.mraid.h_2.b, com.windmill.sdk.utils.i_2.a_2 {
    /**
     * Fixed at construction and switched on in each callback; a value with no matching case takes
     * that method's default branch.
     */
    public final int type;

    public MultiCallback(int type) {
        this.type = type;
    }

    @Override
    public void onActivityResult(Object output) {
        int kind = this.type;
        ActivityResult activityResult = (ActivityResult) output;
        switch (kind) {
            case 0:
                break;
            case 2:
                {
                    break;
                }
            case 4:
                {
                    return;
                }
            default:
                {
                    return;
                }
        }
    }

    @Override
    public void onClick(EasyWindow easyWindow, View view) {
        // Every type cancels the window.
        switch (this.type) {
            case 1:
                easyWindow.cancel();
                return;
            case 3:
                {
                    easyWindow.cancel();
                    return;
                }
            case 5:
                easyWindow.cancel();
                return;
            case 6:
                easyWindow.cancel();
                return;
            default:
                easyWindow.cancel();
                return;
        }
    }

    @Override
    public void onAddExtra(Object extra) {
        switch (this.type) {
            case 9:
                Sigmob.c(extra);
                return;
            case 13:
                com.sigmob.sdk.splash.f_2.n(extra);
                return;
            case 14:
                com.windmill.sdk.strategy.s_2.d(extra);
                return;
            default:
                com.windmill.sdk.strategy.s_2.c(extra);
                return;
        }
    }

    @Override
    public void onReady(v_2 mraidItem, u_2 commonItem) {
        switch (this.type) {
            case 11:
                z.u(mraidItem, commonItem);
                return;
            default:
                z.p(mraidItem, commonItem);
                return;
        }
    }

    @Override
    public void onUpdate(boolean state) {
        // The type is not consulted here, so every instance forwards the state the same way.
        Sigmob.g(state);
    }
}
