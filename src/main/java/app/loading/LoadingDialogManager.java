package app.loading;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.auth.OnLoginResultListener;
import app.auth.OnOneKeyResultListener;
import app.auth.config.AuthPageConfig;
import auth.core.AuthManager;

/**
 * Front of the one-key login authorisation page: it takes the page configuration, opens the page
 * with a listener for the opening and one for the login result, shows or hides the page's loading
 * view and closes the page. The authorisation itself is done by {@link AuthManager}; this class
 * never signs anyone in.
 */
public class LoadingDialogManager {

    /** Code given to the open listener when the page was opened. */
    public static final int CODE_SUCCESS = 1000;
    /**
     * Code given to the open listener when the authorisation page cannot be shown (the one-key
     * SDK has no page to show); callers then fall back to the SMS or bind-phone page.
     */
    public static final int CODE_PAGE_UNAVAILABLE = 1023;

    private static volatile LoadingDialogManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AuthPageConfig portraitConfig;
    private AuthPageConfig landscapeConfig;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the page configuration for portrait and, when not null, for landscape. It has to be set
     * before {@link #openAuthPage}.
     */
    public void setAuthPageConfig(AuthPageConfig portrait, AuthPageConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    /**
     * Opens the authorisation page. openListener hears whether the page opened (1000) or not (any
     * other code); resultListener hears the later login result. With finishOnResult the page
     * closes itself once the result is delivered.
     */
    public void openAuthPage(boolean finishOnResult, final OnLoginResultListener openListener,
            final OnOneKeyResultListener resultListener) {
        AuthManager authManager = AuthManager.getInstance();
        authManager.operatorCallback = openListener;
        authManager.resultCallback = !finishOnResult || resultListener == null ? resultListener
                : new OnOneKeyResultListener() {
                    @Override
                    public void onResult(int code, String data) {
                        resultListener.onResult(code, data);
                        finishAuthPage();
                    }
                };
        authManager.pageConfig = pickConfig(authManager.context);
        final boolean pageShown = authManager.initialized && authManager.rootView != null;
        if (pageShown) {
            authManager.applyAuthPageConfig();
        } else {
            // Without a page there will be no login result either.
            authManager.resultCallback = null;
        }
        if (openListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (pageShown) {
                        openListener.onResult(CODE_SUCCESS, "授权页拉起成功");
                    } else {
                        openListener.onResult(CODE_PAGE_UNAVAILABLE, "授权页不可用");
                    }
                }
            });
        }
    }

    private AuthPageConfig pickConfig(Context context) {
        if (landscapeConfig != null && context != null
                && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            return landscapeConfig;
        }
        return portraitConfig;
    }

    /** Shows or hides the loading view laid over the authorisation page, on the main thread. */
    public void setLoadingVisible(final boolean visible) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AuthPageConfig config = AuthManager.getInstance().pageConfig;
                if (config != null && config.values.loadingView != null) {
                    config.values.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /** Closes the authorisation page and drops its listeners, so no later result reaches a page. */
    public void finishAuthPage() {
        AuthManager authManager = AuthManager.getInstance();
        authManager.operatorCallback = null;
        authManager.resultCallback = null;
        final ViewGroup root = authManager.rootView;
        authManager.rootView = null;
        if (root != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    root.setVisibility(View.GONE);
                }
            });
        }
    }
}
