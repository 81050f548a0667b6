/*
 * OkHttp interceptor that runs only when debug logging is enabled for the LoggerInterceptor tag.
 * It logs each request's method and URL, appends the request body when that body looks like text,
 * then logs the full response body. The response is buffered in place and read from a clone, so
 * the body handed back up the chain is still unread.
 */
package app.network;

import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 请求和返回内容含账号凭据，仅在开启该tag的调试日志时输出
        if (!Log.isLoggable("LoggerInterceptor", Log.DEBUG)) {
            return chain.proceed(request);
        }
        StringBuilder logInfo = new StringBuilder(request.url().toString());

        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            // 取前64字节判断请求体是否为可读文本
            boolean isPlaintext = false;
            try {
                Buffer prefix = new Buffer();
                long byteCount = buffer.size() < 64
                        ? buffer.size()
                        : 64;
                buffer.copyTo(prefix, 0, byteCount);

                isPlaintext = true;
                // Checks at most 16 code points of the 64-byte prefix. A control character other
                // than whitespace marks the body as binary, and so does a UTF-8 sequence cut off
                // at the prefix end, which raises EOFException. For example, a form body such as
                // mobile=1 passes, while one starting with a NUL byte does not.
                for (int i = 0; i < 16; i++) {
                    if (prefix.exhausted()) {
                        isPlaintext = true;
                        break;
                    }
                    int codePoint = prefix.readUtf8CodePoint();
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        isPlaintext = false;
                        break;
                    }
                }
            } catch (EOFException e) {
                isPlaintext = false;
            }
            if (isPlaintext) {
                // The body was written into a local buffer, so reading it here consumes only that
                // copy.
                logInfo.append("&" + buffer.readString(charset));
            }
        }

        Log.i("LoggerInterceptor", String.format("请求类型：%s \n 请求地址: %s", request.method(), logInfo.toString()));

        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();

        // Falls back to the platform default charset when the response has no content type,
        // whereas the request body above falls back to UTF-8.
        Charset charset = Charset.defaultCharset();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }

        Log.i("LoggerInterceptor", String.format("返回结果: %s", buffer.clone().readString(charset)));

        return response;
    }
}
