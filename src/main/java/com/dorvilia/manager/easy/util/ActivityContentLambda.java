/*
 * Acts as a coroutine exception handler: when a coroutine fails with an uncaught exception, it
 * prints the stack trace and then writes a "Caught exception: " line with the exception's toString
 * to standard output.
 */
package com.dorvilia.manager.easy.util;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ActivityContentLambda extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ActivityContentLambda(CoroutineContext.Key<?> key) {
        super(key);
    }
    @Override
    public final void  handleException(CoroutineContext context,Throwable exception){
        exception.printStackTrace();
        String message = new StringBuilder("Caught exception: ").append(exception).toString();
        System.out.println(message);
    }
}
