package screening

/** The Kotlin callers' name for [DeviceController]. */
typealias ScreeningSession = DeviceController
