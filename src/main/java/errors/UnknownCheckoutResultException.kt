package errors

/** A checkout redirect whose result is neither success nor canceled. */
class UnknownCheckoutResultException : IllegalStateException("Unknown checkout result")
