package app.session;

import androidx.annotation.Nullable;

import com.bytedance.t.er.h;

import java.util.Map;

public interface HeaderProvider {
    /**
     * May return null for an event type it has no headers for.
     */
    @Nullable
    Map<? extends String, ? extends String> getHeaders(h eventType);
}
