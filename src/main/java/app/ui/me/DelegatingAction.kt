package app.ui.me

import app.nav.DefaultStateFactory
import ui.basic.BackRefreshEffect

class DelegatingAction(
    private val mode: Int,
    private val action: () -> Unit
) : Function0<Unit> {

    /**
     * Mode 12 runs a DefaultStateFactory that yields Unit; every other mode runs
     * BackRefreshEffect.DEFAULT_UNIT. Both do nothing else.
     */
    constructor(mode: Int) : this(
        mode,
        action = if (mode == 12) ({ DefaultStateFactory(1)(); Unit }) else ({ BackRefreshEffect.DEFAULT_UNIT(); Unit })
    )

    override fun invoke() {
        action.invoke()
    }

}
