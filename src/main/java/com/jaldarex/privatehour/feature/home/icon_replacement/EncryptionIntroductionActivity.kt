/*
 * Introduction page for changing the app icon; its button leads on to the logo picker.
 */
package com.jaldarex.privatehour.feature.home.icon_replacement

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.ActivityEncryptionIntroductionBinding

/**
 * 替换应用图标的介绍页，点击按钮去选择图标
 */
class EncryptionIntroductionActivity : BaseActivity<ActivityEncryptionIntroductionBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        ActivityEncryptionIntroductionBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        // Calling finish after starting SelectLogoActivity removes this page, so going back from
        // the picker skips it.
        binding.tvStart.setOnClickListener {
            startActivity(Intent(this, SelectLogoActivity::class.java))
            finish()
        }
    }
}
