/*
 * Adapts an RxJava Observer of BaseResponse to two callbacks. onSuccess receives the payload when
 * the server code is 20000, and onFailure receives the server code and message otherwise; for
 * example, code 20001 becomes onFailure(20001, message). Transport or parsing errors reach onError
 * and become onFailure with code -100 and a message from ExceptionUtils.describe.
 */
package f.i.a.observer;

import android.util.Log;

import f.i.a.network.ExceptionUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/***
 *
 * File Name: BaseObserver
 * Description: 对网络结果的处理者
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    @Override
    public void onSubscribe(Disposable d) {
        Log.e("BaseObserver", "============= onSubscribe ===========");
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        int code = response.getCode();
        if (code == 20000) {
            onSuccess(response.getData());
        } else {
            onFailure(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseObserver", "onError : " + e.toString());
        onFailure(-100, ExceptionUtils.describe(e));
    }

    @Override
    public void onComplete() {
        Log.e("BaseObserver", "============= onComplete ================");
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String msg);
}
