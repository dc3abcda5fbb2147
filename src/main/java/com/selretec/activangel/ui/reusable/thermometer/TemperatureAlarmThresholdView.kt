/*
 * Draws three horizontal threshold bands (average, fever and hypothermia) over a temperature
 * scale, and lets the user drag the fever and hypothermia bands up and down. Each band is a
 * detached inflated layout. The draw pass measures it, lays it out and paints it at its stored top
 * offset, and records the fever and hypothermia rectangles for hit testing. A linked
 * TemperatureScaleView converts between temperatures and vertical positions, and the touch handler
 * turns drag deltas into new offsets, clamps them to the alarm-type limits and rewrites the band's
 * labels through the temperature manager. Callers must set the scale view, call
 * temperatureScaleViewIsInitialized to compute the limits, and call configureUI before any label
 * update.
 */
package com.selretec.activangel.ui.reusable.thermometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.selretec.activangel.R
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.temperatures.AlarmType
import com.selretec.activangel.extensions.drawable

/**
 * Registers itself as its own touch listener in init, so drags are handled in onTouch and not in
 * onTouchEvent.
 */
class TemperatureAlarmThresholdView : View, View.OnTouchListener {
    /**
     * Set only by configureUI. Because it is lateinit, any label update that reads it before then
     * throws.
     */
    private lateinit var temperatureManager: ITemperatureManager

    /**
     * Inflated without a parent in init, so these three views are never attached. They exist only
     * to be measured and drawn into this view's canvas.
     */
    private lateinit var averageThresholdView: View
    private lateinit var feverThresholdView: View
    private lateinit var hypothermiaThresholdView: View

    /**
     * Label views found inside the fever and hypothermia band layouts. Changes to their text show
     * only after this view is redrawn.
     */
    private lateinit var feverCelsiusTextView: TextView
    private lateinit var feverFahrenheitTextView: TextView
    private lateinit var hypothermiaCelsiusTextView: TextView
    private lateinit var hypothermiaFahrenheitTextView: TextView

    /**
     * Pixel height of each band, read once from a dimension resource. Half of it converts between
     * a band's centre and its top offset.
     */
    private var thresholdHeight: Int = 0

    /**
     * Top offsets, in pixels from this view's top, at which each band is drawn.
     */
    private var topPaddingAverage: Int = 0
    private var topPaddingFever: Int = 0
    private var topPaddingHypothermia: Int = 0

    /**
     * Clamp offsets for dragging, computed by temperatureScaleViewIsInitialized. They stay 0 until
     * that runs.
     */
    private var maxFeverTemperaturePadding: Int = 0
    private var minFeverTemperaturePadding: Int = 0
    private var maxHypothermiaTemperaturePadding: Int = 0
    private var minHypothermiaTemperaturePadding: Int = 0

    private var isFeverVisible: Boolean = false
    private var isHypothermiaVisible: Boolean = false

    /**
     * Pointer position of the previous accepted event. MOVE uses only the Y value to compute the
     * drag delta.
     */
    private var lastTouchedX: Float = 0F
    private var lastTouchedY: Float = 0F

    /**
     * Hit areas recorded by the last draw of each band. Each stays null until that band has been
     * drawn once.
     */
    private var feverThresholdRect: RectF? = null
    private var hypothermiaThresholdRect: RectF? = null

    /**
     * Band currently being dragged. It is set on ACTION_DOWN and reset to None on UP or CANCEL.
     */
    private var selectedThreshold: AlarmType = AlarmType.None

    /**
     * Source of all temperature and position conversions. While it is null, touches are ignored
     * and temperature updates do nothing.
     */
    private var temperatureScaleView: TemperatureScaleView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun configureUI(temperatureManager: ITemperatureManager) {
        this.temperatureManager = temperatureManager
    }

    private fun init() {
        // getDimension returns pixels as a Float, and toInt truncates, so 40.5 becomes 40.
        this.thresholdHeight = context.resources.getDimension(R.dimen.temperature_threshold_height).toInt()

        this.feverThresholdView = LayoutInflater.from(context).inflate(R.layout.temperature_alarm_threshold, null)
        this.averageThresholdView = LayoutInflater.from(context).inflate(R.layout.temperature_alarm_threshold, null)
        this.hypothermiaThresholdView = LayoutInflater.from(context).inflate(R.layout.temperature_alarm_threshold, null)

        this.feverCelsiusTextView = this.feverThresholdView.findViewById(R.id.celsiusTemperature)
        this.feverFahrenheitTextView = this.feverThresholdView.findViewById(R.id.fahrenheitTemperature)

        // The average band gets its own circle and dashed drawables, while the fever band keeps
        // the layout's defaults.
        this.averageThresholdView.findViewById<View>(R.id.thresholdLeftIndicator).background =
            context.drawable(R.drawable.temperature_threshold_average_background_circle)
        this.averageThresholdView.findViewById<View>(R.id.thresholdRightIndicator).background =
            context.drawable(R.drawable.temperature_threshold_average_background_circle)
        this.averageThresholdView.findViewById<View>(R.id.dashView).background =
            context.drawable(R.drawable.temperature_threshold_average_dashed)

        hypothermiaThresholdView.findViewById<View>(R.id.thresholdLeftIndicator).background =
                    context.drawable(R.drawable.temperature_threshold_hypothermia_background_circle)
        hypothermiaThresholdView.findViewById<View>(R.id.thresholdRightIndicator).background =
            context.drawable(R.drawable.temperature_threshold_hypothermia_background_circle)
        hypothermiaThresholdView.findViewById<View>(R.id.dashView).background =
            context.drawable(R.drawable.temperature_threshold_hypothermia_dashed)

        this.hypothermiaCelsiusTextView = hypothermiaThresholdView.findViewById(R.id.celsiusTemperature)
        this.hypothermiaFahrenheitTextView = hypothermiaThresholdView.findViewById(R.id.fahrenheitTemperature)

        // Because the view registers itself, every touch on it reaches onTouch.
        setOnTouchListener(this)
    }

    /**
     * The average band is drawn first and always. Hypothermia is drawn last, so it covers the
     * fever band where the two overlap.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawAverageLine(canvas)

        if (isFeverVisible) {
            drawFeverLine(canvas)
        }

        if (isHypothermiaVisible) {
            drawHypothermiaLine(canvas)
        }
    }

    private fun drawAverageLine(canvas: Canvas) {
        // The band spans the full canvas width and reaches thresholdHeight pixels down from its
        // offset.
        val bounds = Rect().apply {
            set(
                0,
                topPaddingAverage,
                canvas.width,
                topPaddingAverage + thresholdHeight,
            )
        }

        // EXACTLY specs force the detached layout to the band's size. It has no parent to measure
        // it, so this runs on every draw.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY)
        averageThresholdView.measure(widthSpec, heightSpec)
        averageThresholdView.layout(0, 0, bounds.width(), bounds.height())
        canvas.save()
        // The child was laid out at its own origin, so the canvas is shifted to the band's
        // top-left corner and then restored, leaving later draws unaffected.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        averageThresholdView.draw(canvas)
        canvas.restore()
    }

    private fun drawFeverLine(canvas: Canvas) {
        val bounds = Rect().apply {
            set(
                0,
                topPaddingFever,
                canvas.width,
                topPaddingFever + thresholdHeight,
            )
        }

        val widthSpec = View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY)
        feverThresholdView.measure(widthSpec, heightSpec)
        feverThresholdView.layout(0, 0, bounds.width(), bounds.height())

        // Stored in this view's coordinates so that onTouch can test MotionEvent x and y against
        // it directly.
        feverThresholdRect =
            RectF(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.top.toFloat() + thresholdHeight,
            )

        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        feverThresholdView.draw(canvas)
        canvas.restore()
    }

    private fun drawHypothermiaLine(canvas: Canvas) {
        val bounds = Rect().apply {
            set(
                0,
                topPaddingHypothermia,
                canvas.width,
                topPaddingHypothermia + thresholdHeight,
            )
        }

        val widthSpec = View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY)
        hypothermiaThresholdView.measure(widthSpec, heightSpec)
        hypothermiaThresholdView.layout(0, 0, bounds.width(), bounds.height())

        // Follows the same steps as drawFeverLine, recording the hypothermia hit area.
        hypothermiaThresholdRect =
            RectF(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.top.toFloat() + thresholdHeight,
            )

        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        hypothermiaThresholdView.draw(canvas)
        canvas.restore()
    }

    /**
     * Triggers a redraw so the band appears or disappears. A hidden band also stops accepting
     * touches through isFeverTouched.
     */
    fun changeFeverVisibility(isVisible: Boolean) {
        isFeverVisible = isVisible
        invalidate()
    }

    fun changeHypothermiaVisibility(isVisible: Boolean) {
        isHypothermiaVisible = isVisible
        invalidate()
    }

    /**
     * Converts a centre position to a top offset: centre 300 with thresholdHeight 40 gives 280.
     * Nothing is redrawn here, so a later invalidate, such as updateAlarms, is needed.
     */
    fun updateAverage(topPadding: Int) {
        topPaddingAverage = topPadding - thresholdHeight / 2
    }

    /**
     * Maps the temperature to a vertical position on the scale and hands it to the private
     * overload. With no scale view set, it does nothing.
     */
    fun updateFever(temperature: Double) {
        temperatureScaleView?.let { updateFever(it.getPositionToTemperature(temperature).toInt()) }
    }

    fun updateHypothermia(temperature: Double) {
        temperatureScaleView?.let { updateHypothermia(it.getPositionToTemperature(temperature).toInt()) }
    }

    /**
     * Takes the band's centre, like updateAverage; the label is read from the band's top edge,
     * and it is the fever band's label whether or not a band is being dragged.
     */
    private fun updateFever(topPadding: Int) {
        // Integer division drops the odd pixel, so a height of 41 subtracts 20.
        topPaddingFever = topPadding - thresholdHeight / 2
        updateTemperatureLabel(calculateTemperatureToPosition(topPaddingFever.toFloat()).toDouble(), AlarmType.Fever)
    }

    /**
     * Hypothermia counterpart of updateFever(Int), labelling the hypothermia band.
     */
    private fun updateHypothermia(topPadding: Int) {
        topPaddingHypothermia = topPadding - thresholdHeight / 2
        updateTemperatureLabel(calculateTemperatureToPosition(topPaddingHypothermia.toFloat()).toDouble(), AlarmType.Hypothermia)
    }

    // A hidden band keeps the hit area of its last draw, so only a visible band can be touched.
    private fun isFeverTouched(touchX: Float, touchY: Float): Boolean =
        isFeverVisible && feverThresholdRect?.contains(touchX, touchY) ?: false

    /**
     * Hypothermia counterpart of isFeverTouched. onTouch tests it second, so the fever band wins
     * where both hit areas overlap.
     */
    private fun isHypothermiaTouched(touchX: Float, touchY: Float): Boolean =
        isHypothermiaVisible && hypothermiaThresholdRect?.contains(touchX, touchY) ?: false

    /**
     * None hides all four labels. Fever or Hypothermia shows only that band's pair and leaves the
     * other pair as it was.
     */
    private fun changeTemperatureLabelVisibility() {
        when (selectedThreshold) {
            AlarmType.None -> {
               feverCelsiusTextView.visibility = INVISIBLE
               feverFahrenheitTextView.visibility = INVISIBLE
               hypothermiaCelsiusTextView.visibility = INVISIBLE
               hypothermiaFahrenheitTextView.visibility = INVISIBLE
            }
            AlarmType.Fever -> {
                feverCelsiusTextView.visibility = VISIBLE
                feverFahrenheitTextView.visibility = VISIBLE
            }
            AlarmType.Hypothermia -> {
                hypothermiaCelsiusTextView.visibility = VISIBLE
                hypothermiaFahrenheitTextView.visibility = VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Adds half the band height so that a top offset is read at the band's centre: offset 280 with
     * height 40 reads the scale at 300. Returns 0 when no scale view is set.
     */
    private fun calculateTemperatureToPosition(position: Float): Float {
        return temperatureScaleView?.getTemperatureToPosition(
            position + thresholdHeight / 2
        ) ?: 0F
    }

    /**
     * Updates the labels of the given band, by default the one being dragged.
     */
    private fun updateTemperatureLabel(temperature: Double, threshold: AlarmType = selectedThreshold) {
        // The same unit object is asked three times: once to round the value, then twice to format
        // it, the second time through the overload with extra arguments.
        val formattedTemperature = temperatureManager
            .provideCurrentTemperatureUnit()
            .roundValueTo1Decimal(temperature)
        val celsiusSpannable: Spannable = temperatureManager
            .provideCurrentTemperatureUnit()
            .formatTemperature(context, formattedTemperature)
        val fahrenheitSpannable: Spannable = temperatureManager
            .provideCurrentTemperatureUnit()
            .formatTemperature(context, formattedTemperature, 1, true)

        // Only the labels of the given band change here, and the caller is responsible for the
        // redraw.
        when (threshold) {
            AlarmType.Fever -> {
                feverCelsiusTextView.text = celsiusSpannable
                feverFahrenheitTextView.text = fahrenheitSpannable
            }
            AlarmType.Hypothermia -> {
                hypothermiaCelsiusTextView.text = celsiusSpannable
                hypothermiaFahrenheitTextView.text = fahrenheitSpannable
            }
            AlarmType.None -> TODO()
            else -> {}
        }
    }

    // Snaps the selected threshold to its range limit; returns true when the limit is reached.
    private fun checkTemperatureEdges(temperature: Float): Boolean {
        // The comparison uses the unclamped temperature from the drag, while the snap target comes
        // from the precomputed offsets.
        when (selectedThreshold) {
            AlarmType.None -> return false
            AlarmType.Fever -> {
                if (temperature >= AlarmType.Constants.MAXIMUM_TEMPERATURE_FEVER) {
                    // Skipping when the band is already at the limit avoids relabelling and
                    // redrawing on each further move past it.
                    if (topPaddingFever != maxFeverTemperaturePadding) {
                        topPaddingFever = maxFeverTemperaturePadding
                        updateTemperatureLabel(calculateTemperatureToPosition(topPaddingFever.toFloat()).toDouble())
                        invalidate()
                    }
                    // Returning true makes onTouch drop this move without storing the new offset
                    // or the touch point.
                    return true
                } else if (temperature <= AlarmType.Constants.MINIMUM_TEMPERATURE_FEVER) {
                    if (topPaddingFever != minFeverTemperaturePadding) {
                        topPaddingFever = minFeverTemperaturePadding
                        updateTemperatureLabel(calculateTemperatureToPosition(topPaddingFever.toFloat()).toDouble())
                        invalidate()
                    }

                    return true
                }

                return false
            }

            AlarmType.Hypothermia -> {
                if (temperature >= AlarmType.Constants.MAXIMUM_TEMPERATURE_HYPOTHERMIA) {
                    if (topPaddingHypothermia != maxHypothermiaTemperaturePadding) {
                        topPaddingHypothermia = maxHypothermiaTemperaturePadding
                        updateTemperatureLabel(calculateTemperatureToPosition(topPaddingHypothermia.toFloat()).toDouble())
                        invalidate()
                    }
                    return true
                } else if (temperature <= AlarmType.Constants.MINIMUM_TEMPERATURE_HYPOTHERMIA) {
                    if (topPaddingHypothermia != minHypothermiaTemperaturePadding) {
                        topPaddingHypothermia = minHypothermiaTemperaturePadding
                        updateTemperatureLabel(calculateTemperatureToPosition(topPaddingHypothermia.toFloat()).toDouble())
                        invalidate()
                    }
                    return true
                }

                return false
            }

            else -> return false
        }
    }

    /**
     * With no scale view, positions cannot become temperatures, so returning false lets the touch
     * pass on.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (temperatureScaleView == null) {
            return false
        }

        var newTopPadding = 0F
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isFeverTouched(event.x, event.y)) {
                    selectedThreshold = AlarmType.Fever
                } else if (isHypothermiaTouched(event.x, event.y)) {
                    selectedThreshold = AlarmType.Hypothermia
                } else {
                    selectedThreshold = AlarmType.None
                }

                // Only a hit on a band shows its labels and records the start point for the drag
                // delta.
                if (selectedThreshold != AlarmType.None) {
                    changeTemperatureLabelVisibility()
                    lastTouchedX = event.x
                    lastTouchedY = event.y
                    invalidate()
                }

                // Returning true even on a miss keeps this view receiving the rest of the gesture.
                // Its MOVE events are then refused because nothing is selected.
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (selectedThreshold != AlarmType.None) {
                    when (selectedThreshold) {
                        AlarmType.Fever -> temperatureManager.provideCurrentTemperatureUnit()
                            .roundValueTo1Decimal(calculateTemperatureToPosition(topPaddingFever.toFloat()).toDouble())

                        AlarmType.Hypothermia -> temperatureManager.provideCurrentTemperatureUnit()
                            .roundValueTo1Decimal(calculateTemperatureToPosition(topPaddingHypothermia.toFloat()).toDouble())

                        AlarmType.None -> TODO()

                        else -> {}
                    }
                }
                // Ending the gesture clears the selection and, through
                // changeTemperatureLabelVisibility, hides all labels before the redraw.
                selectedThreshold = AlarmType.None
                changeTemperatureLabelVisibility()
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                if (selectedThreshold == AlarmType.None) {
                    return false
                }
                // Delta from the last stored touch point: a previous Y of 500 and a current Y of
                // 510 give +10, which is then added to the band's offset (280 becomes 290).
                newTopPadding = event.y - lastTouchedY
                when (selectedThreshold) {
                    AlarmType.Fever -> {
                        newTopPadding += topPaddingFever
                        // The candidate offset is read at its centre, 290 + 20 = 310 with height
                        // 40.
                        val temp = calculateTemperatureToPosition(newTopPadding)
                        // At or past a limit the band is snapped and the touch point is left
                        // unchanged, so later deltas are measured from the last accepted point.
                        if (checkTemperatureEdges(temp)) {
                            return true
                        }
                        updateTemperatureLabel(temp.toDouble())
                        // toInt truncates the fractional pixel of the float offset.
                        topPaddingFever = newTopPadding.toInt()
                    }
                    AlarmType.Hypothermia -> {
                        newTopPadding += topPaddingHypothermia
                        val temp = calculateTemperatureToPosition(newTopPadding)
                        if (checkTemperatureEdges(temp)) {
                            return true
                        }
                        updateTemperatureLabel(temp.toDouble())
                        topPaddingHypothermia = newTopPadding.toInt()
                    }
                    AlarmType.None -> TODO()
                    else -> {}
                }
                // Stored only after an accepted move.
                lastTouchedX = event.x
                lastTouchedY = event.y
                invalidate()

                return true
            }
        }
        // UP, CANCEL and any other action end here with false.
        return false
    }

    /**
     * Must run after the scale view is set and can answer positions, because the limits are fixed
     * here and not recomputed. Each limit is the top offset whose centre sits on the constant's
     * position.
     */
    fun temperatureScaleViewIsInitialized() {
        temperatureScaleView?.let {
            // A limit position of 120 with height 40 gives an offset of 100.
            maxFeverTemperaturePadding = (it.getPositionToTemperature(AlarmType.Constants.MAXIMUM_TEMPERATURE_FEVER) - thresholdHeight / 2).toInt()
            minFeverTemperaturePadding = (it.getPositionToTemperature(AlarmType.Constants.MINIMUM_TEMPERATURE_FEVER) - thresholdHeight / 2).toInt()

            maxHypothermiaTemperaturePadding = (it.getPositionToTemperature(AlarmType.Constants.MAXIMUM_TEMPERATURE_HYPOTHERMIA) - thresholdHeight / 2).toInt()
            minHypothermiaTemperaturePadding = (it.getPositionToTemperature(AlarmType.Constants.MINIMUM_TEMPERATURE_HYPOTHERMIA) - thresholdHeight / 2).toInt()
        }
    }

    /**
     * Only requests a redraw, which picks up offsets changed by updateAverage, updateFever or
     * updateHypothermia.
     */
    fun updateAlarms() {
        invalidate()
    }

    /**
     * Only stores the reference. The drag limits still need temperatureScaleViewIsInitialized
     * afterwards.
     */
    fun setTemperatureScaleView(temperatureScaleView: TemperatureScaleView) {
        this.temperatureScaleView = temperatureScaleView
    }
}
