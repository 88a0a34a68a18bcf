/*
 * Binds a fixed Int to an (Int) -> Unit action so it can be passed where a no-argument callback is
 * needed. Every tag branch calls action(value) with the number captured at construction. invoke
 * returns the action's Unit result typed as Any.
 */
package app.ui.me

class  IntValueAction(tag:Int, action: (Int) -> Unit, value: Int ) : ()-> Any {
    private val tag:Int
    private val action: (Int) -> Unit
    private val value :Int

    init {
        this. tag=tag
        this. action=action
        this. value =value
    }

    /**
     * The value is fixed when the instance is built, so later changes to the caller's variable are
     * not seen; passing a new number needs a new instance.
     */
    override fun invoke(): Any {
        when(tag){
            0->{
                val value = value
                return  action(value)
            }
        1->{
         val value = value
            return  action(value)
        }
        2->{
            val value = value
            return  action(value)
        }
        3->{
        val value = value
            return  action(value)
        }
        4->{
        val value = value
            return  action(value)
        }
        5->{
            val value = value
            return  action(value)
        }
        6->{
        val value = value
            return  action(value)
        }
        7->{
        val value = value
        return   action(value)
            }
            else -> {

                val value = value
                return action(value)
            }
        }
    }
}
