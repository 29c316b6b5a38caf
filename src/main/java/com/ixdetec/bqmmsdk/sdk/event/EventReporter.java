/*
 * Records analytics events through one shared tracker, which stores them in the repository, and
 * uploads up to 100 stored events whenever a saved interval has passed since the last successful
 * upload. uploadEvents reads the last upload time and the interval from default SharedPreferences.
 * When an upload is due, it scales the interval by how many events are queued, saves it, schedules
 * the next run on the handler, and posts a batch whose callback records success or re-adds the
 * events. When no upload is due, it only schedules a run for the due time.
 */
package com.ixdetec.bqmmsdk.sdk.event;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.ixdetec.baseframe.utils.KJLoger;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;
import com.ixdetec.bqmmsdk.utils.LooperProvider;
import com.ixdetec.sop.api.models.open.forms.BQMMEvent;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;
import com.ixdetec.sop.api.net.service.open.events.EventService;

import java.util.List;

public class EventReporter {

    /**
     * Receives the what=100 messages that uploadEvents posts, delayed by the interval or by the
     * remaining wait.
     */
    private static final Handler uploadHandler = new EventUploadHandler(LooperProvider.getLooper());
    /**
     * A single static tracker, so page start times are shared by every caller of the static
     * methods.
     */
    private static final EventTracker tracker = new EventTracker();

    public static void uploadEvents() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BQMM.getInstance().getApplicationContext());
        long now = System.currentTimeMillis();
        // Defaults to 0 when nothing is stored, so the first call after install is due, because
        // current epoch millis far exceed one interval.
        long past = sp.getLong("event_update_last_time", 0);
        // -1 means no interval has been saved yet, so it falls back to one day, which is
        // 86,400,000 ms.
        int interval = sp.getInt("event_update_interval", -1);
        if (interval == -1) {
            interval = 24 * 60 * 60 * 1000; //一天
        }
        long target = past + interval;

        if (now > target) {
            long eventCount;
            EmojiRepository sender = EmojiRepository.getInstance();
            eventCount = sender.getEventCount();
            float addition = 2.0f;
            if (eventCount <= 0) {
                addition = 2.0f;
            } else addition = 100.0f / (float)eventCount > 2.0f ? 2.0f : 100.0f / (float)eventCount;

            // The interval is only rescaled when the factor is outside [0.5, 1.5]. With 400 events
            // and a one-day interval, 0.25 gives 21,600,000 ms (6 h), and 80 events leave it
            // unchanged. The result is then clamped to 60,000 ms through 172,800,000 ms.
            if (addition < 0.5 || addition > 1.5) {
                interval = (int) (interval * addition);
                if (interval < 60000) {//一分钟
                    interval = 60000;
                } else if (interval > 2 * 24 * 60 * 60000) { //两天
                    interval = 2 * 24 * 60 * 60000;
                }
            }
            // The interval is saved and the next run is scheduled before any upload, so polling
            // continues even when the queue is empty or the upload fails.
            sp.edit().putInt("event_update_interval", interval).commit();
            uploadHandler.sendEmptyMessageDelayed(100, interval);

            // An empty queue uploads nothing and leaves the last upload time unchanged, so the
            // next run is due again at once.
            if (eventCount <= 0) {
                return;
            }

            List<BQMMEvent> events = sender.getEvents(100);
            // The callback gets `now`, which it stores only on success, and it gets the batch to
            // add back on failure.
            EventService.uploadEvents(events, new EventUploadCallback(sp, now, sender, events));
        } else {
            // Not yet due, so it waits exactly the remaining milliseconds.
            uploadHandler.sendEmptyMessageDelayed(100, target - now);
        }
    }


    public static void startPageView(String eventTitle) {
        tracker.startPageView(eventTitle);
    }

    public static void countEvent(String eventTitle) {
        tracker.countEvent(eventTitle);
    }

    public static void endPageView(String eventTitle) {
        tracker.endPageView(eventTitle);
    }

    public static void countEventWithParam(String eventTitle , BQMMEventParam param) {
        // A null param is logged and dropped, and no event is recorded.
        if (param == null) {
            KJLoger.debug("event param is null");
            return;
        }
        tracker.countEventWithParam(eventTitle, param);
    }

    public enum  EventName {
        clickTabAt(),//切换贴纸组

        clickSendButton(),//点击发送按钮

        openKeyboard(),//打开键盘
        closeKeyboard(),//关闭键盘

        clickShopTab(),//点击商店tab
        clickDefaultTab(),//点击默认tab
        clickRecommendTab(),//点击推荐tab
        clickPreloadTab(),//点击预加载tab
        clickDownloadedPackage(),//点击已下载的贴纸组tab

        initializeKeyboardSuccess(),//键盘初始化成功
        initializeKeyboardFail(),//键盘初始化失败

        visitTimeOnKeyboard(),//键盘显示
        downloadPreloadPackage(),//完成预下载贴纸组

        clickBigEmojiOnKeyboard(),//单击一次大表情
        clickSmallEmojiOnKeyboard(),//单击一次小表情
        longPressBigEmojiOnKeyboard(),// 长按大表情
        longPressSmallEmojiOnKeyboard(),// 长按小表情

        clickPopupEmoji(),//点击气泡
        showEmojiPopup(),//显示气泡

        downloadRecommendPackage(),//下载推荐贴纸组

        clickBackButtonOnShopPage(),//商店页面：点击返回按钮
        clickSettingButtonOnShopPage(),//商店页面：点击设置按钮
        downloadPackageOnShopPage(),//商店页面：下载贴纸组
        clickPackageItemOnShopPage(),//商店页面：点击贴纸组
        clickShopBanner(),////点击商店横幅
        loadShopPageSuccess(),//加载商店页面成功
        loadShopPageFail(),//加载商店页面失败
        visitTimeOnShopPage(),//商店显示
        downloadPackageOnPackageDetailPage(),////表情包详情页下载贴纸组
        longPressEmojiOnPackageDetailPage(),// 长按贴纸
        clickBackOnPackageDetailPage(),// 貼紙組详情页点击返回按钮
        loadPackageDetailPageSuccess(),// 貼紙組详情页加载成功
        loadPackageDetailPageFail(),// 貼紙組详情页加载失败
        visitTimeOnPackageDetailPage(),// 貼紙組详情页停留

        removePackageOnMyEmojisPage(),//我的貼紙组页面：删除貼紙组
        clickBackOnMyEmojisPage(),//我的貼紙组页面：点击返回按钮
        clickSortOnMyEmojisPage(),//我的貼紙组页面：点击排序按钮
        clickPackageItemOnEmojisPage(),//我的貼紙组页面：点击貼紙组名称

        clickBackOnEmojiPreviewPage(),//預覽貼紙组页面：点击返回按钮
        downloadPackageOnEmojiPreviewPage(),//預覽貼紙组页面：下载貼紙组
        clickPackageItemOnEmojiPreviewPage(),//預覽貼紙组页面：点击貼紙组名称
        loadEmojiPreviewPageSuccess(),//加载預覽貼紙组页面成功
        loadPackageEmojiPreviewPageFail(),//加载預覽貼紙组页面失败
        visitTimeOnEmojiPreviewPage(),//预览贴组页面停留时间

        clickUnicodeEmojionKeyboard(),// emoji表情单击
        longPressUnicodeEmojionKeyboard()// emoji表情长按;
    }
}
