/*
 * Describes a survey question that asks for a money amount, adding currency, icon and VAT details
 * to the base question. The icon name is mapped to a local drawable at runtime, with a fallback
 * when no drawable matches. Validation only checks that required answers are present. Equality and
 * hashing build on the parent's, so the extra fields also take part.
 */
package com.ixretec.ixretec.api.model

import android.content.Context

import androidx.annotation.DrawableRes

import com.ixretec.ixretec.R
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class TurnoverField(
    id: String?,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String?,
    typeExplanation: String?,
    isRequired: Boolean = true,
    val currency: Currency,
    val icon: String,
    @SerializedName("including_vat") val includingVAT: Boolean,
    val vat: Int?,
    @SerializedName("vat_string") val vatString: String?
) : SurveyQuestion(id, questionType, question, explanation, typeExplanation, isRequired), Serializable {

    /**
     * Parses vatString as a number and reformats it with US grouping and a decimal point, so
     * "1234.5" becomes "1,234.5". Yields null when vatString is null or not numeric.
     */
    val formattedVAT get() = this.vatString?.toDoubleOrNull()?.let { NumberFormat.getNumberInstance(Locale.US).format(it) }

    @DrawableRes
    fun getIconRes(context: Context) : Int {
        // remove first ic- part and replace the other - with _ for integer lookup
        val cleansedIcon = icon.removePrefix("ic-").replace("-", "_")

        // getIdentifier returns 0 when no drawable has that name. For example, "ic-key-metric" is
        // looked up as "key_metric".
        val resId = context.resources.getIdentifier(cleansedIcon, "drawable", context.packageName)

        // return a default icon if cleansed icon doesn't exist locally
        return if (resId != 0) resId else R.drawable.ic_key_metric
    }

    /**
     * Returns a string resource id describing the error, or null when the answer passes.
     */
    fun validate(answer: MoneyAnswer): Int? {
        if (isRequired && answer.answer == null) {
            return R.string.error_answer_required
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TurnoverField) return false
        if (!super.equals(other)) return false

        if (currency != other.currency) return false
        if (icon != other.icon) return false
        if (includingVAT != other.includingVAT) return false
        if (vat != other.vat) return false
        if (vatString != other.vatString) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + includingVAT.hashCode()
        result = 31 * result + (vat ?: 0)
        result = 31 * result + (vatString?.hashCode() ?: 0)
        return result
    }
}
