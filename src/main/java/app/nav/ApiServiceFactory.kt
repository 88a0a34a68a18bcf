/*
 * Builds the app's Retrofit ApiService: an OkHttp client with token, logging and unauthorized
 * interceptors and 30-second connect and read timeouts, pointed at a base URL taken from
 * Singleton. The class itself is a Hilt generated component holding an ApplicationContextModule.
 * Service creation lives in the companion and needs no instance of the class.
 */
package app.nav

import app.remote.ApiService
import app.remote.TokenHeaderInterceptor
import app.remote.UnauthorizedInterceptor
import com.google.gson.Gson
import com.velnolix.common.basic.Singleton
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceFactory(val module: ApplicationContextModule) : GeneratedComponent {
    val component: ApiServiceFactory = this

    companion object {
        /**
         * Builds a new client and service on every call. The base URL is fixed here, so a later
         * baseUrl or baseUrlType change needs a new service.
         */
        fun createApiService(): ApiService {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC
            val client = OkHttpClient.Builder().apply {
                // Application interceptors run in the order added for requests and in reverse
                // order for responses, so UnauthorizedInterceptor sees each response before the
                // logging and token interceptors do.
                addInterceptor(TokenHeaderInterceptor.instance)
                addInterceptor(logging)
                addInterceptor(UnauthorizedInterceptor())
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
            }.build()
            // Singleton.baseUrl when set, else 按环境类型选择服务器地址
            val baseUrl = Singleton.getInstance().baseUrl ?: when (Singleton.getInstance().baseUrlType) {
                2 -> "http://192.168.5.171:8982/"
                3 -> "http://192.168.5.191:8982/"
                4 -> "http://192.168.5.103:8982/"
                5, 6 -> " "
                else -> "https://dev.server.example/"
            }
            // The Gson converter turns response bodies into the types ApiService declares.
            return Retrofit.Builder()
                .apply {
                    client(client)
                    baseUrl(baseUrl)
                    addConverterFactory(GsonConverterFactory.create(Gson()))
                }
                .build()
                .create(ApiService::class.java)
        }
    }
}
