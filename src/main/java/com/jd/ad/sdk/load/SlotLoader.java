/*
 * Checks an ad slot before a load request and fills in how it will be rendered, which image size
 * it asks for and which template it uses, or rejects the slot with a numeric error code. loadAd
 * runs its checks in a fixed order, and each one can stop the load. mapErrorCode, resolveAdSize
 * and the two JSON builders support it, and parts of the choice run under this instance's lock.
 * The static helpers stamp and report the response time and keep each ad's first price and raw
 * response in the shared AdCache maps. reportLoadEvent sends the render mode, template id and sen
 * that loadAd stored on the slot.
 */
package com.jd.ad.sdk.load;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.adload.JADAdLoadListener;
import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderTemplateHelper;
import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.cache.AdCache;
import com.jd.ad.sdk.config.RemoteSdkConfig;
import com.jd.ad.sdk.config.RenderConfig;
import com.jd.ad.sdk.context.ContextHolder;
import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.fdt.logger.Logger;
import com.jd.ad.sdk.fdt.utils.JADJsonUtils;
import com.jd.ad.sdk.mdt.servicemediator.JADMediator;
import com.jd.ad.sdk.remote.RemoteConfigManager;
import com.jd.ad.sdk.report.EventReporter;
import com.jd.ad.sdk.response.AdInfo;
import com.jd.ad.sdk.response.PhoneUtil;
import com.jd.ad.sdk.response.SlotConfig;
import com.jd.ad.sdk.strategy.RequestLimiter;
import com.jd.ad.sdk.strategy.SlotConfigStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SlotLoader {

    /**
     * 上报响应事件
     */
    public static void reportResponseEvent2(SlotLoader loader, JADSlot jadSlot) {
        // A null slot returns at once, so no success time is stamped and nothing is reported.
        if (jadSlot == null) {
            return;
        }
        jadSlot.setLoadSucTime(System.currentTimeMillis());
        // The elapsed time is the success stamp minus the slot's earlier load time; for example, a
        // load time of 1000 ms and a success time of 1350 ms give a gt of 350.
        long gt = jadSlot.getLoadSucTime() - jadSlot.getLoadTime();
        JADMediator.getInstance().getEventService().reportResponseEvent(jadSlot.getRequestId(),
                jadSlot.getSlotID(),
                jadSlot.getAdType(),
                jadSlot.getTemplateId(),
                jadSlot.getSen(),
                jadSlot.getRem(),
                gt);
    }

    public static void storeExtraPrice(SlotLoader loader, IJADBase bean, String json) {
        // Parses the response, takes the price of its first ad, and stores both the price and the
        // raw json against the same bean in the AdCache singleton.
        JADExtra extra = new JADExtra();
        PhoneUtil phoneUtil = null;
        // Empty or null json, or a JSONException, leaves phoneUtil null, so the price stays 0 but
        // the json is still stored.
        if (!TextUtils.isEmpty(json)) {
            try {
                phoneUtil = PhoneUtil.parse(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The price stays 0 when there is no sdkState, when the ad list is null or empty, or when
        // its first entry is null.
        double price = 0;
        // price set
        if (phoneUtil != null && phoneUtil.sdkState != null) {
            List<AdInfo> ads = phoneUtil.sdkState.adList;
            if (ads != null && !ads.isEmpty()) {
                AdInfo ad = ads.get(0);
                if (ad != null) {
                    price = ad.price;
                }
            }
        }
        extra.setPrice(price);
        AdCache.Holder.instance.extraMap.put(bean, extra);
        AdCache.Holder.instance.responseMap.put(bean, json);
    }


    /**
     * 错误码映射
     */
    public synchronized int mapErrorCode(int code, boolean fronNativeAd) {
        // Codes 1, 2, 4 and 5 each map to a pair of values, and the native flag picks the first of
        // the pair; for example, code 4 gives 20052 when native and 20048 otherwise, while any
        // other code gives 20046 whatever the flag.
        int realErrorCode;
        switch (code) {
            case 1:
                realErrorCode = fronNativeAd ? 20051 : 20047;
                break;
            case 2:
                realErrorCode = fronNativeAd ? 20054 : 20050;
                break;
            case 4:
                realErrorCode = fronNativeAd ? 20052 : 20048;
                break;
            case 5:
                realErrorCode = fronNativeAd ? 20053 : 20049;
                break;
            default:
                realErrorCode = 20046;
        }
        return realErrorCode;
    }

    /**
     * 加载广告前的参数校验，并设置渲染方式、尺寸与模板
     *
     * @param slot     slotId封装对象
     * @param listener 监听
     */
    public final boolean loadAd(@NonNull JADSlot slot, @NonNull JADAdLoadListener listener) {
        String s;
        // Every rejection below follows one pattern: report a preload event with the request id
        // and an error JSON, call onLoadFailure with the same code, and return false. Only a slot
        // that passes every check gets true, with rem, image size, template id and sen set.
        if (TextUtils.isEmpty(slot.getSlotID())) {
            s = "slot id is null";
            JADMediator.getInstance().getEventService().reportPreLoadEvent(slot.getRequestId(), 20011, buildErrorJson(slot.getSlotID(), slot.getAdType(), s));
            listener.onLoadFailure(20011, s);
            return false;
        }

        // 网络判断
        if (!JADMediator.getInstance().getFoundationService().isNetAvailable()) {
            s = "Network is not available,please check network";
            JADMediator.getInstance().getEventService().reportPreLoadEvent(slot.getRequestId(), 20020, buildErrorJson(slot.getSlotID(), slot.getAdType(), s));
            listener.onLoadFailure(20020, s);
            return false;
        }

        // 请求校验
        if (RequestLimiter.Holder.instance.isLimited(RequestLimiter.Holder.instance.getLimitType(slot.isFromNativeAd(), slot.getAdType()), slot.getSlotID())) {
            s = "request error";
            JADMediator.getInstance().getEventService().reportPreLoadEvent(slot.getRequestId(), mapErrorCode(slot.getAdType(), slot.isFromNativeAd()), buildErrorJson(slot.getSlotID(), slot.getAdType(), s));
            listener.onLoadFailure(mapErrorCode(slot.getAdType(), slot.isFromNativeAd()), s);
            return false;
        }
        // 渲染方式
        if (slot.isFromNativeAd()) {
            // 自渲染
            slot.setRem(2);
        } else {
            boolean isDynamicRender;
            int adt = slot.getAdType();
            // 是否使用动态模板
            synchronized (this) {
                RemoteSdkConfig remoteSdkConfig = RemoteConfigManager.getSdkConfig();
                RenderConfig config = null;
                if (remoteSdkConfig != null) {
                    config = remoteSdkConfig.renderConfig;
                }
                // Because && binds tighter than ||, this reads (config present and renderMode "1")
                // or ad type other than 1; so only ad type 1 without render mode "1" reaches the
                // branch that attaches a template helper and sets rem 3.
                isDynamicRender = config != null && "1".equals(config.renderMode) || 1 != adt;
            }
            if (!isDynamicRender) {
                // 设置DynamicRenderTemplateHelper
                String dynamicRenderTemplateDir = JADYunSdk.getAppId() + slot.getSlotID();
                DynamicRenderTemplateHelper dynamicRenderTemplateHelper = new DynamicRenderTemplateHelper(
                        ContextHolder.getApplicationContext(),
                        dynamicRenderTemplateDir);
                slot.setDynamicRenderTemplateHelper(dynamicRenderTemplateHelper);
                // 动态模板
                slot.setRem(3);
            } else {
                // 原生模板
                slot.setRem(1);
            }
        }

        // oaid判断
        JADPrivateController privateController = JADYunSdk.getPrivateController();

        // A missing controller is only logged, which skips the oaid/imei check and lets loading
        // continue.
        if (privateController == null) {
            Logger.e("JADPrivateController can not be null !");
        } else {
            String oaid = privateController.getOaid();
            boolean canUsePhoneState = privateController.isCanUsePhoneState();
            String imei = privateController.getImei();

            if (TextUtils.isEmpty(oaid)) {
                Logger.e("oaid获取不正常，请注意实现oaid接口");
            } else {
                Logger.i("oaid获取正常");
            }

            if (!canUsePhoneState && TextUtils.isEmpty(imei)) {
                Logger.e("imei获取不正常，请注意实现imei接口");
            }

            // Loading fails only when oaid and imei are both empty and phone state cannot be used;
            // a missing oaid on its own is only logged.
            if (TextUtils.isEmpty(oaid) && TextUtils.isEmpty(imei) && canUsePhoneState == false) {
                s = "oaid or imei is not set!";
                JADMediator.getInstance().getEventService().reportPreLoadEvent(slot.getRequestId(), 20045, buildErrorJson(slot.getSlotID(), slot.getAdType(), s));
                listener.onLoadFailure(20045, s);
                return false;
            }
        }


        float adWidth = slot.getWidth();
        float adHeight = slot.getHeight();
        // On the rem 2 path the image size the caller asked for is checked and matched, not the
        // view width and height.
        if (slot.getRem() == 2) { //  自渲染
            adWidth = slot.getAdImageWidth();
            adHeight = slot.getAdImageHeight();
        }
        // Zero or a negative value in either dimension rejects with -700; the log and the reported
        // JSON carry the actual values, while the listener gets a fixed message.
        if ((adWidth <= 0) || (adHeight <= 0)) {
            s = "【load】illegal width or height (" + adWidth + " , " + adHeight + ")";
            JADMediator.getInstance().getEventService().reportPreLoadEvent(slot.getRequestId(), -700, buildSizeErrorJson(slot.getSlotID(), slot.getAdType(), adWidth, adHeight));
            Logger.e(s);
            listener.onLoadFailure(-700, "illegal width or height");
            return false;
        }
        // 匹配尺寸
        int[] sizes;
        if (slot.isFromNativeAd()) {
            if (slot.getAdType() == 2) {
                // 信息流
                synchronized (this) {
                    float whRatio = AdSizeUtils.getRatio(adWidth, adHeight);
                    int adSize;
                    // The native feed bounds overlap at 1.64, and the first branch wins, so a
                    // ratio of exactly 1.64 gives size 11. A ratio outside both ranges falls back
                    // to size 1 and is only logged.
                    if (whRatio >= 1.64F && whRatio <= 1.92F) {
                        adSize = 11;
                    } else if (whRatio >= 1.36F && whRatio <= 1.64F) {
                        adSize = 12;
                    } else {
                        Logger.e("【load】Ad Size is illegal ！！");
                        adSize = 1;
                    }
                    sizes = new int[]{AdSizeTable.getWidth(adSize), AdSizeTable.getHeight(adSize)};
                }
            } else {
                sizes = resolveAdSize(adWidth, adHeight, slot.getAdType());
            }
        } else {
            sizes = resolveAdSize(adWidth, adHeight, slot.getAdType());
        }
        // Rejects when the table returns fewer than two values or a zero width and height pair for
        // the chosen size.
        if (sizes.length < 2 || (sizes[0] == 0 && sizes[1] == 0)) {
            s = "【load】Ad Size is illegal";
            Logger.e(s);
            JADMediator.getInstance().getEventService().reportPreLoadEvent(slot.getRequestId(), -700, buildSizeErrorJson(slot.getSlotID(), slot.getAdType(), adWidth, adHeight));
            listener.onLoadFailure(-700, "illegal width or height");
            return false;
        }
        // The requested image size is overwritten with the table's values, so later reads see the
        // matched size, not the caller's.
        slot.setAdImageWidth(sizes[0]);
        slot.setAdImageHeight(sizes[1]);

        // 匹配模板,自渲染则设置为未知模板
        String slotId = slot.getSlotID();
        int adType = slot.getAdType();
        boolean fromNativeAd = slot.isFromNativeAd();
        int templateId;
        // The template choice depends on the native flag and the ad type, and it reads the same
        // ratio bounds that resolveAdSize uses for each type.
        synchronized (this) {
            if (fromNativeAd) {
                templateId = CommonConstants.AdTmp.TEMPLATE_UNKNOWN.getTemplateId();
            } else if (adType == 1) {
                // Splash
                templateId = 4;
                // A ratio below 0.61 gives template 8 and anything else gives 4, the same split
                // resolveAdSize uses to choose size 6 or 5.
                if (!(AdSizeUtils.getRatio(adWidth, adHeight) >= 0.61F)) {
                    templateId = 8;
                }
                Logger.i("【load】Splash templateId：" + templateId);
            } else if (adType == 5) {
                // Banner
                double whRatio = AdSizeUtils.getRatio(adWidth, adHeight);
                // A ratio of exactly 2.15 matches the 16384 range, because that branch is tested
                // before the half-open 1.76 to 2.15 range. A ratio such as 5.0 matches nothing and
                // gives -1, which is only logged and still stored on the slot.
                if (whRatio >= 5.63 && whRatio <= 7.17) {
                    templateId = 4096;
                } else if (whRatio >= 3.52 && whRatio <= 4.48) {
                    templateId = 8192;
                } else if (whRatio >= 2.15 && whRatio <= 2.57) {
                    templateId = 16384;
                } else if (whRatio >= 1.76 && whRatio < 2.15) {
                    templateId = 32768;
                } else {
                    templateId = -1;
                }
                if (templateId == -1) {
                    Logger.e("【load】There is no template matching Banner");
                }
                Logger.i("【load】Banner templateId：" + templateId);
            } else if (adType == 2) {
                // Feed
                templateId = -1;
                if (adHeight <= 0) {
                    templateId = 16;
                } else {
                    double whRatio = AdSizeUtils.getRatio(adWidth, adHeight);
                    // The normal range (1.2 to 1.8) and the wide range (2.8 to 3.2) do not
                    // overlap, so at most one of them is true.
                    boolean isNormalRatio = whRatio >= 1.2F && whRatio <= 1.8F;
                    boolean isWideRatio = whRatio >= 2.8F && whRatio <= 3.2F;
                    SlotConfig slotConfig = SlotConfigStore.getSlotConfig(slotId);
                    List<Integer> templateIds = null;
                    ArrayList<Integer> normalIds = new ArrayList<>();
                    ArrayList<Integer> wideIds = new ArrayList<>();
                    if (slotConfig != null) {
                        templateIds = slotConfig.templateIds;
                    }
                    // Server-sent template ids are kept only when they belong to the local set for
                    // the slot's ratio class; ids of the other class are dropped.
                    if (templateIds != null && templateIds.size() > 0) {
                        // 只保留与尺寸匹配的下发模板
                        for (int id : templateIds) {
                            if (isNormalRatio) {
                                if (TemplateSets.feedNormalIds.contains(id)) {
                                    normalIds.add(id);
                                }
                            } else if (isWideRatio && TemplateSets.feedWideIds.contains(id)) {
                                wideIds.add(id);
                            }
                        }
                        if (isNormalRatio) {
                            if (normalIds.size() == 1) {
                                templateId = normalIds.get(0);
                            } else if (normalIds.size() > 1) {
                                // Math.random() is below 1, so the index is always within the
                                // list; each kept id is equally likely.
                                templateId = normalIds.get((int) (Math.random() * normalIds.size()));
                            } else {
                                templateId = -1;
                            }
                        } else if (isWideRatio) {
                            if (wideIds.size() == 1) {
                                templateId = wideIds.get(0);
                            } else if (wideIds.size() > 1) {
                                templateId = wideIds.get((int) (Math.random() * wideIds.size()));
                            } else {
                                templateId = -1;
                            }
                        } else {
                            templateId = -1;
                        }
                        // 下发模板都不匹配时随机选取本地模板
                        if (templateId == -1) {
                            if (isNormalRatio) {
                                int index = (int) (Math.random() * TemplateSets.feedNormalIds.size());
                                // The pick indexes the set's toArray() order, so which id an index
                                // gives depends on how that set orders its elements.
                                templateId = (Integer) TemplateSets.feedNormalIds.toArray()[index];
                            } else if (isWideRatio) {
                                int index = (int) (Math.random() * TemplateSets.feedWideIds.size());
                                templateId = (Integer) TemplateSets.feedWideIds.toArray()[index];
                            }
                        }
                    } else if (isNormalRatio) {
                        int index = (int) (Math.random() * TemplateSets.feedNormalIds.size());
                        templateId = (Integer) TemplateSets.feedNormalIds.toArray()[index];
                    } else if (isWideRatio) {
                        int index = (int) (Math.random() * TemplateSets.feedWideIds.size());
                        templateId = (Integer) TemplateSets.feedWideIds.toArray()[index];
                    }
                    Logger.i("【load】 Feed templateId：" + templateId);
                }
            } else if (adType == 4) {
                // Interstitial
                int interstitialTemplateId = 2;
                double whRatio = AdSizeUtils.getRatio(adWidth, adHeight);
                // 0.61 to 0.75 gives 1, 1.32 to 1.64 keeps the default 2, and any other ratio
                // gives -1, which is only logged.
                if (whRatio >= 0.61 && whRatio <= 0.75) {
                    interstitialTemplateId = 1;
                } else if (!(whRatio >= 1.32) || !(whRatio <= 1.64)) {
                    interstitialTemplateId = -1;
                }
                if (interstitialTemplateId == -1) {
                    Logger.e("【load】There is no template matching Interstitial ");
                }
                Logger.i("【load】Interstitial templateId：" + interstitialTemplateId);
                templateId = interstitialTemplateId;
            } else {
                templateId = CommonConstants.AdTmp.TEMPLATE_UNKNOWN.getTemplateId();
            }
        }
        slot.setTemplateId(templateId);

        // The sen value is looked up per slot id and stored so that the response and load reports
        // can send it.
        int sen = JADMediator.getInstance().getInitService().getSen(slot.getSlotID());
        slot.setSen(sen);

        return true;
    }

    /**
     * 尺寸匹配
     */
    @NonNull
    public synchronized int[] resolveAdSize(float adWidth, float adHeight, int adType) {
        // Size 1 is the fallback for any ratio outside a type's ranges and for ad types other than
        // 1, 2, 4 and 5; the result is always a width and height pair read from AdSizeTable.
        int adSize = 1;
        // Splash
        if (1 == adType) {
            if (AdSizeUtils.getRatio(adWidth, adHeight) < 0.61F) {
                adSize = 6;
            } else {
                adSize = 5;
            }
        }
        // Banner
        else if (5 == adType) {
            float whRatio = AdSizeUtils.getRatio(adWidth, adHeight);
            if (whRatio >= 5.63F && whRatio <= 7.17F) {
                adSize = 7;
            } else if (whRatio >= 3.52F && whRatio <= 4.48F) {
                adSize = 8;
            } else if (whRatio >= 2.15F && whRatio <= 2.57F) {
                adSize = 9;
            } else if (whRatio >= 1.76F && whRatio < 2.15F) {
                adSize = 10;
            } else {
                Logger.e("【load】Ad Size is illegal ！！");
            }
        }
        // Feed
        else if (2 == adType) {
            // The non-native feed ranges here (1.2 to 1.8 and 2.8 to 3.2) differ from the native
            // feed bounds in loadAd, although both paths produce sizes 11 and 12.
            float whRatio = AdSizeUtils.getRatio(adWidth, adHeight);
            if (whRatio >= 1.2F && whRatio <= 1.8F) {
                adSize = 11;
            } else if (whRatio >= 2.8F && whRatio <= 3.2F) {
                adSize = 12;
            } else {
                Logger.e("【load】Ad Size is illegal ！！");
            }
        }
        // Interstitial
        else if (4 == adType) {
            float whRatio = AdSizeUtils.getRatio(adWidth, adHeight);
            if (whRatio >= 0.61F && whRatio <= 0.75F) {
                adSize = 2;
            } else if (whRatio >= 1.32F && whRatio <= 1.64F) {
                adSize = 3;
            } else {
                Logger.e("【load】Ad Size is illegal ！！");
            }
        }
        return new int[]{AdSizeTable.getWidth(adSize), AdSizeTable.getHeight(adSize)};
    }

    /***
     * 构建错误信息
     */
    public final String buildErrorJson(String pid, int adt, String error) {
        // Produces the pid, adt and error JSON that loadAd attaches to every preload failure
        // except the size failures.
        JSONObject jsonObject = new JSONObject();
        JADJsonUtils.put(jsonObject, "pid", pid);
        JADJsonUtils.put(jsonObject, "adt", adt);
        JADJsonUtils.put(jsonObject, "error", error);
        return jsonObject.toString();
    }

    public final String buildSizeErrorJson(String pid, int adt, float width, float height) {
        // Used for the -700 size failures; it records the float width and height that failed,
        // together with a fixed error text.
        JSONObject jsonObject = new JSONObject();
        JADJsonUtils.put(jsonObject, "pid", pid);
        JADJsonUtils.put(jsonObject, "adt", adt);
        JADJsonUtils.put(jsonObject, "plwd", width);
        JADJsonUtils.put(jsonObject, "plht", height);
        JADJsonUtils.put(jsonObject, "error", "illegal width or height");
        return jsonObject.toString();
    }

    /**
     * 上报加载数据
     */
    public final void reportLoadEvent(JADSlot jadSlot) {
        // tcbr is the time elapsed since the slot's load time. plwd and plht truncate the slot's
        // view width and height, not the matched image size, and tp and pfid are always 1.
        long tcbr = System.currentTimeMillis() - jadSlot.getLoadTime();
        String adrid = jadSlot.getRequestId();
        String pid = jadSlot.getSlotID();
        int adt = jadSlot.getAdType();
        int sen = jadSlot.getSen();
        int plwd = (int) jadSlot.getWidth();
        int plht = (int) jadSlot.getHeight();
        int rem = jadSlot.getRem();
        int tpid = jadSlot.getTemplateId();

        JSONObject object = new JSONObject();
        JADJsonUtils.put(object, "tp", Integer.valueOf(1));
        JADJsonUtils.put(object, "adrid", adrid);
        JADJsonUtils.put(object, "pid", pid);
        JADJsonUtils.put(object, "pfid", Integer.valueOf(1));
        JADJsonUtils.put(object, "adt", adt);
        JADJsonUtils.put(object, "sen", sen);
        JADJsonUtils.put(object, "plwd", plwd);
        JADJsonUtils.put(object, "plht", plht);
        JADJsonUtils.put(object, "tpid", tpid);
        JADJsonUtils.put(object, "rem", rem);
        JADJsonUtils.put(object, "tcbr", tcbr);
        EventReporter.Holder.instance.report(object);

    }
}
