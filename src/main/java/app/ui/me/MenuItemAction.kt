/*
 * On invoke, passes a fixed value for its index to callback. Indices 0–5 and 21–24 send small
 * integers, and 6, 7 and 11–16 send web URLs from getConfigWebUrl. The remaining indices send
 * fixed strings or an empty TextFieldValue. Any index outside 0–24, including a negative one,
 * reaches the else branch and sends 2.
 */
package app.ui.me

import androidx.compose.ui.text.input.TextFieldValue
import com.zennovo.velnolix.common.utils.getConfigWebUrl
import java.net.URLEncoder

class MenuItemAction(
    private val callback: (Any?) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> callback(4)
            1 -> callback(5)
            2 -> callback(6)
            3 -> callback(1)
            4 -> callback(2)
            5 -> callback(3)
            // Indices 6 and 7 send the same value. The one-argument URLEncoder.encode encodes with
            // the platform default charset.
            6 -> callback(URLEncoder.encode(getConfigWebUrl(7)))
            7 -> callback(URLEncoder.encode(getConfigWebUrl(7)))
            8, 9, 10 -> callback("")
            11 -> callback(
                getConfigWebUrl(1)
            )

            12 -> callback(
                getConfigWebUrl(8)
            )

            13 -> callback(
                getConfigWebUrl(2)
            )

            14 -> callback(
                getConfigWebUrl(3)
            )

            15 -> callback(
                getConfigWebUrl(4)
            )

            16 -> callback(getConfigWebUrl(5))
            17 -> callback("copy")
            18 -> callback("visitor")
            19 -> callback("visitor")
            20 -> callback(TextFieldValue(""))
            21 -> callback(0)
            22 -> callback(3)
            23 -> callback(0)
            24 -> callback(1)
            else -> callback(2)
        }
    }
}
