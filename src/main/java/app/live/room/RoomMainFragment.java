/*
 * Fragment that holds a two-page ViewPager and a network-warning bar. The first page is an empty
 * fragment and the second is a RoomFragment wired to the liveInfo controller. NetWarnRunnable
 * shows or hides the warning bar. liveInfo must be assigned before the pager first asks for page
 * 1, because only then is it copied into the RoomFragment.
 */
package app.live.room;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.R;

import java.lang.ref.WeakReference;

import live.room.callback.RoomController;

public class RoomMainFragment extends Fragment {
    /**
     * 直播间主控制器
     */
    public RoomController liveInfo;

    @Deprecated
    public RoomFragment pageFragment;

    public WeakReference<Activity> activityRef;

    public ViewPager viewPager;

    /** 网络警告  */
    public LinearLayout netWarnLayout;

    public TextView netWarnText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root   = inflater.inflate(R.layout.fragment_room_main, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a weak reference to the host activity is kept, so this field by itself does not
        // keep the activity alive.
        activityRef = new WeakReference<>(getActivity());
        viewPager = (ViewPager)view.findViewById(R.id.room_main_viewpager);
        viewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() { return 2; }

            // Both destroyItem overrides are empty, so pages that scroll out of range are not
            // detached from the child fragment manager.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { }

            @Override
            public void destroyItem(View container, int position, Object object) {}

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new EmptyFragment();
                }
                else if (position == 1) {
                    // pageFragment caches the RoomFragment so that later calls for page 1 reuse
                    // it. roomHost is set only when the fragment is created, so a later change to
                    // liveInfo is not passed on.
                    if (pageFragment == null) {
                        pageFragment = new RoomFragment();
                        pageFragment.roomHost = liveInfo;
                    }
                    return pageFragment;
                }

                // This line is not reached while getCount returns 2.
                return null;
            }
        });
        // The pager opens on the room page, and the empty page lies to its left.
        viewPager.setCurrentItem(1);
        // The warning views stay null until onViewCreated has run, so NetWarnRunnable must not run
        // before then.
        netWarnLayout = (LinearLayout) view.findViewById(R.id.room_start_live_net_warn_layout);
        netWarnText = (TextView) view.findViewById(R.id.room_start_live_net_warn_text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
