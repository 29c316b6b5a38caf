// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): an emoticon package as the emoji shop API describes it.
package com.ixdetec.sop.api.models.open.modelinfos;

import com.ixdetec.sop.api.models.BaseModel;

import java.util.Date;
import java.util.List;

public class EmoticonPackage extends BaseModel {
    private String guid, name, banner, intro, copyright, author, type, chatIcon, cover, recommend_pic, md5, preload, restrict_region;
    private Date createtime, updatetime;
    private int displayOrder, promotion;
    private boolean is_emoji;
    private List<Emoticon> emoticions;
    private List<Tags> tags;

    public String getGuid() { return guid; }
    public void setGuid(String v) { guid = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public void setBanner(String v) { banner = v; }
    public void setIntro(String v) { intro = v; }
    public void setCopyright(String v) { copyright = v; }
    public void setAuthor(String v) { author = v; }
    public void setCreatetime(Date v) { createtime = v; }
    public void setUpdatetime(Date v) { updatetime = v; }
    public void setDisplayOrder(int v) { displayOrder = v; }
    public List<Emoticon> getEmoticions() { return emoticions; }
    public void setEmoticions(List<Emoticon> v) { emoticions = v; }
    public void setTags(List<Tags> v) { tags = v; }
    public void setType(String v) { type = v; }
    public String getChatIcon() { return chatIcon; }
    public void setChatIcon(String v) { chatIcon = v; }
    public String getCover() { return cover; }
    public void setCover(String v) { cover = v; }
    public void setPromotion(int v) { promotion = v; }
    public boolean getIs_emoji() { return is_emoji; }
    public void setIs_emoji(boolean v) { is_emoji = v; }
    public void setRecommend_pic(String v) { recommend_pic = v; }
    public void setMd5(String v) { md5 = v; }
    public String getPreload() { return preload; }
    public void setPreload(String v) { preload = v; }
    public void setRestrict_region(String v) { restrict_region = v; }
}
