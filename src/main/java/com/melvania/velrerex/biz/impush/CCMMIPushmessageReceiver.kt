/*
 * Subclass of the mixpush Mi receiver with no body, so it inherits all behaviour.
 */
package com.melvania.velrerex.biz.impush

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver

class CCMMIPushmessageReceiver : MiPushMessageReceiver()
