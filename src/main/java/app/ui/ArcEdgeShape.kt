package app.ui

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

class ArcEdgeShape(private val size: Int,
                   /**
                    * Distance from the start of the shape (when [isLeft] is false) to the tip of the arc, or from the end of the shape (when [isLeft] is true) to the tip of the arc.
                    */
                   private val offset: Int,
                   private val isLeft: Boolean
) : EdgeTreatment() {

    /**
     * Draws an arc of radius size/2 centred on the tip, sweeping 178° back from 180°, then moves
     * to the end of the edge.
     */
    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        val radius = size / 2

        val arcTipX = if (isLeft) {
            // With length 100 and offset 20, the tip is at 80.
            length - offset
        } else {
            offset.toFloat()
        }

        shapePath.lineTo(arcTipX - radius, 0f)
        shapePath.addArc(arcTipX - radius, -radius.toFloat(), arcTipX + radius, radius.toFloat(), 180f, -178f)
        shapePath.lineTo(length, 0f)
    }
}
