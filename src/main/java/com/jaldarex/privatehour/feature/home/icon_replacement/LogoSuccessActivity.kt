/*
 * Shows a confirmation after an icon change succeeds. Its done button only calls finish, and
 * SelectLogoActivity finishes itself right after starting this screen, so leaving here skips back
 * past the picker.
 */
package com.jaldarex.privatehour.feature.home.icon_replacement

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.ActivityLogoSuccessBinding

class LogoSuccessActivity : BaseActivity<ActivityLogoSuccessBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        ActivityLogoSuccessBinding.inflate(layoutInflater)

    override fun initViews() {

    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.tvLogoSuccessDone.setOnClickListener {
            finish()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
