/*
 * MainActivity hosts the Compose UI. onCreate installs the splash screen, shows MainScreen in a
 * reused or new ComposeView, and hands the injected apiInterface to ApiProvider.client. Injection
 * runs during super.onCreate, through the lazily built component, so apiInterface is set before it
 * is read at the end of onCreate. Permission requests go through requestPermission, which queues
 * ungranted permissions in pendingPermissions and launches the multiple-permission contract. The
 * launcher's callback passes each answer to onPermissionGranted or onPermissionDenied, which
 * remove the entry and act on it.
 */
package com.zennovo.velnolix.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import api.ApiProvider
import com.zennovo.velnolix.common.util.NotificationUtils
import com.zennovo.velnolix.common.utils.toastOnUi
import dagger.hilt.android.AndroidEntryPoint
import screen.MainScreen
import app.nav.ActivityComponent
import app.nav.ApiServiceFactory
import app.nav.NavComponent
import app.remote.ApiService as ApiInterface
import com.zennovo.velnolix.VelnoLixApplication
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    private val TAG = "MainActivity"

    // The activity's component, on the application's; hiltViewModel() finds it here.
    private val component by lazy {
        val appComponent = (application as VelnoLixApplication).generatedComponent() as ApiServiceFactory
        NavComponent(appComponent, ActivityComponent(appComponent))
    }

    /**
     * The first caller, this method or the context listener, builds the lazy NavComponent, and
     * later calls get the same instance.
     */
    override fun generatedComponent(): Any = component

    init {
        // Injects as soon as the activity has its context, which super.onCreate gives it.
        addOnContextAvailableListener { component.injectMainActivity(this) }
    }
    /**
     * Holds permissions that have been asked for but not yet answered. Each launch sends the whole
     * list, and an entry leaves it only through onPermissionGranted or onPermissionDenied.
     */
    private val pendingPermissions = ArrayList<String>()

    // 权限请求启动器
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        permissions.forEach { (permission, isGranted) ->
            if (isGranted) onPermissionGranted(permission) else onPermissionDenied(permission)
        }
    }

    @Inject
    lateinit var apiInterface: ApiInterface

    /**
     * A permission that is already granted runs its action at once. An ungranted one joins
     * pendingPermissions, and the whole pending list is then requested.
     */
    fun requestPermission(permission:String){
        Log.d(TAG, "===permission:${permission}")
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(permission)
            Log.d(TAG, "===permission add")
        } else {
            Log.d(TAG, "===permission granted")
            onPermissionGranted(permission)
        }
        // This check runs after both branches, so entries left from an earlier request that got no
        // answer are asked for again, even when this permission was already granted.
        if (pendingPermissions.isNotEmpty()) {
            // 发起请求
            Log.d(TAG, "===permission request")
            permissionLauncher.launch(pendingPermissions.toTypedArray())
        }
    }

    /**
     * Only POST_NOTIFICATIONS and CAMERA have actions and are removed here. Any other granted
     * permission is only logged and stays in pendingPermissions.
     */
    fun onPermissionGranted(permission: String) {
        Log.d(TAG, "===${permission} permission granted")
        when(permission){
            Manifest.permission.POST_NOTIFICATIONS -> {
                pendingPermissions.remove(permission)
                NotificationUtils.openDetailSettings(this)
            }
            Manifest.permission.CAMERA -> {
                pendingPermissions.remove(permission)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    // 指定前置摄像头
                    putExtra("android.intent.extras.CAMERA_FACING", 1)
                }
                // 检查意图是否可解析
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                    toastOnUi("请点击右下角美颜设置图标，打开美颜设置界面")
                } else {
                    // 相机不可用时提示用户
                    toastOnUi("无法启动相机, 请检查相机权限")
                }
            }
        }
    }

    /**
     * Denying CAMERA calls NotificationUtils.openDetailSettings, and denying POST_NOTIFICATIONS
     * does nothing. Every denied permission is removed, so the next requestPermission does not ask
     * for it again.
     */
    fun onPermissionDenied(permission: String) {
        Log.d(TAG, "===${permission} permission denied")
        when(permission){
            Manifest.permission.POST_NOTIFICATIONS -> {

            }
            Manifest.permission.CAMERA -> {
                NotificationUtils.openDetailSettings(this)
            }
            else -> null
        }
        pendingPermissions.remove(permission)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 启动画面
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // 系统栏边到边显示
        enableEdgeToEdge()

        val content: @Composable () -> Unit = { MainScreen(this@MainActivity) }
        // 复用已有的 ComposeView，否则新建一个并作为内容视图
        val existingComposeView =
            window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
        // If the content frame's first child is already a ComposeView, it only gets new content
        // and no second view is added. A null parent composition context keeps the composition
        // rooted in this window.
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = window.decorView
            // Each owner is set only when the decor view has none, so Compose in the new view can
            // find the lifecycle, the ViewModel store and the saved state without replacing owners
            // that are already set.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setViewTreeViewModelStoreOwner(this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(this)
            }
            setContentView(
                composeView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        // apiInterface is set at this point because the context listener injected it during
        // super.onCreate.
        ApiProvider.client.apiInterface = apiInterface
    }

    override fun onPause() {
        super.onPause()
    }
}
