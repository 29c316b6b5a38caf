package app.avchat.ui;

/**
 * The call controller a call screen's view holders report to (answer, hang up, recharge, recover
 * image). AvChatController is the one implementation; the holders cast back to it.
 */
public interface CallListener {
}
