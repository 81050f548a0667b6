/*
 * Method-less marker type that lets RequestObserver serve as a LoadingHandler callback.
 */
package app.network;

public interface LoadingListener {
}
