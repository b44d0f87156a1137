// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler) RetryWithDelay: for retryWhen, resubscribes up to maxRetries times,
// delaySeconds apart, then passes the error on.
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int delaySeconds;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        int[] retries = {0};
        return errors.flatMap(t -> ++retries[0] <= maxRetries
                ? Observable.timer(delaySeconds, TimeUnit.SECONDS) : Observable.error(t));
    }
}
