/*
 * Lets Play Core start an IntentSender through an AndroidX activity-result launcher held by an
 * AbstractProgressFragment, and receives the matching ActivityResult. Each started sender is
 * wrapped in an IntentSenderRequest and handed to the fragment's f launcher. A canceled result
 * makes the fragment run H.
 */
package androidx.navigation.dynamicfeatures.fragment.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest

import com.google.android.play.core.common.IntentSenderForResultStarter

class a_2(fragment: AbstractProgressFragment, kind: Int) : IntentSenderForResultStarter,
    ActivityResultCallback<ActivityResult> {

    @JvmField
    val b: Int = kind

    @JvmField
    val c: AbstractProgressFragment = fragment

    override fun startIntentSenderForResult(sender: IntentSender, requestCode: Int, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int, extraFlags: Int, options: Bundle?) {
        // Only the sender and the two flag values reach the request.
        val request = IntentSenderRequest.Builder(sender).apply {
            this.b = null
            this.d = flagsValues
            this.c = flagsMask
        }.build()
        this.c.f.launch(request, null)
    }

    override fun onActivityResult(result: ActivityResult) {
        // Both branches behave the same way: kind 1 and every other kind call H only on
        // RESULT_CANCELED, and other result codes are ignored.
        when (b) {
            1 -> {
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    c.H()
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    c.H()
                }
            }
        }
    }
}
