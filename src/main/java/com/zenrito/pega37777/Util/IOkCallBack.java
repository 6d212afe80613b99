/*
 * Callback contract for HTTP calls: success value, IOException, and expected result type.
 */
package com.zenrito.pega37777.Util;

import java.io.IOException;

public interface IOkCallBack<T>{
    void onSuccess(final T t);
    void onException(IOException ioe);
    Class<T> getClassType();
}
