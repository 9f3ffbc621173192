/*
 * Stand-in for kSOAP2 (not served by Maven Central): a SOAP fault in the reply, which the
 * envelope keeps as its bodyIn in place of the result.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
	public SoapFault(String message) {
		super(message);
	}
}
