/*
 * Subclass of the mixpush Oppo app service with no body, so it inherits everything.
 */
package com.melvania.velrerex.biz.impush

import com.netease.nimlib.sdk.mixpush.OppoAppPushMessageService

class CCMOppoAppPushMessageService : OppoAppPushMessageService()
