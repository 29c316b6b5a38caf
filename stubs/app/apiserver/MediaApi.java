// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "media" group of
// paths (the video show's approval and upload token).
package app.apiserver;

import java.util.Map;
import java.util.UUID;

final class MediaApi extends ApiArea {
    /** Review states of a video show, as the app reads "show_state": in review, passed, none. */
    static final int IN_REVIEW = 0;
    static final int PASSED = 1;
    static final int NONE = 2;

    MediaApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/live/approve/get":
                return approveGet(p);
            case "/live/approve/get_video_verify_v2":
                return videoVerify(p);
            case "/live/approve/upload_video_show":
                return uploadVideoShow(p);
            case "/live/Shortvideo/uptoken":
                return uptoken(p);
            case "/account/update_confirm":
                return updateConfirm(p);
            default:
                return null;
        }
    }

    /** The account's video show: its clip and review state, with the tips shown while in review. */
    private Object approveGet(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> data = map("show_state", me.videoShowState);
        data.put("state", me.videoShowState);
        data.put("video_url", me.videoShow);
        if (me.videoShowState == IN_REVIEW) {
            data.put("show_tips", "视频秀审核中，请耐心等待");
        }
        return ok(data);
    }

    /** The video verification's state: 0 (in review, with the message shown) or the show's state. */
    private Object videoVerify(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> data = map("state", me.videoShowState);
        if (me.videoShowState == IN_REVIEW) {
            data.put("message", "视频审核中，请耐心等待");
        }
        return ok(data);
    }

    /** A submitted clip becomes the account's video show, in review. */
    private Object uploadVideoShow(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String video = trim(p.get("video_url"));
        if (video.isEmpty()) {
            return refused("请上传视频");
        }
        me.videoShow = video;
        me.videoShowState = IN_REVIEW;
        return ok(null);
    }

    /** A token for one upload to the clip store. */
    private Object uptoken(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        return ok(map("uptoken", UUID.randomUUID().toString()));
    }

    /** A change of the video show asks to be confirmed when one is already kept: the new one is reviewed again. */
    private Object updateConfirm(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        boolean confirm = "change_videoshow".equals(p.get("action")) && me.videoShowState != NONE;
        Map<String, Object> data = map("confirm", confirm);
        data.put("msg", confirm ? "更换视频秀后需重新审核，确定更换吗？" : "");
        return ok(data);
    }
}
