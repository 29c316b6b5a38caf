/*
 * Shows whether the app holds camera, location, microphone and storage permissions, labelling each
 * row with the app name in onCreate and writing its status text in onResume. Because statuses are
 * read again on every resume, returning from the system settings screen refreshes them. The four
 * row containers share this activity as click listener, and each click opens the same permission
 * settings screen. All view lookups go through findCachedView, which fills viewCache as views are
 * found.
 */
package com.melvania.velrerex.my.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.res.ids.ViewIds
import app.velrerex.my.ui.FinishClickListener
import app.ui.permission.PermissionSettings
import app.permission.core.PermissionManager
import app.permission.core.check.PermissionChecker
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.my.view.MyItemLayout

/**
 * 权限列表及其开启状态
 */
class CCMPermissionListAcitivty : BaseActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Maps a view id to its view once findCachedView has found it; only non-null results are
     * stored.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Returns "已开启" when hasPermissions accepts the whole set passed in, else "去设置"; the cast
     * throws ClassCastException if checker is another type.
     */
    fun getPermissionStatus(vararg permissions: String): String {
        return if ((PermissionManager.checker as PermissionChecker).hasPermissions(this, *permissions)) "已开启" else "去设置"
    }

    /**
     * The clicked view is ignored, so every row leads to the same settings screen.
     */
    override fun onClick(v: View?) {
        PermissionSettings.openPermissionSettings(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_list)
        // Each !! throws if the layout lacks that id, so the layout and these ids must stay in
        // step.
        findCachedView<RelativeLayout>(ViewIds.top_back)!!.setOnClickListener(FinishClickListener(this))
        //拍照
        findCachedView<MyItemLayout>(ViewIds.cameraMl)!!.apply {
            setTextTitle("允许" + getString(R.string.app_name) + "使用相机功能")
        }
        //位置信息
        findCachedView<TextView>(ViewIds.locationTitleTv)!!.apply {
            text = "允许" + getString(R.string.app_name) + "访问位置信息"
        }
        //麦克风
        findCachedView<MyItemLayout>(ViewIds.macPhoneMl)!!.apply {
            setTextTitle("允许" + getString(R.string.app_name) + "使用麦克风功能")
        }
        //存储
        findCachedView<MyItemLayout>(ViewIds.storeMl)!!.apply {
            setTextTitle("允许" + getString(R.string.app_name) + "使用文件存储和访问功能")
        }
        // Listeners go on the row containers, not on the title views set above.
        findCachedView<LinearLayout>(ViewIds.camera)!!.setOnClickListener(this)
        findCachedView<RelativeLayout>(ViewIds.location)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(ViewIds.macPhone)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(ViewIds.store)!!.setOnClickListener(this)
    }

    /**
     * Location counts both fine and coarse permissions, and storage counts both read and write.
     */
    override fun onResume() {
        super.onResume()
        //相机
        findCachedView<MyItemLayout>(ViewIds.cameraMl)!!.setTextRightContent(getPermissionStatus(Manifest.permission.CAMERA))
        //位置信息
        findCachedView<TextView>(ViewIds.locationStateTv)!!.text = getPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        //麦克风
        findCachedView<MyItemLayout>(ViewIds.macPhoneMl)!!.setTextRightContent(getPermissionStatus(Manifest.permission.RECORD_AUDIO))
        //存储
        findCachedView<MyItemLayout>(ViewIds.storeMl)!!.setTextRightContent(getPermissionStatus(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))

    }

    /** 按id查找控件，找到后缓存 */
    fun <T : View> findCachedView(id: Int): T? {
        // A hit is cast to the caller's T unchecked, so asking for one id with two unrelated types
        // fails where the result is used.
        val teamp = viewCache[id]
        teamp?.let {
            @Suppress("UNCHECKED_CAST")
            return it as T
        }
        // Misses are not cached, so a missing id is searched again on each call.
        val view = findViewById<T>(id) ?: return null
        viewCache[id] = view
        return view
    }
}
