/*
 * Runs one-time work on a subscription screen after its view is first laid out. The kind value,
 * fixed at construction, picks which activity class the stored BaseActivity is cast to and what
 * runs. Every branch first unregisters this listener from the view that fired, so the work runs on
 * the first layout change only and later relayouts do nothing. Kinds 1, 2 and 3, and any kind
 * outside 0 to 6, call the matching activity's static bindProducts, so binding happens after
 * layout has taken place. Kinds 0, 4, 5 and 6 read the display's real metrics.
 */
package com.jaldarex.privatehour.feature.subscription;

import android.util.DisplayMetrics;
import android.view.View;

import com.jaldarex.privatehour.base.BaseActivity;

public final class LayoutReadyListener implements View.OnLayoutChangeListener {
    /**
     * Must be an instance of the activity class that kind selects; a mismatch fails with
     * ClassCastException only when the layout change fires, not at construction.
     */
    public final BaseActivity activity;
    /**
     * Selects the branch in onLayoutChange; values outside 0 to 6 fall to the default branch,
     * which expects a RUYUESubPayActivity.
     */
    public final int kind;

    public LayoutReadyListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        BaseActivity baseActivity = this.activity;
        // The eight bound parameters (new and old left, top, right, bottom) are ignored; the
        // branch depends only on kind.
        switch (this.kind) {
            case 0:
                // Removal comes before the cast, so the listener is already detached even if the
                // cast throws, and it cannot run twice.
                view.removeOnLayoutChangeListener(this);
                RUYUESubPay10Activity rUYUESubPay10Activity = (RUYUESubPay10Activity) baseActivity;
                rUYUESubPay10Activity.getClass();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                rUYUESubPay10Activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                break;
            case 1:
                view.removeOnLayoutChangeListener(this);
                RUYUESubPay3Activity.bindProducts((RUYUESubPay3Activity) baseActivity);
                break;
            case 2:
                view.removeOnLayoutChangeListener(this);
                RUYUESubPay4Activity.bindProducts((RUYUESubPay4Activity) baseActivity);
                break;
            case 3:
                view.removeOnLayoutChangeListener(this);
                RUYUESubPay5Activity.bindProducts((RUYUESubPay5Activity) baseActivity);
                break;
            case 4:
                view.removeOnLayoutChangeListener(this);
                RUYUESubPay6Activity rUYUESubPay6Activity = (RUYUESubPay6Activity) baseActivity;
                rUYUESubPay6Activity.getClass();
                DisplayMetrics displayMetrics2 = new DisplayMetrics();
                rUYUESubPay6Activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics2);
                break;
            case 5:
                view.removeOnLayoutChangeListener(this);
                RUYUESubPay7Activity rUYUESubPay7Activity = (RUYUESubPay7Activity) baseActivity;
                rUYUESubPay7Activity.getClass();
                DisplayMetrics displayMetrics3 = new DisplayMetrics();
                rUYUESubPay7Activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics3);
                break;
            case 6:
                view.removeOnLayoutChangeListener(this);
                RUYUESubPay9Activity rUYUESubPay9Activity = (RUYUESubPay9Activity) baseActivity;
                rUYUESubPay9Activity.getClass();
                DisplayMetrics displayMetrics4 = new DisplayMetrics();
                rUYUESubPay9Activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics4);
                break;
            default:
                view.removeOnLayoutChangeListener(this);
                RUYUESubPayActivity.bindProducts((RUYUESubPayActivity) baseActivity);
                break;
        }
    }
}
