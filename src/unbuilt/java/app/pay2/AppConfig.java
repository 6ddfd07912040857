package app.pay2;

import android.app.Application;

import com.squareup.moshi.o0OoOo0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import di.ServiceLocator;
import prefs.SharedPrefsKt;

public class AppConfig {

    /**
     * Resolved at field initialization, before the constructor body, so it is ready when the
     * preference is read.
     */
    @NotNull
    public final Application application = (Application) ServiceLocator.get(Application.class, null, null, 6);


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


    public AppConfig(Integer startValue, Integer endValue, Integer stepValue, Integer defaultValue, boolean enabled,
                     LoginProvider loginHandler, int timeoutSeconds, boolean autoCheck, int reserved,
                     boolean forceLogin, Class marker, int defaultMask) {

        // defaultMask 中置位的参数取默认值
        this.enabled = (defaultMask & 0x10) != 0 ? false : enabled;
        this.loginHandler = (defaultMask & 0x20) != 0 ? null : loginHandler;
        // Example: defaultMask 0x40 sets timeoutSeconds to 1800 whatever was passed; bits combine,
        // so 0x50 also resets enabled.
        this.timeoutSeconds = (defaultMask & 0x40) != 0 ? 1800 : timeoutSeconds;
        this.autoCheck = (defaultMask & 0x80) != 0 ? false : autoCheck;
        this.forceLogin = (defaultMask & 0x200) != 0 ? false : forceLogin;

        // 加载测试配置（支持 null）
        String stringPrefOrDefault = SharedPrefsKt.getStringPrefOrDefault(application, "testConfig", null, 2);

        // Moshi is looked up only when a non-empty testConfig string is stored; otherwise
        // testConfig stays null.
        if (stringPrefOrDefault != null && !stringPrefOrDefault.isEmpty()) {
            o0OoOo0_2 moshi = (o0OoOo0_2) ServiceLocator.get(o0OoOo0_2.class, null, null, 6);
            testConfig = moshi.OooO00o(TestConfig.class).OooO0O0(stringPrefOrDefault);
        }
    }

}
