/*
 * Draws a thermometer ruler of tick marks and numeric labels, either extending from the left or
 * mirrored to the right, and converts between temperatures and vertical canvas positions.
 * initialize must run before the first draw, since onDraw reads the manager and unit; the first
 * draw then builds paints and tick spacing once, until reset clears the flag. Celsius draws record
 * the canvas y of the top label and of the bottom tick, and both temperature mappings use that
 * span, so Fahrenheit drawing relies on these public fields already holding it, whether from a
 * Celsius draw or set by a caller. A registered listener is called after every draw.
 */
package com.selretec.activangel.ui.reusable.thermometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.selretec.activangel.R
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit

class TemperatureScaleView : View {
    private lateinit var linePaint: Paint
    private lateinit var textPaint: Paint
    /**
     * Vertical distance between neighbouring ticks; each label owns four ticks, so labels are 4
     * gaps apart.
     */
    private var gapBetweenLines = 0f
    private var mediumLineXStart = 0f
    private var shortLineXStart = 0f
    private var longLineXStart = 0f
    private var isLeftSided = false
    /**
     * Both positions are written only during Celsius draws and are read by the mapping functions.
     */
    var lastCelsiusLineYPosition = 0f
    var firstCelsiusLineYPosition = 0f
    private var containerHeight = 0
    private var onScalarDrawFinishedListener: OnScalarDrawFinishedListener? = null
    private var isCanvasInitialized = false
    private lateinit var temperatureManager: ITemperatureManager
    private lateinit var temperatureUnit: TemperatureUnit

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * isLeftSided picks the label count and the side that lines grow from; temperatureUnit picks
     * the label values and how they are placed.
     */
    fun initialize(temperatureManager: ITemperatureManager,
        temperatureUnit: TemperatureUnit, isLeftSided: Boolean
    ) {
        this.isLeftSided = isLeftSided
        this.temperatureUnit = temperatureUnit
        this.temperatureManager = temperatureManager
    }

    /**
     * Only clears the flag; the paints and spacing are rebuilt on the next draw, which this does
     * not request.
     */
    fun reset() {
        isCanvasInitialized = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isCanvasInitialized) {
            linePaint = Paint()
            linePaint.color = context.resources.getColor(R.color.temperature_normal)
            linePaint.strokeWidth = Constants.LINE_HEIGHT
            linePaint.style = Paint.Style.STROKE
            textPaint = Paint()
            textPaint.color = context.resources.getColor(R.color.temperature_normal)
            textPaint.style = Paint.Style.FILL
            textPaint.textSize = Constants.TEXT_SIZE

            containerHeight = canvas.height
            // Celsius example: height 350 gives (350 - 30) / 32 = 10 px per tick. Fahrenheit
            // instead divides the stored Celsius span by 4 × 7 = 28 gaps.
            gapBetweenLines = if (temperatureUnit == TemperatureUnit.Celsius) {
                (canvas.height - Constants.TOP_PADDING) / (4 * Constants.NUM_OF_LABELS_CELSIUS)
            } else {
                getPositionToTemperature(temperatureManager.provideCurrentTemperatureUnit().convert(Constants.MAX_TEMPERATURE_FAHRENHEIT.toDouble(), TemperatureUnit.Celsius))
                getPositionToTemperature(temperatureManager.provideCurrentTemperatureUnit().convert(Constants.MIN_TEMPERATURE_FAHRENHEIT.toDouble(), TemperatureUnit.Celsius))
                (lastCelsiusLineYPosition - firstCelsiusLineYPosition) / (4 * Constants.NUM_OF_LABELS_FAHRENHEIT)
            }
            // Tick start x as fractions of the width; on the right side these become end points
            // measured from the right edge.
            mediumLineXStart = canvas.width * 0.5f
            shortLineXStart = canvas.width * 0.75f
            longLineXStart = canvas.width * 0.15f
            isCanvasInitialized = true
        }
        drawScaleIndicator(canvas)
        // Called after every draw, including ones that did not rebuild the spacing.
        onScalarDrawFinishedListener?.onDrawFinished()
    }

    private fun drawScaleIndicator(canvas: Canvas) {
        val numOfLabels: Int
        // The label count follows the side, not the unit: 8 on the left, 7 on the right.
        numOfLabels = if (isLeftSided) {
            Constants.NUM_OF_LABELS_CELSIUS
        } else {
            Constants.NUM_OF_LABELS_FAHRENHEIT
        }
        // Labels go from the highest temperature at the top to the lowest at the bottom.
        for (i in numOfLabels downTo 1) {
            // Celsius example with gap 10: i = 8 sits at 30 and i = 1 at 30 + 7 × 40 = 310.
            var locationYOnCanvas = Constants.TOP_PADDING + (numOfLabels - i) * gapBetweenLines * 4

            // Fahrenheit labels are placed by passing the label through the current unit's convert
            // with Celsius as target and then mapping that to a y position, instead of by even
            // spacing.
            if (temperatureUnit == TemperatureUnit.Fahrenheit) {
                locationYOnCanvas = getPositionToTemperature(temperatureManager.provideCurrentTemperatureUnit()
                    .convert(getTemperatureToLabel(i), TemperatureUnit.Celsius))
            }

            if (temperatureUnit == TemperatureUnit.Celsius && i == numOfLabels) {
                firstCelsiusLineYPosition = locationYOnCanvas
            }

            // Right side: text starts at width - 0.5 × width; the left side overrides this below
            // with the long tick start.
            var startXPadding =
                if (isLeftSided) canvas.width
                    .toFloat() else (canvas.width - mediumLineXStart)
            val tempAsString =
                String.format("%d", getTemperatureToLabel(i).toLong())
            val textBound = Rect()
            // Only the first character is measured, and its height centres the text vertically on
            // the medium tick.
            textPaint.getTextBounds(tempAsString, 0, 1, textBound)
            val strokeOffset: Float
            if (isLeftSided) {
                startXPadding = longLineXStart
                strokeOffset = 8F
            } else {
                strokeOffset = 20F
            }
            canvas.drawText(
                tempAsString,
                startXPadding + strokeOffset,
                locationYOnCanvas + textBound.height() / 2,
                textPaint
            )

            // medium line
            canvas.drawLine(
                if (isLeftSided) mediumLineXStart else 0F,
                locationYOnCanvas,
                if (isLeftSided) canvas.width.toFloat() else (canvas.width - mediumLineXStart),
                locationYOnCanvas,
                linePaint
            )

            // short line
            canvas.drawLine(
                if (isLeftSided) shortLineXStart else 0F,
                locationYOnCanvas + gapBetweenLines,
                if (isLeftSided) canvas.width.toFloat() else (canvas.width - shortLineXStart),
                locationYOnCanvas + gapBetweenLines,
                linePaint
            )

            // long line
            canvas.drawLine(
                if (isLeftSided) longLineXStart else 0F,
                locationYOnCanvas + gapBetweenLines * 2,
                if (isLeftSided) canvas.width.toFloat() else (canvas.width - longLineXStart),
                locationYOnCanvas + gapBetweenLines * 2,
                linePaint
            )

            // short line
            canvas.drawLine(
                if (isLeftSided) shortLineXStart else 0F,
                locationYOnCanvas + gapBetweenLines * 3,
                if (isLeftSided) canvas.width.toFloat() else (canvas.width - shortLineXStart),
                locationYOnCanvas + gapBetweenLines * 3,
                linePaint
            )

            // The bottom of the span is the last short tick under the lowest label: 310 + 3 × 10 =
            // 340 in the example.
            if (temperatureUnit == TemperatureUnit.Celsius && i == 1) {
                lastCelsiusLineYPosition = locationYOnCanvas + gapBetweenLines * 3
            }
        }
    }

    /**
     * Celsius labels step 2 down from 44 (i = 8 gives 44, i = 1 gives 30); other units step 4 down
     * from 111 (i = 7 gives 111, i = 1 gives 87).
     */
    private fun getTemperatureToLabel(labelPosition: Int): Double {
        var labelTemperature =
            (Constants.MAX_TEMPERATURE_CELSIUS - ((Constants.NUM_OF_LABELS_CELSIUS - labelPosition) * 2)).toDouble()
        if (temperatureUnit != TemperatureUnit.Celsius) labelTemperature =
            (Constants.MAX_TEMPERATURE_FAHRENHEIT - ((Constants.NUM_OF_LABELS_FAHRENHEIT - labelPosition) * 4)).toDouble()
        return labelTemperature
    }

    /**
     * Maps a Celsius value linearly onto the stored span. Example with first 30 and last 340: t =
     * 40 gives (4 / 16) × 310 / 0.97 + 30 ≈ 109.9.
     */
    fun getPositionToTemperature(temperature: Double): Float {
        return ((Constants.MAX_TEMPERATURE_CELSIUS - temperature) / (Constants.MAX_TEMPERATURE_CELSIUS - Constants.MIN_TEMPERATURE_CELSIUS) * (lastCelsiusLineYPosition - firstCelsiusLineYPosition) / .97 + firstCelsiusLineYPosition).toFloat()
    }

    /**
     * Inverse of getPositionToTemperature: y 109.9 gives back about 40 with the same span.
     */
    fun getTemperatureToPosition(position: Float): Float {
        return (((position - firstCelsiusLineYPosition) * .97 / (lastCelsiusLineYPosition - firstCelsiusLineYPosition) * (Constants.MAX_TEMPERATURE_CELSIUS - Constants.MIN_TEMPERATURE_CELSIUS) - Constants.MAX_TEMPERATURE_CELSIUS) * -1.0).toFloat()
    }

    /**
     * Lets a container react once the ruler and its recorded positions are drawn.
     */
    interface OnScalarDrawFinishedListener {
        fun onDrawFinished()
    }

    fun setOnScalarDrawFinishedListener(onScalarDrawFinishedListener: OnScalarDrawFinishedListener) {
        this.onScalarDrawFinishedListener = onScalarDrawFinishedListener
    }

    /**
     * Pixel sizes and the label ranges for each unit; each range matches its label count and step,
     * for example 111 - 6 × 4 = 87.
     */
    private class Constants {
        companion object {
            const val TOP_PADDING = 30f
            const val LINE_HEIGHT = 2f
            const val TEXT_SIZE = 35f
            const val MAX_TEMPERATURE_FAHRENHEIT = 111f
            const val MIN_TEMPERATURE_FAHRENHEIT = 87f

            const val MAX_TEMPERATURE_CELSIUS = 44f
            const val MIN_TEMPERATURE_CELSIUS = 28f
            const val NUM_OF_LABELS_CELSIUS = 8
            const val NUM_OF_LABELS_FAHRENHEIT = 7
        }
    }

    /**
     * Reports edit mode unconditionally, so any code checking isInEditMode sees true.
     */
    override fun isInEditMode(): Boolean {
        return true
    }
}
