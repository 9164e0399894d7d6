/*
 * Defines a fixed set of constants, each paired with an integer entryId that is set once in the
 * constructor and read through getEntryId. The entryId values run 1 to 20, then jump to 300 to
 * 308, so they are not the same as ordinal(). getEntries exposes every constant in declaration
 * order.
 */
package com.jaldarex.privatehour.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Feature {
    StartUp(1),
    PrivacyFilm(2),
    PrivacyGallery(3),
    PlayerEncrypt(4),
    Mine(5),
    ReplaceAppIcon(6),
    Wallpaper(7),
    HotVideo(8),
    MainScreenButton(9),
    MainScreen(10),
    PaymentFailedSub(11),
    RetentionDialog(12),
    Diary(13),
    DiaryDetail(14),
    CodeBook(15),
    PrivacyAudio(16),
    PrivacyDocAndTxt(17),
    PrivacyFilmUnlock(18),
    PrivacyGalleryUnlock(19),

    CouponPopUpBox(20),

    UnlockTheCouponPopUp(300),
    UnlockSurprisePopUps(301),
    SurprisePopUpInterstitial(302),
    VideoList(303),
    Xiao_ShiPing(304),
    yuan_sheng(305),
    coupon_pay_one(306),
    coupon_pay_two(307),


    private_space(308);

    /**
     * Built once at class load from values(), so every getEntries call returns the same list
     * instance in declaration order.
     */
    private static final EnumEntries<Feature> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int entryId;

    Feature(int entryId) {
        this.entryId = entryId;
    }

    @NotNull
    public static EnumEntries<Feature> getEntries() {
        return $ENTRIES;
    }

    public final int getEntryId() {
        return entryId;
    }
}
