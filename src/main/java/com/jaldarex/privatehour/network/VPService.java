/*
 * Defines a Retrofit service whose methods are Kotlin suspend functions. Each takes a Continuation
 * as its last parameter and returns Object, so a Kotlin caller suspends until the reply arrives
 * and then receives a BaseHttpResult wrapping the typed payload. Every endpoint is a POST. Methods
 * with a @Body parameter send it through the converter configured on the Retrofit instance, and
 * methods without one send no body.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface VPService {
    /**
     * A path starting with "/" resolves against the host root of the base URL, dropping any path
     * the base URL has. This call sends an empty body object instead of no body.
     */
    @POST("/jsdapp/fb/clickReturnOrder")
    Object clickReturnOrder(@Body @NotNull ParamEmptyBody paramEmptyBody, @NotNull Continuation<? super BaseHttpResult<RefundOrderProgressData>> continuation);

    @POST("/jsdapp/fb/getHistoryFBInfo")
    Object fetchFeedbackHistory(@NotNull Continuation<? super BaseHttpResult<List<FeedbackHistoryResult>>> continuation);

    @POST("/jsdapp/fb/getHistoryMessage")
    Object fetchMessageByIssueType(@Body @NotNull ParamQueryMessageByIssueType paramQueryMessageByIssueType, @NotNull Continuation<? super BaseHttpResult<MessageDataResult>> continuation);

    /**
     * Takes the same ParamOrderStr as getPayUrlStr, but the reply is parsed as AlipayOrderInfo.
     */
    @POST("/jsdapp/sendalipay/getOrder")
    Object getOrderStr(@Body @NotNull ParamOrderStr paramOrderStr, @NotNull Continuation<? super BaseHttpResult<AlipayOrderInfo>> continuation);

    /**
     * Shares its parameter type with getOrderStr but expects a PayInfoRes payload.
     */
    @POST("/jsdapp/pay/order/yh")
    Object getPayUrlStr(@Body @NotNull ParamOrderStr paramOrderStr, @NotNull Continuation<? super BaseHttpResult<PayInfoRes>> continuation);

    @POST("/jsdapp/vedios/getVedioLists")
    Object getVideoList(@NotNull Continuation<? super BaseHttpResult<List<AmateurBeanResult>>> continuation);

    @POST("/jsdapp/sendwxpay/getOrderWx")
    Object getWxPayOrder(@Body @NotNull OrderWxConfig orderWxConfig, @NotNull Continuation<? super BaseHttpResult<WxPwBean>> continuation);

    @POST("/jsdapp/getConfig")
    Object postConfig(@Body @NotNull ParamConfig paramConfig, @NotNull Continuation<? super BaseHttpResult<ConfigBean>> continuation);

    /**
     * Typed with Object, so the payload is left untyped and is whatever the converter produces.
     */
    @POST("/jsdapp/fb/upFBInfo")
    Object postFeedback(@Body @NotNull ParamFeedbackForm paramFeedbackForm, @NotNull Continuation<? super BaseHttpResult<Object>> continuation);

    @POST("/jsdapp/log/report")
    Object postReportLog(@Body @NotNull ParamReportLog paramReportLog, @NotNull Continuation<? super BaseHttpResult<Object>> continuation);

    /**
     * Returns a single nested MessageResult, whereas fetchMessageByIssueType returns the whole
     * MessageDataResult.
     */
    @POST("/jsdapp/fb/saveSessionInfo")
    Object saveMessage(@Body @NotNull ParamSessionMessage paramSessionMessage, @NotNull Continuation<? super BaseHttpResult<MessageDataResult.MessageResult>> continuation);
}
