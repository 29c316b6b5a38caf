/*
 * A Fragment base class that loads data only once the activity has been created and the fragment
 * is visible to the user, as reported through setUserVisibleHint. Whichever of the two events
 * comes second calls lazyLoad, which subclasses override.
 */
package app.dating.card;

import android.content.Context;
import android.os.Bundle;

import common.fragment.BaseFragment;

/**
 * Fragment懒加载 - 基类
 */
public abstract class LazyLoadFragment extends BaseFragment
{
    public boolean dataLoaded = false; //数据加载完毕,false未加载
    public boolean lazyLoadEnabled = true; //是否是懒加载(默认是)
    public boolean viewCreated; //界面是否已创建完成
    public boolean visibleToUser; //是否对用户可见

    public Context getAppContext() {
        // getActivity() returns null while the fragment is detached, so call this only while it is
        // attached.
        return getActivity().getApplicationContext();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // If the fragment became visible before creation, it loads now. With lazyLoadEnabled
        // false, it loads even when data was already loaded.
        if (visibleToUser && (!lazyLoadEnabled || !dataLoaded)) {
            lazyLoad();
            dataLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            if (viewCreated) {
                // Unlike onActivityCreated, this path ignores dataLoaded and lazyLoadEnabled, so
                // lazyLoad runs each time the fragment becomes visible after creation.
                lazyLoad();
                dataLoaded = true;
            }
        } else {
            visibleToUser = false;
        }
    }

    /**
     * 加载数据
     * 子类重写
     */
    public void lazyLoad(){

    }

    @Override
    public void initData() {
        
    }
}
