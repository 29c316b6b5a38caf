/*
 * One-method callback that GuideSettingDialog hands to its action button's click listener.
 */
package app.ui.dialog

interface DialogActionListener {
    fun onAction()
}
