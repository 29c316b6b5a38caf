/*
 * An RxJava consumer that turns the data part of a BelmeZoUIResponse into JSON with Gson and
 * passes that string to a Kotlin callback.
 */
package app.dating.card;

import com.google.gson.Gson;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import kotlin.jvm.functions.Function1;

public final class BlockResponseConsumer implements io.reactivex.functions.Consumer {

    public final Function1<? super String, ?> block;

    public BlockResponseConsumer(Function1<? super String, ?> block) {
        this.block = block;
    }

    @Override
    public final void accept(Object o)
    {
        BelmeZoUIResponse childResponse = (BelmeZoUIResponse) o;
        // A null response or null data still invokes the callback, with Gson's JSON for null, the
        // string "null".
        block.invoke(new Gson().toJson(childResponse == null ? null : childResponse.getData()));
    }

}
