// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): a shop banner with the packages it advertises.
package com.ixdetec.sop.api.models.open.modelinfos;

import com.ixdetec.sop.api.models.BaseModel;

import java.util.Date;
import java.util.List;

public class AdBannerInfo extends BaseModel {
    private String guid, bannerName, codeField;
    private boolean isActive;
    private Date createtime, updatetime;
    private List<EmoticonPackage> emoticionPackages;

    public String getGuid() { return guid; }
    public void setGuid(String v) { guid = v; }
    public void setBannerName(String v) { bannerName = v; }
    public List<EmoticonPackage> getEmoticionPackages() { return emoticionPackages; }
    public void setEmoticionPackages(List<EmoticonPackage> v) { emoticionPackages = v; }
    public void setCodeField(String v) { codeField = v; }
    public void setIsActive(boolean v) { isActive = v; }
    public void setCreatetime(Date v) { createtime = v; }
    public void setUpdatetime(Date v) { updatetime = v; }
}
