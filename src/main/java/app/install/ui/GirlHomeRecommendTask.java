package app.install.ui;

import com.melvania.velrerex.rn.EventEmitterModule;

/**
 * 女性首页推荐任务runnable
 * 该类实现了Runnable接口，用于发送首页推荐事件
 * 使用单例模式，确保全局只有一个实例
 */
public final class GirlHomeRecommendTask implements Runnable {
    // 单例实例
    public static final GirlHomeRecommendTask INSTANCE = new GirlHomeRecommendTask();

    /**
     * 重写run方法，用于执行具体的推荐任务
     * 这里使用事件发射模块来通知女性首页的推荐
     */
    @Override
    public final void run() {
        // 调用EventEmitterModule的emitEvent方法发送事件
        // 事件名称为"goGirlHomeRecommend"，用于触发女性首页的推荐功能
        EventEmitterModule.emitEvent("goGirlHomeRecommend");
    }
}
