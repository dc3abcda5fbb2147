/*
 * Shows and edits one device's temperature alarm for a single alarm type, and leaves every
 * decision to the presenter. initObjects wires each row's click to a presenter callback, then
 * hands the presenter the alarm type and device id. The presenter answers through updateUI and the
 * two chooser methods. The threshold chooser is a number picker whose values are tenths of a
 * degree, converted back to degrees when confirmed. The sound chooser lists the injected adapter's
 * items and reports the one tapped.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.temperature

import android.graphics.Color
import android.os.Build
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView

import biz.kasual.materialnumberpicker.MaterialNumberPicker

import com.selretec.activangel.R
import com.selretec.activangel.domain.model.temperatures.AlarmType
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.extensions.color
import com.selretec.activangel.extensions.createDefaultDialog
import com.selretec.activangel.ui.base.BaseFragment
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.selretec.activangel.ui.delegates.FragmentArgumentDelegate
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.sound.AlarmTemperatureSoundAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_alarm_temperature.*

class AlarmTemperatureFragment : BaseFragment<AlarmTemperatureFragmentContract.View,
        AlarmTemperatureFragmentContract.Presenter>(), AlarmTemperatureFragmentContract.View {
    // Supplies the rows of the sound dialog; the same instance is reused, and its click listener
    // is replaced each time the chooser opens.
    @Inject
    lateinit var soundAdapter: AlarmTemperatureSoundAdapter
    // Set only through newInstance and passed to the presenter in initObjects.
    private var alarmType: AlarmType by FragmentArgumentDelegate()
    private var deviceId: String by FragmentArgumentDelegate()

    override fun loadContentId() = R.layout.fragment_alarm_temperature

    override fun initObjects() {
        // Setting a click listener makes a row clickable, so the handlers come first and the
        // presenter's first updateUI can then dim the rows of an alarm that is off.
        initEventHandlers()
        presenter.init(alarmType, deviceId)
    }

    private fun initEventHandlers() {
        alarmContainer.setOnClickListener {
            presenter.onAlarmClicked()
        }
        vibrateContainer.setOnClickListener {
            presenter.onVibrateClicked()
        }
        thresholdContainer.setOnClickListener {
            presenter.onThresholdClicked()
        }
        soundContainer.setOnClickListener {
            presenter.onSoundClicked()
        }
    }

    // Does nothing while the fragment has no context. The alarm row itself is never dimmed, so the
    // alert can always be switched back on.
    override fun updateUI(model: AlarmTemperatureFragmentContract.AlarmTemperatureUIModel) {
        context?.let { context ->
            temperatureTypeNameTxt.text = model.type.provideName(context)
            alarmIcon.setImageResource(model.type.getImageResource())
            updateContainerState(thresholdContainer, model.hasAlert)
            updateContainerState(vibrateContainer, model.hasAlert)
            updateContainerState(soundContainer, model.hasAlert)

            // Vibrate shows its own flag, but its row still follows hasAlert for clickability.
            updateOnOffState(alarmStateText, model.hasAlert)
            updateOnOffState(vibrateStateText, model.hasVibration)
            // Without a threshold, a placeholder is shown instead of a formatted value.
            if (model.hasThreshold) {
                thresholdText.text = model.temperatureUnit.formatTemperature(null, model.threshold)
            } else {
                thresholdText.text = "---"
            }
            soundTitleText.text = model.soundName

            // The sound row is hidden again on every update on Android O and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                soundContainer.visibility = View.GONE
            }
        }
    }

    // Range example: a min value of 30 and a values count of 100 give picker values 300 to 400,
    // shown as 30.0 to 40.0. A current selection of 36.6 starts the picker at 366; with no
    // selection, the default is 1.
    override fun showThresholdChooser(alarmType: AlarmType, currentSelection: Double?, temperatureUnit: TemperatureUnit) {
        context?.let { context ->
            // The picker works in tenths of a degree
            val numberPicker = MaterialNumberPicker.Builder(context)
                    .minValue(alarmType.getMinValue() * 10)
                    .maxValue(alarmType.getMinValue() * 10 + alarmType.getValuesCount())
                    .formatter(object : NumberPicker.Formatter{
                        // Turns the picker's integer back into degrees, so 366 is formatted as
                        // 36.6.
                        override fun format(value: Int): String {
                            return temperatureUnit.formatTemperature(null, value / 10.0).toString()
                        }
                    })
                    .defaultValue((currentSelection?.times(10))?.toInt() ?: 1)
                    .backgroundColor(Color.WHITE)
                    .separatorColor(Color.TRANSPARENT)
                    .textColor(context.color(R.color.main_theme_darker))
                    .textSize(20f)
                    .enableFocusability(false)
                    .wrapSelectorWheel(true)
                    .build()
            // Only the OK button reports a value, divided by 10; dismissing the dialog leaves the
            // threshold unchanged.
            AlertDialog.Builder(context)
                    .setTitle(R.string.alarm_chooser_threshold_title)
                    .setView(numberPicker)
                    .setPositiveButton(getString(android.R.string.ok), { _, _ ->
                        presenter.onThresholdValueChanged(numberPicker.value / 10.0)
                    })
                    .show()
        }
    }

    // The dialog is null when the fragment has no activity; the listener is still set, and a click
    // then reports the sound without dismissing anything.
    override fun showSoundChooser() {
        val dialog = activity?.let { context ->
            context.createDefaultDialog().title(R.string.alarm_chooser_sound_title).adapter(soundAdapter, null).show()
        }

        // The tapped position indexes the adapter's items, and the selection goes to the presenter
        // before the dialog closes.
        soundAdapter.setOnItemClickListener(object : BaseViewHolder.OnItemClickListener{
            override fun listItemClicked(v: View, position: Int) {
                presenter.onSoundSelected(soundAdapter.items[position])
                dialog?.dismiss()
            }
        })
    }

    // The on or off string resource is upper-cased for display.
    private fun updateOnOffState(textView: TextView, isEnabled: Boolean) {
        textView.text = if (isEnabled) getString(R.string.on).toUpperCase() else getString(R.string.off).toUpperCase()
    }

    // A disabled row is drawn at half opacity and stops taking clicks.
    private fun updateContainerState(container: View, isEnabled: Boolean) {
        container.isClickable = isEnabled
        container.alpha = if (isEnabled) 1f else 0.5f
    }

    companion object {
        /**
         * The only place the alarm type and device id are assigned.
         */
        fun newInstance(alarmType: AlarmType, deviceId: String) : AlarmTemperatureFragment {
            return AlarmTemperatureFragment().also {
                it.alarmType = alarmType
                it.deviceId = deviceId
            }
        }
    }
}
