/*
 * Callback that hides a piece of content through its ContentVisibilityState. Whatever the tag or
 * argument, invoke ends by calling setVisible(false). The argument is only cast, to Offset under
 * tag 4 and to Boolean under every other tag.
 */
package app.ui.me

import androidx.compose.ui.geometry.Offset
import ui.basic.ContentVisibilityState

/**
 * 隐藏内容的回调
 */
class FlagSetterAction(tag:Int,visibleState:ContentVisibilityState) :(Any?)-> Unit{

    private val tag:Int
    private val visibleState:ContentVisibilityState


    init {
        this.tag=tag
        this.visibleState=visibleState
    }

    /**
     * The cast runs before hiding. An argument of another type, such as a Boolean under tag 4 or
     * null under any tag, throws before setVisible is reached, and the content stays as it was.
     */
    override fun invoke(newVisible: Any?) {
        when(tag){
            0->{
               val  newVisible =newVisible as Boolean
                return  visibleState.setVisible(false)
            }

            1->{
                val  newVisible =newVisible as Boolean
                return  visibleState.setVisible(false)
            }

            2->{
                val  newVisible =newVisible as Boolean
                return  visibleState.setVisible(false)
            }

            3->{
                val  newVisible =newVisible as Boolean
                return  visibleState.setVisible(false)
            }
            4->{
                val  newVisible =newVisible  as Offset
                return  visibleState.setVisible(false)
            }

            5->{
                val  newVisible =newVisible as Boolean
                return  visibleState.setVisible(false)
            }

            else ->{
                var newVisible=newVisible as Boolean
                return  visibleState.setVisible( false )
            }

        }

    }
}
