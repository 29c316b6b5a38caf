/*
 * Builds the live-room menu popup from a layout, shows or hides its entries by room type, and
 * gives each entry a click listener that receives this popup. The constructor does all of the
 * setup: it finds the views, sets their visibility, attaches the listeners, then measures the root
 * view so the window takes its content's size. After that, setManageVisible lets callers toggle
 * the manage entry.
 */
package app.live.roomdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import live.room.callback.RoomController;

/**
 * 直播间菜单弹框
 */
public class RoomMenuPopup extends PopupWindow {

    /**
     * Room controller; the constructor casts it to CCMRoomBaseNewActivity to read roomType, so any
     * other implementation makes construction throw.
     */
    public RoomController host;
    public MenuTarget menuTarget;
    public View rootView;
    /**
     * Natural size of the content, measured once in the constructor and used as the window's width
     * and height.
     */
    public int menuWidth, menuHeight;

    //美颜、贴纸、摄像头
    public LinearLayout beautyButton, stickerButton, cameraButton;
    //管理成员
    public LinearLayout manageButton;
    //连麦,窗口，弹幕，分享，耳返
    public LinearLayout liveMicButton,windowButton,danmuButton,shareButton,earsBackButton;
    /**
     * These icons are looked up here but their images are not changed in the constructor.
     */
    public ImageView liveMicIcon, danmuIcon, earsBackIcon;
    /**
     * Separators between entries; each is shown or hidden together with its entry, for example
     * divider5 with the window entry and divider3 with the manage entry.
     */
    public View divider1,divider2,divider3,divider4,divider5,divider6,divider7;

    public RoomMenuPopup(Context context, RoomController host, MenuTarget menuTarget) {
        super(context);
        this.host = host;
        this.menuTarget = menuTarget;
        rootView = LayoutInflater.from(context).inflate(R.layout.pw_room_menu_layout, null);
        beautyButton = (LinearLayout) rootView.findViewById(R.id.room_menu_beauty);
        stickerButton = (LinearLayout) rootView.findViewById(R.id.room_menu_sticker);
        cameraButton = (LinearLayout) rootView.findViewById(R.id.room_menu_camera);
        manageButton = (LinearLayout) rootView.findViewById(R.id.room_menu_manage);
        liveMicButton = (LinearLayout) rootView.findViewById(R.id.room_menu_lianmai);
        liveMicIcon = (ImageView) rootView.findViewById(R.id.room_menu_lianmai_icon);
        windowButton = (LinearLayout) rootView.findViewById(R.id.room_menu_window);
        danmuButton = (LinearLayout) rootView.findViewById(R.id.room_menu_danmu);
        danmuIcon = (ImageView) rootView.findViewById(R.id.room_menu_danmu_icon);
        shareButton = (LinearLayout) rootView.findViewById(R.id.room_menu_share);
        earsBackButton = (LinearLayout) rootView.findViewById(R.id.room_menu_ears_back);
        earsBackIcon = (ImageView) rootView.findViewById(R.id.room_menu_ears_back_icon);
        divider1 = rootView.findViewById(R.id.room_menu_line1);
        divider2 = rootView.findViewById(R.id.room_menu_line2);
        divider3 = rootView.findViewById(R.id.room_menu_line3);
        divider4 = rootView.findViewById(R.id.room_menu_line4);
        divider5 = rootView.findViewById(R.id.room_menu_line5);
        divider6 = rootView.findViewById(R.id.room_menu_line6);
        divider7 = rootView.findViewById(R.id.room_menu_line7);

        // roomType 2 shows the beauty, sticker, camera, manage, ear-return and mic entries with
        // their dividers, and hides the window entry and divider5. Any other type hides that group
        // except manageButton, which, like the window entry, keeps the visibility the layout gave
        // it.
        if (((CCMRoomBaseNewActivity)host).roomType == 2){
            windowButton.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);

            beautyButton.setVisibility(View.VISIBLE);
            stickerButton.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            cameraButton.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            manageButton.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            earsBackButton.setVisibility(View.VISIBLE);
            divider7.setVisibility(View.VISIBLE);
            liveMicButton.setVisibility(View.VISIBLE);
            divider4.setVisibility(View.VISIBLE);
        }else {
            beautyButton.setVisibility(View.GONE);
            stickerButton.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            cameraButton.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            earsBackButton.setVisibility(View.GONE);
            divider7.setVisibility(View.GONE);
            liveMicButton.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
        }
        // The share entry and its divider are shown for every room type.
        shareButton.setVisibility(View.VISIBLE);
        divider6.setVisibility(View.VISIBLE);

        // Each entry's listener is built with this popup; the root view gets DismissClickListener,
        // so taps on the popup's own background are handled too.
        beautyButton.setOnClickListener(new LiveMasterClickListener(this));
        cameraButton.setOnClickListener(new ReloadClickListener(this));
        stickerButton.setOnClickListener(new PropClickListener(this));
        manageButton.setOnClickListener(new ChatMenuClickListener(this));
        liveMicButton.setOnClickListener(new SettingLinkClickListener(this));
        windowButton.setOnClickListener(new SmallWindowClickListener(this));
        danmuButton.setOnClickListener(new DanmuToggleClickListener(this));
        shareButton.setOnClickListener(new HideAndRefreshClickListener(this));
        earsBackButton.setOnClickListener(new RefreshClickListener(this));
        rootView.setOnClickListener(new DismissClickListener(this));

        setContentView(rootView);

        // UNSPECIFIED specs let the root view report its natural content size before it is shown,
        // so the window can be sized to exactly that.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        menuWidth = rootView.getMeasuredWidth();
        menuHeight = rootView.getMeasuredHeight();
        // 设置弹框的宽度为布局文件的宽
        setWidth(menuWidth);
        // 设置弹框的高度为包裹内容高
        setHeight(menuHeight);
        // 设置弹框可触
        setFocusable(true);
        // 让触摸屏幕后，popWindow自动消失
        // 触摸popWindow外的区域，popWindow也会自动消失
        // 前提，setFocusable为true
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The bottom animation style is applied to both showing and hiding the popup.
        setAnimationStyle(R.style.GiftNumAnimBottom);
    }

    /**
     * Toggles the manage entry and divider3 together so the divider never shows without its entry,
     * overriding whatever the constructor set.
     */
    public void setManageVisible(boolean visible) {
        if (visible) {
            manageButton.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
        } else {
            manageButton.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
        }
    }

    /**
     * Empty marker interface; the constructor only stores the instance in menuTarget.
     */
    public interface MenuTarget {
    }
}
