/*
 * Builds the purchase options for the privacy gallery entry from remote ad and style config, then
 * wires the pay button. initViews finds the style entry whose entry_id matches featureEntryId and
 * stores it in subConfig before it calls loadSkuProducts, which reads it. loadSkuProducts turns
 * subConfig's sku ids into product objects and preselects the first. Coming back from an activity
 * started through payLauncher reloads the ad config in the view's lifecycle scope.
 */
package com.jaldarex.privatehour.feature.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.jaldarex.privatehour.base.BaseFragment
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.PaidSkuBean
import com.jaldarex.privatehour.bean.PaidStyleBean
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.databinding.FragmentPrivateSpaceBinding
import com.jaldarex.privatehour.feature.subscription.FEIXIANGSubPayViewModel
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.PreferenceUtils
import kotlinx.coroutines.launch

class FEIXIANGPrivateSpaceFragment :
    BaseFragment<FragmentPrivateSpaceBinding>(0) {
    //样式配置
    var subConfig: PaidStyleBean.SubConfig? = null
    var statusText: String? = null
    var extras: Map<String, Any?>? = null


    var selectedProduct: PaidSkuBean.Product? = null
    private val skuProducts = ArrayList<PaidSkuBean.Product>()

    /**
     * Computed once at construction and only used to pick the matching sub_config entry in
     * initViews.
     */
    val featureEntryId: Int = VipInterceptor(Feature.PrivacyGallery).feature.entryId

    val payViewModel by viewModels<FEIXIANGSubPayViewModel>()

    private val screenScale: Double = PreferenceUtils.getScreenScale()


    private val retainedSkuId: Int = PreferenceUtils.getPrefs().getInt(0, "KEY_retain_sku_id")

    val handler: Handler = Handler(PayResultHandler(this, 1))


    /**
     * Registered at construction, as registerForActivityResult requires before the fragment is
     * created. The returned result is ignored, and any return just reloads the config.
     */
    val payLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        lifecycleScope.launch {
            AdConfigUtil.loadConfig()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentPrivateSpaceBinding.inflate(inflater)
    }

    /**
     * Looks up each sub_sku id, in order, among the sku config's products by id, and skips ids
     * with no match. For example, sub_sku [3, 7] with only product 7 present gives [7], and 7
     * becomes selected. A null subConfig or null sub_sku gives an empty list.
     */
    override fun loadSkuProducts() {
        val skuIds = if ((subConfig != null && subConfig!!.sub_sku !== null)) subConfig!!.sub_sku.toMutableList()
        else ArrayList(
            mutableListOf<Int>()
        )
        // Cleared first so that a repeat call does not append duplicates.
        skuProducts.clear()
        if (!skuIds.isEmpty()) {
            for (productId in skuIds) {
                val product =
                    AdConfigUtil.getSkuConfig().products.find { p -> productId == p!!.id }
                if (product != null) {
                    skuProducts.add(product)
                }
            }
        }
        // No matched product leaves nothing selected.
        selectedProduct = skuProducts.firstOrNull()
    }


    override fun initViews(savedInstanceState: Bundle?) {
        // If no entry matches, subConfig stays null and loadSkuProducts loads nothing.
        subConfig =
            AdConfigUtil.getStyleConfig().sub_config.find { it.entry_id == this.featureEntryId }
        loadSkuProducts()
        requireBinding().btnPay.setOnClickListener(PayClickListener(this, 0))

    }
}
