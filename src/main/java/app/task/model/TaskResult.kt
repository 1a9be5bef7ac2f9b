/*
 * Outcome codes for a task or its work, from success to prosecution.
 */
package app.task.model

enum class TaskResult {
    WORKING_SUCCESS,
    WORKING_FAIL,
    TASK_FAIL,
    TASK_FROZEN,
    TASK_STOP,
    TASK_LEAVE_MARKET,
    PROSECUTION;
}
