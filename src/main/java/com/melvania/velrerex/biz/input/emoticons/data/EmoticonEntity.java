/*
 * Plain JsonModel for one emoticon entry: an event number, two icon strings and a name.
 */
package com.melvania.velrerex.biz.input.emoticons.data;

import app.json.JsonModel;

public class EmoticonEntity implements JsonModel{
    public int event;
    public String iconUri;
    public String icon;
    public String name;
}
