// Stands in for the kotlin-android-extensions accessors of layout fragment_alarm_temperature
// (output of a Gradle-only compiler plugin, removed in Kotlin 1.8): the views AlarmTemperatureFragment
// reads, looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_alarm_temperature

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selretec.activangel.R

val Fragment.alarmIcon: ImageView get() = view!!.findViewById(R.id.alarmIcon)

val Fragment.temperatureTypeNameTxt: TextView get() = view!!.findViewById(R.id.temperatureTypeNameTxt)

val Fragment.alarmContainer: LinearLayout get() = view!!.findViewById(R.id.alarmContainer)

val Fragment.alarmStateText: TextView get() = view!!.findViewById(R.id.alarmStateText)

val Fragment.vibrateContainer: LinearLayout get() = view!!.findViewById(R.id.vibrateContainer)

val Fragment.vibrateStateText: TextView get() = view!!.findViewById(R.id.vibrateStateText)

val Fragment.thresholdContainer: LinearLayout get() = view!!.findViewById(R.id.thresholdContainer)

val Fragment.thresholdText: TextView get() = view!!.findViewById(R.id.thresholdText)

val Fragment.soundContainer: LinearLayout get() = view!!.findViewById(R.id.soundContainer)

val Fragment.soundTitleText: TextView get() = view!!.findViewById(R.id.soundTitleText)
