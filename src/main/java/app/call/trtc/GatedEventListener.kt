package app.call.trtc

// Forwards every event to the delegate's onEvent3, but only while enabled.
class GatedEventListener(val delegate:app.call.trtc.EventListener):app.call.trtc.EventListener{
    /**
     * Starts false, so events arriving before it is switched on are dropped, not queued.
     */
    var enabled=false
    /**
     * Direct events are also delivered through the delegate's onEvent3.
     */
    override fun onEventDirect(event:Int,vararg args:Any?){
        if(enabled){
            delegate.onEvent3(event,*args)
        }
    }
    override fun onEvent3(event:Int,vararg args:Any?){
        if(enabled){
            delegate.onEvent3(event,*args)
        }
    }
}
