package backend

// Part of the backend stand-in: the operator's console for chats (the phone stand-in's `operator`
// step), so that a user on the phone has someone to talk to, and for the system's own messages.

import com.google.gson.Gson
import com.tencent.imsdk.v2.ImStore

/**
 * `message <fromPhone> <toPhone> <text>` sends a text from one user to another through the IM
 * stand-in, first registering a user for fromPhone (nickname 用户<phone's last four digits>) when
 * there is none. `admin <phone> <text>` sends that user a system message from the IM account
 * `administrator`: the text, with custom data that the tab host shows as a dialog (type 1, titled
 * 系统消息, closable). Null for another command.
 */
fun BackendServer.chatOperator(words: List<String>): String? = when (words[0]) {
    "message" -> {
        val to = state.userByPhone(words.getOrNull(2).orEmpty())
        val fromPhone = words.getOrNull(1).orEmpty()
        if (to == null || fromPhone.isEmpty() || words.size < 4) "usage: message <fromPhone> <toPhone> <text>"
        else {
            val from = state.userByPhone(fromPhone) ?: state.createUser(fromPhone).apply {
                nickName = "用户" + fromPhone.takeLast(4)
                registered = true
                state.imProfile(this)
            }
            ImStore.getInstance().sendTextMessage(from.id, to.id, words.drop(3).joinToString(" "), "")
            "message from ${from.nickName} to ${to.nickName}"
        }
    }
    "admin" -> {
        val to = state.userByPhone(words.getOrNull(1).orEmpty())
        if (to == null || words.size < 3) "usage: admin <phone> <text>"
        else {
            val text = words.drop(2).joinToString(" ")
            val data = mapOf("type" to 1, "title" to "系统消息", "content" to text, "exit" to false, "open" to false)
            ImStore.getInstance().sendTextMessage("administrator", to.id, text, Gson().toJson(data))
            "system message to ${to.nickName}"
        }
    }
    else -> authOperator(words)
}
