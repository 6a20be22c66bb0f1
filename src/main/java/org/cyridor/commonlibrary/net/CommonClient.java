/*
 * Sends the library's HTTP requests through one shared OkHttpClient that the static block builds
 * once. The response becomes a JsonUtils.Result, a typed BaseResp subclass, a raw string, a byte
 * array or a file on disk. Public methods have CommonRequest build the Request and pass it to one
 * of the private send methods. Only the callback overloads run asynchronously; all others block
 * the calling thread. Every synchronous path reports the HTTP status code to the static
 * failConsumer when one is set, so it has to be installed before the requests it should observe.
 */
package org.cyridor.commonlibrary.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.cyridor.commonlibrary.JMCLLog;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;

public class CommonClient<T> {
    /**
     * Used for the connect, write and read timeouts, in seconds. OkHttp applies each one
     * separately, so a long, slow transfer can take more than 60 seconds in total.
     */
    private static final int TIME_OUT = 60;
    /**
     * Built once when the class loads and reused by every request, so all calls share its
     * connection pool and settings.
     */
    private static OkHttpClient mOkHttpClient;
    /**
     * Optional listener that gets the status code of each synchronously executed response,
     * whatever the code. It is static, so one setting applies to every caller, and callback-based
     * requests never reach it.
     */
    private static Consumer<Integer> failConsumer;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        // Redirects are followed, so the status codes that callers and failConsumer see belong to
        // the final response.
        builder.followRedirects(true);
        //设置https访问
        builder.sslSocketFactory(HttpsUtils.initSSLSocketFactory(), HttpsUtils.initTrustManager());
        mOkHttpClient = builder.build();



    }

    /**
     * Replaces any earlier listener; passing null turns reporting off, because every call site
     * checks for null first.
     */
    public static void setFailConsumer(Consumer<Integer> failConsumer) {
        CommonClient.failConsumer = failConsumer;
    }

    //异步发送请求

    private static void sendRequest(Request request, CommonCallback callback){
        // Logs the request line and headers before queueing it. The callback gets the outcome on
        // OkHttp's background thread, and no status code goes to failConsumer on this path.
        JMCLLog.d(String.format("################ Request info:\n%s\n----------------header:\n%s",request.toString(),request.headers().toString()));
        mOkHttpClient.newCall(request).enqueue(callback);
    }
    //同步发送请求
    private static JsonUtils.Result sendRequest(Request request){
        // Starts as the text "null" so the log in finally shows something when no body was read.
        String result = "null";
        try {
            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();
            if(failConsumer!=null){
                failConsumer.accept(response.code());
            }
            ResponseBody body = response.body();
            if(body!=null){
                result = body.string();
                Log.d(">>>>",result);
                // Parses the body through JsonUtils and returns from inside the try; the finally
                // block still logs the body text first.
                return JsonUtils.getResult(result);
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            JMCLLog.d(
                    "---------------- Sync Request info ----------------\n"+request.toString()+
                    "\n\n---------------- header ----------------\n"+request.headers().toString()+
                    "\n---------------- Sync Response ----------------\n"+result+"\n");
        }
        // Reached on IOException or when the response had no body, so callers get an empty Result
        // instead of null.
        return new JsonUtils.Result();
    }

    //同步发送请求
    private static <T extends BaseResp> T sendRequest(Request request, Class<T> respClass){
        // Stays null, and null is returned, when the response has no body.
        BaseResp resp = null;
        try {
            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();
            if(failConsumer!=null){
                failConsumer.accept(response.code());
            }
            ResponseBody body = response.body();
            if(body!=null){
                String result = body.string();
                Log.e(">>>>","result: "+result+", "+request.url().toString());
                // Any exception thrown while mapping the JSON onto respClass goes to the general
                // Exception handler below, which returns a data-error response.
                resp = GsonUtils.gsonToBean(result,respClass);
            }
            response.close();
        } catch (IOException e) {
            Log.e(">>>>","io exception");
            try {
                // Builds a failure response with code "-1" and a network-error message through
                // respClass's no-argument constructor. If that constructor can't be used, the
                // method returns null.
                resp= respClass.newInstance().error("-1","网络错误");
            } catch (IllegalAccessException | InstantiationException illegalAccessException) {
                return null;
            }
            e.printStackTrace();
        } catch (Exception e){
            Log.e(">>>>","exception");
            e.printStackTrace();
            try {
                // Same fallback for non-I/O failures such as parsing, with a data-error message.
                resp= respClass.newInstance().error("-1","数据错误");
            } catch (IllegalAccessException | InstantiationException illegalAccessException) {
                return null;
            }
        }
        return (T) resp;
    }

    //同步发送请求
    private static String sendRawRequest(Request request){
        // Stays null when there is no body or the call throws IOException; otherwise it holds the
        // unparsed body text.
        String result = null;
        try {
            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();
            if(failConsumer!=null){
                failConsumer.accept(response.code());
            }
            ResponseBody body = response.body();
            if(body!=null){
                result = body.string();
                    Log.d(">>>>","raw:"+result);
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            JMCLLog.d(
                    "---------------- Sync Request info ----------------\n"+request.toString()+
                            "\n\n---------------- header ----------------\n"+request.headers().toString()+
                            "\n---------------- Sync Response ----------------\n"+result+"\n");
        }
        return result;
    }

    /**
     * Performs a full GET, not a header-only request, and reads the declared length from the body.
     * OkHttp reports that length as -1 when the server sends none.
     */
    public static long remoteContentLength(String url){
        Request request = CommonRequest.createDownloadRequest(url);
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            if(failConsumer!=null){
                failConsumer.accept(response.code());
            }
            // Only 200 and 201 count as success; any other status, like an I/O failure, gives -1.
            if(response!=null && (response.code()==200||response.code()==201)){
                ResponseBody body = response.body();
                if(body!=null){
                    long length = body.contentLength();
                    response.close();
                    return length;
                }
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean downloadFile(String url, String storePath){
        Request request = CommonRequest.createDownloadRequest(url);
        File file = new File(storePath);
        // Any earlier file at storePath is removed before the request, so a false result never
        // leaves the old file in place.
        if(file.exists()){
            file.delete();
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            if(failConsumer!=null){
                failConsumer.accept(response.code());
            }
            if(response!=null && (response.code()==200||response.code()==201)){
                ResponseBody body = response.body();
                if(body!=null){
                    inputStream = body.byteStream();
                }else {
                    return false;
                }
                // Copies in 4096-byte chunks until read returns -1 at end of stream, so the whole
                // body is never held in memory at once.
                byte[] buffer = new byte[4096];
                int len ;
                outputStream = new FileOutputStream(file);
                while ((len = inputStream.read(buffer))!=-1){
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
                outputStream.close();
                response.close();
                return true;
            }else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(outputStream!=null)
                    outputStream.close();
                if(inputStream!=null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Works like downloadFile but collects the body in memory. Null means a status other than 200
     * or 201, a missing body or an I/O failure.
     */
    public static byte[] download(String url){
        Request request = CommonRequest.createDownloadRequest(url);
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            if(failConsumer!=null){
                failConsumer.accept(response.code());
            }
            if(response!=null && (response.code()==200||response.code()==201)){
                ResponseBody body = response.body();
                if(body!=null){
                    inputStream = body.byteStream();
                } else {
                    return null;
                }
                byte[] buffer = new byte[4096];
                int len ;
                outputStream = new ByteArrayOutputStream();
                while ((len = inputStream.read(buffer))!=-1){
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
                response.close();
                return outputStream.toByteArray();
            }else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(outputStream!=null)
                    outputStream.close();
                if(inputStream!=null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String audio2Text(String audio_url,String storeDir){
        // storeDir is joined without a separator, so it must end with one; for example "/cache/"
        // at time 12345 gives "/cache/12345.aac".
        String temp = storeDir+System.currentTimeMillis()+".aac";
        try {
            //1.download
            if (CommonClient.downloadFile(audio_url, temp)) {
                //2.text
                Request request = CommonRequest.audio2Text("https://asr.speech.example/asr?encode=true&task=transcribe&language=zh&word_timestamps=false&output=txt",null,temp,-1);
                // Sends the downloaded file as multipart form data and returns the body text as it
                // is, whatever the status code; the -1 only becomes the request tag.
                Response response = mOkHttpClient.newCall(request).execute();
                if(failConsumer!=null){
                    failConsumer.accept(response.code());
                }
                ResponseBody body = response.body();
                String result = null;
                if (body != null) {
                    result = body.string();
                }
                response.close();
                return result;
            }
            // A failed download skips the upload and returns null.
            return null;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Deletes the temporary audio file on every path, success included, so files don't
            // pile up in storeDir.
            File file = new File(temp);
            if(file.exists()){
                file.delete();
            }
        }
        return null;
    }

    //get with param
    public static JsonUtils.Result getRequestWithParam(String url, RequestParams params, int code){
        // The public methods from here on only choose a CommonRequest builder and a send variant;
        // code is passed through to become the request tag.
        return sendRequest(CommonRequest.createGetRequest(url, params, code));
    }

    public static <T extends BaseResp> T getRequestWithParam(String url, RequestParams params, int code, Class<T> respClass){
        return sendRequest(CommonRequest.createGetRequest(url, params, code),respClass);
    }

    //post
    public static JsonUtils.Result postRequest(String url, Map<String,String> header, String json, int code){
        // header must not be null here because its toString is logged; the typed overload below
        // doesn't log it.
        Log.d(">>>>","url:"+url+"\nparams:"+json+"\nheader:"+header.toString());
        return sendRequest(CommonRequest.createPostRequest(url, header, json, code));
    }

    public static <T extends BaseResp> T postRequest(String url, Map<String,String> header, String json, int code, Class<T> respClass){
        Log.d(">>>>","url:"+url+"\nparams:"+json);
        return sendRequest(CommonRequest.createPostRequest(url, header, json, code),respClass);
    }

    /**
     * Runs asynchronously: the outcome arrives through callback, and failConsumer isn't told the
     * status.
     */
    public static void postRequest(String url, Map<String, String> header, String json, int code, CommonCallback callback) {
        sendRequest(CommonRequest.createPostRequest(url, header, json, code),callback);
    }

    public static JsonUtils.Result postRequest(String url, Map<String,String> header, Map<String,Object> formMap, int code, String appKey){
        // CommonRequest may add a signature computed with appKey to header before sending formMap
        // as JSON; see signAndCreatePostRequest for when it does.
        return sendRequest(CommonRequest.signAndCreatePostRequest(url, header, formMap, code,appKey));
    }

    public static void postRequest(String url, Map<String, String> header, Map<String,Object> formMap, int code, String appKey, CommonCallback callback) {
      sendRequest(CommonRequest.signAndCreatePostRequest(url, header, formMap,code,appKey),callback);
    }

    public static JsonUtils.Result getRequestWithNullBody(String url, Map<String,String> header, int code) {
        return sendRequest(CommonRequest.createGetRequestWithNullBody(url, header, code));
    }

    public static JsonUtils.Result postRequestWithNullBody(String url, Map<String,String> header, int code) {
        return sendRequest(CommonRequest.createPostRequestWithNullBody(url, header, code));
    }

    public static void postRequestWithNullBodyWithCb(String url, Map<String, String> header, int code, CommonCallback callback) {
        sendRequest(CommonRequest.createPostRequestWithNullBody(url, header, code), callback);
    }

    //raw
    public static String rawGetRequest(String url){
        // Uses the plain GET builder, so no tag and no extra headers are set.
        return sendRawRequest(CommonRequest.createDownloadRequest(url));
    }

    public static String rawPostRequest(String url, Map<String,String> header, String json, int code){
        return sendRawRequest(CommonRequest.createPostRequest(url, header, json, code));
    }



}
