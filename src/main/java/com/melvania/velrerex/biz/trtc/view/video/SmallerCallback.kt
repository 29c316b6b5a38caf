package com.melvania.velrerex.biz.trtc.view.video

import app.ui.permission.PermissionCallback

internal class SmallerCallback(
        private val view: VideoOpPanelView
) : PermissionCallback() {
    /**
     * Runs only after the permission request succeeds.
     */
    override fun onSuccess() {
        "VideoOpPanelView av_chat_op_panel_smaller, isOpenMask:" + view.openMask
        val trtcController = view.trtcHelper

        // Video mode is switched only when a session exists; with no session the callback does
        // nothing.
        trtcController.controller.getSessionInfo()?.let {
            // Passes the panel's current openMask value through to the controller.
            trtcController.controller.setVideoMode(true, view.openMask)
            // The call screen steps aside for the float window, which keeps the call.
            view.getCurrentActivity()?.finish()
        }

    }
}
