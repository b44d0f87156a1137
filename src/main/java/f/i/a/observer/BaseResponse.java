/*
 * Envelope around every API answer: a numeric code, a message and the typed payload in data.
 */
package f.i.a.observer;

/***
 *
 * File Name: BaseResponse
 * Description: 网络层的最简单的返回的泛型对象
 */
public class BaseResponse<T> {

    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
