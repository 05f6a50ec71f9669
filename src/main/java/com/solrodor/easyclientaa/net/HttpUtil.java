/*
 * Sends requests through xUtils as POSTs built from the Params headers and body fields, parses the
 * reply with Gson into the caller's class, and reports to IResult with a Code. Failures other than
 * 401 are stored through App.userDao as ErrorMsg records when it exists, and postError uploads the
 * stored records or a single record to the error URL. One lazily created instance is shared by all
 * callers.
 */
package com.solrodor.easyclientaa.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.response.ErrorMsg;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 类描述：网络请求，以表单 POST 发送 Params，用 Gson 解析返回体，在主线程回调 IResult
 */
public class HttpUtil {
    private static HttpUtil instance;
    private final Gson gson = new Gson();

    private HttpUtil() {
    }

    /**
     * synchronized so that two first calls on different threads cannot create two instances.
     */
    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    public <T> void postSend(final Params params, final IResult<T> result, final Class<T> clazz) {
        x.http().post(toRequest(params), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String body) {
                T data;
                // Gson returns null for an empty body and throws for JSON that does not fit clazz,
                // and both end in the null branch below with the default failure text.
                try {
                    data = gson.fromJson(body, clazz);
                } catch (RuntimeException e) {
                    data = null;
                }
                if (data == null) {
                    saveError(params, false);
                    result.result(null, Code.REQUEST_FAILURE.withMsg(null));
                } else {
                    result.result(data, Code.OK);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A 401 is reported as TOKEN_EXPIRED and is not stored as an error record.
                if (ex instanceof HttpException && ((HttpException) ex).getCode() == 401) {
                    result.result(null, Code.TOKEN_EXPIRED);
                    return;
                }
                saveError(params, ex instanceof SocketTimeoutException);
                // Only an HttpException carries a reply body, so timeouts and other errors give
                // null, which withMsg turns into the default text.
                String reason = ex instanceof HttpException ? reason(((HttpException) ex).getResult()) : null;
                result.result(null, Code.REQUEST_FAILURE.withMsg(reason));
            }

            // A cancelled request calls IResult with nothing.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 上传错误日志；isAll 为 true 时上传本地保存的全部记录，否则只上传 url 与 parameters 这一条
     */
    public void postError(String url, String parameters, boolean isAll) {
        // With isAll the stored records are sent, and a null or empty list stops before any
        // upload; otherwise a fresh one-record list is built.
        List<ErrorMsg> errors = isAll ? App.userDao.getErrorMsg() : new ArrayList<ErrorMsg>();
        if (!isAll) errors.add(newError(url, parameters, false));
        if (errors == null || errors.isEmpty()) return;
        RequestParams request = new RequestParams(Constant.ERROR_URL);
        // All records travel as one JSON array in the ErrorLogs form field.
        request.addBodyParameter("ErrorLogs", gson.toJson(errors));
        // The upload outcome is ignored, and no stored record is removed here.
        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 服务器拒绝时返回体中的说明：授权接口为 error_description，其他接口为 Msg
     */
    private String reason(String body) {
        try {
            JsonObject json = gson.fromJson(body, JsonObject.class);
            // error_description wins when both keys exist, so {"Msg":"密码错误"} gives 密码错误 and
            // {"Code":1} gives null. A null body or one that is not an object reaches the catch
            // and also gives null.
            JsonElement reason = json.has("error_description") ? json.get("error_description") : json.get("Msg");
            return reason == null || reason.isJsonNull() ? null : reason.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private RequestParams toRequest(Params params) {
        RequestParams request = new RequestParams(params.getUrl());
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> param : params.getParams().entrySet()) {
            request.addBodyParameter(param.getKey(), param.getValue());
        }
        return request;
    }

    private void saveError(Params params, boolean isTimeOut) {
        if (App.userDao != null) {
            // The body fields are stored as one JSON object text beside the URL.
            App.userDao.setErrorMsg(newError(params.getUrl(), gson.toJson(params.getParams()), isTimeOut));
        }
    }

    private ErrorMsg newError(String url, String parameters, boolean isTimeOut) {
        ErrorMsg error = new ErrorMsg();
        // Kept as the text "true" or "false".
        error.setIsTimeOut(String.valueOf(isTimeOut));
        error.setInteractiveInterface(url);
        error.setParameters(parameters);
        // Uses the device clock in the pattern yyyy-MM-dd HH:mm:ss.
        error.setExceptionTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return error;
    }
}
