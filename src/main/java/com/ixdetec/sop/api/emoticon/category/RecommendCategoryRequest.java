/*
 * Loads the categories at "/category/code/recommend" and converts the JSON reply into an ApiResult
 * of PackageCategory. fetchRecommendedCategories sends that path with a RecommendCategoryCallback
 * holding this request. The callback parses through parseResponse and parseResult and then
 * validates with isValid. Parsing goes from categories down through emoticon packages and
 * emoticons to tags, keeping array order and building new objects each time.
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

public class RecommendCategoryRequest extends ApiRequest {

    // Gives the callback access to the private response parser.
    public static ApiResult parseResponse(RecommendCategoryRequest request, RawResponse response) throws JSONException {
        return request.parseResult(response);
    }

    public void fetchRecommendedCategories(ApiListener<PackageCategory> listener) {
        // The listener is held only by the callback built here, so each fetch reports to the
        // listener given for that fetch.
        this.sendRequest("/category/code/recommend", new RecommendCategoryCallback(this, listener));
    }

    private ApiResult<PackageCategory> parseResult(RawResponse response) throws JSONException {
        final ApiResult<PackageCategory> result = new ApiResult<PackageCategory>();
        result.setCode(response.getErrorCode());
        // Code and message are recorded from the response, but isValid decides on the parsed data
        // alone.
        result.setMessage(response.getMessage());

        // A body that does not parse as a JSON object throws JSONException, surfaced to the
        // listener through onFailure.
        final JSONObject json = new JSONObject(response.getRawBody());

        // isNull covers both an absent key and a JSON null value, so either gives null here. With
        // both null the result has no data, and isValid rejects it.
        final JSONObject data = json.isNull("data") ? null : json.getJSONObject("data");
        final JSONArray dataList = json.isNull("data_list") ? null : json.getJSONArray("data_list");
        result.setData(parseCategory(data));
        result.setDataList(parseCategories(dataList));
        return result;
    }

    private EmoticonPackage parseEmoticonPackage(JSONObject object) throws JSONException {
        if (object == null)
            return null;

        final EmoticonPackage emoticonPackage = new EmoticonPackage();
        // Package keys are all optional; any key that is missing or null simply leaves the
        // matching field at its default.
        if(!object.isNull("guid"))emoticonPackage.setGuid(object.getString("guid"));
        if(!object.isNull("name"))emoticonPackage.setName(object.getString("name"));
        if(!object.isNull("banner"))emoticonPackage.setBanner(object.getString("banner"));
        if(!object.isNull("intro"))emoticonPackage.setIntro(object.getString("intro"));
        if(!object.isNull("copyright"))emoticonPackage.setCopyright(object.getString("copyright"));
        if(!object.isNull("author"))emoticonPackage.setAuthor(object.getString("author"));
        // The long values go to Date(long) as milliseconds since the epoch, so 60000 becomes one
        // minute past it.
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
        // The returned list has one entry per array element, in the same order, and is empty for
        // an empty array.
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
        // guid, emo_text, emo_code and thumbail are mandatory; getString throws JSONException for
        // any that is absent, failing the response.
        emoticon.setGuid(object.getString("guid"));
        emoticon.setEmoText(object.getString("emo_text"));
        emoticon.setEmoCode(object.getString("emo_code"));
        emoticon.setThumbail(object.getString("thumbail"));
        if(!object.isNull("main_image"))emoticon.setMainImage(object.getString("main_image"));
        if(!object.isNull("tags") && object.get("tags")!=null)emoticon.setTags(parseTags(object.getJSONArray("tags")));
        if(!object.isNull("package_id") && object.get("package_id")!=null)emoticon.setPackage_id(object.getString("package_id"));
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
            // getJSONObject throws if a tag element is not an object, and getString throws if guid
            // or label is absent.
            final JSONObject tagObject = array.getJSONObject(i);
            final Tags tag = new Tags();
            tag.setGuid(tagObject.getString("guid"));
            tag.setLabel(tagObject.getString("label"));
            list.add(tag);
        }
        return list;
    }

    /**
     * The result is valid when data has a non-null guid, or otherwise when data_list has at least
     * one category. For example, data with guid set and data_list null gives true; data null and
     * an empty list gives false.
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
        // guid, category_name, emoticion_packages and code are required, so a category missing one
        // throws and the whole response fails. isActive and region are set only when present and
        // non-null.
        category.setGuid(object.getString("guid"));
        category.setCategoryName(object.getString("category_name"));
        category.setEmoticonPackages(parseEmoticonPackages(object.getJSONArray("emoticion_packages")));
        category.setCodeField(object.getString("code"));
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
            // One malformed category aborts the loop with JSONException rather than being skipped.
            final PackageCategory category = parseCategory(array.getJSONObject(i));
            list.add(category);
        }
        return list;
    }

}
