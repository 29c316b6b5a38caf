// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): a shop category holding emoticon packages.
package com.ixdetec.sop.api.models.open.modelinfos;

import com.ixdetec.sop.api.models.BaseModel;

import java.util.List;

public class PackageCategory extends BaseModel {
    private String guid, categoryName, codeField, region;
    private boolean isActive;
    private List<EmoticonPackage> emoticonPackages;

    public String getGuid() { return guid; }
    public void setGuid(String v) { guid = v; }
    public void setCategoryName(String v) { categoryName = v; }
    public void setEmoticonPackages(List<EmoticonPackage> v) { emoticonPackages = v; }
    public void setCodeField(String v) { codeField = v; }
    public void setIsActive(boolean v) { isActive = v; }
    public void setRegion(String v) { region = v; }
}
