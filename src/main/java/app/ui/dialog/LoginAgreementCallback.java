package app.ui.dialog;

/**
 * Empty marker interface with no members.
 */
public interface LoginAgreementCallback {
}
