/*
 * Builds the OkHttp Request objects that CommonClient sends: GETs with or without a query string,
 * JSON and empty-body POSTs, a signed JSON POST and a multipart audio upload. Every builder except
 * createDownloadRequest stores the caller's int code as the request tag. The builders that take a
 * header map copy only entries whose key and value are both non-null, using header(), which
 * replaces any earlier value of the same name instead of adding another.
 */
package org.cyridor.commonlibrary.net;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.cyridor.commonlibrary.JMCLLog;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.sign.SignUtils;

/**
 * 创建request类
 *
 */

public final class CommonRequest {

    /**
     * Content type of every JSON body, declaring UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType PLAIN = MediaType.parse("text/plain");

    public static Request createDownloadRequest(String url) {
        return new Request.Builder().url(url).get().build();
    }

    public static Request createGetRequest(String url, RequestParams params, int code){
        // A "?" is always appended, then one key=value& per parameter, and the last character is
        // cut off afterwards. That removes the trailing & or, when there are no parameters, the ?.
        // For example, a base url with {a: "x y"} gives base?a=x+y& and then base?a=x+y.
        StringBuilder sb = new StringBuilder(url).append("?");
        if(params!=null){
            for(Map.Entry<String, String> entry: params.urlParams.entrySet()){
                String value = entry.getValue();
                // Keys go in as given and only values are URL-encoded; an empty or null value
                // leaves key= with nothing after it.
                sb.append(entry.getKey()).append("=").append(TextUtils.isEmpty(value)?"":urlEncode(value)).append("&");
            }
        }
        String realUrl = sb.substring(0,sb.length()-1);
        return new Request.Builder().url(realUrl).get().tag(code).build();
    }

    private static String urlEncode(String value) {
        if(TextUtils.isEmpty(value)){
            return "";
        }else {
            try {
                // Every Java platform must support UTF-8, so the catch branch is not expected to
                // run.
                return URLEncoder.encode(value,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public static Request createGetRequestWithNullBody(String url, Map<String,String> header, int code) {
        Request.Builder builder = new Request.Builder();
        // 添加header
        if(header!=null && !header.isEmpty()){
            for(Map.Entry<String,String> entry: header.entrySet()){
                if(entry.getValue()!=null && entry.getKey()!=null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.url(url).get().tag(code).build();
    }

    public static Request audio2Text(String url, Map<String,String> header, String fileName, int code) {
        Request.Builder builder = new Request.Builder();
        // 添加header
        if(header!=null && !header.isEmpty()){
            for(Map.Entry<String,String> entry: header.entrySet()){
                if(entry.getValue()!=null && entry.getKey()!=null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        JMCLLog.d(String.format("body:\n\t"));
        // The whole path in fileName is sent as the part's file name. The file is read only when
        // the body is written, so it must still exist when the call executes.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("audio_file",fileName,RequestBody.create(MediaType.parse("application/octet-stream"),new File(fileName)))
                .build();

        // addHeader appends, so an accept header passed in the map is kept alongside this one.
        return builder.url(url).post(body).addHeader("accept","application/json").tag(code).build();
    }

    public static Request createPostRequest(String url, Map<String,String> header, String json, int code){
        Request.Builder builder = new Request.Builder();
        // 添加header
        if(header!=null && !header.isEmpty()){
            for(Map.Entry<String,String> entry: header.entrySet()){
                if(entry.getValue()!=null && entry.getKey()!=null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        JMCLLog.d(String.format("body:\n\t%s",json));
        RequestBody body = RequestBody.create(JSON, json);
        return builder.url(url).post(body).tag(code).build();
    }

    public static Request createPostRequestWithNullBody(String url, Map<String,String> header,int code) {
        Request.Builder builder = new Request.Builder();
        // 添加header
        if(header!=null && !header.isEmpty()){
            for(Map.Entry<String,String> entry: header.entrySet()){
                if(entry.getValue()!=null && entry.getKey()!=null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // OkHttp's post needs a non-null body, so an empty one with no content type is used.
        RequestBody body = RequestBody.create(null, "");
        return builder.url(url).post(body).tag(code).build();
    }

    public static Request signAndCreatePostRequest(String url, Map<String, String> headerMap, Map<String,Object> formMap, int code, String appKey) {
        Request.Builder builder = new Request.Builder();
        // 添加header
        if(headerMap!=null && !headerMap.isEmpty()){
            // With form data, createSignAndPut2Main receives both maps; without it, genAndPutSign
            // gets the headers alone. Either one gets headerMap before it is copied into the
            // builder, so any entries it adds are sent.
            if(formMap!=null && !formMap.isEmpty()){
                SignUtils.createSignAndPut2Main(headerMap, formMap,appKey);
            }else {
                SignUtils.genAndPutSign(headerMap, appKey);
            }
            for(Map.Entry<String,String> entry: headerMap.entrySet()){
                if(entry.getValue()!=null && entry.getKey()!=null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // The body is formMap serialized as JSON, sent whether or not a signature was added.
        String json = GsonUtils.gsonString(formMap);
        JMCLLog.d(String.format("body:\n\t%s",json));
        RequestBody body = RequestBody.create(JSON, json);

        return builder.url(url).post(body).tag(code).build();
    }
}
