/*
 * Renders one tutorial page as a scroll view. Construction inflates the page layout, adds it as
 * the scroll view's child, and fills the title, details, image and logo from the resource fields
 * of the given page. The bindView properties resolve lazily against this view, so they find their
 * views only after the inflated layout has been added.
 */
package com.selretec.activangel.ui.stories.tutorial.page

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.selretec.activangel.R
import com.selretec.activangel.ui.stories.tutorial.host.adapter.TutorialHostPages
import kotterknife.bindView

@SuppressLint("ViewConstructor")
class TutorialPageView(context: Context, private val page: TutorialHostPages) : ScrollView(context) {

    private val titleTextView: TextView by bindView(R.id.introTitle)
    private val descriptionTextView: TextView by bindView(R.id.introDetails)
    private val imageView: ImageView by bindView(R.id.introImage)
    private val logoImageView: ImageView by bindView(R.id.introLogo)

    init {
        updateView()
    }

    @SuppressLint("InflateParams")
    private fun updateView() {
        // A ScrollView accepts only one direct child, so this inflate-and-add runs once, from
        // init.
        LayoutInflater.from(context).inflate(R.layout.fragment_tutorial_page, null).run {
            addView(this)
            titleTextView.setText(page.titleResourceId)
            descriptionTextView.setText(page.detailsResourceId)
            // A page without an image id hides the image view completely instead of leaving an
            // empty slot.
            page.imageResourceId?.let { imageView.setImageResource(it) } ?: run {
                imageView.visibility = View.GONE
            }
            logoImageView.visibility = if (page.isLogoVisible) View.VISIBLE else View.GONE
        }
    }
}
