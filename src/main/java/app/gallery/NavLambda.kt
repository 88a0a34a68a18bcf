package app.gallery

/** Told once a page's picture has been decoded and shown (ImageTransition.loadImage). */
interface NavLambda {
    fun invoke()
}
