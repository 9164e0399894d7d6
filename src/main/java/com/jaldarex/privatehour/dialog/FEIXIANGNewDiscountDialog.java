/*
 * Shows a floating discount offer for the start-up subscription and prepares the prices it
 * displays. The static checks combine a saved "shown" preference with the enter-process reduce-ad
 * switch to choose between the new-discount and get-discount prompts. initPrices finds the
 * start-up sub-config and matches its first sub SKU and first coupon SKU to products. When the
 * coupon applies, it rewrites the matched product and every sub-config to the coupon SKU and saves
 * both configs as JSON. Lifecycle callbacks start and cancel countDownTimer and set the KEY_KILL
 * preference, and showInterstitialAd stops the timer before requesting a reward ad through the
 * global AdHelper.
 */
package com.jaldarex.privatehour.dialog;

import app.ui.DeferredAction;

import app.ad.AdDismissListener;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jaldarex.jinshida_sdk.ad.AdHelper;
import com.jaldarex.privatehour.base.BaseActivity;
import com.jaldarex.privatehour.bean.EnterProcessBean;
import com.jaldarex.privatehour.bean.Feature;
import com.jaldarex.privatehour.bean.PaidSkuBean;
import com.jaldarex.privatehour.bean.PaidStyleBean;
import com.jaldarex.privatehour.feature.home.ActionCallback;
import com.jaldarex.privatehour.utils.AdConfigUtil;
import com.jaldarex.privatehour.utils.CommonUtils;
import com.jaldarex.privatehour.utils.PreferenceUtils;
import com.hjq.window.EasyWindow;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.common.AdGlobals;

public final class FEIXIANGNewDiscountDialog extends EasyWindow<FEIXIANGNewDiscountDialog> implements LifecycleObserver {
    /**
     * Amount of the product matched to the start-up sub SKU, set by initPrices; 0.0 when nothing
     * matches.
     */
    public double productPrice;
    /**
     * Amount of the matched coupon product, or a copy of productPrice when the start-up config
     * lists no coupon SKU, so the two are equal and no discount shows.
     */
    public double couponPrice;
    /**
     * Started on resume and cancelled on pause; showInterstitialAd cancels it and sets it to null,
     * so later resumes no longer restart it.
     */
    public CountDownTimer countDownTimer;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read only by onStop: when true, KEY_KILL is not set to true on stop.
     */
    public boolean isPaused;

    /**
     * True only when the enter-process config exists, its reduce-ad switch is on, and the
     * new-discount flag has not been saved yet; a null config gives false.
     */
    public static boolean shouldShowNewDiscount() {
        boolean shown = PreferenceUtils.getBoolean("KEY_SAVA_SHOWED_NEW_DISCOUNT_DIALOG", false);
        EnterProcessBean enterProcess = AdConfigUtil.getEnterProcess();
        return (enterProcess != null && enterProcess.getReduce_ad_switch()) && !shown;
    }

    /**
     * Same switch test as shouldShowNewDiscount, but it needs the get-discount flag to be already
     * saved.
     */
    public static boolean shouldShowGetDiscount() {
        boolean shown = PreferenceUtils.getBoolean("KEY_SAVA_SHOWED_GET_DISCOUNT_DIALOG", false);
        EnterProcessBean enterProcess = AdConfigUtil.getEnterProcess();
        return (enterProcess != null && enterProcess.getReduce_ad_switch()) && shown;
    }

    // Resolves the start-up product and coupon prices and, when the coupon applies,
    // writes the coupon SKU into the saved product and style configs.
    public final void initPrices() {
        // Takes the first sub-config whose entry id equals the StartUp feature's entry id; it
        // stays null when none matches.
        Object startUpConfig = null;
        for (Object item : AdConfigUtil.getPaidStyle().getSub_config()) {
            if (((PaidStyleBean.SubConfig) item).getEntry_id() == Feature.StartUp.getEntryId()) {
                startUpConfig = item;
                break;
            }
        }
        PaidStyleBean.SubConfig subConfig = (PaidStyleBean.SubConfig) startUpConfig;
        Object matchedProduct = null;
        // Only the first entry of sub_sku is compared with each product id. If subConfig or
        // sub_sku is null, every iteration continues and matchedProduct stays null.
        for (Object item : AdConfigUtil.getPaidSku().getProducts()) {
            PaidSkuBean.Product product = (PaidSkuBean.Product) item;
            if (subConfig != null) {
                List<Integer> sub_sku = subConfig.getSub_sku();
                if (sub_sku != null) {
                    if (product.getId() == ((Number) sub_sku.get(0)).intValue()) {
                        matchedProduct = item;
                        break;
                    }
                } else {
                    continue;
                }
            } else {
                continue;
            }
        }
        PaidSkuBean.Product product = (PaidSkuBean.Product) matchedProduct;
        this.productPrice = product != null ? product.getAmount() : 0.0;
        if (subConfig != null) {
            List<Integer> coupon_sku = subConfig.getCoupon_sku();
            // A null or empty coupon list skips the whole rewrite and falls to the end, where
            // couponPrice is set to productPrice.
            if (coupon_sku != null ? !coupon_sku.isEmpty() : false) {
                Object couponMatch = null;
                for (Object item : AdConfigUtil.getPaidSku().getCoupon_sku()) {
                    if (((PaidSkuBean.Product) item).getId() == ((Number) subConfig.getCoupon_sku().get(0)).intValue()) {
                        couponMatch = item;
                        break;
                    }
                }
                PaidSkuBean.Product couponProduct = (PaidSkuBean.Product) couponMatch;

                this.couponPrice = couponProduct != null ? couponProduct.getAmount() : 0.0;
                // The rewrite runs when the get-discount flag is saved or the switch is explicitly
                // off. With the switch on and no get flag, it returns here with only the prices
                // set, and the saved configs are left untouched.
                if (!shouldShowGetDiscount()) {
                    EnterProcessBean enterProcess = AdConfigUtil.getEnterProcess();
                    if (enterProcess == null || enterProcess.getReduce_ad_switch()) {
                        return;
                    }
                }
                // The original price is stored before setAmount below replaces the amount.
                // Example: product 30.0 with coupon 18.0 leaves originalPrice 30.0 and amount
                // 18.0.
                if (product != null) {
                    product.setOriginalPrice(this.productPrice);
                }
                if (product != null) {
                    // The coupon's fields are copied over the matched product. A missing coupon
                    // product yields amount 0.0, id 0, cycle 0 and a null tag, while a null store
                    // name or code becomes "".
                    product.setAmount(couponProduct != null ? couponProduct.getAmount() : 0.0);
                    product.setId(couponProduct != null ? couponProduct.getId() : 0);
                    product.setCycle(couponProduct != null ? couponProduct.getCycle() : 0);
                    product.setTag(couponProduct != null ? couponProduct.getTag() : null);
                    String storeName = couponProduct != null ? couponProduct.getStoreName() : null;
                    if (storeName == null) {
                        storeName = "";
                    }

                    product.setStoreName(storeName);
                    String storeCode = couponProduct != null ? couponProduct.getStoreCode() : null;
                    if (storeCode == null) {
                        storeCode = "";
                    }
                    product.setStoreCode(storeCode);
                }
                if (product != null) {
                    // Appends the rewritten product to the products list before that list is
                    // serialized.
                    AdConfigUtil.getPaidSku().getProducts().add(product);
                }
                // The static field is reassigned and then encoded with Json.Default under
                // "config_paid_sku"; PreferenceUtils.put takes the value first and the key second.
                AdConfigUtil.paidSku = AdConfigUtil.getPaidSku();
                Json jsonStore = Json.Default;
                SerializationStrategy<PaidSkuBean> projectBeanSaver = PaidSkuBean.Companion.serializer();
                PaidSkuBean paidSkuBean = AdConfigUtil.paidSku;
                PreferenceUtils.put(jsonStore.encodeToString(projectBeanSaver, paidSkuBean), "config_paid_sku");
                
                // Every sub-config is updated, not only the start-up one. The first coupon SKU
                // replaces index 0 of sub_sku, or is appended when sub_sku is empty; for example,
                // sub_sku [101, 102] with coupon [201] becomes [201, 102].
                for (Object item : AdConfigUtil.getPaidStyle().getSub_config()) {
                    PaidStyleBean.SubConfig config = (PaidStyleBean.SubConfig) item;
                    if (config.getCoupon_sku().isEmpty() || config.getSub_sku().isEmpty()) {
                        if (!config.getCoupon_sku().isEmpty()) {
                            config.getSub_sku().add(config.getCoupon_sku().get(0));
                        }
                    } else {
                        config.getSub_sku().set(0, config.getCoupon_sku().get(0));
                    }
                    if (!config.getCoupon_sku().isEmpty()) {
                        List<Integer> wxSku = config.getSub_sku_wx();
                        // The wx and retain lists are changed only at index 0 and only when they
                        // already have entries, so empty lists stay empty.
                        if (wxSku != null && !wxSku.isEmpty()) {
                            config.getSub_sku_wx().set(0, config.getCoupon_sku().get(0));
                        }
                    }
                    if (!config.getCoupon_sku().isEmpty() && !config.getRetain_sku().isEmpty()) {
                        config.getRetain_sku().set(0, config.getCoupon_sku().get(0));
                    }
                }
                // The mutated style config is saved as JSON under "config_paid_style", the same
                // way as the SKU config.
                AdConfigUtil.paidStyle = AdConfigUtil.getPaidStyle();
                Json styleStore = Json.Default;
                SerializationStrategy<PaidStyleBean> styleSaver = PaidStyleBean.Companion.serializer();
                PaidStyleBean paidStyleBean = AdConfigUtil.paidStyle;
                PreferenceUtils.put(styleStore.encodeToString(styleSaver, paidStyleBean), "config_paid_style");
                return;
            }
            this.couponPrice = this.productPrice;
            return;
        }
        this.couponPrice = this.productPrice;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // When the reduce-ad switch is on and the new-discount flag is saved, KEY_KILL is cleared
        // each time the lifecycle reaches ON_START.
        boolean shown = PreferenceUtils.getBoolean("KEY_SAVA_SHOWED_NEW_DISCOUNT_DIALOG", false);
        EnterProcessBean enterProcess = AdConfigUtil.getEnterProcess();
        if (enterProcess != null && enterProcess.getReduce_ad_switch()) {
            if (shown) {
                PreferenceUtils.put(Boolean.FALSE, "KEY_KILL");
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        // Pairs with onStart, so with the switch on and the flag saved, KEY_KILL is true while
        // stopped unless isPaused is set.
        boolean shown = PreferenceUtils.getBoolean("KEY_SAVA_SHOWED_NEW_DISCOUNT_DIALOG", false);
        EnterProcessBean enterProcess = AdConfigUtil.getEnterProcess();
        if (enterProcess != null && enterProcess.getReduce_ad_switch()) {
            if (shown && !this.isPaused) {
                PreferenceUtils.put(Boolean.TRUE, "KEY_KILL");
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // CountDownTimer.start counts again from its full duration, so a pause and resume restarts
        // the countdown rather than resuming it.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * page_type is 1 only when the enter-process config exists and its switch is off; a null
     * config or the switch on reports 2. The action callback then runs before the window is
     * cancelled.
     */
    public static void handleUseClick(ActionCallback actionCallback, EasyWindow easyWindow) {
        EnterProcessBean enterProcess = AdConfigUtil.getEnterProcess();
        if (enterProcess != null && !enterProcess.getReduce_ad_switch()) {
            CommonUtils.reportEvent("use_click", MapsKt.mapOf(new Pair<>("page_type", 1)));
        } else {
            CommonUtils.reportEvent("use_click", MapsKt.mapOf(new Pair<>("page_type", 2)));
        }
        actionCallback.invoke();
        easyWindow.cancel();
    }

    public final void showInterstitialAd(Activity context) {
        // The timer is cancelled and set to null first, so onResume cannot restart it after the ad
        // returns.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
        if (context != null) {
            DeferredAction callback = new DeferredAction(this, 3);
                // The context must be a BaseActivity, or the cast throws. KEY_KILL is cleared
                // before the ad is requested.
                BaseActivity activity = (BaseActivity) context;
                    activity.showLoading();
                    PreferenceUtils.put(Boolean.FALSE, "KEY_KILL");
                    AdHelper adHelper = AdGlobals.adHelper;
                    // Without an AdHelper, the loading indicator is dismissed and the
                    // DeferredAction is never handed to a listener.
                    if (adHelper != null) {
                        adHelper.showRewardAd(context, new AdDismissListener(0, this, activity, callback));
                    } else {
                        activity.dismissLoading();
                    }
        }
    }

    public FEIXIANGNewDiscountDialog(Activity context) {
        super(context);
    }
}
