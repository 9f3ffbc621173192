/*
 * Calls the web service controllers directly, with no screen, and checks what reaches their
 * listener: a good answer, a refusal carried in a successful reply, a SOAP fault, and a stopped
 * server. Reply records the last success or failure, and await polls until either one is set.
 */
package com.lormezo.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.webservice.ContactsSrttingContoller;
import com.lormezo.yw.webservice.GetSheBeiListByUserIdController;
import com.lormezo.yw.webservice.GetTargetBySnController;
import com.lormezo.yw.webservice.LoginController;
import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WebServiceTest extends AppTest {

	/** Keeps what reaches a controller's listener. */
	private static class Reply implements OnDataGetListener {
		ResponseEntity succeeded;
		ResponseEntity failed;

		public void onGetDataSuccesed(ResponseEntity result) {
			succeeded = result;
		}

		public void onGetDataFailed(ResponseEntity result) {
			failed = result;
		}

		String text() {
			// The answer text is the first property of the SOAP object; text and object throw
			// NullPointerException if only failed was set.
			return succeeded.getObject().getProperty(0).toString();
		}

		HashMap<String, Object> object() {
			return JsonUtil.parseJsonFinal(text());
		}
	}

	private Reply await(final Reply reply) throws Exception {
		waitFor("reply", new Callable<Boolean>() {
			public Boolean call() {
				return reply.succeeded != null || reply.failed != null;
			}
		});
		return reply;
	}

	@Test
	public void controllersGetTheServiceAnswerGoodOrRefused() throws Exception {
		registerOwner();
		Reply good = new Reply();
		new LoginController(app, good).getData("zhang", "123456", null);
		assertEquals("True", await(good).object().get("wsType"));
		assertEquals("13800138000", good.object().get("wsUserTel"));

		Reply wrong = new Reply();
		new LoginController(app, wrong).getData("zhang", "000000", null);
		// A wrong password does not make the call fail: it arrives through onGetDataSuccesed with
		// wsType False and the message.
		assertEquals("False", await(wrong).object().get("wsType"));
		assertEquals("密码错误", wrong.object().get("wsTypeMsg"));

		Reply unknown = new Reply();
		new GetTargetBySnController(app, unknown).getData("NO-SUCH-SN");
		assertEquals("False", await(unknown).object().get("wsType"));
		assertEquals("设备不存在", unknown.object().get("wsTypeMsg"));
	}

	@Test
	public void aSoapFaultAndAStoppedServiceComeBackAsFailures() throws Exception {
		Reply fault = new Reply();
		// A method name the service does not know must come back through onGetDataFailed as
		// result_protocol_err, along with the busy toast.
		BasicWebService unknown = new BasicWebService(app, fault);
		unknown.url = "http://203.0.113.10/AppService.asmx?op=wsNoSuchMethod";
		unknown.method = "wsNoSuchMethod";
		unknown.getData();
		await(fault);
		assertNull(fault.succeeded);
		assertEquals(BasicWebService.result_protocol_err, fault.failed.getStatus());
		assertEquals("服务器繁忙，请稍后再试...", ShadowToast.getTextOfLatestToast());

		// With the server stopped, the same controller must fail with result_net_err and the
		// network toast.
		server.stop();
		Reply reply = new Reply();
		new LoginController(app, reply).getData("zhang", "123456", null);
		await(reply);
		assertNull(reply.succeeded);
		assertEquals(BasicWebService.result_net_err, reply.failed.getStatus());
		assertEquals("请检查您的网络是否连接...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void controllersNoScreenCallsStillReachTheService() throws Exception {
		registerOwner();
		String userId = addContact();
		// The link is made through the service, and both controllers must then see YW0002; the
		// user-id query must give the same text as a direct call.
		call("wsAddLianXi", "wsUserId", userId, "wsSn", "YW0002");

		Reply linked = new Reply();
		new ContactsSrttingContoller(app, linked).getData("13912345678");
		assertTrue(await(linked).text().contains("\"Hsn\":\"YW0002\""));

		Reply byUserId = new Reply();
		new GetSheBeiListByUserIdController(app, byUserId).getData(userId);
		assertEquals(call("wsGetSheBeiListByUserId", "wsUserId", userId), await(byUserId).text());
	}
}
