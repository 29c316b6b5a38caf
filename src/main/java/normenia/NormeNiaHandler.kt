/*
 * Delivers messages to a DatingMatchFragment held through a WeakReference, so queued messages
 * don't keep a destroyed fragment alive. The no-argument Handler binds to the looper of the thread
 * that constructs it.
 */
package normenia

import android.os.Handler
import android.os.Message
import com.melvania.velrerex.biz.dating.bean.TitleItem
import java.lang.ref.WeakReference

class NormeNiaHandler(fragment: DatingMatchFragment) : Handler() {
    val handlerRef = WeakReference(fragment)
    override fun handleMessage(msg: Message) {
        try {
            super.handleMessage(msg)
            // Code 1 shows the TitleItem carried in obj, 2 runs the dot animation and 3 finishes
            // the hosting activity. Other codes do nothing, and every case does nothing once the
            // fragment has been collected.
            when (msg.what) {
                1 -> {
                    //通过 WeakReference 获取 Fragment 的强引用
                    val fragment = handlerRef.get()
                    fragment?.showTitle(msg.obj as TitleItem)
                }
                2 -> {
                    //通过 WeakReference 获取 Fragment 的强引用
                    val fragment = handlerRef.get()
                    fragment?.let {
                        it.animateDots(it)
                    }
                }
                3 -> {
                    //通过 WeakReference 获取 Fragment 的强引用
                    val fragment = handlerRef.get()
                    fragment?.let {
                        it.activity?.finish()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a failed cast when obj is not a TitleItem, is printed instead
            // of propagating out of the handler.
            e.printStackTrace()
        }
    }

}
