package app.ads.network;

import f.e.e.k_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import l.a0;
import l.w;

import q.b0;
import q.c0;
import q.g_2;
import q.i_2;
import q.t;
import q.x;

public class AdsClient {

    public static AdsClient instance;
    public AdsApi api;

    /**
     * Builds the HTTP stack and the AdsApi proxy. It throws IllegalArgumentException when baseUrl
     * does not end in '/'.
     */
    public AdsClient() {
        x platform = x.c;
        List converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        String baseUrl = AdsApi.baseUrl;
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        w.a urlBuilder = new w.a();
        urlBuilder.e(null, baseUrl);
        w httpUrl = urlBuilder.b();
        List<String> pathSegments = httpUrl.g;
        // The trailing slash leaves an empty last path segment. A URL ending ".../v1/" passes,
        // ".../v1" is rejected.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        k_2 gson = new k_2();
        converterFactories.add(new q.h0.a.a(gson));
        a0 client = new a0(new a0.a());
        Executor callbackExecutor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        i_2 defaultAdapterFactory = new i_2(callbackExecutor);
        adapterFactories.addAll(platform.a
                ? Arrays.asList(new q.e_2.a[]{g_2.a, defaultAdapterFactory})
                : Collections.singletonList(defaultAdapterFactory));
        // The capacity equals the number of entries added below. With one configured factory that
        // is 2, or 3 when platform.a is true.
        ArrayList allConverterFactories =
                new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        allConverterFactories.add(new q.c());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
        c0 retrofit = new c0(client, httpUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        if (!AdsApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Generic service interfaces, also inherited ones, are rejected
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(AdsApi.class);
        // Breadth-first walk over AdsApi and every interface it extends. AdsApi has no type
        // parameters and extends nothing, so the loop runs once.
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != AdsApi.class) {
                    builder.append(" which is an interface of ");
                    builder.append(AdsApi.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        if (retrofit.g) {
            x eagerPlatform = x.c;
            for (Method method : AdsApi.class.getDeclaredMethods()) {
                // Static interface methods such as decryptBaseUrl are always excluded. Default
                // methods are excluded only when platform.a is true.
                if (!(eagerPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Calls on api are dispatched through java.lang.reflect.Proxy to this handler.
        api = (AdsApi) Proxy.newProxyInstance(AdsApi.class.getClassLoader(), new Class[]{AdsApi.class},
                new b0(retrofit, AdsApi.class));
    }
}
