/*
 * Shows the signed-in user's profile for editing, with a draggable photo grid, voice and video
 * show entries, basic data, skills, intro, trade, questions and six interest-tag groups. onCreate
 * binds the views and sends the /account/userinfo and /photo/get_photo requests. Child screens
 * return through onActivityResult, which either updates one field or reloads the whole profile. A
 * picked or captured photo goes through clipping and editing, is read into photoBytes and uploaded
 * by FileUploader from handler message 1; the upload result is posted back to the same handler,
 * which stores the returned key in photoUrls under currentPosition. Saving first asks
 * /account/update_confirm and then posts the joined keys to /photo/server_photo, with photoChanged
 * deciding whether anything is sent at all.
 */
package com.melvania.velrerex.my.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.CornerTextView;
import com.melvania.velrerex.bean.HonorRoom;
import com.melvania.velrerex.bean.Skill;
import com.melvania.velrerex.bean.UpdateConfirmResponse;
import com.melvania.velrerex.bean.VoiceShowInfo;
import com.melvania.velrerex.bean.http.GetAuthInfoResponse;
import com.melvania.velrerex.bean.http.UserCenterResponse;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.bean.http.my.UserPhotoResponse;
import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMSkillSelectActivity;
import com.melvania.velrerex.my.view.DraggableSquareView;
import com.melvania.velrerex.my.view.FlowLayout;
import com.melvania.velrerex.my.view.NoScrollListView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.JsonResponseHandler;
import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import app.support.Logger;
import app.support.PrefsStore;
import app.login.LoginManager;
import app.coroutine.context.CommonParams;
import app.ui.misc.AnswerAdapter;
import app.velrerex.my.ui.AlbumCompletionListener;
import app.velrerex.my.ui.AlbumSuccessCallback;
import app.velrerex.my.ui.AnswerItemClickListener;
import app.velrerex.my.ui.BookTagClickListener;
import app.velrerex.my.ui.DeleteAnswerLongClickListener;
import app.velrerex.my.ui.FoodTagClickListener;
import app.velrerex.my.ui.MediaPrepareListener;
import app.velrerex.my.ui.MotionTagClickListener;
import app.velrerex.my.ui.MusicTagClickListener;
import app.velrerex.my.ui.SportTagClickListener;
import app.velrerex.my.ui.TravelTagClickListener;
import app.velrerex.my.ui.UserPhotoCallback;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import app.ui.dialog.BatteryOptimizationDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.MessageDialog;
import app.core.async.FileUploader;
import app.core.async.PhotoPathHelper;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener for most views, the callback holder that FileUploader
 * reports upload progress, status and results to, and the ConfirmDialog listener: confirm submits
 * the photo list and cancel just closes the screen.
 */
public class CCMEditUserAlbumActivity extends BaseActivity implements View.OnClickListener, FileUploader.CallbackHolder, ConfirmDialog.ConfirmListener {
    public View voiceShowBtn;
    public View voiceShowLayout;
    public View voiceShowHint;
    public ImageView voiceShowPlayIcon;
    public Chronometer voiceShowTimer;
    public View voiceShowPlayAnim;
    public AnimationDrawable playAnimation;
    /**
     * Set true only by the pause branch of the voice layout click and cleared before a fresh start
     * or after a player error, so a later click knows whether to resume the existing player or
     * prepare a new source.
     */
    public boolean voicePaused;
    /**
     * Holds the chronometer base minus the current time at the moment of pausing, a zero or
     * negative offset that is added back onto a new base when playback resumes so the shown time
     * continues instead of restarting.
     */
    public long voicePausedElapsed;
    public VoiceShowInfo voiceShowInfo;
    public MediaPlayer mediaPlayer;
    public ImageView authImage;//认证状态
    /**
     * Guards the video show request: it is set before the request is sent and cleared in both
     * onSuccess and onFailure, so taps while a request is pending return at once instead of
     * sending duplicates.
     */
    public boolean videoRequesting;
    public RelativeLayout topLayout;

    public TextView nicknameText;//昵称
    public TextView ageText;//年龄
    public LinearLayout honorLayout;
    public TextView levelText;//等级
    public View skillBtn;
    public TextView skillTitleText;//技能块标题
    public FlowLayout skillLayout;//技能布局
    public ArrayList<String> skillIds = new ArrayList<String>();//技能ids
    public RelativeLayout infoBtn;//介绍按钮
    public TextView infoContent;//自我介绍内容
    public RelativeLayout tradeBtn;//行业按钮
    public TextView tradeContent;//行业内容
    public NoScrollListView answerList;//提问回答列表
    public AnswerAdapter answerAdapter;//提问回答适配器
    public View addAnswerBtn;//添加提问按钮
    public TextView cancelBtn;
    public TextView yesBtn;

    public DraggableSquareView dragSquare;// 九宫格控件
    /**
     * Grid slot the pending photo belongs to, set by pickPhoto or takePhoto before leaving the
     * screen and read again when the photo comes back and when its upload result arrives.
     */
    public int currentPosition;// 当前位置
    /**
     * When true, the slot's old key is removed from photoUrls and the grid replaces the photo in
     * place instead of adding a new one.
     */
    public boolean isReplacing;//是否是替换照片
    public UserPhotoResponse.UserPhoto photo;//照片
    /**
     * Bytes of the photo to upload; the constructor starts it as an empty array so the length
     * check in handler message 1 works before any photo has been read.
     */
    public byte[] photoBytes;//照片Bytes
    public String imgUrl;//照片路径
    public List<UserPhotoResponse.UserPhoto> photos = new ArrayList<UserPhotoResponse.UserPhoto>();
    /**
     * Maps grid position to the server key returned by an upload; keys are sorted ascending when
     * the map is joined, so the position number decides the order of photos sent to the server.
     */
    public HashMap<Integer, String> photoUrls = new HashMap<Integer, String>();

    /**
     * All six tag arrays share one slot order: 0 sport, 1 food, 2 music, 3 book, 4 travel, 5
     * movie, matching the view ids bound in onCreate and the click listeners set at the end of
     * setUserInfoView.
     */
    public UserInfoResponse.TableTag[] tagTables = new UserInfoResponse.TableTag[6];//标签
    public List<UserInfoResponse.Table>[] tagTableLists = new List[6];//标签
    public ArrayList<String>[] tagIds = new ArrayList[6];//标签ids
    public View[] tagLayouts = new View[6];
    public View[] tagHints = new View[6];
    public FlowLayout[] tagFlows = new FlowLayout[6];

    public List<UserInfoResponse.Answer> answers = new ArrayList<UserInfoResponse.Answer>();//问答

    public String sourcePage = "";//原Activity
    public String nickname;
    public int numId;
    public int nicknameOnly;
    public String birthday;
    public String starName;
    public int sex;
    /**
     * Copied from the same response sex value as sex; this copy is the one passed to the intro and
     * trade screens, while sex goes to the basic data screen.
     */
    public int sex2;
    public String intro;//自我介绍
    public int tradeId;
    public MessageDialog discardDialog;//放弃保存对话框
    public MessageDialog messageDialog;//删除问答对话框
    public String currentText;
    public String originalContent;

    public PhotoPathHelper photoPathHelper;
    /**
     * Set by a drag reorder and by handleUploadedPhoto; savePhotoChanges reads it to decide
     * between closing at once and sending the photo list.
     */
    public boolean photoChanged = false;
    public PrefsStore prefs;

    public CCMEditUserAlbumActivity() {
        photoBytes = new byte[0];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_album);

        // Settings stored under the "file_settings" name; used below only for the one-time battery
        // optimization flag.
        prefs = new PrefsStore(this, "file_settings");
        // May be null when the caller passes no "from" extra; every comparison puts the literal
        // first, so a null simply falls to the plain finish branch.
        sourcePage = getIntent().getStringExtra("from");
        topLayout = findViewById(R.id.userinfo_edit_top);
        nicknameText = findViewById(R.id.userinfo_edit_nickname);
        honorLayout = findViewById(R.id.userinfo_edit_honor);
        authImage = findViewById(R.id.userinfo_edit_auth);
        ageText = findViewById(R.id.userinfo_edit_age);
        levelText = findViewById(R.id.userinfo_edit_level);
        voiceShowBtn = findViewById(R.id.userinfo_edit_voice_show_btn);
        voiceShowBtn.setOnClickListener(this);
        voiceShowLayout = findViewById(R.id.userinfo_edit_voice_show_layout);
        voiceShowLayout.setOnClickListener(this);
        voiceShowHint = findViewById(R.id.userinfo_edit_voice_show_hint);
        voiceShowPlayIcon = findViewById(R.id.userinfo_edit_voice_show_play);
        voiceShowTimer = findViewById(R.id.userinfo_edit_voice_show_length);
        voiceShowPlayAnim = findViewById(R.id.userinfo_edit_voice_show_play_anim);
        voiceShowLayout.setVisibility(View.INVISIBLE);

        LinearLayout videoshowll = (LinearLayout) findViewById(R.id.videoShowLl);
        // Male users get no video show entry or its divider; for everyone else the row opens the
        // video show flow through onClick.
        if (SessionState.getInstance().isMale()) {
            videoshowll.setVisibility(View.GONE);
            findViewById(R.id.VideoShowDivider).setVisibility(View.GONE);
        } else {
            videoshowll.setOnClickListener(this);
        }
        skillBtn = findViewById(R.id.userinfo_edit_skill_btn);
        skillBtn.setOnClickListener(this);
        skillTitleText = (TextView) findViewById(R.id.userinfo_edit_skill_title_text);
        if (SessionState.getInstance().isMale()) {
            skillTitleText.setText("喜欢的女生");
        }
        skillLayout = (FlowLayout) findViewById(R.id.userinfo_edit_skill_layout);
        infoBtn = (RelativeLayout) findViewById(R.id.userinfo_edit_info_btn);
        infoContent = (TextView) findViewById(R.id.userinfo_edit_info_content);
        if (SessionState.getInstance().isMale()) {
            infoContent.setHint("介绍一下帅帅的你吧～");
        } else {
            infoContent.setHint("介绍一下可爱的你吧～");
        }
        // Clears the intro and trade text until the profile response fills them in
        // setUserInfoView.
        setIntroText(null);

        tradeBtn = (RelativeLayout) findViewById(R.id.userinfo_edit_trade_btn);
        tradeContent = (TextView) findViewById(R.id.userinfo_edit_trade_content);

        if (SessionState.getInstance().isMale()) {
            tradeContent.setHint("添加一下让女生更了解你吧～");
        } else {
            tradeContent.setHint("添加一下让男生更了解你吧～");
        }

        setTradeText(null);
        tagLayouts[0] = findViewById(R.id.userinfo_edit_tag_sport_layout);
        tagLayouts[1] = findViewById(R.id.userinfo_edit_tag_food_layout);
        tagLayouts[2] = findViewById(R.id.userinfo_edit_tag_music_layout);
        tagLayouts[3] = findViewById(R.id.userinfo_edit_tag_book_layout);
        tagLayouts[4] = findViewById(R.id.userinfo_edit_tag_travel_layout);
        tagLayouts[5] = findViewById(R.id.userinfo_edit_tag_movie_layout);

        tagHints[0] = findViewById(R.id.userinfo_edit_tag_sport_hint);
        tagHints[1] = findViewById(R.id.userinfo_edit_tag_food_hint);
        tagHints[2] = findViewById(R.id.userinfo_edit_tag_music_hint);
        tagHints[3] = findViewById(R.id.userinfo_edit_tag_book_hint);
        tagHints[4] = findViewById(R.id.userinfo_edit_tag_travel_hint);
        tagHints[5] = findViewById(R.id.userinfo_edit_tag_movie_hint);

        tagFlows[0] = (FlowLayout) findViewById(R.id.userinfo_edit_tag_sport);
        tagFlows[1] = (FlowLayout) findViewById(R.id.userinfo_edit_tag_food);
        tagFlows[2] = (FlowLayout) findViewById(R.id.userinfo_edit_tag_music);
        tagFlows[3] = (FlowLayout) findViewById(R.id.userinfo_edit_tag_book);
        tagFlows[4] = (FlowLayout) findViewById(R.id.userinfo_edit_tag_travel);
        tagFlows[5] = (FlowLayout) findViewById(R.id.userinfo_edit_tag_movie);

        answerList = (NoScrollListView) findViewById(R.id.userinfo_edit_answer_list);
        addAnswerBtn = findViewById(R.id.userinfo_edit_add_answer_btn);

        dragSquare = (DraggableSquareView) findViewById(R.id.drag_square);
        cancelBtn = (TextView) findViewById(R.id.canclebtn);
        yesBtn = (TextView) findViewById(R.id.yesbtn);
        cancelBtn.setOnClickListener(this);
        yesBtn.setOnClickListener(this);
        infoBtn.setOnClickListener(this);
        addAnswerBtn.setOnClickListener(this);
        tradeBtn.setOnClickListener(this);
        topLayout.setOnClickListener(this);

        // Only users for whom SessionState reports isWoman see the voice show button; the voice
        // layout itself stays invisible until a profile with a playable voice intro arrives.
        if (SessionState.getInstance().isWoman()) {
            voiceShowBtn.setVisibility(View.VISIBLE);
        } else {
            voiceShowBtn.setVisibility(View.GONE);
        }
        //请求自己信息
        loadUserInfo();
        // The photo list is requested in parallel with the profile; its response is handled by
        // UserPhotoCallback, which is given this activity.
        HashMap<String, String> commonParamsMap = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/photo/get_photo"), new RequestParams(commonParamsMap),
                new UserPhotoCallback(this, UserPhotoResponse.class));

        photoPathHelper = new PhotoPathHelper(this);
        // setUserInfoView appends tag ids to tagIds[i] and reads tagTableLists[i], so every slot
        // needs a list; the 9459 result branch resets them the same way before reloading.
        for (int i = 0; i < 6; i++) {
            tagTableLists[i] = new ArrayList();
            tagIds[i] = new ArrayList<String>();
        }

        // Reordering photos by dragging counts as a change even when no photo was added, so
        // savePhotoChanges will send the list.
        dragSquare.setOnPhotoSortListener(new DraggableSquareView.OnPhotoSortListener() {

            @Override
            public void onPhotoSort() {
                photoChanged = true;
            }
        });

        // The battery optimization dialog appears once per install: the flag is written right
        // after showing it, so later launches skip it.
        if (!(Boolean) prefs.get("gril_optimization", false)) {
            new BatteryOptimizationDialog(this).show();
            prefs.put("gril_optimization", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the single MediaPlayer created by initMediaPlayer and nulls the field so no
        // click handler can reach a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Returning from the user info or sign screens reports RESULT_OK with an empty intent so
        // the caller can refresh; any other source finishes without setting a result.
        if ("userinfo".equals(sourcePage)) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if ("mysign".equals(sourcePage)) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.canclebtn:
                // The discard prompt appears only when both the current joined keys and
                // originalContent are non-null and differ; with either null, or equal strings, the
                // screen closes the same way as the back button.
                currentText = joinPhotoUrls(photoUrls);
                if (currentText != null && originalContent != null
                        && !currentText.equals(originalContent)) {
                    discardDialog = new MessageDialog(this);
                    discardDialog.setCanceledOnTouchOutside(false);
                    discardDialog.setContentText("你确定放弃保存修改内容吗?");
                    // Choosing save in the prompt runs the same path as the confirm button;
                    // choosing give up finishes without setting a result.
                    discardDialog.setPositiveButton(getResources().getString(R.string.save), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            discardDialog.dismiss();
                            savePhotoChanges();
                        }
                    });
                    discardDialog.setNegativeButton(getResources().getString(R.string.btn_giveup), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            discardDialog.dismiss();
                            finish();
                        }
                    });
                    discardDialog.show();
                } else {
                    if ("userinfo".equals(sourcePage)) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else if ("mysign".equals(sourcePage)) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        finish();
                    }
                }

                break;

            case R.id.yesbtn:
                savePhotoChanges();
                break;
            // Each child screen is opened with its own request code that onActivityResult matches:
            // 9460 basic data, 9463 skills, 9458 intro, 9457 trade and 9461 new question.
            case R.id.userinfo_edit_top: // 点击名字
                Intent basicIntent = new Intent(CCMEditUserAlbumActivity.this, CCMUserBasicDataActivity.class);
                basicIntent.putExtra("name", nickname);
                basicIntent.putExtra("numid", numId);
                basicIntent.putExtra("userBirthday", birthday);
                basicIntent.putExtra("userStar", starName);
                basicIntent.putExtra("userSexr", sex);
                basicIntent.putExtra("nickname_only", nicknameOnly);
                startActivityForResult(basicIntent, 9460);
                break;
            case R.id.userinfo_edit_skill_btn: // 点击技能
                Intent skillIntent = new Intent(CCMEditUserAlbumActivity.this, CCMSkillSelectActivity.class);
                skillIntent.putExtra("edit", true);
                // The current skill ids are passed so the skill screen can show them as selected;
                // skillIds is rebuilt from each profile response.
                skillIntent.putStringArrayListExtra("sids", skillIds);
                startActivityForResult(skillIntent, 9463);
                break;
            case R.id.userinfo_edit_info_btn: // 点击自我介绍
                Intent infoIntent = new Intent(CCMEditUserAlbumActivity.this, CCMIntroduceOneselfActivity.class);
                infoIntent.putExtra("sex", sex2);
                infoIntent.putExtra("intro", intro);
                startActivityForResult(infoIntent, 9458);
                break;
            case R.id.userinfo_edit_trade_btn: // 点击行业
                Intent tradeIntent = new Intent(CCMEditUserAlbumActivity.this, CCMIndustryChoiceActivity.class);
                tradeIntent.putExtra("sex", sex2);
                tradeIntent.putExtra("tradeid", tradeId);
                startActivityForResult(tradeIntent, 9457);
                break;
            case R.id.userinfo_edit_add_answer_btn: // 点击添加问题
                Intent answerIntent = new Intent(CCMEditUserAlbumActivity.this, CCMAddProblemAcitivty.class);
                startActivityForResult(answerIntent, 9461);
                break;
            case R.id.videoShowLl:
                // A second tap while the approve request is pending is ignored; the flag is
                // cleared in both callbacks so the row works again after any answer.
                if (videoRequesting) {
                    return;
                }
                videoRequesting = true;
                HashMap<String, String> videoParamsMap = CommonParams.getCommonParams();
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/approve/get"), new RequestParams(videoParamsMap),
                        new JsonResponseHandler(GetAuthInfoResponse.class) {
                            @Override
                            public void onSuccess(HttpBaseResponse result) {
                                videoRequesting = false;
                                GetAuthInfoResponse getAuthInfoResponse = (GetAuthInfoResponse) result;
                                // A null response, a result other than 1 or missing data all stop
                                // here; the server message is toasted when there is a response,
                                // otherwise a generic network message.
                                if (result == null || result.getResult() != 1 || getAuthInfoResponse.getData() == null) {
                                    if (result != null) {
                                        ToastUtil.showToast(result.getMsg());
                                    } else {
                                        ToastUtil.showToast("网络异常");
                                    }
                                    return;
                                }
                                final GetAuthInfoResponse.GetAuthInfo authInfo = getAuthInfoResponse.getData();
                                // The callback object is created and its onSuccess is called
                                // directly, so the video show screen opens as soon as the response
                                // is handled.
                                new PermissionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The response can arrive after the user has left, so no
                                        // screen is started from a finishing or destroyed
                                        // activity.
                                        if (isFinishing() || isDestroyed())
                                            return;
                                        Intent intent = new Intent(CCMEditUserAlbumActivity.this, CCMVideoShowActivity.class);
                                        intent.putExtra("demoVideoUrl", authInfo.getDemo_video_url());
                                        // The uploaded video url is passed only for show_state 1
                                        // or 0, and the server tips only for state 0; any other
                                        // state gives the next screen just the demo video.
                                        if (getAuthInfoResponse.getData().getShow_state() == 1 || getAuthInfoResponse.getData().getShow_state() == 0) {
                                            intent.putExtra("videoUrl", authInfo.getVideo_url());
                                        }
                                        if (getAuthInfoResponse.getData().getShow_state() == 0) {
                                            intent.putExtra("tips", authInfo.getShow_tips());
                                        }
                                        startActivity(intent);
                                    }
                                }.onSuccess();

                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                videoRequesting = false;
                                super.onFailure(throwable);
                            }
                        });
                break;
            case R.id.userinfo_edit_voice_show_btn:
                startActivity(new Intent(this, CCMVoiceShowActivity.class));
                break;
            case R.id.userinfo_edit_voice_show_layout:
                if (voiceShowInfo != null) {
                    String url = voiceShowInfo.getUrl();
                    Logger.d(url);
                    // Three cases: a playing player is paused, a paused player is resumed, and
                    // otherwise a new source is prepared from the voice intro url.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        voicePaused = true;
                        mediaPlayer.pause();
                        stopPlayAnimation();
                        // Worked example: with the base at 15000 and the clock at 20000 the timer
                        // shows 5 seconds, and the stored offset is 15000 minus 20000, giving
                        // -5000.
                        voicePausedElapsed = voiceShowTimer.getBase() - SystemClock.elapsedRealtime();
                        voiceShowTimer.stop();
                        voiceShowPlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
                    } else if (voicePaused && mediaPlayer != null) {
                        mediaPlayer.start();

                        playAnimation = (AnimationDrawable) voiceShowPlayAnim.getBackground();
                        if (playAnimation != null) {
                            playAnimation.start();
                        }
                        // Continuing the example, resuming at 30000 sets the base to 30000 plus
                        // -5000, giving 25000, so the timer shows 5 seconds again and counts on
                        // from there.
                        voiceShowTimer.setBase(SystemClock.elapsedRealtime() + voicePausedElapsed);
                        voiceShowTimer.start();
                        voiceShowPlayIcon.setImageResource(R.drawable.userinfo_voice_show_stop);
                    } else {
                        // An empty url leaves the player untouched; otherwise the player from
                        // initMediaPlayer gets the url and prepares asynchronously, and the
                        // prepared listener set there receives it.
                        if (!TextUtils.isEmpty(url)) {
                            voicePaused = false;
                            try {
                                initMediaPlayer();
                                mediaPlayer.setDataSource(url);
                                mediaPlayer.prepareAsync();
                            } catch (IOException e) {
                                ToastUtil.showToast("播放错误：" + e.getMessage());
                                Logger.d("播放错误：" + e.getMessage());
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void cancel() {
        finish();
    }

    /**
     * 返回提交照片
     */
    public final void submitPhotos() {
        // Shows the loading dialog before building the list; saveServerPhotos dismisses it in both
        // of its callbacks.
        loading(true);
        StringBuilder urls = new StringBuilder();
        Object[] keys = photoUrls.keySet().toArray();
        if (keys.length > 0) {
            // Keys are Integer grid positions, so the sort is numeric: a map of {2 to "b", 0 to
            // "a"} gives "a,b," here, and the trailing comma is cut below to send "a,b".
            Arrays.sort(keys);
            for (int i = 0; i < keys.length; i++) {
                if (photoUrls.get(keys[i]) != null) {
                    urls.append(photoUrls.get(keys[i]) + ",");
                }
            }
            String photoKeys = urls.toString();
            // When every value in the map is null the built string is empty and no request is
            // sent.
            if (photoKeys.length() > 0) {
                saveServerPhotos(photoKeys.substring(0, photoKeys.length() - 1));
            }
        } else {
            // With no uploaded keys at all a single comma is sent as the keys value.
            saveServerPhotos(",");
        }

    }

    /**
     * Posts the joined keys to /photo/server_photo; on result 1 the screen closes using the same
     * source page rule as the back button, otherwise the server message is toasted when present
     * and the screen stays open.
     */
    public void saveServerPhotos(String photoUrl) {
        HashMap<String, String> serverPhotoParams = CommonParams.getCommonParams();
        serverPhotoParams.put("keys", photoUrl);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/photo/server_photo"), new RequestParams(serverPhotoParams),
                new LegacyJsonResponseHandler(UserPhotoResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse result) {
                        dismissProgerssDialog();
                        if (result.getResult() == 1) {
                            if ("userinfo".equals(sourcePage)) {
                                setResult(RESULT_OK, new Intent());
                                finish();
                            } else if ("mysign".equals(sourcePage)) {
                                setResult(RESULT_OK, new Intent());
                                finish();
                            } else {
                                finish();
                            }
                        } else if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtil.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgerssDialog();
                        ToastUtil.showToast(getString(R.string.fail_to_net));
                    }
                });

    }

    // 拼接照片
    public String joinPhotoUrls(HashMap<Integer, String> photoUrls) {
        // Same ordering as submitPhotos but keeps the trailing comma and returns null for an empty
        // map; {1 to "x", 0 to "w"} gives "w,x,". The cancel button compares this string with
        // originalContent.
        String urls = null;
        StringBuilder bf = new StringBuilder();
        Object[] keys = photoUrls.keySet().toArray();
        if (keys.length > 0) {
            Arrays.sort(keys);
            for (int i = 0; i < keys.length; i++) {
                if (photoUrls.get(keys[i]) != null) {
                    bf.append(photoUrls.get(keys[i]) + ",");
                }
            }
            urls = bf.toString();
        }
        return urls;
    }

    @Override
    public void onUploadProgress(int percent) {
        // The three upload callbacks only wrap their values in a Message for the handler, so all
        // work on the result happens in handleMessage; what codes are 3 for progress, 4 for status
        // and 2 for the result.
        Message message = Message.obtain();
        message.what = 3;
        message.arg1 = percent;
        handler.sendMessage(message);
    }

    @Override
    public void onUploadStatus(int i) {
        Message message = Message.obtain();
        message.what = 4;
        message.arg1 = i;
        handler.sendMessage(message);
    }

    @Override
    public void onUploadResult(int code, String response) {
        // The progress dialog is closed as soon as any upload result arrives, before the result is
        // parsed.
        dismissProgerssDialog();
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = code;
        message.obj = response;
        handler.sendMessage(message);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so messages run on the
     * looper of the thread that creates the activity; what 1 starts an upload and what 2 handles
     * its result.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The log line combines the response code, the raw response and the uploader's
                    // elapsedMillis for the last upload.
                    StringBuilder buffer = new StringBuilder();
                    buffer.append("响应码：").append(msg.arg1).append("\n响应信息：").append(msg.obj)
                            .append("\n耗时：").append(FileUploader.getInstance().elapsedMillis)
                            .append("毫秒");
                    String result = (String) msg.obj;
                    Logger.d(buffer.toString());
                    Gson gson = new Gson();
                    try {
                        UserCenterResponse base = gson.fromJson(result, UserCenterResponse.class);
                        if (base == null) {
                            ToastUtil.showToast(getResources().getString(R.string.fail_to_net));
                        } else if (base.getResult() == 1) {
                            String url = base.getData().getKey();
                            photoUrls.put(currentPosition, url);
                        } else {
                            // Any other result code closes the screen with RESULT_OK; a body that
                            // is not valid JSON only shows a retry toast.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    } catch (JsonSyntaxException e) {
                        ToastUtil.showToast("更换失败，请重试");
                    }
                    break;
                // Progress and status messages are accepted but do nothing.
                case 3:
                    break;
                case 4:
                    break;
                case 1:
                    // Builds the upload parameters from the common set plus the system name and
                    // the app version code, and registers this activity as the uploader's callback
                    // holder before uploading.
                    HashMap<String, String> commonParams = CommonParams.getCommonParams();
                    commonParams.put("deviceSystemName", "android");
                    commonParams.put("version_code", "" + LoginManager.getInstance().getVersionCode());
                    // The upload runs when the map holds more than the two keys added just above
                    // or when photo bytes are present; otherwise only a toast is shown.
                    if (commonParams.size() > 2 || photoBytes.length != 0) {
                        FileUploader fileUploader = FileUploader.getInstance();
                        fileUploader.callbackHolder = CCMEditUserAlbumActivity.this;
                        // The upload name is the current time in milliseconds followed by the
                        // session uid, for example 1700000000000 and 3 give "17000000000003", so
                        // two uploads in the same millisecond still differ when the count differs.
                        fileUploader.upload(photoBytes, System.currentTimeMillis() + String.valueOf(SessionState.getInstance().uid), "album",
                                ServerUrls.buildHttpsUrl("/photo/upload_photo"), commonParams);
                    } else {
                        ToastUtil.showToast("未作任何修改！！！");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album flow: the first selected item is sent to the clip screen with request code 2,
        // whose result opens the image editor with 10026, whose result reaches
        // handleUploadedPhoto; an empty selection stops here.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {// 从相册选取
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            String imgSrc = selectList.get(0).getPath();

            Intent clipIntent = new Intent(this, CCMPhotoClipActivity.class);
            clipIntent.putExtra("path", imgSrc);
            startActivityForResult(clipIntent, 2);
        } else if (requestCode == 10026 && resultCode == Activity.RESULT_OK) {// 照片编辑
            String newFilePath = data.getStringExtra("extra_output");
            boolean isEditImage = data.getBooleanExtra("image_is_edit", false);
            boolean isShow = data.getBooleanExtra("is_show", false);
            if (isEditImage) {
                handleUploadedPhoto(resultCode, newFilePath);
            } else if (isShow) {
                PermissionHelper.request(new AlbumSuccessCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                handleUploadedPhoto(resultCode, data.getStringExtra("file_path"));
            }
        } else if (requestCode == 9162 && resultCode == RESULT_OK) {// 裁剪

            // The picked image is cropped at a 1:1 aspect into a cache file whose name is cropped_
            // followed by the current time in milliseconds and .jpg; the crop result code 6709 is
            // matched below but does nothing.
            Uri imageUri = data.getData();
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), StringBuildHelper.appendTimeMillis(StringBuildHelper.newBuilderWithString("cropped_"), ".jpg")));
            Intent cropIntent = new Intent();
            cropIntent.setData(imageUri);
            cropIntent.putExtra("output", destinationUri);
            cropIntent.putExtra("aspect_x", 1);
            cropIntent.putExtra("aspect_y", 1);
            cropIntent.setClass(this, CCMCropImageActivity.class);
            startActivityForResult(cropIntent, 6709);

        } else if (requestCode == 6709) {
        } else if (requestCode == 9457 && resultCode == Activity.RESULT_OK) {
            // The trade screen returns both the shown name and the id; the id is sent back to that
            // screen the next time it opens.
            Bundle bundle = data.getExtras();
            setTradeText(bundle.getString("tradeName"));
            tradeId = bundle.getInt("tradeid");
        } else if (requestCode == 9458 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            intro = bundle.getString("intro");
            setIntroText(intro);
        } else if (requestCode == 9459 && resultCode == Activity.RESULT_OK) {
            // Before reloading after a 9459 result every tag list and id list is replaced, because
            // setUserInfoView appends ids to whatever tagIds already holds.
            for (int i = 0; i < 6; i++) {
                tagTableLists[i] = new ArrayList();
                tagIds[i] = new ArrayList<String>();
            }
            loadUserInfo();
        } else if (requestCode == 9460 && resultCode == Activity.RESULT_OK) {
            // The new nickname is shown at once from the returned bundle, and the whole profile is
            // then reloaded as well.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                nickname = bundle.getString("nickname");// 昵称
                nicknameOnly = bundle.getInt("nickname_only");
                nicknameText.setText(nickname);
            }
            loadUserInfo();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            //裁剪后进入编辑
            EditImageActivity.start(this, data.getStringExtra("path"), CommonParams.getPhotoDir().getAbsolutePath(), 10026);
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            //拍照 跳转二次裁剪
            String photoPath = photoPathHelper.newPhotoPath();
            // Camera flow: the photo path is taken from photoPathHelper again and sent to the same
            // clip screen as the album flow, joining it at request code 2.
            Intent clipIntent = new Intent(this, CCMPhotoClipActivity.class);
            clipIntent.putExtra("path", photoPath);
            startActivityForResult(clipIntent, 2);
        } else if (requestCode == 9461 && resultCode == Activity.RESULT_OK) {
            // Questions, result code 9462 and skills are not read from the returned intent; the
            // whole profile is requested again instead.
            loadUserInfo();
        } else if (requestCode == 9462 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        } else if (requestCode == 9463 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }
    }

    /**
     * Stops the voice animation only when it exists and is running, so it is safe to call from
     * pause and error paths before any playback.
     */
    public final void stopPlayAnimation() {
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
        }
    }

    // 设置自我介绍文本
    public final void setIntroText(String intro) {
        // Null and empty text both clear the view, leaving the hint set in onCreate visible.
        if (!TextUtils.isEmpty(intro)) {
            infoContent.setText(intro);
        } else {
            infoContent.setText("");
        }
    }

    // 设置行业文本
    public final void setTradeText(String trade) {
        if (!TextUtils.isEmpty(trade)) {
            tradeContent.setText(trade);
        } else {
            tradeContent.setText("");
        }
    }

    // 从相册选择照片
    public void pickPhoto(int position, boolean isEdit) {
        // Records the slot and replace flag before the permission request, since they are read
        // only later when the picked photo returns through onActivityResult.
        currentPosition = position;
        isReplacing = isEdit;
        PermissionHelper.request(new AlbumSuccessCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 点击拍照按钮
    public void takePhoto(int position, boolean isEdit) {
        // Same slot bookkeeping as pickPhoto; the camera also needs the CAMERA permission and
        // returns with request code 0.
        currentPosition = position;
        isReplacing = isEdit;
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                File photo = new File(photoPathHelper.newPhotoPath());
                // Before Android N the camera gets a file Uri; from N on it gets a content Uri
                // from the FileProvider whose authority is the package name plus ".fileprovider".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(CCMEditUserAlbumActivity.this, getPackageName() + ".fileprovider",
                                    photo));
                }
                startActivityForResult(cameraIntent, 0);
            }
        };
        PermissionHelper.request(permissionCallback, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    public final void handleUploadedPhoto(int resultCode, String imgSrc) {
        if (resultCode == RESULT_OK) {// 返回照片路径
            // The old key of the slot is dropped first, so until the new upload result stores a
            // key the slot has none in photoUrls.
            if (isReplacing) {// 替换移除当前照片
                photoUrls.remove(currentPosition);
            }
            imgUrl = imgSrc;
            try {
                // Reading the file and sending handler message 1 happen together; if reading
                // throws, the error is logged and no upload starts, but the grid below still
                // receives the photo.
                photoBytes = CommonParams.readFileBytes(imgSrc);
                handler.sendEmptyMessage(1);// 上传服务器
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d( e.getMessage());
            }
            // The grid gets a local entry with pid -1 and the local file path as its url, so the
            // new photo shows before its upload finishes.
            photo = new UserPhotoResponse.UserPhoto();
            photo.setPid(-1);
            photo.setImg_url(imgUrl);
            dragSquare.addOrReplacePhoto(currentPosition, photo, isReplacing);
            photoChanged = true;
        } else if (resultCode == 404) {// 重新拍照
            Toast.makeText(this, "上传头像失败,请重新上传", Toast.LENGTH_SHORT).show();
        }
    }

    // 加载用户信息请求
    public void loadUserInfo() {
        // Used on create and after most child screens; only result 1 with non-null data updates
        // the views, and a network failure only shows a toast.
        HashMap<String, String> commonParamsMap = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/userinfo"), new RequestParams(commonParamsMap),
                new LegacyJsonResponseHandler(UserInfoResponse.class) {
                    @Override
                    public void onSuccess(com.melvania.velrerex.common.net.HttpBaseResponse result) {
                        if (result.getResult() == 1) {// 请求成功
                            UserInfoResponse userInfoBase = (UserInfoResponse) result;
                            if (userInfoBase.getData() != null) {
                                setUserInfoView(userInfoBase.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtil.showToast(getString(R.string.fail_to_net));
                    }
                });
    }

    // 显示用户信息
    private void setUserInfoView(UserInfoResponse.ToUserInfo response) {
        //基本信息
        nickname = response.getNickname();// 昵称
        numId = response.getNumid();//数字ID
        nicknameOnly = response.getNickname_only();
        // A null or empty nickname leaves the current text in place, but the field itself is still
        // overwritten.
        if (nickname != null && !nickname.equals("")) {
            nicknameText.setText(response.getNickname());
        }

        // The nickname uses the honor color when one is given and is black otherwise, including
        // when there is no honor at all.
        if (response.getHonor() != null) {
            if (!TextUtils.isEmpty(response.getHonor().getColor())) {
                nicknameText.setTextColor(Color.parseColor(response.getHonor().getColor()));
            } else {
                nicknameText.setTextColor(Color.BLACK);
            }
        } else {
            nicknameText.setTextColor(Color.BLACK);
        }

        birthday = response.getBirthday();//生日
        starName = response.getStarname();

        sex = response.getSex();//性别
        CommonParams.setSexAge(ageText, sex, response.getAge(), this);
        int loginWealthLevel = response.getWealthLevel();
        int loginCharmLevel = response.getCharmLevel();
        // The level view is filled from the wealth level together with sex.
        CommonParams.setLevel(levelText, sex, loginWealthLevel, this);
        // authImage
        if (response.getIsVerfy() == 1) {
            authImage.setImageResource(R.drawable.user_auth);

        } else {
            authImage.setImageResource(R.drawable.user_auth_none);
        }

        // Honor icons are rebuilt from scratch on each load, each one 15dp high with an 8dp right
        // margin and a width of half the server width value in dp, so a width of 90 gives 45dp.
        if (response.getHonor() != null && response.getHonor().getU() != null && response.getHonor().getU().size() > 0) {
            honorLayout.setVisibility(View.VISIBLE);
            honorLayout.removeAllViews();
            for (HonorRoom u : response.getHonor().getU()) {
                int width = ScreenUtil.dip2px(u.getWidth() / 2);
                int height = ScreenUtil.dip2px(15);

                // 设置间距
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                lp.rightMargin = ScreenUtil.dip2px(8);
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ToastUtil.glideWith(getApplicationContext()).load(ServerUrls.getHonorImageUrl("user", u.getHid())).into(imageView);
                honorLayout.addView(imageView);
            }
        } else {
            honorLayout.setVisibility(View.GONE);
        }

        // The voice layout appears only when there is a voice intro with a non-empty url and a
        // duration above zero; otherwise the hint shows and the layout stays invisible but keeps
        // its space.
        if (response.getVoiceintro() != null && !TextUtils.isEmpty(response.getVoiceintro().getUrl()) && response.getVoiceintro().getDuration() > 0) {
            voiceShowInfo = response.getVoiceintro();
            voiceShowLayout.setVisibility(View.VISIBLE);
            voiceShowHint.setVisibility(View.GONE);
            // Setting the base that far in the past makes the stopped chronometer show the
            // duration, taken as milliseconds, before playback starts.
            voiceShowTimer.setBase(SystemClock.elapsedRealtime() - response.getVoiceintro().getDuration());
        } else {
            voiceShowHint.setVisibility(View.VISIBLE);
            voiceShowLayout.setVisibility(View.INVISIBLE);
        }

        //技能
        if (response.getSkills() != null && response.getSkills().size() > 0) {
            // The skill views and ids are rebuilt together so skillIds matches what is shown; when
            // the list is null or empty both are left as they were.
            skillLayout.removeAllViews();
            List<Skill> skills = response.getSkills();
            skillIds.clear();
            for (Skill skill : skills) {
                CornerTextView textView = (CornerTextView) getLayoutInflater().inflate(
                        R.layout.skill_textview, skillLayout, false);
                textView.style = 1;
                textView.cornerRadius = ScreenUtil.dip2px(3);
                textView.setFillColor(getResources().getColor(R.color.gray_99));
                textView.setText(skill.getName());
                skillLayout.addView(textView);
                skillIds.add(String.valueOf(skill.getSid()));
            }
        }
        ////基本信息结束

        intro = response.getIntro();//自我介绍
        setIntroText(intro);

        sex2 = response.getSex();
        //行业信息
        if (response.getTrade() != null) {
            setTradeText(response.getTrade().getName());
            tradeId = response.getTrade().getTrade_id();
        } else {
            setTradeText(null);
        }
        //问答列表
        answers = response.getAnswer();
        // The adapter and both listeners are set only when there is at least one answer; an empty
        // list leaves the previous adapter in place.
        if (answers != null && answers.size() > 0) {
            answerAdapter = new AnswerAdapter(CCMEditUserAlbumActivity.this, answers);
            answerList.setAdapter(answerAdapter);
            answerList.setOnItemClickListener(new AnswerItemClickListener(CCMEditUserAlbumActivity.this));
            answerList.setOnItemLongClickListener(new DeleteAnswerLongClickListener(CCMEditUserAlbumActivity.this));
        }
        //兴趣标签
        tagTables = response.getTag();
        // The server tag array is walked by index into the six view slots, so its order must match
        // the slot order of tagHints and tagFlows.
        for (int i = 0; i < tagTables.length; i++) {
            if (tagTables[i].getTags() != null && tagTables[i].getTags().size() > 0) {
                tagHints[i].setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagFlows[i].getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                tagTableLists[i] = tagTables[i].getTags();
                tagFlows[i].removeAllViews();
                for (int j = 0; j < tagTableLists[i].size(); j++) {
                    // Ids are appended, not replaced, which is why callers reset tagIds before a
                    // reload that should not keep older ids.
                    tagIds[i].add(tagTableLists[i].get(j).getId());
                    CornerTextView textView = (CornerTextView) getLayoutInflater().inflate(
                            R.layout.skill_textview, tagFlows[i], false);
                    textView.style = 1;
                    textView.cornerRadius = ScreenUtil.dip2px(3);
                    textView.setFillColor(getResources().getColor(R.color.gray_99));
                    textView.setText(tagTableLists[i].get(j).getName());
                    tagFlows[i].addView(textView);
                }
            } else {
                tagHints[i].setVisibility(View.VISIBLE);
                tagFlows[i].removeAllViews();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagFlows[i].getLayoutParams();
                // An empty group keeps a fixed 35dp height so its hint has room, while a filled
                // group wraps its tags.
                params.height = ScreenUtil.dip2px(35);
            }
        }

        // Each tag group opens through its own listener class given this activity, in the same
        // slot order as the tag arrays.
        tagLayouts[0].setOnClickListener(new SportTagClickListener(CCMEditUserAlbumActivity.this));//运动
        tagLayouts[1].setOnClickListener(new FoodTagClickListener(CCMEditUserAlbumActivity.this));//美食
        tagLayouts[2].setOnClickListener(new MusicTagClickListener(CCMEditUserAlbumActivity.this));//音乐
        tagLayouts[3].setOnClickListener(new BookTagClickListener(CCMEditUserAlbumActivity.this));//书籍
        tagLayouts[4].setOnClickListener(new TravelTagClickListener(CCMEditUserAlbumActivity.this));//旅行
        tagLayouts[5].setOnClickListener(new MotionTagClickListener(CCMEditUserAlbumActivity.this));//电影
    }

    /**
     * Creates the player only once and reuses it for later sources; the prepared and completion
     * listeners are given this activity.
     */
    public final void initMediaPlayer() {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPrepareListener(this));
        mediaPlayer.setOnCompletionListener(new AlbumCompletionListener(this));
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Logger.d( "播放失败");
                ToastUtil.showToast("播放失败");
                voiceShowTimer.stop();
                stopPlayAnimation();
                voicePaused = false;
                return false;
            }
        });
    }

    public void savePhotoChanges() {
        // A drag reorder or an added or replaced photo sets photoChanged; with neither, this
        // ends here and leaves without sending the list.
        if (!photoChanged) {
            finish();
            return;
        }

        // The server is asked whether changing photos needs a confirmation before the list is
        // sent; a network failure closes the screen.
        loading(true);
        HashMap<String, String> commonParamsMap = CommonParams.getCommonParams();
        commonParamsMap.put("action", "change_photo");
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/update_confirm"), new RequestParams(commonParamsMap),
                new JsonResponseHandler(UpdateConfirmResponse.class) {

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissProgerssDialog();
                        throwable.printStackTrace();
                        ToastUtil.showToast(getString(R.string.fail_to_net));
                        finish();
                    }

                    @Override
                    public void onSuccess(com.melvania.velrerex.common.net.HttpBaseResponse result) {
                        dismissProgerssDialog();
                        // On result 1 the server either asks for confirmation through a
                        // ConfirmDialog whose buttons lead to confirm or cancel, or the list is
                        // submitted at once.
                        if (result.getResult() == 1) {
                            UpdateConfirmResponse.UpdateConfirmData data = ((UpdateConfirmResponse) result).getData();
                            if (data.isConfirm()) {
                                ConfirmDialog confirmDialog = new ConfirmDialog(CCMEditUserAlbumActivity.this, data.getMsg(),
                                        CCMEditUserAlbumActivity.this);
                                confirmDialog.show();
                            } else {
                                submitPhotos();
                            }
                        } else {
                            // Any other result shows the server message and closes the screen
                            // without sending the photos.
                            ToastUtil.showToast(result.getMsg());
                            finish();
                        }
                    }
                });
    }

    @Override
    public void confirm() {
        // The user accepted the server's confirmation message, so the photo list is sent now.
        submitPhotos();
    }
}
