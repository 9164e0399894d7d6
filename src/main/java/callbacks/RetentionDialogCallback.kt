/*
 * When the retention dialog's close action runs, the dialog is dismissed first. The activity it
 * was shown over is then matched against eight subscription page classes, and the first branch
 * that matches hands that page's view model, entry id, entry flag, sub config and interceptor to
 * close. An activity that matches none of the branches only loses the dialog. No branch reads
 * kind.
 */
package callbacks

import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.PaidStyleBean
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.feature.subscription.FEIXIANGSubPayViewModel
import com.jaldarex.privatehour.feature.subscription.RUYUERetentionDialogFragment
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay10Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay3Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay4Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay5Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay6Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay7Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay9Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPayActivity

/**
 * Close button of the retention dialog: the dialog goes, the page's close is tracked and the page
 * closes with the interceptor result. [kind] 6–13 names the page (10, 3, 4, 5, 6, 7, 9, default).
 */
class RetentionDialogCallback(
    val kind: Int,
    val activity: BaseActivity<*>,
    val dialog: RUYUERetentionDialogFragment,
) : () -> Unit {
    override fun invoke() {
        // This dismisses even after the activity has saved its state, where a plain dismiss would
        // throw IllegalStateException.
        dialog.dismissAllowingStateLoss()
        // The branches are tried in order, so the first class the activity is an instance of
        // decides which page's fields are read.
        when (val a = activity) {
            is RUYUESubPay10Activity -> close(a.viewModel, a.entryId, a.showEntry, a.subConfig, a.interceptor)
            is RUYUESubPay3Activity -> close(a.viewModel, a.entryId, a.showEntry, a.subConfig, a.interceptor)
            is RUYUESubPay4Activity -> close(a.viewModel, a.entryId, a.showEntry, a.subConfig, a.interceptor)
            is RUYUESubPay5Activity -> close(a.viewModel, a.entryId, a.showEntry, a.subConfig, a.interceptor)
            is RUYUESubPay6Activity -> close(a.viewModel, a.entryId, a.showEntry, a.subConfig, a.interceptor)
            is RUYUESubPay7Activity -> close(a.viewModel, a.entryId, a.showEntry, a.subConfig, a.interceptor)
            is RUYUESubPay9Activity -> close(a.viewModel, a.entryId, a.showEntry, a.subConfig, a.interceptor)
            is RUYUESubPayActivity -> close(a.viewModel, a.entryId, a.showEntry, a.subConfig, a.interceptor)
        }
    }

    /**
     * This is called only from invoke, with values read off the matched page. The close click is
     * tracked before the interceptor result is handed back, and that result is always false.
     */
    private fun close(
        viewModel: FEIXIANGSubPayViewModel,
        entryId: Int,
        showEntry: Boolean,
        subConfig: PaidStyleBean.SubConfig?,
        interceptor: VipInterceptor?
    ) {
        viewModel.trackCloseClick(entryId, showEntry, subConfig)
        viewModel.returnInterceptorResult(activity, interceptor, false)
    }
}
