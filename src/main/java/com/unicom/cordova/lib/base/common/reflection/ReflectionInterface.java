package com.unicom.cordova.lib.base.common.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Implemented by ReflectionUtils and reached through ReflectionCommon.getCommom(). Checked
 * reflection exceptions are declared rather than wrapped, so every caller must catch or rethrow
 * them. Member listings are returned as StringBuilder lists, annotations and interfaces as String
 * lists.
 */
public interface ReflectionInterface {

    /**
     * 通过字符串创建类
     *
     * @param className
     * @return
     * @throws ClassNotFoundException
     */
    Class<?> classForName(String className) throws ClassNotFoundException;

    /**
     * 通过类名创建对象 实际调用的是无参构造器
     *
     * @param className
     * @return
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    Object objectForName(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException;

    /**
     * 获取类的所有构造函数
     *
     * @param clazz
     * @return
     */
    List<StringBuilder> getConstructors(Class<?> clazz);

    /**
     * 获取所有成员
     *
     * @param clazz
     * @return
     */
    List<StringBuilder> getFields(Class<?> clazz);

    /**
     * 获取所有方法
     *
     * @param clazz
     * @return
     */
    List<StringBuilder> getMethods(Class<?> clazz);

    /**
     * 获取公共成员
     *
     * @param clazz
     * @return
     */
    List<StringBuilder> getPublicFields(Class<?> clazz);

    /**
     * 获取公共方法
     *
     * @param clazz
     * @return
     */
    List<StringBuilder> getPublicMethods(Class<?> clazz);

    /**
     * 获取类的包名
     *
     * @param clazz
     * @return
     */
    String getPackage(Class<?> clazz);

    /**
     * 获取父类类名
     *
     * @param clazz
     * @return
     */
    String getSuperClassName(Class<?> clazz);

    /**
     * 获取类名
     *
     * @param clazz
     * @return
     */
    String getClassName(Class<?> clazz);

    /**
     * 获取类注解
     *
     * @param clazz
     * @return
     */
    List<String> getAnnotations(Class<?> clazz);

    /**
     * 获取类实现的接口
     *
     * @param clazz
     * @return
     */
    List<String> getInterfaces(Class<?> clazz);

    /**
     * 获取泛型参数
     *
     * @param clazz
     * @return
     */
    List<Class<?>> getInterfaceGenericParameterizedTypes(Class<?> clazz);

    /**
     * 获取父类泛型参数
     *
     * @param clazz
     * @return
     */
    Class<?> getSuperClassGenericParameterizedType(Class<?> clazz);


    /**
     * 打印方法
     * @param clazz
     */
    void printConstructors(Class<?> clazz);
    /**
     * Each print method matches the get method with the same suffix, takes only the class, and
     * returns nothing.
     */
    void printFields(Class<?> clazz);
    void printMethods(Class<?> clazz);
    void printPublicFields(Class<?> clazz);
    void printPublicMethods(Class<?> clazz);
    void printPackage(Class<?> clazz);
    void printSuperClassName(Class<?> clazz);
    void printClassName(Class<?> clazz);
    void printAnnotations(Class<?> clazz);
    void printInterfaces(Class<?> clazz);
    /**
     * Its get counterpart returns a list of classes, while the superclass variant below yields a
     * single Class.
     */
    void printInterfaceGenericParameterizedTypes(Class<?> clazz);
    void printSuperClassGenericParameterizedType(Class<?> clazz);
    void printAll(Class<?> clazz);

    /**
     * 获取构造
     *
     * @param clazz
     * @param parameterTypes
     * @throws NoSuchMethodException
     * @throws SecurityException
     */
    Constructor<?> getConstructor(Class<?> clazz, Class<?>... parameterTypes) throws NoSuchMethodException, SecurityException;

    /**
     * 获取方法
     *
     * @param clazz
     * @param methodName
     * @param parameterTypes
     * @throws NoSuchMethodException
     * @throws SecurityException
     */
    Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException, SecurityException;

    /**
     * 获取新实例
     *
     * @param constructor
     * @param initargs
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     */
    Object getNewInstance(Constructor<?> constructor, Object... initargs) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException;

    /**
     * 获取新实例 指定默认构造
     *
     * @param clazz
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    Object getNewInstance(Class<?> clazz) throws InstantiationException, IllegalAccessException;

    /**
     * 调用方法
     *
     * @param method
     * @param object
     * @param args
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     */
    Object invokeMethod(Method method, Object object, Object... args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException;

    /**
     * 设置成员
     *
     * @param clazz
     * @param FieldName
     * @param object
     * @param value
     * @throws NoSuchFieldException
     * @throws SecurityException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    void setField(Class<?> clazz, String FieldName, Object object, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException;

}
