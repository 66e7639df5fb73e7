/*
 * Declares the Retrofit service for the app's backend: each method maps one HTTP endpoint to an
 * RxJava Observable, or in one case a suspend function, that emits the decoded response. Arguments
 * travel only in the URL. @Query and @QueryMap values become query-string pairs, even on POST
 * methods, none of which has a request body. Most responses are wrapped in RestResult, and list
 * endpoints use BasePageModel, so callers unwrap the envelope before reading data. Several groups
 * of methods share keys, such as orderNo for the call-order endpoints and phone plus type for the
 * SMS endpoints.
 */
package com.daltalin.blbl.http

import com.daltalin.blbl.model.AliCertificateUrlModel
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.model.AnchorInfoModel
import com.daltalin.blbl.model.AnliModel
import com.daltalin.blbl.model.AtUserModel
import com.daltalin.blbl.model.BannerModel
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.BillModel
import com.daltalin.blbl.model.BlackUserModel
import com.daltalin.blbl.model.CallOrderModel
import com.daltalin.blbl.model.CityModel
import com.daltalin.blbl.model.CommentUserModel
import com.daltalin.blbl.model.DictModel
import com.daltalin.blbl.model.DrawcashAccountModel
import com.daltalin.blbl.model.DrawcashRecordModel
import com.daltalin.blbl.model.EndCallModel
import com.daltalin.blbl.model.FansUserModel
import com.daltalin.blbl.model.FocusUserModel
import com.daltalin.blbl.model.GiftModel
import com.daltalin.blbl.model.MyCurrencyModel
import com.daltalin.blbl.model.OrderResultModel
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.model.PraiseUserModel
import com.daltalin.blbl.model.ProtocolModel
import com.daltalin.blbl.model.RankUserModel
import com.daltalin.blbl.model.RechargeModel
import com.daltalin.blbl.model.RechargeRecordModel
import com.daltalin.blbl.model.SearchModel
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.model.TokenModel
import com.daltalin.blbl.model.TopicDetailModel
import com.daltalin.blbl.model.TopicListModel
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.model.UnreadModel
import com.daltalin.blbl.model.UserDetailModel
import com.daltalin.blbl.model.UserInfoModel
import com.daltalin.blbl.model.VersionModel
import com.daltalin.blbl.model.VideoDetailModel
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Without this annotation, Kotlin would write generic parameter types such as Map<String, Any?>
 * with wildcard variance in the JVM signatures. With it, the signatures keep the exact types
 * declared here when Retrofit reads them. Each Observable method is cold: the request is sent when
 * a subscriber subscribes, and a second subscription sends a new request.
 */
@JvmSuppressWildcards
interface Api {

    /**
     * The real name and ID number go in the query string of a POST with no body. getPiggyResult
     * sends the same pair to ask for the outcome, so callers must pass identical values to both.
     */
    @POST("/v1/piggy/toSign")
    fun getPiggyUrl(
        @Query("realName") name: String,
        @Query("idCard") idcard: String
    ): Observable<RestResult<String>>

    @POST("/v1/piggy/result")
    fun getPiggyResult(
        @Query("realName") name: String,
        @Query("idCard") idcard: String
    ): Observable<RestResult<Boolean>>

    /**
     * The face-verification result is checked by getAliCertificateResult, which is keyed by
     * certifyId alone rather than by the name and ID pair sent here.
     */
    @POST("/v1/ali/faceInit")
    fun getAliCertificate(
        @Query("realName") name: String,
        @Query("idCard") idcard: String,
        @Query("returnUrl") returnUrl: String
    ): Observable<RestResult<AliCertificateUrlModel>>

    @POST("/v1/ali/faceResult")
    fun getAliCertificateResult(
        @Query("certifyId") certifyId: String
    ): Observable<RestResult<Boolean>>

    /**
     * All selected tags travel in the one tagIds string, so the caller must join them into a
     * single value before calling.
     */
    @POST("/v1/u/commitAnchorEval")
    fun comentAnchor(
        @Query("anchorId") anchorId: String,
        @Query("tagIds") tagIds: String,
    ): Observable<RestResult<Any>>

    @GET("/v1/a/ownUploadPage")
    fun getMyPicVideoListUser(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<PicOrVideoModel>>>

    @GET("/v1/a/uploadPage")
    fun getAnchorPicVideoListUser(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<PicOrVideoModel>>>

    /**
     * This method hits the same ownUploadPage path as getMyPicVideoListUser, so any difference in
     * results comes only from the map the caller passes.
     */
    @GET("/v1/a/ownUploadPage")
    fun getAnchorPicVideoList(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<PicOrVideoModel>>>

    @GET("/v1/a/info")
    fun getAnchorDetail(
        @Query("anchorId") anchorId: String = "",
        @Query("nickName") nickName: String = "",
    ): Observable<RestResult<AnchorDetailModel>>

    @GET("/v1/a/anchors")
    fun getRecommendAnchor(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<AnchorDetailModel>>>

    @GET("/v1/a/resourcesInfo")
    fun getVideoDetail(
        @Query("resourceId") resourceId: String,
    ): Observable<RestResult<VideoDetailModel>>

    @GET(" /v1/a/own")
    fun getAnchorUserInfo(): Observable<RestResult<AnchorInfoModel>>

    @GET("/v1/d/ownDynamics")
    fun getMyTrendList(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<TrendModel>>>

    @GET("/v1/d/anchorDynamics")
    fun getAnchorTrendList(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<TrendModel>>>

    @GET("/v1/d/realDynamics")
    fun getNewTrend(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<TrendModel>>>

    @GET("/v1/d/hotDynamics")
    fun getHotTrend(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<TrendModel>>>

    @GET("/v1/d/followDynamics")
    fun getFollowTrend(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<TrendModel>>>

    @GET("/v1/d/hotTopicDynamics")
    fun getTopicHotTrendDetail(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<TrendModel>>>

    @GET("/v1/d/realTopicDynamics")
    fun getTopicNewTrendList(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<TrendModel>>>

    @GET("/v1/d/topics")
    fun getTopicList(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<TopicListModel>>>

    @GET("/v1/d/comments")
    fun getTrendComment(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<TrendCommentModel>>>

    /**
     * When called with only a key, this asks for current=1 and size=10, i.e. the first page of ten
     * matching topics.
     */
    @GET("/v1/d/topicKey")
    fun searchTopic(
        @Query("key") key: String,
        @Query("current") current: Int = 1,
        @Query("size") size: Int = 10,
    ): Observable<RestResult<BasePageModel<TopicListModel>>>

    @GET(" /v1/d/info")
    fun getTrendDetail(
        @Query("dynamicId") dynamicId: String,
    ): Observable<RestResult<TrendModel>>

    @GET("/v1/d/commentInfo")
    fun getSingleComment(
        @Query("commentId") commentId: String,
    ): Observable<RestResult<TrendCommentModel>>

    @GET("/v1/notice/praise")
    fun getPraiseUser(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<PraiseUserModel>>>

    /**
     * The Kotlin parameter city is sent under the query key type; the server sees only type.
     */
    @GET("/v1/basic/banner")
    fun getBanner(
        @Query("type") city: String,
    ): Observable<RestResult<List<BannerModel>>>

    @GET("/v1/d/topicInfo")
    fun getTopicDetail(
        @Query("topicName") topicName: String,
    ): Observable<RestResult<TopicDetailModel>>


    @GET("/v1/basic/treaty")
    fun getProtocol(
        @Query("code") code: String,
    ): Observable<RestResult<ProtocolModel>>

    @POST("/v1/basic/report")
    fun report(
        @Query("reportType") reportType: Int,
        @Query("dataId") dataId: String,
        @Query("beUserId") beUserId: String,
    ): Observable<RestResult<Boolean>>

    @GET("/v1/deal/rechargeList")
    fun getRechargeList(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<RechargeRecordModel>>>

    @GET("/v1/deal/detailed")
    fun getBillList(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<BillModel>>>

    /**
     * Both getAnliInfo and getAnliInfo2 hit the same endpoint. This form returns an Observable to
     * be subscribed to.
     */
    @GET("/v1/u/invite")
    fun getAnliInfo(
    ): Observable<RestResult<AnliModel>>

    /**
     * As a suspend function, Retrofit runs the request and returns the decoded body directly. A
     * non-2xx response throws an HttpException instead of emitting an error.
     */
    @GET("/v1/u/invite")
    suspend fun getAnliInfo2(
    ): RestResult<AnliModel>

    @GET("/v1/basic/gifts")
    fun getGiftList(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<GiftModel>>>

    @GET("/v1/notice/num")
    fun getUnreadNum(
    ): Observable<RestResult<UnreadModel>>

    @GET("/v1/notice/at")
    fun getAtUser(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<AtUserModel>>>

    @GET("/v1/notice/comment")
    fun getCommentList(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<CommentUserModel>>>

    /**
     * This method and the next two take a page-query map and differ only in path and item model.
     */
    @GET("/v1/notice/fans")
    fun getFans(@QueryMap parames: Map<String, Any?>): Observable<RestResult<BasePageModel<FansUserModel>>>

    @GET("/v1/u/followPage")
    fun getFocusList(@QueryMap parames: Map<String, Any?>): Observable<RestResult<BasePageModel<FocusUserModel>>>

    @GET("/v1/u/blockPage")
    fun getBlackList(@QueryMap parames: Map<String, Any?>): Observable<RestResult<BasePageModel<BlackUserModel>>>

    @GET("/v1/u/own")
    fun getUserInfo(
    ): Observable<RestResult<UserInfoModel>>

    @GET("/v1/u/info")
    fun getUserDetail(
        @Query("userId") userId: String,
    ): Observable<RestResult<UserDetailModel>>

    /**
     * The Int payload is the count the server reports for the given userId.
     */
    @GET(" /v1/u/remainMsgNum")
    fun checkChatCount(
        @Query("userId") userId: String,
    ): Observable<RestResult<Int>>

    @GET("/v1/basic/tags")
    fun getTags(
        @Query("type") type: String,
    ): Observable<RestResult<List<TagModel>>>

    @GET("/v1/basic/cityJson")
    fun getCities(): Observable<RestResult<List<CityModel>>>

    /**
     * getVerify and verifyCode must be called with the same phone and type, because verifyCode
     * checks the code against that pair.
     */
    @GET("/v1/basic/sendSms")
    fun getVerify(
        @Query("phone") phone: String,
        @Query("type") type: Int,
    ): Observable<RestResult<Any>>

    @POST("/v1/basic/checkPhoneCode")
    fun verifyCode(
        @Query("phone") phone: String,
        @Query("type") type: Int,
        @Query("code") code: String,
    ): Observable<RestResult<Any>>

    @POST("/v1/u/update")
    fun updateUserInfo(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<Any>>

    @POST("/v1/basic/dau")
    fun uploadDau(): Observable<RestResult<Any>>

    @POST("/v1/a/update")
    fun updateAnchorInfo(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<Any>>

    @POST("/v1/a/add")
    fun setAnchorInfoBehind(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<Any>>


    @POST("/v1/d/send")
    fun publishTrend(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<Any>>

    @POST("/v1/deal/recharge")
    fun recharge(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<RechargeModel>>

    /**
     * Both login and loginByThird return a TokenModel. Only the map keys and the path tell a phone
     * login from a third-party login.
     */
    @POST("/v1/login/phone")
    fun login(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<TokenModel>>

    @POST("/v1/u/bindPhone")
    fun bindPhone(
        @Query("phone") phone: String,
        @Query("code") code: String,
    ): Observable<RestResult<Any>>

    /**
     * The new transaction password is sent together with an SMS code. That code is the kind
     * requested through getVerify.
     */
    @POST("/v1/u/trastPassword")
    fun setDealPwd(
        @Query("trastPassword") trastPassword: String,
        @Query("code") code: String,
    ): Observable<RestResult<Any>>

    @POST("/v1/login/other")
    fun loginByThird(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<TokenModel>>

    @POST("/v1/d/comment")
    fun replyTrend(@QueryMap parames: Map<String, Any?>): Observable<RestResult<TrendCommentModel>>

    @POST("/v1/login/out")
    fun logout(): Observable<RestResult<Any>>

    @POST("/v1/u/block")
    fun addBlackList(@Query("userId") userId: String): Observable<RestResult<Any>>

    @POST("/v1/u/delBlock")
    fun removeBlackList(@Query("userId") userId: String): Observable<RestResult<Any>>

    @POST("/v1/a/resourcesOvert")
    fun setResourceOvert(@QueryMap parames: Map<String, Any?>): Observable<RestResult<Boolean>>

    @POST("/v1/a/delUpload")
    fun deleteResource(@Query("resourceId") resourceId: String): Observable<RestResult<Any>>

    /**
     * dynamicId is typed Any, so whatever object the caller passes is sent as its toString()
     * value.
     */
    @POST("/v1/d/delete")
    fun deleteTrend(@Query("dynamicId") dynamicId: Any): Observable<RestResult<Boolean>>

    /**
     * praiseType tells the server what kind of item dataId refers to, so the same endpoint serves
     * different item kinds.
     */
    @POST("/v1/u/praise")
    fun praiseTrend(
        @Query("praiseType") praiseType: Int,
        @Query("dataId") dataId: String,
    ): Observable<RestResult<Boolean>>

    @POST(" /v1/u/follow")
    fun followAnchor(
        @Query("anchorId") anchorId: String,
    ): Observable<RestResult<Boolean>>

    @GET("/v1/a/match")
    fun matchAnchor(
        @Query("type") type: String,
    ): Observable<RestResult<AnchorDetailModel>>

    /**
     * This endpoint returns no model: success or failure comes from the RestResult envelope alone.
     */
    @POST("/v1/deal/call")
    fun judgeCanCall(
        @Query("anchorId") anchorId: String,
        @Query("connectModeDictCode") connectModeDictCode: String,
    ): Observable<RestResult<Any>>

    /**
     * setChatChannelId, loopOrder, queryCallDetail and endCall below all take an orderNo. Each
     * must refer to an order the server already knows, such as one created through this endpoint.
     */
    @POST("/v1/deal/callOrder")
    fun callOrder(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<OrderResultModel>>

    @POST("/v1/deal/setCallChannelId")
    fun setChatChannelId(
        @Query("orderNo") orderNo: String,
        @Query("channelId") channelId: String,
    ): Observable<RestResult<Any>>

    /**
     * Each subscription sends one request for the given order. Any repeated polling has to be
     * driven by the caller, for example by resubscribing.
     */
    @POST("/v1/deal/loopCallOrder")
    fun loopOrder(
        @Query("orderNo") orderNo: String,
    ): Observable<RestResult<OrderResultModel>>

    @GET("/v1/deal/getCallOrder")
    fun queryCallDetail(
        @Query("orderNo") orderNo: String,
    ): Observable<RestResult<CallOrderModel>>

    @POST("/v1/deal/billCallOrder")
    fun endCall(
        @Query("orderNo") orderNo: String,
    ): Observable<RestResult<EndCallModel>>

    /**
     * A recharge order number is checked here. The payload is untyped Any, so callers rely on the
     * RestResult envelope rather than a model.
     */
    @POST("/v1/deal/queryPay")
    fun queryRechargeResult(
        @Query("orderNo") orderNo: String,
    ): Observable<RestResult<Any>>


    /**
     * When userId is left out it defaults to an empty value, which is still sent because only null
     * query values are dropped.
     */
    @POST("/v1/u/cut")
    fun setUserOnline(
        @Query("onlineStatus") onlineStatus: Int,
        @Query("userId") userId: String = "",
    ): Observable<RestResult<Int>>

    /**
     * Kotlin callers that omit the argument send typeCode=version_android.
     */
    @GET("/v1/basic/version")
    fun getNewVersion(
        @Query("typeCode") version: String = "version_android",
    ): Observable<RestResult<VersionModel>>

    /**
     * This method and getQiniuPreUrl each return a single string from the server, read by callers
     * from RestResult.
     */
    @GET("/v1/basic/qiniuUploadToken")
    fun getQiniuUploadToken(
    ): Observable<RestResult<String>>

    @GET("/v1/basic/qiniuResourcesUrl")
    fun getQiniuPreUrl(
    ): Observable<RestResult<String>>

    /**
     * Unlike the other paths, this one has no leading slash. Retrofit therefore resolves it
     * against the base URL's own path instead of the host root.
     */
    @POST("common/urlPrefix")
    fun getAppUrlConfig(): Observable<RestResult<Any>>

    @GET("/v1/basic/dictInfos")
    fun getDictInfo(
        @Query("code") code: String,
    ): Observable<RestResult<List<DictModel>>>

    @Streaming
    @GET
    fun downloadFile(
        @Url fileUrl: String,
    ): Observable<Response<ResponseBody>>

    @POST("/v1/u/inform")
    fun refreshUserStatus(): Observable<RestResult<Any>>

    @GET("/v1/a/anchorCashCurrency")
    fun getCurrencyInfo(): Observable<RestResult<MyCurrencyModel>>

    @GET("/v1/a/cashAccounts")
    fun getDrawcashAccountList(): Observable<RestResult<List<DrawcashAccountModel>>>

    @GET("/v1/a/applyCashs")
    fun getDrawcashRecordList(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<DrawcashRecordModel>>>

    /**
     * currency is sent as a string, so the caller decides how the amount is formatted.
     */
    @POST("/v1/a/applyCash")
    fun applyDrawcash(
        @Query("currency") currency: String,
        @Query("cashAccountId") accountId: String,
    ): Observable<RestResult<Any>>

    /**
     * The server returns the new account as a DrawcashAccountModel, matching the items of
     * getDrawcashAccountList.
     */
    @POST("/v1/a/bindCashAccount")
    fun addDrawcashAccount(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<DrawcashAccountModel>>

    @POST("/v1/a/delCashAccount")
    fun deleteDrawcashAccount(
        @Query("cashAccountId") cashAccountId: String,
    ): Observable<RestResult<Any>>

    @POST(" /v1/deal/buyVip")
    fun openVip(
        @Query("vipTypeCode") vipTypeCode: String,
    ): Observable<RestResult<Any>>

    @POST("/v1/a/upload")
    fun uploadPicOrVideo(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<PicOrVideoModel>>

    /**
     * Gift sending returns the same OrderResultModel as callOrder.
     */
    @POST("/v1/deal/giveGift")
    fun sendGift(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<OrderResultModel>>

    @GET("/v1/basic/search")
    fun search(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<SearchModel>>

    @GET("/v1/notice/followUsers")
    fun searchAtUser(
        @QueryMap parames: Map<String, Any?>,
    ): Observable<RestResult<BasePageModel<UserInfoModel>>>

    /**
     * getRankMeng and getRankYu share one shape: a code query selects the list, and the result is
     * a plain List rather than a page.
     */
    @GET("/v1/basic/mengNiang")
    fun getRankMeng(
        @Query("code") code: String,
    ): Observable<RestResult<List<RankUserModel>>>

    @GET("/v1/basic/yuZhai")
    fun getRankYu(
        @Query("code") code: String,
    ): Observable<RestResult<List<RankUserModel>>>

}
