package ext.core.app.biz.chat.avchat.gift;

/**
 * The call screen's tie to its GiftManager: set while the screen is alive and cleared in its
 * onDestroy, so gift replies that arrive later no longer reach it.
 */
public interface GiftCallback {
}
