/*
 * Subclass of the mixpush Vivo receiver with no body, so it inherits all behaviour.
 */
package com.melvania.velrerex.biz.impush

import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver

class CCMVivoPushMessageReceiver : VivoPushMessageReceiver()
