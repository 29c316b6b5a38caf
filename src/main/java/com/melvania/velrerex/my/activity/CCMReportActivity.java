/*
 * Runs the report screen: it lists the report reasons returned by /user/reportCfgNew and adds a
 * footer with a free-text reason, an optional image and a submit button. onCreate reads the report
 * type, target uid, dynamic id, image path and chat details from the intent extras, then requests
 * the reasons through ReportListHandler. Selecting a reason is handled by ReportItemClickListener,
 * and submitting asks for confirmation in a MessageDialog whose positive button goes to
 * ReportClickListener. submitReport builds the final request, including a per-type JSON "jstr",
 * and runs ReportSubmitTask on the UI thread.
 */
package com.melvania.velrerex.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.ReportResponse;
import com.melvania.velrerex.bean.http.UploadFileResponse;
import com.melvania.velrerex.my.bean.ReportJstrBean;

import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import live.room.state.RoomState;
import app.dating.card.DismissDialogClickListener;
import app.velrerex.my.ui.ReportClickListener;
import app.velrerex.my.ui.ReportItemClickListener;
import app.velrerex.my.ui.ReportListHandler;
import app.velrerex.my.ui.ReportSubmitTask;
import app.velrerex.my.ui.ReportTextWatcher;
import app.ui.dialog.MessageDialog;
import app.media.ImagePicker;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CCMReportActivity extends BaseActivity implements View.OnClickListener {
    public ListView reportList;
    public RelativeLayout backLayout;
    public TextView title;
    /**
     * When true, the title shows the host-report text; otherwise it uses report_title.
     */
    public boolean isMaster;
    public String targetUid;
    public String dynamicId;

    public ReportAdapter reportAdapter;

    /**
     * Comes from the "reportType" extra. Its value is sent as "scene", and it also decides the
     * jstr fields and whether the user can change the image.
     */
    public ReportType reportType;
    public EditText reasonEdt;
    public ImageView reportIv, addImgIv, clearAddPicIv;
    public TextView lengthTv;
    /**
     * Holds the image upload result; its data becomes the imgs field of jstr, and it is cleared in
     * onDestroy.
     */
    public UploadFileResponse uploadResponse;

    public String imgFilePath;
    public TextView reportBtn;
    public ReportJstrBean reportBean;

    /**
     * The adapter reads this list directly; it is empty until the reasons load. selectedIndex is
     * -1 until a reason is chosen.
     */
    public List<ReportResponse.ReportContent> reports = new ArrayList<>();
    public int selectedIndex = -1;

    /**
     * Ignores the color argument and always uses white status and navigation bars.
     */
    @Override
    public void initBar(int color, boolean darkFont) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .keyboardEnable(keyboardEnable())
                .statusBarDarkFont(darkFont)
                .init();
    }

    /**
     * reportType must be non-null because its value is sent as "scene"; for example P2P sends "3".
     * The argument goes out as "rid", and is_black is always "0".
     */
    public final void submitReport(String upFileDate) {


        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("rid", upFileDate);
        params.put("touid", this.targetUid);

        params.put("scene", reportType.value + "");
        int isBlack = 0;
        params.put("is_black", isBlack + "");

        ReportJstrBean jstrBean = new ReportJstrBean();
        jstrBean.setCustmsg(reasonEdt.getText().toString());
        if (this.uploadResponse != null) jstrBean.setImgs(uploadResponse.getData());
        // jstr always carries the typed reason and any uploaded images. STUDIO adds the current
        // room id, P2P copies time, content and type from reportBean when it exists, and
        // CLOSECIRCLEDYNAMIC adds the dynamic id; the other types add nothing more.
        switch (reportType) {
            case STUDIO:
                jstrBean.setRoom_id(RoomState.Holder.INSTANCE.roomId);
                break;
            case P2P:
                if (reportBean != null) {
                    jstrBean.setTime(reportBean.getTime());
                    jstrBean.setContent(reportBean.getContent());
                    jstrBean.setType(reportBean.getType());
                }
                break;
            case CLOSECIRCLEDYNAMIC:
                jstrBean.setDynamic_id(dynamicId);
                break;
            default:
                break;

        }
        params.put("jstr", new Gson().toJson(jstrBean));

        // runOnUiThread runs the task at once when called on the UI thread, and otherwise posts it
        // there.
        runOnUiThread(new ReportSubmitTask(this, params));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; a cancelled pick or any other request code
        // is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // ImagePicker.pickImage starts the picker with this request code.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the compressed path of the first selected item is used and shown in
                    // reportIv.
                    if (selectList != null && selectList.size() != 0) {
                        imgFilePath = selectList.get(0).getCompressPath();
                        ToastUtil.glideWith(this)
                                .load(imgFilePath)
                                .placeholder(R.drawable.default_newblogface)
                                .into(reportIv);
                        // For STUDIO and VIDEOCHAT the clear button stays hidden, as it does in
                        // onCreate.
                        if (reportType == ReportType.STUDIO || reportType == ReportType.VIDEOCHAT) {
                        } else {
                            clearAddPicIv.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reportIv:
                ImagePicker.pickImage(this, 1, true);
                break;
            case R.id.clearAddPicIv:
                // Loading 0 empties the image view, and the clear button is hidden again.
                ToastUtil.glideWith(this).load(0).into(reportIv);
                clearAddPicIv.setVisibility(View.GONE);
                break;


            case R.id.top_back:
                finish();
                break;
            case R.id.report_btn:
                // A reason must be chosen first; otherwise a toast asks the user to pick one and
                // no dialog opens.
                if (selectedIndex >= 0) {
                    ReportResponse.ReportContent reportContent = reports.get(selectedIndex);
                    final MessageDialog messageDialog = new MessageDialog(this);
                    messageDialog.setCanceledOnTouchOutside(true);
                    messageDialog.setContentText("确定要这样做吗?");

                    // The confirm button hands the dialog and the chosen reason to
                    // ReportClickListener, and the cancel button only dismisses the dialog.
                    messageDialog.setPositiveButton(getResources().getString(R.string.btn_ok), new ReportClickListener(this, messageDialog, reportContent));
                    messageDialog.setNegativeButton(getResources().getString(R.string.btn_cancel), new DismissDialogClickListener(messageDialog));
                    messageDialog.show();
                } else {
                    ToastUtil.showToast("请选择举报理由");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        // A missing "reportType" extra leaves reportType null, which submitReport cannot handle.
        isMaster = getIntent().getBooleanExtra("isMaster", false);
        reportType = (ReportType) getIntent().getSerializableExtra("reportType");
        targetUid = getIntent().getStringExtra("touid");
        dynamicId = getIntent().getStringExtra("dynamicId");
        imgFilePath = getIntent().getStringExtra("imgFilePath");
        reportBean = getIntent().getParcelableExtra("reportJsonBean");
        title = (TextView) findViewById(R.id.top_title);
        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);
        reportList = (ListView) findViewById(R.id.report_list);
        // The footer is inflated without a parent, so its child views are looked up on the footer
        // view itself.
        View reportFootView = LayoutInflater.from(this).inflate(R.layout.report_bottom_layout, null);
        reasonEdt = (EditText) reportFootView.findViewById(R.id.reportReasonEdt);
        reportIv = (ImageView) reportFootView.findViewById(R.id.reportIv);
        addImgIv = (ImageView) reportFootView.findViewById(R.id.addImgIv);
        clearAddPicIv = (ImageView) reportFootView.findViewById(R.id.clearAddPicIv);
        lengthTv = (TextView) reportFootView.findViewById(R.id.lengthTv);
        reportBtn = (TextView) reportFootView.findViewById(R.id.report_btn);
        reportBtn.setOnClickListener(this);
        // The footer is added before setAdapter, which ListView requires on older Android
        // versions.
        reportList.addFooterView(reportFootView);
        reportAdapter = new ReportAdapter();
        reportList.setAdapter(reportAdapter);
        reportList.setOnItemClickListener(new ReportItemClickListener(this));
        if (isMaster) {
            title.setText("举报主播");
        } else {
            title.setText(getString(R.string.report_title));
        }
        // For STUDIO and VIDEOCHAT the image comes from the intent and cannot be changed: it is
        // shown only when the path is longer than 2 characters, and otherwise the image row is
        // hidden. Other types get tap-to-pick and clear listeners.
        if (reportType == ReportType.STUDIO || reportType == ReportType.VIDEOCHAT) {
            addImgIv.setVisibility(View.GONE);
            clearAddPicIv.setVisibility(View.GONE);
            if (imgFilePath != null && imgFilePath.length() > 2) {
                ToastUtil.glideWith(this)
                        .load(imgFilePath)
                        .into(reportIv);
            } else {
                findViewById(R.id.imgLl).setVisibility(View.GONE);
            }
        } else {
            reportIv.setOnClickListener(this);
            clearAddPicIv.setOnClickListener(this);
        }
        reasonEdt.addTextChangedListener(new ReportTextWatcher(this));
        HashMap<String, String> params = CommonParams.getCommonParams();
        final String url = ServerUrls.buildHttpsUrl("/user/reportCfgNew");
        DeviceRestClient.request(url, new RequestParams(params), new ReportListHandler(this, ReportResponse.class));
        // topContainer may be absent from the layout, so it is checked for null first.
        View topContainer = findViewById(R.id.topContainer);
        if (topContainer != null) topContainer.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uploadResponse = null;
    }

    /**
     * Reads the activity's reports list directly; a row's checked look comes from that item's
     * isClick flag, not from selectedIndex.
     */
    public class ReportAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return reports.size();
        }

        @Override
        public Object getItem(int position) {
            return reports.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder2 viewHolder;
            // Reuses convertView and its ViewHolder2 tag when available, and inflates a new row
            // only when none is passed in.
            if (convertView == null) {
                viewHolder = new ViewHolder2();
                view = LayoutInflater.from(CCMReportActivity.this).inflate(R.layout.report_item_layout, null);
                viewHolder.nameTv = (TextView) view.findViewById(R.id.report_item_name);
                viewHolder.choiceIv = (ImageView) view.findViewById(R.id.report_item_choice);
                viewHolder.lineView = (TextView) view.findViewById(R.id.report_item_line);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder2) convertView.getTag();
            }
            ReportResponse.ReportContent reportContent = reports.get(position);
            viewHolder.nameTv.setText(reportContent.getName());

            if (reportContent.isClick()) {
                viewHolder.nameTv.setTextColor(getResources().getColor(R.color.black));
                viewHolder.choiceIv.setImageResource(R.drawable.choice_yes);
            } else {
                viewHolder.choiceIv.setImageResource(R.drawable.choice_no);
                viewHolder.nameTv.setTextColor(getResources().getColor(R.color.gray_99));
            }
            // Hides the divider on the last row only; for example, with 4 reasons, position 3 has
            // no line.
            if (position == reports.size() - 1) {
                viewHolder.lineView.setVisibility(View.GONE);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            }
            return view;
        }

        public class ViewHolder2 {
            public TextView nameTv;
            public ImageView choiceIv;
            public TextView lineView;
        }
    }

    /**
     * Passed between screens as a Serializable extra; value is the number sent as "scene", for
     * example VIDEOCHAT sends 5.
     */
    public enum ReportType {
        USERINFORMATION(1), CLOSECIRCLEDYNAMIC(2), P2P(3), STUDIO(4), VIDEOCHAT(5), AUDIOCHAT(6);
        public int value;

        ReportType(int v) {
            value = v;
        }
    }
}
