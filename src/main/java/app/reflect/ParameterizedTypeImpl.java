/*
 * A plain ParameterizedType that returns the argument array, owner type and raw type it was built
 * with. PropertyInfo builds one after it substitutes type arguments.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {

    /**
     * The array reference is stored and returned as is, so a caller that changes it changes what
     * getActualTypeArguments returns.
     */
    public final Type[] typeArguments;
    public final Type ownerType;
    public final Type rawType;

    public ParameterizedTypeImpl(final Type[] typeArguments, final Type ownerType, final Type rawType) {
        this.typeArguments = typeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }

}
