// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TXCStreamUploader.
package com.tencent.liteav.network;

public class TXCStreamUploader {
}
