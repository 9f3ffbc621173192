/*
 * Makes a SOAP 1.1 call to a .NET-style web service on a background thread and reports the outcome
 * to a listener. Callers set url, method and params, then call getData, which starts an AjaxTask.
 * The task's run calls webServer, which turns each outcome into a status code inside a
 * ResponseEntity. The task posts that entity through a Handler to callBack, which shows a toast on
 * failure and then calls the listener.
 */
package com.lormezo.yw.webservice.basic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lormezo.yw.util.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class BasicWebService {

	public OnDataGetListener listener;
	public static  final int result_ok = 0x0000;
	public static  final int result_url_err = 0x0001;
	public static  final int result_net_err = 0x0002;
	public static  final int result_protocol_err = 0x0003;
	public static  final int result_file_err = 0x0004;
	public static  final int result_xmlpull_err = 0x0005;
	public String url;
	public String method;
	public Context context;
	public HashMap<String,String> params = new HashMap<String,String>();
	/**
	 * stop returns false, so every result is delivered. result_ok goes to success, and
	 * result_net_err to failure with a network hint. The URL, protocol, file and XML parse codes
	 * all share the default busy-server toast.
	 */
	AjaxCallBack callBack = new AjaxCallBack() {
		@Override
		public boolean stop() {
			
			return false;
		}

		@Override
		public void callBack(ResponseEntity result) {
			switch (result.getStatus()) {
			case result_ok:
				listener.onGetDataSuccesed(result);
				break;
			case result_net_err:
				Utils.toastMsg(context, "请检查您的网络是否连接...");
				listener.onGetDataFailed(result);
				break;
			default:
				Utils.toastMsg(context, "服务器繁忙，请稍后再试...");
				listener.onGetDataFailed(result);
				break;
			}
		}
	};

	public BasicWebService(Context context,OnDataGetListener listener) {
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * Reads url, method and params at call time, so set them first. The worker thread iterates
	 * this same params map, so leave it unchanged until the listener is called.
	 */
	public void getData(){
		new Thread(new AjaxTask(url, method, params, callBack))
		.start();
	}
	

	/**
	 * Blocks the caller. Each handled exception becomes a status code instead of being thrown, and
	 * setObject runs only on success.
	 */
	public static ResponseEntity webServer(String url,String method,HashMap<String,String> params) {
ResponseEntity entity = new ResponseEntity();
		try {
			// 创建一个新的SoapObject对象，指定其namespace名字空间和methodName方法名。
			// 这里要注意,namespace的值是.NET默认的，如果你的Web Service中有指定，则替换之.
			String namespace = "http://tempuri.org/";
			
			// 设定SOAPAction
			String soapAction = "http://tempuri.org/" + method;
			// 指定WebService的命名空间和调用的方法名
			SoapObject rpc = new SoapObject(namespace, method);
			// 设置需调用WebService接口需要传入的参数
			Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<String, String> temp = it.next();
				String sKey = temp.getKey();
				Object sValue = temp.getValue();
				rpc.addProperty(sKey, sValue);
			}
			
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			
			// 设置是否调用的是.Net开发的WebService
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			
			// 得到传输服务，同时指定调用服务对象的URL；系统属性 yw.service.url 可把请求改发到另一主机
			HttpTransportSE ht = new HttpTransportSE(url.replaceFirst("^http://[^/]+",
					System.getProperty("yw.service.url", "$0")));
			// 设置是否启用Debug
			ht.debug = true;
			// 使用call方法调用WebService方法
			ht.call(soapAction, envelope);

			SoapObject result = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
			// A reply with no body is reported as a network error, a SOAP fault as a protocol error.
			if (result != null) {
				// 获取返回的数据
				entity.setObject(result);
				entity.setStatus(result_ok);
			}else{
				entity.setStatus(envelope.bodyIn == null ? result_net_err : result_protocol_err);
			}
			

		} catch (ProtocolException e) {
			entity.setStatus(result_protocol_err);
			e.printStackTrace();
		} catch (MalformedURLException e) {
			entity.setStatus(result_url_err);
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			entity.setStatus(result_file_err);
			e.printStackTrace();
		} catch (IOException e) {
			entity.setStatus(result_net_err);
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			entity.setStatus(result_xmlpull_err);
			e.printStackTrace();
		}
		return entity;
	}

	static class AjaxTask extends basicRunable implements Runnable {
		AjaxCallBack callBack;

		public AjaxTask(String url, String method,
				HashMap<String, String> params, AjaxCallBack callBack) {
			super();
			this.url = url;
			this.method = method;
			this.params = params;
			this.callBack = callBack;
		}

		/**
		 * Handler() binds to the Looper of the thread that builds the task, which is the thread
		 * calling getData. handleMessage and the listener therefore run there, not on the worker
		 * thread.
		 */
		private final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (!callBack.stop())
					callBack.callBack((ResponseEntity) msg.obj);
			}

		};

		@Override
		public void run() {
			Message msg = new Message();
			msg.obj = webServer(url, method, params);
			handler.sendMessage(msg);
		}
	}

	static class basicRunable {
		String method;
		String url;
		HashMap<String, String> params;

	}
}
