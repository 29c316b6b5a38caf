// Stand-in for AndPermission's RequestExecutor (com.yanzhenjie.permission.RequestExecutor): what a rationale
// calls to go on with the request (execute) or give it up (cancel).
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
