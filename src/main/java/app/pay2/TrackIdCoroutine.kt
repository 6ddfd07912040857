package app.pay2

/**
 * Passes trackId to TrackReporter.reportAdShow unchanged, including null.
 */
suspend fun trackIdCoroutine(trackId: Long?) {
    TrackReporter.reportAdShow(trackId)
}
