package app.koin;

import component.KoinAware;

import core.KoinInstance;

import context.KoinHolder;

import org.jetbrains.annotations.NotNull;

/**
 * An object that exposes a scope and can look up the global Koin instance.
 */
public interface KoinHost extends KoinAware {

    /**
     * The scope of this object.
     *
     * @return The scope.
     */

    @NotNull
    KoinScope getKoinContext();


    final class KoinHostKt {

        /**
         * Returns the global Koin instance.
         *
         * @return The Koin instance.
         * @throws IllegalStateException If Koin has not been started.
         */
        @NotNull
        public static KoinInstance getKoin(@NotNull KoinHost _this) {
            // Reads the global holder on every call; nothing is cached here.
            KoinInstance koin = KoinHolder.koin;
            // Null means Koin has not been started, so callers get an exception rather than null.
            if (koin != null) {
                return koin;
            }

            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }
}
