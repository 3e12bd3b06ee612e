package com.belnenia.brandnew.feature.calendar.view

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fp.cheapoair.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import java.util.Locale

/**
 * The calendar's cells: month titles, weekday names, blanks and days; a tap on an active day
 * reports its date.
 */
internal class MonthAdapter(
    monthPattern: String,
    private val onDateClick: (LocalDate) -> Unit
) : ListAdapter<PricesCalendarViewEntity, MonthAdapter.CellHolder>(Diff) {

    private val monthFormatter = DateTimeFormatter.ofPattern(monthPattern, Locale.US)

    class CellHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    public override fun getItem(position: Int): PricesCalendarViewEntity = super.getItem(position)

    fun getPositionOf(date: LocalDate): Int =
        currentList.indexOfFirst { it.date == date && it.type != PricesCalendarViewEntity.Type.DAY_OF_WEEK && it.type != PricesCalendarViewEntity.Type.MONTH }
            .coerceAtLeast(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.calendar_cell_height)
        return CellHolder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        })
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val item = getItem(position)
        val context = holder.label.context
        holder.label.text = when (item.type) {
            PricesCalendarViewEntity.Type.MONTH -> item.date.format(monthFormatter)
            PricesCalendarViewEntity.Type.DAY_OF_WEEK -> item.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.US)
            PricesCalendarViewEntity.Type.NONE -> ""
            else -> item.date.dayOfMonth.toString()
        }
        val active = item.type in ACTIVE
        val selected = item.type in SELECTED
        holder.label.setTextColor(
            when {
                selected -> Color.WHITE
                active -> ContextCompat.getColor(context, R.color.black100)
                else -> ContextCompat.getColor(context, R.color.black32)
            }
        )
        holder.label.setBackgroundColor(if (selected) ContextCompat.getColor(context, R.color.calendar_blue_color) else Color.TRANSPARENT)
        holder.label.setOnClickListener(if (active) android.view.View.OnClickListener { onDateClick(item.date) } else null)
        holder.label.isClickable = active
    }

    private object Diff : DiffUtil.ItemCallback<PricesCalendarViewEntity>() {
        override fun areItemsTheSame(oldItem: PricesCalendarViewEntity, newItem: PricesCalendarViewEntity) =
            oldItem.date == newItem.date && (oldItem.type == PricesCalendarViewEntity.Type.MONTH) == (newItem.type == PricesCalendarViewEntity.Type.MONTH)

        override fun areContentsTheSame(oldItem: PricesCalendarViewEntity, newItem: PricesCalendarViewEntity) = oldItem == newItem
    }

    companion object {
        private val SELECTED = setOf(
            PricesCalendarViewEntity.Type.DEPART, PricesCalendarViewEntity.Type.RETURN, PricesCalendarViewEntity.Type.SINGLE,
            PricesCalendarViewEntity.Type.SELECTED_ACTIVE
        )
        private val ACTIVE = SELECTED + setOf(
            PricesCalendarViewEntity.Type.DEFAULT, PricesCalendarViewEntity.Type.TODAY, PricesCalendarViewEntity.Type.BETWEEN,
            PricesCalendarViewEntity.Type.FIRST
        )
    }
}

/**
 * A cell that stands for a day, rather than a title, weekday name or blank.
 */
internal fun isDayType(type: PricesCalendarViewEntity.Type) = type != PricesCalendarViewEntity.Type.MONTH &&
    type != PricesCalendarViewEntity.Type.DAY_OF_WEEK && type != PricesCalendarViewEntity.Type.NONE
