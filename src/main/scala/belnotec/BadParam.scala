package belnotec

/**
 * Thrown when a request parameter fails its check; the message says which one.
 */
class BadParam(message: String) extends Exception(message)
