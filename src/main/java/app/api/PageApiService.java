/*
 * Declares the app's server routes as a Retrofit interface. Each method maps to one HTTP verb and
 * relative path, and its parameters become either a URL-encoded form body (@Field with
 * @FormUrlEncoded) or query-string pairs (@Query). Every call returns an RxJava Observable of
 * HttpResult wrapping the entity type the reply is parsed into. Several paths are bound to more
 * than one method, each with its own field set, so the request body depends on which method a
 * caller picks. Retrofit leaves out any @Field or @Query whose value is null, and turns primitives
 * into text with their string form.
 */
package app.api;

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

// 网络请求 API 路由
public interface PageApiService {

    // 用户
    @POST("api/user/login/onekey")
    @FormUrlEncoded
    Observable<HttpResult<UserEntity>> loginByOneKey(
            @Field("accessToken") String accessToken,
            @Field("model") String model,
            @Field("brand") String brand
    );

    /**
     * This GET sends mobile in the query string, while loginUser posts to the same path with
     * mobile and tmpcode in a form body.
     */
    @GET("api/user/login/sms")
    Observable<HttpResult<GetVerifyMsgEntity>> getLoginSmsCode(
            @Query("mobile") String mobile
    );

    /**
     * Seven form keys are sent. The Java parameter bindPushKind goes out under the key bpush-kind,
     * so renaming the parameter does not change the wire name. A null argument is dropped from the
     * body rather than sent empty.
     */
    @POST("api/user/login/sms")
    @FormUrlEncoded
    Observable<HttpResult<UserEntity>> loginUser(
            @Field("ccode") String ccode,
            @Field("mobile") String mobile,
            @Field("tmpcode") String tmpcode,
            @Field("sdk") String sdk,
            @Field("model") String model,
            @Field("brand") String brand,
            @Field("bpush-kind") String bindPushKind
    );

    /**
     * Sends mobile and tmpcode to the freeze_account route, and the reply is parsed as UserEntity
     * rather than BaseEntity.
     */
    @POST("api/user/setting/freeze_account")
    @FormUrlEncoded
    Observable<HttpResult<UserEntity>> logoff(
            @Field("mobile") String mobile,
            @Field("tmpcode") String tmpcode
    );

    /**
     * Takes no parameters, so the request is a bare GET on api/app/ver.
     */
    @GET("api/app/ver")
    Observable<HttpResult<UpdateEntity>> getVersion();

    /**
     * The form keys include h-captcha-response, with its hyphens kept as written. getVerifyMsg
     * further down targets the same POST path with the same four keys.
     */
    @POST("api/user/smscode")
    @FormUrlEncoded
    Observable<HttpResult<GetVerifyMsgEntity>> getVerifyCode(
            @Field("ccode") String ccode,
            @Field("mobile") String mobile,
            @Field("token") String token,
            @Field("h-captcha-response") String captchaResp
    );

    /**
     * GET api/user/profile reads the profile, while the POST methods on the same path, such as
     * setUsername and setBirthday, each send one or more profile keys.
     */
    @GET("api/user/profile")
    Observable<HttpResult<UserEntity>> getUserInfo();

    /**
     * Posts the four captcha values under nc_token, csessionid, sig and scene. getJsVerifyToken
     * and getVerifyToken below build the identical request.
     */
    @POST("api/user/login/verify")
    @FormUrlEncoded
    Observable<HttpResult<JSVerifyTokenEntity>> verifyCaptcha(
            @Field("nc_token") String ncToken,
            @Field("csessionid") String csessionid,
            @Field("sig") String sig,
            @Field("scene") String scene
    );

    /**
     * One of several PUTs on api/user/device. This one carries both push tokens plus sdk, brand,
     * model and net_status, so a call also reports network status alongside the tokens.
     */
    @PUT("api/user/device")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> uploadPushToken(
            @Field("bpush-token") String bPushToken,
            @Field("push-token") String pushToken,
            @Field("sdk") String sdk,
            @Field("brand") String brand,
            @Field("model") String model,
            @Field("net_status") String netStatus
    );

    /**
     * This shares PUT api/user/device with uploadPushToken and reportNetStatus. Each body holds only
     * the keys its method declares.
     */
    @PUT("api/user/device")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> uploadAmapDeviceId(
            @Field("amap_device_id") String deviceId
    );

    /**
     * Sends only net_status to api/user/device, and uploadNetStatus below builds the same request.
     */
    @PUT("api/user/device")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> reportNetStatus(
            @Field("net_status") String status
    );

    /**
     * Unlike the PUTs on this path, this GET sends uid as a query pair and parses the reply as
     * DeviceEntity.
     */
    @GET("api/user/device")
    Observable<HttpResult<DeviceEntity>> getDevice(
            @Query("uid") String uid
    );

    /**
     * Uses PUT and puts the text under the single form key body.
     */
    @PUT("api/user/feedback")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> feedback(
            @Field("body") String body
    );

    /**
     * Posts the given value under the form key key.
     */
    @POST("api/user/invite")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> invite(
            @Field("key") String key
    );

    /**
     * Each single-field POST on api/user/profile sends only its own key, so each request changes
     * one profile value. updateProfile is the only method that sends headimg, nickname and slogan
     * together.
     */
    @POST("api/user/profile")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setUsername(
            @Field("nickname") String nickname
    );

    /**
     * The birthday string is passed through unchanged, so its format is set by the caller.
     */
    @POST("api/user/profile")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setBirthday(
            @Field("birthday") String birthday
    );

    /**
     * The URL string is sent as headimg, and updateUserInfo below sends the same key to the same
     * path.
     */
    @POST("api/user/profile")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setHeadimg(
            @Field("headimg") String fileURL
    );

    /**
     * posAcl is sent as decimal text under pos_acl. setMapOption and loadSetting post the same key
     * to the same path.
     */
    @POST("api/user/profile")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setShareLocate(
            @Field("pos_acl") int posAcl
    );

    /**
     * Uses the same profile path, but the int goes under device_pos_acl rather than pos_acl.
     */
    @POST("api/user/profile")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setDevicePosAcl(
            @Field("device_pos_acl") int posAcl
    );

    /**
     * Also sends device_pos_acl, but to api/user/notice_acl, paired with a target user in to_uid
     * instead of on the caller's own profile.
     */
    @PUT("api/user/notice_acl")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setNoticeAcl(
            @Field("to_uid") String toUid,
            @Field("device_pos_acl") int posAcl
    );

    /**
     * The int goes under the key notification.
     */
    @POST("api/user/profile")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setNotification(
            @Field("notification") int notification
    );

    /**
     * The GET sends user_id as a query pair, and getUser below issues the same request.
     */
    @GET("api/user/common_info")
    Observable<HttpResult<UserEntity>> getUserEntity(
            @Query("user_id") String userId
    );

    /**
     * to_uids is a single string, so the caller joins any list of ids before the call. getMapUsers
     * on api/user/pos takes the same key and also returns MapUsers.
     */
    @GET("api/user/update_pos")
    Observable<HttpResult<MapUsers>> getMapUser(
            @Query("to_uids") String to_uids
    );

    /**
     * Each primitive is sent in its string form; for example, lat 31.2 becomes "31.2" and accuracy
     * 15.0f becomes "15.0". isCharging is an int rather than a boolean, and time is a long.
     */
    @POST("api/user/pos")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> uploadPosition(
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("accuracy") float accuracy,
            @Field("power") int power,
            @Field("isCharging") int isCharging,
            @Field("speed") float speed,
            @Field("coordinate") String coordinate,
            @Field("time") long time
    );

    @Deprecated
    @PUT("api/user/pos")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> uploadPositionLegacy(
            @Field("data") String data
    );

    /**
     * Takes the whole batch as one string under data, so the caller encodes the list before
     * calling.
     */
    @POST("api/user/pos_batch")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> uploadPosBatch(
            @Field("data") String data
    );

    /**
     * The keys are toUid and watching. The int named watchTimeIndex is sent as given, with no
     * conversion.
     */
    @PUT("api/user/pos/watch")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setWatching(
            @Field("toUid") String friendUid,
            @Field("watching") int watchTimeIndex
    );

    /**
     * A GET on api/user/pos with to_uids in the query, while the POST and PUT on this path upload
     * position data.
     */
    @GET("api/user/pos")
    Observable<HttpResult<MapUsers>> getMapUsers(
            @Query("to_uids") String toIds
    );

    /**
     * uid goes in the query string.
     */
    @GET("api/user/pos/curr_stop")
    Observable<HttpResult<CurrStopEntity>> getCurrStop(
            @Query("uid") String uid
    );

    /**
     * lastTimestamp is a long and goes into the query as its decimal digits.
     */
    @GET("api/user/pos/history")
    Observable<HttpResult<TrackList>> getTrackList(
            @Query("uid") String uid,
            @Query("lastTimestamp") long lastTimestamp
    );

    /**
     * fromDate and toDate are strings passed through unchanged, so their format is set by the
     * caller.
     */
    @GET("api/user/pos/points")
    Observable<HttpResult<TrackPointListEntity>> getTrackPointList(
            @Query("uid") String uid,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate
    );

    /**
     * The parameter names differ from the keys: userId goes out as toUID, time as msgID and logs
     * as body.
     */
    @POST("api/user/report")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> report(
            @Field("toUID") String userId,
            @Field("msgID") String time,
            @Field("msg") String msg,
            @Field("body") String logs
    );

    @GET("api/user/launch")
    Observable<HttpResult<LaunchEntity>> getLaunchConfig();

    @GET("api/user/score/unreadInviteScore")
    Observable<HttpResult<UnreadInviteScoreEntity>> getUnreadInviteScore();

    /**
     * The score travels as a string under the one-letter key s, and the reply is parsed as
     * ExchangeScoreEntity.
     */
    @PUT("api/user/score")
    @FormUrlEncoded
    Observable<HttpResult<ExchangeScoreEntity>> getExchangeScore(
            @Field("s") String score
    );

    @GET("api/user/rewardvideoInfo")
    Observable<HttpResult<RewardVideoEntity>> getRewardVideo();

    /**
     * Posts tradeId and viewChannel and parses the reply as RewardVideoClientEntity.
     */
    @POST("api/user/rewardvideoClient")
    @FormUrlEncoded
    Observable<HttpResult<RewardVideoClientEntity>> reportRewardVideo(
            @Field("tradeId") String tradeId,
            @Field("viewChannel") String viewChannel
    );

    /**
     * step is sent as decimal text, and the time zone string goes under timeZone.
     */
    @POST("api/user/videoView")
    @FormUrlEncoded
    Observable<HttpResult<AdVideoViewEntity>> getAdVideoView(
            @Field("step") int step,
            @Field("timeZone") String tz
    );

    // 商业
    @GET("api/pay/goods")
    Observable<HttpResult<VipComboList>> getVipComboList(
            @Query("goods_kind") String goodKind,
            @Query("subscribe") String ifSubscribe
    );

    /**
     * uid goes in the query, and the reply is parsed as CheckAssignResultEntity.
     */
    @GET("api/vip/checkAssign")
    Observable<HttpResult<CheckAssignResultEntity>> checkAssign(
            @Query("uid") String uid
    );

    /**
     * goodsId goes out as pid and position as index.
     */
    @PUT("api/vip/assign")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> assignMember(
            @Field("uid") String uid,
            @Field("pid") String goodsId,
            @Field("index") int position
    );

    @GET("api/vip/assignList")
    Observable<HttpResult<AssignListEntity>> getAssignList();

    /**
     * A PUT carrying only goods_kind.
     */
    @PUT("api/vip/refund")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> refund(
            @Field("goods_kind") String goodsKind
    );

    /**
     * Sends goods_kind together with the int position under index.
     */
    @PUT("api/vip/cancelSubscribePay")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> deleteMember(
            @Field("goods_kind") String goodsKind,
            @Field("index") int position
    );

    /**
     * tradeId is sent under the key s.
     */
    @POST("api/vip/HuaweiVIPTrial")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> huaweiVipTrial(
            @Field("s") String tradeId
    );

    /**
     * createWechatOrder and createZhifubaoOrder send the same two keys, goodsId and upgradeVIP,
     * and differ only in path and reply type.
     */
    @POST("api/pay/wechat_pay/make_order")
    @FormUrlEncoded
    Observable<HttpResult<WechatOrderEntity>> createWechatOrder(
            @Field("goodsId") String goodsId,
            @Field("upgradeVIP") String upgradeVIPLog
    );

    /**
     * Queries an order by orderId, and queryWechatOrderResult below issues the same request.
     */
    @POST("api/pay/wechat_pay/orderquery")
    @FormUrlEncoded
    Observable<HttpResult<WechatOrderResultEntity>> queryWechatOrder(
            @Field("orderId") String orderId
    );

    /**
     * Sends the same keys as createWechatOrder to a different path.
     */
    @POST("api/pay/ali_pay/make_order")
    @FormUrlEncoded
    Observable<HttpResult<ZhifubaoOrderEntity>> createZhifubaoOrder(
            @Field("goodsId") String goodsId,
            @Field("upgradeVIP") String upgradeVIPLog
    );

    /**
     * queryZhifubaoOrderResult below builds the same request.
     */
    @POST("api/pay/ali_pay/orderquery")
    @FormUrlEncoded
    Observable<HttpResult<ZhifubaoOrderResultEntity>> queryZhifubaoOrder(
            @Field("orderId") String orderId
    );

    // 关系
    @GET("api/friend/noRequest")
    Observable<HttpResult<BlackLists>> getBlackList();

    /**
     * This DELETE has no form body, so fauid goes in the query string. The PUT on this path, used
     * by refuseFriend, blockUser and removeFriend, sends fauid as a form field.
     */
    @DELETE("api/friend/noRequest")
    Observable<HttpResult<BaseEntity>> removeFromBlackList(
            @Query("fauid") String fauid
    );

    /**
     * refuseFriend, blockUser and removeFriend all send the same PUT, carrying only fauid.
     */
    @PUT("api/friend/noRequest")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> refuseFriend(
            @Field("fauid") String fauid
    );

    /**
     * ccode and mobile go as query pairs.
     */
    @GET("api/user/search")
    Observable<HttpResult<UserEntity>> searchUser(
            @Query("ccode") String ccode,
            @Query("mobile") String mobile
    );

    /**
     * A POST with fauid only. addFriend and acceptRequest PUT to the same path and add msg.
     */
    @POST("api/friend/request")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> acceptFriend(
            @Field("fauid") String friendUseId
    );

    /**
     * This has the same path as acceptFriend but uses PUT, with msg added to the form.
     */
    @PUT("api/friend/request")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> addFriend(
            @Field("fauid") String friendUseId,
            @Field("msg") String msg
    );

    /**
     * A DELETE on the same path, with fauid in the query.
     */
    @DELETE("api/friend/request")
    Observable<HttpResult<BaseEntity>> ignoreFriend(
            @Query("fauid") String friendUseId
    );

    /**
     * Puts fauid in the query of a DELETE on api/friend.
     */
    @DELETE("api/friend")
    Observable<HttpResult<BaseEntity>> deleteFriend(
            @Query("fauid") String faUid
    );

    /**
     * Posts fauid and alias to api/friend/alias. addSpotAlias below targets api/iot/device_info
     * instead.
     */
    @POST("api/friend/alias")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> updateSpotAlias(
            @Field("fauid") String friendUseId,
            @Field("alias") String alias);

    // 工具
    @GET("api/poi/list")
    Observable<HttpResult<LocationReminderListEntity>> getLocationReminderList();

    /**
     * name is filled from address and addr from formattedAddress. updateLocationReminder sends the same keys
     * plus id.
     */
    @POST("api/poi")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> addLocationReminder(
            @Field("name") String address,
            @Field("addr") String formattedAddress,
            @Field("lat") double latitude,
            @Field("lng") double longitude,
            @Field("kind") int kind,
            @Field("notice") int notice,
            @Field("coordinate") String coordinate
    );

    /**
     * Sends the same seven keys as addLocationReminder plus id. The lat and lng doubles go out in
     * their string form.
     */
    @PUT("api/poi")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> updateLocationReminder(
            @Field("id") String id,
            @Field("name") String address,
            @Field("addr") String formattedAddress,
            @Field("lat") double latitude,
            @Field("lng") double longitude,
            @Field("kind") int kind,
            @Field("notice") int notice,
            @Field("coordinate") String coordinate
    );

    /**
     * coordinate goes in the query string.
     */
    @GET("api/poi/local")
    Observable<HttpResult<POIPointListEntity>> getPoiPoints(
            @Query("coordinate") String coordinate
    );

    /**
     * The reminder id goes in the query under id.
     */
    @DELETE("api/poi")
    Observable<HttpResult<BaseEntity>> deleteLocationReminder(
            @Query("id") String poiId
    );

    /**
     * The argument named filePath is sent as kind, and getUploadToken below issues the same
     * request.
     */
    @GET("api/qiniu/token")
    Observable<HttpResult<QiniuEntity>> getQiniuToken(
            @Query("kind") String filePath
    );

    // 设备
    @GET("api/iot/my_iot")
    Observable<HttpResult<MyLocators>> getMyLocators();

    /**
     * qrCode goes out as short_code and password as pwd.
     */
    @POST("api/iot/bind")
    @FormUrlEncoded
    Observable<HttpResult<BindLocatorEntity>> bindLocator(
            @Field("short_code") String qrCode,
            @Field("pwd") String password
    );

    /**
     * Sends the keys device_uid, alias and head_img, and addSpotAlias below builds the same PUT.
     */
    @PUT("api/iot/device_info")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> updateFriend(
            @Field("device_uid") String locatorId,
            @Field("alias") String nickname,
            @Field("head_img") String headImage
    );

    /**
     * Sends device_uid and the int flag.
     */
    @PUT("api/iot/emergency")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setEmergency(
            @Field("device_uid") String locatorId,
            @Field("flag") int flag
    );

    /**
     * Sends only device_uid, in the query of a DELETE on api/iot/unbind.
     */
    @DELETE("api/iot/unbind")
    Observable<HttpResult<BaseEntity>> setFriendStatus(
            @Query("device_uid") String locatorId
    );

    /**
     * The hash goes under pwd and resetAddr under reset. setLocatorPassword below sends the same
     * three keys.
     */
    @PUT("api/iot/change_pwd")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> resetPassword(
            @Field("device_uid") String locatorId,
            @Field("pwd") String passwordHash,
            @Field("reset") String resetAddr
    );

    // 推送
    @GET("api/pushkit/status")
    Observable<HttpResult<PushStatusEntity>> getPushStatus(
            @Query("uid") String uid
    );

    /**
     * The users are one string under users, so the caller serialises the array first.
     */
    @POST("api/pushkit")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> pushUsers(
            @Field("users") String usersArray
    );

    // 通信
    @GET("api/chat/face")
    Observable<HttpResult<FaceChatsListEntity>> getFaceChats(
            @Query("fuid") String fuid
    );

    /**
     * Posts toUid, seqId and msg.
     */
    @POST("api/chat/face")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> sendFaceChatMessage(
            @Field("toUid") String toUid,
            @Field("seqId") String seqId,
            @Field("msg") String msg
    );

    /**
     * A DELETE with both fuid and seqId in the query.
     */
    @DELETE("api/chat/face")
    Observable<HttpResult<BaseEntity>> deleteFaceChat(
            @Query("fuid") String fuid,
            @Query("seqId") String seqId
    );

    /**
     * Sends no query, while getFaceChatsNumByUid adds fuid. With a null fuid the two requests are
     * identical.
     */
    @GET("api/chat/face_num")
    Observable<HttpResult<FaceChatsNumEntity>> getFaceChatsNum();

    /**
     * Uses the same path as getFaceChatsNum, with fuid appended as a query pair.
     */
    @GET("api/chat/face_num")
    Observable<HttpResult<FaceChatsNumEntity>> getFaceChatsNumByUid(
            @Query("fuid") String fuid
    );

    // 二维码
    @PUT("s")
    @FormUrlEncoded
    Observable<HttpResult<EncodeQRCodeEntity>> encodeQRCode(
            @Field("reset") int reset,
            @Field("kind") String retCoordinate,
            @Field("data") String QrCodeInfoHash
    );

    /**
     * The relative path s is resolved against the Retrofit base URL, and the code goes under k.
     * decodeQRCode below issues the same GET.
     */
    @GET("s")
    Observable<HttpResult<DecodeQRCodeEntity>> decodeQrCode(
            @Query("k") String QrCode
    );

    // Further names the callers use for the endpoints above
    @PUT("api/friend/request")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> acceptRequest(@Field("fauid") String friendUseId, @Field("msg") String msg);

    /**
     * Sends to api/iot/device_info with device_uid, alias and head_img, the same request
     * updateFriend makes.
     */
    @PUT("api/iot/device_info")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> addSpotAlias(@Field("device_uid") String locatorId, @Field("alias") String nickname, @Field("head_img") String headImage);

    /**
     * Builds the same PUT as refuseFriend.
     */
    @PUT("api/friend/noRequest")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> blockUser(@Field("fauid") String fauid);

    /**
     * Builds the same PUT with only fauid, unlike deleteFriend, which uses DELETE api/friend.
     */
    @PUT("api/friend/noRequest")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> removeFriend(@Field("fauid") String fauid);

    /**
     * Builds the same request as decodeQrCode.
     */
    @GET("s")
    Observable<HttpResult<DecodeQRCodeEntity>> decodeQRCode(@Query("k") String QrCode);

    /**
     * Mirrors encodeQRCode: reset as an int, and kind and data as strings.
     */
    @PUT("s")
    @FormUrlEncoded
    Observable<HttpResult<EncodeQRCodeEntity>> encodeQrCode(@Field("reset") int reset, @Field("kind") String kind, @Field("data") String data);

    /**
     * Builds the same request as verifyCaptcha.
     */
    @POST("api/user/login/verify")
    @FormUrlEncoded
    Observable<HttpResult<JSVerifyTokenEntity>> getJsVerifyToken(@Field("nc_token") String ncToken, @Field("csessionid") String csessionid, @Field("sig") String sig, @Field("scene") String scene);

    /**
     * Also the same as verifyCaptcha.
     */
    @POST("api/user/login/verify")
    @FormUrlEncoded
    Observable<HttpResult<JSVerifyTokenEntity>> getVerifyToken(@Field("nc_token") String ncToken, @Field("csessionid") String csessionid, @Field("sig") String sig, @Field("scene") String scene);

    /**
     * Builds the same request as getVerifyCode.
     */
    @POST("api/user/smscode")
    @FormUrlEncoded
    Observable<HttpResult<GetVerifyMsgEntity>> getVerifyMsg(@Field("ccode") String ccode, @Field("mobile") String mobile, @Field("token") String token, @Field("h-captcha-response") String captchaResp);

    /**
     * Builds the same request as getQiniuToken.
     */
    @GET("api/qiniu/token")
    Observable<HttpResult<QiniuEntity>> getUploadToken(@Query("kind") String kind);

    /**
     * Builds the same request as getUserEntity.
     */
    @GET("api/user/common_info")
    Observable<HttpResult<UserEntity>> getUser(@Query("user_id") String userId);

    /**
     * Builds the same request as queryWechatOrder.
     */
    @POST("api/pay/wechat_pay/orderquery")
    @FormUrlEncoded
    Observable<HttpResult<WechatOrderResultEntity>> queryWechatOrderResult(@Field("orderId") String orderId);

    /**
     * Builds the same request as queryZhifubaoOrder.
     */
    @POST("api/pay/ali_pay/orderquery")
    @FormUrlEncoded
    Observable<HttpResult<ZhifubaoOrderResultEntity>> queryZhifubaoOrderResult(@Field("orderId") String orderId);

    /**
     * Builds the same request as reportNetStatus.
     */
    @PUT("api/user/device")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> uploadNetStatus(@Field("net_status") String status);

    /**
     * Builds the same request as resetPassword.
     */
    @PUT("api/iot/change_pwd")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setLocatorPassword(@Field("device_uid") String locatorId, @Field("pwd") String passwordHash, @Field("reset") String reset);

    /**
     * Builds the same request as setShareLocate.
     */
    @POST("api/user/profile")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> setMapOption(@Field("pos_acl") int posAcl);

    /**
     * Builds the same request as setHeadimg.
     */
    @POST("api/user/profile")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> updateUserInfo(@Field("headimg") String fileURL);

    /**
     * The only profile POST that sends three keys. A null argument is left out, so passing null
     * for two of them sends only the third key.
     */
    @POST("api/user/profile")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> updateProfile(@Field("headimg") String headimg, @Field("nickname") String nickname, @Field("slogan") String slogan);

    // Called by the code with no path given anywhere; the paths below are named after the calls
    @POST("api/user/logout")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> logout(@Field("s") String s);

    /**
     * Sends loc_time as a string and loc_type as an int.
     */
    @POST("api/user/report_action")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> reportAction(@Field("loc_time") String locTime, @Field("loc_type") int locType);

    /**
     * Sends session_id and id.
     */
    @POST("api/user/log_action")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> logAction(@Field("session_id") String sessionId, @Field("id") int id);

    /**
     * A GET with active_id, and the reply is parsed as BaseEntity.
     */
    @GET("api/notice")
    Observable<HttpResult<BaseEntity>> loadNotice(@Query("active_id") String activeId);

    /**
     * plan_type goes into the query as decimal text.
     */
    @GET("api/plan")
    Observable<HttpResult<BaseEntity>> loadPlan(@Query("plan_type") int planType);

    // Its caller stores the type it sent as the user's pos_acl once this succeeds: the profile's pos_acl
    @POST("api/user/profile")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> loadSetting(@Field("pos_acl") int settingType);

    /**
     * Sends val as a string and real_val as an int.
     */
    @POST("api/setting")
    @FormUrlEncoded
    Observable<HttpResult<BaseEntity>> updateSetting(@Field("val") String val, @Field("real_val") int realVal);
}
