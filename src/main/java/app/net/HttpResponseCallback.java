/*
 * Adapts the OkHttp Callback into two abstract hooks. Transport failures go to onError, and so do
 * status codes above 299. Other responses have their headers copied into HttpHeader pairs and go
 * to onSuccess with the full body bytes.
 */
package app.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class HttpResponseCallback implements Callback {

	public abstract void onError(int code, byte[] bytes);
	
	public abstract void onSuccess(int code, HttpHeader[] headers, byte[] bytes);
	
	@Override
	public void onFailure(Call call, IOException e) {
		if (e == null)
			return;
		
		String error = e.getMessage();
		
		// A missing message becomes an empty string so onError still receives an array; the code
		// -1 marks a failure that has no HTTP status.
		if (error == null)
			error = "";
		
		onError(-1, error.getBytes());		
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		int code = response.code();
		// bytes() reads the whole body into memory before the status check, so both onError and
		// onSuccess receive it.
		byte[] body = response.body().bytes();
		
		// Any code up to 299 counts as success; for example 301 or 404 goes to onError with the
		// body.
		if (code > 299) {
			onError(response.code(), body);
			return;
		}
		
		Headers headers = response.headers();
		HttpHeader[] httpHeaders = new HttpHeader[headers.size()];
		
		for (int i = 0; i < headers.size(); i++) {
			httpHeaders[i] = new HttpHeader(headers.name(i), headers.value(i));
		}
		
		onSuccess(code, httpHeaders, body);
	}

}
