package app.network;

import android.util.Log;

import j.a0;
import j.f0;
import j.i0;
import j.j0;
import j.k0;
import j.z;

import java.io.EOFException;
import java.nio.charset.Charset;

public class LoggingInterceptor implements z {

    @Override
    public j0 intercept(z.a chain) {
        f0 request = chain.request();
        // 请求和返回内容含账号凭据，仅在开启该tag的调试日志时输出
        if (!Log.isLoggable("LoggerInterceptor", Log.DEBUG)) {
            return chain.proceed(request);
        }
        StringBuilder logInfo = new StringBuilder(request.b.j_3);

        i0 requestBody = request.e;
        if (requestBody != null) {
            k.d_2 buffer = new k.d_2();
            requestBody.d(buffer);
            Charset charset = Charset.forName("UTF-8");
            a0 contentType = requestBody.b();
            if (contentType != null) {
                charset = contentType.a(charset);
            }
            // 取前64字节判断请求体是否为可读文本
            boolean isPlaintext = false;
            try {
                k.d_2 prefix = new k.d_2();
                // Samples at most 64 bytes; a 10-byte body samples all 10.
                long byteCount = buffer.b < 64
                        ? buffer.b
                        : 64;
                buffer.I(prefix, 0, byteCount);

                isPlaintext = true;
                // Checks up to 16 code points; running out of sample first counts as text.
                for (int i = 0; i < 16; i++) {
                    if (prefix.p()) {
                        isPlaintext = true;
                        break;
                    }
                    int codePoint = prefix.R();
                    // A control character other than whitespace marks the body as binary, so it is
                    // not logged.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        isPlaintext = false;
                        break;
                    }
                }
            } catch (EOFException e) {
                isPlaintext = false;
            }
            if (isPlaintext) {
                // A text body is appended to the URL after '&' in the log line.
                logInfo.append("&" + buffer.D(charset));
            }
        }

        Log.i("LoggerInterceptor", String.format("请求类型：%s \n 请求地址: %s", request.c_4, logInfo.toString()));

        j0 response = chain.proceed(request);

        k0 responseBody = response.h;
        k.g_2 source = responseBody.source();
        source.k(Long.MAX_VALUE); // Buffer the entire body.
        k.d_2 buffer = source.a();

        // The response falls back to the platform default charset, while the request falls back to
        // UTF-8.
        Charset charset = Charset.defaultCharset();
        a0 contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.a(charset);
        }

        Log.i("LoggerInterceptor", String.format("返回结果: %s", buffer.clone().D(charset)));

        return response;
    }
}
