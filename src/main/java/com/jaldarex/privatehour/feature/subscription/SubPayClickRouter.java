/*
 * Click listener whose kind picks the action. Kinds 0 and 1 invoke the onConfirm or onCancel
 * callback of a RUYUERetentionDialogFragment target and skip a null callback. Any other kind
 * finishes a PaymentWebActivity target.
 */
package com.jaldarex.privatehour.feature.subscription;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class SubPayClickRouter implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because the target class depends on kind; a mismatch throws
     * ClassCastException on click.
     */
    public final Object target;

    public SubPayClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The callback is read at click time, so one assigned to the fragment after this
                // listener was attached is still used.
                Function0 function0 = ((RUYUERetentionDialogFragment) obj).onConfirm;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            case 1:
                Function0 function02 = ((RUYUERetentionDialogFragment) obj).onCancel;
                if (function02 != null) {
                    function02.invoke();
                    break;
                }
                break;
            default:
                int i = PaymentWebActivity.REQUEST_CODE;
                ((PaymentWebActivity) obj).finish();
                break;
        }
    }
}
