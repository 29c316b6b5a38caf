package com.sdk.engine.aid;

public final class R {

    private R() {
    }

}
