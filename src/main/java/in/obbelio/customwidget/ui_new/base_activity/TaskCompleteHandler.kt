/*
 * Acts as the completion listener for Remote Config fetchAndActivate tasks, for two kinds of
 * owner. Each public constructor sets kind to match its owner type, and the private primary
 * constructor keeps any other pairing out, so the casts in onComplete hold.
 */
package `in`.obbelio.customwidget.ui_new.base_activity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import `in`.sytatra.core_module.logMessage
import incom.sytatra.firebase.privacy_policy.BaseActivity

class TaskCompleteHandler private constructor(
    private val kind: Int,
    private val owner: Any
) :
    OnCompleteListener<Boolean> {
    constructor(owner: FirebaseRemoteConfigComponent) : this(0, owner)
    constructor(owner: BaseActivity) : this(1, owner)

    override fun onComplete(task: Task<Boolean>) {
        when (kind) {
            // A failed task is ignored here, and onUpdated is not called.
            0 -> with(owner as FirebaseRemoteConfigComponent) {
                if (task.isSuccessful) {
                    activity.logMessage("FirebaseRemoteConfigComponent: remote config update ${task.result}")
                    onUpdated()
                }
            }
            else -> with(owner as BaseActivity) {
                // For a BaseActivity owner, both outcomes are only logged.
                if (task.isSuccessful) {
                    val updated = task.result!!
                    this.logMessage("Config params updated: $updated")
                } else {
                    this.logMessage("Config params failed to update")
                }
            }
        }
    }
}
