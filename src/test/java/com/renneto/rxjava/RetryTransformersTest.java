/*
 * Runs a counted fake call through the progress, retry and API transformers. It checks how many
 * attempts each error causes and whether a progress dialog shows and then goes away. call builds
 * an Observable whose callable throws the given errors in turn while counting attempts. run
 * subscribes, drives the main looper until the stream ends and returns the error.
 */
package com.renneto.rxjava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renneto.activity.FindBarcodeActivity;
import com.renneto.exception.TokenInvalideException;
import com.renneto.rxjava.retryfun.RetryWithBackoff;
import com.renneto.rxjava.transformer.ApiTransformer;
import com.renneto.rxjava.transformer.ProgressRetryTransformers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

/** The retry and progress rules the cloud calls go through. */
@RunWith(RobolectricTestRunner.class)
public class RetryTransformersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a new activity, and the
     * transformers show their dialog in its fragment manager.
     */
    private final FindBarcodeActivity activity = Robolectric.buildActivity(FindBarcodeActivity.class).setup().get();
    private final AtomicInteger attempts = new AtomicInteger();

    /** A call that fails with each given error in turn, then answers "ok". */
    private Observable<String> call(final IOException... errors) {
        attempts.set(0);
        // fromCallable runs the callable again on each resubscription, so every retry counts as
        // one attempt.
        return Observable.fromCallable(() -> {
            int n = attempts.getAndIncrement();
            if (n < errors.length) throw errors[n];
            return "ok";
        });
    }

    /** Subscribes on the main thread and runs it until the stream ends; the error, or null. */
    private Throwable run(Observable<String> observable, boolean dialogWhileRunning) throws Exception {
        Throwable[] error = new Throwable[1];
        boolean[] done = new boolean[1];
        observable.subscribe(v -> assertEquals("ok", v), e -> { error[0] = e; done[0] = true; }, () -> done[0] = true);
        ShadowLooper.idleMainLooper();
        // The dialog is checked right after the first looper pass, while the call is still
        // running.
        if (dialogWhileRunning) assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FragmentDialog"));
        // Polls for up to ten seconds, idling the looper between 10 ms sleeps so that callbacks
        // posted to the main thread run.
        for (long end = System.currentTimeMillis() + 10000; !done[0] && System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done[0]);
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FragmentDialog"));
        return error[0];
    }

    @Test
    public void timeoutsAreRetriedAMissingTokenIsNot() throws Exception {
        // With true, a dialog shows and one timeout is retried. With false, no dialog shows, and
        // neither a missing token nor another IOException is retried.
        assertNull(run(call(new SocketTimeoutException()).compose(ProgressRetryTransformers.withProgress(activity, true)), true));
        assertEquals(2, attempts.get());

        Throwable e = run(call(new TokenInvalideException("igen token is null"))
                .compose(ProgressRetryTransformers.withProgress(activity, false)), false);
        assertTrue(e instanceof TokenInvalideException);
        assertEquals(1, attempts.get());

        e = run(call(new IOException("refused")).compose(ProgressRetryTransformers.withProgress(activity, false)), false);
        assertEquals("refused", e.getMessage());
        assertEquals(1, attempts.get());

        e = run(call(new SocketTimeoutException(), new SocketTimeoutException(), new SocketTimeoutException())
                .compose(ProgressRetryTransformers.withProgressAndRetry(activity, false, new RetryWithBackoff(0, 2, activity))), false);
        assertTrue(e instanceof SocketTimeoutException);
        assertEquals(3, attempts.get());
    }

    @Test
    public void apiCallsWaitForATokenAndGiveUpAfterThreeTries() throws Exception {
        // The API transformer retries a missing token, once here before the second try answers ok,
        // but it does not retry a timeout.
        assertNull(run(call(new TokenInvalideException("igen token is null")).compose(ApiTransformer.apiTransformer(activity)), true));
        assertEquals(2, attempts.get());

        Throwable e = run(call(new SocketTimeoutException()).compose(ApiTransformer.apiTransformer(activity, false)), false);
        assertTrue(e instanceof SocketTimeoutException);
        assertEquals(1, attempts.get());

        TokenInvalideException missing = new TokenInvalideException("igen token is null");
        // Four missing-token errors make four attempts, the first plus three retries, and the
        // fourth error is passed on.
        e = run(call(missing, missing, missing, missing).compose(ApiTransformer.apiTransformer(activity, false)), false);
        assertTrue(e instanceof TokenInvalideException);
        assertEquals(4, attempts.get());
    }
}
