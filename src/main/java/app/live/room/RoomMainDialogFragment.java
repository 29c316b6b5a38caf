/*
 * Room dialog that hosts a two-page ViewPager: page 0 is an EmptyFragment and page 1 the
 * RoomFragment, which opens first. The presenter field must be set before the pages are built,
 * because its value is copied into the room fragment's roomHost whenever that page is created or
 * restored. The dialog cannot be closed by an outside touch or by cancel; the back key goes
 * through BackKeyListener to presenter.exitRoom.
 */
package app.live.room;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.R;

import java.lang.ref.WeakReference;

import live.room.callback.RoomController;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class RoomMainDialogFragment extends DialogFragment {
    /**
     * Cached room page, created lazily by getItem or taken from instantiateItem; null until page 1
     * is first instantiated.
     */
    @Deprecated
    public RoomFragment roomFragment;
    /**
     * Room controller handed to the room page as its host; it is read when the page is created,
     * not afterwards.
     */
    public RoomController presenter;

    public ViewPager viewPager;

    public RoomMainDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.RoomMainDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                // A dialog back press also finishes the hosting activity after the default
                // handling.
                RoomMainDialogFragment.this.getActivity().finish();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new WeakReference<>(getActivity());

        viewPager = view.findViewById(R.id.room_main_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only positions 0 and 1 occur, as getCount is 2; any other position yields null.
                if (position == 0) {
                    return new EmptyFragment();
                } else if (position == 1) {
                    // A cached room fragment is returned as is, keeping the host it already has.
                    if (roomFragment == null) {
                        roomFragment = new RoomFragment();
                        roomFragment.roomHost = presenter;
                    }
                    return roomFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }

            // A restored room fragment is handed back without getItem, so cache it and set its host here.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 1) {
                    roomFragment = (RoomFragment) item;
                    roomFragment.roomHost = presenter;
                }
                return item;
            }

            // Does nothing, so pages are not detached when the pager would drop them and stay in
            // the child fragment manager.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public void destroyItem(View container, int position, Object object) {

            }

        });
        viewPager.setOnPageChangeListener(new RoomMainDialogFragment.PageChangeListener());
        // Starts on the room page; page 0 is a blank page reached by swiping.
        viewPager.setCurrentItem(1);

        // The dialog must exist here, so this relies on onCreateDialog having been called before onViewCreated.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Outside touches and cancel calls cannot close the dialog; the key listener below takes
        // over the back key.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new BackKeyListener(this));

        final LinearLayout netWarnLayout = view.findViewById(R.id.room_start_live_net_warn_layout);
        final TextView netWarnText = view.findViewById(R.id.room_start_live_net_warn_text);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
