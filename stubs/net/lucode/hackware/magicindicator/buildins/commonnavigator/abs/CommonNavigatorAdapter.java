// Stand-in for MagicIndicator's navigator adapter (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter):
// supplies the tab count and a title view per tab. The defaults give no tabs; a subclass overrides them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

public abstract class CommonNavigatorAdapter {
    /**
     * Abstract in MagicIndicator; here the defaults give zero tabs.
     */
    public int getCount() {
        return 0;
    }

    public View getTitleView(Context context, int index) {
        return null;
    }
}
