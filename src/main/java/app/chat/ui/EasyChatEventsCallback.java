/*
 * Handles the reply to a chat fragment's events request. A success reply fills the fragment's
 * banner carousel and week-star view. A failed request shows a network error toast. A result other
 * than 1 shows the server's message instead. Banner events are picked by position, the carousel
 * size depends on whether a position-2 banner is present, and the week star gets the current
 * session's uid before it is shown.
 */
package app.chat.ui;

import app.util.ToastUtil;
import android.app.Activity;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.Event;
import com.melvania.velrerex.bean.WeekStar;
import com.melvania.velrerex.bean.http.IMEventResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;

import java.util.ArrayList;
import java.util.List;

public class EasyChatEventsCallback extends LegacyJsonResponseHandler {

    public final EasyChatMessageFragment fragment;

    public EasyChatEventsCallback(EasyChatMessageFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The toast is skipped when the fragment is detached or has no activity, because the
        // message text is read through the activity.
        if (fragment.isAdded()) {
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            ToastUtil.showToast(activity.getString(R.string.fail_to_net));
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        IMEventResponse eventResponse;
        if (response.getResult() == 1) {
            // The cast only holds if the base handler parsed the reply as the class given to the
            // constructor, here expected to be IMEventResponse.
            eventResponse = (IMEventResponse) response;
            if (eventResponse.getData() != null) {
                if (eventResponse.getData().getEvent() != null) {
                    EasyChatMessageFragment chatFragment = this.fragment;
                    List<Event> events = eventResponse.getData().getEvent();
                    // An empty or null event list hides the banner. It is shown here early and
                    // hidden again below if no event has position 1 or 2.
                    if (events != null && events.size() > 0) {
                        chatFragment.bannerView.setVisibility(View.VISIBLE);
                        List<Event> bannerEvents = new ArrayList();
                        boolean chatSecondBanner = false;
                        boolean chatFirstBanner = false;
                        // Keep at most the banners for positions 1 and 2.
                        for (Event event : events) {
                            if (event.getPosition() == 1) {
                                chatFirstBanner = true;
                                bannerEvents.add(event);
                            } else if (event.getPosition() == 2) {
                                chatSecondBanner = true;
                                bannerEvents.add(event);
                            }
                            // The loop stops once both positions have been seen. Repeats seen
                            // before that are kept: for positions 1, 1, 2, 1 the list holds the
                            // first three events.
                            if (chatFirstBanner != false && chatSecondBanner != false) break;
                        }
                        if (bannerEvents.size() > 0) {
                            chatFragment.bannerView.setVisibility(View.VISIBLE);
                            int ScreenUtil_dip2px_100;
                            int ScreenUtil_dip2px_67;
                            // With a position-2 banner the pager gets 100 and 67 dp, otherwise 68
                            // and 60 dp; dip2px converts these to pixels for the current screen.
                            if (chatSecondBanner != false) {
                                ScreenUtil_dip2px_100 = ScreenUtil.dip2px(100.f);
                                ScreenUtil_dip2px_67 = ScreenUtil.dip2px(67.f);
                            } else {
                                ScreenUtil_dip2px_100 = ScreenUtil.dip2px(68.f);
                                ScreenUtil_dip2px_67 = ScreenUtil.dip2px(60.f);
                            }
                            chatFragment.bannerView.setViewPagerLayoutParams(ScreenUtil_dip2px_100, ScreenUtil_dip2px_67);
                            // Each event in bannerEvents becomes one page built by the fragment's
                            // EventBannerViewCreator, and start() then runs the carousel over
                            // them.
                            chatFragment.bannerView.setViewFactory(chatFragment.new EventBannerViewCreator());
                            chatFragment.bannerView.setDataList(bannerEvents);
                            chatFragment.bannerView.start();
                        } else {
                            chatFragment.bannerView.setVisibility(View.GONE);
                        }
                    } else {
                        chatFragment.bannerView.setVisibility(View.GONE);
                    }
                }
                // The week star is read even when the event list is null, so it can show without
                // any banner.
                WeekStar weekStar = eventResponse.getData().getWeekstar();
                if (weekStar != null) {
                    StringBuilder sb = new StringBuilder();
                    // Appending to an empty builder turns the session uid into the string that
                    // setTuid takes.
                    sb.append("");
                    sb.append(SessionState.getInstance().uid);
                    weekStar.setTuid(sb.toString());
                    this.fragment.showWeekStar(weekStar);
                }
            }
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }
}
