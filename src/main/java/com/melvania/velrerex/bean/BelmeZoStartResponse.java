package com.melvania.velrerex.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * Reply to starting a video match; callers read only result and msg (1 started, -10015 needs
 * video verification, -10024 handled elsewhere, -5 gift start failed).
 */
public class BelmeZoStartResponse extends HttpBaseResponse {
}
