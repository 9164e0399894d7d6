package com.jaldarex.privatehour.network

import com.google.gson.Gson
import com.jaldarex.privatehour.network.support.DefaultHttpHeader
import com.jaldarex.privatehour.utils.AppContext
import com.jaldarex.privatehour.utils.PreferenceUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit client of the app. The server address is the system property
 * privatehour.baseUrl, by default the stand-in server on this machine (stubs/jsdapp, port 18080).
 */
object RetrofitClient {
    const val DEFAULT_BASE_URL = "http://127.0.0.1:18080/"

    val baseUrl: String
        get() = System.getProperty("privatehour.baseUrl", DEFAULT_BASE_URL)

    val service: VPService by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                // Every DefaultHttpHeader field with a value goes out as a header of its name.
                val request = chain.request().newBuilder()
                Gson().toJsonTree(header()).asJsonObject.entrySet().forEach { (name, value) ->
                    if (!value.isJsonNull) request.header(name, value.asString)
                }
                chain.proceed(request.build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VPService::class.java)
    }

    private fun header() = DefaultHttpHeader(
        channel = PreferenceUtils.getString("config_channel", ""),
        unionId = PreferenceUtils.getString("config_user_id", ""),
        currentTime = System.currentTimeMillis(),
        packageName = AppContext.get().packageName,
    )
}
