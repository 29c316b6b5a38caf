/*
 * A response tree filled from JSON. Data splits the screen into three phases: Start, Success and
 * Wait. Each phase holds plain texts, lists of styled Tip segments and popups. The popup classes
 * differ in how their texts are shaped: Popup uses plain strings, StyledPopup uses Tip lists for
 * both title and description, and TaskRewardPopup has a plain title with a styled description.
 * Every nested field is private with a getter. Only data and Start.to_head can be replaced once
 * the object exists.
 */
package com.melvania.velrerex.biz.dating.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

/**
 * UI configuration of the video dating (match) screen, returned by the match init requests or
 * built locally from the "ui manager" config. All texts the screen shows come from data.
 */
public class BelmeZoUIResponse extends HttpBaseResponse {
    /**
     * Stays null if the parsed JSON has no data key, so callers check it before reaching into the
     * phases.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Lets a caller attach a Data parsed from the local config to a response it built itself.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The dating screen's UI texts; parsed by Gson from the reply or from the UI config
     * JSON. reward_status "open" means the reward is on.
     */
    public static class Data {
        /**
         * Any phase is null when its key is missing, so each one is checked on its own.
         */
        private Start start;
        private Success success;
        private Wait wait;
        private String reward_status;

        public Start getStart() {
            return start;
        }

        public Success getSuccess() {
            return success;
        }

        public Wait getWait() {
            return wait;
        }

        public String getReward_status() {
            return reward_status;
        }

        /**
         * The call's start phase: both avatars, the countdown (seconds; null when the config
         * leaves it out, so callers apply their own default) with its tips and the texts of the
         * dialogs shown while waiting.
         */
        public static class Start {
            private String from_head;
            private String to_head;
            private Long countdown;
            private String countdown_end_tips;
            private String button_text;
            /**
             * tips is one line made of styled Tip segments, while tips_list holds TitleItem
             * entries; the two are separate keys.
             */
            private List<Tip> tips;
            private List<TitleItem> tips_list;
            /**
             * The two start-phase dialogs use different shapes: the reward dialog has a plain
             * title, while the wait dialog styles both title and description.
             */
            private TaskRewardPopup task_reward_popup;
            private StyledPopup tips_wait_popup;

            public String getFrom_head() {
                return from_head;
            }

            public String getTo_head() {
                return to_head;
            }

            /**
             * The only setter in Start, so the to avatar can be replaced after parsing; from_head
             * always keeps the parsed value.
             */
            public void setTo_head(String to_head) {
                this.to_head = to_head;
            }

            public Long getCountdown() {
                return countdown;
            }

            public String getCountdown_end_tips() {
                return countdown_end_tips;
            }

            public String getButton_text() {
                return button_text;
            }

            public List<Tip> getTips() {
                return tips;
            }

            public List<TitleItem> getTips_list() {
                return tips_list;
            }

            public TaskRewardPopup getTask_reward_popup() {
                return task_reward_popup;
            }

            public StyledPopup getTips_wait_popup() {
                return tips_wait_popup;
            }
        }

        /**
         * Texts and timings once the call is connected (countdown and tips_show_time in
         * seconds, null when absent), plus the popups about rewards, income and tickets.
         */
        public static class Success {
            /**
             * Plain strings with no colour, unlike the Tip lists elsewhere.
             */
            private List<String> reason_list;
            private Long countdown;
            /**
             * Primitive booleans, so a missing key reads as false, while the Long timings in this
             * class can be null.
             */
            private boolean is_first_pay;
            private String task_reward_icon;
            private String button_text;
            private Long tips_show_time;
            private String free_tips_msg;
            /**
             * Same key name as Start's tips_list, but here the entries are plain strings.
             */
            private List<String> tips_list;
            private boolean is_use_ticket;
            /**
             * Three dialogs here use styled texts (StyledPopup) and the four below use plain texts
             * (Popup).
             */
            private StyledPopup no_income_popup;
            private StyledPopup task_tips_popup;
            private StyledPopup reward_popup;
            private Popup no_reward_popup;
            private Popup ticket_tip_popup;
            private Popup tips_popup;
            private Popup del_ticket_popup;

            public List<String> getReason_list() {
                return reason_list;
            }

            public Long getCountdown() {
                return countdown;
            }

            public boolean isIs_first_pay() {
                return is_first_pay;
            }

            public String getTask_reward_icon() {
                return task_reward_icon;
            }

            public String getButton_text() {
                return button_text;
            }

            public Long getTips_show_time() {
                return tips_show_time;
            }

            public String getFree_tips_msg() {
                return free_tips_msg;
            }

            public List<String> getTips_list() {
                return tips_list;
            }

            public boolean isIs_use_ticket() {
                return is_use_ticket;
            }

            public StyledPopup getNo_income_popup() {
                return no_income_popup;
            }

            public StyledPopup getTask_tips_popup() {
                return task_tips_popup;
            }

            public StyledPopup getReward_popup() {
                return reward_popup;
            }

            public Popup getNo_reward_popup() {
                return no_reward_popup;
            }

            public Popup getTicket_tip_popup() {
                return ticket_tip_popup;
            }

            public Popup getTips_popup() {
                return tips_popup;
            }

            public Popup getDel_ticket_popup() {
                return del_ticket_popup;
            }
        }

        /**
         * The waiting phase: its button text and styled tips.
         */
        public static class Wait {
            private String button_text;
            private List<Tip> tips;

            public String getButton_text() {
                return button_text;
            }

            public List<Tip> getTips() {
                return tips;
            }
        }

        /**
         * A dialog made of plain texts.
         */
        public static class Popup {
            private String title;
            private String desc;
            /**
             * Up to three buttons; any of these texts is null when the JSON leaves that key out.
             */
            private String button_text;
            private String button_text_wait;
            private String button_text_cancel;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getButton_text() {
                return button_text;
            }

            public String getButton_text_wait() {
                return button_text_wait;
            }

            public String getButton_text_cancel() {
                return button_text_cancel;
            }
        }

        /**
         * A dialog whose title and description are lists of styled segments.
         */
        public static class StyledPopup {
            /**
             * Unlike Popup, it has no single button_text, only the wait and cancel texts.
             */
            private List<Tip> title;
            private List<Tip> desc;
            private String icon;
            private String button_text_wait;
            private String button_text_cancel;

            public List<Tip> getTitle() {
                return title;
            }

            public List<Tip> getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public String getButton_text_wait() {
                return button_text_wait;
            }

            public String getButton_text_cancel() {
                return button_text_cancel;
            }
        }

        /**
         * The task reward dialog: plain title, styled description and an icon url.
         */
        public static class TaskRewardPopup {
            private String title;
            /**
             * Only the description is styled; the title stays one plain string.
             */
            private List<Tip> desc;
            private String icon;

            public String getTitle() {
                return title;
            }

            public List<Tip> getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * One styled text segment: content drawn in color ("#rrggbb"); type "space" marks a
         * placeholder segment.
         */
        public static class Tip {
            private String content;
            private String color;
            private String type;

            public String getContent() {
                return content;
            }

            public String getColor() {
                return color;
            }

            public String getType() {
                return type;
            }
        }
    }
}
