/*
 * Draws a lollipop-shaped temperature marker by inflating a layout once and rendering it onto this
 * view's canvas, shifted down by a vertical offset, and lets a quick tap on its round head switch
 * the temperature unit. A caller first passes the temperature manager to configureUI, then pushes
 * values through updateCurrentTemperature, which stores the value, derives the offset and
 * invalidates. Each draw refreshes the value and unit texts from the manager, lays the inflated
 * layout out again and recomputes the head centre that the touch checks use. A tap is recognised
 * by pairing the down position and time with the up event.
 */
package com.selretec.activangel.ui.reusable.thermometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.selretec.activangel.R
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import kotlin.math.pow
import kotlin.math.sqrt

class TemperatureLollipopView : View, View.OnTouchListener {
    /**
     * Head centre in this view's coordinates; it is set on every draw and stays uninitialised
     * until the first one, which isPointInHead checks for.
     */
    private lateinit var lollipopHeadCenter: PointF
    private var lastTouchedTime: Long = 0
    private var lastTouchedX = 0f
    private var lastTouchedY = 0f
    private var lollipopHeadRadius = 0f
    /**
     * Horizontal distance from the view's left edge to where the head starts, made of the centre
     * line width plus its margin.
     */
    private var lineExtensionWidth = 0f
    private lateinit var lollipopView: View
    private lateinit var temperatureTextView: TextView
    private lateinit var temperatureUnitTextView: TextView
    private lateinit var temperatureManager: ITemperatureManager
    private var isNoDataAvailable = false

    /**
     * Canvas y where the inflated layout's top is placed; updateCurrentTemperature derives it.
     */
    private var topPaddingForTemperature = 0

    private var currentTemperature = 0.0
    private var isCanvasInitialized = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Must run before the first draw, because drawLollipop reads the lateinit manager; touch
     * handling is also only attached here.
     */
    fun configureUI(temperatureManager: ITemperatureManager) {
        setOnTouchListener(this)
        this.temperatureManager = temperatureManager
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Inflation and dimension reads happen once per instance; later draws reuse the same
        // inflated layout and only update its texts.
        if (!isCanvasInitialized) {
            lollipopView = LayoutInflater.from(context)
                .inflate(R.layout.temperature_lollipopp, null)
            temperatureTextView = lollipopView.findViewById(R.id.temperatureTxt)
            temperatureUnitTextView = lollipopView.findViewById(R.id.temperatureUnitText)

            // change measures
            lollipopHeadRadius =
                context.resources.getDimension(R.dimen.temperature_lollipop_head_size) / 2
            lineExtensionWidth =
                context.resources.getDimension(R.dimen.temperature_lollipop_center_line_width) + context.resources.getDimension(
                    R.dimen.temperature_lollipop_center_line_margin
                )

            isCanvasInitialized = true
        }

        drawLollipop(canvas)
    }

    private fun drawLollipop(canvas: Canvas) {

        // set text value
        if (!isNoDataAvailable) {
            // Text is refreshed on every draw, so a unit change from a tap shows after invalidate
            // without another update call.
            temperatureTextView.text =
                temperatureManager.provideCurrentTemperatureUnit().formatTemperature(context, currentTemperature)
        } else {
            temperatureTextView.text = Constants.NO_DATA
        }

        temperatureUnitTextView.text = temperatureManager.provideCurrentTemperatureUnit().localizedName(context)

        // The drawable area runs from the top offset down to the canvas bottom across the full
        // width.
        val headBounds = Rect()
        headBounds.set(0, topPaddingForTemperature, canvas.width, canvas.height)

        val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(
            headBounds.width(),
            MeasureSpec.EXACTLY
        )
        val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(
            headBounds.height(),
            MeasureSpec.EXACTLY
        )

        // The inflated layout is not attached to a parent, so it has to be measured and laid out
        // by hand at exactly that area's size before it can draw.
        lollipopView.measure(widthSpec, heightSpec)
        lollipopView.layout(0, 0, headBounds.width(), headBounds.height())

        // Example: offset 172, radius 30, extension 8 gives a centre at (38, 202).
        lollipopHeadCenter = PointF(
            headBounds.left + lollipopHeadRadius + lineExtensionWidth,
            headBounds.top + lollipopHeadRadius
        )

        canvas.save()
        // The layout draws at its own origin, so the canvas is shifted down by the offset and then
        // restored for the caller.
        canvas.translate(headBounds.left.toFloat(), headBounds.top.toFloat())
        lollipopView.draw(canvas)
        canvas.restore()
    }

    fun updateCurrentTemperature(temperature: Double, topPadding: Int) {
        currentTemperature = temperature
        // The head centre is made to line up with a line drawn at topPadding: with topPadding 200,
        // head size 60 and line height 4 this gives 200 - 30 + 2 = 172, and the centre lands at
        // 172 + 30 = 202, half a line height below 200.
        topPaddingForTemperature =
            topPadding - context.resources.getDimension(R.dimen.temperature_lollipop_head_size).toInt() / 2 + context.resources.getDimension(
                R.dimen.temperature_lollipop_line_height
            ).toInt() / 2

        invalidate()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchedX = event.x
                lastTouchedY = event.y
                lastTouchedTime = System.currentTimeMillis()

                // The down event is consumed only when it lands inside the head.
                return isPointInHead(lastTouchedX, lastTouchedY)
            }

            MotionEvent.ACTION_UP -> {
                val upTime = System.currentTimeMillis()
                // short touch on the head switches the unit
                if (!isTouchMoved(
                        event.x,
                        event.y
                    ) && upTime - lastTouchedTime <= Constants.TOUCH_TIME_THRESHOLD
                    && isPointInHead(event.x, event.y)
                ) {
                    // The manager's unit changes first so that the redraw picks up the new unit
                    // name and format.
                    temperatureManager.changeUnit()
                    invalidate()
                    return true
                }
                return false
            }

            else -> return false
        }
    }

    private fun isTouchMoved(upX: Float, upY: Float): Boolean {
        // The tolerance is a square of ±10 px on each axis around the down point, not a circle: an
        // up at (+9, +9) still counts as not moved.
        val allowableClickDiameter = Constants.TOUCH_THRESHOLD
        val mClickTouchArea =
            RectF(
                lastTouchedX - allowableClickDiameter,
                lastTouchedY - allowableClickDiameter,
                lastTouchedX + allowableClickDiameter,
                lastTouchedY + allowableClickDiameter
            )
        return !mClickTouchArea.contains(upX, upY)
    }

    private fun isPointInHead(touchX: Float, touchY: Float): Boolean {
        if (::lollipopHeadCenter.isInitialized) {
            // Touch coordinates are truncated to whole pixels before the distance to the centre is
            // measured.
            val distance = sqrt(
                (lollipopHeadCenter.x - touchX.toInt()).toDouble()
                    .pow(2.0) + (lollipopHeadCenter.y - touchY.toInt()).toDouble().pow(2.0)
            )
            return distance <= lollipopHeadRadius
        }
        return false
    }

    /**
     * Takes effect only on the next draw, since no invalidate happens here.
     */
    fun setIsNoDataAvailable(value: Boolean) {
        isNoDataAvailable = value
    }

    class Constants {
        companion object {
            const val TOUCH_THRESHOLD: Float = 10F
            const val TOUCH_TIME_THRESHOLD: Long = 300
            const val NO_DATA = "- - -"
        }
    }

    /**
     * Reports edit mode unconditionally, so any code that checks isInEditMode sees true for this
     * view.
     */
    override fun isInEditMode(): Boolean {
        return true
    }
}
