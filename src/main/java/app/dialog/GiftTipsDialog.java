/*
 * Dialog telling the user that the other side allows video or voice chat only with close friends,
 * and offering a gift to get there. The constructor inflates the layout and looks up gift 50014 in
 * GiftCache. It then fills text and images by the user's gender from SessionState and by type. For
 * male users the button tries to send that gift once through the container's ModuleProxy. For
 * others the button only closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.gift.cache.IMGiftBean;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;

import app.gift.cache.GiftCache;
import app.state.SessionState;
import app.util.ToastUtil;
import app.util.text.StringBuildHelper;

import java.lang.ref.WeakReference;

public class GiftTipsDialog extends Dialog implements View.OnClickListener {
    public Window window;
    public ImageView topImage,giftImage;
    public TextView titleText,detailText,buttonText;
    public RelativeLayout closeMenu;
    public LinearLayout buttonLayout;
    public Context context;
    /**
     * Types 3 and 4 pick the video or voice image and title; other values keep the layout's
     * defaults. Sending only acts for values 1 to 4.
     */
    public int type;
    /**
     * Read only for its URL, name, coin value and id, and every use checks it against null first.
     */
    public IMGiftBean.IMGift gift;

    public Container container;

    public GiftTipsDialog(Container container, Context context, int type) {
        super(context, R.style.msDialogTheme);
        this.type = type;
        this.context =context;
        this.container=container;
        window = getWindow();
        window.setContentView(R.layout.dialog_bar_newtips);
        // Width and height both wrap the content, so the dialog is only as large as its layout.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        buttonLayout = findViewById(R.id.bar_tips_dialog_btn);


        titleText = findViewById(R.id.bar_tips_dialog_text1);
        giftImage = findViewById(R.id.left_giftimg);
        detailText = findViewById(R.id.left_giftext);

        topImage = findViewById(R.id.top_img);
        buttonText = findViewById(R.id.btn_text);

        closeMenu = findViewById(R.id.close_menu);

        // gift stays null if the cache holds no gift with id 50014. The type 3 and 4 branches
        // below and the send action then skip the gift details.
        if(GiftCache.getInstance().getImGifts()!=null) {
            // The list is fetched from the cache on every pass and each entry is cast to
            // IMGiftBean.IMGift; the first match ends the search.
            for(int i=0;i<GiftCache.getInstance().getImGifts().size();i++){
                if("50014".equals(((IMGiftBean.IMGift) GiftCache.getInstance().getImGifts().get(i)).getGiftid())){
                    gift = (IMGiftBean.IMGift) GiftCache.getInstance().getImGifts().get(i);
                    break;
                }
            }
        }

        closeMenu.setOnClickListener(this);
        buttonLayout.setOnClickListener(this);

        // Male users get a gift-send button, the close control and the gift image. Other users get
        // a plain confirm button, no close control, and a fixed hint about reaching 15 replies in
        // text chat.
        if(SessionState.getInstance().isMan()){
            buttonText.setText("立即送礼升级");
            closeMenu.setVisibility(View.VISIBLE);
            giftImage.setVisibility(View.VISIBLE);
        }else {
            buttonText.setText("确定!");
            closeMenu.setVisibility(View.GONE);
            giftImage.setVisibility(View.GONE);
            detailText.setText("先和他文字聊聊吧，他回复你达到15句，即可成为密友");
        }

        if(type == 3){//视频聊天
            //图片
            StringBuildHelper.setDrawableFromResource(context,R.drawable.no_chat_video,topImage);
            titleText.setText("对方设置了只和密友视频聊");
            if(gift!=null) ToastUtil.glideWith(context).load(gift.getGiftUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.withCrossFade()).into(giftImage);

            if(SessionState.getInstance().isMan()&&gift!=null){
                // Builds the offer text from the gift's name and its coin value times one; a gift
                // worth 520 shows 520 in the line.
                detailText.setText(StringBuildHelper.newBuilderWithString("送1个“").append(gift.getName()).append("”礼物(共").append(gift.getCoin()*1).append("元宝)，立即成为密友吧！").toString());
            }

        }else if(type == 4){//语音聊天
            //图片
            StringBuildHelper.setDrawableFromResource(context,R.drawable.no_chat_voice,topImage);
            titleText.setText("对方设置了只和密友语音聊");
            if(gift!=null) ToastUtil.glideWith(context).load(gift.getGiftUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.withCrossFade()).into(giftImage);

            if(SessionState.getInstance().isMan()&&gift!=null){
                detailText.setText(StringBuildHelper.newBuilderWithString("送1个“").append(gift.getName()).append("”礼物(共").append(gift.getCoin()*1).append("元宝)，立即成为密友吧！").toString());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_tips_dialog_btn:
                if(SessionState.getInstance().isMan()) {
                    // A male user with no container returns here without dismissing, so the dialog
                    // stays open.
                    if(container==null)return;
                    if(type<=4&&type>=1&&container!=null){
                        // The proxy is held weakly and may already be gone. The send is skipped
                        // then, and also when no gift was cached, but the dialog still closes
                        // below.
                        WeakReference<ModuleProxy> proxyRef = container.proxy;
                        if(proxyRef!=null){
                            ModuleProxy proxy = proxyRef.get();
                            if(proxy!=null&&gift!=null){
                                proxy.sendGiftMessage(gift.getGiftid(), 1,gift.getCoin(), gift.getName(), false);
                            }
                        }
                    }
                }
                this.dismiss();
                break;
            // The close control only dismisses; it is hidden for non-male users, so they leave
            // through the button.
            case R.id.close_menu:
                this.dismiss();
                break;

        }
    }

}
