/*
 * Builds the mine screen: a VIP card whose look depends on membership and the purchased SKU's
 * cycle, rows for contact, privacy policy, agreement and user ID, and a native ad for non-members.
 * onCreateView inflates the binding, wires the listeners, draws the card and starts the feedback
 * check. onResume redraws the card so a membership change made in another screen shows on return.
 * Membership comes from AdConfigUtil.memberState, and a null value is treated as a member by
 * updateUi and its text sizes but as a non-member by updateVipVisibility and the ad check.
 */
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

class FEIXIANGEMineFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold the view
     * hierarchy after the view is gone.
     */
    private var binding: FragmentMineBinding? = null
    val viewModel: FEIXIANGMineViewModel by viewModels { FEIXIANGMineViewModel.FACTORY }

    /**
     * Registered as a field initializer because activity-result launchers must exist before the
     * fragment is created. It is handed to VipCardClickListener, and results are handled by
     * ResultCallbacks(0).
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
        this.binding = binding

        updateVipVisibility(binding)

        binding.vipCardBtn.setOnClickListener(
            VipCardClickListener(
                DeferredAction(this, 9),
                requireContext(),
                launcher
            )
        )

        // The integer picks the action in FEIXIANGEMineClickListener, and 2 falls into its else
        // branch.
        binding.contactRow.setOnClickListener(FEIXIANGEMineClickListener(this, 0))
        binding.privacyRow.setOnClickListener(FEIXIANGEMineClickListener(this, 1))
        binding.agreementRow.setOnClickListener(FEIXIANGEMineClickListener(this, 2))

        val userId = PreferenceUtils.getString("config_user_id", "")
        binding.userIdTv.text = "ID:$userId"
        // The same ID string is shown in the label and passed to ItemClickListener, so both hold
        // the value read at view creation.
        binding.userIdRow.setOnClickListener(ItemClickListener(2, this, userId))

        updateUi(binding)

        // Called on every view creation, but it only reaches the server while has_feedback is
        // still false.
        viewModel.checkHasFeedbackIfNecessary()


        binding.vipCardBtn.visibility = View.GONE
        // The ad loads only when membership is explicitly false. The container is set on
        // NativeAdManager itself rather than passed per call, so this screen's container replaces
        // any set before.
        if (AdConfigUtil.memberState.value == false) {

            NativeAdManager.loadNativeAd(
                requireActivity(),
                MultiCallback(25),0
            )

            NativeAdManager.container = binding.mineAdContainer
            NativeAdManager.showNativeAd()
        }

        return binding.root
    }


    /**
     * Non-members get the open-now artwork and three resource strings. Members get a check icon, a
     * card chosen by SKU cycle and a validity line. Runs on creation and on every resume.
     */
    private fun updateUi(binding: FragmentMineBinding) {

        if (AdConfigUtil.memberState.value == false) {
            binding.vipCardBg.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_vip_no_open_icon)
            binding.vipCardBtn.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_open_immediately)
            binding.vipCardBtn.text = ""
            binding.vipText1.text = getString(com.jaldarex.privatehour.R.string.ll_vip_text1)
            binding.vipText2.text = getString(com.jaldarex.privatehour.R.string.ll_vip_text2)
            binding.vipText3.text = getString(com.jaldarex.privatehour.R.string.ll_vip_text3)
        } else {
            binding.vipOpenHint.visibility = View.GONE
            binding.vipCardBtn.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_look_more)
            binding.vipCardBtn.text = ""
            binding.vipText1.setText("私密空间高级权益生效中")
            binding.vipText1.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.jaldarex.privatehour.R.drawable.ic_vip_card_end_gou, 0)
            binding.vipText1.compoundDrawablePadding = CommonUtils.dpToPx(5)


            val skuEntry = AdConfigUtil.getSkuEntry()

            // A permanent cycle and a missing SKU both show the lifelong card. A yearly cycle
            // picks one of two year artworks.
            if (skuEntry != null && skuEntry.cycle == FEIXIANGMemberType.PERMANENT.flag) {
                binding.vipCardBg.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_vip_lifelong)
                binding.vipText2.text = "有效期：永久"
            } else if (skuEntry != null && skuEntry.cycle == FEIXIANGMemberType.YEAR.flag) {
                val adMineYS = AdConfigUtil.getSubConfig()
                // A sub_style of 4, 6 or 7 selects the alternate year artwork, and a null config
                // falls back to the default one.
                if ((adMineYS != null && adMineYS.sub_style == 4) || (adMineYS != null && adMineYS.sub_style == 6) || (adMineYS != null && adMineYS.sub_style == 7)
                ) {
                    binding.vipCardBg.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_vip_year1)
                } else {
                    binding.vipCardBg.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_vip_year)
                }
                // Both ends come from the current clock, not a purchase date, so the shown range
                // moves forward each day. Calendar.add keeps the day of month except that 29
                // February becomes 28 February.
                val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                val calendar = Calendar.getInstance()
                val startDate = formatter.format(calendar.time)
                calendar.add(Calendar.YEAR, 1)
                val endDate = formatter.format(calendar.time)
                binding.vipText2.text = "有效期：$startDate-$endDate"
            } else {
                // 默认数据
                binding.vipCardBg.setBackgroundResource(com.jaldarex.privatehour.R.drawable.ic_vip_lifelong)
                binding.vipText2.text = "有效期：永久"
            }
        }

        // Non-members get 10sp and everyone else gets 12sp, with a null membership state counted
        // as a member here.
        binding.vipText1.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (if (AdConfigUtil.memberState.value == false) 10 else 12).toFloat()
        )
        binding.vipText2.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (if (AdConfigUtil.memberState.value == false) 10 else 12).toFloat()
        )
        binding.vipText3.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (if (AdConfigUtil.memberState.value == false) 10 else 12).toFloat()
        )


        // Repeated here so that each resume also refreshes visibility after membership or the
        // entry check changes.
        updateVipVisibility(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Redraws on each resume so that a purchase finished elsewhere is reflected.
        updateUi(binding!!)
    }

    companion object {

        /**
         * Kept in the companion because it needs only the binding. The card and its title show
         * when entry 5 is enabled or membership is true, and a null state hides them unless the
         * entry is enabled.
         */
        private fun updateVipVisibility(binding: FragmentMineBinding) {
            binding.vipCardLayout.visibility =
                if (EntryChecks.isEntryEnabled(5) || AdConfigUtil.memberState.value == true) View.VISIBLE else View.GONE
            binding.vipTitleTv.visibility =
                if (EntryChecks.isEntryEnabled(5) || AdConfigUtil.memberState.value == true) View.VISIBLE else View.GONE
        }
    }
}
