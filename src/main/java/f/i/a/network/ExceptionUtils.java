package f.i.a.network;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A short message for a failed ad request, by the kind of failure.
 */
public class ExceptionUtils {
    public static String describe(Throwable e) {
        if (e instanceof SocketTimeoutException) return "网络连接超时";
        if (e instanceof UnknownHostException || e instanceof ConnectException) return "网络连接失败";
        if (e instanceof HttpException) return "服务器错误: " + ((HttpException) e).code();
        if (e instanceof JsonParseException) return "数据解析错误";
        if (e instanceof IOException) return "网络异常";
        return String.valueOf(e.getMessage());
    }
}
