package app.ui.tracking

import android.util.Log

/** The callbacks PageTracker runs when a tracked page shows (ENTER) and when it goes (LEAVE). */
object PageTrackCallback {
    val ENTER: () -> Unit = { Log.d("PageTracker", "page enter") }
    val LEAVE: () -> Unit = { Log.d("PageTracker", "page leave") }
}
