// Stand-in for AndPermission's Action (com.yanzhenjie.permission.Action): the callback a request calls when
// the permission is granted (the type of BaseRequest.mGranted's listeners).
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
