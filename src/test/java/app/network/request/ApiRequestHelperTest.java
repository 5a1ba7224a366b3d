/*
 * Runs the request helpers end to end against a CloudServer seeded into a temporary file, with the
 * cloud.api system property pointing the app at its URL. Values, HTTP status codes and thrown
 * error types are asserted directly. Which token the helpers send is set through token() before
 * the calls.
 */
package app.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.network.response.CollectorListResponse;
import app.network.response.DataPointResponse;
import app.network.response.DeviceListResponse;
import app.network.response.LoginResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.configlib.bean.LoggerBean;
import com.renneto.activity.FindBarcodeActivity;
import com.renneto.base.AbstractAppCompatActivity;
import com.renneto.exception.TokenInvalideException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import config.StorageKeys;
import retrofit2.HttpException;
import rx.Observable;
import standin.cloud.CloudServer;

/** The cloud request helpers against the cloud stand-in, with the token the app keeps. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestHelperTest {
    /**
     * The token the seeded server accepts; a correct login returns this same value.
     */
    private static final String TOKEN = "bearer-installer-10001";
    private CloudServer cloud;
    private FindBarcodeActivity activity;

    /**
     * Empty, so Robolectric can build a concrete AbstractAppCompatActivity to hand to
     * requestLogin.
     */
    public static class AppCompatScreen extends AbstractAppCompatActivity {
    }

    @Before
    public void setUp() throws Exception {
        // A new temporary file for each test keeps the records uploaded in one test out of the
        // next.
        cloud = CloudServer.seeded(Files.createTempFile("cloud", ".json")).start(0);
        System.setProperty("cloud.api", cloud.url());
        activity = Robolectric.buildActivity(FindBarcodeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        cloud.stop();
        // Cleared so that nothing afterwards points at the stopped server.
        System.clearProperty("cloud.api");
    }

    private void token(String token) {
        AppConfigReader.saveString(activity, StorageKeys.KEY_TOKEN, token);
    }

    /** Subscribes as a screen does and runs the main thread until the call ends: its value, or its error thrown. */
    private static <T> T answer(Observable<T> call) throws Throwable {
        // Slot 0 takes the value and slot 1 the error. An array is used because lambdas may not
        // assign local variables.
        Object[] result = new Object[2];
        call.subscribe(v -> result[0] = v, e -> result[1] = e);
        // Delivery happens on the main looper, so it is idled every 10 ms. After 10 s the loop
        // gives up, and the assertTrue below fails.
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && result[1] == null
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        // The error is rethrown unchanged, so callers can catch HttpException or
        // TokenInvalideException by type.
        if (result[1] != null) throw (Throwable) result[1];
        assertTrue(result[0] != null);
        return (T) result[0];
    }

    /**
     * Returns the status of the HttpException the call ends with; any other error, or a success,
     * fails the test.
     */
    private static int httpCode(Observable<?> call) {
        try {
            answer(call);
        } catch (HttpException e) {
            return e.code();
        } catch (Throwable t) {
            throw new AssertionError(t);
        }
        throw new AssertionError("no error");
    }

    @Test
    public void eachCallAnswersWhatTheServerHolds() throws Throwable {
        token(TOKEN);
        answer(ApiRequestHelper.requestDeviceInfo(activity, "2301234567", true));
        // With a valid token, a serial the server lacks answers 404 rather than an empty result.
        assertEquals(404, httpCode(ApiRequestHelper.requestDeviceInfo(activity, "2300000000", false)));

        List<String> sns = Arrays.asList("2301234567", "SN-INV-0001", "2300000000");
        List<DeviceListResponse.DeviceItem> devices = answer(ApiRequestHelper.requestDeviceListInfo(activity, sns, false)).getDeviceList();
        // Only the two serials the server knows come back, and the unknown one is dropped without
        // an error.
        assertEquals(2, devices.size());
        assertEquals("1700000000", devices.get(0).getValue());
        assertEquals("1700000100", devices.get(1).getLastFrameTime());
        // Records a new frame for that serial, so the bound variant must report a frame time after
        // the seeded one.
        cloud.frame("2301234567");
        devices = answer(new ApiRequestHelper(activity).requestDeviceListInfoBound(sns, false)).getDeviceList();
        assertTrue(Long.parseLong(devices.get(0).getLastFrameTime()) > 1700000000L);

        CollectorListResponse collectors = answer(ApiRequestHelper.requestCollectorList(activity, false));
        // The collector list arrives as JSON text, which is parsed here with fastjson.
        assertEquals(4, JSON.parseArray(collectors.getResult()).size());

        DataPointResponse point = answer(ApiRequestHelper.requestDataPoints(activity, "2301234567", 1, false));
        assertEquals("uptime", point.getKey());
        assertEquals("3600", point.getValue());

        // The logger data field is itself JSON text that holds the serial.
        DataPointResponse history = answer(ApiRequestHelper.requestHistoryData(activity, "2309876543", 0, true));
        assertEquals("2", history.getValue());
        assertEquals("2", history.getLocalCommMode());
        assertEquals("2309876543", JSON.parseObject(history.getLoggerData()).getString("sn"));

        LoggerBean record = new LoggerBean(7, "2301234567", 0, 0, "", 0);
        answer(new ApiRequestHelper(activity).uploadLoggerData(Collections.singletonList(record)));
        // The upload appears in the server's data under loggerRecords, with the bean's first value
        // as its id.
        JSONArray records = cloud.data().getJSONArray("loggerRecords");
        assertEquals(7, records.getJSONObject(0).getIntValue("id"));
    }

    @Test
    public void withoutAValidTokenCallsFail() throws Throwable {
        // With no token saved, the call fails as TokenInvalideException rather than as an HTTP
        // error. A token the server does not know gets 401.
        try {
            answer(ApiRequestHelper.requestCollectorList(activity, false));
            throw new AssertionError("no error");
        } catch (TokenInvalideException expected) {
        }
        token("bearer-someone-else");
        assertEquals(401, httpCode(ApiRequestHelper.requestHistoryData(activity, "2309876543", 0, false)));
    }

    @Test
    public void loginGivesTheTokenAndRecordsGoUp() throws Throwable {
        Activity screen = Robolectric.buildActivity(AppCompatScreen.class).setup().get();
        // Login takes an app-compat screen, so one is built here apart from the shared activity.
        LoginResponse login = answer(AccountRequestHelper.requestLogin((AppCompatScreen) screen, "installer@example.com", "s3cret", true));
        assertEquals(TOKEN, login.getAccessToken());
        // A wrong password answers 412, not 401.
        assertEquals(412, httpCode(AccountRequestHelper.requestLogin((AppCompatScreen) screen, "installer@example.com", "wrong", false)));

        token(login.getAccessToken());
        LoggerBean record = new LoggerBean(3, "2301234567", 0, 0, "", 0);
        // Both copies of the same record are stored, so the server keeps duplicates.
        answer(new AccountRequestHelper(activity).uploadLoggerRecords(Arrays.asList(record, record), false));
        assertEquals(2, cloud.data().getJSONArray("loggerRecords").size());
    }
}
