// Stand-in for firebase-analytics-ktx (served by no registry here): Firebase.analytics and the logEvent DSL,
// handing on to the served FirebaseAnalytics (com.google.firebase:firebase-analytics).
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.StandInApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(StandInApplication.get())

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun param(key: String, value: Long) {
        bundle.putLong(key, value)
    }
}
