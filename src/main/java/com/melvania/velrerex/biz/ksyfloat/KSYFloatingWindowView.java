/*
 * A draggable floating window that shows the shared player's video through a TextureView. When the
 * texture becomes available, it is wrapped in a Surface and handed to PlayerManager's player; that
 * Surface is released when the texture is destroyed. Touches move the window through WindowManager
 * by writing layoutParams, so that field must be non-null before a drag begins. A tap that moves
 * less than 5 px hides the window and re-enters the live room described by RoomState on the main
 * thread. The close button exits the room instead.
 */
package com.melvania.velrerex.biz.ksyfloat;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.HallMasterData;

import app.res.ids.ActivityStack;
import live.room.state.RoomState;
import app.media.player.PlayerManager;
import app.install.ui.LinkRouter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class KSYFloatingWindowView extends RelativeLayout {

    public Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public float downRawX;
    public float downRawY;
    public float touchX;
    public float touchY;
    public float offsetX;
    public float offsetY;

    public int statusBarHeight;

    public TextureView playerView;
    public Surface playSurface;
    public ImageView closeButton;

    public static final int DEFAULT_INDEX;

    public KSYFloatingWindowView(Context context) {
        super(context);
        initView(context);
    }

    public KSYFloatingWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KSYFloatingWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The height is cached in statusBarHeight. If the lookup fails it stays 0, and it is tried
     * again on the next call.
     */
    private int getStatusBarHeight(){
        if(statusBarHeight == 0) {
            try {
                // Reflection reads the framework's internal status_bar_height resource id. It is
                // then turned into pixels through this view's resources.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (int) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public final void initView(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.room_floating_window, this);
        playerView = (TextureView)findViewById(R.id.room_floating_window_player_view);
        closeButton = (ImageView)findViewById(R.id.room_floating_window_close);
        // The listener is attached now, so the player gets a surface as soon as the texture exists
        // after the view is attached.
        playerView.setSurfaceTextureListener(surfaceTextureListener);
        closeButton.setOnClickListener(closeClickListener);
    }

    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // An existing Surface is reused, so a repeated availability callback doesn't wrap the
            // texture twice.
            if (playSurface == null)
                playSurface = new Surface(surface);
            if(PlayerManager.getInstance().mediaPlayer != null){
                // Clearing the surface first detaches the player from its previous output before
                // it takes this one. If no player exists, the Surface is just kept for
                // getPlaySurface.
                PlayerManager.getInstance().mediaPlayer.player.setSurface(null);
                PlayerManager.getInstance().mediaPlayer.player.setSurface(playSurface);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The Surface is released and nulled, so the next availability callback builds a fresh
            // one.
            if(playSurface != null){
                playSurface.release();
                playSurface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture; only the
            // wrapping Surface is released here.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing leaves the room through RoomState rather than only removing this view.
            RoomState.Holder.INSTANCE.exitRoom(context);
        }
    };

    public Surface getPlaySurface() {
        return playSurface;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The offset is the touch point inside the view. Subtracting it on move keeps that
                // point under the finger.
                offsetX = event.getX();
                offsetY = event.getY();
                downRawX = event.getRawX();
                // Raw Y is shifted by the status bar height so it matches the coordinates written
                // to layoutParams.y. For example, raw Y 530 with a 50 px bar and a touch 30 px
                // into the view gives a window y of 450.
                downRawY = event.getRawY() - getStatusBarHeight();
                touchX = downRawX;
                touchY = downRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getRawX();
                touchY = event.getRawY() - getStatusBarHeight();
                layoutParams.x = (int) (touchX - offsetX);
                layoutParams.y = (int) (touchY - offsetY);
                windowManager.updateViewLayout(this,layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // These locals shadow the offset fields and measure the total movement from down
                // to the last move. Down at (100,200) with the last move at (103,202) gives 3 and
                // 2, which counts as a tap; with no move at all both are 0.
                float offsetX = Math.abs(downRawX - touchX);
                float offsetY = Math.abs(downRawY - touchY);
                if(offsetX < 5 && offsetY < 5){
                    // The room switch is posted to the main looper, so it runs on the UI thread
                    // after this event finishes.
                    Handler mainHandler = new Handler(context.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppCompatActivity activity = ActivityStack.getInstance().top();
                            // Nothing happens unless the top activity is a BaseActivity.
                            if(activity instanceof BaseActivity){
                                final WeakReference<BaseActivity> activityWeakReference = new WeakReference<>((BaseActivity)activity);
                                RoomState roomState = RoomState.Holder.INSTANCE;
                                roomState.hideFloatingWindow(activityWeakReference.get());
                                HallMasterData masterData = new HallMasterData();
                                masterData.setPull_stream(roomState.pullStreamUrl);
                                // An empty room id becomes 0. A non-numeric one makes
                                // Integer.valueOf throw.
                                masterData.setRoomid(TextUtils.isEmpty(roomState.roomId) ? 0 : Integer.valueOf(roomState.roomId));
                                masterData.setAppface(roomState.appFace);
                                masterData.setRoombg(roomState.roomBackground);
                                masterData.setNickname(roomState.masterId);
                                masterData.setChatRoomid(roomState.chatRoomId);
                                LinkRouter.enterLiveRoom(new WeakReference<Context>(activityWeakReference.get()),masterData,true);
                            }
                        }
                    });
                }
                break;
        }
        // Returning true for every action consumes the whole gesture, which is what lets MOVE and
        // UP reach this view after DOWN.
        return true;
    }

    static {

        DEFAULT_INDEX = 0;
    }
}
