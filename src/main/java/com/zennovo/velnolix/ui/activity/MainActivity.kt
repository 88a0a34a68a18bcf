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
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import api.ApiProvider
import c.N_2
import c.O_2
import c.p_2
import c.q_2
import c.r_2
import c.s
import c.t_2
import c.u_2
import c.v_2
import com.zennovo.velnolix.common.util.NotificationUtils
import dagger.hilt.android.AndroidEntryPoint
import screen.MainScreen
import service.ApiInterface
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : ComponentActivity() {
    private val TAG = "MainActivity"
    /**
     * Permissions still waiting for a result. Each launch sends the whole list, so entries left
     * from earlier calls are asked for again.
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
     * An already granted permission skips the dialog and goes straight to onPermissionGranted.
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
        // This runs even when the permission was already granted, as long as an earlier one is
        // still pending.
        if (pendingPermissions.isNotEmpty()) {
            // 发起请求
            Log.d(TAG, "===permission request")
            permissionLauncher.launch(pendingPermissions.toTypedArray())
        }
    }

    /**
     * Only notification and camera permissions are removed from pendingPermissions here. Other
     * granted permissions stay in it.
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
                    Q3.c_2.q(this, "请点击右下角美颜设置图标，打开美颜设置界面")
                } else {
                    // 相机不可用时提示用户
                    Q3.c_2.q(this, "无法启动相机, 请检查相机权限")
                }
            }
        }
    }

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
        // This runs for every denied permission, whatever branch ran above.
        pendingPermissions.remove(permission)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val version = Build.VERSION.SDK_INT
        // 启动画面
        val splashScreen: f1.b_2 = if (version >= 31) n0.c_2(this) else f1.b_2(this)
        splashScreen.x()
        super.onCreate(savedInstanceState)

        // 系统栏边到边显示
        val detectDarkMode = N_2.c
        val statusBarStyle = O_2(0, 0, detectDarkMode)
        val navigationBarStyle = O_2(p_2.a, p_2.b, detectDarkMode)
        val currentView = window.decorView
        // Both flags come from the same call on the same resources, so they are always equal.
        val isDarkMode = detectDarkMode(currentView.resources)
        val isNavigationBarDarkMode = detectDarkMode(currentView.resources)
        // This code stores its result in p_2.c only in the pre-23 branch. From 23 up, a new
        // instance is built each time unless p_2.c is already set.
        val enableEdgeToEdgeImpl: j7.d_2 = p_2.c ?: when {
            version >= 30 -> v_2()
            version >= 29 -> u_2()
            version >= 28 -> t_2()
            version >= 26 -> s()
            version >= 23 -> r_2()
            else -> q_2().also { p_2.c = it }
        }
        enableEdgeToEdgeImpl.r(
            statusBarStyle,
            navigationBarStyle,
            window,
            currentView,
            isDarkMode,
            isNavigationBarDarkMode,
        )
        enableEdgeToEdgeImpl.g(window)
        splashScreen.H()

        val content: @Composable () -> Unit = { MainScreen(this@MainActivity) }
        // 复用已有的 ComposeView，否则新建一个并作为内容视图
        val existingComposeView =
            window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeView
        // A ComposeView already in the first slot of the content frame gets the new content
        // instead of a second view being added.
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = window.decorView
            // A ComposeView needs lifecycle, ViewModel store and saved state owners on its view
            // tree when attached. Each is set only where missing, so owners already present are
            // kept.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setViewTreeViewModelStoreOwner(this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(this)
            }
            setContentView(composeView, d.c_2.a)
        }
        // Hilt injects apiInterface during super.onCreate, so it is set by now. Reading it before
        // that would throw.
        ApiProvider.client.apiInterface = apiInterface
    }

    override fun onPause() {
        super.onPause()
    }
}
