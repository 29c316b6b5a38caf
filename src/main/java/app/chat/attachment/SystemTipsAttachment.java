/*
 * Carries a system tip whose integer type, set by the constructor, selects which payload keys are
 * written and read. toPayload copies a per-type subset of fields into a new JsonObject, and for
 * types 232, 233, 91100001 and 91100002 it appends the shared keys from putCommonFields.
 * fromPayload reads its own per-type subset from a fastjson object and catches failed reads, so
 * the affected fields keep their prior values. setScene has to run before toPayload for type 232
 * when touid should come from Scene.chat.extra.
 */
package app.chat.attachment;

import com.google.gson.Gson;
import com.melvania.velrerex.bean.UpgradeGirlFunction;
import com.melvania.velrerex.bean.WeekStar;

import app.core.async.Scene;
import app.support.Logger;
import e.json.JsonArray;
import json.JsonObject;
import json.util.JsonConverter;
import gift.bigpanel.ReservedStub;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 系统提示
 */
public class SystemTipsAttachment extends CustomAttachment {
    /**
     * 提示类型
     */
    public int tipsType;
    /**
     * Written under the key type only for 233, 91100001 and 91100002; fromPayload never assigns
     * it.
     */
    public String payloadType;
    public String code;
    public String fromUid;
    public String timestamp;
    public int tuid;
    /**
     * Filled by Integer.parseInt of a string for 203, 254 and 255, but by JsonConverter.toInt for
     * 227; toPayload writes it only for 233.
     */
    public int rtId;
    public String callId;
    public String system;
    public int myCoin;
    public int myBean;
    public int mySex;
    public int myGold;
    /**
     * Assigned only by a type 227 read, which replaces it with a new list; until then it stays
     * null.
     */
    public List<String> rateTags;
    public String msg;
    public String title;
    public String mask;
    public String succ;
    public String url;
    /**
     * weekStar and levelUp are filled by Gson from the whole payload for types 213 and 212, not
     * from a nested key.
     */
    public WeekStar weekStar;
    public ReservedStub levelUp;
    public String content;
    /**
     * Read from the nested _function object for type 209 and written back under the same key.
     */
    public UpgradeGirlFunction function;
    public int id;
    public int count;
    public String roomId;
    /**
     * Normally set through setScene so that touid follows it; toPayload writes it only for type
     * 232.
     */
    public String scene;
    public String roomToken;
    public String appFace;
    public String nickname;
    public int sex;
    public int level;
    public int age;
    public String rtmp;
    /**
     * Holds the raw payload text, stored only for types 600 through 700.
     */
    public String json;
    /**
     * Assigned only by setScene, never by fromPayload.
     */
    public String touid;
    /**
     * This field and the following seven are written only by putCommonFields; uid is also read
     * back for type 223.
     */
    public String mm;
    public String uid;
    public String imToken;
    public String deviceSystemName;
    public String buvid;
    public String versionCode;
    public String app;
    public String token;

    /**
     * The same value goes to the superclass and to tipsType. No method here reassigns tipsType, so
     * branch choice rests on this argument unless outside code changes the public field.
     */
    public SystemTipsAttachment(int p_TipsType) {
        super(p_TipsType);
        tipsType = p_TipsType;
    }

    @Override
    public JsonObject toPayload() {
        // Each call builds a fresh object from the current fields. Int fields are written even
        // when never set, so a type 202 tip with tuid unassigned sends tuid 0. A type with no
        // branch, such as 221, returns an empty object.
        JsonObject data = new JsonObject();
        if (tipsType == 201) {
            // These keys carry a leading underscore and match the _mycoin, _mybean, _mysex and
            // _mygold keys that fromPayload reads for type 201.
            data.map.put("_mycoin", myCoin);
            data.map.put("_mybean", myBean);
            data.map.put("_mysex", mySex);
            data.map.put("_mygold", myGold);
        } else if (tipsType == 202) {
            data.map.put("tuid", tuid);
        }else if (tipsType == 203) {
            data.map.put("tuid", tuid);
            data.map.put("msg", msg);
        }else if (tipsType == 254) {
            data.map.put("tuid", tuid);
            data.map.put("msg", msg);
        } else if (tipsType == 255) {
            data.map.put("tuid", tuid);
            data.map.put("msg", msg);
        } else if (tipsType == 205) {
            data.map.put("tuid", tuid);
            data.map.put("msg", msg);
        } else if (tipsType == 206) {
            data.map.put("tuid", tuid);
        } else if (tipsType == 207) {
            data.map.put("tuid", tuid);
        } else if (tipsType == 208) {
            data.map.put("level", level);
            data.map.put("mask", mask);
            data.map.put("succ", succ);
            data.map.put("url", url);
        } else if (tipsType == 209) {
            data.map.put("level", level);
            // function is put as an object, and fromPayload later turns the nested _function
            // object back into UpgradeGirlFunction through Gson.
            data.map.put("_function", function);
            data.map.put("url", url);
        } else if (tipsType == 210) {
            data.map.put("msg", msg);
        } else if (tipsType == 213) {
        } else if (tipsType == 212) {
        } else if (tipsType == 214) {
        } else if (tipsType == 215) {
        } else if (tipsType == 216) {
            data.map.put("msg", msg);
            data.map.put("tuid", tuid);
        } else if (tipsType == 217) {
            data.map.put("title", title);
            data.map.put("content", content);
            data.map.put("url", url);
        } else if (tipsType == 218) {
            data.map.put("id", id);
        } else if (tipsType == 219) {
            data.map.put("id", id);
        } else if (tipsType == 220) {
        } else if (tipsType == 232) {
            // scene is written as stored, null included.
            data.map.put("scene", scene);
            // 仅聊天场景带上对方 uid
            if ("chat".equals(scene)) {
                String toUid = touid;
                // A null or empty touid adds no touid key, so the chat payload then carries only
                // scene and the common keys.
                if (toUid != null && !"".equals(toUid)) {
                    data.map.put("touid", touid);
                }
            }

            putCommonFields(data);
        } else if (tipsType == 233) {
            // payloadType is written under the key "type", separate from tipsType.
            data.map.put("type", payloadType);
            // fromPayload has no branch for 232, 233, 91100001 or 91100002, so this class never
            // reads any of these keys back.
            data.map.put("system", system);
            data.map.put("callid", callId);
            data.map.put("rt_id", rtId);
            data.map.put("fromuid", fromUid);
            data.map.put("timestamp", timestamp);

            putCommonFields(data);
        } else if (tipsType == 91100001) {
            data.map.put("code", code);
            // 91100001 and 91100002 build identical payloads; only the tipsType passed to the
            // superclass differs.
            data.map.put("type", payloadType);

            putCommonFields(data);

            Objects.requireNonNull(Logger.instance);
        } else if (tipsType == 91100002) {
            data.map.put("code", code);
            data.map.put("type", payloadType);

            putCommonFields(data);

            Objects.requireNonNull(Logger.instance);
        }
        return data;
    }

    @Override
    public void fromPayload(com.alibaba.fastjson.JSONObject data) {
        data.toJSONString();
        // Only the branch matching tipsType runs. Keys that branch does not name are ignored, and
        // every field outside it keeps its value.
        if (tipsType == 201) {
            try {
                // Each key has its own try, so a bad _mycoin still lets _mybean, _mysex and
                // _mygold load.
                myCoin = JsonConverter.toInt(data.get("_mycoin"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                myBean = JsonConverter.toInt(data.get("_mybean"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                mySex = JsonConverter.toInt(data.get("_mysex"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                myGold = JsonConverter.toInt(data.get("_mygold"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 202) {
            try {
                tuid = JsonConverter.toInt(data.get("tuid"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 203) {
            try {
                tuid = JsonConverter.toInt(data.get("tuid"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                // rt_id is read as a string and parsed: "42" gives 42. A missing key yields null,
                // so parseInt throws NumberFormatException and rtId keeps its old value.
                rtId = Integer.parseInt(data.getString("rt_id"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 254) {
            // Types 254 and 255 read the same three keys as 203, although toPayload writes only
            // tuid and msg for them.
            try {
                tuid = JsonConverter.toInt(data.get("tuid"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                rtId = Integer.parseInt(data.getString("rt_id"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 255) {
            try {
                tuid = JsonConverter.toInt(data.get("tuid"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                rtId = Integer.parseInt(data.getString("rt_id"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 205) {
            try {
                tuid = JsonConverter.toInt(data.get("tuid"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 206) {
            try {
                tuid = JsonConverter.toInt(data.get("tuid"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 207) {
            try {
                tuid = JsonConverter.toInt(data.get("tuid"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 208) {
            try {
                level = JsonConverter.toInt(data.get("level"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                succ = data.getString("succ");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                mask = data.getString("mask");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                url = data.getString("url");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 209) {
            try {
                level = JsonConverter.toInt(data.get("level"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                // The nested _function object is re-serialized and parsed by Gson. When the key is
                // missing, getJSONObject returns null, the toJSONString call throws, and function
                // keeps its old value.
                function = new Gson().fromJson(data.getJSONObject("_function").toJSONString(), UpgradeGirlFunction.class);
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                url = data.getString("url");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 210) {
            try {
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 212) {
            try {
                // Gson maps the entire payload onto ReservedStub rather than a nested key, and by
                // default it ignores payload keys that have no matching field.
                levelUp = new Gson().fromJson(data.toJSONString(), ReservedStub.class);
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        }else if (tipsType == 213) {
            try {
                // Uses the same whole-payload mapping as type 212, this time into WeekStar.
                weekStar = new Gson().fromJson(data.toJSONString(), WeekStar.class);
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 214) {
            try {
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 216) {
            try {
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                tuid = JsonConverter.toInt(data.get("tuid"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 217) {
            try {
                title = data.getString("title");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                content = data.getString("content");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
            try {
                url = data.getString("url");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 218) {
            try {
                // getIntValue gives 0 for a missing id, so the old id is overwritten rather than
                // kept.
                id = data.getIntValue("id");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 219) {
            try {
                id = data.getIntValue("id");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 220) {
            try {
                // Type 220 reads count, while toPayload writes nothing for 220.
                count = data.getIntValue("count");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 221) {
            try {
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 215) {
        } else if (tipsType == 223) {
            try {
                // One try covers all eight reads. If sex fails to convert, roomId, uid, appFace
                // and nickname are already updated, while age, msg and rtmp keep their old values.
                roomId = data.getString("roomid");
                uid = data.getString("uid");
                appFace = data.getString("appface");
                nickname = data.getString("nickname");
                sex = JsonConverter.toInt(data.get("sex"));
                age = JsonConverter.toInt(data.get("age"));
                msg = data.getString("msg");
                rtmp = data.getString("rtmp");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 224) {
            try {
                // roomid is read first, so if msg fails, roomId has already been updated.
                roomId = data.getString("roomid");
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 225) {
            try {
                roomToken = data.getString("roomtoken");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 226) {
            try {
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 227) {
            try {
                // tuid and rt_id are converted before the list is touched, so if either throws,
                // rateTags keeps its old value. Once reached, the list is rebuilt from scratch: a
                // missing or empty rate_tag gives an empty list, and a non-String element throws
                // ClassCastException, leaving only the tags before it.
                tuid = JsonConverter.toInt(data.get("tuid"));
                rtId = JsonConverter.toInt(data.get("rt_id"));
                com.alibaba.fastjson.JSONArray arr = data.getJSONArray("rate_tag");
                rateTags = new ArrayList<>();
                if (arr != null && arr.size() > 0) {
                    for (Object o : arr) {
                        rateTags.add((String) o);
                    }
                }
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 228) {
            try {
                msg = data.getString("msg");
                tuid = JsonConverter.toInt(data.get("tuid"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 229) {
            try {
                tuid = JsonConverter.toInt(data.get("tuid"));
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType == 231) {
            try {
                msg = data.getString("msg");
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        } else if (tipsType >= 600 &&
                tipsType <= 700) {//系统消息提示
            // Both bounds are inclusive: 600 and 700 store the payload text in json, while 701
            // matches no branch. Every earlier branch tests a value below 600, so none overlaps
            // this range.
            json = data.toJSONString();
        }
    }

    /**
     * Puts ten keys: the eight common fields, several under names that differ from the field, such
     * as imToken as _imtoken and versionCode as version_code, plus null under imei and macaddress.
     * The method is public and final, so subclasses cannot change which keys go out.
     */
    public final void putCommonFields(JsonObject data) {
        data.map.put("mm", mm);
        data.map.put("uid", uid);
        data.map.put("_imtoken", imToken);
        data.map.put("deviceSystemName", deviceSystemName);
        data.map.put("_buvid", buvid);
        data.map.put("version_code", versionCode);
        data.map.put("imei", null);
        data.map.put("macaddress", null);
        data.map.put("_app", app);
        data.map.put("token", token);
    }

    /**
     * Stores scene as given. Only for "chat" does it also copy Scene.chat.extra into touid, and
     * only when that value is a String. Any other scene, a null scene or a non-String extra leaves
     * the previous touid in place, and toPayload then sends that touid for a chat scene.
     */
    public void setScene(String scene) {
        this.scene = scene;
        if (scene != null) {
            if (scene.equals("chat")) {
                Object sceneExtra = Scene.chat.extra;
                if (sceneExtra != null) {
                    if (sceneExtra instanceof String) {
                        this.touid = (String) sceneExtra;
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "SystemTipsAttachment{" +
                "tipsType=" + tipsType +
                ", type='" + payloadType + '\'' +
                ", code='" + code + '\'' +
                ", fromuid='" + fromUid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", tuid=" + tuid +
                ", rt_id=" + rtId +
                ", callid='" + callId + '\'' +
                ", system='" + system + '\'' +
                ", _mycoin=" + myCoin +
                ", _mybean=" + myBean +
                ", _mysex=" + mySex +
                ", _mygold=" + myGold +
                ", rate_tag=" + rateTags +
                ", msg='" + msg + '\'' +
                ", title='" + title + '\'' +
                ", mask='" + mask + '\'' +
                ", succ='" + succ + '\'' +
                ", url='" + url + '\'' +
                ", weekStar=" + weekStar +
                ", levelUp=" + levelUp +
                ", content='" + content + '\'' +
                ", _function=" + function +
                ", id=" + id +
                ", count=" + count +
                ", roomid='" + roomId + '\'' +
                ", scene='" + scene + '\'' +
                ", roomtoken='" + roomToken + '\'' +

                ", appface='" + appFace + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", level=" + level +
                ", age=" + age +
                ", rtmp='" + rtmp + '\'' +
                ", json='" + json + '\'' +

                ", mm='" + mm + '\'' +
                ", uid='" + uid + '\'' +
                ", _imtoken='" + imToken + '\'' +
                ", deviceSystemName='" + deviceSystemName + '\'' +
                ", _buvid='" + buvid + '\'' +
                ", version_code='" + versionCode + '\'' +
                ", imei='" + (String) null + '\'' +
                ", macaddress='" + (String) null + '\'' +
                ", _app='" + app + '\'' +

                ", token='" + token + '\'' +
                '}';
    }

}
