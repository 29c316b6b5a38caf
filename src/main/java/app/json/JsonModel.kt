/*
 * Marker type for classes passed through JsonUtil.
 */
package app.json

interface JsonModel
