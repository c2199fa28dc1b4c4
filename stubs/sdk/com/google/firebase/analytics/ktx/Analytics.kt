// Stand-in for the one member the app uses of firebase-analytics-ktx, which the Maven mirror here
// does not serve (firebase-analytics 21.3.0 itself is used for real): the `Firebase.analytics`
// extension, which returns the default app's FirebaseAnalytics as the real one does.
package com.google.firebase.analytics.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
