package com.jaldarex.privatehour.feature.mine

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ads.NativeAdManager
import app.ads.glue.MultiCallback
import app.cover.ItemClickListener
import app.ui.DeferredAction
import com.jaldarex.privatehour.VipCardClickListener
import com.jaldarex.privatehour.databinding.FragmentMineBinding
import com.jaldarex.privatehour.feature.home.ResultCallbacks
import com.jaldarex.privatehour.feature.subscription.FEIXIANGMemberType
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.PreferenceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Mine tab: member card, contact and policy entries, user ID, and a native ad shown only to
 * confirmed non-members.
 */
class FEIXIANGEMineFragment : Fragment() {
    private var binding: FragmentMineBinding? = null
    val viewModel: FEIXIANGMineViewModel by viewModels { FEIXIANGMineViewModel.FACTORY }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val launcher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallbacks(0)
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMineBinding.inflate(inflater, container, false)
        // Kept so onResume can refresh the view. It is cleared in onDestroyView.
        this.binding = binding

        updateVipVisibility(binding)

        binding.n.setOnClickListener(
            VipCardClickListener(
                DeferredAction(this, 9),
                requireContext(),
                launcher
            )
        )

        binding.f.setOnClickListener(FEIXIANGEMineClickListener(this, 0))
        binding.d.setOnClickListener(FEIXIANGEMineClickListener(this, 1))
        binding.h.setOnClickListener(FEIXIANGEMineClickListener(this, 2))

        // With no stored ID, the label reads just "ID:".
        val userId = PreferenceUtils.getString("config_user_id", "")
        binding.m.text = "ID:$userId"
        binding.e.setOnClickListener(ItemClickListener(2, this, userId))

        updateUi(binding)

        viewModel.checkHasFeedbackIfNecessary()


        // Hidden whatever the membership state. updateUi only changes its background and text,
        // never its visibility, so it stays hidden for the life of this view.
        binding.n.visibility = View.GONE
        // A null membership state is not false, so no ad is loaded until non-membership is known.
        if (AdConfigUtil.memberState.value == false) {

            NativeAdManager.loadNativeAd(
                requireActivity(),
                MultiCallback(25),0
            )

            // Set after the load call. showNativeAd renders into this container.
            NativeAdManager.container = binding.c
            NativeAdManager.showNativeAd()
        }

        return binding.root
    }


    /**
     * Called on create and on every resume, so a membership change made elsewhere is shown on
     * return.
     */
    private fun updateUi(itd: FragmentMineBinding) {

        // Null membership takes the member branch below.
        if (AdConfigUtil.memberState.value == false) {
            itd.l.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_vip_no_open_icon)
            itd.n.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_open_immediately)
            itd.n.text = ""
            itd.i.text = getString(com.jaldarex.privatehour.R.string.ll_vip_text1)
            itd.j.text = getString(com.jaldarex.privatehour.R.string.ll_vip_text2)
            itd.k.text = getString(com.jaldarex.privatehour.R.string.ll_vip_text3)
        } else {
            itd.g.visibility = View.GONE
            itd.n.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_look_more)
            itd.n.text = ""
            itd.i.setText("私密空间高级权益生效中")
            itd.i.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.jaldarex.privatehour.R.drawable.ic_vip_card_end_gou, 0)
            itd.i.compoundDrawablePadding = CommonUtils.dpToPx(5)


            val skuEntry = AdConfigUtil.getSkuEntry()

            // A null entry or an unmatched cycle falls through to the lifetime default.
            if (skuEntry != null && skuEntry.cycle == FEIXIANGMemberType.PERMANENT.flag) {
                itd.l.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_vip_lifelong)
                itd.j.text = "有效期：永久"
            } else if (skuEntry != null && skuEntry.cycle == FEIXIANGMemberType.YEAR.flag) {
                val adMineYS = AdConfigUtil.getSubConfig()
                // Styles 4, 6 and 7 use the alternate yearly background. A null config uses the
                // standard one.
                if ((adMineYS != null && adMineYS.sub_style == 4) || (adMineYS != null && adMineYS.sub_style == 6) || (adMineYS != null && adMineYS.sub_style == 7)
                ) {
                    itd.l.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_vip_year1)
                } else {
                    itd.l.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_vip_year)
                }
                // The range runs one year from today, not from purchase, and shifts on every
                // refresh. Calendar.add clamps a 29 February start to 28 February.
                val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                val calendar = Calendar.getInstance()
                val startDate = formatter.format(calendar.time)
                calendar.add(Calendar.YEAR, 1)
                val endDate = formatter.format(calendar.time)
                itd.j.text = "有效期：$startDate-$endDate"
            } else {
                // 默认数据
                itd.l.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_vip_lifelong)
                itd.j.text = "有效期：永久"
            }
        }

        // 10sp only when non-membership is known. Null or member state gets 12sp.
        itd.i.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (if (AdConfigUtil.memberState.value == false) 10 else 12).toFloat()
        )
        itd.j.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (if (AdConfigUtil.memberState.value == false) 10 else 12).toFloat()
        )
        itd.k.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (if (AdConfigUtil.memberState.value == false) 10 else 12).toFloat()
        )


        // Re-applied on each refresh because entry checks and membership can change between
        // resumes.
        updateVipVisibility(itd)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Relies on onResume running only while the view exists, between onCreateView and
        // onDestroyView.
        updateUi(binding!!)
    }

    companion object {

        /**
         * Null membership hides o and p unless entry 5 is enabled.
         */
        private fun updateVipVisibility(itd: FragmentMineBinding) {
            itd.o.visibility =
                if (EntryChecks.isEntryEnabled(5) || AdConfigUtil.memberState.value == true) View.VISIBLE else View.GONE
            itd.p.visibility =
                if (EntryChecks.isEntryEnabled(5) || AdConfigUtil.memberState.value == true) View.VISIBLE else View.GONE
        }
    }
}
