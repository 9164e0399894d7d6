package com.jaldarex.privatehour

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.common.AdGlobals
import com.hjq.window.EasyWindow
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.databinding.ActivityStartupBinding
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.AppStateFlags
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.PreferenceUtils
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The launcher page. A first start shows the privacy agreement; once agreed, the progress bar runs
 * while the config loads and the ad SDK starts, then the start pay page or the splash ad, then main.
 */
class FEIXIANGStartupActivity : BaseActivity<ActivityStartupBinding>() {

    /** Set once the ad SDK has been started with a config app_id. */
    val adInitStarted = AtomicBoolean(false)

    @JvmField
    var progressAnimator: ValueAnimator? = null

    /** Guards [startNextPage] so the start goes on once. */
    var nextPageStarted = false

    /** The start pay page; its result leads to the splash ad or main (StartupDialogCallback). */
    private val payLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), StartupDialogCallback(this, 0))

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        ActivityStartupBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        if (PreferenceUtils.getBoolean("KEY_PRIVACY_AGREE", false)) {
            continueStartup()
        } else {
            showPrivacyWindow()
        }
    }

    private fun showPrivacyWindow() {
        val window = EasyWindow.with(this)
        window.setContentView(R.layout.dialog_privacy_agreement)
        window.setOutsideTouchable(false)
        window.setBackgroundDimAmount(0.5f)
        window.setOnClickListener(R.id.submitTv, StartupDialogCallback(this, 1))
        window.setOnClickListener(R.id.cancelTv, StartupDialogCallback(this, 0))
        window.findViewById<TextView>(R.id.privacyPolicyTv)?.let { link ->
            link.setOnClickListener { MainActivityStateHandler(link, 2).invoke("PRIVACY_POLICY") }
        }
        window.findViewById<TextView>(R.id.userAgreementTv)?.let { link ->
            link.setOnClickListener { MainActivityStateHandler(link, 2).invoke("USER_AGREEMENT") }
        }
        window.show()
    }

    /** Runs the progress bar, loads the config and starts the ad SDK; called once agreed. */
    fun continueStartup() {
        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 8000
            addUpdateListener { updateProgress(it.animatedValue as Int) }
            addListener(StartupAnimationListener(this@FEIXIANGStartupActivity, 1))
            start()
        }
        // The resource page, when shown, reports its end here.
        AppStateFlags.startupFinished.observe(this) { StartupSdkInitAction(this, 1).invoke(it) }
        lifecycleScope.launch {
            AdConfigUtil.loadConfig()
            StartupSdkInitAction(this@FEIXIANGStartupActivity, 2).invoke(true)
            // Loading is over: the bar fills and the start moves on.
            StartupSdkInitAction(this@FEIXIANGStartupActivity, 0).invoke(false)
        }
    }

    fun updateProgress(progress: Int) {
        binding.progressView.progress = progress
    }

    /** The start pay page when the start entry asks for it, else the splash ad. */
    fun startNextPage() {
        nextPageStarted = true
        if (EntryChecks.shouldShowPaidContent(Feature.StartUp.entryId)) {
            EntryChecks.launchPaidPage(this, payLauncher, VipInterceptor(Feature.StartUp))
            return
        }
        val adHelper = AdGlobals.adHelper
        if (AdConfigUtil.isVip.value != true && adHelper != null) {
            adHelper.showSplashAd(binding.splashContainer, SplashAdListener(this, 2))
        } else {
            jumpToMain()
        }
    }

    fun proceedAfterSplash() {
        jumpToMain()
    }

    fun jumpToMain() {
        startActivity(Intent(this, FEIXIANGMainActivity::class.java))
        finish()
    }
}
