// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): a tag of an emoticon or package.
package com.ixdetec.sop.api.models.open.modelinfos;

import com.ixdetec.sop.api.models.BaseModel;

public class Tags extends BaseModel {
    private String guid;
    private String label;

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
}
