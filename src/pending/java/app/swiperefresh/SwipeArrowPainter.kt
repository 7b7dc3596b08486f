/*
 * Compose Painter that draws a stroked arc and, when enabled, a triangular arrow at the arc's end
 * angle. Every drawing input is a MutableState written by a public setter and read in onDraw, so a
 * setter call makes the painter draw again. Arc start and end come from startFraction, endFraction
 * and rotation as fractions of a full turn; color and alpha apply to both shapes.
 */
package app.swiperefresh

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import kotlin.math.min

class SwipeArrowPainter : Painter() {

    private val color: MutableState<Color> = mutableStateOf(Color.f())
    private val alpha: MutableState<Float> = mutableStateOf(1f)
    private val arrowOffset: MutableState<Dp> = mutableStateOf(Dp(0f))
    /**
     * Defaults to Dp(5f); it sets the arc stroke width and, halved, is added to the arc radius and
     * to the arrow's second offset coordinate.
     */
    private val strokeWidth: MutableState<Dp> = mutableStateOf(Dp(5f))
    /**
     * Off by default, so only the arc is drawn until setArrowVisible(true).
     */
    private val arrowVisible: MutableState<Boolean> = mutableStateOf(false)
    private val arrowWidth: MutableState<Dp> = mutableStateOf(Dp(0f))
    private val arrowHeight: MutableState<Dp> = mutableStateOf(Dp(0f))
    /**
     * Multiplies only the arrow's width and height; the arc ignores it.
     */
    private val scale: MutableState<Float> = mutableStateOf(1f)

    // Triangle path for the arrow head, created on first use.
    private val arrowPath by lazy {
        Path().apply {
            g(PathFillType.a())
        }
    }
    private val startFraction: MutableState<Float> = mutableStateOf(0f)
    private val endFraction: MutableState<Float> = mutableStateOf(0f)
    /**
     * Read twice per draw: as the degree value passed to context.b().h, and as a fraction of a
     * turn added to both arc fractions.
     */
    private val rotation: MutableState<Float> = mutableStateOf(0f)

    /**
     * Dp setters wrap the Float and the matching getters return its value, so a value round-trips
     * unchanged.
     */
    fun setAlpha(value: Float) {
        alpha.value = value
    }

    fun setArrowOffset(value: Float) {
        arrowOffset.value = Dp(value)
    }

    fun setArrowVisible(value: Boolean) {
        arrowVisible.value = value
    }

    fun setArrowHeight(value: Float) {
        arrowHeight.value = Dp(value)
    }

    fun setScale(value: Float) {
        scale.value = value
    }

    fun setArrowWidth(value: Float) {
        arrowWidth.value = Dp(value)
    }

    fun setColor(value: Color) {
        color.value = value
    }

    fun setEndFraction(value: Float) {
        endFraction.value = value
    }

    fun setRotation(value: Float) {
        rotation.value = value
    }

    fun setStartFraction(value: Float) {
        startFraction.value = value
    }

    fun setStrokeWidth(value: Float) {
        strokeWidth.value = Dp(value)
    }

    /**
     * Returning true tells Compose the painter applies alpha itself, so the value is stored and
     * passed to drawArc and drawPath.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        setAlpha(alpha)
        return true
    }

    override val intrinsicSize: Size
        get() = Size.a()


    override fun DrawScope.onDraw() {
        val rotationDegrees = rotation.value
        // pivot and rotationDegrees go to context.b().h before anything is drawn, and previousSize
        // goes back to context.f after the arrow, so both shapes fall between these steps.
        val pivot = J1()
        val context = C1()
        val previousSize = context.c()
        context.e().r()
        context.b().h(rotationDegrees, pivot)
        // radius is arrowOffset plus half the stroke width, each run through B1; if B1 yields 10
        // and 4, radius is 12 and the stroke's inner edge lies at 10.
        val radius = B1(arrowOffset.value) + B1(strokeWidth.value) / 2f
        val arcBounds = Rect(
            left = c().center.m() - radius,
            top = c().center.n() - radius,
            right = c().center.m() + radius,
            bottom = c().center.n() + radius
        )

        // Angles are turn fractions times 360, and rotation cancels out of sweep, leaving
        // (endFraction - startFraction) * 360; start 0, end 0.8, rotation 0.25 give startAngle1 90
        // and sweep 288.
        val startAngle1 = (startFraction.value + rotation.value) * 360
        val sweep = (endFraction.value + rotation.value) * 360 - startAngle1
        drawArc(
            color = color.value,
            startAngle = startAngle1,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = arcBounds.m(),
            size = arcBounds.k(),
            alpha = alpha.value,
            style = Stroke(
                width = B1(strokeWidth.value),
                cap = StrokeCap.c()
            )
        )
        // Drawn after the arc, so the arrow paints over the stroke where they overlap.
        if (arrowVisible.value) {
            drawArrow(this, startAngle1, sweep, arcBounds)
        }
        context.e().l()
        context.f(previousSize)
    }

    /**
     * Draw an arrow triangle at the end of the arc being drawn at [arcBounds] using the arc's
     * [startAngle] and [sweepAngle]. This uses the [Path] cached in [arrowPath] which updates depending
     * on the size of the arc.
     */
    private fun drawArrow(scope: DrawScope, startAngle: Float, sweepAngle: Float, arcBounds: Rect) {
        // The lazily created path is reused on every draw, so reset clears the previous triangle
        // first.
        arrowPath.reset()
        arrowPath.p(0f, 0f)
        // The three coordinate pairs are (0, 0), (w, 0) and (w / 2, h) with w = arrowWidth * scale
        // and h = arrowHeight * scale; width 10, height 5 and scale 1 give (0, 0), (10, 0), (5,
        // 5).
        arrowPath.v(scope.B1(arrowWidth.value) * scale.value, 0f)
        arrowPath.v(
            (scope.B1(arrowWidth.value) * scale.value) / 2,
            scope.B1(arrowHeight.value) * scale.value
        )
        // radius is half the smaller of arcBounds.n() and arcBounds.h(); the first Offset
        // coordinate adds it to arcCenter.m() and subtracts half the scaled width, so radius 12,
        // m() 50 and width 10 give 57.
        val radius = min(arcBounds.n(), arcBounds.h()) / 2f
        val arcCenter = arcBounds.g()
        val inset = (scope.B1(arrowWidth.value) * scale.value) / 2f
        arrowPath.j(
            Offset(
                radius + arcCenter.m() - inset,
                arcCenter.n() + scope.B1(strokeWidth.value) / 2f
            )
        )
        arrowPath.close()

        val pivot = scope.J1()
        val context = scope.C1()
        val previousSize = context.c()
        context.e().r()
        // The arrow is turned by startAngle + sweepAngle, the arc's end angle (90 + 288 = 378 in
        // the example above), with the same pivot and surrounding calls as onDraw.
        context.b().h(startAngle + sweepAngle, pivot)

        scope.drawPath(
            path = arrowPath,
            color = color.value,
            alpha = alpha.value
        )

        context.e().l()
        context.f(previousSize)
    }

    fun getAlpha(): Float {
        return alpha.value
    }

    /**
     * Returns the Float stored by setArrowOffset.
     */
    fun getPadding(): Float {
        return arrowOffset.value.value
    }

    fun getArrowVisible(): Boolean {
        return arrowVisible.value
    }

    fun getArrowHeight(): Float {
        return arrowHeight.value.value
    }

    fun getScale(): Float {
        return scale.value
    }

    fun getArrowWidth(): Float {
        return arrowWidth.value.value
    }

    fun getColor(): Color {
        return color.value
    }

    fun getEndFraction(): Float {
        return endFraction.value
    }

    fun getRotation(): Float {
        return rotation.value
    }

    fun getStartFraction(): Float {
        return startFraction.value
    }

    fun getStrokeWidth(): Float {
        return strokeWidth.value.value
    }
}
