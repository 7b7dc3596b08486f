package widget

import android.content.Context
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * The radio button of one option of a single-choice question, added to its group in code.
 */
class OptionRadioButton(context: Context) : MaterialRadioButton(context)
