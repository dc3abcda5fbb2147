// Stands in for the kotlin-android-extensions accessors of layout activity_host_tutorial (output of
// a Gradle-only compiler plugin, removed in Kotlin 1.8): the views TutorialHostActivity reads,
// looked up by id.
package kotlinx.android.synthetic.main.activity_host_tutorial

import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.widget.Button
import com.selretec.activangel.R
import me.relex.circleindicator.CircleIndicator

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)

val Activity.tutorialHostPager: ViewPager get() = findViewById(R.id.tutorialHostPager)

val Activity.tutorialHostIndicator: CircleIndicator get() = findViewById(R.id.tutorialHostIndicator)

val Activity.startBtn: Button get() = findViewById(R.id.startBtn)
