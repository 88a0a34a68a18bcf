package app.picture

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import java.lang.ref.SoftReference

/**
 * The page a picker opens from, held softly so that a pending picker does not keep a finished
 * page alive. PictureStarter launches from the activity, or from the fragment while it is held.
 */
class ActivityHolder private constructor(activity: Activity?, fragment: Fragment?) {
    @JvmField
    val activityRef: SoftReference<Activity?> = SoftReference(activity)

    @JvmField
    val fragmentRef: SoftReference<Fragment?> = SoftReference(fragment)

    companion object {
        /** The context must be an Activity; any other context throws ClassCastException. */
        @JvmStatic
        fun create(context: Context): ActivityHolder = ActivityHolder(context as Activity, null)
    }
}
