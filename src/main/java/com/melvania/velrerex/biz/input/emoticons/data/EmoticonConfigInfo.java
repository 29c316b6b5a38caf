/*
 * Plain JsonModel for one emoticon group: its name, icon, two layout counts, a boolean flag and
 * its entries.
 */
package com.melvania.velrerex.biz.input.emoticons.data;

import app.json.JsonModel;

import java.util.ArrayList;

public class EmoticonConfigInfo implements JsonModel{
    public String name;
    public String icon;
    public int row;
    public int line;
    public boolean showDel;
    public ArrayList<EmoticonEntity> list;
}
