package functional

/**
 * A function from I to O; the readers in app.model.json are ConfigInitializer<Any?, Any?>.
 */
typealias ConfigInitializer<I, O> = (I) -> O
