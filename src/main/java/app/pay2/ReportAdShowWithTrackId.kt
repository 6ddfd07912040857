/*
 * Suspending wrapper over TrackReporter, which is an alias of AhzyManager.
 */
package app.pay2

/**
 * Passes trackId to TrackReporter.reportAdShow unchanged, including null.
 */
suspend fun reportAdShowWithTrackId(trackId: Long?) {
    TrackReporter.reportAdShow(trackId)
}
