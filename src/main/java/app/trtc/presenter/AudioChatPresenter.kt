/*
 * Mirrors the call controller's speaker state onto an audio chat view: the listener forwards each
 * onSpeakerChanged value to setSpeakerOn and is registered when the presenter is built.
 */
package app.trtc.presenter

import app.call.error.RtcCalling
import app.call.error.RtcCallingListener
import com.melvania.velrerex.biz.trtc.view.audio.AudioChatView

class AudioChatPresenter(audioView: AudioChatView?) {
    var view: AudioChatView? = null

    val listener = object : RtcCallingListener() {
        override fun onSpeakerChanged(speakerOn: Boolean) {
            view?.setSpeakerOn(speakerOn)
        }
    }

    /**
     * A null view throws here, before view is assigned.
     */
    var controller = RtcCalling.RtcCallingFactory.getInstance(audioView!!.context)

    init {
        view = audioView
        controller.addListener(listener)
    }
}
