/*
 * Skill objects come straight from the data array, in the server's order; the list has no setter
 * and is read-only here.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.Skill;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

/**
 * Reply listing the skill labels a user can pick; data may be null when the server sends none.
 */
public class SkillLabelResponse extends HttpBaseResponse {
    private List<Skill> data;

    public List<Skill> getData() {
        return data;
    }
}
