package app.screen

class PathCastAction(private val callback: (Boolean) -> Unit) : (String) -> Unit {
    override fun invoke(path: String) {
        // Every path is cast as type 2, a video.
        CastController.castMedia(path, 2, callback)
    }
}
