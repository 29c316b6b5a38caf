/*
 * Shows an invitation dialog as wide as the screen, with four share rows and a close button, and
 * shares the invitation through ShareHelper. The constructor sets the window's layout and size,
 * finds the rows and makes the dialog their click listener. onClick dismisses on close. For any
 * other row it first asks for read and write storage permission. After the permission helper
 * reports success, the clicked row's platform config from the invitation is copied into a new
 * ShareBean. That bean is handed to ShareHelper with the row's target index, and the dialog is
 * dismissed.
 */
package app.ui.misc;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.ShareBean;
import com.melvania.velrerex.bean.http.InvitationShareResponse;

import app.coroutine.context.ShareHelper;
import app.core.async.ScreenMetrics;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;

/**
 * 支持分享到微信朋友圈
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
 /**
  * Each row's view id picks the share branch in onClick, and both WeChat rows read the same WeChat
  * config.
  */
 public LinearLayout wechatMenu, wechatFriendMenu, qqMenu, qzoneMenu;
 public RelativeLayout closeLayout;
 public View twoMenuView;
 public View menuLayout;
 /**
  * Supplies the share URL used by every target and, through getShareCfg(), the per-platform icon,
  * text, title, image and sys values.
  */
 public InvitationShareResponse.InvitationShare invitation;
 /**
  * Replaced with a fresh ShareBean on every share click, so no values carry over between targets.
  */
 public ShareBean shareData;
 public WebView contentWeb;
 public Context context;
 public ShareHelper shareHelper;
 public Window window;

 public ShareDialog(final Context context, final InvitationShareResponse.InvitationShare invitation) {
  super(context, R.style.msDialogTheme);

  this.context = context;
  this.invitation = invitation;
  window = getWindow();
  if (window != null) {
   // The layout is placed in the window first, because the findViewById calls below look up views
   // in that content.
   window.setContentView(R.layout.dialog_invitation);
   WindowManager.LayoutParams lp = window.getAttributes();
   // The width is taken from ScreenMetrics.width, and the height wraps the content.
   lp.width = ScreenMetrics.width;
   lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
   window.setAttributes(lp);
  }

  // Created once per dialog and reused by every share branch.
  shareHelper = new ShareHelper(this.context);
  wechatMenu = (LinearLayout) findViewById(R.id.wechat_menu);
  wechatFriendMenu = (LinearLayout) findViewById(R.id.wechat_firend);
  qqMenu = (LinearLayout) findViewById(R.id.qq_menu);
  qzoneMenu = (LinearLayout) findViewById(R.id.qqqznoe_menu);
  contentWeb = (WebView) findViewById(R.id.invitaiton_content_web);
  closeLayout = (RelativeLayout) findViewById(R.id.invitaiton_friend_close);

  wechatMenu.setOnClickListener(this);
  wechatFriendMenu.setOnClickListener(this);
  qqMenu.setOnClickListener(this);
  qzoneMenu.setOnClickListener(this);
  closeLayout.setOnClickListener(this);

  twoMenuView = findViewById(R.id.invitaiton_friend_menu_two);
  menuLayout = findViewById(R.id.invitaiton_friend_menu_layout);
  // Both menu containers are forced visible, whatever visibility the layout file gives them.
  twoMenuView.setVisibility(View.VISIBLE);
  menuLayout.setVisibility(View.VISIBLE);
 }

 @Override
 public void onClick(final View v) {
  // The close button dismisses at once; storage permissions are requested before any other click
  // is handled.
  if (v.getId() == R.id.invitaiton_friend_close) {
   dismiss();
   return;
  }
  // Only onSuccess is overridden, so the share branches run only once the permission helper
  // reports success. The clicked view v is final so that this callback can still read its id
  // later.
  PermissionHelper.request(new PermissionCallback() {
   @Override
   public void onSuccess() {
    // Each share branch builds the bean from one platform config and passes a fixed index: 0 for
    // wechat_menu, 1 for wechat_firend, 2 for qq_menu and 3 for qqqznoe_menu.
    switch (v.getId()) {
    case R.id.wechat_menu:
     shareData = new ShareBean();
     shareData.setTargetUrl(invitation.getShareUrl());
     shareData.setImageIconURL(invitation.getShareCfg().getWechat().getIcon());
     shareData.setShareContent(invitation.getShareCfg().getWechat().getContent());
     shareData.setShareTitle(invitation.getShareCfg().getWechat().getTitle());
     shareData.setImg(invitation.getShareCfg().getWechat().getImg());
     shareData.setSys(invitation.getShareCfg().getWechat().getSys());
     shareHelper.share(shareData, 0);
     // The dismiss call comes after share() returns.
     ShareDialog.this.dismiss();
     break;

    case R.id.wechat_firend:
     // Built from the same WeChat config as the row above; only the index 1 passed to share()
     // differs.
     shareData = new ShareBean();
     shareData.setTargetUrl(invitation.getShareUrl());
     shareData.setImageIconURL(invitation.getShareCfg().getWechat().getIcon());
     shareData.setShareContent(invitation.getShareCfg().getWechat().getContent());
     shareData.setShareTitle(invitation.getShareCfg().getWechat().getTitle());
     shareData.setImg(invitation.getShareCfg().getWechat().getImg());
     shareData.setSys(invitation.getShareCfg().getWechat().getSys());
     shareHelper.share(shareData, 1);
     ShareDialog.this.dismiss();
     break;

    case R.id.qq_menu:
     shareData = new ShareBean();
     shareData.setTargetUrl(invitation.getShareUrl());
     shareData.setImageIconURL(invitation.getShareCfg().getQq().getIcon());
     shareData.setShareContent(invitation.getShareCfg().getQq().getContent());
     shareData.setShareTitle(invitation.getShareCfg().getQq().getTitle());
     shareData.setImg(invitation.getShareCfg().getQq().getImg());
     shareData.setSys(invitation.getShareCfg().getQq().getSys());
     shareHelper.share(shareData, 2);
     ShareDialog.this.dismiss();
     break;

    case R.id.qqqznoe_menu:
     shareData = new ShareBean();
     shareData.setTargetUrl(invitation.getShareUrl());
     shareData.setImageIconURL(invitation.getShareCfg().getQzone().getIcon());
     shareData.setShareContent(invitation.getShareCfg().getQzone().getContent());
     shareData.setShareTitle(invitation.getShareCfg().getQzone().getTitle());
     shareData.setImg(invitation.getShareCfg().getQzone().getImg());
     shareData.setSys(invitation.getShareCfg().getQzone().getSys());
     shareHelper.share(shareData, 3);
     ShareDialog.this.dismiss();
     break;
    case R.id.invitaiton_friend_close:
     ShareDialog.this.dismiss();
     break;

    default:
     break;
    }
   }
  }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
 }
}
