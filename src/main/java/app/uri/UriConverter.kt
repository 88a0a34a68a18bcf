/*
 * Converts image request data for Coil, with kind choosing the conversion: byte arrays to
 * ByteBuffer, file-style Uris to File, HttpUrl to String, resource ids and named android.resource
 * Uris to numeric android.resource Uris, and any other input, read as a String, to a Uri. A null
 * result means the input does not fit that conversion.
 */
package app.uri

import android.content.res.Resources
import android.net.Uri
import coil.request.Options
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

class UriConverter(val kind: Int) {

    fun convert(data: Any, ctx: Options): Any? {
        when (kind) {
            0 -> {
                return ByteBuffer.wrap(data as ByteArray)
            }
            1 -> {
                // Only absolute paths with a "file" scheme or no scheme at all map to a File.
                val uri = data as Uri
                // An asset URI (file:///android_asset/...) yields null; assets have their own fetcher.
                return if (uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset") null else {
                    val sch = uri.scheme
                    if (sch != null && sch != "file") null
                    else {
                        val p = uri.path ?: ""
                        if (p.isEmpty() || p[0] != '/' || uri.pathSegments.firstOrNull() == null) null
                        else if (uri.scheme == "file") uri.path?.let { File(it) }
                        else File(uri.toString())
                    }
                }
            }
            2 -> {
                return (data as HttpUrl).toString()
            }
            3 -> {
                val ctxArm = ctx.context
                val id = (data as Number).toInt()
                // An id with no resource entry is caught here and yields null instead of a Uri.
                val name = try {
                    ctxArm.resources.getResourceEntryName(id)
                } catch (_: Resources.NotFoundException) {
                    null
                }

                return name?.let { Uri.parse("android.resource://${ctxArm.packageName}/$id") }
            }
            4 -> {
                return (data as Uri).run {
                    takeIf { scheme == "android.resource" && !authority.isNullOrBlank() &&
                            pathSegments.size == 2 }?.let {
                            val authority = this.authority ?: ""
                            val resources = ctx.context.packageManager.getResourcesForApplication(authority)
                            // getIdentifier returns 0 when nothing matches, and error turns that
                            // into an IllegalStateException.
                            val identifier = resources.getIdentifier(
                                /* name = */ pathSegments[1],
                                /* defType = */ pathSegments[0],
                                /* defPackage = */ authority,
                            ).takeIf { it != 0 } ?: error("Invalid android.resource URI: $this")
                            Uri.parse("android.resource://$authority/$identifier")
                    }
                }
            }
            else -> {
                return Uri.parse(data as String)
            }
        }
    }
}
