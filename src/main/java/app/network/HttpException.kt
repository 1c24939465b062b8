/*
 * Uses Apollo's HTTP exception under a shorter name and exposes its code as a property.
 */
package app.network

import com.apollographql.apollo.exception.ApolloHttpException

typealias HttpException = ApolloHttpException

// The HTTP status code of the response.
val HttpException.code: Int get() = code()
