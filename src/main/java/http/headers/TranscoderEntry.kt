package http.headers

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

/** One registered transcoder: it turns resources of [fromClass] into [toClass]. */
class TranscoderEntry(
    val fromClass: Class<*>,
    val toClass: Class<*>,
    val transcoder: ResourceTranscoder<*, *>,
)
