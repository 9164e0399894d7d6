/*
 * Shows the status of a refund. onCreate inflates the binding, wires the back and contact buttons,
 * shows a loading window and fetches refund info in a lifecycle coroutine. A non-null result fills
 * in the amount, store, request time and status texts and draws the four-step indicator through
 * showSteps. A null result or any thrown error shows a failure toast and closes the page.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.databinding.ActivityRefundProgressBinding
import com.jaldarex.privatehour.utils.AppContext
import com.hjq.window.EasyWindow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RefundProgressActivity : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDestroy; every !! access below assumes it runs between
     * those two calls.
     */
    private var binding: ActivityRefundProgressBinding? = null

    /**
     * Created on first use in onCreate; the same instance is cancelled on both the success and
     * failure paths.
     */
    private val loadingDialog: EasyWindow<*> by lazy {
        EasyWindow.with(this)
            .setContentView(com.jaldarex.privatehour.comman.R.layout.dialog_loading)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityRefundProgressBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)
        viewBinding.backArrow.setOnClickListener(RefundProgressClickListener(this, 0))
        viewBinding.contactServiceButton.setOnClickListener(RefundProgressClickListener(this, 1))
        loadingDialog.show()
        lifecycleScope.launch {
            // runCatching turns any throwable from the repository call, including a cancellation,
            // into the failure branch.
            val result = runCatching { AppContext.repository.clickReturnOrder() }
            result.onSuccess { info ->
                loadingDialog.cancel()
                // A null payload is handled like a failed call: the toast is shown, the page is
                // closed and nothing is filled in.
                if (info == null) {
                    Toast.makeText(this@RefundProgressActivity, "退款信息获取失败", Toast.LENGTH_SHORT).show()
                    finish()
                    return@onSuccess
                }
                // createTime is read as epoch milliseconds; a value of 0 or below, or a formatting
                // error, gives an empty string, so both time fields show blank.
                val requestTime =
                    runCatching { if (info.createTime > 0L) SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(info.createTime)) else "" }.getOrDefault("")
                // payAmount is appended to the currency sign exactly as received, with no
                // formatting.
                binding!!.amountTextView.text = "¥" + info.payAmount
                binding!!.infoAmountTextView.text = "¥" + info.payAmount
                binding!!.storeNameTextView.text = info.storeName
                binding!!.infoStoreNameTextView.text = info.storeName
                binding!!.timeTextView.text = requestTime
                binding!!.infoTimeTextView.text = requestTime
                // Status "0" marks step 0 done with step 1 current, "1" marks steps 0 and 1 done
                // with step 2 current, and any other value marks all four steps done with no
                // current step.
                when (info.status) {
                    "0" -> {
                        binding!!.topStatusTextView.text = "已收到退款请求"
                        binding!!.pageTitleTextView.text = "退款审核中"
                        binding!!.statusTitleTextView.text = "我们正在核实您的订单"
                        binding!!.statusDescTextView.text = "退款将原路退回"
                        binding!!.orderStatusTextView.text = "订单退款审核中"
                        showSteps(setOf(0), 1)
                    }
                    "1" -> {
                        binding!!.topStatusTextView.text = "已收到退款请求"
                        binding!!.pageTitleTextView.text = "退款处理中"
                        binding!!.statusTitleTextView.text = "我们正在处理这笔退款"
                        binding!!.statusDescTextView.text = "退款将原路退回"
                        binding!!.orderStatusTextView.text = "订单退款处理中"
                        showSteps(setOf(0, 1), 2)
                    }
                    else -> {
                        binding!!.topStatusTextView.text = "已完成退款请求"
                        binding!!.pageTitleTextView.text = "退款到账"
                        binding!!.statusTitleTextView.text = "退款已成功处理"
                        binding!!.statusDescTextView.text = "退款已原路退回您的支付账户"
                        binding!!.orderStatusTextView.text = "订单退款成功"
                        showSteps((0..3).toSet(), null)
                    }
                }
            }
            result.onFailure {
                loadingDialog.cancel()
                Toast.makeText(this@RefundProgressActivity, "退款信息获取失败", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Each of the four circles is drawn in one of three states: done gets the done background with
     * white text, the current index gets its number in the accent colour, and all others get their
     * number in the pending colour. A label is white only when its step is done or current.
     */
    private fun showSteps(doneSteps: Set<Int>, currentStep: Int?) {
        val stepCircles = listOf(binding!!.stepOneCircle, binding!!.stepTwoCircle, binding!!.stepThreeCircle, binding!!.stepFourCircle)
        val stepLabels = listOf(binding!!.stepOneLabel, binding!!.stepTwoLabel, binding!!.stepThreeLabel, binding!!.stepFourLabel)
        val arrayOfStepsTitle = listOf("已申请", "审核中", "处理中", "到账")
        for (index1 in stepCircles.indices) {
            // The binding fields are cast to TextView, so a layout where these views are not
            // TextViews throws here.
            val tvLabel = stepCircles[index1] as TextView
            when {
                index1 in doneSteps -> {
                    tvLabel.setBackgroundResource(R.drawable.bg_refund_step_done)
                    // With all steps done and no current step, the circles read ✓, ✓, ✓, 4.
                    tvLabel.text = if (index1 == 3 && currentStep == null) "4" else "✓"
                    tvLabel.setTextColor(getColor(android.R.color.white))
                }
                index1 == currentStep -> {
                    tvLabel.setBackgroundResource(R.drawable.bg_refund_step_current)
                    tvLabel.text = (index1 + 1).toString()
                    tvLabel.setTextColor(getColor(R.color.c_BA22E3))
                }
                else -> {
                    tvLabel.setBackgroundResource(R.drawable.bg_refund_step_pending)
                    tvLabel.text = (index1 + 1).toString()
                    tvLabel.setTextColor(getColor(R.color.c_pink2))
                }
            }
            (stepLabels[index1] as TextView).text = arrayOfStepsTitle[index1]
            (stepLabels[index1] as TextView).setTextColor(
               when {
                index1 in doneSteps || index1 == currentStep -> getColor(android.R.color.white)
                else -> getColor(R.color.c_pink2)
                 }
            )
        }
        // Connector lines: highlighted once the step before them is done, dark grey otherwise
        binding!!.lineOne.setBackgroundColor(if (0 in doneSteps) getColor(R.color.c_BA22E3) else 0xFF3A3A3A.toInt())
        // Example: for status "0" only step 0 is done, so lineOne is highlighted while lineTwo and
        // lineThree stay grey.
        binding!!.lineTwo.setBackgroundColor(if (1 in doneSteps) getColor(R.color.c_BA22E3) else 0xFF3A3A3A.toInt())
        binding!!.lineThree.setBackgroundColor(if (2 in doneSteps) getColor(R.color.c_BA22E3) else 0xFF3A3A3A.toInt())
    }
}
