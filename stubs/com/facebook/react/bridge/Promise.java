// Stand-in for the React Native host (com.facebook.react): the JS promise a native method settles; PromiseImpl records the outcome.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);

    void reject(String code, String message, Throwable throwable);
}
