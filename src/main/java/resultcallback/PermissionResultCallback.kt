/*
 * Routes an activity result to a handler picked by the integer callbackType given at construction.
 * Types 0 and 2 treat the result as one nullable Uri. Types 1 and 3 treat it as a list of Uris.
 * Any other type treats it as a map from permission name to granted flag. The first three cases
 * cast targetObject to ClickActionLambda and the last casts it to MainActivity. Picked media are
 * built into items, confirmed or collected, then dispatched, or else the selection is cancelled.
 */
package resultcallback

import android.Manifest
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import app.picture.launcher.ClickActionLambda
import app.utils.AppUtils
import com.zennovo.velnolix.ui.activity.MainActivity

/**
 * callbackType must match both the launcher's result type and targetObject's class, because each
 * branch casts both without checks; a mismatch throws ClassCastException.
 */
class PermissionResultCallback<I>(private val targetObject: Any, private val callbackType: Int) :
    ActivityResultCallback<I> {
    override fun onActivityResult(result: I) {
        when (callbackType) {
            // Single pick: a null Uri means nothing was chosen, so the selection is cancelled.
            0, 2 -> {
                val uri = result as Uri?
                val lambda = targetObject as ClickActionLambda
                if (uri != null) {
                    val folderBean = lambda.buildMedia(uri.toString())
                    // From Android 10 the item keeps its own path; on older versions path is
                    // replaced with realPath.
                    folderBean.path = if (AppUtils.isAndroid10OrLater()) folderBean.path else folderBean.realPath

                    // Only a return value of 0 from confirmSelect dispatches; any other value
                    // cancels the selection.
                    if (lambda.confirmSelect(folderBean, false) == 0) {
                        lambda.dispatchResult()
                    } else {
                        lambda.cancelSelection()
                    }
                } else {
                    lambda.cancelSelection()
                }
            }

            3 -> {
                val uriList = result as List<*>?
                val lambda = targetObject as ClickActionLambda

                // Null and empty lists both cancel and return before anything is added to
                // selectedResult.
                if (uriList.isNullOrEmpty()) {
                    // 如果选择列表为空，执行相应的处理
                    lambda.cancelSelection()
                    return  // 直接返回，避免执行后续逻辑
                }

                // Each element is cast to Uri, and every built item is appended to
                // config.selectedResult before a single dispatchResult call covers the whole list.
                for (i in uriList.indices) {
                    val folderBean = lambda.buildMedia((uriList[i] as Uri).toString())
                    folderBean.path = if (AppUtils.isAndroid10OrLater()) folderBean.path else folderBean.realPath
                    lambda.config.selectedResult.add(folderBean)
                }
                // Process the list of URIs
                lambda.dispatchResult()
            }

            // Handled exactly like type 3; the two branches are identical.
            1 -> {
                val uriList = result as List<*>?
                val lambda = targetObject as ClickActionLambda

                if (uriList.isNullOrEmpty()) {
                    // 如果选择列表为空，执行相应的处理
                    lambda.cancelSelection()
                    return  // 直接返回，避免执行后续逻辑
                }

                for (i in uriList.indices) {
                    val folderBean = lambda.buildMedia((uriList[i] as Uri).toString())
                    folderBean.path = if (AppUtils.isAndroid10OrLater()) folderBean.path else folderBean.realPath
                    lambda.config.selectedResult.add(folderBean)
                }
                // Process the list of URIs
                lambda.dispatchResult()
            }

            else -> {
                // Fallback for any callbackType other than 0 to 3; each entry pairs a permission
                // name with whether it was granted.
                val permissionsMap = result as Map<String, Boolean>

                permissionsMap.forEach { (permission, granted) ->
                    if (permission == Manifest.permission.POST_NOTIFICATIONS) {
                        Log.d("MainActivity", "===forEach:$permission")
                        // For POST_NOTIFICATIONS the MainActivity callbacks run only on API 33
                        // (TIRAMISU) or later; on older versions the entry is logged and otherwise
                        // ignored.
                        if (granted) {
                            // 权限已被授予时的处理
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                (targetObject as MainActivity).onPermissionGranted(permission)
                            }
                        } else {
                            // 权限被拒绝时的处理
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                (targetObject as MainActivity).onPermissionDenied(permission)
                            }
                        }

                    } else {
                        // Every other permission is reported to MainActivity whatever the API
                        // level.
                        if (granted) {
                            // 权限已被授予时的处理
                            (targetObject as MainActivity).onPermissionGranted(permission)
                        } else {
                            // 权限被拒绝时的处理
                            (targetObject as MainActivity).onPermissionDenied(permission)
                        }
                    }
                }
            }
        }
    }
}
