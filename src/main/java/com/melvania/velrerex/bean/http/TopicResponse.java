/*
 * data is a read-only list of topics; a missing id parses as 0 and a missing text as null, and the
 * list itself is null when absent.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

/**
 * Reply of /social/topic/get: the chat topics offered to the user; a tapped topic is sent back by
 * its id.
 */
public class TopicResponse extends HttpBaseResponse {
    private List<Topic> data;

    public List<Topic> getData() {
        return data;
    }

    public static class Topic {
        private int id;
        private String topic;

        public int getId() {
            return id;
        }

        public String getTopic() {
            return topic;
        }
    }
}
