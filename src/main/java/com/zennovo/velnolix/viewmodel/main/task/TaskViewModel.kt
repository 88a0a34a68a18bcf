/*
 * Holds the task and sign-in screen's state: a mutable TaskState that the app.signin loaders write
 * through viewModelState, republished as a read-only StateFlow of TaskStateUiState. Creating the
 * view model starts four loaders at once. Each runs in its own coroutine on viewModelScope and
 * gets this view model with the DefaultLoad event. Because they run concurrently, the order they
 * are launched in does not decide the order they finish. fetchTask passes a task id and the
 * caller's callback to TaskCompleteSubmitter.
 */
package com.zennovo.velnolix.viewmodel.main.task

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.internal.IndexedFlow
import app.events.DefaultLoad
import app.events.LoadEvent
import app.remote.ServiceHolder
import app.signin.TaskCompleteSubmitter
import app.signin.TaskState
import app.signin.signInLoadAction
import app.signin.signInRefreshAction
import app.signin.taskLoadAction
import app.signin.taskLoadAction2
import app.signin.TaskStateUiState
import com.zennovo.velnolix.data.TaskType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TaskViewModel(val repository: ServiceHolder) :
    ViewModel() {
    private val _uiState = MutableStateFlow(
        TaskState(
            newTask = null,
            dayTask = null,
            monthSigns = null,
            signDay = null,
            weekSigns = null
        )
    )
    /** The state itself, for the loaders in app.signin that update it. */
    internal val viewModelState get() = _uiState

    /**
     * Eager sharing starts collecting at once, and the initial value copies every field of the
     * starting TaskState, so readers have a value before the first emission.
     */
    val uiState: StateFlow<TaskStateUiState> = IndexedFlow<TaskStateUiState>(_uiState, 7).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = TaskStateUiState(
            newTask = _uiState.value.newTask,
            dayTask = _uiState.value.dayTask,
            monthSigns = _uiState.value.monthSigns,
            weekSigns = _uiState.value.weekSigns,
            signDay = _uiState.value.signDay
        )
    )
    init {
        val handler = DefaultLoad
        runTask(handler)
        viewModelScope.launch {
            taskLoadAction2(handler, this@TaskViewModel)
        }
        viewModelScope.launch {
            signInRefreshAction(handler, this@TaskViewModel)
        }
        viewModelScope.launch {
            signInLoadAction(handler, this@TaskViewModel)
        }
    }

    /**
     * Maps a task code to a TaskType. ONE_VIDEO and THREE_VIDEO both give VIDEO, and any code not
     * listed here gives NOTE.
     */
    fun toTaskType(it: String): TaskType {
        return when (it) {
            "ONE_VIDEO" -> TaskType.VIDEO
            "ATTESTATION" -> TaskType.REAL_PERSON
            "REAL_NAME" -> TaskType.REAL_NAME
            "THREE_IM" -> TaskType.CHAT
            "THREE_VIDEO" -> TaskType.VIDEO
            "PUBLISH_DYNAMIC" -> TaskType.DYNAMICS
            "NOTIFY" -> TaskType.FLOAT
            "BASE_INFO" -> TaskType.BASIC_INFO
            else -> TaskType.NOTE
        }
    }

    fun runTask(handler: LoadEvent) {
        viewModelScope.launch {
            taskLoadAction(handler, this@TaskViewModel)
        }
    }

    fun fetchTask(taskId: String, onResult: () -> Unit) {
        viewModelScope.launch {
            TaskCompleteSubmitter(taskId, this@TaskViewModel, onResult).run()
        }
    }
}
