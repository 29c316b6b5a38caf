/*
 * Wraps banner data on top of the shared HttpBaseResponse: the single data field holds a
 * BannerData, which groups an int finish with two separate Banner lists, one under home and one
 * under live.
 */
package com.melvania.velrerex.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class BannerHttpResponse extends HttpBaseResponse {

    private BannerData data;

    public BannerData getData() {
        return data;
    }

    public void setData(BannerData data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so outside reflection an instance needs an enclosing
     * BannerHttpResponse; both lists stay null until set, with no empty-list default.
     */
    public class BannerData {

        private int finish;
        private List<Banner> home;
        private List<Banner> live;

        public int getFinish() {
            return finish;
        }

        public List<Banner> getHome() {
            return home;
        }

        public List<Banner> getLive() {
            return live;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public void setHome(List<Banner> home) {
            this.home = home;
        }

        public void setLive(List<Banner> live) {
            this.live = live;
        }
    }
}
