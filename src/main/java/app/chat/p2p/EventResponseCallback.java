/*
 * Handles the reply to an event request for the P2P chat fragment. When the result code is 1,
 * position-1 and position-2 events go into the fragment's banner, and a week star, if any, is
 * shown. Any other code shows the server message as a toast. The banner size depends on whether a
 * position-2 event is present. A network failure shows a generic error toast unless the fragment
 * is detached.
 */
package app.chat.p2p;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.Event;
import com.melvania.velrerex.bean.WeekStar;
import com.melvania.velrerex.bean.http.IMEventResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EventResponseCallback extends LegacyJsonResponseHandler {

    public final P2PMessageFragment chatFragment;

    public EventResponseCallback(P2PMessageFragment chatFragment, Class clazz) {
        super(clazz);
        this.chatFragment = chatFragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // Any result other than 1 is treated as an error.
        if (httpBaseResponse.getResult() == 1) {
            IMEventResponse response = (IMEventResponse) httpBaseResponse;

            if (response.getData() != null) {
                if (response.getData().getEvent() != null) {

                    List<Event> event = response.getData().getEvent();
                    NIMAntiSpamOption antiSpamOption = P2PMessageFragment.antiSpamOff;
                    int size = event != null ? event.size() : 0;

                    if (size > 0) {
                        // The banner is shown before filtering and hidden again below if no event
                        // has position 1 or 2.
                        chatFragment.bannerView.setVisibility(View.VISIBLE);

                        // keep at most one event of each position
                        boolean showPosition1 = false;
                        boolean showPosition2 = false;
                        List<Event> showList = new ArrayList<>();

                        // Events of position 1 or 2 are collected in order until both positions
                        // have been seen; for positions [1, 1, 3, 2, 1] the list holds 1, 1, 2 and
                        // the loop stops at the 2.
                        for (Event ev : event) {
                            if (ev.getPosition() == 1) {
                                showPosition1 = true;
                                showList.add(ev);
                            } else if (ev.getPosition() == 2) {
                                showPosition2 = true;
                                showList.add(ev);
                            }

                            if (showPosition1 && showPosition2) {
                                break;
                            }
                        }

                        if (showList.size() > 0) {
                            chatFragment.bannerView.setVisibility(View.VISIBLE);

                            // A position-2 event selects 100 by 67 dp, otherwise 68 by 60 dp;
                            // dip2px converts dp to pixels, and height is passed before width.
                            int height = showPosition2 ?
                                ScreenUtil.dip2px(100) :
                                ScreenUtil.dip2px(68);
                            int width = showPosition2 ?
                                ScreenUtil.dip2px(67) :
                                ScreenUtil.dip2px(60);
                            chatFragment.bannerView.setViewPagerLayoutParams(height, width);

                            // EventBannerCreator is an inner class, so it is created through this
                            // fragment instance.
                            P2PMessageFragment.EventBannerCreator bannerFactory = chatFragment.new EventBannerCreator();
                            chatFragment.bannerView.setViewFactory(bannerFactory);
                            chatFragment.bannerView.setDataList(showList);
                            chatFragment.bannerView.start();
                        } else {
                            chatFragment.bannerView.setVisibility(View.GONE);
                        }
                    } else {
                        chatFragment.bannerView.setVisibility(View.GONE);
                    }
                }

                // The week star is handled even when the event list is null.
                WeekStar weekStar = response.getData().getWeekstar();
                if (weekStar != null) {
                    // tuid is set from SessionState's uid as a decimal string before the week
                    // star is shown.
                    weekStar.setTuid(SessionState.getInstance().uid + "");
                    P2PMessageFragment.showWeekStar(chatFragment, weekStar);
                }
            }
        } else {
            ToastUtil.showToast(httpBaseResponse.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Without an attached activity there is no context for the string resource, so the failure
        // is dropped without a toast.
        if (chatFragment.getActivity() == null) {
            return;
        }
        ToastUtil.showToast(chatFragment.getActivity().getString(R.string.fail_to_net));
    }
}
