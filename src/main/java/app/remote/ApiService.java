/*
 * Declares the app's server endpoints as one interface with no method bodies: each request's path,
 * how its arguments are attached and its response shape are read only from the annotations and
 * signatures. Every method returns Object and ends with a parameter named continuation typed e_2,
 * whose generic argument names the result as Q_2 wrapping BaseData around the payload type.
 * Arguments take three forms: a whole Map marked u_2, single named values marked t_2, and values
 * marked s whose name matches a {placeholder} in the path. Several methods take no argument but
 * the final one, so the path alone tells those calls apart.
 */
package app.remote;

import com.zennovo.velnolix.common.data.ConfigLink;
import com.zennovo.velnolix.common.data.CosCertificateData;
import com.zennovo.velnolix.common.data.MyInfoData;
import com.zennovo.velnolix.common.data.VipInfoSettingData;
import com.zennovo.velnolix.data.BaseData;
import com.zennovo.velnolix.data.CallLogData;
import com.zennovo.velnolix.data.CashOutEntity;
import com.zennovo.velnolix.data.ChatInfoData;
import com.zennovo.velnolix.data.DynamicListData;
import com.zennovo.velnolix.data.DynamicMessageData;
import com.zennovo.velnolix.data.EditInfoData;
import com.zennovo.velnolix.data.GiftItem;
import com.zennovo.velnolix.data.HomeBannerData;
import com.zennovo.velnolix.data.HomeUserData;
import com.zennovo.velnolix.data.IMLoginData;
import com.zennovo.velnolix.data.ListData;
import com.zennovo.velnolix.data.Login;
import com.zennovo.velnolix.data.OfficialMessageData;
import com.zennovo.velnolix.data.PointsData;
import com.zennovo.velnolix.data.RealAuthData;
import com.zennovo.velnolix.data.RechargeData;
import com.zennovo.velnolix.data.SignResp;
import com.zennovo.velnolix.data.SingInResult;
import com.zennovo.velnolix.data.TaskData;
import com.zennovo.velnolix.data.UnReadMessageData;
import com.zennovo.velnolix.data.UrgentBean;
import com.zennovo.velnolix.data.UserInfoData;
import com.zennovo.velnolix.data.UserRemark;
import com.zennovo.velnolix.data.VerifyCodeData;
import com.zennovo.velnolix.data.VersionData;
import com.zennovo.velnolix.data.VisitorLogData;
import com.zennovo.velnolix.data.WalletDetailListItem;
import com.zennovo.velnolix.data.WithdrawalData;
import com.zennovo.verificationcode.model.NewCaptBean;

import java.util.List;
import java.util.Map;

import u7.Q_2;

import w7.f_2;
import w7.o_2;
import w7.p_2;
import w7.s;
import w7.t_2;
import w7.u_2;

import app.coroutines.context.e_2;

/**
 * Methods are in no path order, and four method annotations are used: f_2, o_2, p_2 and the fully
 * qualified w7.b_2. Changing one of these on a method changes only its declaration, since callers
 * see the same Java signature.
 */
public interface ApiService {
    /**
     * Filters arrive only as a String-to-String map, and the payload is WalletDetailListItem
     * directly inside BaseData rather than inside ListData or List.
     */
    @f_2("/api/detail/list")
    public Object getDetailList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<WalletDetailListItem>>> continuation);

    /**
     * Shares the /api/cash/out prefix with getWithdrawalUserName near the end, but this one takes
     * a map and yields CashOutEntity.
     */
    @f_2("/api/cash/out")
    public Object cashOut(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<CashOutEntity>>> continuation);

    /**
     * Takes no input besides the final parameter and returns IMLoginData.
     */
    @f_2("/api/user/refreshInfo")
    Object refreshUserInfo(e_2<? super Q_2<BaseData<IMLoginData>>> continuation);

    @f_2("/api/user/getMyInfo")
    Object getMyInfo(e_2<? super Q_2<BaseData<MyInfoData>>> continuation);

    /**
     * Like most write calls here, it reports only a Boolean inside BaseData, so no created record
     * comes back.
     */
    @o_2("/api/report")
    Object report(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    /**
     * The user's own dynamics come back in ListData, the same wrapper that getDynamicListByUserId,
     * getLastDynamicList and getCherryPickDynamicList use.
     */
    @f_2("/api/dynamic/myDynamic")
    Object getMyDynamicList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<DynamicListData>>>> continuation);

    /**
     * The result is a raw String-to-String map, so its field names are fixed by no data class in
     * this interface.
     */
    @f_2("api/detail/selectTrade/ByTradeIdAndTradeType")
    Object selectTradeByTradeIdAndType(@u_2 Map<String, String> map,
                                       e_2<? super Q_2<BaseData<Map<String,String>>>> continuation);

    /**
     * This is one of five /api/home list calls that all take a map and return
     * ListData<HomeUserData>. The others are getActiveList, getNewPeopleList, getMaleActiveList
     * and getCallList.
     */
    @f_2("/api/home/getHotSpot")
    Object getHotSpot(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<HomeUserData>>>> continuation);

    @f_2("/api/member/getMemberInfo")
    Object getMemberInfo(e_2<? super Q_2<BaseData<VipInfoSettingData>>> continuation);

    @f_2("/api/remind/urgent")
    Object getUrgentRemind(e_2<? super Q_2<BaseData<UrgentBean>>> continuation);

    /**
     * Returns UserRemark entries. editRemark further down writes under the same /api/user/relation
     * path family.
     */
    @o_2("/api/user/relation/getRelationListByType")
    public Object getRelationListByType(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<UserRemark>>>> continuation);

    /**
     * The {targetUserId} segment and the s("targetUserId") argument share a name. concernUser,
     * cancelConcern and blockUser declare the same pairing.
     */
    @p_2("/api/user/relation/cancelBlock/{targetUserId}")
    Object cancelBlock(@s("targetUserId") String str, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @f_2("/api/dynamic/getByUserId")
    Object getDynamicListByUserId(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<DynamicListData>>>> continuation);

    @p_2("/api/user/relation/cancelConcern/{targetUserId}")
    Object cancelConcern(@s("targetUserId") String str, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    /**
     * The userId value is a single named String, not a map entry. getMeHomepage passes userId the
     * same way, and both return UserInfoData.
     */
    @f_2("/api/user/search")
    Object searchUser(@t_2("userId") String str, e_2<? super Q_2<BaseData<UserInfoData>>> continuation);

    @f_2("/api/task/week/sign")
    Object weekSign(e_2<? super Q_2<BaseData<SignResp>>> continuation);

    @f_2("/api/official/message/getOfficialMessageList")
    Object getOfficialMessageList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<OfficialMessageData>>>> continuation);

    @f_2("/api/dynamic/last")
    Object getLastDynamicList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<DynamicListData>>>> continuation);

    @o_2("/api/task/receive/points")
    Object receivePoints(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @o_2("/api/task/signIn")
    Object signIn(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<SingInResult>>> continuation);

    /**
     * type is an int, and the entries are List<Object>, so their element type is not fixed here.
     * getHostFeedbackList returns the same untyped list.
     */
    @f_2("/api/feedback/list")
    Object getFeedbackList(@t_2("type") int i, e_2<? super Q_2<BaseData<List<Object>>>> continuation);

    /**
     * Unlike searchUser, the named value here is targetUserId, yet the result class is the same
     * UserInfoData.
     */
    @f_2("/api/user/getOtherUserHomepage")
    Object getOtherUserHomepage(@t_2("targetUserId") String str, e_2<? super Q_2<BaseData<UserInfoData>>> continuation);

    @f_2("/api/dynamic/notice/getMyPage")
    Object getDynamicNoticePage(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<DynamicMessageData>>>> continuation);

    @f_2("/api/task/month/sign")
    Object monthSign(e_2<? super Q_2<BaseData<SignResp>>> continuation);

    /**
     * The keys are Long rather than String, which sets this apart from every other map result in
     * this interface.
     */
    @f_2("/api/detail/type/list")
    Object getDetailTypeList(e_2<? super Q_2<BaseData<Map<Long, String>>>> continuation);

    @f_2("/api/banner/getList")
    Object getBannerList(e_2<? super Q_2<BaseData<List<HomeBannerData>>>> continuation);

    /**
     * The name and idCard values are two separate named Strings, not map entries, and their order
     * in the signature fixes which argument is which.
     */
    @o_2("/api/face/auth/realNameAuth")
    Object realNameAuth(@t_2("name") String str, @t_2("idCard") String str2, e_2<? super Q_2<BaseData<RealAuthData>>> continuation);

    @f_2("/api/pay/aliPay")
    Object aliPay(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<Object>>> continuation);

    @f_2("/api/dynamic/notice/getCount")
    Object getDynamicNoticeCount(e_2<? super Q_2<BaseData<Integer>>> continuation);

    /**
     * This takes two picture values by name and answers only Boolean, while realNameAuth and
     * realityAuth return RealAuthData.
     */
    @o_2("/api/face/auth/artificial")
    Object artificialAuth(@t_2("avatarPic") String str, @t_2("gesturePic") String str2, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @f_2("/api/picture/auth/privateMessages")
    Object getPrivateMessages(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<String>>> continuation);

    @f_2("/api/task/everyday")
    Object getEverydayTasks(e_2<? super Q_2<BaseData<List<TaskData>>>> continuation);

    @o_2("/api/price/set")
    Object callSetting(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<Object>>> continuation);

    /**
     * Both inputs are named Strings, channel then operType, and the answer is a Boolean.
     */
    @f_2("/api/person/auth/conf/check")
    Object checkAuthConf(@t_2("channel") String str, @t_2("operType") String str2, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @f_2("/api/home/getActive")
    Object getActiveList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<HomeUserData>>>> continuation);

    @p_2("/api/user/relation/concern/{targetUserId}")
    Object concernUser(@s("targetUserId") String str, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @o_2("/api/user/getJfJb")
    Object getPointsAndCoins(e_2<? super Q_2<BaseData<PointsData>>> continuation);

    /**
     * This is the only map parameter whose values are Integer instead of String, so callers must
     * build a Map<String, Integer> for it.
     */
    @p_2("/api/member/editMemberSettings")
    Object editMemberSettings(@u_2 Map<String, Integer> map, e_2<? super Q_2<BaseData<Object>>> continuation);

    /**
     * Three named Strings, orderNo, type and fileUrl, go in, and a plain String comes back.
     */
    @o_2("/api/face/auth/query")
    Object queryAuth(@t_2("orderNo") String str, @t_2("type") String str2, @t_2("fileUrl") String str3, e_2<? super Q_2<BaseData<String>>> continuation);

    @f_2("/api/avCall/getCallLogList")
    Object getCallLogList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<CallLogData>>>> continuation);

    /**
     * Credentials go in as a map, and the Login payload comes back inside BaseData.
     */
    @o_2("/api/login")
    Object login(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<Login>>> continuation);

    @f_2("/api/chat/getChatInfo")
    Object getChatInfo(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ChatInfoData>>> continuation);

    @f_2("/api/qcloud/certificate")
    Object getCosCertificate(e_2<? super Q_2<BaseData<CosCertificateData>>> continuation);

    @f_2("/api/giftManage/list")
    Object giftList(e_2<? super Q_2<BaseData<List<GiftItem>>>> continuation);

    @f_2("/api/config/getConfigLinkList")
    Object getConfigLinkList(e_2<? super Q_2<BaseData<List<ConfigLink>>>> continuation);

    @f_2("/api/feedback/host")
    Object getHostFeedbackList(e_2<? super Q_2<BaseData<List<Object>>>> continuation);

    /**
     * The placeholder here is {userId} rather than {targetUserId}, so it must match the name given
     * to s.
     */
    @p_2("/api/personal/follow/{userId}")
    Object followUser(@s("userId") String str, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @f_2("/api/message/getUnreadMessageList")
    Object getUnreadMessageList(e_2<? super Q_2<BaseData<UnReadMessageData>>> continuation);

    /**
     * The payload NewCaptBean comes from the verificationcode model package, not from the data
     * packages.
     */
    @f_2("/api/captcha/getLoginCaptcha")
    Object getLoginCaptcha(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<NewCaptBean>>> continuation);

    @o_2("/api/task/enable/notify")
    Object enableNotify(e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @o_2("/api/dynamic/push")
    Object pushDynamic(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @f_2("/api/home/getNewPeople")
    Object getNewPeopleList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<HomeUserData>>>> continuation);

    @p_2("/api/user/deleteAuditDataRecord/{auditId}")
    Object deleteAuditRecord(@s("auditId") String str, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @o_2("/api/face/auth/realityAuth")
    Object realityAuth(@t_2("fileUrl") String str, e_2<? super Q_2<BaseData<RealAuthData>>> continuation);

    @f_2("/api/version/checkUpload")
    Object checkUploadVersion(e_2<? super Q_2<BaseData<VersionData>>> continuation);

    @f_2("/api/visitor/log/getVisitorLogList")
    Object getVisitorLogList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<VisitorLogData>>>> continuation);

    @p_2("/api/dynamic/notice/clear")
    Object clearDynamicNotice(e_2<? super Q_2<BaseData<Boolean>>> continuation);

    /**
     * w7.b_2 is not imported, so it is written fully qualified here and again on
     * deleteOfficialMessage and deleteDynamic.
     */
    @w7.b_2("/api/loginOut")
    Object logout(e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @f_2("/api/task/beginner")
    Object getBeginnerTasks(e_2<? super Q_2<BaseData<List<TaskData>>>> continuation);

    /**
     * No argument identifies a message, so this path alone defines which messages the call
     * targets.
     */
    @w7.b_2("/api/official/message/deleteOfficialMessage")
    Object deleteOfficialMessage(e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @f_2("/api/user/getMeHomepage")
    Object getMeHomepage(@t_2("userId") String str, e_2<? super Q_2<BaseData<UserInfoData>>> continuation);

    @f_2("/api/home/male/active")
    Object getMaleActiveList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<HomeUserData>>>> continuation);

    @f_2("/api/home/getCall")
    Object getCallList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<HomeUserData>>>> continuation);

    @p_2("/api/user/editUserInfo")
    Object editUserInfo(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @p_2("/api/user/relation/remark")
    Object editRemark(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    /**
     * The request goes to initCashIn, and its result is RechargeData.
     */
    @o_2("/api/pay/initCashIn")
    Object rechargeMoney(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<RechargeData>>> continuation);

    @o_2("/api/sms/getCode")
    Object getVerifyCode(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<VerifyCodeData>>> continuation);

    /**
     * The result is a String-to-String map rather than a data class.
     */
    @o_2("/api/chat/sendChat")
    Object sendChat(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<Map<String, String>>>> continuation);

    @p_2("/api/user/relation/block/{targetUserId}")
    Object blockUser(@s("targetUserId") String str, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @f_2("/api/user/getUserBasicInfo")
    Object getUserBasicInfo(e_2<? super Q_2<BaseData<EditInfoData>>> continuation);

    @f_2("/api/home/self/info/completed")
    Object isSelfInfoCompleted(e_2<? super Q_2<BaseData<Boolean>>> continuation);

    /**
     * This one and isSelfInfoCompleted both take no input and return only a Boolean.
     */
    @f_2("/api/isRegistrationInformation")
    Object isRegistrationInformation(e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @f_2("/api/dynamic/cherryPick")
    Object getCherryPickDynamicList(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<ListData<DynamicListData>>>> continuation);

    @o_2("/api/dynamicComment")
    Object commentDynamic(@u_2 Map<String, String> map, e_2<? super Q_2<BaseData<Boolean>>> continuation);

    @f_2("/api/cash/out/userName")
    Object getWithdrawalUserName(e_2<? super Q_2<BaseData<WithdrawalData>>> continuation);

    /**
     * {id} matches s("id"), and this is the only path value typed int rather than String.
     */
    @w7.b_2("/api/dynamic/{id}")
    Object deleteDynamic(@s("id") int i, e_2<? super Q_2<BaseData<Boolean>>> continuation);
}
