/*
 * Buffers live-room chat messages and shows them in a RecyclerView at a throttled pace. addMessage
 * shows the first message and the viewer's own non-gift messages at once, and queues the rest in
 * pendingMsgs under the dispatch thread's monitor. The dispatch thread has MsgHandler call
 * flushMessages, waits for that flush to notify it, then sleeps so that flushes are at least 2000
 * ms apart. flushMessages does nothing unless a running dispatch thread is set.
 */
package app.live.room;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.base.ui.view.lrecyclerview.ScrollSpeedLinearLayoutManger;
import com.melvania.velrerex.biz.live.room.bean.RoomMsgBean;

import live.room.callback.RoomListener;
import live.room.state.ChatMessageType;
import app.support.Logger;
import app.state.SessionState;
import app.util.text.StringBuildHelper;
import support.chat.adapter.listener.MessageListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

/**
 * 弹幕容器
 */
public class ChatMsgPanel {



    public RecyclerView recyclerView;
    /**
     * Backs the adapter; once it holds more than 150 entries, flushMessages cuts it back to the
     * newest 50.
     */
    public Vector<RoomMsgBean> allMsgs = new Vector<>();
    public RoomMsgAdapter msgAdapter;
    /**
     * Time of the last flush; the dispatch thread waits until 2000 ms after this time before its
     * next round.
     */
    public long lastUpdateTime = 0;

    public Context context;

    public RoomListener msgSource;

    //刷新handler
    public final MsgHandler handler = new MsgHandler(this);

    /**
     * Calls flushMessages(null) for message 0 on the looper of the thread that builds the panel,
     * because a Handler made without arguments binds to that thread's looper. The panel is held
     * weakly.
     */
    public static class MsgHandler extends Handler{
        public WeakReference<ChatMsgPanel> weakReference;

        public MsgHandler(ChatMsgPanel chatMsgPanel){
            weakReference = new WeakReference<>(chatMsgPanel);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    weakReference.get().flushMessages(null);
                    break;
            }
        }
    }

    public ScrollSpeedLinearLayoutManger layoutManager;

    //等待刷新到UI的消息队列
    public Vector<RoomMsgBean> pendingMsgs =new Vector<>();
    //刷新线程
    public ChatDispatchThread dispatchThread = null;


    public ChatMsgPanel(WeakReference<Activity> context, RecyclerView recyclerView, RoomListener msgSource, MessageListener messageListener){

        this.context = context.get();
        this.recyclerView = recyclerView;
        layoutManager = new ScrollSpeedLinearLayoutManger(context.get(),RecyclerView.VERTICAL,false);
        layoutManager.speedSlow = 60.0F;
        this.recyclerView.setLayoutManager(layoutManager);
        this.msgSource = msgSource;

        if (this.recyclerView!= null){
            this.recyclerView.setVerticalFadingEdgeEnabled(true);
            this.recyclerView.setFadingEdgeLength(60);
        }
        msgAdapter = new RoomMsgAdapter(context.get(),allMsgs,messageListener);

    }




    /**
     * The first message skips the queue and the throttle and refreshes the adapter directly.
     * Gifts, and messages whose sender uid does not match the session uid by
     * StringBuildHelper.builderEqualsString, go to the dispatch thread. The viewer's own non-gift
     * messages are flushed at once. When no dispatch thread is set, a message meant for the queue
     * is not stored.
     */
    public void addMessage(RoomMsgBean msg){
        if (allMsgs.size()==0){
            allMsgs.add(msg);
            msgAdapter.notifyDataSetChanged();
        }else if (!StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "",msg.getUid())||msg.getType()==ChatMessageType.Gift){
            if(dispatchThread != null && dispatchThread!= null) {
                synchronized(dispatchThread) {
                    //pendingMsgs的添加一定不能放在wait()的后面，否则当wait()的过程中如果多添加msg，wait()就始终没有被notify，导致msg显示不出来
                    pendingMsgs.add(msg);
                    dispatchThread.notify();
                }
            }
        }else{
            flushMessages(msg);
        }



    }



    /**
     * While pendingMsgs has entries, it posts message 0 and waits on itself until flushMessages
     * notifies it; otherwise it waits for addMessage to notify it. It stops once running is false
     * or the panel has been collected.
     */
    public static class ChatDispatchThread extends Thread{

        public WeakReference<ChatMsgPanel> weakReference;
        public MsgHandler handler;
        public boolean running =true;

        public ChatDispatchThread(ChatMsgPanel msgPanel,MsgHandler msgHandler){
            super("RoomChatMsgPanelNew");
            weakReference = new WeakReference<>(msgPanel);
            handler = msgHandler;
        }

        @Override
        public void run(){
            while (running&&weakReference.get()!=null){

                if (weakReference.get().pendingMsgs.size()!=0){
                    if (handler!=null){
                        handler.sendEmptyMessage(0);
                        try {
                            synchronized (this){
                                wait();
                            }
                        } catch (
                                InterruptedException e) {
                            Logger.instance.logError(null, e);
                        }
                    }
                }else {
                    try {
                        synchronized (this){
                            wait();
                        }
                    } catch (
                            InterruptedException e) {
                        Logger.instance.logError(null, e);
                    }
                }

                if (running==false){
                    break;
                }
                // Example: a last flush at 10000 ms and a current time of 10500 ms give a 1500 ms
                // sleep; 2000 ms or more since the flush give no sleep.
                long now = System.currentTimeMillis();
                if (now - weakReference.get().lastUpdateTime < 2000){
                    try {
                        Thread.sleep(2000 - now + weakReference.get().lastUpdateTime);
                    } catch (
                            InterruptedException e) {
                        Logger.instance.logError(null, e);
                    }
                }
            }
        }
    }


    /**
     * Passing null drains pendingMsgs, as the handler does; passing a message appends only that
     * message, as addMessage does for own messages. Holding the dispatch thread's monitor stops
     * addMessage from queuing during the move, and the final notify wakes the thread that is
     * waiting on this flush.
     */
    public final void flushMessages(RoomMsgBean msgBean){
        if (msgBean==null&&pendingMsgs.size() == 0){
            return;
        }
        int scrollOffset;
        if (dispatchThread == null || dispatchThread!= null && dispatchThread.running != true) {
            return;
        }
        synchronized(dispatchThread) {
            scrollOffset = 0;
            if(recyclerView != null) {
                int verticalScrollExtent = recyclerView.computeVerticalScrollExtent();
                int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int totalHeight = recyclerView.computeVerticalScrollRange();
                // The position is measured before anything is added, so the view follows new
                // messages only when the user was already at the end; scrollOffset serves only as
                // this flag.
                if(verticalScrollExtent + verticalScrollOffset >= totalHeight) {
                    //到底部了
                    scrollOffset = 1;
                }
            }

            if(msgBean==null) {
                allMsgs.addAll(pendingMsgs);
                pendingMsgs.clear();
            }else{
                allMsgs.add(msgBean);
            }

            // Example: 151 entries give n = 100; removing indices 100 down to 0 deletes 101 items
            // and leaves the newest 50. Removing from the high end keeps the lower indices valid.
            if(allMsgs.size() > 150) {
                int n = allMsgs.size() - 50 - 1;
                for(int i = n; i >= 0; --i) {
                    allMsgs.remove(i);
                }
            }

            lastUpdateTime = System.currentTimeMillis();
            Logger.instance.logDebug("RoomChatMsgPanel", "flush messages count:" + allMsgs.size());
            msgAdapter.notifyDataSetChanged();
            List<RoomMsgBean> messages = msgAdapter.messages;
            int endIndex = (messages != null? messages.size() : 0) - 1;
            if(scrollOffset != 0 && this.recyclerView.getAdapter() != null) {
                if(this.autoScroll) {
                    this.recyclerView.smoothScrollToPosition(endIndex);
                } else if(!this.hasNewMsg) {
                    this.hasNewMsg = true;
                }
            }
            dispatchThread.notify();
        }
    }


    /**
     * When false, messages that arrive while the view is at the bottom set hasNewMsg instead of
     * scrolling.
     */
    public boolean autoScroll = false;
    /**
     * flushMessages sets this flag but does not clear it.
     */
    public boolean hasNewMsg = false;


}
