/*
 * Holds app configuration built through a constructor whose bit mask chooses, per parameter,
 * between the passed value and a built-in default. Construction reads the Application from the
 * service locator, so it must be registered first. It also parses an optional JSON test
 * configuration from preferences with Moshi, leaving testConfig null when the stored string is
 * missing or empty, or when parsing throws IOException.
 */
package app.pay2;

import android.app.Application;

import com.squareup.moshi.Moshi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import di.ServiceLocator;
import prefs.SharedPrefsKt;

public class AppConfig {

    /**
     * Field initializers run before the constructor body, so the application is already set when
     * preferences are read below.
     */
    @NotNull
    public final Application application = ServiceLocator.get(Application.class);


    @Nullable
    public TestConfig testConfig;

    @Nullable
    public Integer startValue = null;
    @Nullable
    public Integer endValue = null;
    @Nullable
    public Integer stepValue = null;
    @Nullable
    public Integer defaultValue = null;


    public boolean enabled;

    @Nullable
    public LoginProvider loginHandler;

    public int timeoutSeconds;

    public boolean autoCheck;


    public boolean forceLogin;

    /** 设备号自动登录（未登录或登录失效时） */
    public boolean deviceNumLoginEnabled = true;

    /** 过审模式：按审核状态运行 */
    public boolean auditMode;


    /**
     * Each set bit in defaultMask replaces one argument with its default; for example, a mask of
     * 0x41 (bits 0x1 and 0x40) leaves startValue null and timeoutSeconds at 1800, while every
     * other field takes its argument.
     */
    public AppConfig(Integer startValue, Integer endValue, Integer stepValue, Integer defaultValue, boolean enabled,
                     LoginProvider loginHandler, int timeoutSeconds, boolean autoCheck, int reserved,
                     boolean forceLogin, Class marker, int defaultMask) {

        // defaultMask 中置位的参数取默认值
        this.startValue = (defaultMask & 0x1) != 0 ? null : startValue;
        this.endValue = (defaultMask & 0x2) != 0 ? null : endValue;
        this.stepValue = (defaultMask & 0x4) != 0 ? null : stepValue;
        this.defaultValue = (defaultMask & 0x8) != 0 ? null : defaultValue;
        this.enabled = (defaultMask & 0x10) != 0 ? false : enabled;
        this.loginHandler = (defaultMask & 0x20) != 0 ? null : loginHandler;
        this.timeoutSeconds = (defaultMask & 0x40) != 0 ? 1800 : timeoutSeconds;
        this.autoCheck = (defaultMask & 0x80) != 0 ? false : autoCheck;
        this.forceLogin = (defaultMask & 0x200) != 0 ? false : forceLogin;

        // 加载测试配置（支持 null）
        String stringPrefOrDefault = SharedPrefsKt.getStringPrefOrDefault(application, "testConfig", null);

        // A null or empty stored string skips parsing, leaving testConfig at its null default.
        if (stringPrefOrDefault != null && !stringPrefOrDefault.isEmpty()) {
            Moshi moshi = ServiceLocator.get(Moshi.class);
            // A parse failure reported as IOException leaves testConfig null instead of failing
            // construction.
            try { testConfig = moshi.adapter(TestConfig.class).fromJson(stringPrefOrDefault); } catch (java.io.IOException e) { testConfig = null; }
        }
    }

}
