package app.ui.me

import app.nav.DefaultStateFactory

class DelegatingAction(
    private val mode: Int,
    private val action: () -> Unit
) : Function0<Unit> {

    /**
     * Mode 12 uses DefaultStateFactory.action. Every other mode uses BackRefreshEffect.action.
     */
    constructor(mode: Int) : this(
        mode,
        action = if (mode == 12) DefaultStateFactory.action else BackRefreshEffect.action
    )

    override fun invoke() {
        action.invoke()
    }

}
