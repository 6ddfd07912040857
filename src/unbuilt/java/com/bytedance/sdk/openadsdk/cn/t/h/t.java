/*
 * Flattens an AdConfig for SDK initialization into a SparseArray keyed by integer codes. The
 * custom controller is nested through eg.t, and the mediation config through a converter in the
 * mediation package. Plain settings are copied at conversion time. Plugin update config, age
 * group, theme status and init extras are Suppliers that read the config whenever get is called.
 */
package com.bytedance.sdk.openadsdk.cn.t.h;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.AdConfig;

import java.util.Map;
import java.util.function.Supplier;

import valueset.ValueSetAdapter;

/**
 * SDK初始化配置桥接转换类
 */
public class t {

    public static SparseArray<Object> t(final AdConfig config) {
        // A null config yields an empty array. A null custom controller, by contrast, is still
        // passed to eg.t, which fills every key there with its defaults.
        if (config == null) return new SparseArray<>();
        ValueSetAdapter builder = ValueSetAdapter.create();
        // appId
        builder.values.put(261001, config.getAppId());
        // 应用名称
        builder.values.put(261002, config.getAppName());
        // 是否付费
        builder.withBoolean(261003, config.isPaid());
        // 关键字信息
        builder.values.put(261004, config.getKeywords());
        // 附加的data信息，字符串格式
        builder.values.put(261005, config.getData());
        // 标题栏主题
        builder.withInt(261006, config.getTitleBarTheme());
        // 是否允许显示通知
        builder.withBoolean(261007, config.isAllowShowNotify());
        // 调试模式
        builder.withBoolean(261008, config.isDebug());
        // 允许直接下载的网络类型
        builder.values.put(261009, config.getDirectDownloadNetworkType());
        // 是否支持多进程
        builder.withBoolean(261011, config.isSupportMultiProcess());
        // 自定义控制器
        builder.values.put(261012, eg.t(config.getCustomController()));
        // 插件更新配置
        builder.values.put(261013, new Supplier<Integer>() {
            // Each Supplier holds the config itself, so the config stays referenced for as long as
            // the returned array is.
            @Override
            public Integer get() {
                return config.getPluginUpdateConfig();
            }
        });
        // 年龄分组
        builder.values.put(261014, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return config.getAgeGroup();
            }
        });
        // 主题状态
        builder.values.put(261015, new Supplier<Integer>() {
            @Override
            public Integer get() {
                return config.getThemeStatus();
            }
        });

        // 获取中介配置信息
        builder.values.put(261016, config.getMediationConfig() == null ? null :
                com.bytedance.sdk.openadsdk.mediation.init.t.t.t.t.t(config.getMediationConfig()));

        // 是否使用中介
        builder.withBoolean(261017, config.isUseMediation());

        // 初始化额外参数
        builder.values.put(261018, new Supplier<Map<String, Object>>() {
            @Override
            public Map<String, Object> get() {
                return config.getInitExtra();
            }
        });

        return ((ValueSetAdapter.SparseValueSet) builder.build()).sparseArray();
    }
}
