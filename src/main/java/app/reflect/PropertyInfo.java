/*
 * Describes one property of a class that is backed by an accessor method, a field, or both, and
 * works out its raw class and generic type. The long constructor takes the type from the method,
 * or else from the field. It then tries to replace a type variable with a concrete argument, taken
 * first from a superclass declaration of containingClass and then from containingType's arguments.
 * getValue and getAnnotation prefer the method and fall back to the field, and compareTo orders
 * properties by name.
 */
package app.reflect;

import java.lang.annotation.Annotation;

import json.util.JsonConverter;
import java.lang.reflect.Field;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class PropertyInfo implements Comparable {
    public final String name;
    public final Class<?> rawType;
    public final Type genericType;
    public final Method getter;
    public final Field field;

    //是否是get属性
    public boolean isGetter = false;

    /**
     * Takes both types exactly as given and has no getter, so getValue always reads the field.
     * ownerClass is not stored.
     */
    public PropertyInfo(final String name, final Class<?> ownerClass, final Class<?> rawType, final Type genericType,
                        final Field field) {
        this.name = name;
        this.rawType = rawType;
        this.genericType = genericType;
        this.getter = null;
        this.field = field;

        // 确保字段可访问
        if (field != null) {
            field.setAccessible(true);
        }
    }

    /**
     * With no containing class or type, no resolution takes place and the declared type is kept.
     */
    public PropertyInfo(final String name, final Method getter, final Field field) {
        this(name, getter, field, null, null);
    }

    /**
     * At least one of getter and field must be non-null, because when getter is null the field's
     * type is read.
     */
    public PropertyInfo(final String name, final Method getter, final Field field,
                        final Class<?> containingClass, final Type containingType) {
        this.name = name;
        this.getter = getter;
        this.field = field;

        // 确保字段和方法可访问
        if (getter != null) {
            getter.setAccessible(true);
        }
        if (field != null) {
            field.setAccessible(true);
        }

        final Class<?> rawType;
        Type type;

        if (getter != null) {
            // A method with exactly one parameter counts as a setter and supplies that parameter's
            // type. Any other count, including zero, counts as a getter.
            if (getter.getParameterTypes().length == 1) {
                // 是setter方法
                rawType = getter.getParameterTypes()[0];
                type = getter.getGenericParameterTypes()[0];
            } else {
                // 是getter方法
                rawType = getter.getReturnType();
                type = getter.getGenericReturnType();
                isGetter = true;
            }

            getter.getDeclaringClass();
        } else {
            // 是字段
            rawType = field.getType();
            type = field.getGenericType();

            field.getDeclaringClass();
        }

        // This branch runs only when the erased type is Object and the declared type is a bare
        // type variable, such as a field T value inherited from Base<T>.
        if (containingClass != null && rawType == Object.class && type instanceof TypeVariable) {
            final TypeVariable<?> typeVar = (TypeVariable<?>) type;
            final GenericDeclaration genericDecl = typeVar.getGenericDeclaration();

            Class<?> currentClass = containingClass;
            Type actualSuperclass = null;

            // 沿父类链查找该类型变量的实际类型
            while (true) {
                // Each pass reads the generic superclass of currentClass. When a class has none,
                // as with Object, the walk ends without a match.
                final Type superclass = currentClass.getGenericSuperclass();
                if (superclass == null) break;

                // 检查是否是匹配的泛型
                if (superclass instanceof ParameterizedType) {
                    final ParameterizedType pt = (ParameterizedType) superclass;
                    final Type rawSuperclass = pt.getRawType();

                    // Example: for Sub extends Base<String>, the superclass is Base<String>, its
                    // raw type equals T's declaring class Base, and T is parameter 0.
                    // actualSuperclass becomes String, so the constructor returns early with
                    // rawType String.
                    if (rawSuperclass == genericDecl) {
                        final TypeVariable<?>[] typeParams = genericDecl.getTypeParameters();
                        final Type[] typeArgs = pt.getActualTypeArguments();

                        // Type variables are matched by identity here, unlike the name matching
                        // further down. If none matches, actualSuperclass stays null, but the
                        // break below still ends the walk.
                        for (int i = 0; i < typeParams.length; i++) {
                            if (typeParams[i] == typeVar) {
                                actualSuperclass = typeArgs[i];
                                break;
                            }
                        }
                        break; // 找到匹配项，无需继续向上查找
                    }
                }

                // Steps up to the erased class of this superclass so the next pass can examine its
                // own superclass.
                currentClass = JsonConverter.toRawClass(superclass);
            }

            // A type variable that the subclass passes on is resolved against containingType
            // below; any other match returns early.
            if (actualSuperclass instanceof TypeVariable && containingType instanceof ParameterizedType) {
                // Example: in Sub<U> extends Base<U>, U replaces type and is then looked up in
                // containingType.
                type = actualSuperclass;
            } else if (actualSuperclass != null) {
                this.rawType = JsonConverter.toRawClass(actualSuperclass);
                this.genericType = actualSuperclass;
                return;
            }
        }

        // 根据所在类型的实际类型参数解析类型
        Type resolvedType;
        // The label lets the type-variable match leave with its resolved value. Every other path
        // assigns resolvedType in one of the else branches.
        resolve:
        if (containingClass == null || containingType == null) {
            resolvedType = type;
        } else if (containingType instanceof ParameterizedType) {
            // 直接处理TypeVariable类型
            if (type instanceof TypeVariable) {
                final ParameterizedType parameterizedType = (ParameterizedType) containingType;
                final TypeVariable<?> typeVariable = (TypeVariable<?>) type;

                // Takes the argument at the index of the parameter with the same name. For
                // example, with Box<T> and containingType Box<Integer>, T is index 0 and resolves
                // to Integer. If no name matches, resolvedType ends up as the unchanged type.
                for (int i = 0; i < containingClass.getTypeParameters().length; i++) {
                    // 按名称匹配类型参数
                    if (containingClass.getTypeParameters()[i].getName().equals(typeVariable.getName())) {
                        resolvedType = parameterizedType.getActualTypeArguments()[i];
                        break resolve;
                    }
                }
            }

            // 处理复杂的ParameterizedType
            if (type instanceof ParameterizedType) {
                final ParameterizedType parameterizedType = (ParameterizedType) type;
                final Type[] typeArguments = parameterizedType.getActualTypeArguments();

                boolean changed = false;
                // Only direct type-variable arguments are replaced. For example, List<T> inside
                // Box<Integer> becomes List<Integer>, but Map<String, List<T>> keeps its nested T.
                for (int i = 0; i < typeArguments.length; i++) {
                    final Type arg = typeArguments[i];
                    if (arg instanceof TypeVariable) {
                        final TypeVariable<?> typeVariable = (TypeVariable<?>) arg;
                        for (int k = 0; k < containingClass.getTypeParameters().length; k++) {
                            // 按名称匹配类型参数
                            if (containingClass.getTypeParameters()[k].getName().equals(typeVariable.getName())) {
                                typeArguments[i] = ((ParameterizedType) containingType).getActualTypeArguments()[k];
                                changed = true;
                            }
                        }
                    }
                }

                // A new type object is built only when something was replaced, and it keeps the
                // declared owner and raw type.
                if (changed) {
                    resolvedType = new ParameterizedTypeImpl(
                            typeArguments,
                            parameterizedType.getOwnerType(),
                            parameterizedType.getRawType()
                    );
                } else {
                    resolvedType = type;
                }
            } else {
                resolvedType = type;
            }
        } else {
            resolvedType = type;
        }

        // 更新rawType
        if (resolvedType != type) {
            if (resolvedType instanceof ParameterizedType) {
                this.rawType = JsonConverter.toRawClass(resolvedType);
            } else if (resolvedType instanceof Class<?>) {
                this.rawType = JsonConverter.toRawClass(resolvedType);
            } else {
                this.rawType = rawType;
            }
        } else {
            this.rawType = rawType;
        }
        this.genericType = resolvedType;
    }

    public Object getValue(final Object instance)
            throws IllegalAccessException, InvocationTargetException {
        // Invokes the method with no arguments when one is set, and otherwise reads the field from
        // instance.
        return getter != null ? getter.invoke(instance) : field.get(instance);
    }

    @SuppressWarnings("unchecked")
    public <T extends Annotation> T getAnnotation(final Class<T> annotationClass) {
        // An annotation on the method wins. The field is checked only when the method is absent or
        // lacks the annotation.
        T a = null;
        if (getter != null) {
            a = getter.getAnnotation(annotationClass);
        }
        if (a == null && field != null) {
            a = field.getAnnotation(annotationClass);
        }
        return a;
    }

    @Override
    public int compareTo(final Object that) {
        // Throws ClassCastException when that is not a PropertyInfo. String.compareTo is
        // case-sensitive, so "Name" sorts before "age" because 'N' is 78 and 'a' is 97.
        return this.name.compareTo(((PropertyInfo) that).name);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
