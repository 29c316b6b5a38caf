/*
 * Handles the result of an IM login started by `LoginManager`. A failure or an exception is first
 * reported through `reportLoginFail`. While `presenter.loginStep` is below 3, a retry is posted to
 * the main handler after 1000 ms; otherwise loading is dismissed and an error toast is shown. On
 * success it stores the IM account and token in preferences, records login parameters, fills and
 * persists `SessionState`, and routes to the profile-completion screen for mode 1 or to the home
 * screen otherwise. Last, it requests a `WatchMan` token.
 */
package app.login;

import android.content.Intent;

import com.melvania.velrerex.bean.UserInfo;
import com.melvania.velrerex.bean.http.login.LoginResponse;
import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;
import com.melvania.velrerex.rn.CCMHomeActivity;
import com.netease.mobsec.WatchMan;
import com.netease.nim.uikit.NIMInitManager;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.util.text2.AccountChecker;
import app.core.async.MainThread;
import app.monitor.StateReporter;
import app.support.Logger;
import app.state.SessionState;
import app.chat.model.ChatHelper;
import app.util.text.StringBuildHelper;
import app.loading.LoadingDialogManager;
import app.util.ToastUtil;

import java.util.Objects;

public class ImLoginCallback implements RequestCallback<LoginInfo>
{
    public final LoginManager presenter;

    public final LoginResponse.LoginData loginData;
    public final String        accountId;
    /**
     * This captured mode decides the routing after success and is passed to retries.
     * `presenter.loginMode` is read separately for `is_phone_login` and `fromThird`.
     */
    public final int loginMode;
    public final LoginInfo loginInfo;

    public ImLoginCallback(LoginManager selfPtr, LoginResponse.LoginData loginData, String accountId, int loginMode, LoginInfo loginInfo) {
        this.presenter = selfPtr; this.loginData = loginData;
        this.accountId = accountId;
        this.loginMode = loginMode;
        this.loginInfo = loginInfo;
    }
    
    @Override
    public void onFailed(int errorCode)
    {
        // `getUid()` is joined to an empty string so the uid reaches the report as text.
        LoginManager.reportLoginFail(this.presenter, "" + this.loginData.getUid()
            , this.loginData.getToken(), this.loginData.getNetease_token()
            , StringBuildHelper.concatStringInt("onFailed:", errorCode));

        int timePass = 1000;
        // `onFailed` retries through `LoginRunnable` with the same arguments. `onException`
        // instead raises `loginStep` itself inside its runnable before calling `loginToNim` again.
        if (this.presenter.loginStep < 3) {
            LoginRunnable task = new LoginRunnable(this, loginMode, loginInfo, loginData, accountId);
            MainThread.handler.postDelayed(task, timePass);
        } else {
            // After the last failed attempt the global loading dialog and the listener's loading
            // are both hidden. The exception path below hides only the listener's.
            LoadingDialogManager mProgressDialog = LoadingDialogManager.getInstance();
            mProgressDialog.setLoadingVisible(false);
            
            LoginManager.LoginListener listener = this.presenter.listener;
            if (listener != null) {
                listener.dismissLoading();
            }
            ToastUtil.showToast("IM登录失败" + errorCode);
        }
    }

    @Override
    public void onException(final Throwable exception)
    {
        LoginManager.reportLoginFail(this.presenter, "" + this.loginData.getUid()
                , this.loginData.getToken(), this.loginData.getNetease_token()
                , StringBuildHelper.newBuilderWithString("onException:")
                        .append(exception.toString())
                        .toString());

        // retry the IM login a few times before giving up
        int timePass = 1000;
        if (this.presenter.loginStep < 3) {
            Runnable task = new Runnable() {
                @Override
                public void run()
                {
                    // Each exception retry raises `loginStep` by one, so retries stop once the
                    // step reaches 3.
                    ImLoginCallback.this.presenter.loginStep++;
                    LoginManager.loginToNim(
                            ImLoginCallback.this.presenter
                            , loginMode, loginInfo
                            , loginData, accountId);
                }
            };
            MainThread.handler.postDelayed(task, timePass);
        } else {
            LoginManager.LoginListener listener = this.presenter.listener;
            if (listener != null) {
                listener.dismissLoading();
            }

            ToastUtil.showToast("IM登录异常");
            Logger logger = Logger.instance;
            exception.toString();
            Objects.requireNonNull(logger);
        }
    }

    @Override
    public void onSuccess(LoginInfo info)
    {
        StateReporter.report(StateReporter.current);
        
        NIMInitManager.IM_LOGOUT = false;
        Objects.requireNonNull(Logger.instance);
        // The account and token are written in two separate synchronous `commit` calls, both keyed
        // to this login's uid.
        ChatHelper.getLoveClubPreferences()
                .edit().putString("love_club_im_account", "" + loginData.getUid())
                .commit();
        ChatHelper.getLoveClubPreferences()
                .edit().putString("love_club_im_token", loginData.getNetease_token())
                .commit();
        // `is_phone_login` is true only for presenter login modes 1, 5 and 6.
        this.presenter.loginParamsStore.put(
                "is_phone_login"
                , this.presenter.loginMode == 1
                        || this.presenter.loginMode == 5
                        || this.presenter.loginMode == 6);
        this.presenter.loginParamsStore.put("openid", ""+loginData.getUid());
        // The session is filled and saved before routing, so the next screen can read the
        // signed-in user.
        this.handleLogin(this.loginData, this.accountId);

        if (loginMode == 1) {
            LoginManager.LoginListener listener = this.presenter.listener;
            if (listener != null) {
                listener.dismissLoading();
                // The listener hears of a cancelled login before it receives the
                // profile-completion intent, all inside the same null check.
                listener.onLoginCancelled();

                Intent perfectInfoIntent =
                        new Intent(this.presenter.context, CCMPerfectInfoActivity.class);
                // Only `reg_model` 1 pre-fills the avatar and nickname. The `fromThird` flag is
                // added only for that case when the presenter mode is 3.
                if (loginData.getReg_model() == 1) {
                    perfectInfoIntent.putExtra("appface", loginData.getAppface());
                    perfectInfoIntent.putExtra("nickname", loginData.getNickname());

                    if (this.presenter.loginMode == 3) {
                        perfectInfoIntent.putExtra("fromThird", true);
                    }
                }
                listener.handleIntent(perfectInfoIntent);
            }
        } else {
            Intent intentHome =
                    new Intent(this.presenter.context, CCMHomeActivity.class);

            LoginManager.LoginListener listener = this.presenter.listener;
            if (listener != null) {
                listener.handleIntent(intentHome);
                
                // The global loading dialog is hidden only when a listener exists to take the home
                // intent.
                LoadingDialogManager mProgressDialog = LoadingDialogManager.getInstance();
                mProgressDialog.setLoadingVisible(false);
            }
        }

        // Senior collection is switched on only around the token request and switched off again
        // right after.
        WatchMan.setSeniorCollectStatus(true);
        WatchMan.getToken(new TokenSendCallback(loginMode));
        WatchMan.setSeniorCollectStatus(false);
    }

    /**
     * 记录登录用户的帐号
     */
    private void handleLogin(final UserInfo data, final String account)
    {
        SessionState sessionState = SessionState.getInstance();
        sessionState.signedIn = false;
        
        sessionState.uid = data.getUid();
        data.getNumid();
        sessionState.sex = data.getSex();
        sessionState.token = data.getToken();
        sessionState.appface = data.getAppface();
        sessionState.nickname = data.getNickname();
        
        sessionState.signedIn = true;
        sessionState.openid = account;
        this.presenter.apiClient.saveUserLoginInfo(sessionState, account);
        
        setRoleInfo(data.getUid(), data.getNickname(), false);
    }

    /**
     * The only lasting effect is that `AccountChecker.expected` is set to this login's uid as
     * text. It is taken from `loginData`, not from the `uid` argument.
     */
    private void setRoleInfo(Integer uid, String nickName, boolean logined)
    {
        String logInfo = "setRoleInfo >>> uid: " + uid + ", nickName: " + nickName + ", inited: " + logined;
        if (uid != null) {
            uid.intValue();
        }
        AccountChecker.expected = ""+loginData.getUid();
    }
}
