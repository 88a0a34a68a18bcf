/*
 * Couples a task's display texts with a TaskType; isCompleted defaults to false and state to null,
 * so callers may omit both.
 */
package com.zennovo.velnolix.data

data class TaskItem(
    val taskId: String,
    val type: TaskType,              // 任务类型
    val title: String,               // 任务标题
    val reward: String,              // 奖励描述
    val buttonText: String,          // 按钮标题
    val isActive: Boolean,           // 是否可点击
    val isCompleted: Boolean = false, // 本地控制是否已完成（可选）
    val state: String? = null         // 服务器返回状态
)
