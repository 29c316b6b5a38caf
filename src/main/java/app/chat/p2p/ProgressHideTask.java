/*
 * Runnable that calls showAudioModeTip(false) on its presenter, turning the audio mode tip off.
 */
package app.chat.p2p;

/**
 * 隐藏进度的任务
 */
public final class ProgressHideTask implements Runnable {
    public final ChatPresenter owner;

    @Override
    public final void run() {
        owner.showAudioModeTip(false);
    }

    public ProgressHideTask(ChatPresenter owner) {
        this.owner = owner;
    }
}
