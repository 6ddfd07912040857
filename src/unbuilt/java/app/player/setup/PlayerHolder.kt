/*
 * Holds a lazily built player and a lazily built AuthHelper for one Context. The player comes from
 * a builder that is given a stats data source factory, a renderers factory and a media source
 * factory. The builder is then marked as used, and the player made from it is configured and given
 * the optional listener. The AuthHelper gets a user agent string built from the app and Android
 * versions.
 */
package app.player.setup

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.exoplayer2.OooOOOO_2
import com.google.android.exoplayer2.o0O0O00_2
import com.google.android.exoplayer2.o0OOO0o_2
import factories.InstanceSupplier
import factories.MediaSourceFactoryAdapter
import factories.RenderersFactoryProvider
import factories.StatsDataSourceFactory
import media.BandwidthMeterHolder
import media.ContextDataSourceFactory
import stats.AuthHelper
import stats.StatsFactory
import util.PreconditionChecks

class PlayerHolder(
    context: Context,
    val listener: o0OOO0o_2.OooO_2? = null
) {

    /**
     * Kotlin's lazy is synchronized by default. The player is therefore created only once, on the
     * first read of player or lazyPlayer.value, even across threads.
     */
    val lazyPlayer: kotlin.Lazy<o0O0O00_2> = lazy {
        val builder = com.google.android.exoplayer2.OooOOOO_2.OooO0O0_2(context)

        val statsFactory = StatsFactory.Builder(context).build()
        // Each assignment is guarded by this check, so the setup throws if OooOOoo is already
        // true.
        PreconditionChecks.checkState(!builder.OooOOoo)
        builder.OooO0oO = StatsDataSourceFactory(statsFactory)
        val renderersFactory = RenderersFactoryProvider()
        PreconditionChecks.checkState(!builder.OooOOoo)
        builder.OooO0o = InstanceSupplier(renderersFactory, 0)

        val dataSourceFactory = ContextDataSourceFactory(context, BandwidthMeterHolder.Factory())
        PreconditionChecks.checkState(!builder.OooOOoo)
        builder.OooO0o0 = MediaSourceFactoryAdapter(dataSourceFactory)
        // the builder may only be used once
        PreconditionChecks.checkState(!builder.OooOOoo)
        builder.OooOOoo = true

        val player = o0O0O00_2(builder)
        with(player) {
            OooooOO()
            OooOo0O = 1
            OoooOoo(2, 4, 1)
            // With no listener given, nothing is registered through OooOoo.
            listener?.let { OooOoo(it) }
        }

        player
    }

    val mediaSourceFactory: kotlin.Lazy<AuthHelper> = kotlin.lazy {
        var appVersion = "?"
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = packageInfo.versionName
        } catch (unused: PackageManager.NameNotFoundException) {
            // the version stays "?"
        }
        var androidVersion = Build.VERSION.RELEASE
        // The capacity is only a starting size, and StringBuilder grows if needed. For example,
        // app version 1.0 on Android 13 gives "player/1.0 (Linux;Android 13) ExoPlayerLib/2.16.1".
        val builder = StringBuilder(androidVersion.length + appVersion.length + 44)
        builder.append("player")
            .append("/")
            .append(appVersion)
            .append(" (Linux;Android ")
            .append(androidVersion)
            .append(") ")
            .append("ExoPlayerLib/2.16.1")
        val userAgent = builder.toString()
        AuthHelper(context, userAgent, StatsFactory.Builder(context).build())
    }

    val player: OooOOOO_2
        get() = lazyPlayer.value
}
