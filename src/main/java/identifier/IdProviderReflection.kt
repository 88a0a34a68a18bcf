package identifier

import android.content.Context
import android.util.Log
import java.lang.reflect.Method

/**
 * The system's OAID provider (com.android.id.impl.IdProviderImpl), looked up by reflection once:
 * its class, an instance and its getOAID(Context) method. Whatever the lookup cannot find stays
 * null, and the failure is logged.
 */
object IdProviderReflection {
    @JvmField
    var providerClass: Class<*>? = null

    @JvmField
    var providerInstance: Any? = null

    @JvmField
    var oaidMethod: Method? = null

    init {
        try {
            val clazz = Class.forName("com.android.id.impl.IdProviderImpl")
            providerClass = clazz
            providerInstance = clazz.getDeclaredConstructor().newInstance()
            oaidMethod = clazz.getMethod("getOAID", Context::class.java)
        } catch (e: Exception) {
            Log.e("IdentifierManager", "reflect exception!", e)
        }
    }
}
