/*
 * Click handler for a treasure box shown in a GiftBoxLayout. It stops the box's current animation,
 * swaps in an auto-playing open-box animation from the app's resources, and schedules the box
 * view's removal. It then posts a prize request for the current room, and the reply goes to
 * RoomBoxCallback. The listener passed in must be a
 * RoomFragment.TreasureCallback.TreasureListener, because it is cast to that type.
 */
package e.c0.a.z.n.b2.c.gift;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RoomBoxResponse;
import com.melvania.velrerex.biz.live.room.view.gift.GiftBoxLayout;

import app.live.room.RoomBoxCallback;
import app.live.room.RoomFragment;
import live.room.state.RoomState;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

/**
 * 宝箱点击监听
 */
public class TreasurePrizeClickListener implements View.OnClickListener {
    public final GiftBoxLayout layout;
    public final SimpleDraweeView view;
    public final GiftBoxLayout.GiftBoxListener listener;

    public TreasurePrizeClickListener(GiftBoxLayout layout, SimpleDraweeView view, GiftBoxLayout.GiftBoxListener listener) {
        this.layout = layout;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        DraweeController controller = view.getController();
        // The view may have no controller, or a controller with no animatable yet; in either case
        // there is nothing to stop.
        if (controller != null) {
            AbstractDraweeController animatable = (AbstractDraweeController) controller;
            Animatable anim = animatable.getAnimatable();
            if (anim != null) anim.stop();
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setAutoPlayAnimations(true);
        AbstractDraweeController imageController = builder
                .setUri(Uri.parse(new StringBuilder("res://")
                        .append(layout.mContext.getPackageName()).append("/")
                        .append(R.drawable.webp_baoxiang_open).toString()))
                .build();
        // Removal runs 5400 ms after the click and is scheduled before the new controller is set.
        // It repeats the logic of RemoveGiftBoxViewRunnable and hides the layout when the last box
        // goes.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                GiftBoxLayout layout  = TreasurePrizeClickListener.this.layout;
                SimpleDraweeView view  = TreasurePrizeClickListener.this.view;
                layout.boxLayout.removeView(view);
                if (layout.boxLayout.getChildCount() <= 0) {
                    layout.setVisibility(View.GONE);
                }
            }
        }, 5400);
        view.setController(imageController);

        // Request the treasure prize with the box's hash sign
        RoomFragment.TreasureCallback.TreasureListener treasureListener = (RoomFragment.TreasureCallback.TreasureListener) listener;
        HashMap<String, String> params = CommonParams.getCommonParams();
        RoomState roomState = RoomState.Holder.INSTANCE;
        // The room and chat-room ids come from the shared RoomState instance, not from the layout.
        params.put("roomid", roomState.roomId);
        params.put("chatRoomid", roomState.chatRoomId);
        params.put("hashSign", treasureListener.this$1.val$b.getHashSign());
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/gift/treasurePrize"), new RequestParams(params),
                new RoomBoxCallback(treasureListener, RoomBoxResponse.class));
    }

}
