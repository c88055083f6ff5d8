/*
 * Turns a flow of annotation JSON strings into a flow of annotation lists. Each collect hands the
 * upstream a private collector that decodes every string and passes the list downstream. A null or
 * undecodable string becomes an empty list, so a bad value does not end the flow.
 */
package club.miletor.android.repository

import club.miletor.android.database.entitys.AnnotationData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

// 1. 准备 Flow 桥梁
class CardAnnotationListFlow(
    private val upstream: Flow<String>
) : Flow<List<AnnotationData>> {
    /**
     * Each collect call starts its own upstream collection through a fresh collector.
     */
    override suspend fun collect(collector: FlowCollector<List<AnnotationData>>) {
        upstream.collect(CardAnnotationListCollector(collector))
    }
}

// 2. 准备 转换逻辑
private class CardAnnotationListCollector(
    private val collector: FlowCollector<List<AnnotationData>>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val list = try {
            value?.let { Json.decodeFromString<List<AnnotationData>>(it) } ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
        collector.emit(list)
    }
}
