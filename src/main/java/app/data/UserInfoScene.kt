package app.data

/**
 * Where IMUtil.getUsersInfo's profiles are for: CONVERSATION pairs each conversation with its user.
 */
enum class UserInfoScene {
    CONVERSATION
}
