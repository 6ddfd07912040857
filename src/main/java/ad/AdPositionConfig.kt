/*
 * Holds three nullable, mutable ad position ids (splash, inter, native), all null by default, with
 * data-class equality and copy.
 */
package ad

data class AdPositionConfig(
    var splashAdPositionId: String? = null,
    var interAdPositionId: String? = null,
    var nativeAdPositionId: String? = null,
) {
    override fun toString(): String =
        "ShortcutUninstallConfig(splashAdPositionId=$splashAdPositionId, interAdPositionId=$interAdPositionId, nativeAdPositionId=$nativeAdPositionId)"
}
