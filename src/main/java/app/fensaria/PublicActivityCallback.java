/*
 * Implements MediaAdapter.Listener with no methods of its own and only carries the publish
 * activity, which click listeners read back after casting.
 */
package app.fensaria;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaPublicActivity;

public final class PublicActivityCallback implements MediaAdapter.Listener {
    public final CCMFensaRiaPublicActivity activity;

    public PublicActivityCallback(CCMFensaRiaPublicActivity activity) {
        this.activity = activity;
    }
}
