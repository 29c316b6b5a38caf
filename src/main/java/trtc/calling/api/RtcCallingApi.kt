package trtc.calling.api

/**
 * 应用层API
 */
interface RtcCallingApi
