/*
 * Shows a retention dialog for a pending payment that can't be dismissed by tapping outside or
 * pressing back. It displays total and daily price texts from the fragment arguments, plus a fixed
 * slogan whose price part is highlighted. Callers hand three callbacks to showDialog, which stores
 * them in public fields before showing the dialog. The continue and close buttons route their
 * clicks through SubPayClickRouter, which receives this fragment. The window gets a transparent
 * background, no title and FLAG_SECURE. RetentionAnimStarter and DelayedViewAction are posted to
 * the views' queues so that they run after the current setup.
 */
package com.jaldarex.privatehour.feature.subscription

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ad.DelayedViewAction
import com.jaldarex.privatehour.comman.R
import com.jaldarex.privatehour.databinding.DialogRetentionXiuxiuBinding

class RUYUERetentionDialogFragment : DialogFragment() {

    lateinit var binding: DialogRetentionXiuxiuBinding


    // 继续支付 / 关闭 / 弹窗展示后（上报展示）的回调；Java 的点击路由按字段读取
    @JvmField
    var onConfirm: Function0<*>? = null
    @JvmField
    var onCancel: Function0<*>? = null
    @JvmField
    var onDismiss: Function0<*>? = null

    // 保存回调函数
    fun showDialog(
        manager: FragmentManager,
        onConfirmCallback: Function0<*>?,
        onCloseCallback: Function0<*>?,
        onSkipCallback: Function0<*>?
    ) {
        this.onConfirm = onConfirmCallback
        this.onCancel = onCloseCallback
        this.onDismiss = onSkipCallback


        // The state check stops a second show() when the fragment is already attached, visible or
        // being removed. Even then, the new callbacks replace the old ones.
        if(!isAdded && !isVisible && !isRemoving){
            show(manager, "RetentionDialog")
        }
    }

    var totalPriceText: String? = null
    var dailyPriceText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRetentionXiuxiuBinding.inflate(inflater, container, false)

        // 取消默认背景
        dialog?.window?.apply {
            setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(requireContext(), android.R.color.transparent)
                )
            )
            // requestFeature is called here, while the view is still being created, because a
            // window accepts feature requests only before its content is set.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // FLAG_SECURE is set in both the flag and the mask, so the dialog window's content is kept
        // out of screenshots and non-secure displays.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        //1. 禁止点击外部或返回键取消
        isCancelable = false


        // 取出传递的参数
        arguments?.let {
            // The fields are only overwritten when arguments exist. If a key is absent, getString
            // yields null and the matching TextView ends up empty.
            totalPriceText = it.getString("totalPrice")
            dailyPriceText = it.getString("everyDayPriceText")
        }


        binding.tvName.post(
            RetentionAnimStarter(
                this,
                2,
            ),
        )

        // 2. 计算 SpannableString
        binding.tvName.apply {
            val purplePrice = ContextCompat.getColor(requireContext(), R.color.c_573CFF)
            val black1 = ContextCompat.getColor(requireContext(), R.color.c_100C0D)

            val fullText = "每天只要1分钱"
            val spannable = SpannableString(fullText)

            // 黑色整体
            spannable.setSpan(
                ForegroundColorSpan(black1),
                0, fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // “1分钱”加粗+换色
            val highlight = "1分钱"
            // The slogan is 7 characters long, and "1分钱" is found at index 4, so the highlight
            // spans cover characters 4 to 7. If the text changed and no match were found, the
            // whole line would stay black.
            val index = fullText.indexOf(highlight, ignoreCase = true)
            if (index >= 0) {
                // This purple span is added after the full-length black span and covers only the
                // highlight range, so those characters are drawn purple on top of the black base.
                spannable.setSpan(
                    ForegroundColorSpan(purplePrice),
                    index, index + highlight.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index, index + highlight.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            text = spannable
        }

        binding.tvTotalPrice.text = totalPriceText
        binding.tvDailyPrice.text = dailyPriceText

        binding.btnContinue.apply {
            setOnClickListener(SubPayClickRouter(this@RUYUERetentionDialogFragment, 0))
        }
        binding.btnClose.apply {
            setOnClickListener(SubPayClickRouter(this@RUYUERetentionDialogFragment, 1))
        }

        binding.btnContinue.post(
            DelayedViewAction(19, this,  binding.btnContinue)
        )

    }
}
