/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation: each method
 * binds one verb to one relative path, sending arguments as form fields (@Field, requiring
 * @FormUrlEncoded) or as URL query parameters (@Query). Every response is typed as HttpResult
 * wrapping an endpoint-specific entity and delivered as an RxJava Observable, so with an RxJava
 * call adapter no request runs until subscription. Many paths serve several methods that differ
 * only by verb or by which field they send, so on the wire they are told apart by verb and field
 * names, not Java method names. It holds no state.
 */
package unnamed;

import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.AdVideoViewEntity;
import com.draririo.app.entity.app.AssignListEntity;
import com.draririo.app.entity.app.BindLocatorEntity;
import com.draririo.app.entity.app.BlackLists;
import com.draririo.app.entity.app.CheckAssignResultEntity;
import com.draririo.app.entity.app.CurrStopEntity;
import com.draririo.app.entity.app.DecodeQRCodeEntity;
import com.draririo.app.entity.app.DeviceEntity;
import com.draririo.app.entity.app.EncodeQRCodeEntity;
import com.draririo.app.entity.app.ExchangeScoreEntity;
import com.draririo.app.entity.app.FaceChatsListEntity;
import com.draririo.app.entity.app.FaceChatsNumEntity;
import com.draririo.app.entity.app.GetVerifyMsgEntity;
import com.draririo.app.entity.app.JSVerifyTokenEntity;
import com.draririo.app.entity.app.LaunchEntity;
import com.draririo.app.entity.app.LocationReminderListEntity;
import com.draririo.app.entity.app.MapUsers;
import com.draririo.app.entity.app.MyLocators;
import com.draririo.app.entity.app.POIPointListEntity;
import com.draririo.app.entity.app.PushStatusEntity;
import com.draririo.app.entity.app.QiniuEntity;
import com.draririo.app.entity.app.RewardVideoClientEntity;
import com.draririo.app.entity.app.RewardVideoEntity;
import com.draririo.app.entity.app.TrackList;
import com.draririo.app.entity.app.TrackPointListEntity;
import com.draririo.app.entity.app.UnreadInviteScoreEntity;
import com.draririo.app.entity.app.UpdateEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.app.VipComboList;
import com.draririo.app.entity.app.WechatOrderEntity;
import com.draririo.app.entity.app.WechatOrderResultEntity;
import com.draririo.app.entity.app.ZhifubaoOrderEntity;
import com.draririo.app.entity.app.ZhifubaoOrderResultEntity;
import com.draririo.app.entity.http.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Takes no arguments; like every path here, it is resolved against the Retrofit base URL.
     */
    @GET("api/user/rewardvideoInfo")
    Observable<HttpResult<RewardVideoEntity>> getRewardVideoInfo();

    /**
     * One-step login: the access token plus the device model and brand strings go in the form
     * body, and a UserEntity comes back.
     */
    @FormUrlEncoded
    @POST("api/user/login/onekey")
    Observable<HttpResult<UserEntity>> oneKeyLogin(@Field("accessToken") String accessToken, @Field("model") String model,
                                                   @Field("brand") String brand
    );

    /**
     * Sends the mobile number as a query parameter on a GET to the same path that loginBySms posts
     * to; only the verb and parameters differ.
     */
    @Deprecated
    @GET("api/user/login/sms")
    Observable<HttpResult<GetVerifyMsgEntity>> fetchSmsVerifyMsg(@Query("mobile") String mobileNo);

    /**
     * The friend-request path is shared with updateFriendRequest (PUT) and sendFriendRequest
     * (POST). DELETE carries no form body in Retrofit, so fauid goes in the query here.
     */
    @DELETE("api/friend/request")
    Observable<HttpResult<BaseEntity>> deleteFriendRequest(@Query("fauid") String fauid);

    /**
     * One of six profile writers that all POST to api/user/profile, each sending a single
     * different field; this one sends headimg.
     */
    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<HttpResult<BaseEntity>> updateHeadImg(@Field("headimg") String headimg);

    /**
     * flag is an int, so it is always sent; Retrofit drops a String field such as device_uid from
     * the body when it is null.
     */
    @FormUrlEncoded
    @PUT("api/iot/emergency")
    Observable<HttpResult<BaseEntity>> setEmergency(@Field("device_uid") String device_uid, @Field("flag") int flag);

    /**
     * Both values go in the query string, with the long written as its decimal text.
     */
    @GET("api/user/pos/history")
    Observable<HttpResult<TrackList>> getTrackHistory(
            @Query("uid") String uid, @Query("lastTimestamp") long lastTimestamp);

    /**
     * fromDate and toDate are passed through as strings, so their format is whatever the caller
     * builds.
     */
    @GET("api/user/pos/points")
    Observable<HttpResult<TrackPointListEntity>> getTrackPoints(
            @Query("uid") String uid, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * Four string fields; any one that is null is left out of the form body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("api/user/report")
    Observable<HttpResult<BaseEntity>> reportUser(
            @Field("toUID") String toUID, @Field("msgID") String msgID, @Field("msg") String msg,
            @Field("body") String body
    );

    @GET("api/user/launch")
    Observable<HttpResult<LaunchEntity>> getLaunch();

    /**
     * The hyphenated form keys are sent exactly as written. Two other methods PUT single fields
     * (net_status, amap_device_id) to this same path.
     */
    @FormUrlEncoded
    @PUT("api/user/device")
    Observable<HttpResult<BaseEntity>> updateDeviceInfo(
            @Field("bpush-token") String bpushToken, @Field("push-token") String pushToken, @Field("sdk") String sdk,
            @Field("brand") String brand, @Field("model") String model, @Field("net_status") String netStatus
    );

    /**
     * Creates an order on one pay channel. A sibling method sends the same two fields to the other
     * channel's make_order path, and each channel has an orderquery method taking orderId.
     */
    @FormUrlEncoded
    @POST("api/pay/wechat_pay/make_order")
    Observable<HttpResult<WechatOrderEntity>> makeWechatOrder(
            @Field("goodsId") String goodsId, @Field("upgradeVIP") String upgradeVIP
    );

    /**
     * Requests a verification code; the token and captcha response travel alongside ccode and
     * mobile.
     */
    @FormUrlEncoded
    @POST("api/user/smscode")
    Observable<HttpResult<GetVerifyMsgEntity>> sendSmsCode(
            @Field("ccode") String ccode, @Field("mobile") String mobile, @Field("token") String token,
            @Field("h-captcha-response") String hCaptchaResponse
    );

    /**
     * The uid argument is sent under the query key fuid. getFaceChatsNum hits the same path
     * without it, and Retrofit omits a null uid, so passing null makes the two requests identical.
     */
    @GET("api/chat/face_num")
    Observable<HttpResult<FaceChatsNumEntity>> getFaceChatsNumByUid(@Query("fuid") String uid);

    @FormUrlEncoded
    @PUT("api/user/feedback")
    Observable<HttpResult<BaseEntity>> submitFeedback(@Field("body") String body);

    /**
     * Profile write of device_pos_acl; updateNoticeAcl sends a field of the same name to
     * api/user/notice_acl together with to_uid.
     */
    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<HttpResult<BaseEntity>> updateDevicePosAcl(@Field("device_pos_acl") int posAcl);

    /**
     * watching is an int sent as decimal text, e.g. 1 becomes watching=1.
     */
    @FormUrlEncoded
    @PUT("api/user/pos/watch")
    Observable<HttpResult<BaseEntity>> setWatching(@Field("toUid") String toUid, @Field("watching") int watching);

    @GET("api/user/pos/curr_stop")
    Observable<HttpResult<CurrStopEntity>> getCurrStop(@Query("uid") String uid);

    @GET("api/poi/list")
    Observable<HttpResult<LocationReminderListEntity>> getLocationReminderList();

    @GET("api/user/device")
    Observable<HttpResult<DeviceEntity>> getDevice(@Query("uid") String uid);

    /**
     * reset is a String, so passing null drops it from the body, unlike the int fields used
     * elsewhere.
     */
    @FormUrlEncoded
    @PUT("api/iot/change_pwd")
    Observable<HttpResult<BaseEntity>> changeLocatorPassword(
            @Field("device_uid") String device_uid, @Field("pwd") String pwd, @Field("reset") String reset
    );

    /**
     * The code goes under the one-letter key s, the same key the VIP trial method uses on a
     * different path.
     */
    @FormUrlEncoded
    @PUT("api/user/score")
    Observable<HttpResult<ExchangeScoreEntity>> exchangeScore(@Field("s") String scoreCode);

    @GET("api/chat/face")
    Observable<HttpResult<FaceChatsListEntity>> getFaceChats(@Query("fuid") String fuid);

    @FormUrlEncoded
    @PUT("api/friend/request")
    Observable<HttpResult<BaseEntity>> updateFriendRequest(@Field("fauid") String fauid, @Field("msg") String msg);

    /**
     * The argument is sent as orderId whatever its Java parameter name.
     */
    @FormUrlEncoded
    @POST("api/pay/wechat_pay/orderquery")
    Observable<HttpResult<WechatOrderResultEntity>> queryWechatOrder(@Field("orderId") String mobileNo);

    @FormUrlEncoded
    @PUT("api/user/device")
    Observable<HttpResult<BaseEntity>> updateNetStatus(@Field("net_status") String netStatus);

    /**
     * noRequest path: PUT adds fauid, DELETE removes it through the query, GET lists the entries.
     */
    @FormUrlEncoded
    @PUT("api/friend/noRequest")
    Observable<HttpResult<BaseEntity>> addBlackList(@Field("fauid") String fauid);

    /**
     * Seven string fields; any that are null are omitted, so the body may carry fewer keys.
     */
    @FormUrlEncoded
    @POST("api/user/login/sms")
    Observable<HttpResult<UserEntity>> loginBySms(
            @Field("ccode") String ccode, @Field("mobile") String mobile, @Field("tmpcode") String tmpcode,
            @Field("sdk") String sdk, @Field("model") String model, @Field("brand") String brand, @Field("bpush-kind") String bpushKind
    );

    @DELETE("api/friend/noRequest")
    Observable<HttpResult<BaseEntity>> removeBlackList(@Query("fauid") String fauid);

    @FormUrlEncoded
    @POST("api/user/invite")
    Observable<HttpResult<BaseEntity>> submitInviteKey(@Field("key") String key);

    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<HttpResult<BaseEntity>> updateNotification(@Field("notification") int notice);

    @GET("api/user/search")
    Observable<HttpResult<UserEntity>> searchUser(@Query("ccode") String ccode, @Query("mobile") String mobile);

    @FormUrlEncoded
    @PUT("api/vip/cancelSubscribePay")
    Observable<HttpResult<BaseEntity>> cancelSubscribe(@Field("goods_kind") String goods_kind, @Field("index") int index);

    @FormUrlEncoded
    @PUT("api/iot/device_info")
    Observable<HttpResult<BaseEntity>> updateLocatorInfo(
            @Field("device_uid") String device_uid, @Field("alias") String alias, @Field("head_img") String headImg
    );

    @DELETE("api/friend")
    Observable<HttpResult<BaseEntity>> deleteFriend(@Query("fauid") String fauid);

    @GET("api/qiniu/token")
    Observable<HttpResult<QiniuEntity>> getQiniuToken(@Query("kind") String kind);

    @GET("api/vip/checkAssign")
    Observable<HttpResult<CheckAssignResultEntity>> checkAssign(@Query("uid") String uid);

    /**
     * Parameters are renamed on the wire: status is sent as step and timezone as timeZone.
     */
    @FormUrlEncoded
    @POST("api/user/videoView")
    Observable<HttpResult<AdVideoViewEntity>> reportVideoView(@Field("step") int status, @Field("timeZone") String timezone);

    @FormUrlEncoded
    @POST("api/vip/HuaweiVIPTrial")
    Observable<HttpResult<BaseEntity>> startHuaweiVipTrial(@Field("s") String code);

    @FormUrlEncoded
    @POST("api/friend/alias")
    Observable<HttpResult<BaseEntity>> setFriendAlias(@Field("fauid") String fauid, @Field("alias") String alias);

    /**
     * Takes all target ids as one string; getUpdatedPos sends the same to_uids key to
     * api/user/update_pos and gets the same MapUsers type back.
     */
    @GET("api/user/pos")
    Observable<HttpResult<MapUsers>> getUsersPos(@Query("to_uids") String uids);

    @GET("api/friend/noRequest")
    Observable<HttpResult<BlackLists>> getBlackList();

    @GET("api/app/ver")
    Observable<HttpResult<UpdateEntity>> getVersion();

    /**
     * lat and lng are doubles written as text. updatePoi sends these same fields plus id through
     * PUT on the same path, and deletePoi removes an entry by id in the query.
     */
    @FormUrlEncoded
    @POST("api/poi")
    Observable<HttpResult<BaseEntity>> createPoi(
            @Field("name") String name, @Field("addr") String addr, @Field("lat") double lat,
            @Field("lng") double lng, @Field("kind") int kind, @Field("notice") int noticeAcl,
            @Field("coordinate") String coordinate
    );

    @GET("api/user/score/unreadInviteScore")
    Observable<HttpResult<UnreadInviteScoreEntity>> getUnreadInviteScore();

    @FormUrlEncoded
    @POST("api/pay/ali_pay/orderquery")
    Observable<HttpResult<ZhifubaoOrderResultEntity>> queryAliOrder(@Field("orderId") String mobileNo);

    /**
     * Null query values are dropped, so passing null for subscribe leaves it out of the URL.
     */
    @GET("api/pay/goods")
    Observable<HttpResult<VipComboList>> getVipGoods(@Query("goods_kind") String gk, @Query("subscribe") String subscribe);

    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<HttpResult<BaseEntity>> updatePosAcl(@Field("pos_acl") int posAcl);

    @FormUrlEncoded
    @PUT("api/vip/refund")
    Observable<HttpResult<BaseEntity>> refundVip(@Field("goods_kind") String goods_kind);

    @FormUrlEncoded
    @PUT("api/user/notice_acl")
    Observable<HttpResult<BaseEntity>> updateNoticeAcl(@Field("to_uid") String toUid, @Field("device_pos_acl") int deviceAcl);

    /**
     * users is one string field; how several users are encoded in it is up to the caller.
     */
    @FormUrlEncoded
    @POST("api/pushkit")
    Observable<HttpResult<BaseEntity>> pushUsers(@Field("users") String users);

    @DELETE("api/iot/unbind")
    Observable<HttpResult<BaseEntity>> unbindLocator(@Query("device_uid") String device_uid);

    @GET("api/pushkit/status")
    Observable<HttpResult<PushStatusEntity>> getPushStatus(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<HttpResult<BaseEntity>> updateNickname(@Field("nickname") String nickname);

    @DELETE("api/chat/face")
    Observable<HttpResult<BaseEntity>> deleteFaceChat(
            @Query("fuid") String fuid, @Query("seqId") String seqId
    );

    @GET("api/chat/face_num")
    Observable<HttpResult<FaceChatsNumEntity>> getFaceChatsNum();

    @DELETE("api/poi")
    Observable<HttpResult<BaseEntity>> deletePoi(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<HttpResult<BaseEntity>> updateBirthday(@Field("birthday") String birthday);

    @FormUrlEncoded
    @POST("api/pay/ali_pay/make_order")
    Observable<HttpResult<ZhifubaoOrderEntity>> makeAliOrder(
            @Field("goodsId") String goodsId, @Field("upgradeVIP") String upgradeVIP
    );

    @GET("api/vip/assignList")
    Observable<HttpResult<AssignListEntity>> getAssignList();

    @FormUrlEncoded
    @PUT("api/poi")
    Observable<HttpResult<BaseEntity>> updatePoi(
            @Field("id") String id, @Field("name") String name, @Field("addr") String addr,
            @Field("lat") double lat, @Field("lng") double lng, @Field("kind") int kind,
            @Field("notice") int noticeAcl, @Field("coordinate") String coordinate
    );

    /**
     * Single-fix upload where every parameter except coordinate is primitive, so all but
     * coordinate are always sent, with time as a long. uploadPosBatch instead POSTs one data
     * string to api/user/pos_batch.
     */
    @FormUrlEncoded
    @POST("api/user/pos")
    Observable<HttpResult<BaseEntity>> uploadPos(
            @Field("lat") double lat, @Field("lng") double lng, @Field("accuracy") float acc,
            @Field("power") int power, @Field("isCharging") int isCharging, @Field("speed") float speed,
            @Field("coordinate") String coordinate, @Field("time") long time
    );

    /**
     * The first argument is sent as ccode, with mobile and tmpcode: the same first three keys that
     * loginBySms sends.
     */
    @FormUrlEncoded
    @POST("api/user/setting/freeze_account")
    Observable<HttpResult<UserEntity>> freezeAccount(@Field("ccode") String localOrPhone, @Field("mobile") String mobile, @Field("tmpcode") String tmpcode);

    /**
     * PUT on api/user/pos, while uploadPos POSTs to the same path; the verb decides which request
     * shape reaches the server.
     */
    @Deprecated
    @FormUrlEncoded
    @PUT("api/user/pos")
    Observable<HttpResult<BaseEntity>> updatePosData(@Field("data") String posData);

    @FormUrlEncoded
    @PUT("api/vip/assign")
    Observable<HttpResult<BaseEntity>> assignVip(
            @Field("uid") String uid, @Field("pid") String pid, @Field("index") int index
    );

    /**
     * The argument is sent under fauid, the key that all friend endpoints use.
     */
    @FormUrlEncoded
    @POST("api/friend/request")
    Observable<HttpResult<BaseEntity>> sendFriendRequest(@Field("fauid") String uid);

    @FormUrlEncoded
    @POST("api/iot/bind")
    Observable<HttpResult<BindLocatorEntity>> bindLocator(
            @Field("short_code") String short_code, @Field("pwd") String pwd
    );

    @FormUrlEncoded
    @POST("api/user/pos_batch")
    Observable<HttpResult<BaseEntity>> uploadPosBatch(@Field("data") String posData);

    @FormUrlEncoded
    @POST("api/user/login/verify")
    Observable<HttpResult<JSVerifyTokenEntity>> verifyLogin(@Field("verifyparam") String verifyparam);

    @GET("api/user/profile")
    Observable<HttpResult<UserEntity>> getProfile();

    @GET("api/poi/local")
    Observable<HttpResult<POIPointListEntity>> getLocalPois(@Query("coordinate") String coordinate);


    /**
     * Path s has no api/ prefix; decodeQrCode reads the same path with GET and query key k.
     */
    @FormUrlEncoded
    @PUT("s")
    Observable<HttpResult<EncodeQRCodeEntity>> encodeQrCode(
            @Field("reset") int reset, @Field("kind") String kind, @Field("data") String data
    );

    @FormUrlEncoded
    @PUT("api/user/device")
    Observable<HttpResult<BaseEntity>> updateAmapDeviceId(@Field("amap_device_id") String amapDeviceId);

    /**
     * seqId is supplied by the caller and is the same key that deleteFaceChat uses in its query.
     */
    @FormUrlEncoded
    @POST("api/chat/face")
    Observable<HttpResult<BaseEntity>> sendFaceChat(
            @Field("toUid") String toUid, @Field("seqId") String seqId, @Field("msg") String msg
    );

    @FormUrlEncoded
    @POST("api/user/rewardvideoClient")
    Observable<HttpResult<RewardVideoClientEntity>> reportRewardVideoClient(
            @Field("tradeId") String tradeId, @Field("viewChannel") String type
    );

    @GET("api/user/update_pos")
    Observable<HttpResult<MapUsers>> getUpdatedPos(@Query("to_uids") String toUids);

    @GET("api/iot/my_iot")
    Observable<HttpResult<MyLocators>> getMyLocators();

    @GET("s")
    Observable<HttpResult<DecodeQRCodeEntity>> decodeQrCode(@Query("k") String encryptedCode);

    /**
     * user_id is a query parameter here, unlike the uid keys on other user endpoints.
     */
    @GET("api/user/common_info")
    Observable<HttpResult<UserEntity>> getCommonInfo(@Query("user_id") String user_id);
}
