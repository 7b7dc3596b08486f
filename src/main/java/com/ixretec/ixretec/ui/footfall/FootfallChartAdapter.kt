/*
 * Renders footfall view data as one card in a RecyclerView. The card shows a grouped bar chart
 * that compares each period with the previous year, a header, and up to three filter spinners.
 * ListAdapter diffs FootfallChartViewData items, and on a partial change the payload keys decide
 * whether bindChart, bindFilters or both run, so the chart and the spinners are redrawn
 * independently. bindChart turns each FootfallData into two BarEntry values at the same x index
 * and passes them to setupChart, which sets bar geometry, axes, legend and the marker popup.
 * Spinner choices go back out through FilterListener, with the placeholder row reported as null.
 */
package com.ixretec.ixretec.ui.footfall

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChartCardBinding
import app.ui.binding.DetailOverlayBinding
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.FootfallData
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.Zone
import app.ui.form.HintArrayAdapter
import com.ixretec.ixretec.util.resolveColorAttr
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import datetime.DateTimeHelper
import kotlin.math.min
import app.ui.hide
import app.ui.show

/**
 * The diff callback delegates to the view data's own comparison methods. Because areIdsEqual
 * accepts any pair, a new item is treated as the same row and reaches the partial bind with its
 * change payload.
 */
class FootfallChartAdapter(private val filterListener: FilterListener) :
    ListAdapter<FootfallChartViewData, FootfallChartAdapter.ChartViewHolder>(
        object : DiffUtil.ItemCallback<FootfallChartViewData>() {
            override fun areItemsTheSame(
                oldItem: FootfallChartViewData,
                newItem: FootfallChartViewData
            ): Boolean = oldItem.areIdsEqual(newItem)

            override fun areContentsTheSame(
                oldItem: FootfallChartViewData,
                newItem: FootfallChartViewData
            ): Boolean = oldItem.areContentsEqual(newItem)

            override fun getChangePayload(
                oldItem: FootfallChartViewData,
                newItem: FootfallChartViewData
            ): Any? = oldItem.getChangePayload(newItem)
        }
    ) {

    // Only the first payload is read, and each key present runs its binder, so a map holding both
    // "chart" and "config" rebinds both parts. An empty payload list falls back to the full bind.
    // Example: if only the active zone differs and chartData is equal, the map holds only
    // "config", so the chart keeps its data and scroll position.
    override fun onBindViewHolder(holder: ChartViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)

            // The payload is the HashMap built by FootfallChartViewData.getChangePayload; only its
            // keys are used here, not its values.
            for (key in (payloads[0] as Map<*, *>).keys) {
                when (key) {
                    "chart" -> holder.bindChart(item)
                    "config" -> holder.bindFilters(item)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder {
        return ChartViewHolder(
            ChartCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), filterListener
        )
    }

    // Holds one chart card; the listener given here is called by every spinner listener created in
    // bindFilters.
    class ChartViewHolder(
        private val binding: ChartCardBinding,
        val filterListener: FilterListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Popup drawn over a highlighted bar, showing the tapped value with the optional unit, the
         * period's long name, the previous-year period and its value, and the year-over-year delta
         * when one exists.
         */
        private class FootfallMarkerView(context: Context, private val unit: String?) : MarkerView(context, R.layout.detail_overlay) {
            private val binding = DetailOverlayBinding.bind(this)

            /**
             * Shifts the popup left by half its width and up by its full height plus 5, so it sits
             * centred just above the touched point.
             */
            override fun getOffset(): MPPointF =
                MPPointF(-(width / 2).toFloat(), -height.toFloat() - 5)

            override fun refreshContent(e: Entry?, highlight: Highlight?) {
                // Depends on bindChart storing the FootfallData as each entry's data; the
                // previous-year set cannot be highlighted, so only current-year entries arrive
                // here.
                val data = e?.data as FootfallData
                val bottomLabelText = Utils.formatNumber(e.y, 0, true)
                // A non-null unit is appended after a space to both numbers, which are rounded to
                // zero decimals with thousands grouping; a null unit adds nothing.
                val units = unit?.let { " $it" } ?: ""

                binding.fourthLabel.text = bottomLabelText + units
                binding.secondLabel.text = data.period.chartNameLong
                val deltaValuePrevious = data.valuePreviousYear
                binding.thirdLabel.text = data.periodPreviousYear.chartNameLong

                val deltaValuePreviousText =
                    deltaValuePrevious?.let { Utils.formatNumber(it.toFloat(), 0, true) + units }
                binding.fifthLabel.text = deltaValuePreviousText ?: ""

                // The same marker instance serves every highlighted bar, so the delta label is
                // hidden explicitly when this bar has no previous-year delta instead of keeping an
                // earlier bar's text.
                data.deltas.lastYearPeriod?.let { delta ->
                    binding.firstLabel.text = TurnoverDeadlineLine.formatDelta(context, delta)
                    binding.firstLabel.show()
                } ?: binding.firstLabel.hide()
                super.refreshContent(e, highlight)
            }
        }

        /**
         * Maps an x value to a period by truncating it to an index; an x with no matching period
         * falls back to the raw number as text. Example: a centred label at 2.5 shows the short
         * name of periods[2].
         */
        private class PeriodAxisFormatter(private val periods: List<TurnoverPeriod>) : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String =
                periods.getOrNull(value.toInt())?.chartNameShort ?: value.toString()

        }

        /**
         * Full bind for a new or fully changed row; the partial-bind path calls these two halves
         * separately.
         */
        fun bind(chartView: FootfallChartViewData) {
            bindFilters(chartView)
            bindChart(chartView)
        }

        /**
         * Applies layout, axes, legend and marker to the chart for the given data. It runs on
         * every bindChart, so all settings are reapplied whenever the chart data changes.
         */
        private fun setupChart(
            chart: BarChart,
            data: BarData,
            xAxisValueFormatter: ValueFormatter,
            unit: String?
        ) {
            // Computing widths and position values
            val groupSpace = 0.05f
            val groupCount = 1
            val barWidth = 0.3f
            // Where the first group starts
            val startAt = 0f
            data.barWidth = barWidth
            // The library reads the second argument as group space and the third as bar space, so
            // groups are 0.3 apart and bars 0.05 apart. With two sets of width 0.3 one group is
            // (0.3 + 0.05) * 2 + 0.3 = 1.0 x units, matching the one-unit-per-period axis below.
            data.groupBars(startAt, barWidth, groupSpace)

            // Configure chart appearance
            val foregroundColor =
                itemView.context.resolveColorAttr(R.attr.colorForegroundDark)
            // Chart data
            data.setValueTextColor(foregroundColor)
            // No numbers are drawn above the bars; values appear only in the marker.
            data.setDrawValues(false)
            chart.data = data
            // Chart zoom and move settings
            chart.isHighlightPerDragEnabled = false
            chart.setPinchZoom(false)
            // With scaling and pinch zoom off, the visible range set below alone decides how many
            // groups are on screen.
            chart.isScaleEnabled = false
            // X-Axis settings
            val xAxis = chart.xAxis
            xAxis.valueFormatter = xAxisValueFormatter
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Hide vertical lines
            xAxis.setDrawGridLines(false)
            // All data points displayed
            xAxis.granularity = 1f
            // Colors
            xAxis.textColor = foregroundColor
            xAxis.axisLineColor = foregroundColor
            // Labels centered
            xAxis.setCenterAxisLabels(true)
            // Start at 0 on the X-Axis
            xAxis.axisMinimum = startAt
            // Each period gets one x unit, so 12 periods span 0 to 12 and each centred label falls
            // in the middle of its group. The count comes from set 0, the previous-year set, which
            // is built in the same loop as the current set and so has the same length.
            xAxis.axisMaximum = startAt + data.getDataSetByIndex(0).entryCount * groupCount
            // Y-Axis settings
            val leftAxis = chart.axisLeft
            leftAxis.setDrawAxisLine(true)
            leftAxis.axisMinimum = 0.1f
            leftAxis.granularity = 1f
            // Format values on Y-Axis
            leftAxis.textColor = foregroundColor
            leftAxis.axisLineColor = foregroundColor
            // Shortens large axis values with magnitude suffixes so the labels stay narrow.
            leftAxis.valueFormatter = LargeValueFormatter()
            // Dotted grid lines
            leftAxis.setDrawGridLines(true)
            leftAxis.enableGridDashedLine(10f, 10f, 0f)

            val rightAxis = chart.axisRight
            rightAxis.axisMinimum = 0f
            rightAxis.isEnabled = false

            val legend = chart.legend
            legend.isEnabled = true
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            legend.orientation = Legend.LegendOrientation.HORIZONTAL
            legend.form = Legend.LegendForm.CIRCLE

            // A new marker is created on each bind so that it carries the current unit.
            val markerView = FootfallMarkerView(itemView.context, unit)
            // Attach the marker to the chart
            markerView.chartView = chart
            // set the FootfallMarkerView
            chart.marker = markerView

            // The range is set only when there is data, since data.entryCount counts both sets.
            // Example: with 3 periods the range is between 3 and 5 groups and all periods fit;
            // with 10 periods it is exactly 5 groups and the rest is reached by scrolling.
            if (data.entryCount > 0) {
                // set a visible minimum range for the chart
                chart.setVisibleXRangeMinimum(min(data.getDataSetByIndex(0).entryCount.toFloat(), 5f))
                chart.setVisibleXRangeMaximum(5f)
            }
            chart.description = null
            // Hide grid background behind chart data
            chart.setDrawGridBackground(false)
            chart.setBorderColor(foregroundColor)
            // Animate both axes for one second
            chart.animateXY(1000, 1000)
        }

        /**
         * Builds two parallel entry lists, one entry per FootfallData, both at x = index, and
         * collects the periods in the same order. Index i therefore refers to the same period in
         * the bars, the axis labels and the marker.
         */
        fun bindChart(viewData: FootfallChartViewData) {
            val periods = mutableListOf<TurnoverPeriod>()
            val previousYearEntries = mutableListOf<BarEntry>()
            val entries = mutableListOf<BarEntry>()

            for ((index, chartData) in viewData.chartData.withIndex()) {
                val entry = BarEntry(index.toFloat(), chartData.value.toFloat(), chartData)
                entries.add(entry)
                // A missing previous-year value becomes a zero-height bar rather than a skipped
                // entry, so both sets stay the same length for grouping.
                val previousYearValue = chartData.valuePreviousYear ?: 0
                previousYearEntries.add(
                    BarEntry(
                        index.toFloat(),
                        previousYearValue.toFloat(),
                        chartData
                    )
                )
                periods.add(chartData.period)
            }

            val dataSet = BarDataSet(
                entries,
                itemView.context.getString(R.string.footfall_bar_chart_main_label)
            )
            dataSet.color = itemView.context.resolveColorAttr(R.attr.colorPrimary)
            dataSet.highLightColor =
                itemView.context.resolveColorAttr(R.attr.primaryColorLight)
            val previousYearDataSet = BarDataSet(
                previousYearEntries,
                itemView.context.getString(R.string.footfall_bar_chart_additional_label)
            ).apply {
                color = ContextCompat.getColor(itemView.context, R.color.secondaryColor)
                // Taps on previous-year bars do not open the marker, whose main number is the
                // tapped entry's y and is labelled as the current value.
                isHighlightEnabled = false
            }

            // Set order decides bar order inside each group: previous year on the left, current
            // year on the right. It also makes the previous-year set index 0 for setupChart.
            val data = BarData(previousYearDataSet, dataSet)

            setupChart(binding.chart, data, PeriodAxisFormatter(periods), viewData.unit)

            // Scroll to the latest period
            if (periods.size > 0)
                // Asks for the viewport's left edge at the last index. The chart keeps the
                // viewport within the axis range, so when there are more periods than fit, the
                // view ends on the most recent groups.
                binding.chart.moveViewToAnimated(
                    (periods.size - 1).toFloat(),
                    0f,
                    YAxis.AxisDependency.LEFT,
                    1500L
                )
        }

        /**
         * Fills the header and rebuilds the spinner adapters from the view data. In each spinner
         * the first row is a placeholder meaning "all", which the listeners report as null.
         */
        fun bindFilters(chartView: FootfallChartViewData) {
            itemView.context.apply {
                // The title is written only when a sync time exists; otherwise the view keeps
                // whatever text it already holds.
                chartView.lastSyncTime?.let {
                    binding.titleView.text = getString(
                        R.string.footfall_bar_chart_header,
                        DateTimeHelper.getBestDateFormat("dd-MM-yyyy HH:mm").format(it)
                    )
                }
                val name = chartView.providerName
                binding.subtitleView.text = getString(R.string.footfall_provider_title)
                // Glide loads the logo scaled to fit inside the image view. When there is no logo
                // nothing is loaded and the view keeps its current content.
                chartView.providerLogo?.let {
                    Glide.with(binding.imageView).load(it).centerInside().into(binding.imageView)
                }

                // first element can be styled differently it is the placeholder
                val zoneList = chartView.zones
                val zoneAdapter = HintArrayAdapter(
                    this,
                    zoneList,
                    Zone("", getString(R.string.all_zones)),
                    { it.name },
                    R.layout.support_simple_spinner_dropdown_item
                )
                binding.secondSpinner.adapter = zoneAdapter

                // The zone spinner is shown only when there is a real choice. With zero or one
                // zone it is hidden, though its adapter and listener are still set.
                if (chartView.zones.size < 2) {
                    binding.secondSpinner.hide()
                } else {
                    binding.secondSpinner.show()
                }

                // The listener is detached while the selection from the view data is applied, then
                // attached again, so restoring state is not meant to report a choice. With no
                // active zone (all zones) the placeholder stays selected and a zone can be picked.
                chartView.activeZoneFilter?.let {
                    binding.secondSpinner.onItemSelectedListener = null
                    binding.secondSpinner.setSelection(
                        zoneAdapter.getPosition(chartView.activeZoneFilter),
                        false
                    )
                }
                    binding.secondSpinner.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                // Position 0 is the placeholder and is reported as null, meaning
                                // all zones; any other position is looked up in the adapter and
                                // cast to Zone.
                                if (position == 0) {
                                    filterListener.onZoneSelected(null)
                                } else {
                                    filterListener.onZoneSelected(binding.secondSpinner.adapter.getItem(position) as Zone)
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) {
                                filterListener.onZoneSelected(null)
                            }
                        }

                // first element can be styled differently it is the placeholder
                val intervalList = chartView.intervals
                val intervalAdapter = HintArrayAdapter(
                    this,
                    intervalList,
                    Interval("", getString(R.string.all_intervals)),
                    { it.name },
                    R.layout.support_simple_spinner_dropdown_item
                )
                binding.thirdSpinner.adapter = intervalAdapter

                // Same rule as for zones: fewer than two intervals hides the spinner.
                if (chartView.intervals.size < 2) {
                    binding.thirdSpinner.hide()
                } else {
                    binding.thirdSpinner.show()
                }

                // Same pattern as the zone spinner: detach, restore the active interval, reattach.
                // With no active interval the placeholder stays selected and an interval can be picked.
                chartView.activeIntervalFilter?.let {
                    binding.thirdSpinner.onItemSelectedListener = null
                    binding.thirdSpinner.setSelection(
                        intervalAdapter.getPosition(chartView.activeIntervalFilter),
                        false
                    )
                }
                    binding.thirdSpinner.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                if (position == 0) {
                                    filterListener.onIntervalSelected(null)
                                } else {
                                    filterListener.onIntervalSelected(binding.thirdSpinner.adapter.getItem(position) as Interval)
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) {
                                filterListener.onIntervalSelected(null)
                            }
                        }

                // The range spinner is rebuilt only when range filters exist; with an empty list
                // it keeps its previous adapter and listener. Its listener is cleared before the
                // selection is restored, as with the other spinners.
                if (chartView.rangeFilters.isNotEmpty()) {
                    binding.firstSpinner.onItemSelectedListener = null
                    // first element can be styled differently if it is selected and is a placeholder
                    val rangeList = chartView.rangeFilters
                    val rangeAdapter = HintArrayAdapter(
                        this,
                        rangeList,
                        RangeFilter("", getString(R.string.all_intervals_2)),
                        { it.name },
                        R.layout.support_simple_spinner_dropdown_item
                    )
                    binding.firstSpinner.adapter = rangeAdapter

                    // Restores the range whose isSelected flag is set; find yields the first such
                    // filter, or null when none is flagged.
                    binding.firstSpinner.setSelection(
                        rangeAdapter.getPosition(rangeList.find { it.isSelected }),
                        false
                    )
                    binding.firstSpinner.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                // Position 0 is the placeholder and clears the range filter; other
                                // positions are read from the adapter as RangeFilter.
                                if (position == 0) {
                                    filterListener.onRangeSelected(null)
                                } else {
                                    filterListener.onRangeSelected(
                                        binding.firstSpinner.adapter.getItem(position) as RangeFilter
                                    )
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) {
                                filterListener.onRangeSelected(null)
                            }
                        }
                }
            }
        }
    }

    // Callbacks for spinner choices. Each receives null for the placeholder row or when nothing is
    // selected, meaning no filter of that kind.
    interface FilterListener {
        fun onRangeSelected(rangeFilter: RangeFilter?)
        fun onIntervalSelected(interval: Interval?)
        fun onZoneSelected(zone: Zone?)
    }
}
