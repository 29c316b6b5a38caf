/*
 * Response body whose data field holds a list of backpack entries. Each entry is a GiftModel
 * extended with an integer id, a count, an image string and an integer isim flag, while
 * HttpBaseResponse supplies the shared response fields. Both classes are marked @Keep, so
 * shrinking leaves their names and fields in place for reflective mapping.
 */
package com.melvania.velrerex.biz.gift.panel;

import androidx.annotation.Keep;

import com.melvania.velrerex.bean.GiftModel;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

@Keep
public class BackpackGetResponse extends HttpBaseResponse
{
    private List<BackpackGet> data;

    public List<BackpackGet> getData() {
        return data;
    }

    public void setData(List<BackpackGet> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing BackpackGetResponse.
     */
    @Keep
    public class BackpackGet extends GiftModel {

        private int id;
        private int num;
        private String pic;

        private int isim;

        public int getId() {
            return id;
        }

        public int getIsim() {
            return isim;
        }

        public void setIsim(int isim) {
            this.isim = isim;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }


        /**
         * Prints only the four fields declared here and leaves out everything inherited from
         * GiftModel. For example, id=3, num=2, pic=null, isim=0 gives BackpackGet{id=3, num=2,
         * pic='null', isim=0}.
         */
        @Override
        public String toString()
        {
            return "BackpackGet{" +
                    "id=" + id +
                    ", num=" + num +
                    ", pic='" + pic + '\'' +
                    ", isim=" + isim +
                    '}';
        }
    }
}
