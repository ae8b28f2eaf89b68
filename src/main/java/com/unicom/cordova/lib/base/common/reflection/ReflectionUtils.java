/*
 * Wraps java.lang.reflect for class inspection and member access behind a lazily created
 * singleton. The get* methods return member descriptions, names or type arguments. Each print*
 * method passes the matching get* result to one private print helper, which writes each list
 * element on its own line, and printAll runs every print method in a fixed order. getConstructor,
 * getMethod and setField look members up by name and parameter types and call setAccessible(true).
 * Reflection exceptions are left to the caller.
 */
package com.unicom.cordova.lib.base.common.reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：反射工具。get* 列表每项描述一个成员（Member.toString()，如 "private int a.B.x"）；
 * getFields/getMethods 为本类声明的全部成员，getPublicFields/getPublicMethods 为含继承的公共成员。
 * print* 通过 System.out 每项一行输出。getConstructor/getMethod/setField 可访问私有成员。
 */
public class ReflectionUtils implements ReflectionInterface {

    private ReflectionUtils() {
    }

    /**
     * Holder idiom: instance is built when Inner is first touched, inside getInstance, and class
     * initialisation guarantees a single creation without locking.
     */
    private static class Inner {
        private static final ReflectionUtils instance = new ReflectionUtils();
    }

    /**
     * 描述：单例 获取ReflectionUtils实例
     */
    public static ReflectionUtils getInstance() {
        return Inner.instance;
    }

    /**
     * Keeps the order of the array returned by Class; an empty array gives an empty list, never
     * null.
     */
    private static List<StringBuilder> describe(Member[] members) {
        List<StringBuilder> list = new ArrayList<>();
        for (Member m : members) {
            list.add(new StringBuilder(m.toString()));
        }
        return list;
    }

    /** 类型实参中属于Class的部分（如 List&lt;String&gt; 的 String），其余（如 T）跳过 */
    private static void addClassArguments(Type type, List<Class<?>> out) {
        // Only direct Class arguments count: a raw or plain type adds nothing, and for Map<String,
        // List<Integer>> only String is added because the second argument is itself parameterized.
        if (type instanceof ParameterizedType) {
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class) {
                    out.add((Class<?>) arg);
                }
            }
        }
    }

    /**
     * Lists print one element per line, and an empty list prints nothing; any other value,
     * including null, prints as one line, with null appearing as "null".
     */
    private static void print(Object o) {
        if (o instanceof List) {
            for (Object item : (List<?>) o) {
                System.out.println(item);
            }
        } else {
            System.out.println(o);
        }
    }

    @Override
    public Class<?> classForName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    @Override
    @SuppressWarnings("deprecation")
    public Object objectForName(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        return classForName(className).newInstance();
    }

    @Override
    public List<StringBuilder> getConstructors(Class<?> clazz) {
        // Declared constructors of any visibility; a class with no written constructor still
        // reports its implicit one.
        return describe(clazz.getDeclaredConstructors());
    }

    @Override
    public List<StringBuilder> getFields(Class<?> clazz) {
        // Fields of this class alone, of every visibility, none inherited.
        return describe(clazz.getDeclaredFields());
    }

    @Override
    public List<StringBuilder> getMethods(Class<?> clazz) {
        return describe(clazz.getDeclaredMethods());
    }

    @Override
    public List<StringBuilder> getPublicFields(Class<?> clazz) {
        // Public fields, including those inherited from superclasses and interfaces.
        return describe(clazz.getFields());
    }

    @Override
    public List<StringBuilder> getPublicMethods(Class<?> clazz) {
        return describe(clazz.getMethods());
    }

    /** 描述：包名，默认包为 "" */
    @Override
    public String getPackage(Class<?> clazz) {
        String name = clazz.getName();
        int dot = name.lastIndexOf('.');
        // Cuts at the last dot of the binary name, e.g. "java.util.Map$Entry" gives "java.util".
        return dot < 0 ? "" : name.substring(0, dot);
    }

    /** 描述：父类全名，Object、接口、基本类型没有父类，返回 null */
    @Override
    public String getSuperClassName(Class<?> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        return superclass == null ? null : superclass.getName();
    }

    /** 描述：类全名 */
    @Override
    public String getClassName(Class<?> clazz) {
        return clazz.getName();
    }

    /** 描述：运行时可见的类注解类型全名 */
    @Override
    public List<String> getAnnotations(Class<?> clazz) {
        List<String> list = new ArrayList<>();
        // Also includes @Inherited annotations taken from superclasses.
        for (Annotation a : clazz.getAnnotations()) {
            list.add(a.annotationType().getName());
        }
        return list;
    }

    /** 描述：直接实现的接口全名 */
    @Override
    public List<String> getInterfaces(Class<?> clazz) {
        List<String> list = new ArrayList<>();
        // Only interfaces named in this class's own declaration, in that order; ones inherited
        // through superclasses are absent.
        for (Class<?> i : clazz.getInterfaces()) {
            list.add(i.getName());
        }
        return list;
    }

    /** 描述：直接实现的接口上的泛型实参（依次收集，只含具体类） */
    @Override
    public List<Class<?>> getInterfaceGenericParameterizedTypes(Class<?> clazz) {
        List<Class<?>> list = new ArrayList<>();
        for (Type type : clazz.getGenericInterfaces()) {
            // e.g. implementing Comparable<String> and Callable<Integer> yields [String, Integer];
            // a raw interface contributes nothing.
            addClassArguments(type, list);
        }
        return list;
    }

    /** 描述：父类的第一个泛型实参，父类未带具体类型参数时返回 null */
    @Override
    public Class<?> getSuperClassGenericParameterizedType(Class<?> clazz) {
        List<Class<?>> list = new ArrayList<>();
        // getGenericSuperclass is null for Object, interfaces and primitives, and a plain Class
        // for non-generic parents; neither adds anything. e.g. extends Base<String, Integer> gives
        // String.
        addClassArguments(clazz.getGenericSuperclass(), list);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void printConstructors(Class<?> clazz) {
        print(getConstructors(clazz));
    }

    @Override
    public void printFields(Class<?> clazz) {
        print(getFields(clazz));
    }

    @Override
    public void printMethods(Class<?> clazz) {
        print(getMethods(clazz));
    }

    @Override
    public void printPublicFields(Class<?> clazz) {
        print(getPublicFields(clazz));
    }

    @Override
    public void printPublicMethods(Class<?> clazz) {
        print(getPublicMethods(clazz));
    }

    @Override
    public void printPackage(Class<?> clazz) {
        print(getPackage(clazz));
    }

    @Override
    public void printSuperClassName(Class<?> clazz) {
        print(getSuperClassName(clazz));
    }

    @Override
    public void printClassName(Class<?> clazz) {
        print(getClassName(clazz));
    }

    @Override
    public void printAnnotations(Class<?> clazz) {
        print(getAnnotations(clazz));
    }

    @Override
    public void printInterfaces(Class<?> clazz) {
        print(getInterfaces(clazz));
    }

    @Override
    public void printInterfaceGenericParameterizedTypes(Class<?> clazz) {
        print(getInterfaceGenericParameterizedTypes(clazz));
    }

    @Override
    public void printSuperClassGenericParameterizedType(Class<?> clazz) {
        print(getSuperClassGenericParameterizedType(clazz));
    }

    @Override
    public void printAll(Class<?> clazz) {
        // No headings are printed and lists are expanded, so this fixed order is the only way to
        // tell the sections of the output apart.
        printClassName(clazz);
        printPackage(clazz);
        printSuperClassName(clazz);
        printSuperClassGenericParameterizedType(clazz);
        printInterfaces(clazz);
        printInterfaceGenericParameterizedTypes(clazz);
        printAnnotations(clazz);
        printConstructors(clazz);
        printFields(clazz);
        printMethods(clazz);
        printPublicFields(clazz);
        printPublicMethods(clazz);
    }

    /** 描述：本类声明的构造（含私有，已设为可访问） */
    @Override
    public Constructor<?> getConstructor(Class<?> clazz, Class<?>... parameterTypes) throws NoSuchMethodException, SecurityException {
        // Matches exact parameter types among this class's own constructors; setAccessible lets
        // getNewInstance call a private one.
        Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
        constructor.setAccessible(true);
        return constructor;
    }

    /** 描述：先找本类声明的方法（含私有），找不到再找继承的公共方法；已设为可访问 */
    @Override
    public Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException, SecurityException {
        Method method;
        try {
            // Covers this class's own methods of any visibility, and getMethod then finds public
            // inherited ones. A non-public inherited method matches neither, and the second
            // NoSuchMethodException reaches the caller.
            method = clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            method = clazz.getMethod(methodName, parameterTypes);
        }
        method.setAccessible(true);
        return method;
    }

    @Override
    public Object getNewInstance(Constructor<?> constructor, Object... initargs) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Exceptions thrown inside the constructor arrive wrapped in InvocationTargetException.
        return constructor.newInstance(initargs);
    }

    /** 描述：调用公共无参构造创建实例 */
    @Override
    @SuppressWarnings("deprecation")
    public Object getNewInstance(Class<?> clazz) throws InstantiationException, IllegalAccessException {
        // Needs an accessible no-argument constructor; unlike the Constructor overload's lookup
        // path, nothing here calls setAccessible.
        return clazz.newInstance();
    }

    /** 描述：调用方法，静态方法的 object 传 null */
    @Override
    public Object invokeMethod(Method method, Object object, Object... args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // The target's own exceptions arrive wrapped in InvocationTargetException, with the
        // original as its cause.
        return method.invoke(object, args);
    }

    /**
     * 描述：给 clazz 中声明的字段（含私有）赋值
     *
     * @param object           字段所属的对象，静态字段传 null
     * @param value            要设置的新值
     */
    @Override
    public void setField(Class<?> clazz, String FieldName, Object object, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        // Searches only fields declared by clazz, so an inherited field must be set through the
        // class that declares it, or NoSuchFieldException follows.
        Field field = clazz.getDeclaredField(FieldName);
        field.setAccessible(true);
        field.set(object, value);
    }
}
