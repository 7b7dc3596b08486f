/*
 * Shows each MoneyAnswer of the submitted list as one card, looking up its field in the scheme
 * given at construction to get the icon and the question text. DIFF_CALLBACK keys rows by
 * questionId, so a changed amount rebinds the existing card instead of replacing it.
 */
package turnover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardInfoBinding
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.util.fromHtml

/**
 * One card per turnover amount: the field's icon and question from the scheme, and the amount.
 */
class TurnoverFieldAdapter(private val scheme: TurnoverScheme) :
    ListAdapter<MoneyAnswer, TurnoverFieldAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CardInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val answer = getItem(position)
        val context = holder.itemView.context
        // An answer to a field the scheme no longer holds shows its amount only.
        scheme.getTurnoverField(answer.questionId)?.let { field ->
            holder.binding.iconImage.setImageDrawable(context.getDrawable(field.getIconRes(context)))
            holder.binding.subtitleText.text = field.question.fromHtml()
        } ?: run {
            // Holders are recycled, so both views are cleared here. Without this, a card reused
            // for an unknown field would keep the icon and question of the row it showed before.
            holder.binding.iconImage.setImageDrawable(null)
            holder.binding.subtitleText.text = null
        }
        // A null answer sets the amount text to null, which blanks the card's value.
        holder.binding.valueText.text = answer.answer?.formattedValue
    }

    class ViewHolder(val binding: CardInfoBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MoneyAnswer>() {
            // Rows with the same questionId count as the same card. Their contents are then
            // compared with equals to decide whether to rebind.
            override fun areItemsTheSame(oldItem: MoneyAnswer, newItem: MoneyAnswer) = oldItem.questionId == newItem.questionId

            override fun areContentsTheSame(oldItem: MoneyAnswer, newItem: MoneyAnswer) = oldItem == newItem
        }
    }
}
