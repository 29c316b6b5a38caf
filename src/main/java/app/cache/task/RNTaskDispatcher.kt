package app.cache.task

import app.core.async.ThreadUtils
import app.coroutine.context.CommonParams
import app.rn.channel.RNTaskChannel
import app.rn.channel.RNTask
import com.facebook.react.bridge.Arguments

object RNTaskDispatcher {

    //当前Channel
    var currentChannel : RNTaskChannel? = null;

    //按名称保存的Channel
    var channelsByName: MutableMap<String, RNTaskChannel> = HashMap();

    val pendingTasks = mutableListOf<RNTask>();

    /**
     * A null channel parks the task in pendingTasks. When the channel is closed the task is
     * dropped with no event and no callback.
     */
    internal fun dispatch(channel: RNTaskChannel?, task: RNTask) {
        //没有channel时先缓存任务
        if(channel==null) {
            pendingTasks.add(task);
            return;
        }
        //拼接日志文本，未输出
        "doTask() task:"+task.taskName
        if(channel.closed) {
            return;
        }

        // Timing starts when the task is registered, before the event is emitted. A task with no
        // callback is never registered, so it is never timed out.
        val data = Arguments.createMap().apply {
            putString("taskId", task.taskId)
            putString("taskName", task.taskName)
            putString("taskTimeout", task.timeoutMillis.toString())
            putString("taskTimestamp", task.timestamp.toString())
            putMap("taskParams", Arguments.makeNativeMap(task.params))
            //有回调时需要返回结果
            if (task.callback == null) {
                putBoolean("taskNeedResult", false)
            } else {
                putBoolean("taskNeedResult", true)
                //登记任务并开始超时计时
                channel.timeoutManager.addTask(task.taskId, task)
            }
        }
        //参数转换成Native数据
        val params = task.params
        // This map gets the common parameters and replaces taskParams in the emitted event.
        val nativeMap = Arguments.makeNativeMap(params)

        //添加公用的参数
        CommonParams.addCommonParams(nativeMap);
        data.putMap("taskParams", nativeMap)

        channel.emitter.emit(channel.eventName,data);
    }

    /**
     * Makes the channel current and findable by its name. Tasks parked while no channel of that
     * name existed are posted again, so they are dispatched after the caller has set the channel up.
     */
    fun register(channel: RNTaskChannel) {
        currentChannel = channel
        channelsByName[channel.channelName] = channel
        val waiting = pendingTasks.filter { it.channelName == channel.channelName }
        pendingTasks.removeAll(waiting)
        waiting.forEach { postTask(it) }
    }

    /**
     * Forgets the channel; a newer channel registered under the same name is kept.
     */
    fun remove(channel: RNTaskChannel) {
        if (channelsByName[channel.channelName] === channel) {
            channelsByName.remove(channel.channelName)
        }
        if (currentChannel === channel) {
            currentChannel = null
        }
    }

    /**
     * A null task is ignored. Dispatch always happens on the main thread.
     */
    internal fun postTask(task: RNTask?) {

        //基础验证
        if(task==null) {
            return;
        }

        ThreadUtils.runOnMainThread(ChannelDispatchTask(task));

    }

}
