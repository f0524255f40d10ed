/*
 * Builds the shared HTTP client and Retrofit service once, when the object is first used. Every
 * request passes through the token interceptor. It reads the stored session token before the call
 * and saves any new token from the response afterwards, so callers need no session code of their
 * own. The service can return RxJava 2 types and parses bodies with Gson.
 */
package com.britezo.godoxmic.net

import com.britezo.godoxmic.api.ApiService
import com.britezo.godoxmic.api.UrlConstant
import com.britezo.godoxmic.constant.Key
import com.britezo.godoxmic.util.Prefs
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one ApiService of the app.
 *
 * Base URL: UrlConstant.BASE_URL, unless the system property "godoxmic.baseUrl" is set when this
 * object is built (runs and tests point it at a local server).
 *
 * Session: the server hands the session token out in the response header "token" (sign-in,
 * register, OAuth register); it is saved as Prefs "token" and sent back in the request header
 * "token" while that pref is not empty. Sign-out clears the pref.
 */
object RetrofitManager {

    private const val BASE_URL_PROPERTY = "godoxmic.baseUrl"
    private const val TOKEN_HEADER = "token"

    val service: ApiService

    /**
     * Timeouts are 15 s to connect and 30 s per read and write. The base URL is read only here, so
     * setting the property later has no effect.
     */
    init {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(TokenInterceptor())
            .build()
        service = Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    private fun baseUrl(): String {
        // A blank property such as "  " trims to empty and falls back to UrlConstant.BASE_URL. A
        // value without a trailing slash gets one appended.
        val url = System.getProperty(BASE_URL_PROPERTY)?.trim().takeUnless { it.isNullOrEmpty() }
            ?: UrlConstant.BASE_URL
        // Retrofit needs a base URL that ends in "/".
        return if (url.endsWith("/")) url else "$url/"
    }

    private class TokenInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val token = Prefs.getInstance().getString(Key.TOKEN)
            // An empty pref means signed out, so the header is left off instead of being sent
            // empty.
            val request = if (token.isNotEmpty()) {
                chain.request().newBuilder().header(TOKEN_HEADER, token).build()
            } else {
                chain.request()
            }
            val response = chain.proceed(request)
            // Any response that carries the header overwrites the saved token, not only sign-in,
            // so a token the server reissues applies from the next request on. Responses without
            // the header leave the pref unchanged.
            response.header(TOKEN_HEADER)?.let { Prefs.getInstance().saveString(Key.TOKEN, it) }
            return response
        }
    }
}
