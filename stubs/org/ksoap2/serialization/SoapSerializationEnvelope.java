/*
 * Stand-in for kSOAP2 (not served by Maven Central): writes the request envelope and reads the
 * reply envelope. Parameters are written as child elements of the method element in its
 * namespace, a null value as an empty element; the reply's first element inside Body becomes
 * bodyIn, with each child element's text as a property, or a SoapFault when it is a Fault.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public String write() {
		SoapObject body = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		xml.append('<').append(body.name).append(" xmlns=\"").append(escape(body.namespace)).append("\">");
		for (int i = 0; i < body.names.size(); i++) {
			String name = body.names.get(i);
			Object value = body.values.get(i);
			if (value == null) {
				xml.append('<').append(name).append("/>");
			} else {
				xml.append('<').append(name).append('>').append(escape(value.toString()))
						.append("</").append(name).append('>');
			}
		}
		xml.append("</").append(body.name).append("></v:Body></v:Envelope>");
		return xml.toString();
	}

	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, "UTF-8");
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
					&& "Body".equals(parser.getName())) {
				parser.nextTag();
				SoapObject result = new SoapObject(parser.getNamespace(), parser.getName());
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					String name = parser.getName();
					result.addProperty(name, parser.nextText());
				}
				bodyIn = ENV.equals(result.namespace) && "Fault".equals(result.name)
						? new SoapFault(result.values.toString()) : result;
				return;
			}
		}
		throw new XmlPullParserException("no SOAP Body in the reply");
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
