/*
 * Fetches emoticon package categories from the "/category" path and turns the JSON reply into an
 * ApiResult of PackageCategory. fetchCategories pairs the path with a CategoryCallback bound to
 * this request, and that callback comes back through parseResponse into parseResult and then
 * isValid. Parsing descends from categories to emoticon packages to emoticons to tags. Each level
 * has a parser for one object and a parser for an array, which keeps element order. No state is
 * kept between calls; each parse builds new objects.
 */
package com.ixdetec.sop.api.emoticon.category;

import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.net.ApiListener;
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

public class CategoryRequest extends com.ixdetec.sop.api.net.ApiRequest {

    // Gives the callback access to the private response parser.
    public static ApiResult parseResponse(CategoryRequest request, RawResponse response) throws JSONException {
        return request.parseResult(response);
    }

    public void fetchCategories(ApiListener<PackageCategory> listener) {
        // Each call builds its own callback holding this request and the given listener, so the
        // outcome goes to the listener passed to that call.
        this.sendRequest("/category", new CategoryCallback(this, listener));
    }

    private ApiResult<PackageCategory> parseResult(RawResponse response) throws JSONException {
        final ApiResult<PackageCategory> result = new ApiResult<PackageCategory>();
        // Code and message are copied before the body is read, but isValid looks only at the
        // parsed data, so a reply carrying a category is accepted whatever its error code.
        result.setCode(response.getErrorCode());
        result.setMessage(response.getMessage());

        // A body that is not a JSON object makes this constructor throw JSONException, which the
        // callback reports through onFailure.
        final JSONObject json = new JSONObject(response.getRawBody());

        // isNull is true both when the key is absent and when it holds JSON null, so either case
        // yields null here and for data_list. A body with neither key parses to an empty result
        // that isValid rejects.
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
        // Every package field is optional: an absent or null key leaves its setter uncalled, and
        // the package keeps its default for that field.
        if(!object.isNull("guid"))emoticonPackage.setGuid(object.getString("guid"));
        if(!object.isNull("name"))emoticonPackage.setName(object.getString("name"));
        if(!object.isNull("banner"))emoticonPackage.setBanner(object.getString("banner"));
        if(!object.isNull("intro"))emoticonPackage.setIntro(object.getString("intro"));
        if(!object.isNull("copyright"))emoticonPackage.setCopyright(object.getString("copyright"));
        if(!object.isNull("author"))emoticonPackage.setAuthor(object.getString("author"));
        // Timestamps are read as longs and passed to Date(long), which counts milliseconds since
        // the epoch; 1000 becomes one second past it.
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
        // An array of length 0 gives an empty list, not null; only a null array gives null.
        final ArrayList<EmoticonPackage> list = new ArrayList<EmoticonPackage>();

        for (int i = 0; i < count; ++i) {
            // getJSONObject throws if an element is not an object, so one bad element fails the
            // whole response rather than being skipped.
            final EmoticonPackage emoticonPackage = parseEmoticonPackage(array.getJSONObject(i));
            list.add(emoticonPackage);
        }
        return list;
    }

    private Emoticon parseEmoticon(JSONObject object) throws JSONException {
        if (object == null)
            return null;
        final Emoticon emoticon = new Emoticon();
        // Unlike package fields, guid, emo_text, emo_code and thumbail are required. getString
        // throws JSONException when one is absent, failing the response.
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
            final JSONObject tagObject = array.getJSONObject(i);
            final Tags tag = new Tags();
            // Each tag needs both guid and label; a tag missing either one throws and fails the
            // parse.
            tag.setGuid(tagObject.getString("guid"));
            tag.setLabel(tagObject.getString("label"));
            list.add(tag);
        }
        return list;
    }

    /**
     * The result is accepted when the single data category has a guid, or else when data_list
     * holds at least one entry. Example: data null and data_list [] give false, which the callback
     * reports as "response is empty or not right". The result is dereferenced at once; parseResult
     * never returns null.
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
        // guid, category_name, emoticion_packages and code are required, so one incomplete entry
        // in data_list fails the whole response. isActive and region are optional.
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
            final PackageCategory category = parseCategory(array.getJSONObject(i));
            list.add(category);
        }
        return list;
    }

}
