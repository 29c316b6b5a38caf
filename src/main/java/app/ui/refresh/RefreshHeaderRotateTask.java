/*
 * Self-reposting Runnable that turns a refresh header's icon 8 degrees per run on the header's
 * main handler. It keeps going until the header leaves STATE_REFRESHING.
 */
package app.ui.refresh;

import com.melvania.velrerex.base.ui.view.lrecyclerview.CCMRefreshHeader;

public class RefreshHeaderRotateTask implements Runnable {

  public final CCMRefreshHeader header;

  public RefreshHeaderRotateTask(CCMRefreshHeader header) {
    this.header = header;
  }

  @Override
  public void run() {
    // Keeps rotating the icon while the header is refreshing
    if (header.state == CCMRefreshHeader.STATE_REFRESHING){
      // The rotation field accumulates without wrapping; for example, 45 runs add 360 degrees.
      header.refreshIcon.setRotation(header.rotation += 8);
      // Queues this same task again, so the loop ends only when the state check above fails.
      header.handler.mainHandler.post(header.handler.whileAttached(this));
    }
  }
}
