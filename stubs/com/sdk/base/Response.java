// Stand-in for the one-key login SDK's response holder (com.sdk.base.Response): a parsed reply handed to a request task.
package com.sdk.base;

public class Response<T> {
}
