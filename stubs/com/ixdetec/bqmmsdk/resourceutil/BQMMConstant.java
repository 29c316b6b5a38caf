// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): log tags.
package com.ixdetec.bqmmsdk.resourceutil;

public class BQMMConstant {
    public static final String IMAGEDOWNLOADER_LOG = "ImageDownloader: ";
}
