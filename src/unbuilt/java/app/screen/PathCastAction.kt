package app.screen

class PathCastAction(private val callback: (Boolean) -> Unit) : (String) -> Unit {
    override fun invoke(path: String) {
        // Every path is cast as type 2, an image.
        CastController.castMedia(path, 2, callback)
    }
}
