/*
 * Carries the two navigation arguments the confirm-workflow dialog needs: a workflow transition
 * and a submission id. `fromBundle` reads both from a `Bundle` and rejects any missing or null
 * value with an exception. `equals`, `hashCode` and `toString` all cover exactly these two fields.
 */
package com.ixretec.ixretec.ui.forms.dialog

import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.NonNull
import androidx.navigation.NavArgs

import com.ixretec.ixretec.api.model.WorkflowTransition

import java.io.Serializable

class ConfirmWorkflowStatusDialogArgs(
  @NonNull val workflowTransition: WorkflowTransition,
  @NonNull val submissionId: String
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ConfirmWorkflowStatusDialogArgs

    if (workflowTransition != other.workflowTransition) return false
    if (submissionId != other.submissionId) return false

    return true
  }

  /**
   * This combines both fields with the usual multiply-by-31 scheme, matching the two fields
   * compared in `equals`.
   */
  override fun hashCode(): Int {
    var result = workflowTransition.hashCode()
    result = 31 * result + submissionId.hashCode()
    return result
  }

  override fun toString(): String {
    return "ConfirmWorkflowStatusDialogArgs(workflowTransition=$workflowTransition" +
    ", submissionId=$submissionId)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmWorkflowStatusDialogArgs {
      // Setting the class loader lets the bundle unmarshal the app's own `WorkflowTransition`
      // type.
      bundle.classLoader = ConfirmWorkflowStatusDialogArgs::class.java.classLoader
      val __workflowTransition : WorkflowTransition?
      if (bundle.containsKey("workflowTransition")) {
        // This runtime check rejects the type before reading unless it is `Parcelable` or
        // `Serializable`. If the type implements neither, an `UnsupportedOperationException` is
        // thrown.
        if (Parcelable::class.java.isAssignableFrom(WorkflowTransition::class.java) ||
            Serializable::class.java.isAssignableFrom(WorkflowTransition::class.java)) {
          // The raw value is cast here. A key that is present but holds null is caught by the
          // check below.
          __workflowTransition = bundle.get("workflowTransition") as WorkflowTransition?
        } else {
          throw UnsupportedOperationException(WorkflowTransition::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__workflowTransition == null) {
          throw IllegalArgumentException("Argument \"workflowTransition\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key and a null value raise different messages, so a crash shows which case
        // happened.
        throw IllegalArgumentException("Required argument \"workflowTransition\" is missing and does not have an android:defaultValue")
      }
      val __submissionId : String?
      if (bundle.containsKey("submissionId")) {
        // A key that exists with a null value reaches the null check below rather than this
        // branch's else.
        __submissionId = bundle.getString("submissionId")
        if (__submissionId == null) {
          throw IllegalArgumentException("Argument \"submissionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"submissionId\" is missing and does not have an android:defaultValue")
      }
      return ConfirmWorkflowStatusDialogArgs(__workflowTransition, __submissionId)
    }
  }
}
