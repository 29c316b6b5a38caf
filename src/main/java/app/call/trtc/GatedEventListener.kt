package app.call.trtc

// Forwards every event to the same method of the delegate, but only while enabled.
class GatedEventListener(val delegate:app.call.trtc.EventListener):app.call.trtc.EventListener{
    /**
     * Starts false, so events arriving before it is switched on are dropped, not queued.
     */
    var enabled=false
    /**
     * Direct events (the engine's error codes) go to the delegate's onRtcErrorEvent.
     */
    override fun onRtcErrorEvent(event:Int,vararg args:Any?){
        if(enabled){
            delegate.onRtcErrorEvent(event,*args)
        }
    }
    override fun onRtcEvent(event:Int,vararg args:Any?){
        if(enabled){
            delegate.onRtcEvent(event,*args)
        }
    }
}
