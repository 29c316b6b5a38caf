// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): built-in texts of the keyboard and shop pages.
package com.ixdetec.bqmmsdk.resourceutil;

public class ResourceStrings {
    public static final ResourceStrings current = new ResourceStrings();

    public final String failedGetPackage = "Failed to get the package";
    public final String sortHint = "Drag to sort your packages";
    public final String emojiDetailLineMid = "Long press to preview";
    public final String emojiDetailDeclaration = "Declaration";
    public final String emojiDetailCopyright = "Copyright";

    public static class Text {
        public static final String deleteHint = "Deleting...";
        public static final String headerText = "My emoji packages";
        public static final String deleteText = "Remove";
    }
}
