/*
 * Used by AppInitializer's Fresco pipeline; decoding goes scan 1, 3, 5, and scan 5 is the first
 * reported good enough, while no scan is ever marked full quality.
 */
package app.res.ids

/**
 * Fresco 渐进式 JPEG 配置。
 * 扫描次数达到 5 次即视为质量足够；下一次要解码的扫描序号为当前扫描序号加 2。
 */
class ProgressiveJpegConfig : com.facebook.imagepipeline.decoder.ProgressiveJpegConfig {
    override fun getQualityInfo(scanNumber: Int): com.facebook.imagepipeline.image.QualityInfo {
        val isGoodEnough = scanNumber >= 5
        val qualityInfo = com.facebook.imagepipeline.image.ImmutableQualityInfo.of(scanNumber, isGoodEnough, false)
        return qualityInfo
    }

    override fun getNextScanNumberToDecode(scanNumber: Int): Int {
        return scanNumber + 2
    }
}
