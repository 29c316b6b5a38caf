/*
 * States passed to a pull-to-refresh header layout's setState.
 */
package app.ui.pulltorefresh;

public enum RefreshState {

  NONE,
  RESET,
  PULL_TO_REFRESH,
  RELEASE_TO_REFRESH,
  REFRESHING,
  @Deprecated
  LOADING,
  NO_MORE_DATA
}
