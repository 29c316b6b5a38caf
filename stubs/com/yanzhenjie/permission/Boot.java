// Stand-in for AndPermission's Boot (com.yanzhenjie.permission.Boot): the factory that makes overlay
// (draw over other apps) requests.
package com.yanzhenjie.permission;

import com.yanzhenjie.permission.overlay.BaseRequest;
import com.yanzhenjie.permission.overlay.OverlayRequest;
import com.yanzhenjie.permission.source.Source;

public final class Boot {
    public interface OverlayRequestFactory {
        OverlayRequest create(Source source);
    }

    public static final OverlayRequestFactory OVERLAY_REQUEST_FACTORY = new OverlayRequestFactory() {
        @Override
        public OverlayRequest create(Source source) {
            // Same class for all Android versions, unlike the library's version-specific requests.
            return new BaseRequest(source);
        }
    };

    private Boot() {
    }
}
