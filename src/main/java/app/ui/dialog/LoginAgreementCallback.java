package app.ui.dialog;

/**
 * The type of LoginAgreementDialog's callback. It declares no methods: the dialog's agree and
 * disagree listeners cast the callback to LoginPermissionCallback to reach the login activity.
 */
public interface LoginAgreementCallback {
}
