package app.network;

import android.text.TextUtils;

import com.example.wwwholesale.MyApplication;

import j.f0;
import j.i0;
import j.j0;
import j.x;
import j.y;
import j.z;

import java.util.LinkedHashMap;

import okhttp3.internal.Util;

public class AuthInterceptor implements z {

    @Override
    public j0 intercept(z.a chain) {
        f0 mRequest = chain.request();
        // 复制原请求的url、method、body和tags
        y url = mRequest.b;
        String method = mRequest.c_4;
        i0 body = mRequest.e;
        LinkedHashMap tags;
        if (mRequest.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(mRequest.f);
        }
        x.a headers = mRequest.d.c();
        // With a null or empty token, the request goes out without Authorization; the token "abc"
        // is sent as "Bearer abc".
        String token = MyApplication.token;
        if (!TextUtils.isEmpty(token)) {
            //token与bearer之间有空格
            headers.a("Authorization", "Bearer " + MyApplication.token);
        }

        headers.a("Connection", "close");

        // A null url fails here with IllegalStateException before any request is built.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return chain.proceed(new f0(url, method, headers.d(), body, Util.toImmutableMap(tags)));
    }
}
