// Stand-in for the Bmob SDK's BmobObject (its served AAR needs the vendor's cloud): saves a row by POSTing its fields to the project's backend.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BmobObject {
    private static final String BASE_URL = "http://www.server.example/bmob/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    private transient String objectId;

    public BmobObject() {
    }

    public String getObjectId() {
        return objectId;
    }

    public Disposable save(SaveListener<String> listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(BASE_URL + getClass().getSimpleName())
                .post(RequestBody.create(JSON, new Gson().toJson(this)))
                .build();
        Call call = client.newCall(request);
        Disposable disposable = Disposables.fromAction(call::cancel);
        new Thread(() -> {
            String id = null;
            BmobException error = null;
            try (Response response = call.execute()) {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    error = new BmobException(response.code(), body.isEmpty() ? response.message() : body);
                } else {
                    JsonObject json = new Gson().fromJson(body, JsonObject.class);
                    if (json == null || !json.has("objectId") || json.get("objectId").isJsonNull()) {
                        error = new BmobException("no objectId in response");
                    } else {
                        id = json.get("objectId").getAsString();
                    }
                }
            } catch (IOException | RuntimeException e) {
                error = new BmobException(e.getMessage());
            }
            String objectId = id;
            BmobException e = error;
            mainHandler.post(() -> {
                if (disposable.isDisposed()) {
                    return;
                }
                if (e == null) {
                    this.objectId = objectId;
                }
                listener.done(objectId, e);
            });
        }).start();
        return disposable;
    }
}
