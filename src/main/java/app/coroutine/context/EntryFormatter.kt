/*
 * Formats one map entry as "key: value" text.
 */
package app.coroutine.context

/**
 * MAP转换成字符串
 */
internal object EntryFormatter : (Map.Entry<*, *>) -> String {
    override fun invoke(input: Map.Entry<*, *>): String {
        return "${input.key}: ${input.value}"
    }
}
