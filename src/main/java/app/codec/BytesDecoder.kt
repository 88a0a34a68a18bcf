package app.codec

/**
 * The decoder of the app's encoded image strings. Encoded strings are not decoded in this project,
 * so [decode] always throws; ViewUtilsBase.createBitmapDrawable catches it and returns null.
 */
object BytesDecoder {
    @JvmStatic
    fun decode(data: String): ByteArray {
        throw UnsupportedOperationException("encoded data is not decoded")
    }
}
