package app.gallery

/** The viewer's settings under the name that ImageTransition.kt gives them. */
typealias GalleryConfig = BannerModifiers
