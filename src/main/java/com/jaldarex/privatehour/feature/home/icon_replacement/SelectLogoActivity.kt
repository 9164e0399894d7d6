/*
 * Lets the user pick one of six app icons from a three-column grid, previews the icon stored in
 * preferences, and applies the choice through ChangeIcon. setupViews creates the adapter and
 * initViews fills it, so the grid only gets items if setupViews has already run. onResume
 * refreshes the preview from the stored class name each time the screen returns to the front.
 */
package com.jaldarex.privatehour.feature.home.icon_replacement

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.adapter.FEIXIANGChangeLogoAdapter
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.SelectLogoBean
import com.jaldarex.privatehour.databinding.ActivitySelectLogoLayoutBinding
import com.jaldarex.privatehour.feature.subscription.FEIXIANGSubPayViewModel
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.PreferenceUtils
import com.bumptech.glide.request.RequestOptions

class SelectLogoActivity : BaseActivity<ActivitySelectLogoLayoutBinding>() {

    /**
     * Null until setupViews creates it; while it is still null, the safe call in initViews skips
     * addAll.
     */
    @JvmField
    var logoAdapter: FEIXIANGChangeLogoAdapter ?= null

    val viewModel: FEIXIANGSubPayViewModel by viewModels()

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        ActivitySelectLogoLayoutBinding.inflate(layoutInflater)

    override fun initViews() {

        // Each option is numbered 1 to 6, passes false, and carries the class name that onResume
        // later matches against the stored preference; option 1 takes its icon from the view model
        // rather than a fixed mipmap.
        logoAdapter?.addAll(
            listOf(
                SelectLogoBean(1, false, LogoOneActivityJSD::class.java.name, viewModel.getChannelIconRes(this)),
                SelectLogoBean(2, false, LogoTwoActivityJSD::class.java.name, R.mipmap.ic_logo_two),
                SelectLogoBean(3, false, LogoThreeActivityJSD::class.java.name, R.mipmap.ic_logo_three),
                SelectLogoBean(4, false, LogoFourActivityJSD::class.java.name, R.mipmap.ic_logo_four),
                SelectLogoBean(5, false, LogoFiveActivityJSD::class.java.name, R.mipmap.ic_logo_five),
                SelectLogoBean(6, false, LogoSixActivityJSD::class.java.name, R.mipmap.ic_logo_six)
            )
        )
    }

    override fun setupViews(savedInstanceState: Bundle?) {

        binding.ivSelectLogoBack.setOnClickListener{
            finish()
        }

        logoAdapter = FEIXIANGChangeLogoAdapter()
        binding.rvSelectLogo.adapter = logoAdapter
        // Three columns, so the six options fill two rows.
        binding.rvSelectLogo.layoutManager = GridLayoutManager(this@SelectLogoActivity, 3)

        binding.tvSelectLogoApply.setOnClickListener {
            // A true result opens the success screen and closes this one. A false result leaves
            // this screen open and shows a toast.
            val success = ChangeIcon.changeIcon(this@SelectLogoActivity)
            if (success) {
                startActivity(Intent(this@SelectLogoActivity, LogoSuccessActivity::class.java))
                finish()
            } else {
                showToast(getString(R.string.text_toast_select_logo))
            }
        }
        // Sends icon_enter with no parameters each time setupViews runs.
        CommonUtils.logEvent("icon_enter", null)
    }

    override fun onResume() {
        super.onResume()

        // Defaults to an empty string when nothing has been stored, which the when below sends to
        // the else branch.
        var fileName = PreferenceUtils.getString("current_logo_name","")

        // Maps the stored class name back to its icon. Option 1, an empty value and any unknown
        // name all resolve to the channel icon; a stored LogoThreeActivityJSD name, for example,
        // yields R.mipmap.ic_logo_three.
        val resId = when (fileName) {
            LogoOneActivityJSD::class.java.name -> viewModel.getChannelIconRes(this)
            LogoTwoActivityJSD::class.java.name -> R.mipmap.ic_logo_two
            LogoThreeActivityJSD::class.java.name -> R.mipmap.ic_logo_three
            LogoFourActivityJSD::class.java.name -> R.mipmap.ic_logo_four
            LogoFiveActivityJSD::class.java.name -> R.mipmap.ic_logo_five
            LogoSixActivityJSD::class.java.name -> R.mipmap.ic_logo_six
            else -> viewModel.getChannelIconRes(this)
        }


        // The 16 dp corner radius is converted to pixels first, and Glide ties the request to this
        // activity's lifecycle.
        Glide.with(this)
            .load(resId)
            .apply(
                RequestOptions().transform(
                    RoundedCorners(CommonUtils.dpToPx(16))
                )
            )
            .into(binding.ivSelectLogoPreview)

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
