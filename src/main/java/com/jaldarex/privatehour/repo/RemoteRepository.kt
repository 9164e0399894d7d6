/*
 * Forwards each request to VPService and unwraps the response envelope. List calls map the data
 * payload to app models, or give an empty list when it is null; write calls report success only
 * for code 200; the rest return the data itself, which may be null.
 */
package com.jaldarex.privatehour.repo

import com.jaldarex.privatehour.bean.OrderWxConfig
import com.jaldarex.privatehour.bean.ParamConfig
import com.jaldarex.privatehour.bean.ParamEmptyBody
import com.jaldarex.privatehour.bean.ParamFeedbackForm
import com.jaldarex.privatehour.bean.ParamOrderStr
import com.jaldarex.privatehour.bean.ParamQueryMessageByIssueType
import com.jaldarex.privatehour.bean.ParamSessionMessage
import com.jaldarex.privatehour.network.RetrofitClient
import com.jaldarex.privatehour.network.VPService

class RemoteRepository(private val service: VPService) {

    /**
     * Wraps the app's one Retrofit service, as getInstance() does.
     */
    constructor() : this(RetrofitClient.service)

    companion object {
        // Built on the first getInstance() call; Kotlin's default lazy is synchronized, so
        // concurrent callers share one instance.
        private val shared by lazy { RemoteRepository() }

        @JvmStatic
        fun getInstance() = shared
    }

    suspend fun getVideoList() = service.getVideoList().data?.map { it.toHotVideoInfo() } ?: listOf()

    suspend fun getOrderStr(str: ParamOrderStr) = service.getOrderStr(str).data

    suspend fun getWxPayOrder(config: OrderWxConfig) = service.getWxPayOrder(config).data

    suspend fun getConfig(config: ParamConfig) = service.postConfig(config).data

    /**
     * Any other code, for example 201, yields false.
     */
    suspend fun saveMessage(message: ParamSessionMessage) = service.saveMessage(message).code == 200

    suspend fun postFeedback(form: ParamFeedbackForm) = service.postFeedback(form).code == 200

    suspend fun fetchFeedbackHistory() = service.fetchFeedbackHistory().data?.map { it.toFeedbackHistory() }
        ?: listOf()

    /**
     * A null data or a null messages field both give an empty list.
     */
    suspend fun fetchMessageByIssueType(type: ParamQueryMessageByIssueType) =
        service.fetchMessageByIssueType(type).data?.messages?.map { it.toMessage() } ?: listOf()

    suspend fun clickReturnOrder() = service.clickReturnOrder(ParamEmptyBody()).data
}
