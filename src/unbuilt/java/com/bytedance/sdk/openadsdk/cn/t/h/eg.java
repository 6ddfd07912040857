/*
 * Packs a TTCustomController into a SparseArray keyed by integer codes, so privacy settings and
 * device identifiers can cross the bridge as plain values. Nearly every entry is a Supplier that
 * calls the controller only when get is invoked, so the reader sees the controller's answer at
 * that moment, not at conversion time. With a null controller, each Boolean permission supplier
 * yields true and each string or map supplier yields null. The mediation privacy entry is the one
 * value computed eagerly.
 */
package com.bytedance.sdk.openadsdk.cn.t.h;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.Map;
import java.util.function.Supplier;

import valueset.ValueSetAdapter;

/**
 * 自定义控制信息桥接转换类
 */
public class eg {

    /**
     * A null argument is allowed and still produces a full array. Every Supplier captures the
     * controller, so it stays referenced for as long as the returned array is held.
     */
    public static final SparseArray<Object> t(final TTCustomController customController) {
        ValueSetAdapter builder = ValueSetAdapter.create();

        builder.values.put(262101, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                // Permission flags fall back to true when there is no controller, so a missing
                // controller reads as permitted. The flags below follow the same rule.
                return customController == null
                        || customController.isCanUseLocation();
            }
        });

        builder.values.put(262102, new Supplier<SparseArray<Object>>() {
            @Override
            public SparseArray<Object> get() {
                // The location goes through h.t, which returns null for a null provider. So this
                // supplier yields null both with no controller and when the controller gives no
                // location.
                return h.t(
                        customController == null ? null : customController.getTTLocation());
            }
        });

        builder.values.put(262103, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return customController == null ||
                        customController.alist();
            }
        });

        builder.values.put(262104, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return customController == null ||
                        customController.isCanUsePhoneState();
            }
        });

        builder.values.put(262105, new Supplier<String>() {
            @Override
            public String get() {
                // Identifier strings have no default: a null controller gives null, otherwise
                // whatever the controller returns.
                return customController == null ? null :
                        customController.getDevImei();
            }
        });

        builder.values.put(262106, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return customController == null ||
                        customController.isCanUseWifiState();
            }
        });

        builder.values.put(262107, new Supplier<String>() {
            @Override
            public String get() {
                return customController == null ? null :
                        customController.getMacAddress();
            }
        });

        builder.values.put(262108, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return customController == null ||
                        customController.isCanUseWriteExternal();
            }
        });

        builder.values.put(262109, new Supplier<String>() {
            @Override
            public String get() {
                return customController == null ? null :
                        customController.getDevOaid();
            }
        });

        builder.values.put(262110, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return customController == null ||
                        customController.isCanUseAndroidId();
            }
        });

        builder.values.put(262111, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return customController == null ||
                        customController.isCanUsePermissionRecordAudio();
            }
        });

        builder.values.put(262112, new Supplier<String>() {
            @Override
            public String get() {
                return customController == null ? null :
                        customController.getAndroidId();
            }
        });

        builder.values.put(262119, new Supplier<Map>() {
            @Override
            public Map get() {
                return customController == null ? null :
                        customController.userPrivacyConfig();
            }
        });

        builder.values.put(262120, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return customController == null ||
                        customController.isCanUseMessage();
            }
        });
        builder.values.put(262121, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                // This entry reports only whether the controller was null, so a reader can tell
                // the defaults above apart from real answers.
                return customController == null;
            }
        });

        // This is stored directly rather than as a Supplier, so the mediation privacy config is
        // read at conversion time. The getter is called twice, once for the check and once for the
        // conversion, and the key holds null when either the controller or its config is null.
        builder.values.put(262113, customController == null ||
                customController.getMediationPrivacyConfig() == null
                ? null : com.bytedance.sdk.openadsdk.mediation.init.t.t.t.er.t(customController.getMediationPrivacyConfig()));
        return ((ValueSetAdapter.SparseValueSet) builder.build()).sparseArray();
    }
}
