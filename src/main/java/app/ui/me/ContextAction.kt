/*
 * Maps an integer kind to one UI side effect that runs on invoke. The effects are opening
 * notification settings, deleting files, showing a failure message, or setting up the notification
 * channel and camera permission. Kinds 0 to 6 each return Unit. Any other kind returns whatever
 * HomeRoute.navigate yields, so callers that read the result only get something other than Unit on
 * that path.
 */
package app.ui.me

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import app.push.receiver.FileDeleter
import app.route.HomeRoute
import com.zennovo.velnolix.common.util.NotificationUtils
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.ui.activity.MainActivity

class ContextAction(
    val context: Context,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // Kinds 0 and 6 do the same thing, as do kinds 2 and 4, except that kind 2 also writes a
        // debug log line.
        when (kind) {
            0 -> {
                NotificationUtils.openDetailSettings(context)
                return Unit
            }

            1 -> {
                FileDeleter.deleteFiles(context)
                return Unit
            }

            2 -> {
                Log.d("人脸核验", "核验失败")
                context.toastOnUi("人脸核验失败，请稍后重试！")
                return Unit
            }

            3 -> {
                Toast.makeText(context, "头像上传失败", Toast.LENGTH_SHORT).show()
                return Unit
            }

            4 -> {
                context.toastOnUi("人脸核验失败，请稍后重试！")
                return Unit
            }

            5 -> {
                // Kind 5 does nothing unless context is an Activity. The camera request also needs
                // a MainActivity; otherwise the as? cast gives null and only the channel setup
                // runs.
                if (context is Activity) {
                    // 创建通知通道
                    NotificationUtils.initNotificationChannel(context)
                    /* 请求相机权限 */
                    (context as? MainActivity)?.requestPermission(Manifest.permission.CAMERA)
                }
                return Unit
            }

            6 -> {
                NotificationUtils.openDetailSettings(context)
                return Unit
            }

            else -> {
                // Any kind outside 0 to 6, including negative values, lands here.
                return HomeRoute.navigate(context)
            }
        }
    }
}
