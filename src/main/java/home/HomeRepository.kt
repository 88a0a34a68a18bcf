package home

import app.remote.ApiService
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.HomeBody
import com.zennovo.velnolix.data.HomeUserData
import com.zennovo.velnolix.data.ListData
import retrofit2.Response

/**
 * The service of the two home screens (HomeViewModel, HomeSearchViewModel).
 */
class HomeRepository(val api: ApiService) {

    /**
     * One page of the home list shown at tab position index (HomePageTable.dynamicIndex): with the
     * hot tab (userSex 1) the tabs are 热门, 活跃, 新人, 聊过, without it 活跃, 新人, 聊过.
     */
    suspend fun fetch(body: HomeBody, index: Int): Response<BaseData<ListData<HomeUserData>>> {
        val query = body.toQueryMap()
        return if (Singleton.getInstance().userSex == 1) {
            when (index) {
                0 -> api.getHotSpot(query)
                1 -> api.getMaleActiveList(query)
                2 -> api.getNewPeopleList(query)
                else -> api.getCallList(query)
            }
        } else {
            when (index) {
                0 -> api.getActiveList(query)
                1 -> api.getNewPeopleList(query)
                else -> api.getCallList(query)
            }
        }
    }
}
