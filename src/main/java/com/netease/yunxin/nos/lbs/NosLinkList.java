/*
 * Holds a list of preferred link addresses and a list of default ones, and hands them out as one
 * array with the preferred links first.
 */
package com.netease.yunxin.nos.lbs;

import java.io.Serializable;

public final class NosLinkList implements Serializable {

    private String[] links;
    private String[] defLinks;

    public NosLinkList(String[] links, String[] defLinks) {
        this.links = links;
        this.defLinks = defLinks;
    }

    public final String[] getAvailableLinkAddresses() {
        int linkCount = links == null ? 0 : links.length;
        int defCount = defLinks == null ? 0 : defLinks.length;

        // Null arrays count as empty, so with 2 links and 1 default the result is {l0, l1, d0}.
        String[] myLinks = new String[linkCount + defCount];
        int k = 0;
        if (links != null) {
            for (String s : links) {
                myLinks[k++] = s;
            }
        }

        if (defLinks != null) {
            for (String s : defLinks) {
                myLinks[k++] = s;
            }
        }

        return myLinks;
    }

    public final int getDefLinkCount() {
        return defLinks != null ? defLinks.length : 0;
    }

    public final int getLinkCount() {
        return links != null ? links.length : 0;
    }

    /**
     * Null or empty input is ignored and the current defaults stay; updateLinks treats its array
     * the same way.
     */
    public final void updateDefLinks(String[] defLinks) {
        if (defLinks != null && defLinks.length != 0) {
            this.defLinks = defLinks;
        }

    }

    public final void updateLinks(String[] links) {
        if (links != null && links.length != 0) {
            this.links = links;
        }

    }
}
