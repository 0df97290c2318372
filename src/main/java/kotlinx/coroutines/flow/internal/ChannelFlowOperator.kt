/*
 * Collects an upstream flow through k, which subclasses supply to write transformed values to a
 * collector. When no channel is requested, collect runs k directly if the context is unchanged. If
 * only non-interceptor elements differ, it runs k undispatched in the merged context. Otherwise it
 * falls back to ChannelFlow's channel-based collect, and e feeds k a SendingCollector bound to the
 * producer scope.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Channel flow that collects the upstream flow [d] through [k].
 */
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext + this.context // compute resulting collect context
            if (newContext == collectContext) return k(collector) // fast-path native execution

            // fast-path without forking to channel
            if (newContext[ContinuationInterceptor]
                == collectContext[ContinuationInterceptor]) {
                val collectContext1 = coroutineContext
                // Collectors that already send into a channel, or that drop values, are used as
                // they are. Any other collector is wrapped so that its emissions run in the
                // caller's context collectContext1.
                val newContext1 = if (collector is SendingCollector || collector is NopCollector)
                    collector else UndispatchedContextCollector(collector, collectContext1)
                return withContextUndispatched(newContext, newContext1, threadContextElements(newContext)) {
                    k(it)
                }
            }
        }

        // general path
        super.collect(collector)
    }

    override suspend fun e(scope: ProducerScope<T>) {
        k(SendingCollector(scope))
    }

    abstract suspend fun k(collector: FlowCollector<T>)

    override fun toString(): String = "$d -> ${super.toString()}"
}
