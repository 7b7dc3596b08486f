package validator

/**
 * One check of a view's input; R is the rule's own type, so its setters can return it.
 */
abstract class ValidationRule<V, R : ValidationRule<V, R>> {

    abstract fun validate(view: V): Boolean

    abstract fun errorMessage(): String
}
