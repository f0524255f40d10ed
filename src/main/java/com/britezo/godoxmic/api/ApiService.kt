/*
 * Declares the HTTP endpoints for accounts, verification codes, avatar upload and firmware lookup,
 * for Retrofit to turn into calls. Each method returns an RxJava Observable that emits the
 * response body parsed into the named bean, so nothing is sent until it is subscribed. Most calls
 * take a ready-built RequestBody, which leaves the payload format and its content type to the
 * caller. Every path starts with a slash, so Retrofit resolves it from the host root of the base
 * URL and drops any path part of that base.
 */
package com.britezo.godoxmic.api

import com.britezo.godoxmic.bean.CaptchaBean
import com.britezo.godoxmic.bean.CheckCaptchaBean
import com.britezo.godoxmic.bean.FirmwareBean
import com.britezo.godoxmic.bean.NodataBean
import com.britezo.godoxmic.bean.UserBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Instances come from Retrofit, and the register presenter reaches this one through
 * RetrofitManager.service.
 */
interface ApiService {
    //  用户注册
    @POST("/lorreto/api/user/register")
    fun register(@Body requestBody: RequestBody):Observable<UserBean>

    //   普通登录
    @POST("/lorreto/api/user/normalLogin")
    fun normalLogin(@Body requestBody: RequestBody):Observable<UserBean>

    //  修改密码
    @POST("/lorreto/api/user/updatePassword")
    fun updatePassword(@Body requestBody: RequestBody):Observable<NodataBean>

    //  绑定OAuth用户
    @POST("/lorreto/api/user/bindOAuthUser")
    fun bindOAuthUser(@Body requestBody: RequestBody):Observable<NodataBean>

    //  第三方用户注册
    @POST("/lorreto/api/user/oAuthRegister")
    fun oAuthRegister(@Body requestBody: RequestBody):Observable<UserBean>

    //  OAuth用户登录
    @POST("/lorreto/api/user/oAuthLogin")
    fun oAuthLogin(@Body requestBody: RequestBody):Observable<UserBean>

    //  获取验证码
    @GET("/lorreto/api/auth/getCaptcha")
    fun getCaptcha(@Query("receiver")receiver:String):Observable<CaptchaBean>

    //  验证码校验
    @POST("/lorreto/api/auth/checkCaptcha")
    fun checkCaptcha(@Body requestBody: RequestBody):Observable<CheckCaptchaBean>

    //  一键登录
    @POST("/lorreto/api/user/oneClickLogin")
    fun oneClickLogin(@Body requestBody: RequestBody):Observable<NodataBean>

    //  解绑OAuth用户
    @POST("/lorreto/api/user/unbindOAuthUser")
    fun unbindOAuthUser(@Body requestBody: RequestBody):Observable<NodataBean>

    //  修改用户信息
    @PUT("/lorreto/api/user/updateUserInfo")
    fun updateUserInfo(@Body requestBody: RequestBody):Observable<NodataBean>

    //  注销账户
    @PUT("/lorreto/api/user/logoff")
    fun logoff():Observable<NodataBean>

    /**
     * Uploads the avatar as multipart form data, where every Part in the list is written as its
     * own section, so the caller builds each part with its name and content.
     */
    @Multipart
    @POST("/lorreto/api/user/uploadAvatar")
    fun uploadAvatar(@Part partList:List<MultipartBody.Part>):Observable<UserBean>

    // 用户登出
    @GET("/lorreto/api/user/logout")
    fun logout():Observable<NodataBean>

    //  修改接收模式
    @PUT("/lorreto/api/user/changeReceiveMode")
    fun changeReceiveMode(@Body requestBody: RequestBody):Observable<UserBean>

    //  绑定接收模式
    @PUT("/lorreto/api/user/bindReceiveMode")
    fun bindReceiveMode(@Body requestBody: RequestBody):Observable<UserBean>

    @PUT("/lorreto/api/user/resetPassword")
    fun resetPassword(@Body requestBody: RequestBody):Observable<NodataBean>

    @PUT("/lorreto/api/user/setPassword")
    fun setPassword(@Body requestBody: RequestBody):Observable<NodataBean>

    /**
     * The type argument fills the {type} segment after URL encoding, so a type of A1 requests
     * /lorreto/api/firmware/mic/last/A1.
     */
    @GET("/lorreto/api/firmware/mic/last/{type}")
    fun getFirmware(@Path("type") type:String):Observable<FirmwareBean>
}
