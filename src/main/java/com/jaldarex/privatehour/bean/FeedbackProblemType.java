/*
 * Pairs each constant with an integer id and a display string, both fixed at construction and read
 * through getters. getEntries returns constants in declaration order, which is not id order:
 * REFUND_PROGRESS (108) is declared before OTHER (106).
 */
package com.jaldarex.privatehour.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FeedbackProblemType {
    PAYMENT(100, "支付问题"),
    REFUND(101, "申请退款"),
    ORDER(102, "订单问题"),
    ACCOUNT(103, "账号问题"),
    FUNCTION(104, "功能体验问题"),
    REPORT(105, "投诉和退款"),
    REFUND_PROGRESS(108, "支付问题"),
    OTHER(106, "其他问题反馈"),
    /**
     * NONE carries id -1 and an empty description, outside the 100–108 range the other constants
     * use.
     */
    NONE(-1, "");

    private static final EnumEntries<FeedbackProblemType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int id;
    @NotNull
    private final String description;

    FeedbackProblemType(int id, String description) {
        this.id = id;
        this.description = description;
    }

    @NotNull
    public static EnumEntries<FeedbackProblemType> getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return id;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }
}
