package media

/** The image loader that the user detail page draws its header and album with (Coil's). */
typealias MediaLoader = coil.ImageLoader
