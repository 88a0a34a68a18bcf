// Stands in for the backend operator's publishing tools: what the operator would release or post,
// read once when the server starts from two system properties:
//   backend.newVersion=<name>,<apk file>[,<release notes>]  a released version above the app's, its
//                                                           APK served from the server's file store
//   backend.urgent=<text>[,<link>]                          an urgent notice shown to every user
package backend

import java.io.File

/** Publishes the versions and notice named by the operator's settings (none when unset). */
fun BackendState.applyOperatorSettings() {
    System.getProperty("backend.newVersion")?.takeIf { it.isNotBlank() }?.split(',')?.let { p ->
        val apk = File(p.getOrElse(1) { "" })
        if (!apk.isFile) throw IllegalArgumentException("backend.newVersion: no APK file '${apk.path}'")
        val key = "apk/${apk.name}"
        putFile(key, "application/vnd.android.package-archive", apk.readBytes())
        val size = "%.1fM".format(apk.length() / 1048576.0)
        versions += AppVersion(versions.maxOf { it.code } + 1, p[0], p.getOrElse(2) { "" }, false, fileUrl(key), size)
    }
    System.getProperty("backend.urgent")?.takeIf { it.isNotBlank() }?.let { v ->
        urgent = UrgentNotice(v.substringAfter(',', "").ifEmpty { null }, v.substringBefore(','))
    }
}
