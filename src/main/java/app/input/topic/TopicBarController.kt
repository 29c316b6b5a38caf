/*
 * Drives a topic suggestion bar and a list of up to four topics: it fetches topics from the
 * server, writes them into whichever views are bound, and shows the bar and empty image only while
 * the keyboard is up. Views arrive through bindTopicBar and bindTopicList, and each bind hooks the
 * view's fill events to the shared contentFilledCallback. A KeyboardWatcher built in init reports
 * keyboard changes through a WeakReference to this controller. Every view field may be null, so
 * each step checks before touching it.
 */
package app.input.topic

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import app.bridge.DeviceRestClient
import app.bridge.LegacyJsonResponseHandler
import app.config.ServerUrls
import app.coroutine.context.CommonParams
import app.util.ToastUtil
import com.commonLib.ContextApplication
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.http.TopicResponse
import com.melvania.velrerex.biz.input.topic.InputTopicBarView
import com.melvania.velrerex.biz.input.topic.InputTopicListView
import com.melvania.velrerex.common.net.HttpBaseResponse
import java.lang.ref.WeakReference

class TopicBarController(var activity: Activity) : KeyboardWatcher.KeyboardListener {
    var topicBar: InputTopicBarView? = null
    var topicList: InputTopicListView? = null
    var placeholderStub: ViewStub? = null
    var emptyImage: ImageView? = null

    /**
     * Set back to false whenever the topic request ends, on success or failure.
     */
    var isLoading = false
    /** The activity the bar works in, as its context. */
    @JvmField
    val context: android.content.Context? = activity

    /** Set once either change button was tapped; the hand guide is dismissed only the first time. */
    @JvmField
    var handled = false
    /**
     * Run every time either bound view reports filled content; the content string itself is not
     * passed on.
     */
    var contentFilledCallback: Runnable? = null

    init {
        KeyboardWatcher(activity).listener = WeakReference(this)
    }

    /**
     * The height argument is ignored; only visibility changes.
     */
    override fun onKeyboardHidden(keyboardHeight: Int) {
        if (topicBar != null) topicBar!!.setVisibility(View.GONE)
        if (emptyImage != null) emptyImage!!.setVisibility(View.GONE)
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        if (topicBar != null) topicBar!!.setVisibility(View.VISIBLE)
        if (emptyImage != null) emptyImage!!.setVisibility(View.VISIBLE)
    }

    /**
     * Sends the common request parameters plus from=list to the HTTPS form of URI_GET_TOPIC and
     * parses the reply as a TopicResponse.
     */
    fun loadTopics() {
        val httpParams = CommonParams.getCommonParams()
        httpParams.put("from", "list")
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl(URI_GET_TOPIC), RequestParams(httpParams),
            object : LegacyJsonResponseHandler(TopicResponse::class.java) {
                // On a network failure the loading flag is cleared and a generic network-error
                // toast appears; the views keep their earlier text.
                override fun onFailure(t: Throwable) {
                    super.onFailure(t)
                    isLoading = false
                    ToastUtil.showToast(
                        ContextApplication.appContext
                            .getResources().getString(R.string.fail_to_net)
                    )
                }

                override fun onSuccess(result: HttpBaseResponse) {
                    super.onSuccess(result)
                    isLoading = false
                    // Only result 1 with a non-empty data list counts as success; for example
                    // result 1 with an empty list still shows the server's msg as a toast and
                    // leaves the views unchanged.
                    if (result.result != 1 || (result as TopicResponse).getData() == null || result.getData().size <= 0) {
                        ToastUtil.showToast(result.msg)
                        return
                    }
                    setTopics((result as TopicResponse).getData())
                }
            })
    }

    /**
     * Callers must pass a non-empty list, since index 0 is read without a check. The bar shows the
     * first topic, and list slots 2 to 4 are shown or hidden by list size: with two topics,
     * content1 and content2 get text while content3 and content4 are hidden. Topics past the
     * fourth are ignored, and a null entry sets null text.
     */
    private fun setTopics(topics: List<TopicResponse.Topic?>) {
        if (topicBar != null) {
            topicBar!!.topicContentView.setText(topics.get(0)?.topic)
        }
        // With no list bound, only the bar is updated.
        if (topicList == null) {
            return
        }
        topicList!!.content1View.setText(topics.get(0)?.topic)
        if (topics.size > 1) {
            topicList!!.content2View.setText(topics.get(1)?.topic)
            topicList!!.content2View.setVisibility(View.VISIBLE)
        } else {
            topicList!!.content2View.setVisibility(View.GONE)
        }
        if (topics.size > 2) {
            topicList!!.content3View.setText(topics.get(2)?.topic)
            topicList!!.content3View.setVisibility(View.VISIBLE)
        } else {
            topicList!!.content3View.setVisibility(View.GONE)
        }
        if (topics.size > 3) {
            topicList!!.content4View.setText(topics.get(3)?.topic)
            topicList!!.content4View.setVisibility(View.VISIBLE)
        } else {
            topicList!!.content4View.setVisibility(View.GONE)
        }
    }

    /** The first tap on a change button: the hand guide pointing at it goes away for good. */
    fun onFirstClick() {
        // Runs the dismiss step at once, on the calling thread.
        HandTipDismissRunnable(this).run()
    }

    fun bindTopicBar(topicBar: InputTopicBarView?) {
        this.topicBar = topicBar
        this.topicBar?.setChangeClickListener(HandTipShowClickListener(this))
        // The fill listener is added only if the view exposes a listener collection; binding the
        // same view twice adds a second listener, so the callback would then run twice per fill.
        if (this.topicBar != null && this.topicBar!!.onFillContentListeners != null) {
            this.topicBar!!.onFillContentListeners!!.add(object : OnContentFilledListener {
                override fun onFillContent(topic: String) {
                    if (contentFilledCallback != null) {
                        contentFilledCallback!!.run()
                    }
                }

            })
        }
    }

    fun bindTopicList(topicList: InputTopicListView?) {
        this.topicList = topicList
        // The list's change button gets the close variant of the hand-tip listener, while the
        // bar's gets the show variant.
        this.topicList?.setChangeClickListener(HandTipCloseClickListener(this))
        if (this.topicList != null && this.topicList!!.onFillContentListeners != null) {
            this.topicList!!.onFillContentListeners!!.add(object : OnContentFilledListener {
                override fun onFillContent(topic: String) {
                    if (contentFilledCallback != null) {
                        contentFilledCallback!!.run()
                    }
                }
            })
        }
    }

    companion object {
        /**
         * A path only; ServerUrls.buildHttpsUrl turns it into the full request address.
         */
        const val URI_GET_TOPIC: String = "/social/topic/get"
    }
}
