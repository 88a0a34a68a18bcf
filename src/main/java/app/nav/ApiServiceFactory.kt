package app.nav

import app.remote.ApiService
import app.remote.TokenHeaderInterceptor
import app.remote.UnauthorizedInterceptor
import com.google.gson.Gson
import com.velnolix.common.basic.Singleton
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceFactory(val module: p6.a_2) : AppComponent, o6.d_2, q6.a_2 {
    val component: ApiServiceFactory = this

    companion object {
        /**
         * Builds a new client and service on every call. The base URL is fixed here, so a later
         * baseUrlType change needs a new service.
         */
        fun createApiService(): ApiService {
            val logging = o7.b_2()
            logging.b = 2
            val client = b7.B().apply {
                a(TokenHeaderInterceptor)
                a(logging)
                a(UnauthorizedInterceptor())
                // Both timeouts are 30 seconds.
                u = c7.b_2.b(30, TimeUnit.SECONDS)
                v = c7.b_2.b(30, TimeUnit.SECONDS)
            }.let { b7.C(it) }
            // 按环境类型选择服务器地址
            val baseUrl = when (Singleton.getInstance().baseUrlType) {
                2 -> "http://192.168.5.171:8982/"
                3 -> "http://192.168.5.191:8982/"
                4 -> "http://192.168.5.103:8982/"
                5, 6 -> " "
                else -> "https://dev.server.example/"
            }
            return q4.b_2(21)
                .apply {
                    b = client
                    u(baseUrl)
                    (d as ArrayList<Any>).add(GsonConverterFactory.create(Gson()))
                }
                .v()
                .b(ApiService::class.java)
        }
    }
}
