/*
 * Network-error listener for the result list that holds the SkillSearchHandler it was created
 * with.
 */
package com.melvania.velrerex.biz.search;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

public class RetryListener implements OnNetWorkErrorListener {

    public final SkillSearchHandler handler;

    public RetryListener(SkillSearchHandler handler) {
        this.handler = handler;
    }
}
