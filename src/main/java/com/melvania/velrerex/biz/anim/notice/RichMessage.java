/*
 * One styled segment of a marquee message, holding a type, a content string and a color string. It
 * can be written to and rebuilt from an Android Parcel. The fields are written in the order type,
 * content, color, and the Parcel constructor reads them back in that same order.
 */
package com.melvania.velrerex.biz.anim.notice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RichMessage implements Parcelable {
    private String type;
    private String content;
    private String color;

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the reads in the Parcel constructor; a mismatch would swap field
     * values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(content);
        dest.writeString(color);
    }

    /**
     * Parcelable requires this static CREATOR field for unmarshalling.
     */
    public static final Creator<RichMessage> CREATOR = new Creator<RichMessage>() {
        @Override
        public RichMessage createFromParcel(Parcel source) {
            return new RichMessage(source);
        }

        @Override
        public RichMessage[] newArray(int size) {
            return new RichMessage[size];
        }
    };

    /**
     * Leaves every field null until its setter is called.
     */
    public RichMessage() {

    }

    public RichMessage(Parcel in) {
        this.type = in.readString();
        this.content = in.readString();
        this.color = in.readString();
    }
}
