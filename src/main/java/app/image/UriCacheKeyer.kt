package app.image

import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriCacheKeyer : Keyer<Any> {

    override fun key(data: Any, options: Options): String {
        // The cast throws ClassCastException when data is not a Uri.
        val uri = data as Uri

        if (uri.scheme == "android.resource") {
            val configuration = options.context.resources.configuration

            // Resource URIs get the night-mode bits so day and night variants are cached apart
            return uri.toString() + "-" + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        }

        // Every other scheme is keyed by the plain URI string, so one entry serves both day and
        // night modes.
        return uri.toString()
    }

}
