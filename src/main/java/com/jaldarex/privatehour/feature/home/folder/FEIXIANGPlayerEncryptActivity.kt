/*
 * Sets or checks a six-digit player PIN stored in preferences under KEY_PIN. setupViews reads the
 * stored PIN once and picks a mode. Check mode applies when the page was not opened from settings
 * and a PIN exists. Otherwise set mode holds the first entry in firstPin and saves a matching
 * second entry.
 */
package com.jaldarex.privatehour.feature.home.folder

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.ActivityPlayerEncryptBinding
import com.jaldarex.privatehour.utils.PreferenceUtils

/**
 * 播放器加密：设置 6 位密码（输入两次一致才保存）；不是从设置进入时校验密码
 */
class FEIXIANGPlayerEncryptActivity : BaseActivity<ActivityPlayerEncryptBinding>() {

    /**
     * First entry in set mode; null means the next completed entry counts as a first entry.
     */
    private var firstPin: String? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityPlayerEncryptBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        val fromSet = intent.getBooleanExtra(FROM_SET, false)
        val saved = PreferenceUtils.getString(KEY_PIN, "")
        binding.tvHint.text = if (fromSet || saved.isEmpty()) "请设置6位密码" else "请输入密码"
        binding.pinCodeView.onPinComplete = { pin ->
            if (!fromSet && saved.isNotEmpty()) {
                // Check mode: a match returns RESULT_OK to the caller, and a miss clears the entry
                // for another try.
                if (pin == saved) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    showToast("密码错误")
                    binding.pinCodeView.clearPin()
                }
            } else if (firstPin == null) {
                firstPin = pin
                binding.tvHint.text = "请再次输入密码"
                binding.pinCodeView.clearPin()
            } else if (firstPin == pin) {
                PreferenceUtils.put(pin, KEY_PIN)
                showToast("密码设置成功")
                finish()
            } else {
                // A mismatch starts over: 123456 followed by 654321 clears firstPin, so the next
                // entry is again a first entry.
                firstPin = null
                binding.tvHint.text = "两次密码不一致，请重新设置"
                binding.pinCodeView.clearPin()
            }
        }
    }

    companion object {
        const val FROM_SET = "FROM_SET"
        const val KEY_PIN = "player_encrypt_pin"
    }
}
