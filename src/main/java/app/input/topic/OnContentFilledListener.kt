/*
 * Single-method callback that receives a content string when a topic view fills text in.
 */
package app.input.topic

interface OnContentFilledListener {
    fun onFillContent(content: String)
}
