/*
 * Three Robolectric tests against the stub server. One subscribes a recording RxSubscriber to Api
 * calls and checks which callbacks, toasts and EventBus events each kind of reply produces. One
 * logs in through the login screen, builds a second App on the same base context and checks that
 * the login is read back from the disk cache. One checks RegexUtil's phone rule on accepted and
 * rejected strings.
 */
package com.fennolio.huanbaowu;

import android.app.Application;
import android.content.Context;

import com.fennolio.huanbaowu.api.Api;
import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.app.App;
import com.fennolio.huanbaowu.event.EventUserName;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.fennolio.huanbaowu.rx.RxSubscriber;
import com.ralsarex.corelibrary.app.Global;
import com.ralsarex.corelibrary.utils.CacheUtils;
import com.ralsarex.corelibrary.utils.RegexUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Rules of the plumbing the jobs rest on: the reply split, the login that survives a restart, the phone rule. */
public class PlumbingTest extends ServerTest {

    /** Records which RxSubscriber callbacks a reply reaches. */
    static class Recorder extends RxSubscriber<UserDetail> {
        /**
         * Calls are appended in the order the callbacks run, so the lists compared below also
         * check that order.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(BaseModel<UserDetail> t) {
            calls.add("success " + t.getData().getUsername());
        }

        @Override
        public void onFail(BaseModel<UserDetail> t) {
            calls.add("fail " + t.getMsg());
        }

        @Override
        public void _onStart() {
            calls.add("start");
        }

        @Override
        public void _onEnd() {
            calls.add("end");
        }
    }

    public static class Catcher {
        final List<EventUserName> events = new ArrayList<>();

        @Subscribe
        public void on(EventUserName e) {
            events.add(e);
        }
    }

    private static List<String> run(rx.Observable<BaseModel<UserDetail>> call) {
        Recorder r = new Recorder();
        // The list is read as soon as subscribe returns, so the comparisons assume each call has
        // finished by then.
        call.subscribe(r);
        return r.calls;
    }

    @Test
    public void rxSubscriberSplitsSuccessFailureStaleTokenAndNetworkError() {
        Api api = new RetrofitHelper().getApi();
        Catcher catcher = new Catcher();
        App.getInstance().getEventBus().register(catcher);

        assertEquals(Arrays.asList("start", "success demo", "end"), run(api.login("demo", "123456")));
        // This token goes stale once the next good login replaces it, which the stale-token check
        // below relies on.
        String first = api.login("demo", "123456").toBlocking().first().getData().getToken();

        assertEquals(Arrays.asList("start", "fail 密码错误", "end"), run(api.login("demo", "bad")));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password goes to onFail and shows its message as a toast, but posts no
        // EventUserName.
        assertTrue(catcher.events.isEmpty());

        api.login("demo", "123456").toBlocking().first();
        // A stale token reaches neither onSuccess nor onFail, only start and end, and instead
        // posts one completed EventUserName carrying the server's message.
        assertEquals(Arrays.asList("start", "end"), run(api.getUseDetail("demo", first)));
        assertEquals(1, catcher.events.size());
        assertTrue(catcher.events.get(0).isComplete());
        assertEquals("账号已在其他设备登录，请重新登录", catcher.events.get(0).getMsg());

        // Nothing listens on port 1, so the fresh RetrofitHelper built after this setting fails to
        // connect; the finally restores the stub server's address for later calls and tests.
        System.setProperty("huanbaowu.server", "http://127.0.0.1:1/");
        try {
            assertEquals(Arrays.asList("start", "end"), run(new RetrofitHelper().getApi().login("demo", "123456")));
        } finally {
            System.setProperty("huanbaowu.server", server.url());
        }
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCachedMemberIsStillLoggedInAfterTheAppRestarts() throws Exception {
        assertFalse(App.isLogin());
        assertTrue(logIn("demo", "123456").isFinishing());
        String token = server.member("demo").get("token").getAsString();

        // A new App on the same device: nothing of the first instance's memory is reused.
        App restarted = new App();
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        // Application.attach is not public API, so reflection gives the new App the running base
        // context. onCreate then runs without the first instance's memory, and Global now returns
        // the new App.
        attach.invoke(restarted, RuntimeEnvironment.getApplication().getBaseContext());
        restarted.onCreate();
        assertNotSame(RuntimeEnvironment.getApplication(), Global.getInstance());

        assertTrue(App.isLogin());
        assertEquals(token, App.getUserDetail().getToken());
        // And a cache holding nothing in memory reads the same member from disk.
        Constructor<CacheUtils> fresh = CacheUtils.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        assertEquals(token, ((UserDetail) fresh.newInstance().getSerializable("key_user_detail")).getToken());
        App.exit();
        assertFalse(App.isLogin());
    }

    @Test
    public void phoneNumbersAreElevenDigitsStartingWith13To19() {
        for (String ok : new String[]{"13800000001", "19912345678", "15000000000"}) {
            assertTrue(ok, RegexUtil.isPhoneNumber(ok));
        }
        // Rejected in turn: second digit 2, ten digits, twelve digits, a letter, a country-code
        // prefix, empty, and null, which isPhoneNumber turns down before matching.
        for (String bad : new String[]{"12800000001", "1380000000", "138000000012", "1380000000a", "+8613800000001", "", null}) {
            assertFalse(bad, RegexUtil.isPhoneNumber(bad));
        }
    }
}
