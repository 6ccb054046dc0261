/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that makes
 * the request only once subscribed. Most methods post to a relative path and send every argument
 * as a URL query parameter, never as a body. The @Url methods take a complete address from the
 * caller instead. The three payment-signing calls return a raw ResponseBody and leave parsing to
 * the caller, while the rest map to typed beans.
 */
package com.priritia.makewords.net

import com.priritia.makewords.bmob.CouponBean
import com.priritia.makewords.bmob.FeedbackBean
import com.priritia.makewords.bmob.NormalStrokeBean
import com.priritia.makewords.bmob.OtherResBean
import com.priritia.makewords.bmob.QuestionBean
import com.priritia.makewords.bmob.ResVersionBean
import com.priritia.makewords.bmob.SettingBean
import com.priritia.makewords.bmob.TimeBean
import com.priritia.makewords.bmob.UpdateBean
import com.priritia.makewords.bmob.WordsSideBean
import com.priritia.makewords.bmob.WxLoginBean
import com.priritia.makewords.bmob.WxUserInfo
import com.priritia.makewords.bmob.WxUserInfoBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface MwApi {
    @POST("queryNormalStrokeByType")
    fun queryNormalStrokeByType(@Query("type") type: Int): Observable<NormalStrokeBean>

    @POST("queryStrokeTypeByCount")
    fun queryStrokeTypeByCount(@Query("count") count: Int): Observable<WordsSideBean>

    @POST("queryWordsSideByCountAndKey")
    fun queryWordsSideByCountAndKey(@Query("count") count: Int, @Query("key") key: String): Observable<WordsSideBean>

    @POST("checkUpdate")
    fun checkUpdate(): Observable<UpdateBean>

    /**
     * All five feedback fields travel in the query string, so long content lengthens the URL
     * itself.
     */
    @POST("commitFeedback")
    fun commitFeedback(@Query("uuid") uuid: String, @Query("content") content: String, @Query("appInfo") appInfo: String
                       , @Query("phoneInfo") phoneInfo: String, @Query("contactInfo") contactInfo: String): Observable<FeedbackBean>

    @POST("resVersionCheck")
    fun resVersionCheck(): Observable<ResVersionBean>

    /**
     * Overloaded name: this GET form fetches a caller-built URL, while the POST form below sends
     * profile fields to the wxLogin path.
     */
    @GET
    fun wxLogin(@Url url: String): Observable<WxLoginBean>

    @GET
    fun wxUserInfo(@Url url: String): Observable<WxUserInfo>

    /**
     * sex is nullable, and Retrofit leaves out a query parameter whose value is null.
     */
    @POST("wxLogin")
    fun wxLogin(@Query("openId") openId: String, @Query("nickname") nickname: String, @Query("sex") sex: Int?,
                @Query("province") province: String, @Query("city") city: String, @Query("country") country: String,
                @Query("headimgurl") headimgurl: String, @Query("unionid") unionid: String, @Query("uuid") uuid: String,
                @Query("expiredTime") expiredTime: String): Observable<WxUserInfoBean>

    @POST("refreshExpireTime")
    fun refreshExpireTime(@Query("openId") openId: String, @Query("expiredTime") expiredTime: String): Observable<WxUserInfoBean>

    @POST("queryOtherResByType")
    fun queryOtherResByType(@Query("type") type: Int): Observable<OtherResBean>

    @POST("logoffWxUserInfo")
    fun logoffWxUserInfo(@Query("openId") openId: String): Observable<WxUserInfoBean>

    /**
     * Both coupon calls take their endpoint address from the caller, then append code and the
     * other fields as query parameters.
     */
    @POST
    fun queryCoupon(@Url url: String, @Query("code") code: String): Observable<CouponBean>

    @POST
    fun updateCouponInfo(@Url url: String, @Query("code") code: String, @Query("isUsed") isUsed: Int,
                         @Query("remainCount") remainCount: Int, @Query("expiredTime") expiredTime: String): Observable<CouponBean>

    @POST("getSettingInfo")
    fun getSettingInfo(): Observable<SettingBean>

    @POST("serverTime")
    fun getServerTime(): Observable<TimeBean>

    @POST("queryQuestion")
    fun queryQuestion(): Observable<QuestionBean>

    @POST("queryQuestionById")
    fun queryQuestionById(@Query("id") id: Int): Observable<QuestionBean>

    /**
     * price is nullable here, so a null price drops it from the request, unlike sign, whose Long
     * price is always sent.
     */
    @POST("obtainwxprepayid")
    fun obtainWxPrepayId(@Query("label") label: String, @Query("price") price: Long?): Observable<ResponseBody>

    @POST("obtainwxsign")
    fun obtainWxSign(@Query("prepayid") prepayid: String, @Query("noncestr") noncestr: String, @Query("timestamp") timestamp: String): Observable<ResponseBody>

    @POST("obtainzfbsigninfo")
    fun sign(@Query("label") label: String, @Query("price") price: Long): Observable<ResponseBody>

}
