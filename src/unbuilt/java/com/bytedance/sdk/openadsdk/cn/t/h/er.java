/*
 * Converts AdSlot request settings to and from a SparseArray keyed by integer codes, and maps the
 * load-type enum to and from small integers. t(AdSlot) writes most fields eagerly but wraps reward
 * name, reward amount and icon style in Suppliers that query the slot on each get. t(SparseArray)
 * reads the same keys back into an AdSlot.Builder. A mediation slot travels as a wrapper object
 * under 8260028 and comes back through the nested resolver, which asks a function for it with a
 * request array. Both directions rely on identical keys, so a key change must be made in both
 * methods.
 */
package com.bytedance.sdk.openadsdk.cn.t.h;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.cn.t.t.g;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

import java.util.function.Function;
import java.util.function.Supplier;

import valueset.ValueSetAdapter;

public class er {

    public static final SparseArray<Object> t(final AdSlot slot) {

        // A null slot yields an empty array rather than null, so callers can read from it without
        // a null check.
        if (slot == null) return new SparseArray<>();

        ValueSetAdapter builder = ValueSetAdapter.create();

        // 广告标识码
        builder.values.put(260001, slot.getAdId());
        // 创意id
        builder.values.put(260002, slot.getCreativeId());
        // 扩展
        builder.values.put(260003, slot.getExt());
        // 广告位id
        builder.values.put(260004, slot.getCodeId());
        // 自动播放
        builder.withBoolean(260005, slot.isAutoPlay());
        // 接受的图片尺寸
        builder.withInt(260006, slot.getImgAcceptedWidth());
        builder.withInt(260007, slot.getImgAcceptedHeight());
        // 广告渲染尺寸
        builder.values.put(260008, slot.getExpressViewAcceptedWidth());
        // The express view width and height are stored through values.put and read back with
        // floatValue in the reverse conversion.
        builder.values.put(260009, slot.getExpressViewAcceptedHeight());
        // 支持深度连接
        builder.withBoolean(260010, slot.isSupportDeepLink());
        // 支持渲染控制
        builder.withBoolean(260011, slot.isSupportRenderConrol());
        // 返回广告条数
        builder.withInt(2600012, slot.getAdCount());
        // 媒体扩展信息
        builder.values.put(260013, slot.getMediaExtra());
        // 用户标识
        builder.values.put(260014, slot.getUserID());
        // 方向
        builder.withInt(260015, slot.getOrientation());
        // 原生广告类型
        builder.withInt(260016, slot.getNativeAdType());
        // 外部AB实验id
        builder.values.put(260017, slot.getExternalABVid());
        // 广告加载序号
        builder.withInt(260018, slot.getAdloadSeq());
        // prime_rit
        builder.values.put(260019, slot.getPrimeRit());
        // 广告类型
        builder.withInt(260020, slot.getAdType());
        // bidding竞价广告素材信息
        builder.values.put(260021, slot.getBidAdm());
        // 接入方自定义信息
        builder.values.put(260022, slot.getUserData());
        // 广告加载类型 -1 unknown, 3 load, 1 preload
        builder.values.put(260023, t(slot.getAdLoadType()));
        // 奖励名称
        builder.values.put(260024, new Supplier<String>() {
            // Reward name, amount and icon style capture the slot, so they report its values when
            // get is called, not when the array is built.
            @Override
            public String get() {
                return slot.getRewardName();
            }
        });
        // 奖励总数
        builder.values.put(260025, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return slot.getRewardAmount();
            }
        });
        // 支持ICON样式
        builder.values.put(260026, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return slot.isSupportIconStyle();
            }
        });

        // 中介广告位
        if (slot.getMediationAdSlot() != null) {
            // The mediation slot is wrapped rather than flattened into keys. When the slot has
            // none, this key is left out entirely.
            builder.values.put(8260028,
                    new com.bytedance.sdk.openadsdk.mediation.ad.t.t.er.t(slot.getMediationAdSlot()));
        }
        return ((ValueSetAdapter.SparseValueSet) builder.build()).sparseArray();
    }

    /**
     * Fetches a mediation ad slot through a caller-supplied function that takes a request array
     * and returns an object.
     */
    public static class t {

        private Function<SparseArray<Object>, Object> t;

        public t(Function<SparseArray<Object>, Object> resolver) {
            this.t = resolver;
        }

        /**
         * 获取中介广告位
         */
        public IMediationAdSlot t() {
            SparseArray<Object> array = new SparseArray<>();
            // The request carries code 8260031 under key -99999987, and the resolver function
            // answers it.
            array.put(-99999987, 8260031);
            Object mediationAdSlot = t.apply(array);
            // Anything that is not an IMediationAdSlot, null included, gives null, so a mismatched
            // answer never reaches the caller as a wrong type.
            if (mediationAdSlot instanceof IMediationAdSlot) {
                return (IMediationAdSlot) mediationAdSlot;
            }
            return null;
        }
    }

    public static AdSlot t(SparseArray<Object> array) {
        AdSlot.Builder builder = new AdSlot.Builder();
        ValueSet values = new ValueSetAdapter(array).build();

        // g.t turns the object stored under 8260028 into the resolver function. The mediation slot
        // is fetched through it once, when setMediationAdSlot is evaluated in the chain below.
        t resolver =
                new t(g.t(values.objectValue(8260028, Object.class)));

        builder.setAdId(values.stringValue(260001))
                .setCreativeId(values.stringValue(260002))
                .setExt(values.stringValue(260003))
                .setCodeId(values.stringValue(260004))
                .setIsAutoPlay(values.booleanValue(260005))
                .setImageAcceptedSize(
                        values.intValue(260006),
                        values.intValue(260007))
                .setExpressViewAcceptedSize(
                        values.floatValue(260008),
                        values.floatValue(260009))
                .setSupportDeepLink(values.booleanValue(260010))
                .setAdCount(values.intValue(2600012))
                .setMediaExtra(values.stringValue(260013))
                .setUserID(values.stringValue(260014))
                .setExternalABVid(values.objectValue(260017, int[].class))
                .setAdloadSeq(values.intValue(260018))
                .setPrimeRit(values.stringValue(260019))
                .setAdType(values.intValue(260020))
                .withBid(values.stringValue(260021))
                .setUserData(values.stringValue(260022))
                .setAdLoadType(t(values.intValue(260023)))
                .setMediationAdSlot(resolver.t())
                .setOrientation(values.intValue(260015))
                .setRewardName(values.objectValue(260024, String.class))
                .setRewardAmount(values.intValue(260025));
        // supportRenderControl takes no argument, so it is called only for a true flag. A false
        // flag leaves the builder's default.
        boolean isSupportRenderControl = values.booleanValue(260011);
        if (isSupportRenderControl) {
            builder.supportRenderControl();
        }
        return builder.build();
    }

    /**
     * For example, 3 gives LOAD, 1 gives PRELOAD, and -1 or any other number gives UNKNOWN. LOAD
     * and PRELOAD therefore survive a round trip through the integer form.
     */
    private static TTAdLoadType t(int adLoadType) {
        if (adLoadType == 3) return TTAdLoadType.LOAD;
        if (adLoadType == 1) return TTAdLoadType.PRELOAD;
        return TTAdLoadType.UNKNOWN;
    }

    /**
     * This is the inverse of the method above: UNKNOWN becomes -1, LOAD 3 and PRELOAD 1. Null or
     * any other constant gives null, which is then stored as a null value under 260023.
     */
    private static Integer t(TTAdLoadType type) {
        if (type == null) return null;
        if (type == TTAdLoadType.UNKNOWN) return -1;
        if (type == TTAdLoadType.LOAD) return 3;
        if (type == TTAdLoadType.PRELOAD) return 1;
        return null;
    }
}
