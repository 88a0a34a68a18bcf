/*
 * Gives deferred access to a list: tag 1 returns the list itself, and any other tag, 0 included,
 * returns its size at call time.
 */
package app.ui.me

class ListSizeProvider(list: List<*>, tag:Int ):() -> Any{
    private val tag: Int
    private val list: List<*>
    init{
        this.tag=tag
        this.list=list
    }

    override fun invoke(): Any {
       when(tag){
           0->return  list.size
           1->return  list
           else -> return  list.size
        }
    }
}
