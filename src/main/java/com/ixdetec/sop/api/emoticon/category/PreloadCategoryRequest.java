/*
 * Requests the categories at "/category/code/recommend$preloads" and parses the reply into an
 * ApiResult of PackageCategory, also taking an optional expires_in value. fetchPreloadCategories
 * sends the path with a PreloadCategoryCallback bound to this request. That callback returns
 * through the static parseResponse into parseResult and then checks isValid. The parsers walk
 * category, emoticon package, emoticon and tag levels in turn, preserving array order, and build
 * new objects on every call.
 */
package com.ixdetec.sop.api.emoticon.category;

import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.net.ApiListener;
import com.ixdetec.sop.api.net.ApiRequest;
import com.ixdetec.sop.api.models.open.modelinfos.Emoticon;
import com.ixdetec.sop.api.models.open.modelinfos.EmoticonPackage;
import com.ixdetec.sop.api.models.open.modelinfos.PackageCategory;
import com.ixdetec.sop.api.models.open.modelinfos.Tags;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreloadCategoryRequest extends ApiRequest {

    // Gives the callback access to the private response parser.
    public static ApiResult parseResponse(PreloadCategoryRequest request, RawResponse response) throws JSONException {
        return request.parseResult(response);
    }

    public void fetchPreloadCategories(ApiListener<PackageCategory> listener) {
        // The path is passed exactly as written, and a fresh callback ties this request to the
        // listener for this one call.
        this.sendRequest("/category/code/recommend$preloads", new PreloadCategoryCallback(this, listener));
    }

    private ApiResult<PackageCategory> parseResult(RawResponse response) throws JSONException {
        final ApiResult<PackageCategory> result = new ApiResult<PackageCategory>();
        result.setCode(response.getErrorCode());
        // The error code and message are stored as received; acceptance later depends only on the
        // parsed categories, not on this code.
        result.setMessage(response.getMessage());

        // A body that is not a JSON object throws JSONException here, and the callback turns that
        // into onFailure.
        final JSONObject json = new JSONObject(response.getRawBody());

        // A missing key and an explicit JSON null are treated alike by isNull, so both give null
        // data or a null list.
        final JSONObject data = json.isNull("data") ? null : json.getJSONObject("data");
        final JSONArray dataList = json.isNull("data_list") ? null : json.getJSONArray("data_list");
        result.setData(parseCategory(data));
        result.setDataList(parseCategories(dataList));
        // expires_in is optional. When present it is read as a long and boxed into a Long;
        // otherwise the expiry is left unset. isValid ignores it, so a reply with only expires_in
        // still fails.
        if(!json.isNull("expires_in"))result.setExpiresIn(Long.valueOf(json.getLong("expires_in")));
        return result;
    }

    private EmoticonPackage parseEmoticonPackage(JSONObject object) throws JSONException {
        if (object == null)
            return null;

        final EmoticonPackage emoticonPackage = new EmoticonPackage();
        // Each package key is read only when present and non-null, so sparse package objects parse
        // without error.
        if(!object.isNull("guid"))emoticonPackage.setGuid(object.getString("guid"));
        if(!object.isNull("name"))emoticonPackage.setName(object.getString("name"));
        if(!object.isNull("banner"))emoticonPackage.setBanner(object.getString("banner"));
        if(!object.isNull("intro"))emoticonPackage.setIntro(object.getString("intro"));
        if(!object.isNull("copyright"))emoticonPackage.setCopyright(object.getString("copyright"));
        if(!object.isNull("author"))emoticonPackage.setAuthor(object.getString("author"));
        // createtime and updatetime are treated as epoch milliseconds by Date(long); for example,
        // 86400000 is one day after the epoch.
        if(!object.isNull("createtime"))emoticonPackage.setCreatetime(new Date(object.getLong("createtime")));
        if(!object.isNull("updatetime"))emoticonPackage.setUpdatetime(new Date(object.getLong("updatetime")));
        if(!object.isNull("display_order"))emoticonPackage.setDisplayOrder(object.getInt("display_order"));
        if(!object.isNull("emoticions"))emoticonPackage.setEmoticions(parseEmoticons(object.getJSONArray("emoticions")));
        if(!object.isNull("tags"))emoticonPackage.setTags(parseTags(object.getJSONArray("tags")));
        if(!object.isNull("type"))emoticonPackage.setType(object.getString("type"));
        if(!object.isNull("chat_icon"))emoticonPackage.setChatIcon(object.getString("chat_icon"));
        if(!object.isNull("cover"))emoticonPackage.setCover(object.getString("cover"));
        if(!object.isNull("promotion"))emoticonPackage.setPromotion(object.getInt("promotion"));
        if(!object.isNull("is_emoji"))emoticonPackage.setIs_emoji(object.getBoolean("is_emoji"));
        if(!object.isNull("recommend_pic"))emoticonPackage.setRecommend_pic(object.getString("recommend_pic"));
        if(!object.isNull("md5_code"))emoticonPackage.setMd5(object.getString("md5_code"));
        if(!object.isNull("preload"))emoticonPackage.setPreload(object.getString("preload"));
        if(!object.isNull("restrict_region"))emoticonPackage.setRestrict_region(object.getString("restrict_region"));

        return emoticonPackage;
    }

    private List<EmoticonPackage> parseEmoticonPackages(JSONArray array) throws JSONException {
        if (array == null)
            return null;

        final int count = array.length();
        // An empty JSON array yields an empty list, while a null array yields null, so callers can
        // tell "none sent" from "sent empty".
        final ArrayList<EmoticonPackage> list = new ArrayList<EmoticonPackage>();

        for (int i = 0; i < count; ++i) {
            final EmoticonPackage emoticonPackage = parseEmoticonPackage(array.getJSONObject(i));
            list.add(emoticonPackage);
        }
        return list;
    }

    private Emoticon parseEmoticon(JSONObject object) throws JSONException {
        if (object == null)
            return null;
        final Emoticon emoticon = new Emoticon();
        // These four emoticon keys have no isNull guard, so an emoticon lacking any of them throws
        // JSONException and the whole response is rejected.
        emoticon.setGuid(object.getString("guid"));
        emoticon.setEmoText(object.getString("emo_text"));
        emoticon.setEmoCode(object.getString("emo_code"));
        emoticon.setThumbail(object.getString("thumbail"));
        if(!object.isNull("main_image"))emoticon.setMainImage(object.getString("main_image"));
        if(!object.isNull("tags") && object.get("tags")!=null)emoticon.setTags(parseTags(object.getJSONArray("tags")));
        if(!object.isNull("package_id") && object.get("package_id")!=null)emoticon.setPackage_id(object.getString("package_id"));
        // is_emoji is applied through isEmoji only when the key holds a non-null value.
        if(!object.isNull("is_emoji"))emoticon.isEmoji(object.getBoolean("is_emoji"));


        return emoticon;
    }

    private List<Emoticon> parseEmoticons(JSONArray array) throws JSONException {
        if (array == null)
            return null;

        final int count = array.length();
        final ArrayList<Emoticon> list = new ArrayList<Emoticon>();
        for (int i = 0; i < count; ++i) {
            final Emoticon emoticon = parseEmoticon(array.getJSONObject(i));
            list.add(emoticon);
        }
        return list;
    }

    private List<Tags> parseTags(JSONArray array) throws JSONException {
        if (array == null)
            return null;

        final int count = array.length();
        final ArrayList<Tags> list = new ArrayList<Tags>();

        for (int i = 0; i < count; ++i) {
            final JSONObject tagObject = array.getJSONObject(i);
            final Tags tag = new Tags();
            // Both guid and label must be present on every tag object, or the parse throws.
            tag.setGuid(tagObject.getString("guid"));
            tag.setLabel(tagObject.getString("label"));
            list.add(tag);
        }
        return list;
    }

    /**
     * Returns true if the single category has a non-null guid, otherwise true only if data_list is
     * non-null and non-empty. For example, data null with a list of two categories gives true,
     * while both null gives false and the callback's generic failure.
     */
    public Boolean isValid(ApiResult<PackageCategory> result) {
        final PackageCategory category = result.getData();
        final List<PackageCategory> categories = result.getDataList();
        if (category != null && category.getGuid()!=null)
            return true;
        else if (categories != null && !categories.isEmpty())
            return true;

        return false;
    }

    private PackageCategory parseCategory(JSONObject object) throws JSONException {
        if (object == null)
            return null;
        final PackageCategory category = new PackageCategory();
        // guid, category_name, emoticion_packages and code are read without guards, so each is
        // required for every category, including every entry of data_list.
        category.setGuid(object.getString("guid"));
        category.setCategoryName(object.getString("category_name"));
        category.setEmoticonPackages(parseEmoticonPackages(object.getJSONArray("emoticion_packages")));
        category.setCodeField(object.getString("code"));
        // isActive and region are set only when present and non-null.
        if(!object.isNull("isActive") && object.get("isActive")!=null)category.setIsActive(object.getBoolean("isActive"));
        if(!object.isNull("region") && object.get("region")!=null)category.setRegion(object.getString("region"));
        return category;
    }

    private List<PackageCategory> parseCategories(JSONArray array) throws JSONException {
        if (array == null)
            return null;

        final int count = array.length();
        final ArrayList<PackageCategory> list = new ArrayList<PackageCategory>();
        for (int i = 0; i < count; ++i) {
            final PackageCategory category = parseCategory(array.getJSONObject(i));
            list.add(category);
        }
        return list;
    }

}
