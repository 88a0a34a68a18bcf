package app.remote

import com.zennovo.velnolix.common.data.ConfigLink
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.common.data.VipInfoSettingData
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.CallLogData
import com.zennovo.velnolix.data.HotMatterItemData
import com.zennovo.velnolix.data.CashOutEntity
import com.zennovo.velnolix.data.ChatInfoData
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.DynamicMessageData
import com.zennovo.velnolix.data.EditInfoData
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.data.HomeBannerData
import com.zennovo.velnolix.data.HomeUserData
import com.zennovo.velnolix.data.IMLoginData
import com.zennovo.velnolix.data.ListData
import com.zennovo.velnolix.data.Login
import com.zennovo.velnolix.data.OfficialMessageData
import com.zennovo.velnolix.data.PointsData
import com.zennovo.velnolix.data.RealAuthData
import com.zennovo.velnolix.data.RechargeData
import com.zennovo.velnolix.data.SignResp
import com.zennovo.velnolix.data.SingInResult
import com.zennovo.velnolix.data.TaskData
import com.zennovo.velnolix.data.UnReadMessageData
import com.zennovo.velnolix.data.UrgentBean
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.data.UserRemark
import com.zennovo.velnolix.data.VerifyCodeData
import com.zennovo.velnolix.data.VersionData
import com.zennovo.velnolix.data.VisitorLogData
import com.zennovo.velnolix.data.WalletDetailListItem
import com.zennovo.velnolix.data.WithdrawalData
import com.zennovo.verificationcode.model.NewCaptBean
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every method is a suspend function answering a retrofit Response of BaseData of the payload.
 * Changing a payload means editing that nested generic. Several method names differ from their paths: getPointsAndCoins uses
 * /api/user/getJfJb, rechargeMoney uses /api/pay/initCashIn and callSetting uses /api/price/set.
 * Search by path string when matching server routes.
 */
interface ApiService {
    @GET("/api/detail/list")
    suspend fun getDetailList(@QueryMap map: Map<String, String>): Response<BaseData<WalletDetailListItem>>

    @GET("/api/cash/out")
    suspend fun cashOut(@QueryMap map: Map<String, String>): Response<BaseData<CashOutEntity>>

    @GET("/api/user/refreshInfo")
    suspend fun refreshUserInfo(): Response<BaseData<IMLoginData>>

    @GET("/api/user/getMyInfo")
    suspend fun getMyInfo(): Response<BaseData<MyInfoData>>

    @POST("/api/report")
    suspend fun report(@QueryMap map: Map<String, String>): Response<BaseData<Boolean>>

    /**
     * getMyDynamicList, getDynamicListByUserId, getLastDynamicList and getCherryPickDynamicList
     * all return ListData<DynamicListData>, so a change to DynamicListData affects all four feeds.
     */
    @GET("/api/dynamic/myDynamic")
    suspend fun getMyDynamicList(@QueryMap map: Map<String, String>): Response<BaseData<ListData<DynamicListData>>>

    @GET("api/detail/selectTrade/ByTradeIdAndTradeType")
    suspend fun selectTradeByTradeIdAndType(@QueryMap map: Map<String, String>): Response<BaseData<Map<String, String>>>

    /**
     * getHotSpot, getActiveList, getNewPeopleList, getMaleActiveList and getCallList share the
     * ListData<HomeUserData> payload, so a field change in HomeUserData touches all five home
     * lists.
     */
    @GET("/api/home/getHotSpot")
    suspend fun getHotSpot(@QueryMap map: Map<String, String>): Response<BaseData<ListData<HomeUserData>>>

    @GET("/api/member/getMemberInfo")
    suspend fun getMemberInfo(): Response<BaseData<VipInfoSettingData>>

    @GET("/api/remind/urgent")
    suspend fun getUrgentRemind(): Response<BaseData<UrgentBean>>

    @POST("/api/user/relation/getRelationListByType")
    suspend fun getRelationListByType(@QueryMap map: Map<String, String>): Response<BaseData<ListData<UserRemark>>>

    /**
     * The Path value repeats the brace name in the path. Every templated route here keeps the two
     * identical, so rename both together.
     */
    @PUT("/api/user/relation/cancelBlock/{targetUserId}")
    suspend fun cancelBlock(@Path("targetUserId") targetUserId: String): Response<BaseData<Boolean>>

    @GET("/api/dynamic/getByUserId")
    suspend fun getDynamicListByUserId(@QueryMap map: Map<String, String>): Response<BaseData<ListData<DynamicListData>>>

    @PUT("/api/user/relation/cancelConcern/{targetUserId}")
    suspend fun cancelConcern(@Path("targetUserId") targetUserId: String): Response<BaseData<Boolean>>

    @GET("/api/user/search")
    suspend fun searchUser(@Query("userId") userId: String): Response<BaseData<UserInfoData>>

    @GET("/api/task/week/sign")
    suspend fun weekSign(): Response<BaseData<SignResp>>

    @GET("/api/official/message/getOfficialMessageList")
    suspend fun getOfficialMessageList(@QueryMap map: Map<String, String>): Response<BaseData<ListData<OfficialMessageData>>>

    @GET("/api/dynamic/last")
    suspend fun getLastDynamicList(@QueryMap map: Map<String, String>): Response<BaseData<ListData<DynamicListData>>>

    @POST("/api/task/receive/points")
    suspend fun receivePoints(@QueryMap map: Map<String, String>): Response<BaseData<Boolean>>

    @POST("/api/task/signIn")
    suspend fun signIn(@QueryMap map: Map<String, String>): Response<BaseData<SingInResult>>

    /**
     * The payload is the questions of one type, read as the HotMatterItemData its callers cast
     * it to. getHostFeedbackList has the same shape.
     */
    @GET("/api/feedback/list")
    suspend fun getFeedbackList(@Query("type") type: Int): Response<BaseData<List<HotMatterItemData>>>

    @GET("/api/user/getOtherUserHomepage")
    suspend fun getOtherUserHomepage(@Query("targetUserId") targetUserId: String): Response<BaseData<UserInfoData>>

    @GET("/api/dynamic/notice/getMyPage")
    suspend fun getDynamicNoticePage(@QueryMap map: Map<String, String>): Response<BaseData<ListData<DynamicMessageData>>>

    @GET("/api/task/month/sign")
    suspend fun monthSign(): Response<BaseData<SignResp>>

    /**
     * Keys are Long, so looking up a boxed Integer or a String in this map finds nothing.
     */
    @GET("/api/detail/type/list")
    suspend fun getDetailTypeList(): Response<BaseData<Map<Long, String>>>

    @GET("/api/banner/getList")
    suspend fun getBannerList(): Response<BaseData<List<HomeBannerData>>>

    /**
     * Name and ID card number are separate String arguments in that order. Swapping them still
     * compiles.
     */
    @POST("/api/face/auth/realNameAuth")
    suspend fun realNameAuth(@Query("name") name: String, @Query("idCard") idCard: String): Response<BaseData<RealAuthData>>

    @GET("/api/pay/aliPay")
    suspend fun aliPay(@QueryMap map: Map<String, String>): Response<BaseData<Any>>

    @GET("/api/dynamic/notice/getCount")
    suspend fun getDynamicNoticeCount(): Response<BaseData<Int>>

    /**
     * avatarPic comes first and gesturePic second. Both are String, so the compiler will not catch
     * a swap.
     */
    @POST("/api/face/auth/artificial")
    suspend fun artificialAuth(@Query("avatarPic") avatarPic: String, @Query("gesturePic") gesturePic: String): Response<BaseData<Boolean>>

    @GET("/api/picture/auth/privateMessages")
    suspend fun getPrivateMessages(@QueryMap map: Map<String, String>): Response<BaseData<String>>

    @GET("/api/task/everyday")
    suspend fun getEverydayTasks(): Response<BaseData<List<TaskData>>>

    @POST("/api/price/set")
    suspend fun callSetting(@QueryMap map: Map<String, String>): Response<BaseData<Any>>

    /**
     * channel comes before operType. Both are String, so their order is kept only by the call
     * sites.
     */
    @GET("/api/person/auth/conf/check")
    suspend fun checkAuthConf(@Query("channel") channel: String, @Query("operType") operType: String): Response<BaseData<Boolean>>

    @GET("/api/home/getActive")
    suspend fun getActiveList(@QueryMap map: Map<String, String>): Response<BaseData<ListData<HomeUserData>>>

    @PUT("/api/user/relation/concern/{targetUserId}")
    suspend fun concernUser(@Path("targetUserId") targetUserId: String): Response<BaseData<Boolean>>

    @POST("/api/user/getJfJb")
    suspend fun getPointsAndCoins(): Response<BaseData<PointsData>>

    /**
     * This is the only map here with Integer values. All other map parameters are String to
     * String.
     */
    @PUT("/api/member/editMemberSettings")
    suspend fun editMemberSettings(@QueryMap map: Map<String, Int>): Response<BaseData<Any>>

    /**
     * orderNo, type and fileUrl are three positional Strings. Reordering arguments at a call site
     * compiles without error.
     */
    @POST("/api/face/auth/query")
    suspend fun queryAuth(@Query("orderNo") orderNo: String, @Query("type") type: String, @Query("fileUrl") fileUrl: String): Response<BaseData<String>>

    @GET("/api/avCall/getCallLogList")
    suspend fun getCallLogList(@QueryMap map: Map<String, String>): Response<BaseData<ListData<CallLogData>>>

    @POST("/api/login")
    suspend fun login(@QueryMap map: Map<String, String>): Response<BaseData<Login>>

    @GET("/api/chat/getChatInfo")
    suspend fun getChatInfo(@QueryMap map: Map<String, String>): Response<BaseData<ChatInfoData>>

    @GET("/api/qcloud/certificate")
    suspend fun getCosCertificate(): Response<BaseData<CosCertificateData>>

    @GET("/api/giftManage/list")
    suspend fun giftList(): Response<BaseData<List<GiftItem>>>

    @GET("/api/config/getConfigLinkList")
    suspend fun getConfigLinkList(): Response<BaseData<List<ConfigLink>>>

    @GET("/api/feedback/host")
    suspend fun getHostFeedbackList(): Response<BaseData<List<HotMatterItemData>>>

    @PUT("/api/personal/follow/{userId}")
    suspend fun followUser(@Path("userId") userId: String): Response<BaseData<Boolean>>

    @GET("/api/message/getUnreadMessageList")
    suspend fun getUnreadMessageList(): Response<BaseData<UnReadMessageData>>

    @GET("/api/captcha/getLoginCaptcha")
    suspend fun getLoginCaptcha(@QueryMap map: Map<String, String>): Response<BaseData<NewCaptBean>>

    @POST("/api/task/enable/notify")
    suspend fun enableNotify(): Response<BaseData<Boolean>>

    @POST("/api/dynamic/push")
    suspend fun pushDynamic(@QueryMap map: Map<String, String>): Response<BaseData<Boolean>>

    @GET("/api/home/getNewPeople")
    suspend fun getNewPeopleList(@QueryMap map: Map<String, String>): Response<BaseData<ListData<HomeUserData>>>

    @PUT("/api/user/deleteAuditDataRecord/{auditId}")
    suspend fun deleteAuditRecord(@Path("auditId") auditId: String): Response<BaseData<Boolean>>

    @POST("/api/face/auth/realityAuth")
    suspend fun realityAuth(@Query("fileUrl") fileUrl: String): Response<BaseData<RealAuthData>>

    @GET("/api/version/checkUpload")
    suspend fun checkUploadVersion(): Response<BaseData<VersionData>>

    @GET("/api/visitor/log/getVisitorLogList")
    suspend fun getVisitorLogList(@QueryMap map: Map<String, String>): Response<BaseData<ListData<VisitorLogData>>>

    @PUT("/api/dynamic/notice/clear")
    suspend fun clearDynamicNotice(): Response<BaseData<Boolean>>

    /**
     * logout, deleteOfficialMessage and deleteDynamic are the only methods under DELETE.
     */
    @DELETE("/api/loginOut")
    suspend fun logout(): Response<BaseData<Boolean>>

    @GET("/api/task/beginner")
    suspend fun getBeginnerTasks(): Response<BaseData<List<TaskData>>>

    @DELETE("/api/official/message/deleteOfficialMessage")
    suspend fun deleteOfficialMessage(): Response<BaseData<Boolean>>

    @GET("/api/user/getMeHomepage")
    suspend fun getMeHomepage(@Query("userId") userId: String): Response<BaseData<UserInfoData>>

    @GET("/api/home/male/active")
    suspend fun getMaleActiveList(@QueryMap map: Map<String, String>): Response<BaseData<ListData<HomeUserData>>>

    @GET("/api/home/getCall")
    suspend fun getCallList(@QueryMap map: Map<String, String>): Response<BaseData<ListData<HomeUserData>>>

    @PUT("/api/user/editUserInfo")
    suspend fun editUserInfo(@QueryMap map: Map<String, String>): Response<BaseData<Boolean>>

    @PUT("/api/user/relation/remark")
    suspend fun editRemark(@QueryMap map: Map<String, String>): Response<BaseData<Boolean>>

    @POST("/api/pay/initCashIn")
    suspend fun rechargeMoney(@QueryMap map: Map<String, String>): Response<BaseData<RechargeData>>

    @POST("/api/sms/getCode")
    suspend fun getVerifyCode(@QueryMap map: Map<String, String>): Response<BaseData<VerifyCodeData>>

    /**
     * The reply is an untyped String map, as in selectTradeByTradeIdAndType, so callers read
     * fields by key name.
     */
    @POST("/api/chat/sendChat")
    suspend fun sendChat(@QueryMap map: Map<String, String>): Response<BaseData<Map<String, String>>>

    @PUT("/api/user/relation/block/{targetUserId}")
    suspend fun blockUser(@Path("targetUserId") targetUserId: String): Response<BaseData<Boolean>>

    @GET("/api/user/getUserBasicInfo")
    suspend fun getUserBasicInfo(): Response<BaseData<EditInfoData>>

    @GET("/api/home/self/info/completed")
    suspend fun isSelfInfoCompleted(): Response<BaseData<Boolean>>

    @GET("/api/isRegistrationInformation")
    suspend fun isRegistrationInformation(): Response<BaseData<Boolean>>

    @GET("/api/dynamic/cherryPick")
    suspend fun getCherryPickDynamicList(@QueryMap map: Map<String, String>): Response<BaseData<ListData<DynamicListData>>>

    @POST("/api/dynamicComment")
    suspend fun commentDynamic(@QueryMap map: Map<String, String>): Response<BaseData<Boolean>>

    @GET("/api/cash/out/userName")
    suspend fun getWithdrawalUserName(): Response<BaseData<WithdrawalData>>

    /**
     * Unlike the other templated routes, the path value here is an int rather than a String.
     */
    @DELETE("/api/dynamic/{id}")
    suspend fun deleteDynamic(@Path("id") id: Int): Response<BaseData<Boolean>>
}
