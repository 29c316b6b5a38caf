/*
 * Profile completion screen where a new user picks a sex, a nickname, a birthday and an avatar.
 * The avatar moves through onActivityResult as a chain: a gallery pick or a camera shot goes to
 * the clip activity, the clip result goes to the image editor, and the edited file is read into
 * photoBytes and shown. FileUploader progress arrives through onStep, onError and onDone, which
 * forward it as Messages to ImageUploadHandler. After uploaded photo keys are saved,
 * loadInitConfig publishes the init config through ApiModule and always moves on to the skill
 * selection screen. Many fields are public @JvmField members, so the separate listener classes can
 * read and change the screen's state.
 */
package com.melvania.velrerex.login.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.text.TextUtils
import android.text.method.SingleLineTransformationMethod
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.loopj.android.http.RequestParams
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.base.ui.view.ClearableEditText
import com.melvania.velrerex.base.ui.view.imageview.RoundedImageView
import com.melvania.velrerex.bean.http.my.UserPhotoResponse
import com.melvania.velrerex.biz.anim.big.InitCfgResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.melvania.velrerex.my.activity.CCMPhotoClipActivity
import com.melvania.velrerex.rn.ApiModule
import com.noober.background.view.BLTextView
import com.xinlan.imageeditlibrary.editimage.EditImageActivity
import app.res.ids.ViewIds
import app.res.ids.ActivityStack
import app.config.ServerUrls
import app.bridge.DeviceRestClient
import app.bridge.LegacyJsonResponseHandler
import app.state.SessionState
import app.support.Logger
import app.core.async.PhotoPathHelper
import app.core.async.FileUploader
import app.ui.profile.ImageUploadHandler
import app.ui.profile.PerfectInfoManClickListener
import app.ui.profile.PerfectInfoWomanClickListener
import app.ui.profile.PerfectInfoSubmitListener
import app.ui.profile.PerfectInfoBirthdayClickListener
import app.ui.profile.PerfectInfoNextClickConsumer
import app.ui.profile.PerfectInfoRetryListener
import app.ui.profile.ClipboardFromUidTask
import app.ui.dialog.MessageDialog
import app.ui.permission.PermissionHelper
import app.ui.permission.PermissionCallback
import app.chat.recent.RecentContactUtils
import app.coroutine.context.CommonParams
import app.util.ToastUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import e.k.a.GlideRequest
import java.io.File
import java.util.Calendar
import java.util.Objects

open class CCMPerfectInfoActivity : BaseActivity(), FileUploader.CallbackHolder {
    /**
     * Set to true when the storage permission request in requestStoragePermission fails.
     */
    @JvmField var permissionDenied: Boolean = false

    private var photoPicker: PhotoPathHelper? = null

    @JvmField
    var photoBytes: ByteArray? = null

    @JvmField
    var fromUid: String? = null

    @JvmField var loadingDialog: com.bigkoo.pickerview.view.TimePickerView? = null
    /**
     * Set first in onDestroy, so asynchronous work can check whether the screen is gone.
     */
    @JvmField var destroyed: Boolean = false
    @JvmField var fromThird: Boolean = false
    @JvmField var birthday: String? = null
    /**
     * Null only until initView calls setSexSelected(true), so it starts as true.
     */
    @JvmField var isMale: Boolean? = null
    private var infoStub: View? = null
    private var manLayout: View? = null
    private var manIcon: ImageView? = null
    private var manLabel: TextView? = null
    private var womanLayout: View? = null
    private var womanIcon: ImageView? = null
    private var womanLabel: TextView? = null

    @JvmField
    var avatarUrl: String? = null

    private var nickname: String? = null

    @JvmField var userInfoClient: MessageDialog? = null
    /**
     * Default head for men, chosen in setSexSelected when isMan is true. The female default is
     * used otherwise.
     */
    private val defaultHeadUrl: String =
        "https://img.example/default_head.jpg"
    private val defaultFemaleHeadUrl: String =
        "https://img.example/default_nv.jpg"

    /**
     * Request codes for the clip step and the edit step. onActivityResult uses them to tell apart
     * which step of the chain has returned.
     */
    private val clipRequestCode: Int = 2
    private val cropRequestCode: Int = 10026

    /**
     * Receives the upload progress, error and done Messages built in onStep, onError and onDone.
     */
    private var handler: Handler = ImageUploadHandler(this)

    /**
     * Default birthday built by DefaultBirthday. The value is supplied through CommonParams.lazy.
     */
    @JvmField val defaultBirthday: Lazy<Calendar> = CommonParams.lazy(DefaultBirthday)

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_perfect_info)
        initView()
    }

    public override fun onResume() {
        super.onResume()
        // Posting to the decor view defers the clipboard task until the view hierarchy has been
        // processed. Because it is posted from onResume, it runs again each time the screen
        // returns.
        this.window.decorView.post(ClipboardFromUidTask(this))
    }

    private fun initView() {
        // Because infoStub is non-null after the first inflate, this setup runs only once.
        if (infoStub == null) {

            fromThird = intent.getBooleanExtra("fromThird", false)
            this.avatarUrl = intent.getStringExtra("appface")

            this.nickname = intent.getStringExtra("nickname")
            this.photoPicker =
                PhotoPathHelper(this)
            val stub: ViewStub? = findViewById<ViewStub>(ViewIds.infoVs)
            // A ViewStub can inflate only once. The views looked up below exist only after this
            // inflate.
            this.infoStub = stub?.inflate()

            // Keeps the nickname on a single line.
            findViewById<ClearableEditText>(ViewIds.nameEdt)!!.transformationMethod =
                SingleLineTransformationMethod.getInstance()
            this.manLayout = findViewById(R.id.sex_select_man_ll)
            this.manIcon = findViewById<ImageView>(R.id.sex_select_man_icon)
            this.manLabel = findViewById<TextView>(R.id.sex_select_man_tv)
            manLayout?.setOnClickListener(PerfectInfoManClickListener(this))
            this.womanLayout = findViewById(R.id.sex_select_woman_ll)
            this.womanIcon = findViewById<ImageView>(R.id.sex_select_woman_icon)
            this.womanLabel = findViewById<TextView>(R.id.sex_select_woman_tv)
            womanLayout?.setOnClickListener(PerfectInfoWomanClickListener(this))

            // Male is selected by default. This also replaces avatarUrl with the male default head
            // before the avatar load below.
            setSexSelected(true)
            // Each tappable view is wired through clickDebounce1 with a listener object that holds
            // this activity.
            clickDebounce1(
                findViewById<BLTextView>(ViewIds.okBtn),
                PerfectInfoSubmitListener(this)
            )
            clickDebounce1(
                findViewById<TextView>(ViewIds.birthdayTv),
                PerfectInfoBirthdayClickListener(this)
            )
            clickDebounce1(
                findViewById<RoundedImageView>(ViewIds.headIv),
                PerfectInfoRetryListener(this)
            )
            clickDebounce1(
                findViewById<TextView>(ViewIds.textView4),
                PerfectInfoNextClickConsumer(this)
            )
            if (!TextUtils.isEmpty(this.avatarUrl)) {
                ToastUtil.glideWith(this)
                    .load(this.avatarUrl)
                    .error(0)
                    .dontAnimate()
                    .placeholder(R.drawable.perfect_data_add_photo)
                    .diskCacheStrategy(
                        DiskCacheStrategy.RESOURCE
                    )
                    .into(findViewById<RoundedImageView>(ViewIds.headIv)!!)
            }
            if (!TextUtils.isEmpty(this.nickname)) {
                findViewById<ClearableEditText>(ViewIds.nameEdt)!!.setText(
                    this.nickname
                )
                // Places the cursor after the prefilled nickname.
                findViewById<ClearableEditText>(ViewIds.nameEdt)!!.setSelection(
                    nickname!!.length
                )
            }
        }
    }

    fun setSexSelected(isMan: Boolean) {
        this.isMale = isMan

        manLayout?.isSelected = isMan
        womanLayout?.isSelected = !isMan
        // The tint and text colour of one option are the inverse of the other's, so exactly one
        // option looks selected.
        manIcon?.setColorFilter(if (isMan) -1 else 0)
        womanIcon?.setColorFilter(if (!isMan) -1 else 0)
        manLabel?.setTextColor(if (isMan) -1 else -16777216)
        womanLabel?.setTextColor(if (isMan) -16777216 else -1)
        var headUrl: String = this.defaultFemaleHeadUrl
        if (isMan) {
            headUrl = this.defaultHeadUrl
        }

        this.avatarUrl = headUrl
        if (!TextUtils.isEmpty(this.avatarUrl)) {
            ToastUtil.glideWith(this)
                .load(this.avatarUrl)
                .error(0)
                .dontAnimate()
                .placeholder(R.drawable.perfect_data_add_photo)
                .diskCacheStrategy(
                    DiskCacheStrategy.RESOURCE
                )
                .into(findViewById<RoundedImageView>(ViewIds.headIv)!!)
        }
    }

    /**
     * Returns early when data is null, so any result without an intent is ignored, a camera result
     * included.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // -1 is Activity.RESULT_OK. Only the first item the picker returns is used; an empty or
        // null list ends the method.
        if (resultCode == -1 && requestCode == 188) {
            val arrayList: List<LocalMedia?>? = PictureSelector.obtainMultipleResult(data)
            if (arrayList == null || arrayList.size == 0) {
                return
            }

            val localMedia: LocalMedia = arrayList[0]!!
            val attachmentPath: String? = localMedia.path
            val intentCropImage: Intent = Intent(
                this,
                CCMPhotoClipActivity::class.java
            )
            intentCropImage.putExtra("path", attachmentPath)
            startActivityForResult(intentCropImage, this.clipRequestCode)
        } else if (requestCode == this.clipRequestCode && resultCode == -1) {
            // A missing path becomes "" before it is handed to the editor.
            val path: String = data.getStringExtra("path") ?: ""

            // A fresh file serves as the editor's output target. Its path comes back in the edit
            // result.
            val output: File =
                CommonParams.createImageFile()
            output.absolutePath

            EditImageActivity.start(
                this@CCMPerfectInfoActivity,
                path,
                output.absolutePath,
                this@CCMPerfectInfoActivity.cropRequestCode
            )

        } else if (requestCode == 0 && resultCode == -1) {

            // Camera result: the photo path comes from photoPicker, which initView created, and it
            // is then sent to the same clip step as a gallery pick.
            val path: String = photoPicker!!.getPhotoPath()
            val intentCropImage: Intent = Intent(
                this,
                CCMPhotoClipActivity::class.java
            )
            intentCropImage.putExtra("path", path)
            startActivityForResult(intentCropImage, this.clipRequestCode)

        } else if (requestCode == this.cropRequestCode && resultCode == -1) {

            // 编辑过的图片的返回值路径
            var imagePath: String? = data.getStringExtra("extra_output")
            if (imagePath == null) {
                imagePath = ""
            }
            // 如果有更改图片
            val isEdit: Boolean = data.getBooleanExtra("image_is_edit", false)
            // 如果无更改，是否 显示数据
            val isShow: Boolean = data.getBooleanExtra("is_show", false)
            // 原始图片路径;
            val oldImagePath: String? = data.getStringExtra("file_path")

            // When the image was not edited and is_show is set, the user is sent back to pick
            // again. Otherwise the original file path stands in for the edited one.
            if (!isEdit) {
                if (isShow) {
                    requestStoragePermission()
                    return
                }
                imagePath = oldImagePath ?: ""
            }

            if (resultCode == -1) {
                try {
                    // If the read fails, the exception is caught and photoBytes is left unchanged,
                    // while the preview below still loads from imagePath.
                    this.photoBytes = CommonParams.readFileBytes(imagePath)
                } catch (e: Exception) {
                    Objects.requireNonNull(Logger.instance)
                }

                if (findViewById<RoundedImageView>(ViewIds.headIv) != null) {
                    // The model is set directly on the request rather than through load(), and
                    // isModelSet marks it as present.
                    val request = ToastUtil.glideWith(this).asDrawable() as GlideRequest
                    // 直接设置要加载的图片路径
                    request.model = imagePath
                    request.isModelSet = true
                    request.error(0)
                        .dontAnimate()
                        .diskCacheStrategy(
                            DiskCacheStrategy.RESOURCE
                        )
                        .into(findViewById<RoundedImageView>(ViewIds.headIv)!!)
                }
                // Clears the remote URL, since the avatar is now a local file.
                this.avatarUrl = null

            } else if (resultCode == 404) {
                ToastUtil.showToast("上传头像失败,请重新上传")
            }

        }
    }

    private object DefaultBirthday : () -> Calendar {
        override fun invoke(): Calendar {
            val defaultBirthday: Calendar = Calendar.getInstance()
            // Calendar months start at 0, so this is 1 January 1993.
            defaultBirthday.set(1993, 0, 1)
            return defaultBirthday
        }
    }

    /**
     * When access is granted, the image picker opens with arguments 1 and false. A refusal only
     * records permissionDenied.
     */
    fun requestStoragePermission() {
        PermissionHelper.request(
            object : PermissionCallback() {
                override fun onSuccess() {
                    app.media.ImagePicker.pickImage(this@CCMPerfectInfoActivity, 1, false)
                }

                override fun onFailed() {
                    super.onFailed()
                    this@CCMPerfectInfoActivity.permissionDenied = true
                }
            }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Going back clears the app's activity stack and ends the whole process, so leaving this
        // screen exits the app.
        ActivityStack.Companion.getInstance().clear()
        Process.killProcess(Process.myPid())
        System.exit(0)
    }

    fun uploadPhotoKeys(keys: String) {
        "addPhotoKey: " + keys

        // The keys are posted together with the common request parameters. The progress dialog is
        // dismissed on both success and failure.
        val params: HashMap<String, String> = CommonParams.getCommonParams()
        params.put("keys", keys)
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/photo/server_photo"),
            RequestParams(params),
            object : LegacyJsonResponseHandler(
                UserPhotoResponse::class.java
            ) {
                override fun onSuccess(httpBaseResponse: HttpBaseResponse) {
                    dismissProgerssDialog()
                    "addPhotoKey onSuccess result: ${httpBaseResponse.result}"

                    // A result of 1 continues to loadInitConfig. Any other result shows the server
                    // message, but only when it is non-empty.
                    if (httpBaseResponse.result == 1) {
                        loadInitConfig()

                    } else if (!TextUtils.isEmpty(httpBaseResponse.msg)) {
                        ToastUtil.showToast(httpBaseResponse.msg)

                    }
                }

                override fun onFailure(th: Throwable) {
                    dismissProgerssDialog()
                    ToastUtil.showToast(this@CCMPerfectInfoActivity.getString(R.string.fail_to_net))
                }
            })
    }


    /**
     * Reports the device, then requests the init config. Every outcome ends the same way:
     * ApiModule.promiseInitCfg is called, the skill selection screen opens and this activity
     * finishes.
     */
    fun loadInitConfig() {
        val params: HashMap<String, String> = CommonParams.getCommonParams()
        DeviceRestClient.reportDevice(false)
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v3-2/cfg/initCfg"),
            RequestParams(params),
            object : LegacyJsonResponseHandler(InitCfgResponse::class.java) {
                override fun onSuccess(httpBaseResponse: HttpBaseResponse) {
                    // Only a successful response that has data caches system friends, stores
                    // giftQuota and publishes data marked as real. A response without data, a
                    // non-1 result and a network failure all publish InitCfgData(false) instead.
                    if (httpBaseResponse.result == 1) {
                        val initCfgResponse: InitCfgResponse = httpBaseResponse as InitCfgResponse

                        if (initCfgResponse.data != null) {
                            RecentContactUtils.cacheSystemFriends(initCfgResponse.data)

                            // gift_quota is stored as the session's giftQuota.
                            SessionState.getInstance().giftQuota = initCfgResponse.data.gift_quota
                            val initCfgData: InitCfgResponse.InitCfgData = initCfgResponse.data
                            initCfgData.setReal(true)

                            ApiModule.promiseInitCfg(initCfgData)

                        } else {
                            ApiModule.promiseInitCfg(
                                InitCfgResponse.InitCfgData(false)
                            )
                        }
                    } else {
                        ToastUtil.showToast(httpBaseResponse.msg)
                        ApiModule.promiseInitCfg(InitCfgResponse.InitCfgData(false))
                    }
                    this@CCMPerfectInfoActivity.startActivity(
                        Intent(
                            this@CCMPerfectInfoActivity,
                            CCMSkillSelectActivity::class.java
                        )
                    )
                    this@CCMPerfectInfoActivity.finish()

                }

                // The app still proceeds on a network failure, so the user never gets stuck on
                // this screen.
                override fun onFailure(th: Throwable) {
                    this@CCMPerfectInfoActivity.startActivity(
                        Intent(
                            this@CCMPerfectInfoActivity,
                            CCMSkillSelectActivity::class.java
                        )
                    )
                    this@CCMPerfectInfoActivity.finish()

                    ApiModule.promiseInitCfg(InitCfgResponse.InitCfgData(false))

                }
            })
    }

    public override fun onDestroy() {
        // destroyed is set first, pending handler messages are dropped, and the FileUploader
        // singleton's callback is detached. The uploader then no longer calls into a finished
        // activity.
        this.destroyed = true
        this.handler.removeCallbacksAndMessages(null)
        FileUploader.getInstance().callback = null
        super.onDestroy()
    }

    override fun onStep(uploadedBytes: Int) {
        val message: Message = Message.obtain()
        // The what codes 3, 2 and 4 tell the handler which upload event a message carries. arg1
        // holds the byte count or the result code.
        message.what = 3
        message.arg1 = uploadedBytes
        this.handler.sendMessage(message)
    }

    override fun onError(resultCode: Int, response: String) {
        // Unlike onStep and onDone, this dismisses the progress dialog directly before it forwards
        // the error code and response text.
        dismissProgerssDialog()
        val message: Message = Message.obtain()
        message.what = 2
        message.arg1 = resultCode
        message.obj = response
        this.handler.sendMessage(message)
    }

    override fun onDone(totalBytes: Int) {
        val message: Message = Message.obtain()
        message.what = 4
        message.arg1 = totalBytes
        this.handler.sendMessage(message)
    }

    companion object
}
