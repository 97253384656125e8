package com.elvotec.zona.commponent.base;

import com.elvotec.zona.baselib.network.httpbean.TResponse;

import io.reactivex.functions.Consumer;

/**
 * The success callback of sendRequest when written as a lambda without parameter types: it gets
 * the answer as TResponse&lt;? extends T&gt;, so its data reads as the call's own type and the
 * answer may still be cast to another TResponse. Anonymous Consumers and lambdas with typed
 * parameters go to the sendRequest taking a Consumer instead.
 */
public interface ResponseConsumer<T> extends Consumer<TResponse<? extends T>> {
}
