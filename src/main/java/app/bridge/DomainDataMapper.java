/*
 * RxJava mapping function that turns each DomainData into the value of its getEffect; a shared
 * singleton instance is exposed.
 */
package app.bridge;

import com.melvania.velrerex.bean.DomainData;

public final class DomainDataMapper implements io.reactivex.functions.Function {
    public static final DomainDataMapper instance = new DomainDataMapper();

    @Override 
    public final Object apply(Object obj) {
        DomainData domainData = (DomainData) obj;

        domainData.getEffect();
        return domainData.getEffect();
    }
}
