package media

import android.media.MediaDataSource
import java.nio.ByteBuffer

/**
 * Media bytes served from [data] for MediaMetadataRetriever: reads past the buffer's limit give -1,
 * and the size is the limit.
 */
class ByteBufferDataSource(private val data: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (position >= data.limit()) {
            return -1
        }
        data.position(position.toInt())
        val numBytesRead = minOf(size, data.remaining())
        data.get(buffer, offset, numBytesRead)
        return numBytesRead
    }

    override fun getSize(): Long = data.limit().toLong()

    override fun close() {
    }
}
