/*
 * Fetches one ad banner by id and turns its JSON reply into an ApiResult<AdBannerInfo>.
 * requestAdBanner hands the path /ad_banner/{id} to the inherited request along with an
 * AdBannerCallback, which calls parseResponse and isResponseValid, static wrappers around the
 * private buildResponse and isValid. buildResponse copies code and message from the RawResponse
 * and parses the data object through parseAdBannerInfo, which descends into packages, then
 * emoticons, then tags. Fields read directly with getString, getJSONArray or getJSONObject are
 * required and throw JSONException when absent; fields behind isNull checks are optional and stay
 * unset.
 */
package com.ixdetec.sop.api.net.parser;

import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.models.open.modelinfos.AdBannerInfo;
import com.ixdetec.sop.api.models.open.modelinfos.Emoticon;
import com.ixdetec.sop.api.models.open.modelinfos.EmoticonPackage;
import com.ixdetec.sop.api.models.open.modelinfos.Tags;
import com.ixdetec.sop.api.net.ApiListener;
import com.ixdetec.sop.api.net.ApiRequest;
import com.ixdetec.sop.api.net.RawResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBannerApi extends ApiRequest {

    /**
     * Static entry point that lets AdBannerCallback reach the private buildResponse on a given
     * instance.
     */
    public static ApiResult<AdBannerInfo> parseResponse(AdBannerApi api, RawResponse response) throws JSONException {
        return api.buildResponse(response);
    }

    /**
     * A null array gives null and an empty array gives an empty list; every element must be a JSON
     * object, or getJSONObject throws.
     */
    public static List<Emoticon> parseEmoticons(JSONArray jArray) throws JSONException {
        if (jArray == null) {
            return null;
        }
        ArrayList<Emoticon> emoticons = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            emoticons.add(AdBannerApi.parseEmoticon(jArray.getJSONObject(i)));
        }
        return emoticons;
    }

    /**
     * guid, banner_name, emoticion_packages and code must be present, while isActive, createtime
     * and updatetime are optional. Times are read as longs and passed to Date(long), which treats
     * them as milliseconds since the epoch, so 0 becomes the epoch itself.
     */
    private static AdBannerInfo parseAdBannerInfo(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        AdBannerInfo adBannerInfo = new AdBannerInfo();
        adBannerInfo.setGuid(jsonObject.getString("guid"));
        adBannerInfo.setBannerName(jsonObject.getString("banner_name"));
        adBannerInfo.setEmoticionPackages(AdBannerApi.parseEmoticonPackages(jsonObject.getJSONArray("emoticion_packages")));
        adBannerInfo.setCodeField(jsonObject.getString("code"));
        // isNull is true both when the key is absent and when its value is JSON null, so either
        // case skips the setter.
        if (!jsonObject.isNull("isActive")) {
            adBannerInfo.setIsActive(jsonObject.getBoolean("isActive"));
        }

        if (!jsonObject.isNull("createtime")) {
            adBannerInfo.setCreatetime(new Date(jsonObject.getLong("createtime")));
        }

        if (!jsonObject.isNull("updatetime")) {
            adBannerInfo.setUpdatetime(new Date(jsonObject.getLong("updatetime")));
        }
        return adBannerInfo;
    }

    public static Boolean isResponseValid(AdBannerApi api, ApiResult<AdBannerInfo> response) {
        return api.isValid(response);
    }

    /**
     * Returns at once; the outcome arrives later at apiListener through AdBannerCallback. The id
     * is appended to the path exactly as given.
     */
    public void requestAdBanner(String id, ApiListener<AdBannerInfo> apiListener) {
        RawResponseCallback callback = new AdBannerCallback(this, apiListener);
        this.request("/ad_banner/" + id, callback);
    }

    public static Emoticon parseEmoticon(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        // guid, emo_text, emo_code and thumbail are required; the remaining fields are set only
        // when present and not JSON null.
        Emoticon emoticon = new Emoticon();
        emoticon.setGuid(jsonObject.getString("guid"));
        emoticon.setEmoText(jsonObject.getString("emo_text"));
        emoticon.setEmoCode(jsonObject.getString("emo_code"));
        emoticon.setThumbail(jsonObject.getString("thumbail"));
        if (!jsonObject.isNull("main_image")) {
            emoticon.setMainImage(jsonObject.getString("main_image"));
        }
        if (!jsonObject.isNull("tags") && jsonObject.get("tags") != null) {
            emoticon.setTags(AdBannerApi.parseTags(jsonObject.getJSONArray("tags")));
        }
        if (!jsonObject.isNull("package_id") && jsonObject.get("package_id") != null) {
            emoticon.setPackage_id(jsonObject.getString("package_id"));
        }
        if (!jsonObject.isNull("is_emoji")) {
            emoticon.isEmoji(jsonObject.getBoolean("is_emoji"));
        }
        return emoticon;
    }

    /**
     * A result counts as valid only when it has data, that data has a guid, and its package list
     * is set; an empty package list still passes. The code and message copied from the raw
     * response are not consulted.
     */
    private Boolean isValid(ApiResult<AdBannerInfo> response) {
        AdBannerInfo adBannerInfo = response.getData();
        if (adBannerInfo == null) {
            return Boolean.FALSE;
        }
        if (adBannerInfo.getGuid() == null) {
            return Boolean.FALSE;
        }
        if (adBannerInfo.getEmoticionPackages() == null) {
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

    private ApiResult<AdBannerInfo> buildResponse(RawResponse response) throws JSONException {
        ApiResult<AdBannerInfo> result = new ApiResult<>();
        result.setCode(response.getErrorCode());
        result.setMessage(response.getMessage());

        // The raw body must be a JSON object, or the constructor throws JSONException, which
        // AdBannerCallback passes to onError.
        JSONObject json = new JSONObject(response.getRawBody());
        JSONObject adBannerInfoJson = null;
        // A missing or null data field leaves adBannerInfoJson null, so the result carries null
        // data and later fails isValid. For example, {"data":null} parses without error but is
        // reported as invalid.
        if (!json.isNull("data")) {
            adBannerInfoJson = json.getJSONObject("data");
        }
        AdBannerInfo apiData = AdBannerApi.parseAdBannerInfo(adBannerInfoJson);
        result.setData(apiData);

        return result;
    }

    /**
     * Each element must be an object with guid and label strings; a null array gives null.
     */
    public static List<Tags> parseTags(JSONArray jArray) throws JSONException {
        if (jArray == null) {
            return null;
        }
        ArrayList<Tags> tags = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject o = jArray.getJSONObject(i);
            Tags tag = new Tags();
            tag.setGuid(o.getString("guid"));
            tag.setLabel(o.getString("label"));
            tags.add(tag);
        }
        return tags;
    }

    public static List<EmoticonPackage> parseEmoticonPackages(JSONArray jArray) throws JSONException {
        if (jArray == null) {
            return null;
        }
        ArrayList<EmoticonPackage> eps = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            eps.add(AdBannerApi.parseEmoticonPackage(jArray.getJSONObject(i)));
        }
        return eps;
    }

    /**
     * Every field here is optional, so an empty object yields an EmoticonPackage with nothing set.
     * Nested emoticions and tags go through parseEmoticons and parseTags, whose required fields
     * can still throw.
     */
    public static EmoticonPackage parseEmoticonPackage(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        EmoticonPackage emoticonPackage = new EmoticonPackage();
        if (!json.isNull("guid")) {
            emoticonPackage.setGuid(json.getString("guid"));
        }
        if (!json.isNull("name")) {
            emoticonPackage.setName(json.getString("name"));
        }
        if (!json.isNull("banner")) {
            emoticonPackage.setBanner(json.getString("banner"));
        }
        if (!json.isNull("intro")) {
            emoticonPackage.setIntro(json.getString("intro"));
        }
        if (!json.isNull("copyright")) {
            emoticonPackage.setCopyright(json.getString("copyright"));
        }
        if (!json.isNull("author")) {
            emoticonPackage.setAuthor(json.getString("author"));
        }
        if (!json.isNull("createtime")) {
            emoticonPackage.setCreatetime(new Date(json.getLong("createtime")));
        }
        if (!json.isNull("updatetime")) {
            emoticonPackage.setUpdatetime(new Date(json.getLong("updatetime")));
        }
        if (!json.isNull("display_order")) {
            emoticonPackage.setDisplayOrder(json.getInt("display_order"));
        }
        if (!json.isNull("emoticions")) {
            emoticonPackage.setEmoticions(AdBannerApi.parseEmoticons(json.getJSONArray("emoticions")));
        }
        if (!json.isNull("tags")) {
            emoticonPackage.setTags(AdBannerApi.parseTags(json.getJSONArray("tags")));
        }
        if (!json.isNull("type")) {
            emoticonPackage.setType(json.getString("type"));
        }
        if (!json.isNull("chat_icon")) {
            emoticonPackage.setChatIcon(json.getString("chat_icon"));
        }
        if (!json.isNull("cover")) {
            emoticonPackage.setCover(json.getString("cover"));
        }
        if (!json.isNull("promotion")) {
            emoticonPackage.setPromotion(json.getInt("promotion"));
        }
        if (!json.isNull("is_emoji")) {
            emoticonPackage.setIs_emoji(json.getBoolean("is_emoji"));
        }
        if (!json.isNull("recommend_pic")) {
            emoticonPackage.setRecommend_pic(json.getString("recommend_pic"));
        }
        if (!json.isNull("md5_code")) {
            emoticonPackage.setMd5(json.getString("md5_code"));
        }
        if (!json.isNull("preload")) {
            emoticonPackage.setPreload(json.getString("preload"));
        }
        if (!json.isNull("restrict_region")) {
            emoticonPackage.setRestrict_region(json.getString("restrict_region"));
        }
        return emoticonPackage;
    }

}
