package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * Reply of the do-not-disturb (no push) switch of one chat: only the result code and message are
 * read.
 */
public class DisturbResponse extends HttpBaseResponse {
}
