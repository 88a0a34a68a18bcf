package app.nav

class NavArgumentConfigurer(private val kind: Int) : Function1<T0.h_2, Unit> {
    override fun invoke(holder: T0.h_2) {
        // Every kind sets the same holder.a.c; only kind 7 makes the extra call.
        when (kind) {
            0 -> {
                holder.a.c = T0.Q_2.j
            }

            7 -> {
                holder.a.c = T0.Q_2.j
                holder.a("")
            }

            else -> {
                holder.a.c = T0.Q_2.j
            }
        }
    }
}
