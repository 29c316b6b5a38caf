/*
 * Parses a JSON response into `rawType` and does nothing on success; the `LoginManager` argument
 * is not kept.
 */
package app.login;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

public class IgnoredResultCallback extends LegacyJsonResponseHandler
{
    public IgnoredResultCallback(LoginManager selfPtr, Class<?> rawType)
    {
        super(rawType);
    }

    @Override
    public void onSuccess(HttpBaseResponse response)
    {
    }
}
