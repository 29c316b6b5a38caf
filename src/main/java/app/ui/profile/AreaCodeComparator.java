package app.ui.profile;

import app.ui.areacode.AreaCodeItem;
import com.melvania.velrerex.login.activity.CCMAreaCodeActivity;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Comparator;

public class AreaCodeComparator implements Comparator {

    public AreaCodeComparator(CCMAreaCodeActivity activity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        AreaCodeItem areaCodeItem = (AreaCodeItem) obj;
        AreaCodeItem areaCodeItem2 = (AreaCodeItem) obj2;
        // Only the first character of each name is compared, and only when the first item's name
        // starts with a Chinese character. An empty name makes charAt throw.
        if (Pinyin.isChinese(areaCodeItem.name.charAt(0))) {
            return Pinyin.toPinyin(areaCodeItem.name.charAt(0)).compareTo(Pinyin.toPinyin(areaCodeItem2.name.charAt(0)));
        }
        // Otherwise whole names are compared by plain String order.
        return areaCodeItem.name.compareTo(areaCodeItem2.name);
    }
}
