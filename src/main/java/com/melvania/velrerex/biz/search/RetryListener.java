package com.melvania.velrerex.biz.search;

import e.r.b.h.d_2;

/**
 * Keeps the handler that a retry after a network error goes through.
 */
public class RetryListener implements d_2 {

    public final SkillSearchHandler handler;

    public RetryListener(SkillSearchHandler handler) {
        this.handler = handler;
    }
}
