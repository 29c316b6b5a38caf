/*
 * Same descending-level order. InputTipsPresenter sorts with this one before picking a tip.
 */
package app.input.tips

import com.melvania.velrerex.biz.input.tips.InputTipInfo

internal class TipLevelDescComparatorAlt : Comparator<InputTipInfo> {
    override fun compare(info1: InputTipInfo, info2: InputTipInfo): Int {
        return compareValues(info2.level, info1.level)
    }
}
