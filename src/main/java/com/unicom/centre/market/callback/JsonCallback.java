/*
 * Response callback that reads the whole body as text and parses it with fastjson into the type
 * named by the subclass's type argument.
 */
package com.unicom.centre.market.callback;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 描述：OkGo回调：响应体按子类给出的类型参数用fastjson解析，
 * 如 {@code new JsonCallback<ApiBeen<List<Clients>>>() {…}} 得到 {@code ApiBeen<List<Clients>>}
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private final Type type;

    public JsonCallback() {
        // Reads T from the superclass at run time, so T must be a concrete type fixed by the
        // subclass. If T is only a type variable, fastjson gets no class to build.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body gives a null result instead of a parse error.
        if (body == null) {
            return null;
        }
        return JSON.parseObject(body.string(), type);
    }
}
