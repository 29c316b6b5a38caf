// Stand-in for an outside device-security SDK's RPC layer (rpc.core.RpcFactory). The SDK's remote
// service is not rebuilt here: every call on a proxy it makes fails with an IOException, which the
// callers already treat as a failed upload or submit.
package rpc.core;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class RpcFactory {
    public final Context context;

    public RpcFactory(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> api, final RpcRequest request) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return api.getName() + " stand-in proxy";
                    }
                }
                throw new IOException("rpc service not available: " + api.getName() + "." + method.getName());
            }
        };
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, handler);
    }
}
