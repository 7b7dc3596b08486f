/*
 * Builds the NavDirections for the two navigations out of the group screen. Each pairs a fixed
 * action id with a fresh Bundle that holds one string id. The action classes are private, so
 * callers reach them only through the companion factories. equals and hashCode depend only on that
 * id string, which makes two directions for the same id equal.
 */
package com.ixretec.ixretec.ui.group

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class GroupFragmentDirections {

    companion object {
        fun toAccountFragment(accountId: String): NavDirections {
            return ActionToAccountFragment(accountId)
        }

        fun toCompanyFragment(entityId: String): NavDirections {
            return ActionToCompanyFragment(entityId)
        }
    }

    private class ActionToAccountFragment(private val accountId: String) : NavDirections {
        override val actionId: Int = R.id.action_groupFragment_to_accountFragment

        /**
         * A new Bundle is built on every read, with the id under the "accountId" key.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("accountId", this.accountId)
                return bundle
            }

        /**
         * Identity is checked first; otherwise the directions are equal only when the other object
         * is this same class and has the same accountId.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionToAccountFragment) {
                return false
            }
            if (this.accountId != other.accountId) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return this.accountId.hashCode()
        }

        override fun toString(): String {
            return "ActionGroupFragmentToAccountFragment(accountId=${this.accountId})"
        }
    }

    private class ActionToCompanyFragment(private val entityId: String) : NavDirections {
        override val actionId: Int = R.id.action_groupFragment_to_companyFragment

        /**
         * A new Bundle is built on every read, with the id under the "entityId" key.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("entityId", this.entityId)
                return bundle
            }

        /**
         * Identity is checked first; otherwise the directions are equal only when the other object
         * is this same class and has the same entityId.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionToCompanyFragment) {
                return false
            }
            if (this.entityId != other.entityId) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return this.entityId.hashCode()
        }

        override fun toString(): String {
            return "ActionGroupFragmentToCompanyFragment(entityId=${this.entityId})"
        }
    }
}
