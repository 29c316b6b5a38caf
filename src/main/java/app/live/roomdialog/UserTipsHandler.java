/*
 * Fills a LiveUserDialog from a user-tips response. It always sets the permission flags, nickname
 * and avatar. Unless the user is a mystery user, it also sets name colour, intro, follow state,
 * verification icon, id, location, cost level, sex and age, and up to two honour medals. It ends
 * by deciding whether the manage and report labels show, using the flags it just set together with
 * the dialog's isMaster and room type. Only a result of 1 with both data and userinfo present
 * changes the dialog; anything else leaves it as it was.
 */
package app.live.roomdialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.HonorTag;
import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.util.text.StringBuildHelper;

public class UserTipsHandler extends LegacyJsonResponseHandler {
    public final LiveUserDialog host;

    public UserTipsHandler(LiveUserDialog host, Class<UserTipsResponse> clazz) {
        super(clazz);
        this.host = host;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            UserTipsResponse userTipsResponse = (UserTipsResponse) response;
            if (userTipsResponse.getData() != null) {
                if (userTipsResponse.getData().getUserinfo() != null) {


                    UserTipsResponse.UserTipsData data = userTipsResponse.getData();

                    // canGag, isAdmin and isGagged are only ever set to true here. A later
                    // response with 0 does not clear them.
                    if (data.getIs_admin() == 1) {
                        host.canGag = true;
                    }
                    UserTipsResponse.UserTipsInfo mTipsInfo = data.getUserinfo();
                    if (mTipsInfo.getIs_admin() == 1) {
                        host.isAdmin = true;
                    }
                    if (mTipsInfo.getIs_block() == 1) {
                        host.isGagged = true;
                    }
                    host.nickname = mTipsInfo.getNickname();
                    host.nicknameText.setText(mTipsInfo.getNickname());


                    // An empty avatar URL skips loading, so the photo view keeps whatever it
                    // already shows.
                    final String url = mTipsInfo.getAppface();
                    if (!TextUtils.isEmpty(url)) {
                        CommonParams.loadImage(host.context, url, R.drawable.default_newblogfaceico, host.photoView);
                    }
                    // For a mystery user the whole profile block below is skipped, and those views
                    // keep their previous content. The nickname, avatar and the manage/report
                    // checks still apply.
                    if (mTipsInfo.getMystery() == 1)//神秘人
                    {

                    } else {
                        // The honour colour must be a string Color.parseColor accepts, such as
                        // "#FF8800". An unparsable value throws and stops the rest of this method.
                        if (mTipsInfo.getHonor() != null && !TextUtils.isEmpty(mTipsInfo.getHonor().getColor())) {
                            host.nicknameText.setTextColor(Color.parseColor(mTipsInfo.getHonor().getColor()));


                        } else {
                            StringBuildHelper.setTextColorFromResource(host.context, R.color.black_light_333333, host.nicknameText);
                        }
                        //介绍
                        if (mTipsInfo.getIntro() != null) {

                            host.infoText.setText(mTipsInfo.getIntro());
                        } else {
                            host.infoText.setText("");
                        }
                        //关注状态
                        host.followState = mTipsInfo.getFollow();
                        // Any nonzero follow value counts as followed.
                        if (host.followState == 0) {
                            host.followText.setText("关注");
                        } else {

                            host.followText.setText("已关注");
                        }
                        //是否认证
                        if (mTipsInfo.getIsVerfy() == 1) {
                            StringBuildHelper.setDrawableFromResource(host.context, R.drawable.user_auth, host.authIcon);
                        } else {
                            StringBuildHelper.setDrawableFromResource(host.context, R.drawable.user_auth_none, host.authIcon);
                        }

                        host.numIdText.setText(String.valueOf(mTipsInfo.getNumid()));
                        //位置
                        if (mTipsInfo.getLocation() != null) {

                            // A null location leaves the previous position text in place.
                            host.positionText.setText(mTipsInfo.getLocation());
                        }
                        //是否是服务端返回的铁杆哥
                        if (mTipsInfo.getIsgoldmaster() == 1) {
                            host.topImage.setVisibility(View.VISIBLE);
                        } else {
                            host.topImage.setVisibility(View.GONE);
                        }
                        host.rCostLevelText.setVisibility(View.GONE);
                        CommonParams.showCostLevel(host.costLevelText, mTipsInfo.getCostlevel(), host.getContext());
                        //性别and年龄
                        CommonParams.setSexAge(host.sexText, mTipsInfo.getSex(), mTipsInfo.getAge(), host.getContext());
                        // Medals fill leftIcon first, then rightIcon, and the loop breaks after
                        // the second. With 3 medals the third is ignored, and with 1 the right
                        // icon stays hidden.
                        if (mTipsInfo.getHonor() != null && mTipsInfo.getHonor().getMedal() != null && mTipsInfo.getHonor().getMedal().size() > 0) {
                            host.iconLayout.setVisibility(View.VISIBLE);
                            host.rightIcon.setVisibility(View.GONE);
                            for (int i = 0; i < mTipsInfo.getHonor().getMedal().size(); i++) {
                                if (i == 0) {
                                    final String urlImg = ServerUrls.getHonorImageUrl("usertips", ((HonorTag) mTipsInfo.getHonor().getMedal().get(i)).getHid());
                                    app.util.ToastUtil.glideWith(host.context).load(urlImg).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(host.leftIcon);
                                } else if (i == 1) {
                                    host.rightIcon.setVisibility(View.VISIBLE);
                                    final String urlImg = ServerUrls.getHonorImageUrl("usertips", ((HonorTag) mTipsInfo.getHonor().getMedal().get(i)).getHid());
                                    app.util.ToastUtil.glideWith(host.context).load(urlImg).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(host.rightIcon);
                                    break;
                                }
                            }
                        } else {
                            host.iconLayout.setVisibility(View.GONE);
                        }
                    }

                    String targetUid = host.targetUid;

                    // When the helper matches the session uid to targetUid, the viewer is looking
                    // at themself, so both manage and report are hidden.
                    if (StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", targetUid)) {
                        host.manageText.setVisibility(View.GONE);
                        host.reportText.setVisibility(View.GONE);
                    } else {
                        host.manageText.setVisibility(View.VISIBLE);
                        // Outside room type 2, report is hidden when the viewer is master, cannot
                        // gag, or is looking at an admin; in room type 2 it always shows for other
                        // users. Example: type 1 with canGag true, isMaster false and isAdmin
                        // false gives a visible report label.
                        if (((CCMRoomBaseNewActivity) host.roomListener).roomType != 2 && (host.isMaster || !host.canGag || host.isAdmin)) {
                            host.reportText.setVisibility(View.GONE);
                        } else {
                            host.reportText.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
};
