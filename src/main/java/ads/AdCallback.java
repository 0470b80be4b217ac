/*
 * A one-method hook that lets a caller resume its flow once an ad step ends.
 */
package ads;

/**
 * Runs once an ad step is over: the ad was closed, failed, skipped, or not due.
 */
public interface AdCallback {
    void onComplete();
}
