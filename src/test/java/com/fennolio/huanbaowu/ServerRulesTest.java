package com.fennolio.huanbaowu;

import com.fennolio.huanbaowu.api.Api;
import com.fennolio.huanbaowu.api.RetrofitHelper;
import com.fennolio.huanbaowu.mvp.model.BaseModel;
import com.fennolio.huanbaowu.mvp.model.Content;
import com.fennolio.huanbaowu.mvp.model.PointList;
import com.fennolio.huanbaowu.mvp.model.UserDetail;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The server's rules the jobs rest on, called through the app's own Api as ApplicationModule builds it. */
public class ServerRulesTest extends ServerTest {

    private Api api;

    @Before
    public void buildApi() {
        api = new RetrofitHelper().getApi();
    }

    private static Map<String, Object> form(Object... pairs) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private UserDetail login() {
        return api.login("demo", "123456").toBlocking().first().getData();
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String phone = "13900000009";
        assertEquals(0, api.getCode(phone, 0).toBlocking().first().getCode());
        String code = server.lastCode(phone, 0);
        BaseModel<?> wrong = api.checkCode(form("phone", phone, "code", "000000".equals(code) ? "111111" : "000000")).toBlocking().first();
        assertEquals("验证码错误", wrong.getMsg());
        assertEquals(0, api.checkCode(form("phone", phone, "code", code)).toBlocking().first().getCode());

        assertEquals(0, api.getCode("13800000001", 2).toBlocking().first().getCode());
        code = server.lastCode("13800000001", 2);
        assertEquals(1, api.resetPass("13800000001", code + "9", "654321").toBlocking().first().getCode());
        assertEquals("123456", server.member("demo").get("password").getAsString());
        assertEquals(0, api.resetPass("13800000001", code, "654321").toBlocking().first().getCode());
        assertEquals(0, api.login("demo", "654321").toBlocking().first().getCode());
    }

    @Test
    public void aSecondLoginMakesTheFirstTokenStale() {
        String first = login().getToken();
        String second = login().getToken();
        BaseModel<UserDetail> stale = api.getUseDetail("demo", first).toBlocking().first();
        assertEquals(401, stale.getCode());
        assertEquals(0, api.getUseDetail("demo", second).toBlocking().first().getCode());
        assertEquals(401, api.getPointHistory(first, "demo", 1, 15).toBlocking().first().getCode());
    }

    @Test
    public void exchangeBeyondThePointsIsRefusedAndNothingDeducted() {
        UserDetail user = login();
        JsonObject member = server.member("demo");
        int points = member.get("integral").getAsInt();
        int before = server.store.exchanges.size();
        // g-8 costs 5000 points, more than the demo member's 1041.
        BaseModel<?> refused = api.exchange(form("token", user.getToken(), "username", "demo",
                "goodsId", "g-8", "typeCode", 1, "num", 1)).toBlocking().first();
        assertEquals("积分不足", refused.getMsg());
        assertEquals(points, member.get("integral").getAsInt());
        assertEquals(before, server.store.exchanges.size());

        BaseModel<?> ok = api.exchange(form("token", user.getToken(), "username", "demo",
                "goodsId", "g-1", "typeCode", 1, "num", 2)).toBlocking().first();
        assertEquals(0, ok.getCode());
        assertEquals(points - 200, member.get("integral").getAsInt());
    }

    @Test
    public void listsArePagedFromPageOne() {
        UserDetail user = login();
        Content<PointList> first = api.getPointHistory(user.getToken(), "demo", 1, 5).toBlocking().first().getData();
        int total = first.getTotalElements();
        assertEquals(5, first.getContent().size());
        assertEquals((total + 4) / 5, first.getTotalPages());
        Content<PointList> last = api.getPointHistory(user.getToken(), "demo", first.getTotalPages(), 5).toBlocking().first().getData();
        assertEquals(total - 5 * (first.getTotalPages() - 1), last.getContent().size());
        assertEquals(0, api.getPointHistory(user.getToken(), "demo", first.getTotalPages() + 1, 5)
                .toBlocking().first().getData().getContent().size());
    }
}
