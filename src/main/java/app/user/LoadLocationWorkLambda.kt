/*
 * Parses the location.json and work.json assets with Gson and writes both lists into the view
 * model's UI state in a single update, so observers see them change together.
 */
package app.user

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zennovo.velnolix.data.LocationData
import com.zennovo.velnolix.data.WorkData
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import kotlinx.coroutines.flow.update

// 地址信息&工作列表
suspend fun loadLocationWork(viewModel: EditUserInfoViewModel,context: Context) {
    // 1. 读取
    val locationJson = viewModel.readAsset(context, "location.json")
    val workJson = viewModel.readAsset(context, "work.json")

    val gson = Gson()
    // 获取类型
    val locationList =  gson.fromJson<List<LocationData>>(locationJson, object : TypeToken<List<LocationData>>() {}.type)
    val workList =  gson.fromJson<List<WorkData>>(workJson, object : TypeToken<List<WorkData>>() {}.type)

    // 3. 更新状态
    viewModel._uiState.update { it.copy(locationList = locationList, workList = workList) }
}
