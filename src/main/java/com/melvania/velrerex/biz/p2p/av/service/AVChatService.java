/*
 * Base type for the call service, letting callers set one result callback.
 */
package com.melvania.velrerex.biz.p2p.av.service;

import android.app.Service;

import app.avchat.realtime.ChatCallback;

public abstract class AVChatService extends Service{
    public abstract void setResponseCallback( ChatCallback callback);
}
