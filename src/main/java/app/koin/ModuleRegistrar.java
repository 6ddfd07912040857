package app.koin;

import org.jetbrains.annotations.NotNull;
import org.koin.core.scope.Scope;

/**
 * Callback that receives a scope.
 *
 */
public interface ModuleRegistrar {
    /**
     * Handles the given [scope].
     *
     * @param scope The scope.
     */

    void register(@NotNull Scope scope);
}
