/*
 * Lets the user choose which strangers may message them. Five rows (sex, verification, two level
 * rows and distance) each open one shared picker. The confirmed choice updates that row's label
 * and is sent to the push-setting endpoint. Current choices are held as option indexes in the
 * level fields, which are seeded at start from a preferences store and written back to it only
 * after the server accepts a change. The picker is shared state: showPicker records in pickerType
 * which row opened it, and the OK branch of onClick reads that field to pick the level, label and
 * setting code to update. Which rows are visible depends on the session's gender.
 */
package com.melvania.velrerex.my.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.PickerScrollView;
import com.melvania.velrerex.bean.Pickers;
import com.melvania.velrerex.bean.http.SettingResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.view.MyItemLayout;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.velrerex.my.ui.PreventSettingCallback;
import app.velrerex.my.ui.PreventToggleListener;
import app.state.SessionState;
import app.support.PrefsStore;
import app.coroutine.context.CommonParams;

import java.util.ArrayList;
import java.util.HashMap;
import app.util.ToastUtil;

public class CCMPreventActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText;

    public RelativeLayout backButton;

    public TextView tipsText;

    /**
     * Preferences file "file_settings", which holds the saved option indexes under the
     * setting_imdnd_* keys.
     */
    public PrefsStore settingsStore;

    public MyItemLayout preventSwitch;

    public View settingsContainer, sexItem, videoItem, charmItem, energyItem, distanceItem;

    public TextView sexContent, videoContent, charmContent, energyContent, distanceContent;

    public boolean settingsChanged = false;

    public ViewGroup pickerLayout;

    public PickerScrollView pickerView;

    public TextView okButton, cancelButton;

    /**
     * Which row the open picker belongs to: 1 sex, 2 verification, 3 charm, 4 energy, 5 distance.
     * It is reset to 0 after OK.
     */
    public int pickerType;

    /**
     * Each level is an index into its option array, so 0 always means that array's first entry,
     * "不限".
     */
    public int sexLevel, videoLevel, charmLevel, energyLevel, distanceLevel;

    /**
     * The option arrays serve both as picker entries and as row labels. The chosen index is sent
     * to the server as the status, so an entry's position is its value.
     */
    public String[] sexOptions = { "不限", "男", "女" };

    public String[] verifyOptions = { "不限", "已认证" };

    public String[] levelOptions = { "不限", "1级及以上", "5级及以上", "10级及以上" };

    public String[] distanceOptions = { "不限", "10公里以内", "60公里以内" };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prevent_layout);

        settingsStore = new PrefsStore(this, "file_settings");

        titleText = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        titleText.setText("陌生人消息接收设置");
        backButton.setOnClickListener(this);

        preventSwitch = (MyItemLayout) findViewById(R.id.settings_prevent);

        tipsText = (TextView) findViewById(R.id.settings_prevent_tips);
        settingsContainer = findViewById(R.id.settings_prevent_settings);
        sexItem = findViewById(R.id.settings_prevent_sex);
        sexContent = (TextView) findViewById(R.id.settings_prevent_sex_content);
        sexItem.setOnClickListener(this);

        videoItem = findViewById(R.id.settings_prevent_video);
        videoContent = (TextView) findViewById(R.id.settings_prevent_video_content);
        videoItem.setOnClickListener(this);

        charmItem = findViewById(R.id.settings_prevent_charm);
        charmContent = (TextView) findViewById(R.id.settings_prevent_charm_content);
        charmItem.setOnClickListener(this);

        energyItem = findViewById(R.id.settings_prevent_energy);
        energyContent = (TextView) findViewById(R.id.settings_prevent_energy_content);
        energyItem.setOnClickListener(this);

        distanceItem = findViewById(R.id.settings_prevent_distance);
        distanceContent = (TextView) findViewById(R.id.settings_prevent_distance_content);
        distanceItem.setOnClickListener(this);

        pickerLayout = (ViewGroup) findViewById(R.id.picker_layout);
        // Registering a listener makes the overlay take taps, so they do not reach the rows
        // beneath it. onClick has no case for this id, so such taps do nothing.
        pickerLayout.setOnClickListener(this);
        pickerView = (PickerScrollView) findViewById(R.id.picker_content);
        okButton = (TextView) findViewById(R.id.picker_ok);
        cancelButton = (TextView) findViewById(R.id.picker_cancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The switch's right-hand image gets its own listener built around this activity, apart
        // from the onClick dispatch below.
        preventSwitch.setRightImgClick(new PreventToggleListener(this));

        // charm and energy both read the shared level setting
        sexLevel = (Integer) settingsStore.get("setting_imdnd_sex", 0);
        videoLevel = (Integer) settingsStore.get("setting_imdnd_approve", 0);
        charmLevel = (Integer) settingsStore.get("setting_imdnd_level", 0);
        energyLevel = (Integer) settingsStore.get("setting_imdnd_level", 0);
        distanceLevel = (Integer) settingsStore.get("setting_imdnd_location", 0);

        // A saved value outside an array's range is ignored and the label keeps its layout text.
        // For example, a stored sex level of 3 is past the three options and leaves sexContent
        // unchanged.
        if (sexLevel >= 0 && sexLevel < sexOptions.length) {
            sexContent.setText(sexOptions[sexLevel]);
        }
        if (videoLevel >= 0 && videoLevel < verifyOptions.length) {
            videoContent.setText(verifyOptions[videoLevel]);
        }
        if (charmLevel >= 0 && charmLevel < levelOptions.length) {
            charmContent.setText(levelOptions[charmLevel]);
        }
        if (energyLevel >= 0 && energyLevel < levelOptions.length) {
            energyContent.setText(levelOptions[energyLevel]);
        }
        if (distanceLevel >= 0 && distanceLevel < distanceOptions.length) {
            distanceContent.setText(distanceOptions[distanceLevel]);
        }

        HashMap<String, String> requestParams = CommonParams.getCommonParams();
        // Asks the server for the current settings after the cached values are already on screen.
        // The reply goes to PreventSettingCallback along with this activity.
        DeviceRestClient.request(ServerUrls.buildHttpsUrl("/pushsetting/get"), new RequestParams(requestParams), new PreventSettingCallback(this, SettingResponse.class));

        // Women see the energy row and men see the verification and charm rows. Because charm and
        // energy both edit setting 604, each user gets exactly one level row.
        if (SessionState.getInstance().isWoman()) {
            tipsText.setText("关闭后，将只有密友和你关注的人，才能主动向你发消息，同时系统将不再向男生推荐你");
            videoItem.setVisibility(View.GONE);
            charmItem.setVisibility(View.GONE);
            energyItem.setVisibility(View.VISIBLE);
        } else {
            tipsText.setText("关闭后，将只有密友和你关注的人，才能主动向你发消息，同时系统将不再向女生推荐你");
            videoItem.setVisibility(View.VISIBLE);
            charmItem.setVisibility(View.VISIBLE);
            energyItem.setVisibility(View.GONE);
        }

    }

    /**
     * Swaps the row's right image between the on and off drawables. It changes only the image, not
     * any level or stored value.
     */
    public final void applyRightImage(MyItemLayout view, boolean on) {
        if (on) {
            view.setRightImg(getResources().getDrawable(R.drawable.on));
        } else {
            view.setRightImg(getResources().getDrawable(R.drawable.off));
        }
    }


    /**
     * Sends one change as a type and a status. The type is a setting code (600 sex, 603
     * verification, 604 level, 608 distance) and the status is the chosen option index.
     */
    public void sendPushSetting(final int type, final int status) {

        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("type", "" + type);
        params.put("status", "" + status);

        DeviceRestClient.request(ServerUrls.buildHttpsUrl("/pushsetting/set"), new RequestParams(params),
                new LegacyJsonResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        // A network failure only shows a toast. The level field and label set in
                        // onClick before this call keep the new value.
                        ToastUtil.showToast(getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse httpResponse) {
                        // Only a result of 1 counts as accepted, and only then is the index saved
                        // under the key for that code. Any other result shows the server's message
                        // and leaves the preference unchanged. A code not listed here is sent but
                        // never saved.
                        if (httpResponse.getResult() == 1) {
                            if (type == 600) {
                                settingsStore.put("setting_imdnd_sex", status);
                            } else if (type == 603) {
                                settingsStore.put("setting_imdnd_approve", status);
                            } else if (type == 604) {
                                settingsStore.put("setting_imdnd_level", status);
                            } else if (type == 608) {
                                settingsStore.put("setting_imdnd_location", status);
                            }

                        } else {
                            ToastUtil.showToast(httpResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills the shared picker with the options for the given row, preselects that row's current
     * level and shows the overlay.
     */
    public final void showPicker(int type) {
        pickerType = type;

        ArrayList<Pickers> data = new ArrayList<>();
        String[] array = null;
        int selected = 0;

        if (type == 1) {
            array = sexOptions;
            selected = sexLevel;
        } else if (type == 2) {
            array = verifyOptions;
            selected = videoLevel;
        } else if (type == 3) {
            array = levelOptions;
            selected = charmLevel;
        } else if (type == 4) {
            array = levelOptions;
            selected = energyLevel;
        } else if (type == 5) {
            array = distanceOptions;
            selected = distanceLevel;
        }

        // A type outside 1..5 leaves array null, so the picker stays hidden, although pickerType
        // has already been set to that type.
        if (array == null) {
            return;
        }

        // Each entry carries its label plus its index as a string id. For distance this gives ids
        // "0", "1" and "2", which onClick parses back into the status.
        for (int i = 0; i < array.length; i++) {
            data.add(new Pickers(array[i], i + ""));
        }

        pickerView.setData(data);
        pickerView.setSelected(selected);

        pickerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.settings_prevent_sex:
                showPicker(1);
                break;
            case R.id.settings_prevent_video:
                showPicker(2);
                break;
            case R.id.settings_prevent_charm:
                showPicker(3);
                break;
            case R.id.settings_prevent_energy:
                showPicker(4);
                break;
            case R.id.settings_prevent_distance:
                showPicker(5);
                break;
            case R.id.picker_ok:
                pickerLayout.setVisibility(View.GONE);
                String text = pickerView.getCurrentPickers().getShowContent();
                // The picked entry's id is its array index. Choosing "5级及以上" in a level row gives
                // id "2", so status is 2 and the call is sendPushSetting(604, 2).
                int status = Integer.valueOf(pickerView.getCurrentPickers().getShowId());

                // The field and label change at once, before the server replies. Rows 3 and 4 both
                // send code 604 because they share one stored level.
                if (pickerType == 1) {
                    sexLevel = status;
                    sexContent.setText(text);
                    sendPushSetting(600, status);
                } else if (pickerType == 2) {
                    videoLevel = status;
                    videoContent.setText(text);
                    sendPushSetting(603, status);
                } else if (pickerType == 3) {
                    charmLevel = status;
                    charmContent.setText(text);
                    sendPushSetting(604, status);
                } else if (pickerType == 4) {
                    energyLevel = status;
                    energyContent.setText(text);
                    sendPushSetting(604, status);
                } else if (pickerType == 5) {
                    distanceLevel = status;
                    distanceContent.setText(text);
                    sendPushSetting(608, status);
                }
                // Clearing pickerType means a later OK with no row opened updates nothing.
                pickerType = 0;
                break;
            case R.id.picker_cancel:
                // Cancel only hides the overlay. pickerType keeps its value until the next
                // showPicker or OK.
                pickerLayout.setVisibility(View.GONE);
                break;
        }
    }

}
