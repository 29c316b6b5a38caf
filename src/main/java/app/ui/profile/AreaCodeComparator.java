package app.ui.profile;

import app.ui.areacode.AreaCodeItem;
import com.melvania.velrerex.login.activity.CCMAreaCodeActivity;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Comparator;

public class AreaCodeComparator implements Comparator {

    public AreaCodeComparator(CCMAreaCodeActivity activity) {
    }

    @Override
    public int compare(Object first, Object second) {
        AreaCodeItem firstItem = (AreaCodeItem) first;
        AreaCodeItem secondItem = (AreaCodeItem) second;
        // A name that starts with a Chinese character is keyed by the pinyin of that first character
        // only. An empty name makes charAt throw.
        // Any other name is keyed by the whole name; keys are compared by plain String order.
        return sortKey(firstItem).compareTo(sortKey(secondItem));
    }

    private static String sortKey(AreaCodeItem item) {
        char first = item.name.charAt(0);
        return Pinyin.isChinese(first) ? Pinyin.toPinyin(first) : item.name;
    }
}
