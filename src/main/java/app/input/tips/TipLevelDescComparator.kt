/*
 * Orders tips by level, highest first, by comparing the second tip's level with the first's.
 */
package app.input.tips

import com.melvania.velrerex.biz.input.tips.InputTipInfo

class TipLevelDescComparator : Comparator<InputTipInfo>{
    override fun compare(info1: InputTipInfo, info2: InputTipInfo): Int {
         return compareValues(info2.level, info1.level)
    }
}
