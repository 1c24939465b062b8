/*
 * Supplies the parsing and request-body members of Apollo's Operation, so an operation class adds
 * only its document, variables, mapper and name. Every parse overload ends in
 * SimpleOperationResponseParser with the operation itself, and every overload without adapters
 * falls back to ScalarTypeAdapters.DEFAULT.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The members Apollo's code generator writes alike into every operation: a response is parsed
 * with the operation's own responseFieldMapper, and the request body carries the query document
 * and no persisted-query hash.
 */
interface OperationDefaults<D : Operation.Data, T, V : Operation.Variables> : Operation<D, T, V> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<T> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer, which is a BufferedSource, so byte input reaches the same
     * parser as streamed input.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<T> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<T> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<T> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The two flags are autoPersistQueries and then withQueryDocument, the same order in which
     * PushTokenEvent's three-argument composeRequestBody passes them on.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)
}

/**
 * Each of these three joins one Apollo operation kind with the shared defaults, so an operation
 * class names a single supertype.
 */
interface DefaultMutation<D : Operation.Data, T, V : Operation.Variables> : Mutation<D, T, V>, OperationDefaults<D, T, V>

interface DefaultQuery<D : Operation.Data, T, V : Operation.Variables> : Query<D, T, V>, OperationDefaults<D, T, V>

interface DefaultSubscription<D : Operation.Data, T, V : Operation.Variables> : Subscription<D, T, V>, OperationDefaults<D, T, V>
