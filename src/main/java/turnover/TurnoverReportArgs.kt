package turnover

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the turnover report sheet: the report to show and where it was opened from.
 */
data class TurnoverReportArgs(
    val reportId: String?,
    val origin: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("reportId", this.reportId)
    result.putString("origin", this.origin)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TurnoverReportArgs {
      bundle.classLoader = TurnoverReportArgs::class.java.classLoader
      // Both arguments default to null in the navigation graph.
      val __reportId : String? = if (bundle.containsKey("reportId")) bundle.getString("reportId") else null
      val __origin : String? = if (bundle.containsKey("origin")) bundle.getString("origin") else null
      return TurnoverReportArgs(__reportId, __origin)
    }
  }
}
