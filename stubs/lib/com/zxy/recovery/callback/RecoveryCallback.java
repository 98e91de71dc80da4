// Stand-in for Recovery (com.zxy.recovery), not served by any registry: the crash callback App implements.
package com.zxy.recovery.callback;

public interface RecoveryCallback {
    void stackTrace(String exceptionMessage);

    void cause(String cause);

    void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void throwable(Throwable throwable);
}
