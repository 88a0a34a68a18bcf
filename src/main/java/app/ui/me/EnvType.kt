package app.ui.me

/**
 * Server environments of the BackDoor screen; [type] is the stored `baseUrlType` and the row
 * number (from 1) whose check mark it lights.
 */
enum class EnvType(val type: Int) {
    NORMAL(1),
    DEV(2),
    TEST(3),
    DEV1(4),
    TEST1(5),
    DEV2(6),
}
