package com.jaldarex.privatehour.network;

import com.jaldarex.privatehour.bean.AlipayOrderInfo;
import com.jaldarex.privatehour.bean.AmateurBeanResult;
import com.jaldarex.privatehour.bean.ConfigBean;
import com.jaldarex.privatehour.bean.FeedbackHistoryResult;
import com.jaldarex.privatehour.bean.MessageDataResult;
import com.jaldarex.privatehour.bean.OrderWxConfig;
import com.jaldarex.privatehour.bean.ParamConfig;
import com.jaldarex.privatehour.bean.ParamEmptyBody;
import com.jaldarex.privatehour.bean.ParamFeedbackForm;
import com.jaldarex.privatehour.bean.ParamOrderStr;
import com.jaldarex.privatehour.bean.ParamQueryMessageByIssueType;
import com.jaldarex.privatehour.bean.ParamReportLog;
import com.jaldarex.privatehour.bean.ParamSessionMessage;
import com.jaldarex.privatehour.bean.PayInfoRes;
import com.jaldarex.privatehour.bean.RefundOrderProgressData;
import com.jaldarex.privatehour.bean.WxPwBean;
import com.jaldarex.privatehour.network.support.BaseHttpResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import w2.c;

/**
 * Retrofit service in which every call is a POST. Each method ends with a continuation parameter
 * and returns Object, the form Retrofit treats as a Kotlin suspend function. The leading slash in
 * each path resolves against the base URL's host root, dropping any path the base URL has.
 */
public interface VPService {
    /**
     * Sends an empty body object, while fetchFeedbackHistory and getVideoList send no body at all.
     */
    @POST("/jsdapp/fb/clickReturnOrder")
    @Nullable
    Object clickReturnOrder(@Body @NotNull ParamEmptyBody paramEmptyBody, @NotNull c<? super BaseHttpResult<RefundOrderProgressData>> continuation);

    @POST("/jsdapp/fb/getHistoryFBInfo")
    @Nullable
    Object fetchFeedbackHistory(@NotNull c<? super BaseHttpResult<List<FeedbackHistoryResult>>> continuation);

    @POST("/jsdapp/fb/getHistoryMessage")
    @Nullable
    Object fetchMessageByIssueType(@Body @NotNull ParamQueryMessageByIssueType paramQueryMessageByIssueType, @NotNull c<? super BaseHttpResult<MessageDataResult>> continuation);

    @POST("/jsdapp/sendalipay/getOrder")
    @Nullable
    Object getOrderStr(@Body @NotNull ParamOrderStr paramOrderStr, @NotNull c<? super BaseHttpResult<AlipayOrderInfo>> continuation);

    /**
     * Takes the same ParamOrderStr as getOrderStr but posts to a different path and returns
     * PayInfoRes instead of AlipayOrderInfo.
     */
    @POST("/jsdapp/pay/order/yh")
    @Nullable
    Object getPayUrlStr(@Body @NotNull ParamOrderStr paramOrderStr, @NotNull c<? super BaseHttpResult<PayInfoRes>> continuation);

    @POST("/jsdapp/vedios/getVedioLists")
    @Nullable
    Object getVideoList(@NotNull c<? super BaseHttpResult<List<AmateurBeanResult>>> continuation);

    @POST("/jsdapp/sendwxpay/getOrderWx")
    @Nullable
    Object getWxPayOrder(@Body @NotNull OrderWxConfig orderWxConfig, @NotNull c<? super BaseHttpResult<WxPwBean>> continuation);

    @POST("/jsdapp/getConfig")
    @Nullable
    Object postConfig(@Body @NotNull ParamConfig paramConfig, @NotNull c<? super BaseHttpResult<ConfigBean>> continuation);

    @POST("/jsdapp/fb/upFBInfo")
    @Nullable
    Object postFeedback(@Body @NotNull ParamFeedbackForm paramFeedbackForm, @NotNull c<? super BaseHttpResult<Object>> continuation);

    @POST("/jsdapp/log/report")
    @Nullable
    Object postReportLog(@Body @NotNull ParamReportLog paramReportLog, @NotNull c<? super BaseHttpResult<Object>> continuation);

    @POST("/jsdapp/fb/saveSessionInfo")
    @Nullable
    Object saveMessage(@Body @NotNull ParamSessionMessage paramSessionMessage, @NotNull c<? super BaseHttpResult<MessageDataResult.MessageResult>> continuation);
}
