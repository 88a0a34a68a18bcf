package widget

/** The picture viewer's image view under the name that app/gallery/ImageTransition.kt gives it. */
typealias GalleryImageView = app.widget.TransitionImageView
