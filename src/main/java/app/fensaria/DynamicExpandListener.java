/*
 * ExpandTextView expand-status listener that keeps a reference to one row's dynamic.
 */
package app.fensaria;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.biz.sweetcircle.view.ExpandTextView;

public final class DynamicExpandListener implements ExpandTextView.OnExpandStatusListener {
    public final FensaRiaDynamic dynamic;

    public DynamicExpandListener(FensaRiaDynamic fensaRiaDynamic) {
        this.dynamic = fensaRiaDynamic;
    }
}
