package app.constraints

import androidx.work.Logger

/** WorkConstraintsTracker のログタグ */
val WorkConstraintsTag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
