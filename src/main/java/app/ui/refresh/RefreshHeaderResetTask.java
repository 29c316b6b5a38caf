package app.ui.refresh;

import com.melvania.velrerex.base.ui.view.lrecyclerview.CCMRefreshHeader;

/**
 * Returns the header to its normal state when run.
 */
public class RefreshHeaderResetTask implements Runnable {

  public final CCMRefreshHeader header;

  public RefreshHeaderResetTask(CCMRefreshHeader header) {
    this.header = header;
  }

  @Override
  public void run() {
    header.setState(CCMRefreshHeader.STATE_NORMAL);
  }
}
