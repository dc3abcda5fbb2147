/*
 * Shows the disclaimer layout and closes the screen when its OK button is pressed; the button is
 * bound lazily, so it is touched only after setContentView.
 */
package com.selretec.activangel.ui.stories.about.disclaimer

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import com.selretec.activangel.R
import kotterknife.bindView

class DisclaimerActivity : AppCompatActivity()
{
	private val okBtn: Button by bindView(R.id.disclaimerOkBtn)
	
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_disclaimer)
		okBtn.setOnClickListener{
			finish()
		}
	}
}
