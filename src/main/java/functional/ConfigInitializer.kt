package functional

/**
 * A function from I to a non-null O. The readers in app.model.json are handed to Apollo's
 * ResponseReader, which takes only blocks with a non-null result.
 */
typealias ConfigInitializer<I, O> = (I) -> O & Any
