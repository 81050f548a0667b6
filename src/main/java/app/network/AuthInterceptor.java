/*
 * Adds a Bearer Authorization header from MyApplication.token when that token is non-empty, plus
 * Connection: close, to every outgoing OkHttp request.
 */
package app.network;

import android.text.TextUtils;

import com.example.wwwholesale.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 复制原请求的url、method、body和tags
        Request.Builder builder = request.newBuilder();
        String token = MyApplication.token;
        if (!TextUtils.isEmpty(token)) {
            //token与bearer之间有空格
            builder.addHeader("Authorization", "Bearer " + MyApplication.token);
        }

        builder.addHeader("Connection", "close");
        // addHeader appends rather than replaces, so a request that already carries either header
        // goes out with both values.
        return chain.proceed(builder.build());
    }
}
