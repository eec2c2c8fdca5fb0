/*
 * Abstract callback that funnels both delivery entry points into onDeliver, dropping the what code
 * and any raw bytes.
 */
package app.net;

public abstract class DataCallback<T> {

	public void deliver(int what, T data) {
		onDeliver(data);
	}
	
	public void deliverWithBytes(int what, T data, byte[] bytes) {
		deliver(what, data);
	}
	
	public abstract void onDeliver(T data);
}
