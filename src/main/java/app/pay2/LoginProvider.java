/*
 * Interface for a pluggable login handler that starts or cancels login over a list of login
 * channels and names the login activity class to use. Both actions may throw checked exceptions.
 */
package app.pay2;

import com.welsalia.common.data.bean.LoginChannel;
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface LoginProvider {
    void requestLogin(@NotNull Object context, @NotNull List<? extends LoginChannel> channels) throws Exception;

    void cancelLogin(@NotNull Object context, @NotNull List<? extends LoginChannel> channels) throws Exception;

    @NotNull
    Class<? extends AhzyLoginActivity<?>> getLoginActivity();
}
