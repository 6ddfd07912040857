package app.koin;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import org.koin.core.scope.Scope;

import org.jetbrains.annotations.NotNull;

/**
 * An object that exposes a scope and can look up the global Koin instance.
 */
public interface KoinHost extends KoinComponent {

    /**
     * The scope of this object.
     *
     * @return The scope.
     */

    @NotNull
    Scope getKoinContext();


    final class KoinHostKt {

        /**
         * Returns the global Koin instance.
         *
         * @return The Koin instance.
         * @throws IllegalStateException If Koin has not been started.
         */
        @NotNull
        public static Koin getKoin(@NotNull KoinHost host) {
            // Reads the global holder on every call; nothing is cached here.
            Koin koin = di.KoinHolder.INSTANCE.getKoin();
            // Null means Koin has not been started, so callers get an exception rather than null.
            if (koin != null) {
                return koin;
            }

            throw new IllegalStateException("KoinApplication has not been started");
        }
    }
}
