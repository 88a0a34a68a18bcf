package backend

// Part of the backend stand-in: the operator's console for chats (the phone stand-in's `operator`
// step), so that a user on the phone has someone to talk to.

import com.tencent.imsdk.v2.ImStore

/**
 * `message <fromPhone> <toPhone> <text>` sends a text from one user to another through the IM
 * stand-in, first registering a user for fromPhone (nickname 用户<phone's last four digits>) when
 * there is none. Null for another command.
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
    else -> null
}
