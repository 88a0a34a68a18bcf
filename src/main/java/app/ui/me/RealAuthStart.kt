package app.ui.me

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zennovo.velnolix.ui.activity.MainActivity
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel

/**
 * Asks for the camera, which the real-person check needs. onGranted runs at once when it is
 * already allowed; otherwise the activity asks, and the user starts the check again.
 */
fun requestRealAuthPermissions(context: Context, onGranted: () -> Unit) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
        onGranted()
    } else {
        (context as? MainActivity)?.requestPermission(Manifest.permission.CAMERA)
    }
}

/** Starts the real-person check by picking the photo to verify, as the auth screen's own button does. */
fun RealAuthViewModel.startRealAuth(context: Context) = configureImagePicker(context, RealAuthSelectCallback(this, context, 1))
