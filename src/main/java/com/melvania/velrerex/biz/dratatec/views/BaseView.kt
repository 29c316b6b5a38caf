/*
 * A base FrameLayout that inflates its subclass layout into itself while it is built. When its
 * context is an AppCompatActivity, it observes that activity's lifecycle. ON_CREATE triggers
 * initViews once, the other events go to overridable hooks, and ON_DESTROY clears the shared
 * disposables. Each layout request also posts layoutRunnable to the view's queue.
 */
package com.melvania.velrerex.biz.dratatec.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import app.pay.recharge.dialog.BaseViewLayoutRunnable

abstract class BaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    companion object {
        val DEFAULT_FLAG = 0
    }

    var initialized = false
    /**
     * Subclasses add their subscriptions here so that ON_DESTROY can clear them.
     */
    var mCompositeDisposable: CompositeDisposable? = CompositeDisposable();
    var activity: AppCompatActivity? = null


    abstract fun getLayout(): Int

    abstract fun initViews()

    init {
        // getLayout is called from the superclass constructor, before subclass properties are
        // initialised, so it must not read them.
        LayoutInflater.from(context).inflate(
            getLayout(), this, true
        )
        if (context is AppCompatActivity) {
            activity = context
            // LifecycleRegistry replays past events to a new observer, so doOnCreate still runs if
            // the activity is already created. Any other context means no observer, initViews is
            // never called, and activity stays null.
            context.lifecycle.addObserver(this)
        }
    }

    // 在布局填充之后才创建
    private val layoutRunnable = BaseViewLayoutRunnable(this)

    fun attachTo(root: ViewGroup, index: Int) {
        // Adds this view to root at the given index, filling it in both directions.
        root.addView(
            this, index, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun doOnCreate() {
        // The initialized flag ensures initViews runs at most once per instance.
        if (!initialized) {
            initViews()
            initialized = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // Clear disposes every subscription but leaves the container usable.
        mCompositeDisposable?.clear()
    }

    override fun requestLayout() {
        super.requestLayout()
        post(layoutRunnable)
    }
}
