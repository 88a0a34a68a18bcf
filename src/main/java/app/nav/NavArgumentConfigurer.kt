package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class NavArgumentConfigurer(private val kind: Int) : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(holder: NavArgumentBuilder) {
        // Every kind sets the same String type; only kind 7 also sets an empty default.
        when (kind) {
            0 -> {
                holder.type = NavType.StringType
            }

            7 -> {
                holder.type = NavType.StringType
                holder.defaultValue = ""
            }

            else -> {
                holder.type = NavType.StringType
            }
        }
    }
}
