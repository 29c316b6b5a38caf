/*
 * Returns a TaskLightData payload with eight named slots, such as invite, wallet and week_top1.
 * Each slot holds a TaskLight made of a msg string and an int type. Both nested classes are
 * non-static inner classes, and every accessor simply stores or returns its field.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class TaskGetAllResponse extends HttpBaseResponse {
    private TaskLightData data;

    public TaskLightData getData() {
        return data;
    }

    public void setData(TaskLightData data) {
        this.data = data;
    }


    /**
     * Each slot is a separate field, so a slot that was never set stays null. Calls such as
     * getInvite().getMsg() need a null check first.
     */
    public class TaskLightData {
        /**
         * The slot fields keep underscore names such as boy_make and week_top1, so their getters
         * are getBoy_make and getWeek_top1.
         */
        private TaskLight autosayhi;
        private TaskLight boy_make;
        private TaskLight invite;
        private TaskLight make;
        private TaskLight signgirl;
        private TaskLight task;
        private TaskLight wallet;
        private TaskLight week_top1;

        public TaskLight getAutosayhi() {
            return autosayhi;
        }

        public TaskLight getBoy_make() {
            return boy_make;
        }

        public TaskLight getInvite() {
            return invite;
        }

        public TaskLight getMake() {
            return make;
        }

        public TaskLight getSigngirl() {
            return signgirl;
        }

        public TaskLight getTask() {
            return task;
        }

        public TaskLight getWallet() {
            return wallet;
        }

        public TaskLight getWeek_top1() {
            return week_top1;
        }

        public void setAutosayhi(TaskLight autosayhi) {
            this.autosayhi = autosayhi;
        }

        public void setBoy_make(TaskLight boy_make) {
            this.boy_make = boy_make;
        }

        public void setInvite(TaskLight invite) {
            this.invite = invite;
        }

        public void setMake(TaskLight make) {
            this.make = make;
        }

        public void setSigngirl(TaskLight signgirl) {
            this.signgirl = signgirl;
        }

        public void setTask(TaskLight task) {
            this.task = task;
        }

        public void setWallet(TaskLight wallet) {
            this.wallet = wallet;
        }

        public void setWeek_top1(TaskLight week_top1) {
            this.week_top1 = week_top1;
        }
    }


    /**
     * The shared shape for every slot above: one msg string and one int type, which is 0 when
     * unset. Nothing here maps type values to meanings.
     */
    public class TaskLight {
        private String msg;
        private int type;

        public String getMsg() {
            return msg;
        }

        public int getType() {
            return type;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
